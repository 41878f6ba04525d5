/*
 * Shows a paged list of registration activities that grows in both directions. The initial request
 * fills the list, scrolling near the end fetches later pages, and pulling the header down fetches
 * older history entries that are added at the top. All three requests go through one presenter and
 * return to onResponseSuccess, which routes each response by its status. Two ready flags keep at
 * most one page request in flight and block paging until the first response arrives. Tapping an
 * item's button fetches its account count, then either opens the account list for a result or
 * shows a registration dialog. The dialog's success callback and several EventBus events patch the
 * matching row and the remaining-ticket label.
 */
package com.quaronia.main.shop.snkrsregister;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.shop.base.BaseResponse;
import com.quaronia.main.shop.snkrsgetmoreregistration.GetMoreRegistrationActivity_;
import com.quaronia.main.shop.snkrslotterydetails.LotteryDetailsActivity_;
import com.quaronia.main.shop.snkrslotterydetails.bean.AmountAccountResp;
import com.quaronia.main.shop.snkrslotterydetails.event.ChangeTicketNumEvent;
import com.quaronia.main.shop.snkrslotterydetails.event.ItemDataChangeEvent;
import com.quaronia.main.shop.snkrslotterydetails.event.SellTicketNumEvent;
import com.quaronia.main.shop.snkrsregister.adapter.SnkrsRegisterAdapter;
import com.quaronia.main.shop.snkrsregister.bean.SnkrsLoadMoreRequest;
import com.quaronia.main.shop.snkrsregister.bean.SnkrsRegisterListRequest;
import com.quaronia.main.shop.snkrsregister.bean.SnkrsRegisterListResponse;
import com.quaronia.main.shop.snkrsregister.views.EndlessRecyclerScrollListener2;
import com.quaronia.main.shop.snkrsregister.views.RegisterDialog;
import com.quaronia.main.shop.snkrsregister.views.RegisterDialog_;
import com.quaronia.main.shop.snkrsregister.views.pullmoreandup.AbRefreshView;
import com.quaronia.main.shop.snkrsregister.views.pullmoreandup.MySimpleRefreshHeadView;
import com.quaronia.main.shop.snkrsregister.views.pullmoreandup.PullRecyclerView;
import com.quaronia.main.shop.snkrsuserlist.SnkrsUserListActivityV2_;
import com.quaronia.main.shop.snkrsuserlist.event.ChangeAccountNumEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Constants;
import com.quaronia.main.router.Router;
import unnamed.SnkrsGuideHelper;
import unnamed.SnkrsRegisterApi;
import unnamed.SnkrsRegisterPresenter;
import unnamed.SnkrsUtils;
import unnamed.RefreshLoadListener;
import unnamed.ResponseListener;
import unnamed.PreferenceUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

/**
 *
 * 意向登记列表页
 *
 */
public class SnkrsRegisterActivity extends BaseActivity implements ResponseListener<BaseResponse>, RefreshLoadListener, AbRefreshView.AnimationEndListener, MySimpleRefreshHeadView.PullListener {
  /**
   * Request codes set on the three requests. onResponseSuccess compares the response status with
   * UP_REQUEST and DOWN_REQUEST, and handles any other status as the initial list load.
   */
  private static final int LIST_REQUEST = 100;
  private static final int UP_REQUEST = 101;
  private static final int DOWN_REQUEST = 102;

  /**
   * These view fields are assigned from the layout by SnkrsRegisterActivity_.onViewChanged before
   * initViews runs.
   */
  PullRecyclerView recyclerView;
  LinearLayout returnButton;

  NiceEmojiTextView centerTitle;

  NiceEmojiTextView rightTitle;

  LinearLayout getMoreTicketLayout;


  TextView lastTicketText;

  TextView contentText;

  LinearLayout historyFloatView;

  TextView helpText;

  TextView headTips;

  /**
   * Read from the launching intent's title extra; when it is empty, initViews shows a fixed label
   * instead.
   */
  public String title;
  private SnkrsRegisterPresenter presenter;

  private LinearLayoutManager layoutManager;
  private SnkrsRegisterAdapter adapter;
  private SnkrsLoadMoreRequest loadMoreRequest;
  private SnkrsRegisterListRequest listRequest;
  private SnkrsRegisterListRequest initialRequest;
  private MySimpleRefreshHeadView refreshHead;
  /**
   * responseReady gates loadMore and refreshReady gates upMore. Both start false, so no paging
   * request can start before the first list response. Each paging call clears both, and both are
   * set again on success or error, so the two directions never overlap.
   */
  private volatile boolean responseReady = false;
  private volatile boolean refreshReady = false;
  /**
   * Each of these is set once a response carries an empty next key and is never cleared, which
   * stops further requests in that direction.
   */
  private volatile boolean noMoreData = false;
  private volatile boolean noMoreHistory = false;
  /**
   * Id of the most recently bound list response, passed to the adapter together with the initial
   * page.
   */
  private String dataTag = "";
  private RegisterDialog registerDialog;
  /**
   * Remaining ticket count as text, kept in step with lastTicketText by the bottom tips, the
   * dialog callback and the ticket events.
   */
  private String ticketNum = "";
  /**
   * Holds the latest account-count fetch so that a new button tap can cancel one still pending.
   */
  private Disposable registerSubscription;

  public void returnClick() {
    onBackPressed();
  }

  /**
   * Opens the account list; does nothing when activityRef is null or its referent is gone.
   */
  public void rightTitleClick() {
    if (activityRef != null && activityRef.get() != null) {
      Intent intent = SnkrsUserListActivityV2_.intent(activityRef.get()).get();
      activityRef.get().startActivity(intent);
    }
  }

  public void getMoreCLick() {
    if (activityRef != null && activityRef.get() != null) {
      Intent intent = GetMoreRegistrationActivity_.intent(activityRef.get()).get();
      activityRef.get().startActivity(intent);
    }
  }

  /**
   * Called by RegisterDialog on success. It refreshes the ticket label and then merges the
   * returned activity into the row at the given position.
   */
  private RegisterDialog.OnRegisterSuccessListener dialogListener = new RegisterDialog.OnRegisterSuccessListener() {
    @Override
    public void onRegisterSuccess(int status, int position, SnkrsRegisterListResponse.ActivityListBean data, String ticketNum) {

      // A negative parsed count leaves the label and ticketNum unchanged. For example, "3" shows
      // the label prefix followed by 3 and stores "3".
      int number = SnkrsUtils.toInt(ticketNum);
      String tics = "" + number;
      if (number >= 0) {
        lastTicketText.setText("剩余可用登记权：" + tics);
        SnkrsRegisterActivity.this.ticketNum = tics;
      }
      if (adapter != null) {
        if (data != null) {
          List<SnkrsRegisterListResponse.ActivityListBean> beans = adapter.getData();
          // The row is patched only when position is in range and the ids match, so a list that
          // changed in the meantime is not written at the wrong row. Empty strings and a negative
          // amount keep the row's current values.
          if (beans != null && beans.size() > position) {
            SnkrsRegisterListResponse.ActivityListBean bean = beans.get(position);
            if (bean != null) {
              String dataId = data.getId();
              String beanId = bean.getId();
              if (TextUtils.equals(dataId, beanId)) {
                if (!TextUtils.isEmpty(data.getButtonDesc())) {
                  bean.setButtonDesc(data.getButtonDesc());
                }
                if (!TextUtils.isEmpty(data.getGoodsName())) {
                  bean.setGoodsName(data.getGoodsName());
                }
                if (!TextUtils.isEmpty(data.getIsTimeout())) {
                  bean.setIsTimeout(data.getIsTimeout());
                }
                if (!TextUtils.isEmpty(data.getPrice())) {
                  bean.setPrice(data.getPrice());
                }

                if (!TextUtils.isEmpty(data.getTotalRegisterCount())) {
                  bean.setTotalRegisterCount(data.getTotalRegisterCount());
                }

                if (!TextUtils.isEmpty(data.getTitleTips())) {
                  bean.setTitleTips(data.getTitleTips());
                }

                int amount = data.getAccountAmount();
                if (amount >= 0) {
                  bean.setAccountAmount(amount);
                }

                adapter.notifyDataSetChanged();
              }
            }
          }
        }
      }
    }
  };
  /**
   * Whether the pull-down hint is still shown. It is persisted as false once the user first pulls
   * to refresh.
   */
  private boolean tipsShown = true;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setBackgroundDrawableResource(R.color.white);
    // The guard avoids registering twice, which EventBus would reject.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    // The guide shows only on the first visit: the stored value defaults to "yes" and is switched
    // to "no" right after showing it.
    String show = PreferenceUtils.getString(Constants.KEY_SNKRS_GUIDE, "yes");
    if ("yes".equals(show)) {
      SnkrsGuideHelper.show(this, "snkrs", null);
      PreferenceUtils.putString(Constants.KEY_SNKRS_GUIDE, "no");
    }
    tipsShown = PreferenceUtils.getBoolean("KEY_REGISTER_SHOWED_TIPS", true);
  }

  private static void onSubscribeError(Throwable tr) throws Exception {
  }

  /**
   * Called from SnkrsRegisterActivity_.onViewChanged after the layout is set, so view fields are
   * bound and tipsShown has already been read in onCreate.
   */
  protected void initViews() {
    try {
      // A failure while styling the status bar is printed and ignored so the list setup still
      // runs.
      setupWhiteStatusBar(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
    } catch (Throwable t) {
      t.printStackTrace();
    }
    if (tipsShown) {
      headTips.setVisibility(View.VISIBLE);
    } else {
      headTips.setVisibility(View.GONE);
    }

    centerTitle.setText(TextUtils.isEmpty(title) ? "SNKRS登记" : title);

    presenter = new SnkrsRegisterPresenter(this);
    adapter = new SnkrsRegisterAdapter();
    layoutManager = new LinearLayoutManager(this);
    recyclerView.addOnScrollListener(scrollListener);
    refreshHead = new MySimpleRefreshHeadView(this);
    refreshHead.setAnimationEndListener(this);
    refreshHead.setPullListener(this);
    // The built-in load-more is off; later pages come from scrollListener, while pull-to-refresh
    // fetches history through onRefresh.
    recyclerView.refreshHeadView(refreshHead)
            .loadMoreEnabled(false)
            .pullRefreshEnabled(true)
            .layoutManager(layoutManager)
            .refreshLoadListener(this)
            .itemAnimator((RecyclerView.ItemAnimator) null)
            .adapter(adapter);

    // On every full data change this re-runs the scroll listener with zero deltas, so its
    // end-of-list check is evaluated even without a user scroll.
    adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onChanged() {
        scrollListener.onScrolled(recyclerView, 0, 0);
      }
    });
    adapter.setOnSnkrsRegisterItemClickListemer(new SnkrsRegisterAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position, String id) {
        Intent intent = LotteryDetailsActivity_.intent(activityRef.get()).setId(id).position(position).get();
        activityRef.get().startActivity(intent);

      }
    });
    adapter.setOnSnkrsRegisterButtonClickListemer(this::requestRegister);


    // Each request keeps its own paging cursor, starting from an empty next key. loadMoreRequest
    // pages history and listRequest pages later items; initialRequest is sent once.
    loadMoreRequest = new SnkrsLoadMoreRequest();
    loadMoreRequest.setNextkey("");
    loadMoreRequest.setReqCode(UP_REQUEST);

    initialRequest = new SnkrsRegisterListRequest();
    initialRequest.setNextKey("");
    initialRequest.setReqCode(LIST_REQUEST);

    listRequest = new SnkrsRegisterListRequest();
    listRequest.setReqCode(DOWN_REQUEST);
    listRequest.setNextKey("");

    Disposable rx = presenter.sendRequest(initialRequest);
    if (rx != null) {
      addDisposable(rx);
    }

  }

  /**
   * buttonStatus is not read. The account fetch runs on the io scheduler and delivers its result
   * on the main thread.
   */
  private void requestRegister(int dataPosition, String activityId, int buttonStatus) {
    Disposable rx = this.registerSubscription;
    // Cancels a fetch still pending from an earlier tap, so only the latest tap opens a dialog.
    if (rx != null && !rx.isDisposed()) {
      rx.dispose();
    }
    this.registerSubscription = SnkrsRegisterApi.fetchAccountAmount(activityId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(amountAccountResp -> onAccountResult(activityId, dataPosition, amountAccountResp), throwable -> onSubscribeError(throwable));
    addDisposable(this.registerSubscription);
  }

  /**
   * A null response does nothing.
   */
  private void onAccountResult(String activityId, int position, AmountAccountResp rsp) throws Exception {
    if (rsp != null) {
      int accountSize = rsp.getAccountAmount();
      // With no accounts, the account list opens in mode 1 for this activity and position. Its
      // result arrives in onActivityResult under request code 100, which then shows the dialog.
      if (accountSize == 0) {
        Intent intent = SnkrsUserListActivityV2_.intent(this).withMode(1).withId(activityId).position(position).get();
        activityRef.get().startActivityForResult(intent, 100);
      } else {
        // Any open dialog is dismissed first, so only one registration dialog is showing at a
        // time.
        if (registerDialog != null && registerDialog.getDialog() != null && registerDialog.getDialog().isShowing()) {
          registerDialog.dismissAllowingStateLoss();
        }
        showRegisterDialog(activityId, position);
      }
    }
  }


  private void showRegisterDialog(String activityId, int dataPosition) {
    this.registerDialog = RegisterDialog_.builder().withId(activityId).position(dataPosition).build();
    registerDialog.setSuccessListener(dialogListener);
    registerDialog.show(getSupportFragmentManager(), this.getClass().getSimpleName());
  }

  /**
   * Fetches older history when triggered by a pull-down. It is skipped while another page request
   * is pending or after history has run out.
   */
  public void upMore() {
    if (!noMoreHistory && refreshReady) {
      refreshReady = false;
      responseReady = false;
      Disposable rx = presenter.sendRequest(loadMoreRequest);
      if (rx != null) {
        addDisposable(rx);
      }
    }
  }

  @Override
  public void onLoadMore() {
  }

  @Override
  public void onRefresh() {
    upMore();
  }

  /**
   * Fetches the next later page when the scroll listener reaches the end. It is skipped while a
   * request is pending or once noMoreData is set.
   */
  public void loadMore() {
    if (!noMoreData && responseReady) {
      responseReady = false;
      refreshReady = false;
      Disposable rx = presenter.sendRequest(listRequest);
      if (rx != null) {
        addDisposable(rx);
      }
    }

  }


  /**
   * Every non-null response is cast to SnkrsRegisterListResponse.
   */
  @Override
  public void onResponseSuccess(BaseResponse response) {
    if (response != null) {
      SnkrsRegisterListResponse listResponse = (SnkrsRegisterListResponse) response;
      if (listResponse.getStatus() == UP_REQUEST) {
        onHistoryResponse(listResponse);
      } else if (listResponse.getStatus() == DOWN_REQUEST) {
        onLoadMoreResponse(listResponse);
      } else {
        // Initial load: an empty next key already marks the list as complete, so scrolling never
        // requests a second page.
        String next = listResponse.getNextkey();
        if (TextUtils.isEmpty(next)) {
          noMoreData = true;
        }

        String topTips = listResponse.getTopTips();
        refreshHead.setContent(topTips);

        listRequest.setNextKey(next);
        SnkrsRegisterListResponse.HeadListBean headData = listResponse.getHeadList();

        List<SnkrsRegisterListResponse.ActivityListBean> listBeans = listResponse.getActivityList();
        // The head block travels as a synthetic first row with status 1. It is dropped when the
        // activity list itself is null.
        if (headData != null) {
          SnkrsRegisterListResponse.ActivityListBean bean = new SnkrsRegisterListResponse.ActivityListBean();
          bean.setHeadList(headData);
          bean.setStatus(1);
          if (listBeans != null) {
            listBeans.add(0, bean);
          }
        }
        // dataTag still holds the previous response's id here, because bindPageInfo updates it
        // only afterwards; on the first load it is empty.
        adapter.addDataAndRefersh(listBeans, dataTag);
        bindPageInfo(listResponse);
      }
    }
    // Reached even for a null response, so paging is re-enabled whatever the payload.
    responseReady = true;
    refreshReady = true;
  }

  /**
   * Appends a later page and moves listRequest's cursor. An empty key sets noMoreData so that
   * loadMore stops.
   */
  private void onLoadMoreResponse(SnkrsRegisterListResponse listResponse) {
    String next = listResponse.getNextkey();
    if (TextUtils.isEmpty(next)) {
      noMoreData = true;
    }
    listRequest.setNextKey(listResponse.getNextkey());
    adapter.moreDataAndRefersh(listResponse.getActivityList());
  }

  /**
   * With an empty next key the header is marked done and shows a fixed message; otherwise the
   * header shows the response's top tips.
   */
  private void onHistoryResponse(SnkrsRegisterListResponse listResponse) {
    String next = listResponse.getNextkey();
    if (TextUtils.isEmpty(next)) {
      noMoreHistory = true;
      recyclerView.setRefershDone(true);
      refreshHead.setContenttext("没有更多历史抽签了~");
    } else {
      String topTips = listResponse.getTopTips();
      refreshHead.setContenttext(topTips);
    }
    List<SnkrsRegisterListResponse.ActivityListBean> list = listResponse.getActivityList();
    recyclerView.refreshComplete(true, list);
    // The cursor is stored even when empty, but noMoreHistory by then keeps upMore from sending
    // again.
    loadMoreRequest.setNextkey(next);
  }

  /**
   * Fills the help button, bottom ticket texts and account count from the initial response.
   */
  private void bindPageInfo(SnkrsRegisterListResponse listResponse) {
    SnkrsRegisterListResponse.BottomTipsBean bean = listResponse.getBottomTips();
    SnkrsRegisterListResponse.HelpTipsBean helpData = listResponse.getHelpTips();

    // The help view is shown only for a non-empty url and hidden only when help tips are absent. A
    // present block with an empty url leaves the visibility as it was.
    if (helpData != null) {
      String url = helpData.getUrl();
      String helpT = helpData.getText();
      if (!TextUtils.isEmpty(url)) {
        historyFloatView.setVisibility(View.VISIBLE);
        historyFloatView.setOnClickListener(v -> onHelpClick(url, v));
      }
      if (!TextUtils.isEmpty(helpT)) {
        helpText.setText(helpT);
      }
    } else {
      historyFloatView.setVisibility(View.GONE);
    }

    // Empty title or content leaves the current label text in place.
    String content = "";
    String title = "";
    if (bean != null) {
      content = bean.getContent();
      title = bean.getTitle();
      ticketNum = bean.getAmount();
    }

    dataTag = listResponse.getId();
    listResponse.getStatus();
    rightTitle.setText("我的账号(" + listResponse.getAccount() + ")");

    if (!TextUtils.isEmpty(title)) {
      lastTicketText.setText(title);
    }
    if (!TextUtils.isEmpty(content)) {
      contentText.setText(content);
    }
  }

  /**
   * The help url is converted by SnkrsUtils.toScheme and opened through Router from the current
   * activity.
   */
  private void onHelpClick(String url, View view) {
    Router.openUrl(SnkrsUtils.toScheme(url), this.activityRef.get());
  }

  /**
   * Re-enables both paging directions and ends the header refresh with a failure and no data.
   */
  @Override
  public void onResponseError(Throwable throwable) {
    responseReady = true;
    refreshReady = true;
    recyclerView.refreshComplete(false, null);
  }

  /**
   * Its only action is to turn the end-of-list callback into loadMore, which applies the ready and
   * no-more-data checks.
   */
  protected EndlessRecyclerScrollListener2 scrollListener = new EndlessRecyclerScrollListener2() {

    @Override
    public void onLoadMore(int currentPage, int visibleItemCount) {
      SnkrsRegisterActivity.this.loadMore();
    }

    @Override
    public void onLastItemVisibilityChanged(boolean isCalled) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onFirstVisibleItemChanged(int dampedY) {

    }
  };

  /**
   * Does nothing for n of 0 or less. It jumps to item n, then aligns it to the top of the
   * recycler's own layout manager; the manager argument is only checked for null.
   */
  public void moveToPosition(LinearLayoutManager manager, int n) {
    if (this.recyclerView != null
            && manager != null && n > 0) {
      this.recyclerView.scrollToPosition(n);
      LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
      if (mLayoutManager != null) {
        mLayoutManager.scrollToPositionWithOffset(n, 0);
      }
    }
  }

  /**
   * Unregisters from EventBus so events stop reaching a destroyed activity.
   */
  @Override
  public void onDestroy() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onDestroy();
  }

  /**
   * Updates the account count shown in the right title.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(final ChangeAccountNumEvent event) {
    if (rightTitle != null && event != null) {
      rightTitle.setText("我的账号(" + event.getAccountNum() + ")");
    }
  }

  /**
   * 更新剩余登记权数量
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(final SellTicketNumEvent event) {
    // A negative parsed value is shown and stored as 0; for example, "5" gives 5 and "-1" gives 0.
    if (event != null) {
      String data = event.getNumber();
      int number = SnkrsUtils.toInt(data);
      String tics = "" + number;
      if (number >= 0) {
        lastTicketText.setText("剩余可用登记权：" + tics);
        ticketNum = tics;
      } else {
        lastTicketText.setText("剩余可用登记权：0");
        ticketNum = "0";
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(final ChangeTicketNumEvent event) {
    if (event != null) {
      // The count is taken as-is with no clamping, unlike the string-based event.
      int number = event.getTicketNum();
      String tics = "" + number;
      lastTicketText.setText("剩余可用登记权：" + tics);
      ticketNum = tics;
    }
  }

  /**
   * Merges an updated activity into the list, using the event's quantity as the row position. The
   * same rules apply as in dialogListener: the ids must match, and empty or negative values are
   * skipped.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(final ItemDataChangeEvent event) {
    if (event != null && event.getActivity() != null) {
      SnkrsRegisterListResponse.ActivityListBean data = event.getActivity();
      int position = event.getQuantity();
      if (adapter != null) {
        if (data != null) {
          List<SnkrsRegisterListResponse.ActivityListBean> beans = adapter.getData();
          if (beans != null && beans.size() > position) {
            SnkrsRegisterListResponse.ActivityListBean bean = beans.get(position);
            if (bean != null) {
              String dataId = data.getId();
              String beanId = bean.getId();
              if (TextUtils.equals(dataId, beanId)) {
                if (!TextUtils.isEmpty(data.getButtonDesc())) {
                  bean.setButtonDesc(data.getButtonDesc());
                }
                if (!TextUtils.isEmpty(data.getGoodsName())) {
                  bean.setGoodsName(data.getGoodsName());
                }
                if (!TextUtils.isEmpty(data.getIsTimeout())) {
                  bean.setIsTimeout(data.getIsTimeout());
                }
                if (!TextUtils.isEmpty(data.getPrice())) {
                  bean.setPrice(data.getPrice());
                }

                if (!TextUtils.isEmpty(data.getTotalRegisterCount())) {
                  bean.setTotalRegisterCount(data.getTotalRegisterCount());
                }

                if (!TextUtils.isEmpty(data.getTitleTips())) {
                  bean.setTitleTips(data.getTitleTips());
                }

                int amount = data.getAccountAmount();
                if (amount >= 0) {
                  bean.setAccountAmount(amount);
                }

                adapter.notifyDataSetChanged();
              }
            }
          }
        }
      }
    }
  }

  @Override
  public void animationEnd(List<SnkrsRegisterListResponse.ActivityListBean> list) {
    adapter.upDataAndRefersh(list);
    if (list != null && list.size() > 0) {
      recyclerView.smoothScrollBy(0, -600, new DecelerateInterpolator());
    }
  }

  @Override
  public void onPull(float scrollY) {
    if (tipsShown && headTips != null) {
      float alpha = .0f + (200 - scrollY) / 200;
      if (alpha <= 0) {
        alpha = 0;
      }
      headTips.setAlpha(alpha);
    }
  }

  @Override
  public void onPullRefershing() {
    if (tipsShown) {
      tipsShown = false;
      headTips.setVisibility(View.GONE);
      PreferenceUtils.putBoolean("KEY_REGISTER_SHOWED_TIPS", false);
    }
  }

  @Override
  public void onPullRelease(int scrollY) {
    if (tipsShown) {
      float alpha = (200.0f - scrollY) / 200.0f;
      if (headTips != null) {
        headTips.setAlpha(alpha);
      }
    }
  }
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (data != null) {
      if (requestCode == 100) {
        String id = data.getStringExtra("id");
        int position = data.getIntExtra("position", 0);
        if (registerDialog != null && registerDialog.getDialog() != null && registerDialog.getDialog().isShowing()) {
          registerDialog.dismissAllowingStateLoss();
        }
        if (!TextUtils.isEmpty(id) &&  position >= 0) {
          showRegisterDialog(id, position);
        }
      }
    }
  }
}
