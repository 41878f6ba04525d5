/*
 * Subclass that wires the AndroidAnnotations on AppraisalPostDetailActivity: it reads the
 * examineIdList extra, binds the annotated views and then calls initView. onCreate installs this
 * instance's notifier around super.onCreate so the view listener registers with it. It then calls
 * setContentView, whose overrides fire notifyViewChanged and so run onViewChanged. The nested
 * builder creates the launch intent and carries the id list extra.
 */
package com.quaronia.main.shop.appraiser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.ui.ScrollableViewPager;

import java.util.ArrayList;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class AppraisalPostDetailActivity_ extends AppraisalPostDetailActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Must match the literal key that loadExtras reads.
   */
  public static final String EXAMINE_ID_LIST_EXTRA = "examineIdList";

  private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

  public static AppraisalPostDetailActivity_.AppraisalPostDetailActivityBuilder intentBuilder(
      Context context) {
    return new AppraisalPostDetailActivity_.AppraisalPostDetailActivityBuilder(context);
  }

  public static AppraisalPostDetailActivity_.AppraisalPostDetailActivityBuilder intentBuilder(
      Fragment fragment) {
    return new AppraisalPostDetailActivity_.AppraisalPostDetailActivityBuilder(fragment);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onCreate(Bundle bundle) {
    // injectState's registerOnViewChangedListener attaches to holder while holder is the current
    // notifier. The previous notifier is restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
    injectState(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout here triggers holder.notifyViewChanged, which runs onViewChanged and then
    // initView. The extras were loaded earlier in injectState, so setupPager already sees
    // examineIdList.
    setContentView(R.layout.activity_appraisal_post_detail);
  }

  /**
   * Every setContentView overload notifies the holder, so any later call rebinds the views and
   * runs initView again.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    holder.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams lp) {
    super.setContentView(view, lp);
    holder.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    holder.notifyViewChanged(this);
  }

  private void injectState(Bundle bundle) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadExtras();
  }

  private void loadExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      // examineIdList is overwritten only when the key is present; otherwise it keeps its previous
      // value.
      if (extras_.containsKey("examineIdList")) {
        examineIdList = extras_.getStringArrayList("examineIdList");
      }
    }
  }

  @Override
  public void onViewChanged(HasViews viewFinder) {
    tvConfirmFake = (TextView) viewFinder.internalFindViewById(R.id.tv_confirm_fake);
    tvConfirmReal = (TextView) viewFinder.internalFindViewById(R.id.tv_confirm_real);
    llBottomBtn = (LinearLayout) viewFinder.internalFindViewById(R.id.ll_bottom_btn);
    tvFillPicBtn = (TextView) viewFinder.internalFindViewById(R.id.tv_fill_pic_btn);
    tvCanNotAppraisalBtn = (TextView) viewFinder.internalFindViewById(R.id.tv_can_not_appraisal_btn);
    llFloatMenu = (LinearLayout) viewFinder.internalFindViewById(R.id.ll_float_menu);
    vpPostDetail = (ScrollableViewPager) viewFinder.internalFindViewById(R.id.vp_post_detail);
    // initView runs only after every view field has been assigned, because its steps read those
    // fields.
    initView();
  }

  @Override
  public void setIntent(Intent newIntent) {
    // A new intent reloads examineIdList but does not rebuild the pager, since setupPager runs
    // only from initView.
    super.setIntent(newIntent);
    loadExtras();
  }

  public static class AppraisalPostDetailActivityBuilder extends ActivityIntentBuilder<AppraisalPostDetailActivity_.AppraisalPostDetailActivityBuilder> {

    private Fragment fragment;

    public AppraisalPostDetailActivityBuilder(Context context) {
      super(context, AppraisalPostDetailActivity_.class);
    }

    public AppraisalPostDetailActivityBuilder(Fragment fragment) {
      super(fragment.getActivity(), AppraisalPostDetailActivity_.class);
      this.fragment = fragment;
    }

    public AppraisalPostDetailActivity_.AppraisalPostDetailActivityBuilder withExamineIdList(
        ArrayList<String> elements) {
      return super.extra(EXAMINE_ID_LIST_EXTRA, elements);
    }

    /**
     * A fragment launches for its own result. Otherwise an Activity context uses ActivityCompat
     * with lastOptions, and any other context calls plain startActivity, so no result comes back.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(
              (Activity) context, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }
  }
}
