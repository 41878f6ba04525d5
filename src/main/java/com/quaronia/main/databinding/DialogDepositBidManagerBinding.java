/*
 * Gives typed access to the twenty-five required views of the dialog_deposit_bid_manager layout.
 * These mix plain text views and an edit field with a RecyclerView, a ViewPager, an AppBarLayout
 * and two app-specific views. The inflate overloads build the tree and hand it to bind, which
 * resolves each id in turn and aborts on the first that is absent. Otherwise bind passes every
 * view to the private constructor. All fields are final, so binding a new tree means calling bind
 * or inflate again rather than updating an instance.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.batchtools.views.OperationalNumView;
import com.quaronia.main.views.SegmentControllerWithRedDotView;

/**
 * Binds R.layout.dialog_deposit_bid_manager for ShelfManagerDialog.
 */
public final class DialogDepositBidManagerBinding implements ViewBinding {
  /**
   * Private because callers go through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView btnIgnore;

  @NonNull
  public final TextView btnToOpen;

  /**
   * Typed only as View, so any widget with this id satisfies bind, and callers get no
   * widget-specific API through this field.
   */
  @NonNull
  public final View clearButton;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final RemoteDraweeView goodsImage;

  /**
   * Nothing here sets an adapter or layout manager; the binding only locates the list.
   */
  @NonNull
  public final RecyclerView itemListView;

  @NonNull
  public final LinearLayout llOpenPush;

  @NonNull
  public final TextView minPriceTitleText;

  @NonNull
  public final TextView minPriceValueText;

  @NonNull
  public final TextView modifyPriceTipText;

  @NonNull
  public final OperationalNumView numView;

  @NonNull
  public final TextView offerTitleText;

  @NonNull
  public final TextView offerValueText;

  /**
   * The only EditText among the bound views. bind checks that it exists, not its input type or
   * contents.
   */
  @NonNull
  public final EditText priceEdit;

  @NonNull
  public final TextView priceHintText;

  @NonNull
  public final TextView ruleText;

  @NonNull
  public final TextView saleTipText;

  @NonNull
  public final TextView sizeTitleText;

  @NonNull
  public final TextView sizeValueText;

  @NonNull
  public final SegmentControllerWithRedDotView tabLayout;

  @NonNull
  public final TextView totalPriceText;

  @NonNull
  public final TextView tvFinishOnShelf;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes the root, then the children in the same alphabetical order bind looks them up. Since
   * many parameters are TextView, a misordered call in bind would compile and cross-wire fields
   * without any error.
   */
  private DialogDepositBidManagerBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agreeCheckBox, @NonNull AppBarLayout appBarLayout, @NonNull TextView btnIgnore, @NonNull TextView btnToOpen, @NonNull View clearButton, @NonNull TextView currencyText, @NonNull RemoteDraweeView goodsImage, @NonNull RecyclerView itemListView, @NonNull LinearLayout llOpenPush, @NonNull TextView minPriceTitleText, @NonNull TextView minPriceValueText, @NonNull TextView modifyPriceTipText, @NonNull OperationalNumView numView, @NonNull TextView offerTitleText, @NonNull TextView offerValueText, @NonNull EditText priceEdit, @NonNull TextView priceHintText, @NonNull TextView ruleText, @NonNull TextView saleTipText, @NonNull TextView sizeTitleText, @NonNull TextView sizeValueText, @NonNull SegmentControllerWithRedDotView tabLayout, @NonNull TextView totalPriceText, @NonNull TextView tvFinishOnShelf, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.appBarLayout = appBarLayout;
    this.btnIgnore = btnIgnore;
    this.btnToOpen = btnToOpen;
    this.clearButton = clearButton;
    this.currencyText = currencyText;
    this.goodsImage = goodsImage;
    this.itemListView = itemListView;
    this.llOpenPush = llOpenPush;
    this.minPriceTitleText = minPriceTitleText;
    this.minPriceValueText = minPriceValueText;
    this.modifyPriceTipText = modifyPriceTipText;
    this.numView = numView;
    this.offerTitleText = offerTitleText;
    this.offerValueText = offerValueText;
    this.priceEdit = priceEdit;
    this.priceHintText = priceHintText;
    this.ruleText = ruleText;
    this.saleTipText = saleTipText;
    this.sizeTitleText = sizeTitleText;
    this.sizeValueText = sizeValueText;
    this.tabLayout = tabLayout;
    this.totalPriceText = totalPriceText;
    this.tvFinishOnShelf = tvFinishOnShelf;
    this.viewPager = viewPager;
  }

  /**
   * Returns the LinearLayout type rather than View, so callers needing layout-specific calls skip
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDepositBidManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDepositBidManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs with attach set to false, so the inflater returns the layout root
    // itself rather than the parent; that root is what bind needs.
    View root = inflater.inflate(R.layout.dialog_deposit_bid_manager, parent, false);
    // attachToParent true needs a non-null parent for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static DialogDepositBidManagerBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below assigns id first, so when the labeled block is exited early, id
    // identifies the lookup that returned null.
    missingId: {
      id = R.id.agree_check_box;
      // findChildViewById searches below rootView, and its generic result is checked against the
      // declared type on assignment. A view of another class with this id therefore fails with
      // ClassCastException rather than null.
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_ignore;
      TextView btnIgnore = ViewBindings.findChildViewById(rootView, id);
      if (btnIgnore == null) {
        break missingId;
      }

      id = R.id.btn_to_open;
      TextView btnToOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnToOpen == null) {
        break missingId;
      }

      id = R.id.clear_button;
      View clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.currency_text;
      TextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      id = R.id.goods_image;
      RemoteDraweeView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.item_list_view;
      RecyclerView itemListView = ViewBindings.findChildViewById(rootView, id);
      if (itemListView == null) {
        break missingId;
      }

      id = R.id.ll_open_push;
      LinearLayout llOpenPush = ViewBindings.findChildViewById(rootView, id);
      if (llOpenPush == null) {
        break missingId;
      }

      id = R.id.min_price_title_text;
      TextView minPriceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (minPriceTitleText == null) {
        break missingId;
      }

      id = R.id.min_price_value_text;
      TextView minPriceValueText = ViewBindings.findChildViewById(rootView, id);
      if (minPriceValueText == null) {
        break missingId;
      }

      id = R.id.modify_price_tip_text;
      TextView modifyPriceTipText = ViewBindings.findChildViewById(rootView, id);
      if (modifyPriceTipText == null) {
        break missingId;
      }

      id = R.id.num_view;
      // The same type rule holds for app-specific classes: the view with R.id.num_view must be an
      // OperationalNumView or a subclass.
      OperationalNumView numView = ViewBindings.findChildViewById(rootView, id);
      if (numView == null) {
        break missingId;
      }

      id = R.id.offer_title_text;
      TextView offerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (offerTitleText == null) {
        break missingId;
      }

      id = R.id.offer_value_text;
      TextView offerValueText = ViewBindings.findChildViewById(rootView, id);
      if (offerValueText == null) {
        break missingId;
      }

      id = R.id.price_edit;
      EditText priceEdit = ViewBindings.findChildViewById(rootView, id);
      if (priceEdit == null) {
        break missingId;
      }

      id = R.id.price_hint_text;
      TextView priceHintText = ViewBindings.findChildViewById(rootView, id);
      if (priceHintText == null) {
        break missingId;
      }

      id = R.id.rule_text;
      TextView ruleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      id = R.id.sale_tip_text;
      TextView saleTipText = ViewBindings.findChildViewById(rootView, id);
      if (saleTipText == null) {
        break missingId;
      }

      id = R.id.size_title_text;
      TextView sizeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (sizeTitleText == null) {
        break missingId;
      }

      id = R.id.size_value_text;
      TextView sizeValueText = ViewBindings.findChildViewById(rootView, id);
      if (sizeValueText == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The tab control and the ViewPager further down are bound separately; bind does not connect
      // them to each other.
      SegmentControllerWithRedDotView tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.total_price_text;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      id = R.id.tv_finish_on_shelf;
      TextView tvFinishOnShelf = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishOnShelf == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Last of the 25 checks. If only view_pager is absent, the 24 earlier lookups all succeed
      // and the method still throws, naming view_pager.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only with every local non-null, which is what lets all 25 fields carry @NonNull.
      return new DialogDepositBidManagerBinding((LinearLayout) rootView, agreeCheckBox, appBarLayout, btnIgnore, btnToOpen, clearButton, currencyText, goodsImage, itemListView, llOpenPush, minPriceTitleText, minPriceValueText, modifyPriceTipText, numView, offerTitleText, offerValueText, priceEdit, priceHintText, ruleText, saleTipText, sizeTitleText, sizeValueText, tabLayout, totalPriceText, tvFinishOnShelf, viewPager);
    }
    // Runs only after an early exit. The id's resource name, such as one ending in id/price_edit,
    // is appended to the message so the missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
