package com.quaronia.main.fragments;

import android.os.Bundle;

/**
 * The splash guide's page, which the tree lacks: written from its one caller
 * (login/activities/SplashGuideActivity), which adds it with the arguments it is given.
 */
public class ShowSplashGuideSingleFragment extends BaseFragment {

    public static ShowSplashGuideSingleFragment newInstance(Bundle args) {
        ShowSplashGuideSingleFragment fragment = new ShowSplashGuideSingleFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
