package com.quaronia.main.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.quaronia.main.viewpagerindicator.UnderlinePageIndicator;

import unnamed.SearchBackClickListener;
import unnamed.SearchClearClickListener;
import unnamed.SearchTabLeftClickListener;
import unnamed.SearchTabRightClickListener;
import unnamed.FragmentBuilder;
import unnamed.ViewFinder;
import unnamed.InjectionTarget;
import unnamed.ViewInjector;

public final class ExploreSearchFragment_ extends ExploreSearchFragment
    implements ViewFinder, InjectionTarget
{

    private final ViewInjector viewInjector = new ViewInjector();
    private View contentView;

    public ExploreSearchFragment_()
    {
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // The previous injector is saved and restored around super.onCreate, the same way the
        // other fragments do it.
        ViewInjector viewinjector = ViewInjector.replace(viewInjector);
        ViewInjector.register(this);
        super.onCreate(bundle);
        ViewInjector.replace(viewinjector);
    }

    /**
     * Returns null outside the window between onCreateView and onDestroyView.
     */
    @Override
    public final View findViewById(int i)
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
        viewInjector.notifyViewsChanged(this);
    }

    /**
     * Entry point for creating this fragment. build attaches the builder's arguments.
     */
    public static SearchFragmentBuilder newBuilder()
    {
        return new SearchFragmentBuilder();
    }

    @Override
    public final void bindViews(ViewFinder viewfinder)
    {
        // These ids are the same ones handleClick switches on, so changing one here requires
        // changing it there as well.
        tabLeftContainer = (RelativeLayout)viewfinder.findViewById(2131625081);
        searchClearButton = (ImageButton)viewfinder.findViewById(2131624379);
        searchEditText = (EditText)viewfinder.findViewById(2131624214);
        tabRightContainer = (RelativeLayout)viewfinder.findViewById(2131625083);
        tabIndicator = (UnderlinePageIndicator)viewfinder.findViewById(2131624265);
        viewPager = (ViewPager)viewfinder.findViewById(2131625085);
        View view = viewfinder.findViewById(2131624378);
        // Each click handler is attached only when its view exists in the layout.
        if(view != null)
            view.setOnClickListener(new SearchBackClickListener(this));
        if(searchClearButton != null)
            searchClearButton.setOnClickListener(new SearchClearClickListener(this));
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
