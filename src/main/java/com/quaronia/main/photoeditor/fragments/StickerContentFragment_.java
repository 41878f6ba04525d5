package com.quaronia.main.photoeditor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Binding subclass. It registers in onCreate, binds views after the view is created, then calls
 * onViewsBound. No click handlers are attached here.
 */
public final class StickerContentFragment_ extends StickerContentFragment implements ViewFinder, ViewChangeListener {

    private View rootView;
    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

    public static StickerContentFragmentBuilder builder() {
        return new StickerContentFragmentBuilder();
    }

    private void registerChangeListener(Bundle savedInstanceState) {
        ViewChangeNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        // With no root yet, every field bound from this lookup stays null.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        stickerContentList = hasViews.findViewById2(R.id.sticker_content_list);
        // These fields hold the ViewStub itself. An inflated stub leaves the hierarchy, so a later
        // lookup of its id returns null.
        categoryStub = hasViews.findViewById2(R.id.viewstub_sticker_category_v2);
        collectIntroStub = hasViews.findViewById2(R.id.viewstub_sticker_collect_intro_v2);
        watermarkView = hasViews.findViewById2(R.id.sticker_watermark);
        singlePasterContainer = hasViews.findViewById2(R.id.single_paster_container);
        singleStickerImage = hasViews.findViewById2(R.id.single_sticker_img);
        collectTipBaseView = hasViews.findViewById2(R.id.collect_tip_base_view);
        // Called only after all seven fields are assigned.
        onViewsBound();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this fragment's notifier is current while it registers itself
        ViewChangeNotifier previousNotifier =
                ViewChangeNotifier.swapCurrent(this.viewChangedNotifier);
        registerChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to the fixed layout only when the base class supplies no view.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.view_sticker_content_v2, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    public static class StickerContentFragmentBuilder extends
            FragmentBuilder<StickerContentFragmentBuilder, StickerContentFragment> {

        @Override
        public StickerContentFragment build() {
            // Builds this subclass so that the binding above runs.
            StickerContentFragment_ fragment = new StickerContentFragment_();
            fragment.setArguments(args);
            return fragment;
        }

    }
}
