/*
 * First splash guide page: inflates its layout, loads the text_up animation once for each of two
 * text views, and starts both as soon as the view exists.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.quaronia.main.R;

public class ShowSplashGuidePage1Fragment extends BaseFragment {

    private static final String TAG = ShowSplashGuidePage1Fragment.class.getSimpleName();

    private TextView firstText;
    private TextView secondText;

    /**
     * Separate instances because an Animation holds its own timing state, so one instance would
     * not run cleanly on two views at once.
     */
    private Animation firstAnim;
    private Animation secondAnim;

    public static ShowSplashGuidePage1Fragment newInstance(Bundle args) {
        ShowSplashGuidePage1Fragment fragment = new ShowSplashGuidePage1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLayout(R.layout.show_splash_guide_page1_fragment_view, inflater, container, null);

        this.firstText = (TextView) view.findViewById(R.id.first_text);
        this.secondText = (TextView) view.findViewById(R.id.second_text);

        view.findViewById(R.id.pre_text);

        this.firstAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.text_up);
        this.secondAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.text_up);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs before super.onViewCreated but after onCreateView has set the views and animations
        // that startAnim needs.
        startAnim();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requires onCreateView to have run, or the fields are null; a later call replays both
     * animations from the start.
     */
    public void startAnim() {
        this.firstText.startAnimation(this.firstAnim);
        this.secondText.startAnimation(this.secondAnim);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
