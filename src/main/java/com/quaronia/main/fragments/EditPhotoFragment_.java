package com.quaronia.main.fragments;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;

import it.sephiroth.android.library.widget.HListView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import unnamed.EditPhotoBackClickListener;
import unnamed.EditPhotoNextClickListener;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditPhotoFragment_ extends EditPhotoFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private View contentView;

    public EditPhotoFragment_()
    {
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // The previous injector is saved here and restored at the end, so any injector active
        // before onCreate is back in place afterwards.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources = getActivity().getResources();
        // Both arrays are read before super.onCreate, so the parent's onCreate already sees them.
        // getActivity() is used, so the fragment must already be attached.
        filterNames = resources.getStringArray(R.array.edit_photo_fragment_filter_names);
        stickerNames = resources.getStringArray(R.array.edit_photo_fragment_sticker_names);
        Bundle args = getArguments();
        if(args != null)
        {
            // currentSticker is set only when the key is present; otherwise it keeps its current
            // value.
            if(args.containsKey("prependSticker"))
                currentSticker = (Sticker)args.getParcelable("prependSticker");
            if(args.containsKey("uri"))
                args.getParcelable("uri");
        }
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
    }

    /**
     * Returns null before onCreateView has stored the root and after onDestroyView clears it, so
     * lookups outside the view's lifetime give null rather than stale views.
     */
    @Override
    public final View internalFindViewById(int i)
    {
        View view;
        if(contentView == null)
            view = null;
        else
            view = contentView.findViewById(i);
        return view;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        contentView = super.onCreateView(layoutinflater, viewgroup, bundle);
        return contentView;
    }

    @Override
    public final void onDestroyView()
    {
        // Cleared before super, so lookups made during teardown return null.
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Injection runs after super so the view hierarchy exists when views are looked up.
        viewInjector.notifyViewChanged(this);
    }

    /**
     * Chain prependSticker and uri on the builder, then call build to get a fragment with those
     * arguments.
     */
    public static EditPhotoFragmentBuilder applyDefaultSticker()
    {
        return new EditPhotoFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        stickerArea = (RelativeLayout)viewfinder.internalFindViewById(R.id.sticker_area);
        subStickerList = (HListView)viewfinder.internalFindViewById(R.id.sub_sticker_list);
        thumbnailList = (HListView)viewfinder.internalFindViewById(R.id.list_view_3);
        imageView = (GPUImageView)viewfinder.internalFindViewById(R.id.hint_icon);
        topBar = (RelativeLayout)viewfinder.internalFindViewById(R.id.top_bar);
        stickerTab = (Button)viewfinder.internalFindViewById(R.id.sticker_tab);
        filterTab = (Button)viewfinder.internalFindViewById(R.id.extra_view_2);
        collapseButton = (ImageView)viewfinder.internalFindViewById(R.id.collapse_button);
        panelLayout = (RelativeLayout)viewfinder.internalFindViewById(R.id.panel_layout);
        loadingLayout = (RelativeLayout)viewfinder.internalFindViewById(R.id.loading_layout);
        // The null checks let binding finish on a layout without these tabs; initViews still runs
        // in that case.
        if(stickerTab != null)
            stickerTab.setOnClickListener(new EditPhotoBackClickListener(this));
        if(filterTab != null)
            filterTab.setOnClickListener(new EditPhotoNextClickListener(this));
        initViews();
    }

    public static final class EditPhotoFragmentBuilder extends FragmentBuilder<EditPhotoFragmentBuilder, EditPhotoFragment>
    {

        public final EditPhotoFragment build()
        {
            EditPhotoFragment_ editphotofragment_ = new EditPhotoFragment_();
            editphotofragment_.setArguments(super.args);
            return editphotofragment_;
        }

        public final EditPhotoFragmentBuilder prependSticker(Sticker sticker)
        {
            super.args.putParcelable("prependSticker", sticker);
            return this;
        }

        public final EditPhotoFragmentBuilder uri(Uri uri)
        {
            super.args.putParcelable("uri", uri);
            return this;
        }

        public EditPhotoFragmentBuilder()
        {
        }
    }

}
