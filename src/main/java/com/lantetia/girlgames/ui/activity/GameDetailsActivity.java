/*
 * Shows one HTML5Game: its name as the toolbar title, its logo, a description card and a button
 * that opens GameActivity with the game's link. The game arrives as a Serializable extra under
 * EXTRA_GAME, and the same key is used to save and restore it across recreation, so onCreate reads
 * from whichever bundle is present.
 */
package com.lantetia.girlgames.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantetia.girlgames.R;
import com.lantetia.girlgames.entity.HTML5Game;
import com.squareup.picasso.Picasso;

public class GameDetailsActivity extends AppCompatActivity {

    /**
     * Key shared by the launching intent and the saved state bundle; callers must put an HTML5Game
     * under it, since onCreate reads its name immediately.
     */
    public static final String EXTRA_GAME = "EXTRA_GAME";
    private HTML5Game currentGame;
    private Toolbar activityBar;
    private CardView descriptionCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_details);

        activityBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(activityBar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // A fresh launch reads the intent extras; after recreation the saved bundle holds the game
        // written in onSaveInstanceState.
        currentGame = (HTML5Game) (savedInstanceState == null ? getIntent().getExtras() : savedInstanceState).getSerializable(EXTRA_GAME);

        actionBar.setTitle(currentGame.getName());

        descriptionCard = (CardView) findViewById(R.id.card_description);

        updateViewContent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                finish();
                break;
        }
        // Every item is reported as handled; only the Up arrow acts, closing this screen.
        return true;
    }

    private void updateViewContent()
    {
        // The logo is loaded only for a non-empty link, showing no_image until Picasso finishes;
        // an empty link leaves the layout's own image in place.
        if (!currentGame.getLogoLink().isEmpty())
        {
            Picasso.with(this).load(currentGame.getLogoLink()).placeholder(R.drawable.no_image).into((ImageView)findViewById(R.id.game_image));
        }

        ((ImageView)descriptionCard.findViewById(R.id.card_image)).setImageResource(R.drawable.check);
        ((TextView)descriptionCard.findViewById(R.id.card_view_title)).setText(R.string.details_controls_description);
        ((TextView)descriptionCard.findViewById(R.id.card_view_description)).setText(currentGame.getDescription());

        findViewById(R.id.start_game_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(GameDetailsActivity.this, GameActivity.class);
                    intent.putExtra(GameActivity.EXTRA_GAME_LINK, currentGame.getLink());
                    startActivity(intent);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(EXTRA_GAME, currentGame);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentGame = (HTML5Game)savedInstanceState.getSerializable(EXTRA_GAME);
    }
}
