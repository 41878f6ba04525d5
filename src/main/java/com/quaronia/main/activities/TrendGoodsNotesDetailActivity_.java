/*
 * Generated subclass that wires up the notes detail screen. It reads six extras into fields,
 * inflates the layout, binds the picture, name, number and two action views, and hooks up their
 * click listeners. onCreate swaps in its own notifier, registers itself, reads the extras and runs
 * the parent onCreate; it then restores the notifier and sets the layout, which triggers
 * onViewChanged. onViewChanged ends with setupContent, so the content is filled only after every
 * view field is bound. The nested builder writes the same extra keys that readExtras reads.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import unnamed.FirstActionClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.SecondActionClickListener;
import unnamed.TrendGoodsNotesToggleClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class TrendGoodsNotesDetailActivity_ extends TrendGoodsNotesDetailActivity
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers around the parent onCreate keeps listeners registered during creation
        // on this activity; the old notifier is restored before the layout is set.
        OnViewChangedNotifier savedContext = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        // Extras come before setContentView, since setupContent reads them when the layout
        // arrives.
        readExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(savedContext);
        // This call fires onViewChanged through the overload below.
        setContentView(R.layout.trend_goods_notes_detail_activity);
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

    public static TrendGoodsNotesDetailActivityBuilder intentBuilder(Context context) {
        return new TrendGoodsNotesDetailActivityBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the back key is turned into onBackPressed here by hand, and is then still
        // passed to the parent.
        if ((AppUtils.getSdkInt() < 5) && (keyCode == android.view.KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // Views are looked up in the layout just set; an id missing from it yields null.
        this.secondActionView = ((TextView) viewFinder.internalFindViewById(R.id.second_action));
        this.picView = ((SimpleDraweeView) viewFinder.internalFindViewById(R.id.pic));
        this.goodsNumView = ((TextView) viewFinder.internalFindViewById(R.id.goods_num));
        this.firstActionView = ((TextView) viewFinder.internalFindViewById(R.id.first_action));
        this.goodsNameView = ((TextView) viewFinder.internalFindViewById(R.id.goods_name));
        View picWrapper = viewFinder.internalFindViewById(R.id.pic_wrapper);
        // Each listener is attached only if its view exists in the layout; the picture wrapper's
        // listener drives the toggle action.
        if (picWrapper != null) {
            picWrapper.setOnClickListener(new TrendGoodsNotesToggleClickListener(this));
        }
        if (this.firstActionView != null) {
            this.firstActionView.setOnClickListener(new FirstActionClickListener(this));
        }
        if (this.secondActionView != null) {
            this.secondActionView.setOnClickListener(new SecondActionClickListener(this));
        }
        // Runs last because it writes into the views bound above.
        setupContent();
    }

    private void readExtras() {
        // An absent key leaves its field at its default: false for isLight, and 0 for goodsId and
        // uid.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("picUrl")) {
                this.picUrl = extras.getString("picUrl");
            }
            if (extras.containsKey("goodsNum")) {
                this.goodsNum = extras.getString("goodsNum");
            }
            if (extras.containsKey("isLight")) {
                this.isLight = extras.getBoolean("isLight");
            }
            if (extras.containsKey("goodsName")) {
                this.goodsName = extras.getString("goodsName");
            }
            // This screen takes the goods id under "goodsId", unlike the "gid" key of the goods
            // detail screen.
            if (extras.containsKey("goodsId")) {
                this.goodsId = extras.getLong("goodsId");
            }
            if (extras.containsKey("uid")) {
                this.uid = extras.getLong("uid");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Rereads the extras so the fields follow the newest intent.
        super.setIntent(newIntent);
        readExtras();
    }

    public static final class TrendGoodsNotesDetailActivityBuilder
            extends ActivityIntentBuilder<TrendGoodsNotesDetailActivityBuilder> {
        public TrendGoodsNotesDetailActivityBuilder(Context context) {
            super(context, TrendGoodsNotesDetailActivity_.class);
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

        public final TrendGoodsNotesDetailActivityBuilder withPicUrl(String picUrl) {
            return super.extra("picUrl", picUrl);
        }

        public final TrendGoodsNotesDetailActivityBuilder withGoodsNum(String goodsNum) {
            return super.extra("goodsNum", goodsNum);
        }

        public final TrendGoodsNotesDetailActivityBuilder withIsLight(boolean isLight) {
            return super.extra("isLight", isLight);
        }

        public final TrendGoodsNotesDetailActivityBuilder withGoodsName(String goodsName) {
            return super.extra("goodsName", goodsName);
        }

        public final TrendGoodsNotesDetailActivityBuilder withGoodsId(long goodsId) {
            return super.extra("goodsId", goodsId);
        }

        /**
         * uid is compared with the current user's id to decide whether the action buttons show.
         */
        public final TrendGoodsNotesDetailActivityBuilder withUid(long uid) {
            return super.extra("uid", uid);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
