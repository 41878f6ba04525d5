/*
 * Generated subclass for the older picture viewer. It reads index, picsNum, isShowUGCPic and gid
 * from the intent, then runs the parent onCreate, which sends the first picture load. It then sets
 * the layout it shares with the V2 viewer and binds the pager and loading bar. onCreate swaps in
 * its own view notifier around the parent onCreate and restores it before setContentView, whose
 * overloads each trigger onViewChanged. The nested builder writes the same four keys that
 * readExtras reads.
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

public final class TrendGoodsPicShowActivity_ extends TrendGoodsPicShowActivity
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier savedContext = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        // Extras are read before the parent onCreate, because that method loads pictures with
        // goodsId and isShowUGCPic.
        readExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(savedContext);
        // Uses the V2 layout, so the ids bound in onViewChanged must exist in it.
        setContentView(R.layout.trend_goods_pic_show_activity_v2);
    }

    @Override
    public final void setContentView(int layoutResID) {
        // Each overload reports the new views, which runs onViewChanged.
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

    public static TrendGoodsPicShowActivityBuilder intentBuilder(Context context) {
        return new TrendGoodsPicShowActivityBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the back key is turned into onBackPressed here by hand, and is then still
        // passed to the parent.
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
        // An absent key keeps its field default: index 0, picsNum 0, isShowUGCPic true and goodsId
        // 0.
        if (extras != null) {
            if (extras.containsKey("index")) {
                this.index = extras.getInt("index");
            }
            if (extras.containsKey("picsNum")) {
                this.picsNum = extras.getLong("picsNum");
            }
            if (extras.containsKey("isShowUGCPic")) {
                this.isShowUGCPic = extras.getBoolean("isShowUGCPic");
            }
            if (extras.containsKey("gid")) {
                this.goodsId = extras.getLong("gid");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Rereads the extras so the fields follow the newest intent.
        super.setIntent(newIntent);
        readExtras();
    }

    public static final class TrendGoodsPicShowActivityBuilder
            extends ActivityIntentBuilder<TrendGoodsPicShowActivityBuilder> {
        public TrendGoodsPicShowActivityBuilder(Context context) {
            super(context, TrendGoodsPicShowActivity_.class);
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

        public final TrendGoodsPicShowActivityBuilder withIndex(int index) {
            return (TrendGoodsPicShowActivityBuilder)super.extra("index", index);
        }

        public final TrendGoodsPicShowActivityBuilder withPicsNum(long picsNum) {
            return (TrendGoodsPicShowActivityBuilder)super.extra("picsNum", picsNum);
        }

        /**
         * Written under "isShowUGCPic" with that exact casing, to match readExtras.
         */
        public final TrendGoodsPicShowActivityBuilder withIsShowUgcPic(boolean isShowUgcPic) {
            return (TrendGoodsPicShowActivityBuilder)super.extra("isShowUGCPic", isShowUgcPic);
        }

        public final TrendGoodsPicShowActivityBuilder withGid(long gid) {
            return (TrendGoodsPicShowActivityBuilder)super.extra("gid", gid);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
