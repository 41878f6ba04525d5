package com.quaronia.main.fragments;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.views.UnderlinePageIndicator;

import unnamed.ExploreSearchBackClickListener;
import unnamed.ExploreSearchClearClickListener;
import unnamed.SearchTabLeftClickListener;
import unnamed.SearchTabRightClickListener;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExploreSearchFragment_ extends ExploreSearchFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private View contentView;

    public ExploreSearchFragment_()
    {
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // The previous injector is saved and restored around super.onCreate, the same way the
        // other fragments do it.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
    }

    /**
     * Returns null outside the window between onCreateView and onDestroyView.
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
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * Entry point for creating this fragment. build attaches the builder's arguments.
     */
    public static SearchFragmentBuilder newBuilder()
    {
        return new SearchFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        // These ids are the same ones handleClick switches on, so changing one here requires
        // changing it there as well.
        tabLeftContainer = (RelativeLayout)viewfinder.internalFindViewById(R.id.tab_left_container);
        searchClearButton = (ImageButton)viewfinder.internalFindViewById(R.id.clear_button_2);
        searchEditText = (EditText)viewfinder.internalFindViewById(R.id.search_input);
        tabRightContainer = (RelativeLayout)viewfinder.internalFindViewById(R.id.tab_right_container);
        tabIndicator = (UnderlinePageIndicator)viewfinder.internalFindViewById(R.id.tab_indicator);
        viewPager = (ViewPager)viewfinder.internalFindViewById(R.id.view_pager_5);
        View view = viewfinder.internalFindViewById(R.id.back_view);
        // Each click handler is attached only when its view exists in the layout.
        if(view != null)
            view.setOnClickListener(new ExploreSearchBackClickListener(this));
        if(searchClearButton != null)
            searchClearButton.setOnClickListener(new ExploreSearchClearClickListener(this));
        if(tabLeftContainer != null)
            tabLeftContainer.setOnClickListener(new SearchTabLeftClickListener(this));
        if(tabRightContainer != null)
            tabRightContainer.setOnClickListener(new SearchTabRightClickListener(this));
        // setupViews runs last, after every field has been assigned, because it dereferences them
        // without null checks.
        setupViews();
    }

    public static final class SearchFragmentBuilder extends FragmentBuilder<SearchFragmentBuilder, ExploreSearchFragment>
    {

        public final ExploreSearchFragment build()
        {
            ExploreSearchFragment_ exploresearchfragment_ = new ExploreSearchFragment_();
            exploresearchfragment_.setArguments(super.args);
            return exploresearchfragment_;
        }

        public SearchFragmentBuilder()
        {
        }
    }

}
