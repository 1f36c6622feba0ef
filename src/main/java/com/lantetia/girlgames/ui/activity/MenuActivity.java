/*
 * Keeps one fragment container whose content starts as the main space and is swapped through
 * replaceFragment, each swap pushed onto the back stack and paired with an action bar title. The
 * title is written to the saved state and read back on recreation, because the code otherwise sets
 * it only on a swap or when the back stack empties.
 */
package com.lantetia.girlgames.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.lantetia.girlgames.R;
import com.lantetia.girlgames.ui.FragmentManager;

/**
 * Hosts the main space, and the category spaces that replace it, in one container.
 */
public class MenuActivity extends AppCompatActivity {

    private static final String STATE_TITLE = "STATE_TITLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // Back from a category space shows the full list under the app's own title again.
        getSupportFragmentManager().addOnBackStackChangedListener(new android.support.v4.app.FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    setTitle(R.string.app_name);
                }
            }
        });
        // Only on a fresh start: after recreation the fragment manager restores the container's
        // fragments itself, and adding here too would put a second main space into the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, FragmentManager.createMainSpaceFragment())
                    .commit();
        } else {
            setTitle(savedInstanceState.getCharSequence(STATE_TITLE));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharSequence(STATE_TITLE, getTitle());
    }

    /**
     * The title is set at once, while commit runs later on the main thread, so the title can
     * change before the new fragment is shown.
     */
    public void replaceFragment(Fragment fragment, String title) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
        setTitle(title);
    }
}
