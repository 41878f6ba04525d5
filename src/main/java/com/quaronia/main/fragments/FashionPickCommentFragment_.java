package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FashionPickCommentFragment_ extends FashionPickCommentFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private View contentView;

    public FashionPickCommentFragment_()
    {
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // The previous injector is saved and restored around super.onCreate.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
    }

    @Override
    public final View internalFindViewById(int i)
    {
        // Returns null before the view is created and after it is destroyed.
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
     * onCreate reads "gid" from the arguments, so the builder must supply it before build.
     */
    public static CommentFragmentBuilder newBuilder()
    {
        return new CommentFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        // No views are bound by id; binding only sets up the recycler view, once per created view.
        setupRecyclerView();
    }

    public static final class CommentFragmentBuilder extends FragmentBuilder<CommentFragmentBuilder, FashionPickCommentFragment>
    {

        public final FashionPickCommentFragment build()
        {
            FashionPickCommentFragment_ fashionpickcommentfragment_ = new FashionPickCommentFragment_();
            fashionpickcommentfragment_.setArguments(super.args);
            return fashionpickcommentfragment_;
        }

        public CommentFragmentBuilder()
        {
        }
    }

}
