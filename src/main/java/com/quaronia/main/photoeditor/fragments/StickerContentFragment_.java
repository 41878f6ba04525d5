/*
 * Binds a sticker content fragment to its layout. onCreate registers the fragment with its own
 * notifier, and onCreateView keeps the superclass view or inflates view_sticker_content_v2 when
 * that is null. onViewCreated then fires the notifier, so onViewChanged fills seven view fields
 * and calls initViews. No click handlers or arguments are handled here.
 */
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

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class StickerContentFragment_ extends StickerContentFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static StickerContentFragmentBuilder builder() {
        return new StickerContentFragmentBuilder();
    }

    /**
     * Only registration happens here: this fragment reads no arguments or resources, but it must
     * still register so that notifyViewChanged reaches onViewChanged.
     */
    private void registerChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned in order, and initViews runs only after all seven, whether or not
        // each id was found.
        contentList = hasViews.internalFindViewById(R.id.sticker_content_list);
        categoryStub = hasViews.internalFindViewById(R.id.viewstub_sticker_category_v2);
        collectIntroStub = hasViews.internalFindViewById(R.id.viewstub_sticker_collect_intro_v2);
        watermarkView = hasViews.internalFindViewById(R.id.sticker_watermark);
        singlePasterContainer = hasViews.internalFindViewById(R.id.single_paster_container);
        singleStickerImage = hasViews.internalFindViewById(R.id.single_sticker_img);
        collectTipBaseView = hasViews.internalFindViewById(R.id.collect_tip_base_view);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this fragment's notifier is current while it registers itself
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        registerChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the prior notifier so registration stays scoped to this fragment's creation.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            // The default layout is used only when the superclass supplies no view; attachToRoot
            // is false so the fragment manager attaches it.
            this.rootView = inflater.inflate(R.layout.view_sticker_content_v2, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the root view is stored, so the lookups in onViewChanged search the real
        // hierarchy.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    public static class StickerContentFragmentBuilder extends
            FragmentBuilder<StickerContentFragmentBuilder, StickerContentFragment> {

        @Override
        public StickerContentFragment build() {
            // Creates this subclass so the view binding above runs, then hands over the collected
            // arguments.
            StickerContentFragment_ fragment = new StickerContentFragment_();
            fragment.setArguments(args);
            return fragment;
        }

    }
}
