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

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Binds the four views of AppraiserHomeFragment before initViews. Create instances through
 * builder(). The fragment takes no arguments.
 */
public final class AppraiserHomeFragment_
    extends AppraiserHomeFragment
    implements ViewChangeListener, ViewFinder
{

    private View rootView_;
    private final ViewChangeNotifier viewChangedNotifier_ = new ViewChangeNotifier();

    private void registerViewListener(Bundle savedInstanceState) {
        ViewChangeNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        // All four fields must be set before initViews, which uses each of them. A field stays
        // null if its id is missing from the layout.
        this.recyclerView = ((RecyclerView) hasViews.findViewById2(R.id.rv_home));
        this.orderButton = ((TextView) hasViews.findViewById2(R.id.tv_order_button));
        this.refreshLayout = ((SmartRefreshLayout) hasViews.findViewById2(R.id.smart_refresh));
        this.dragHelper = ((SlideRightViewDragHelper) hasViews.findViewById2(R.id.drag_helper));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is current only during onCreate, so registerViewListener attaches this
        // fragment to viewChangedNotifier_. The previous notifier is then restored.
        ViewChangeNotifier previousNotifier_ = ViewChangeNotifier.swapCurrent(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.swapCurrent(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout itself when the base class returns no view.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_appraiser_home, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so views are bound and initViews runs once for each created
        // view.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static AppraiserHomeFragment_.Builder builder() {
        return new AppraiserHomeFragment_.Builder();
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        // Returns null until onCreateView has produced a view.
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
            AppraiserHomeFragment_ fragment_ = new AppraiserHomeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
