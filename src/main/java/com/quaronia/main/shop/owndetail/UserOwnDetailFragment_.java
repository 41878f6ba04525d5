/*
 * Subclass of UserOwnDetailFragment that fills its argument and view fields. onCreate injects the
 * user argument from the arguments bundle before the parent's onCreate runs. It registers for
 * view-change callbacks, which fire after the parent's onViewCreated, so views are bound and
 * initViews runs only once the parent has set up the list. The Builder creates instances with the
 * user stored as an argument.
 */
package com.quaronia.main.shop.owndetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.shop.discover.views.SkuDiscoverAppBarLayout;
import com.quaronia.main.shop.owndetail.views.OwnDetailTitleView;

import org.androidannotations.api.builder.FragmentBuilder;

public final class UserOwnDetailFragment_ extends UserOwnDetailFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Argument key for the user; injectArguments and Builder.user use the same literal.
     */
    public static final String ARG_USER = "user";

    public UserOwnDetailFragment_() {
    }

    private void initInjection(Bundle savedInstanceState) {
        // Registers this fragment with whichever notifier is current, which onCreate makes this
        // fragment's own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.injectArguments();
    }

    private void injectArguments() {
        Bundle args = this.getArguments();
        if (args != null) {
            // Without a "user" key the field stays null, which the parent treats as uid 0 and not
            // the current user.
            if (args.containsKey("user")) {
                this.user = (User)args.getParcelable("user");
            }

        }
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.appBarLayout = (SkuDiscoverAppBarLayout)viewFinder.internalFindViewById(R.id.app_bar_layout);
        this.rankRecyclerView = (RecyclerView)viewFinder.internalFindViewById(R.id.rv_rank);
        this.skuTitleView = (OwnDetailTitleView)viewFinder.internalFindViewById(R.id.view_sku_title);
        this.bottomTipView = (TextView)viewFinder.internalFindViewById(R.id.tv_bottom_tip);
        this.quickResellLayout = (LinearLayout)viewFinder.internalFindViewById(R.id.ll_quick_resell_apply);
        // Runs after all five views are bound, so initViews can use appBarLayout and
        // rankRecyclerView.
        this.initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier only while injection and the parent's onCreate run,
        // then restores the previous one so other components' registrations are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangeNotifier);
        this.initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent's list setup runs first; only then are the annotated views bound.
        this.viewChangeNotifier.notifyViewChanged(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the root so internalFindViewById can search it.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return this.contentView_;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has produced a root.
        return this.contentView_ == null ? null : this.contentView_.findViewById(id);
    }

    public static UserOwnDetailFragment_.Builder builder() {
        return new UserOwnDetailFragment_.Builder();
    }

    public static class Builder extends FragmentBuilder<UserOwnDetailFragment_.Builder, UserOwnDetailFragment> {
        public Builder() {
        }

        @Override
        public UserOwnDetailFragment build() {
            UserOwnDetailFragment_ fragment = new UserOwnDetailFragment_();
            // The user set on the builder reaches the fragment only through these arguments and is
            // read back in injectArguments.
            fragment.setArguments(this.args);
            return fragment;
        }

        public UserOwnDetailFragment_.Builder user(User user) {
            this.args.putParcelable("user", user);
            return this;
        }
    }
}
