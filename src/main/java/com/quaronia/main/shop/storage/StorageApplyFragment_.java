/*
 * Subclass of StorageApplyFragment that binds its views and click handlers once the view hierarchy
 * exists. onCreate installs viewHelper as the current notifier while it registers itself, then
 * restores the previous notifier. onCreateView inflates fragment_storage_apply unless the
 * superclass already returned a view. onViewCreated then fires viewHelper, whose onViewChanged
 * looks up the views, attaches the rule and submit listeners, and calls loadApplyInfo. Builder
 * creates instances that carry the builder's arguments.
 */
package com.quaronia.main.shop.storage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.storage.views.StorageApplySizeView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StorageApplyFragment_
    extends StorageApplyFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root returned by onCreateView; internalFindViewById searches only inside it and returns null
     * before it is set.
     */
    private View rootView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public StorageApplyFragment_()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // replaceNotifier returns the notifier that was installed before, so it can be put back at
        // the end. The registration in initInjector must run while viewHelper is current, or this
        // listener would attach to the earlier notifier.
        OnViewChangedNotifier viewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so later registrations elsewhere do not land on this
        // fragment's helper.
        OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        View view = rootView;
        return view == null ? null : view.findViewById(i);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle savedInstanceState)
    {
        rootView = super.onCreateView(layoutinflater, viewgroup, savedInstanceState);
        // A null from the superclass means it supplied no view; the layout is then inflated with
        // attachToRoot false, so the fragment framework does the attaching.
        if(rootView == null)
            rootView = layoutinflater.inflate(R.layout.fragment_storage_apply, viewgroup, false);
        return rootView;
    }

    private void initInjector(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Runs after super so the view is in place; this triggers onViewChanged and therefore
        // loadApplyInfo.
        viewHelper.notifyViewChanged(this);
    }

    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * A lookup yields null when the id is absent from the layout, and the field keeps that null; a
     * listener is attached only when its view was found.
     */
    public void onViewChanged(HasViews viewfinder)
    {
        totalText = (TextView)viewfinder.internalFindViewById(R.id.tv_total);
        submitButton = (Button)viewfinder.internalFindViewById(R.id.btn_submit);
        skuImage = (SquareDraweeView)viewfinder.internalFindViewById(R.id.sdv_cover);
        titleText = (TextView)viewfinder.internalFindViewById(R.id.tv_tip);
        priceText = (TextView)viewfinder.internalFindViewById(R.id.tv_deposit);
        subtitleText = (TextView)viewfinder.internalFindViewById(R.id.tv_rule);
        sizeView = (StorageApplySizeView)viewfinder.internalFindViewById(R.id.size_view);
        if(subtitleText != null)
            subtitleText.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v)
                {
                    openApplyRule();
                }

            });
        if(submitButton != null)
            submitButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v)
                {
                    submitApply();
                }

            });
        // Called after every field is assigned, so loadApplyInfo can use the views.
        loadApplyInfo();
    }


    public static class Builder extends FragmentBuilder<Builder, StorageApplyFragment>
    {

        public StorageApplyFragment build()
        {
            return createFragment();
        }

        public StorageApplyFragment createFragment()
        {
            // The builder's args bundle becomes the fragment's arguments before the fragment is
            // added, so the framework keeps them across recreation.
            StorageApplyFragment_ storageapplyfragment_ = new StorageApplyFragment_();
            storageapplyfragment_.setArguments(args);
            return storageapplyfragment_;
        }
    }
}
