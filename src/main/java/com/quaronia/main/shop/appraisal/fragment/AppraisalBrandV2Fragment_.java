/*
 * Adds argument and view wiring to AppraisalBrandV2Fragment. onCreate swaps in this fragment's
 * OnViewChangedNotifier around init_, so the registration there attaches to this fragment. It also
 * copies the category and checkNeedPay arguments into their fields before super.onCreate. After
 * the view is created, onViewChanged looks up each view from contentView_ and then calls
 * initViews. The builder writes arguments under the same keys that injectFragmentArguments_ reads.
 */
package com.quaronia.main.shop.appraisal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.shop.appraisal.views.LetterIndexView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppraisalBrandV2Fragment_ extends AppraisalBrandV2Fragment
  implements HasViews, OnViewChangedListener
{
  /**
   * These key values must match those used in injectFragmentArguments_ and by the builder setters,
   * or arguments are silently dropped.
   */
  public static final String CATEGORY_ARG = "categoryKey";
  public static final String CHECKNEEDPAY_ARG = "checkNeedPayKey";
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public static AppraisalBrandV2Builder builder()
  {
    return new AppraisalBrandV2Builder();
  }

  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
  }

  private void injectFragmentArguments_()
  {
    Bundle args = getArguments();
    if (args != null) {
      // A missing key leaves the field at its current value, null for a fresh instance.
      if (args.containsKey("categoryKey"))
        this.category = args.getString("categoryKey");

      if (args.containsKey("checkNeedPayKey"))
        this.checkNeedPay = args.getString("checkNeedPayKey");
    }
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.letterIndexView = ((LetterIndexView)hasViews.internalFindViewById(R.id.letter_view));
    this.tvTouchLetter = ((TextView)hasViews.internalFindViewById(R.id.tv_touch_letter));
    this.ivTouchImg = ((ImageView)hasViews.internalFindViewById(R.id.iv_touch_img));
    this.rlTouchLetter = ((RelativeLayout)hasViews.internalFindViewById(R.id.rl_touch_letter));
    this.ivSearch = ((ImageView)hasViews.internalFindViewById(R.id.iv_search));
    this.tvSearchTips = ((TextView)hasViews.internalFindViewById(R.id.tv_search_tips));
    this.llSearch = ((LinearLayout)hasViews.internalFindViewById(R.id.ll_search));
    this.rvBrand = ((RecyclerView)hasViews.internalFindViewById(R.id.rv_brand));
    this.tvSuspensionTitle = ((TextView)hasViews.internalFindViewById(R.id.tv_suspension_title));
    // initViews runs only after every view field is set, since its setup reads them directly.
    initViews();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The previous notifier is restored after super.onCreate, so registrations made elsewhere go
    // to their own notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // If the superclass supplies no view, the fragment's own layout is inflated without attaching
    // it to the container.
    if (this.contentView_ == null)
      this.contentView_ = inflater.inflate(R.layout.fragment_appraisal_brand_v2, container, false);

    return this.contentView_;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Before onCreateView has stored a view, every lookup gives null.
    if (this.contentView_ == null) {
      return null;
    }
    return this.contentView_.findViewById(id);
  }

  public static class AppraisalBrandV2Builder extends FragmentBuilder<AppraisalBrandV2Builder, AppraisalBrandV2Fragment>
  {
    @Override
    public AppraisalBrandV2Fragment build()
    {
      AppraisalBrandV2Fragment_ fragment_ = new AppraisalBrandV2Fragment_();
      // Arguments collected by the setters become the fragment's arguments, and
      // injectFragmentArguments_ reads them back during onCreate.
      fragment_.setArguments(this.args);
      return fragment_;
    }

    public AppraisalBrandV2Builder setCategory(String category)
    {
      this.args.putString("categoryKey", category);
      return this;
    }

    public AppraisalBrandV2Builder setCheckNeedPay(String checkNeedPay)
    {
      this.args.putString("checkNeedPayKey", checkNeedPay);
      return this;
    }
  }
}
