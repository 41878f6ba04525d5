/*
 * Binds the cover fragment's views and click handlers through AndroidAnnotations and supplies a
 * builder for creating it. During onCreate it swaps in its own notifier so this instance is
 * registered as the view-changed listener; onViewCreated then fires that notifier, which looks up
 * each view in the inflated root, wires the cancel and confirm buttons and finally calls
 * initialize().
 */
package com.quaronia.main.videoeditor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.quaronia.main.R;
import com.quaronia.main.videoeditor.views.CoverClipView;
import com.quaronia.main.videoeditor.views.CoverFrameView;
import com.quaronia.main.videoeditor.views.CoverHorizontalScrollView;
import com.quaronia.main.videoeditor.views.CoverMaskView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class EditCoverFragment_ extends EditCoverFragment implements
        HasViews,
        OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier componentsHolder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration only reaches componentsHolder while it is the active notifier, so
        // registerListener must run between the two replaceNotifier calls.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(componentsHolder);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Uses the parent's view if it supplies one, otherwise inflates the cover layout.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_cover, container, false);
        }
        return rootView;
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged after the view exists, so the lookups find real views.
        componentsHolder.notifyViewChanged((HasViews) this);
    }

    public static EditCoverFragmentBuilder builder() {
        return new EditCoverFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        surfaceContainer = (FrameLayout) finder.internalFindViewById(R.id.surface_container);
        operationLayout = (RelativeLayout) finder.internalFindViewById(R.id.rl_operation);
        scrollView = (CoverHorizontalScrollView) finder.internalFindViewById(R.id.scroll_view);
        frameView = (CoverFrameView) finder.internalFindViewById(R.id.frame_view);
        leftMask = (CoverMaskView) finder.internalFindViewById(R.id.view_left_mask);
        rightMask = (CoverMaskView) finder.internalFindViewById(R.id.view_right_mask);
        clipView = (CoverClipView) finder.internalFindViewById(R.id.view_clip);
        loadingProgressBar = (ContentLoadingProgressBar) finder.internalFindViewById(R.id.loading_progressbar);
        loadingTip = (TextView) finder.internalFindViewById(R.id.tv_loading_tip);
        surfaceBackground = finder.internalFindViewById(R.id.surface_bg);
        View view_tv_cancel = finder.internalFindViewById(R.id.tv_cancel);
        View view_tv_confirm = finder.internalFindViewById(R.id.tv_confirm);
        if (view_tv_cancel != null) {
            view_tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditCoverFragment_.this.onCancelClick();
                }
            });
        }
        if (view_tv_confirm != null) {
            view_tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditCoverFragment_.this.onConfirmClick();
                }
            });
        }
        initialize();
    }

    public static class EditCoverFragmentBuilder extends FragmentBuilder<EditCoverFragmentBuilder, EditCoverFragment> {

        /**
         * Passes the builder's collected arguments to the fragment before returning it.
         */
        public EditCoverFragment createFragment() {
            EditCoverFragment_ fragment = new EditCoverFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public EditCoverFragment build() {
            return createFragment();
        }

    }

}
