/*
 * Binds ChangeVideoSpeedFragment to its layout using the AndroidAnnotations view helpers. onCreate
 * registers this fragment on its own OnViewChangedNotifier. onCreateView inflates
 * fragment_video_change_speed_layout when the base class supplies no view, and onViewCreated fires
 * the notifier, which calls onViewChanged. onViewChanged looks up each view by id, attaches the
 * help, return and next click handlers, and calls initView last. The nested builder creates
 * instances of this subclass and hands them the accumulated arguments, so the binding always runs.
 */
package com.quaronia.main.videoeditor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.videoeditor.views.AspectVideoTextureView;
import com.quaronia.main.videoeditor.views.ChangeVideoSpeedBezierView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangeVideoSpeedFragment_
        extends ChangeVideoSpeedFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Stays null until onCreateView, so lookups made earlier return null.
     */
    private View rootView;

    private final OnViewChangedNotifier stateHolder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in so that initInjection registers on stateHolder,
        // and the previous one is restored afterwards so other components keep their own.
        OnViewChangedNotifier previousStateHolder = OnViewChangedNotifier.replaceNotifier(stateHolder);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousStateHolder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T
            extends View >T internalFindViewById(int id) {
        return ((rootView == null)?((T) null):((T) rootView.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's view is used if it returns one. attachToRoot is false because the
        // fragment manager attaches the view itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_video_change_speed_layout, container, false);
        }
        return rootView;
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs only after the base onViewCreated, so every view exists when onViewChanged
        // looks them up.
        stateHolder.notifyViewChanged((HasViews) this);
    }

    public static ChangeVideoSpeedFragmentBuilder builder() {
        return new ChangeVideoSpeedFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves the matching field null; the click views below get
        // a listener only when they are found.
        videoView = ((AspectVideoTextureView) hasViews.internalFindViewById(R.id.video_view));
        videoWrapper = ((RelativeLayout) hasViews.internalFindViewById(R.id.video_wrapper_layout));
        progressContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.progressbar_container));
        speedRatioTips = ((TextView) hasViews.internalFindViewById(R.id.speed_ratio_tips));
        totalTimeTips = ((TextView) hasViews.internalFindViewById(R.id.total_time_tips));
        speedView = ((ChangeVideoSpeedBezierView) hasViews.internalFindViewById(R.id.change_speed_view));
        // This is bound to btn_help and routes to onHelpClick.
        View view_ibtn_back_left = hasViews.internalFindViewById(R.id.btn_help);
        View view_back_btn = hasViews.internalFindViewById(R.id.tv_return);
        View view_next_btn = hasViews.internalFindViewById(R.id.titlebar_next_btn);
        if (view_ibtn_back_left!= null) {
            view_ibtn_back_left.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChangeVideoSpeedFragment_.this.onHelpClick();
                }

            }
            );
        }
        if (view_back_btn!= null) {
            view_back_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChangeVideoSpeedFragment_.this.onBackClick();
                }

            }
            );
        }
        if (view_next_btn!= null) {
            view_next_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChangeVideoSpeedFragment_.this.onNextClick();
                }

            }
            );
        }
        // Runs last because initView dereferences the fields assigned above.
        initView();
    }

    public static class ChangeVideoSpeedFragmentBuilder
            extends FragmentBuilder<ChangeVideoSpeedFragmentBuilder, ChangeVideoSpeedFragment>
    {


        @Override
        public ChangeVideoSpeedFragment build() {
            return createFragment();
        }

        public ChangeVideoSpeedFragment createFragment() {
            // Creates this subclass rather than the base class, so view binding and click wiring
            // take place, and passes along the arguments collected by FragmentBuilder.
            ChangeVideoSpeedFragment_ fragment = new ChangeVideoSpeedFragment_();
            fragment.setArguments(args);
            return fragment;
        }

    }

}
