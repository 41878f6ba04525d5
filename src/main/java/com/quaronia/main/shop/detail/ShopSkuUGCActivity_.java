/*
 * Subclass of ShopSkuUGCActivity that reads its intent extras, binds its SKU info view and
 * provides a launch builder. onCreate temporarily swaps in this instance's notifier, registers the
 * activity and loads extras. It then restores the previous notifier and sets
 * activity_shop_sku_ugc. Setting content notifies onViewChanged, which finds skuInfoView and then
 * calls initViews, so the extras are read before initViews. The builder writes the extra keys that
 * loadExtras reads back, including a goodsId key that has no constant here.
 */
package com.quaronia.main.shop.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.newsearch.views.ResultAllHeaderSkuItemView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ShopSkuUGCActivity_
		extends ShopSkuUGCActivity
		implements HasViews, OnViewChangedListener
{

	public final static String EXTRA_ID = "id";
	/**
	 * Each key constant must match the literal used by the corresponding builder method.
	 */
	public final static String EXTRA_UGC_NUM = "ugcNum";
	public final static String EXTRA_NAME = "name";
	public final static String EXTRA_SOURCE = "source";
	private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

	private void registerInjector(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		loadExtras();
	}

	private void loadExtras() {
		final BaseBundle extras_ = getIntent().getExtras();
		// goodsId uses a literal key and its own null check; without the key, the field keeps its
		// default.
		if (extras_ != null && extras_.containsKey("goodsId")) {
		    goodsId = extras_.getLong("goodsId");
		}
		if (extras_ != null) {
			if (extras_.containsKey(EXTRA_ID)) {
				// The "id" extra lands in showId, not in a field named id.
				showId = extras_.getLong(EXTRA_ID);
			}
			if (extras_.containsKey(EXTRA_UGC_NUM)) {
				ugcNum = extras_.getLong(EXTRA_UGC_NUM);
			}
			if (extras_.containsKey(EXTRA_NAME)) {
				// The "name" extra, written by withName, is stored in title.
				title = extras_.getString(EXTRA_NAME);
			}
			if (extras_.containsKey(EXTRA_SOURCE)) {
				source = extras_.getString(EXTRA_SOURCE);
			}
		}
	}

	@Override
	public void onViewChanged(HasViews view_) {
		skuInfoView = ((ResultAllHeaderSkuItemView) view_.internalFindViewById(R.id.view_sku_info));
		// skuInfoView is assigned first, so initViews can rely on it.
		initViews();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The previous notifier is captured here and restored after super.onCreate, so only this
		// activity registers with injector.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
		registerInjector(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout triggers notifyViewChanged through the override below, which binds
		// the view and calls initViews.
		setContentView(R.layout.activity_shop_sku_ugc);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each setContentView overload notifies, so binding and initViews run again whenever
		// content is replaced.
		injector.notifyViewChanged(this);
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// A new intent reloads all five extras, but initViews is not run again.
		loadExtras();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		injector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		injector.notifyViewChanged(this);
	}

	public static ShopSkuUGCActivityBuilder createBuilder(Context context) {
		return new ShopSkuUGCActivityBuilder(context);
	}

	public static ShopSkuUGCActivityBuilder createBuilderForFragment(Fragment fragment) {
		return new ShopSkuUGCActivityBuilder(fragment);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return findViewById(id);
	}

	public static class ShopSkuUGCActivityBuilder
			extends ActivityIntentBuilder<ShopSkuUGCActivityBuilder>
	{

		private Fragment fragment;

		public ShopSkuUGCActivityBuilder(Context context) {
			super(context, ShopSkuUGCActivity_.class);
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			Fragment fragment = this.fragment;
			// A builder made from a Fragment routes the result to that fragment.
			if (fragment!= null) {
				fragment.startActivityForResult(intent, requestCode);
			} else {
				Context context = this.context;
				if (context instanceof Activity) {
					ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
				} else {
					// A non-Activity Context cannot receive results, so the screen is started
					// normally and requestCode is ignored.
					context.startActivity(intent);
				}
			}
			return new PostActivityStarter(context);
		}

		public ShopSkuUGCActivityBuilder(Fragment fragment) {
			// Uses the fragment's activity as the Context for the Intent.
			super(fragment.getActivity(), ShopSkuUGCActivity_.class);
			this.fragment = fragment;
		}

		public ShopSkuUGCActivity_.ShopSkuUGCActivityBuilder withId(long id) {
			return super.extra("id", id);
		}

		public ShopSkuUGCActivity_.ShopSkuUGCActivityBuilder withName(String name) {
			return super.extra("name", name);
		}

		public ShopSkuUGCActivity_.ShopSkuUGCActivityBuilder source(String source) {
			return super.extra("source", source);
		}

		public ShopSkuUGCActivity_.ShopSkuUGCActivityBuilder withUgcNum(long ugcNum) {
			return super.extra("ugcNum", ugcNum);
		}


	    public ShopSkuUGCActivityBuilder goodsId(long goodsId) {
	        // Written under "goodsId", the literal that loadExtras checks.
	        return super.extra("goodsId", goodsId);
	    }
	}

}
