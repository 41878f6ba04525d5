/*
 * Extends SkuRecordActivity with view binding and intent-extra handling through the
 * AndroidAnnotations API. onCreate installs this class's notifier, registers the activity as a
 * listener and reads four string extras before the parent onCreate runs, then sets the layout.
 * Each setContentView overload fires the notifier, and onViewChanged then looks up the cover,
 * filter, indicator and pager views, wires the filter click and calls initViews. IntentBuilder
 * writes the same extra keys into an Intent and starts the activity from a Context or a support
 * Fragment, while setIntent re-reads the extras so the fields follow a new Intent.
 */
package com.quaronia.main.shop.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.IndicatorLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class SkuRecordActivity_
    extends SkuRecordActivity
    implements HasViews, OnViewChangedListener {

  /**
   * These extra keys are shared by readIntentExtras and IntentBuilder's setters; if one string
   * changes in only one place, that value is no longer handed from the builder to the activity.
   */
  public final static String GOODS_ID_EXTRA = "goodsId";
  public final static String GOODS_NAME_EXTRA = "goodsName";
  public final static String INIT_SIZE_ID_EXTRA = "initSizeId";
  public final static String INIT_STOCK_ID_EXTRA = "initStockId";
  /**
   * Holds this activity as a view-change listener once init_ has registered it; the setContentView
   * overrides fire it.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping in this instance's notifier makes the registration inside init_ land on injector;
    // the previous notifier is put back after the parent onCreate, so later registrations go to it
    // again.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
    // Extras are read before super.onCreate, so goodsId and the other fields are already filled
    // when the parent's onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after the old notifier is restored, yet binding still happens, because the
    // overridden setContentView calls injector directly; that triggers onViewChanged and thus
    // initViews.
    setContentView(R.layout.activity_sku_record);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Lets the notifier resolve views by id through the activity's own findViewById; the unchecked
    // cast means a wrong view type only surfaces at the caller's cast.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each overload notifies only after the content is in place, so onViewChanged runs once per
    // setContentView call and rebinds all four views.
    injector.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injector.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injector.notifyViewChanged(((HasViews) this));
  }

  /**
   * Entry point for launching this screen, e.g. SkuRecordActivity_.intent(ctx).setGoodsId(id)
   * followed by startForResult(code).
   */
  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context);
  }

  /**
   * With the fragment variant, startForResult launches through that fragment so the result is
   * returned to it.
   */
  public static IntentBuilder intent(Fragment supportFragment) {
    return new IntentBuilder(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Fields are filled from whatever the current layout holds; an id it lacks leaves the field
    // null, and only the click wiring below checks for that.
    sdvCover = ((SquareDraweeView) hasViews.internalFindViewById(R.id.sdv_cover));
    tvFilter = ((TextView) hasViews.internalFindViewById(R.id.tv_filter));
    indicatorLayout = ((IndicatorLayout) hasViews.internalFindViewById(R.id.indicator_layout));
    viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.view_pager));
    if (tvFilter!= null) {
        tvFilter.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            // The click is forwarded to onFilterClick, which this class inherits from
            // SkuRecordActivity.
            SkuRecordActivity_.this.onFilterClick();
          }

        });
    }
    // initViews runs only after all four view fields are assigned, and again on each content
    // change.
    initViews();
  }

  private void readIntentExtras() {
    // Only keys that are present overwrite a field, so a missing extra keeps the field's current
    // value; with no extras bundle at all nothing changes.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(GOODS_ID_EXTRA)) {
        goodsId = extras_.getString(GOODS_ID_EXTRA);
      }
      if (extras_.containsKey(GOODS_NAME_EXTRA)) {
        goodsName = extras_.getString(GOODS_NAME_EXTRA);
      }
      if (extras_.containsKey(INIT_SIZE_ID_EXTRA)) {
        initSizeId = extras_.getString(INIT_SIZE_ID_EXTRA);
      }
      if (extras_.containsKey(INIT_STOCK_ID_EXTRA)) {
        initStockId = extras_.getString(INIT_STOCK_ID_EXTRA);
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reading here lets a later setIntent update goodsId and the others; keys absent from the
    // new Intent leave the old values in place.
    readIntentExtras();
  }

  public static class IntentBuilder
      extends ActivityIntentBuilder<IntentBuilder> {

    /**
     * Non-null only when built from a Fragment; startForResult uses it to pick the launcher.
     */
    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, SkuRecordActivity_.class);
    }

    public IntentBuilder(Fragment fragment) {
      // The fragment must be attached at this point, because its activity serves as the builder's
      // context.
      super(fragment.getActivity(), SkuRecordActivity_.class);
      this.fragment = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Picks a launcher: the fragment when there is one; otherwise an Activity context, which
      // gets the request code and stored options; otherwise plain startActivity, where requestCode
      // is not used.
      if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public IntentBuilder setGoodsId(String goodsId) {
      // Each setter stores one string extra under its matching key and returns the builder so
      // calls can be chained.
      return super.extra(GOODS_ID_EXTRA, goodsId);
    }

    public IntentBuilder setGoodsName(String goodsName) {
      return super.extra(GOODS_NAME_EXTRA, goodsName);
    }

    public IntentBuilder setInitSizeId(String initSizeId) {
      return super.extra(INIT_SIZE_ID_EXTRA, initSizeId);
    }

    public IntentBuilder setInitStockId(String initStockId) {
      return super.extra(INIT_STOCK_ID_EXTRA, initStockId);
    }

  }

}
