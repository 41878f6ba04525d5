/*
 * Subclass of SkuFullScreenGuideDialog that wires its annotated parts: it reads the type argument,
 * inflates the guide layout, binds both image views, hooks the go image's click to onCloseClicked
 * and then runs updateImagesForType. onCreate registers the instance with its own
 * OnViewChangedNotifier. onCreateView supplies the layout, and onViewCreated fires the notifier so
 * onViewChanged can bind. The nested builder stores the type in an arguments Bundle and attaches
 * it to a new instance.
 */
package com.quaronia.main.shop.buysize.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SkuFullScreenGuideDialog_ extends SkuFullScreenGuideDialog
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key for the type; the builder's type method writes the same "type" string.
     */
    public static final String ARG_TYPE = "type";
    /**
     * Set in onCreateView and used by internalFindViewById; lookups before then return null.
     */
    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    private void setupListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reads the type during onCreate, so it is set before onCreateDialog and the view binding
        // use it.
        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Without arguments, or without the key, type keeps its previous value.
        if (args!= null) {
            if (args.containsKey(ARG_TYPE)) {
                type = args.getString(ARG_TYPE);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs from onViewCreated, after rootView is set, so both lookups search the inflated
        // layout.
        mainImage = (hasViews.internalFindViewById(R.id.iv_main));
        goImage = (hasViews.internalFindViewById(R.id.iv_go));
        if (goImage!= null) {
            // Clicks reach onCloseClicked only through this listener; it is skipped if the layout
            // has no go image.
            goImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SkuFullScreenGuideDialog_.this.onCloseClicked();
                }
            });
        }
        // Called after both images are bound, since it changes their resources and margins.
        updateImagesForType();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current only while the listener registers and the
        // parent's onCreate runs, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        setupListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent view is used if it returns one; otherwise the guide layout is inflated
        // without attaching to the container, as fragment views require.
        if ((rootView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            rootView = inflater.inflate(R.layout.viewstub_guide_sku_bid, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the view exists, which triggers onViewChanged on this instance.
        notifier.notifyViewChanged(this);
    }

    public static SkuFullScreenGuideDialog_.SkuFullScreenGuideDialogBuilder builder() {
        return new SkuFullScreenGuideDialog_.SkuFullScreenGuideDialogBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    public static class SkuFullScreenGuideDialogBuilder
        extends FragmentBuilder<SkuFullScreenGuideDialog_.SkuFullScreenGuideDialogBuilder, SkuFullScreenGuideDialog>
    {


        @Override
        public SkuFullScreenGuideDialog build() {
            SkuFullScreenGuideDialog_ fragment_ = new SkuFullScreenGuideDialog_();
            // The arguments carry the type into the new instance, where readArguments picks it up
            // in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public SkuFullScreenGuideDialog_.SkuFullScreenGuideDialogBuilder type(String type) {
            // Returns the builder so calls chain, as in builder().type(type).build().
            args.putString("type", type);
            return this;
        }

    }

}
