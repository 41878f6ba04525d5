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

public final class HighestAndLowestPriceActivity_ extends HighestAndLowestPriceActivity implements ViewFinder, ViewChangeListener {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SRC = "src";
    public static final String EXTRA_TYPEPRICE = "typeprice";
    public static final String EXTRA_ORDERBY = "orderby";
    public static final String EXTRA_TAB = "tab";
    private final ViewChangeNotifier onViewChangedNotifier_ = new ViewChangeNotifier();

    private void init_(Bundle savedInstanceState) {
        ViewChangeNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("title")) {
                initialKeyword = extras_.getString("title");
            }
            if (extras_.containsKey("src")) {
                source = extras_.getString("src");
            }
            if (extras_.containsKey("typeprice")) {
                queryParam = extras_.getString("typeprice");
            }
            if (extras_.containsKey("orderby")) {
                brandId = extras_.getString("orderby");
            }
            if (extras_.containsKey("tab")) {
                filterParam = extras_.getString("tab");
            }
        }
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        searchInput = (NiceEmojiEditText) hasViews.findViewById2(R.id.search_txt);
        searchCancelButton = (ImageView) hasViews.findViewById2(R.id.search_cancel_btn);
        refreshLayout = (NiceSwipeRefreshLayout) hasViews.findViewById2(R.id.refresh_layout);
        recyclerView = (RecyclerView) hasViews.findViewById2(R.id.recycler_view);
        emptyView = (NiceEmojiTextView) hasViews.findViewById2(R.id.empty_layout);
        View view_search_cancel_btn = searchCancelButton;
        if (view_search_cancel_btn != null) {
            view_search_cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HighestAndLowestPriceActivity_.this.onCancelClick();
                }
            }

            );
        }
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_heighest_lowest_price);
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

    public static HighestAndLowestPriceActivityBuilder intentBuilder(Context context) {
        return new HighestAndLowestPriceActivityBuilder(context);
    }

    public static HighestAndLowestPriceActivityBuilder intentBuilderFrom(Fragment supportFragment) {
        return new HighestAndLowestPriceActivityBuilder(supportFragment);
    }


    @Override
    public <T extends View> T findViewById2(int id) {
        return findViewById(id);
    }

    public static class HighestAndLowestPriceActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<HighestAndLowestPriceActivityBuilder> {

        private Fragment fragment;

        public HighestAndLowestPriceActivityBuilder(Context context) {
            super(context, HighestAndLowestPriceActivity_.class);
        }

        public HighestAndLowestPriceActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), HighestAndLowestPriceActivity_.class);
            this.fragment = fragment;
        }

        public HighestAndLowestPriceActivityBuilder withOrderBy(String orderBy) {
            return super.extra("orderby", orderBy);
        }

        public HighestAndLowestPriceActivityBuilder withSrc(String src) {
            return super.extra("src", src);
        }

        public HighestAndLowestPriceActivityBuilder withTab(String tab) {
            return super.extra("tab", tab);
        }

        public HighestAndLowestPriceActivityBuilder withTitle(String title) {
            return super.extra("title", title);
        }

        public HighestAndLowestPriceActivityBuilder withTypePrice(String typePrice) {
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
