package com.quaronia.main.shop.mybuy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.views.SkuSortItem;

public final class LowPriceActivity_ extends LowPriceActivity implements ViewFinder, ViewChangeListener {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SRC = "src";
    public static final String EXTRA_TYPEPRICE = "typeprice";
    public static final String EXTRA_ORDERBY = "orderby";
    private final ViewChangeNotifier onViewChangedNotifier_ = new ViewChangeNotifier();

    private void init_(Bundle savedInstanceState) {
        ViewChangeNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("title")) {
                title = extras_.getString("title");
            }
            if (extras_.containsKey("src")) {
                src = extras_.getString("src");
            }
            if (extras_.containsKey("typeprice")) {
                typePrice = extras_.getString("typeprice");
            }
            if (extras_.containsKey("orderby")) {
                orderBy = extras_.getString("orderby");
            }
        }
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        searchEdit = (NiceEmojiEditText) hasViews.findViewById2(R.id.search_txt);
        searchCancelButton = (ImageView) hasViews.findViewById2(R.id.search_cancel_btn);
        refreshLayout = (NiceSwipeRefreshLayout) hasViews.findViewById2(R.id.refresh_layout);
        recyclerView = (RecyclerView) hasViews.findViewById2(R.id.recycler_view);
        emptyView = (NiceEmojiTextView) hasViews.findViewById2(R.id.empty_layout);
        sortLayout = (SkuSortItem) hasViews.findViewById2(R.id.layout_sort);
        View view_search_cancel_btn = searchCancelButton;
        if (view_search_cancel_btn != null) {
            view_search_cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LowPriceActivity_.this.onClearClick();
                }
            });
        }

        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.actvity_low_price);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LowPriceActivityBuilder intentBuilder(Context context) {
        return new LowPriceActivityBuilder(context);
    }

    public static LowPriceActivityBuilder intentBuilderFrom(Fragment supportFragment) {
        return new LowPriceActivityBuilder(supportFragment);
    }


    @Override
    public <T extends View> T findViewById2(int id) {
        return findViewById(id);
    }

    public static class LowPriceActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<LowPriceActivityBuilder> {

        private Fragment fragment;

        public LowPriceActivityBuilder(Context context) {
            super(context, LowPriceActivity_.class);
        }

        public LowPriceActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), LowPriceActivity_.class);
            this.fragment = fragment;
        }

        public LowPriceActivityBuilder withOrderBy(String orderBy) {
            return super.extra("orderby", orderBy);
        }

        public LowPriceActivityBuilder withSrc(String src) {
            return super.extra("src", src);
        }

        public LowPriceActivityBuilder withTitle(String title) {
            return super.extra("title", title);
        }

        public LowPriceActivityBuilder withTypePrice(String typePrice) {
            return super.extra("typeprice", typePrice);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
