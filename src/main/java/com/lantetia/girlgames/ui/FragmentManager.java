/*
 * Static factories that each return a new instance of one of two fragments, MainSpaceFragment or
 * CategorySpaceFragment, with no arguments set.
 */
package com.lantetia.girlgames.ui;

import com.lantetia.girlgames.ui.fragment.CategorySpaceFragment;
import com.lantetia.girlgames.ui.fragment.MainSpaceFragment;

public class FragmentManager {
    public static MainSpaceFragment createMainSpaceFragment()
    {
        return new MainSpaceFragment();
    }

    public static CategorySpaceFragment createCategorySpaceFragment()
    {
        return new CategorySpaceFragment();
    }
}
