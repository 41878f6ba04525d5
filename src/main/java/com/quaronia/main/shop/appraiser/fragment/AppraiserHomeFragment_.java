/*
 * Subclass that supplies the layout and binds the four views that initViews needs before calling
 * it. onCreate installs this instance's OnViewChangedNotifier around super.onCreate so the
 * fragment registers with it, and afterwards restores the previous one. onViewCreated fires the
 * notifier, which runs onViewChanged against rootView_. No arguments are read, and the Builder
 * only creates the instance.
 */
package com.quaronia.main.shop.appraiser.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.shop.appraiser.views.SlideRightViewDragHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class AppraiserHomeFragment_
    extends AppraiserHomeFragment
    implements OnViewChangedListener, HasViews
{

    private View rootView_;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * savedInstanceState is unused; the only step is registering with the current notifier.
     */
    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All four views are assigned before initViews, because initRefresh, initRecyclerView and
        // bindListeners dereference them.
        this.recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_home));
        this.orderButton = ((TextView) hasViews.internalFindViewById(R.id.tv_order_button));
        this.refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.smart_refresh));
        this.dragHelper = ((SlideRightViewDragHelper) hasViews.internalFindViewById(R.id.drag_helper));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerViewListener attach this fragment to its own notifier, not to
        // whichever one was current.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the parent supplies no view, the layout is inflated here without attaching it to the
        // container.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_appraiser_home, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super, so rootView_ is already set when the views are looked up.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static AppraiserHomeFragment_.Builder builder() {
        return new AppraiserHomeFragment_.Builder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView has run there is no root, so every lookup returns null.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    public static class Builder
        extends FragmentBuilder<AppraiserHomeFragment_.Builder, AppraiserHomeFragment>
    {


        @Override
        public AppraiserHomeFragment build() {
            // The builder's argument bundle is attached as is, even when nothing was put into it.
            AppraiserHomeFragment_ fragment_ = new AppraiserHomeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
