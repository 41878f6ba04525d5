/*
 * Hooks PhotoGalleryFragment into the view-change notifier. onCreate registers it on a temporarily
 * swapped-in notifier, onCreateView records the root built by the superclass, and onViewCreated
 * fires the notifier so setupViews runs once the view exists. The builder returns this subclass
 * with its collected arguments.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class PhotoGalleryFragment_ extends PhotoGalleryFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    private View rootView;

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    private void registerInjection(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public <T extends View> T internalFindViewById(int i)
    {
        T t = null;
        if (rootView != null)
            t = (T)rootView.findViewById(i);
        return t;
    }

    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier viewchangenotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        registerInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewchangenotifier);
    }

    /**
     * There is no fallback inflation here, so if the superclass returns null every id lookup also
     * returns null.
     */
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        return rootView;
    }

    /**
     * Called once per view creation, through onViewCreated's notification, after the recycler view
     * has been inflated.
     */
    public void onViewChanged(HasViews viewfinder)
    {
        setupViews();
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        annotationHelper.notifyViewChanged(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, PhotoGalleryFragment>
    {

        public PhotoGalleryFragment build()
        {
            PhotoGalleryFragment photogalleryfragment = new PhotoGalleryFragment_();
            photogalleryfragment.setArguments(args);
            return photogalleryfragment;
        }
    }

}
