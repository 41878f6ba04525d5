/*
 * Shows two pages in one container, a brand list and a SKU search within the chosen brand. A
 * switch hides one page and shows or adds the other, and each fragment is created only once. Both
 * fragments share one listener. Picking a brand opens the SKU page for that brand, and picking a
 * SKU posts SelectShopSkuEvent on the default EventBus and closes the activity.
 */
package com.quaronia.main.shop.brandsearch;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.shop.enumerable.ShopBrand;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.events.SelectShopSkuEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

import unnamed.BrandSearchListener;
import org.greenrobot.eventbus.EventBus;

/**
 * 品牌搜索主页面
 *
 */

@EActivity
public class ShopBrandSearchActivity extends BaseActivity {
	/**
	 * Page indices. They are also used as fragment tags, through String.valueOf.
	 */
	public static final int INDEX_BRAND = 0;
	public static final int INDEX_BRAND_SEARCH = 1;

	private BrandSearchFragment brandFragment;
	private BrandSkuSearchFragment skuFragment;
	/**
	 * Holds the page shown last, which onBackPressed uses to decide what Back does.
	 */
	private int currentPage;

	@AfterViews
	protected void initViews() {
		setupWhiteStatusBar(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));

		showPage(INDEX_BRAND, null);
	}

	private void showPage(int index, ShopBrand shopBrand) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// Running pending transactions first makes isAdded reflect earlier commits, so a fragment
		// already committed is shown rather than added a second time.
		getSupportFragmentManager().executePendingTransactions();

		Fragment fragment = null;
		switch (index) {
			case INDEX_BRAND:
				if (skuFragment != null && skuFragment.isAdded()) {
					fragmentTransaction.hide(skuFragment);
				}

				fragment = getBrandFragment();
				break;
			case INDEX_BRAND_SEARCH:
				if (brandFragment != null && brandFragment.isAdded()) {
					fragmentTransaction.hide(brandFragment);
				}

				fragment = getSkuFragment(shopBrand);
				break;
		}
		if(fragment.isAdded()) {
			fragmentTransaction.show(fragment);
		}else{
			// A fragment is added only the first time. After that it is only hidden and shown, so
			// its list and text are kept.
			fragmentTransaction.add(R.id.fragment, fragment, String.valueOf(index));
		}
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
		// Each switch is pushed onto the back stack, while onBackPressed below handles Back on the
		// SKU page itself.
		fragmentTransaction.addToBackStack((String)null);
		fragmentTransaction.commit();
		currentPage = index;
	}

	private BrandSearchFragment getBrandFragment() {
		if (brandFragment == null) {
			brandFragment = BrandSearchFragment_.builder().build();
			brandFragment.setBrandSearchListener(listener);
		}
		return brandFragment;
	}

	private BrandSkuSearchFragment getSkuFragment(ShopBrand shopBrand) {
		if (skuFragment == null) {
			// The first brand goes in through the fragment arguments, and later brands go through
			// setShopBrand, which clears and reloads the search.
			skuFragment = BrandSkuSearchFragment_.builder().withShopBrand(shopBrand).build();
			skuFragment.setBrandSearchListener(listener);
		} else {
			skuFragment.setShopBrand(shopBrand);
		}
		return skuFragment;
	}

	@Override
	public void onBackPressed() {
		switch (currentPage) {
			// On the SKU page, Back returns to the brand page. Any other page falls through to the
			// default handling.
			case INDEX_BRAND_SEARCH:
				showPage(INDEX_BRAND, null);
				break;
			default:
				super.onBackPressed();
				break;
		}
	}

	private BrandSearchListener listener = new BrandSearchListener() {
		@Override
		public void onBrandSelected(ShopBrand brand) {
			showPage(INDEX_BRAND_SEARCH, brand);
		}

		@Override
		public void onSkuSelected(SkuDetail skuDetail) {
			EventBus.getDefault().post(new SelectShopSkuEvent(skuDetail));
			finish();
		}

		@Override
		public void onBack() {
			showPage(INDEX_BRAND, null);
		}

		@Override
		public void onClose() {
			finish();
		}
	};
}
