package com.quaronia.main.fragments;

/**
 * A page of the box recommendation, which the tree lacks: written from its one caller
 * (activities/NiceBoxRecommendActivity), which puts the full page on high-end devices and the low
 * one on the others.
 */
public class NiceBoxRecommendFragment extends BaseFragment {

    public static NiceBoxRecommendFragment newInstance() {
        return new NiceBoxRecommendFragment();
    }
}
