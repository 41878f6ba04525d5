/*
 * Subclass of GalleryFragment that binds its views and click handlers once the view exists, then
 * calls afterViews. onCreate registers the fragment with a private OnViewChangedNotifier, and
 * onCreateView keeps the inflated root. onViewCreated fires the notifier, which calls
 * onViewChanged to look up views in that root. onDestroyView drops the root, and instances come
 * from the nested builder with its argument bundle.
 */
package com.quaronia.main.photoeditor.fragments;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.PopupPhotoBucketsView;

import unnamed.ActionTextClickListener;
import unnamed.BucketLayoutClickListener;
import unnamed.TitleLayoutClickListener;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GalleryFragment_ extends GalleryFragment
        implements HasViews, OnViewChangedListener
{

    private View rootView;

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public static GalleryFragmentBuilder newBuilder() {
        return new GalleryFragmentBuilder();
    }

    @Override
    public final View internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups in those windows find
        // nothing instead of throwing.
        return ((rootView) == null) ? (null) : (rootView.findViewById(id));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The swap covers only super.onCreate: the listener registers on viewHelper, and the
        // previous notifier is then restored for other components.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        bucketImageView = ((ImageView) (finder.findViewById(R.id.back_button_4)));
        photoBucketsView = ((PopupPhotoBucketsView) (finder.findViewById(R.id.buckets_popup)));
        titleTextView = ((NiceEmojiconTextView) (finder.findViewById(R.id.title_view_3)));
        bucketLayout = ((RelativeLayout) (finder.findViewById(R.id.loading_progress_2)));
        finder.findViewById(R.id.thumb_container);
        finder.findViewById(R.id.action_view);
        titleLayout = ((RelativeLayout) (finder.findViewById(R.id.bottom_bar_2)));
        recyclerView = ((RecyclerView) (finder.findViewById(R.id.recycler_view_2)));
        finder.findViewById(R.id.id_gallery_fragment);
        actionTextView = ((TextView) (finder.findViewById(R.id.confirm_text_view)));
        // Listeners are attached only to views that were found, so a layout lacking one of these
        // ids does not throw here.
        if (titleLayout != null) {
            titleLayout.setOnClickListener(new TitleLayoutClickListener(this));
        }
        if (actionTextView != null) {
            actionTextView.setOnClickListener(new ActionTextClickListener(this));
        }
        if (bucketLayout != null)
            bucketLayout.setOnClickListener(new BucketLayoutClickListener(this));
        // Runs last so afterViews sees every field assigned above and the listeners already
        // attached.
        afterViews();
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before super so the fragment keeps no reference to the destroyed hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super.onViewCreated; rootView was set in onCreateView, so the bindings
        // search the new hierarchy.
        viewHelper.notifyViewChanged(this);
    }

    public static final class GalleryFragmentBuilder
            extends FragmentBuilder<GalleryFragmentBuilder, GalleryFragment>
    {


        /**
         * Builds the binding subclass rather than a plain GalleryFragment, passing the bundle
         * collected by FragmentBuilder as its arguments.
         */
        public final GalleryFragment build() {
            GalleryFragment_ fragment = new GalleryFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }

}
