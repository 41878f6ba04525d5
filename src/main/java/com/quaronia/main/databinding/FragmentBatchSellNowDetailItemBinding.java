/*
 * Gives typed access to the views of the batch sell-now detail item layout. inflate builds the
 * view tree and passes its root to bind. bind looks up sixteen required descendants in a fixed
 * order, fails on the first absent one, and builds the binding only when all are present. Several
 * fields are typed as plain View, so callers get only the View API for those unless they cast.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.shop.batchtoolsv2.views.BatchSellNowDetailSelectSizeListView;

/**
 * Binds R.layout.fragment_batch_sell_now_detail_item for BatchSellNowDetailItemFragment.
 */
public final class FragmentBatchSellNowDetailItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the top of the inflated tree and a different object from
   * rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox agreeCheckBox;

  /**
   * Typed as View, so only View methods are available without a cast. The same holds for
   * emptyView, inputView, protocolLinkView, rootLayout and ruleContainer.
   */
  @NonNull
  public final View agreementRow;

  @NonNull
  public final View emptyView;

  @NonNull
  public final View inputView;

  /**
   * R.id.price_list_view is also used by FragmentSellNowItemV2Binding with another view type. The
   * type here holds only for views inflated from this binding's layout.
   */
  @NonNull
  public final BatchSellNowDetailSelectSizeListView priceListView;

  @NonNull
  public final View protocolLinkView;

  @NonNull
  public final TextView protocolTipText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found by findChildViewById, which never returns rootView itself. So this is always a
   * descendant, even though its name suggests a root.
   */
  @NonNull
  public final View rootLayout;

  @NonNull
  public final View ruleContainer;

  @NonNull
  public final TextView ruleTextView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView topTipsText;

  @NonNull
  public final TextView totalCountText;

  @NonNull
  public final TextView totalIncomeText;

  /**
   * Private, so an instance can only come from bind. The sixteen views must be passed in the same
   * order as this parameter list.
   */
  private FragmentBatchSellNowDetailItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agreeCheckBox, @NonNull View agreementRow, @NonNull View emptyView, @NonNull View inputView, @NonNull BatchSellNowDetailSelectSizeListView priceListView, @NonNull View protocolLinkView, @NonNull TextView protocolTipText, @NonNull RecyclerView recyclerView, @NonNull View rootLayout, @NonNull View ruleContainer, @NonNull TextView ruleTextView, @NonNull NestedScrollView scrollView, @NonNull TextView submitButton, @NonNull TextView topTipsText, @NonNull TextView totalCountText, @NonNull TextView totalIncomeText) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.agreementRow = agreementRow;
    this.emptyView = emptyView;
    this.inputView = inputView;
    this.priceListView = priceListView;
    this.protocolLinkView = protocolLinkView;
    this.protocolTipText = protocolTipText;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.ruleContainer = ruleContainer;
    this.ruleTextView = ruleTextView;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.topTipsText = topTipsText;
    this.totalCountText = totalCountText;
    this.totalIncomeText = totalIncomeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the layout_ attributes on the root element are not turned into LayoutParams.
   */
  @NonNull
  public static FragmentBatchSellNowDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatchSellNowDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the inflated view, not the parent, is the value
    // handed to bind.
    View root = inflater.inflate(R.layout.fragment_batch_sell_now_detail_item, parent, false);
    // attachToParent set to true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static FragmentBatchSellNowDetailItemBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it names the lookup that failed.
    int id;
    missingId: {
      // Checked first. If agree_check_box and total_income_text are both missing, only
      // agree_check_box is reported.
      id = R.id.agree_check_box;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.agreement_row;
      View agreementRow = ViewBindings.findChildViewById(rootView, id);
      if (agreementRow == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.input_view;
      View inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.price_list_view;
      // A view of a different class under this id throws ClassCastException at this assignment
      // rather than taking the missing-view path.
      BatchSellNowDetailSelectSizeListView priceListView = ViewBindings.findChildViewById(rootView, id);
      if (priceListView == null) {
        break missingId;
      }

      id = R.id.protocol_link_view;
      View protocolLinkView = ViewBindings.findChildViewById(rootView, id);
      if (protocolLinkView == null) {
        break missingId;
      }

      id = R.id.protocol_tip_text;
      TextView protocolTipText = ViewBindings.findChildViewById(rootView, id);
      if (protocolTipText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root_layout;
      View rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.rule_container;
      View ruleContainer = ViewBindings.findChildViewById(rootView, id);
      if (ruleContainer == null) {
        break missingId;
      }

      id = R.id.rule_text_view;
      TextView ruleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ruleTextView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.top_tips_text;
      TextView topTipsText = ViewBindings.findChildViewById(rootView, id);
      if (topTipsText == null) {
        break missingId;
      }

      id = R.id.total_count_text;
      TextView totalCountText = ViewBindings.findChildViewById(rootView, id);
      if (totalCountText == null) {
        break missingId;
      }

      id = R.id.total_income_text;
      TextView totalIncomeText = ViewBindings.findChildViewById(rootView, id);
      if (totalIncomeText == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only here, after all sixteen lookups have succeeded.
      return new FragmentBatchSellNowDetailItemBinding((LinearLayout) rootView, agreeCheckBox, agreementRow, emptyView, inputView, priceListView, protocolLinkView, protocolTipText, recyclerView, rootLayout, ruleContainer, ruleTextView, scrollView, submitButton, topTipsText, totalCountText, totalIncomeText);
    }
    // Produces a name ending in id/ plus the entry name, such as id/agree_check_box, so the
    // exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
