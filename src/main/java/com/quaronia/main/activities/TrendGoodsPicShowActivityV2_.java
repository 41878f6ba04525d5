/*
 * Generated subclass that sets up the paged picture viewer. It reads picNums, gid, picDesc and
 * index from the intent, then runs the parent onCreate, which starts loading. After that it sets
 * the layout and binds the pager and loading bar. onCreate swaps in its own view notifier around
 * the parent onCreate and restores it before setContentView, whose overloads each trigger
 * onViewChanged. The nested builder writes the same four keys.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class TrendGoodsPicShowActivityV2_ extends TrendGoodsPicShowActivityV2
		implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The activity's own notifier is swapped in around the parent onCreate and restored
		// afterwards.
		OnViewChangedNotifier savedContext = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
		// Extras must be in the fields before the parent onCreate, which builds the adapter and
		// sends the first request with goodsId and picsNum.
		readExtras();
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(savedContext);
		// Setting the layout fires onViewChanged, so the views are bound only after the load has
		// been sent.
		setContentView(R.layout.trend_goods_pic_show_activity_v2);
	}

	@Override
	public final void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		this.viewInjector.notifyViewChanged((HasViews)this);
	}

	@Override
	public final void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		this.viewInjector.notifyViewChanged((HasViews)this);
	}

	@Override
	public final void setContentView(View view) {
		super.setContentView(view);
		this.viewInjector.notifyViewChanged((HasViews)this);
	}

	public static TrendGoodsPicShowActivityV2Builder intentBuilder(Context context) {
		return new TrendGoodsPicShowActivityV2Builder(context);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((AppUtils.getSdkInt() < 5) &&
				(keyCode == android.view.KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onViewChanged(HasViews viewFinder) {
		this.loadingBar = ((ProgressBar) viewFinder.internalFindViewById(R.id.progress_loading_show));
		this.picViewPager = ((ViewPager) viewFinder.internalFindViewById(R.id.pic_view_pager));
		// Keeps one page on each side of the current one alive.
		this.picViewPager.setOffscreenPageLimit(1);
		this.loadingBar.setVisibility(View.VISIBLE);
	}

	private void readExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The count travels under "picNums", not the "picsNum" key that the older viewer uses.
			if (extras.containsKey("picNums")) {
				this.picsNum = extras.getLong("picNums");
			}
			if (extras.containsKey("gid")) {
				this.goodsId = extras.getLong("gid");
			}
			if (extras.containsKey("picDesc")) {
				extras.getString("picDesc");
			}
			// index stays 0 when the extra is absent.
			if (extras.containsKey("index")) {
				this.index = extras.getInt("index");
			}
		}
	}

	@Override
	public final void setIntent(Intent newIntent) {
		// Rereads the extras so the fields follow the newest intent.
		super.setIntent(newIntent);
		readExtras();
	}

	public static final class TrendGoodsPicShowActivityV2Builder
			extends ActivityIntentBuilder<TrendGoodsPicShowActivityV2Builder> {
		public TrendGoodsPicShowActivityV2Builder(Context context) {
			super(context, TrendGoodsPicShowActivityV2_.class);
		}

		@Override
		public final PostActivityStarter startForResult(int requestCode) {
			// Only an Activity context can return a result; other contexts get a plain start and
			// the request code is dropped.
			if (this.context instanceof Activity) {
				ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, null);
				return new PostActivityStarter(context);
			}

			if (Build.VERSION.SDK_INT >= 16) {
				this.context.startActivity(this.intent, null);
			} else {
				this.context.startActivity(this.intent);
			}
			return new PostActivityStarter(context);
		}

		public final TrendGoodsPicShowActivityV2Builder withPicsNum(long picsNum) {
			return super.extra("picNums", picsNum);
		}

		public final TrendGoodsPicShowActivityV2Builder withGid(long gid) {
			return super.extra("gid", gid);
		}

		public final TrendGoodsPicShowActivityV2Builder withPicDesc(String picDesc) {
			return super.extra("picDesc", picDesc);
		}

		public final TrendGoodsPicShowActivityV2Builder withIndex(int index) {
			return super.extra("index", index);
		}
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
