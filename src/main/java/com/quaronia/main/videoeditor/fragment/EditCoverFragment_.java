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

import unnamed.FragmentBuilderBase;
import unnamed.ViewChangedListener;
import unnamed.ViewChangeNotifier;
import unnamed.ViewFinder;

public final class EditCoverFragment_ extends EditCoverFragment implements
        ViewFinder,
        ViewChangedListener {

    private View rootView;

    private final ViewChangeNotifier componentsHolder = new ViewChangeNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only while registering, and the previous notifier is
        // restored afterwards.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.replaceNotifier(componentsHolder);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run.
        View view = rootView;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to fragment_edit_cover when the superclass supplies no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_cover, container, false);
        }
        return rootView;
    }

    private void registerListener(Bundle savedInstanceState) {
        ViewChangeNotifier.registerListener((ViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This triggers onViewChanged, which binds the fields and then calls initialize. So
        // initialize never runs before the views exist.
        componentsHolder.notifyViewChanged((ViewFinder) this);
    }

    public static EditCoverFragmentBuilder builder() {
        return new EditCoverFragmentBuilder();
    }

    @Override
    public void onViewChanged(ViewFinder finder) {
        surfaceContainer = (FrameLayout) finder.internalFindViewById(R.id.surface_container);
        operationLayout = (RelativeLayout) finder.internalFindViewById(R.id.rl_operation);
        scrollView = (CoverHorizontalScrollView) finder.internalFindViewById(R.id.scroll_view);
        frameView = (CoverFrameView) finder.internalFindViewById(R.id.frame_view);
        leftMask = (CoverMaskView) finder.internalFindViewById(R.id.view_left_mask);
        rightMask = (CoverMaskView) finder.internalFindViewById(R.id.view_right_mask);
        clipView = (CoverClipView) finder.internalFindViewById(R.id.view_clip);
        loadingProgressBar = (ContentLoadingProgressBar) finder.internalFindViewById(R.id.loading_progressbar);
        loadingTip = (TextView) finder.internalFindViewById(R.id.tv_loading_tip);
        surfaceBackground = (View) finder.internalFindViewById(R.id.surface_bg);
        View view_tv_cancel = finder.internalFindViewById(R.id.tv_cancel);
        View view_tv_confirm = finder.internalFindViewById(R.id.tv_confirm);
        // A button missing from the layout simply gets no listener.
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

    public static class EditCoverFragmentBuilder extends FragmentBuilderBase {

        /**
         * Passes on the builder's accumulated arguments to the new fragment.
         */
        public EditCoverFragment createFragment() {
            EditCoverFragment_ fragment = new EditCoverFragment_();
            fragment.setArguments(arguments);
            return fragment;
        }

        @Override
        public Object build() {
            return createFragment();
        }

    }

}
