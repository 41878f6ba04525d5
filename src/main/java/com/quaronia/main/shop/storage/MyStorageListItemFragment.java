/*
 * Shows one tab of the user's storage list as a pull-to-refresh list loaded page by page. loadData
 * requests the page at pageCursor for the tab's type; successAction replaces the list for the
 * first page (empty cursor) or appends later pages, then stores the next cursor and marks the end
 * when that cursor is empty. errorAction only clears the loading state and shows a toast. tabBean
 * drives the bottom bar (apply or send tip), the send-tips dialog and the top tips, and each
 * response replaces it with the tab of the same type. A StorageListRefreshEvent reloads the list,
 * and delete removes one item locally.
 */
package com.quaronia.main.shop.storage;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.enumerable.MyStorageListData;
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity;
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity_;
import com.quaronia.main.shop.storage.sendmultiple.SendMultipleGoodsDialog;
import com.quaronia.main.shop.storage.sendmultiple.views.CenterTipsWithCheckBoxDialog_;
import com.quaronia.main.shop.views.SimpleNoResultView_;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DisplayUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import unnamed.StorageApi;
import unnamed.StorageListRefreshEvent;
import unnamed.TakePhotoHelpRepository;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.router.Router;
import org.greenrobot.eventbus.EventBus;

public class MyStorageListItemFragment extends PullToRefreshRecyclerFragment<MyStorageListItemAdapter> {
  protected MyStorageListData.TabBean tabBean;
  protected LinearLayout storageApplyLayout;
  protected TextView bottomTipText;
  protected View bottomDivider;
  protected ImageView arrowIcon;
  TextView topTipsOrderText;
  NiceEmojiTextView topTipsContentText;
  RelativeLayout orderSfLayout;
  private boolean showSendTip;
  private String pageCursor;
  private boolean loading;
  private boolean reachedEnd;
  private Consumer<MyStorageListData> successAction = data -> {
    try {
      hideEmptyView();
      if (TextUtils.isEmpty(pageCursor)) {
        if (data.list == null || data.list.isEmpty()) {
          adapter.clear();
        } else {
          ((MyStorageListItemAdapter) adapter).update(data.list);
        }
      } else if (data.list != null && !data.list.isEmpty()) {
        ((MyStorageListItemAdapter) adapter).append(data.list);
      }

      // The empty view is shown only for a first page that leaves no items; an empty later page
      // does not show it.
      if (TextUtils.isEmpty(pageCursor) && adapter.getItemCount() == 0) {
        showEmptyView();
      }

      pageCursor = data.nextKey;
      loading = false;
      // A null or empty nextKey ends paging, so hasMore returns false until onRefresh.
      if (TextUtils.isEmpty(pageCursor)) {
        reachedEnd = true;
      }

      refreshTopTips(data);
      setRefreshing(false);
    } catch (Exception e) {
      e.printStackTrace();
      loading = false;
      setRefreshing(false);
    }

  };
  /**
   * pageCursor is left unchanged, so the next loadData asks for the same page again.
   */
  private Consumer<Throwable> errorAction = error -> {
    try {
      loading = false;
      setRefreshing(false);
      ToastUtils.show(R.string.network_error);
    } catch (Exception e) {
      e.printStackTrace();
    }

  };

  public MyStorageListItemFragment() {
  }

  private boolean isToSendTab() {
    // False when tabBean is null; only the "tosend" type counts.
    return tabBean != null && "tosend".equals(tabBean.type);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflateLayout(R.layout.fragment_my_storage_list_item, inflater, container, savedInstanceState);
    // The check avoids a second registration when the view is recreated; the matching unregister
    // is in onDestroyView.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    // Resets the paging state so that a recreated view starts again from the first page.
    onRefresh();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Delivered on the main thread to every tab fragment whose view currently exists, since each one
   * registers itself.
   */
  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public void refershStorageListData(StorageListRefreshEvent event) {
    reload();
  }

  protected void initViews() {
    adapter = new MyStorageListItemAdapter();
    // Side and bottom padding of 16dp, no top padding.
    getListView().setPadding(DisplayUtils.dp2px(16.0F), 0, DisplayUtils.dp2px(16.0F), DisplayUtils.dp2px(16.0F));
    // An apply tip shows the bottom bar with its text.
    if (tabBean != null && tabBean.applyTip != null && !TextUtils.isEmpty(tabBean.applyTip.text)) {
      storageApplyLayout.setVisibility(View.VISIBLE);
      bottomTipText.setText(tabBean.applyTip.text);
    }

    // A send tip restyles the bar with a divider, a black arrow and text on -1, which is opaque
    // white as an ARGB int; because it runs after the apply-tip block, its text wins when both are
    // present.
    if (tabBean != null && tabBean.sendTip != null && !TextUtils.isEmpty(tabBean.sendTip.text)) {
      storageApplyLayout.setVisibility(View.VISIBLE);
      bottomDivider.setVisibility(View.VISIBLE);
      arrowIcon.setImageResource(R.drawable.live_arrow_icon_black);
      storageApplyLayout.setBackgroundColor(-1);
      bottomTipText.setText(tabBean.sendTip.text);
      bottomTipText.setTextColor(ContextCompat.getColor(getContext(), R.color.black_text_color));
      if (tabBean.sendDialogTips != null) {
        showSendTip = tabBean.sendDialogTips.needShow;
      }
    }

    // A to-send tab without a send tip hides the bar even if an apply tip made it visible above.
    if (isToSendTab() && (tabBean == null || tabBean.sendTip == null || TextUtils.isEmpty(tabBean.sendTip.text))) {
      storageApplyLayout.setVisibility(View.GONE);
      bottomDivider.setVisibility(View.GONE);
    }

  }

  /**
   * Swaps tabBean for the tab of the same type in the response, so top tips and later bottom
   * actions use fresh data; if none matches, the old tabBean stays. tabBean.type must be non-null
   * here because equals is called on it.
   */
  private void refreshTopTips(MyStorageListData data) {
    if (tabBean == null || data == null || data.tabs == null || data.tabs.isEmpty()) {
      orderSfLayout.setVisibility(View.GONE);
      return;
    }

    for (MyStorageListData.TabBean bean : data.tabs) {
      if (bean != null && tabBean.type.equals(bean.type)) {
        tabBean = bean;
        break;
      }
    }

    if (tabBean.topTips == null) {
      orderSfLayout.setVisibility(View.GONE);
      return;
    }

    MyStorageListData.TabBean.TopTips topTips = tabBean.topTips;
    orderSfLayout.setVisibility(View.VISIBLE);
    // topTips.content must be non-null when topTips is present.
    topTips.content.bindTo(topTipsContentText);
    topTipsOrderText.setText(topTips.orderText);
    // The listener captures this response's tips and is replaced on every successful load.
    orderSfLayout.setOnClickListener(v -> {
      onTopTipsClick(topTips, v);
    });
  }

  private void onTopTipsClick(MyStorageListData.TabBean.TopTips tips, View v) {
    // Tips without a URL make the click do nothing.
    if (!TextUtils.isEmpty(tips.url)) {
      Router.handleUrlWithContext(Uri.parse(tips.url), getContext());
    }

  }

  /**
   * Priority: a to-send tab opens the send flow, otherwise an apply-tip URL is routed, and with
   * neither the SKU search opens in storage-apply mode.
   */
  protected void onBottomAction() {
    if (isToSendTab()) {
      showSendDialog();
    } else if (tabBean != null && tabBean.applyTip != null && !TextUtils.isEmpty(tabBean.applyTip.url)) {
      Router.handleUrlWithContext(Uri.parse(tabBean.applyTip.url), getContext());
    } else {
      PublishSkuSearchActivity_.intentBuilder(getContext()).setType(PublishSkuSearchActivity.Type.STORAGE_APPLY).start();
    }

  }

  private void showSendDialog() {
    // The tips dialog appears only while showSendTip is true. Its listener clears that flag
    // without opening the send dialog, so the next tap goes straight to SendMultipleGoodsDialog.
    if (showSendTip && tabBean != null && tabBean.sendDialogTips != null) {
      CenterTipsWithCheckBoxDialog_.builder().withTitle(tabBean.sendDialogTips.title).content(tabBean.sendDialogTips.content).build().setCheckBoxTip(tabBean.sendDialogTips.checkBoxTip).setListener(this::onSendConfirmed).show(getActivity().getSupportFragmentManager(), "MyStorageListItemFragment");
    } else {
      SendMultipleGoodsDialog.show(getActivity());
    }

  }

  private void onSendConfirmed(boolean confirmed) {
    // A true result records the "send_express" key in TakePhotoHelpRepository with an empty value.
    if (confirmed) {
      TakePhotoHelpRepository.put("send_express", "");
    }

    showSendTip = false;
  }

  @Override
  public void onRefresh() {
    // Only resets the paging state. Clearing loading also lets loadData start a new request while
    // an older one is still pending.
    pageCursor = "";
    loading = false;
    reachedEnd = false;
  }

  @Override
  public boolean hasMore() {
    return !reachedEnd;
  }

  @Override
  public void loadData() {
    // The flag allows one page request at a time; tabBean must be non-null because its type is
    // sent.
    if (!loading) {
      loading = true;
      addDisposable(StorageApi.getStorageList(pageCursor, tabBean.type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(successAction, errorAction));
    }

  }

  @Override
  public RecyclerView.LayoutManager createLayoutManager() {
    return new LinearLayoutManager(getContext());
  }

  @Override
  public RecyclerView.ItemAnimator createItemAnimator() {
    return new DefaultItemAnimator();
  }

  @Override
  public View createEmptyView() {
    // Needs tabBean to be set, because its emptyTip is read.
    return SimpleNoResultView_.build(getContext(), tabBean.emptyTip);
  }

  /**
   * Null or a list left empty triggers a full reload. Otherwise the cursor becomes the remaining
   * item count, for example "19" when 19 items are left, and reachedEnd is left as it is.
   */
  public void delete(MyStorageListData.ListBean listBean) {
    if (listBean == null) {
      reload();
    } else {
      adapter.delete(listBean);
      if (adapter.getItemCount() == 0) {
        reload();
      } else {
        pageCursor = String.valueOf(adapter.getItemCount());
      }
    }

  }
}
