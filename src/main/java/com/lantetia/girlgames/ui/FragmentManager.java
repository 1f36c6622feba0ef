package com.lantetia.girlgames.ui;

import com.lantetia.girlgames.ui.fragment.CategorySpaceFragment;
import com.lantetia.girlgames.ui.fragment.MainSpaceFragment;

public class FragmentManager {
    /**
     * Each call returns a new fragment instance.
     */
    public static MainSpaceFragment createMainSpaceFragment()
    {
        MainSpaceFragment fragment = new MainSpaceFragment();
        return fragment;
    }

    /**
     * Each call returns a new fragment instance.
     */
    public static CategorySpaceFragment createCategorySpaceFragment()
    {
        CategorySpaceFragment fragment = new CategorySpaceFragment();
        return fragment;
    }
}
