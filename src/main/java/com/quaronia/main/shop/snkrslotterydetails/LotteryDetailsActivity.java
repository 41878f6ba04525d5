/*
 * Shows the detail screen of one lottery registration activity. init sizes the image pager and
 * asks LotteryDetailsPresenter for details keyed by activityId, and onResponseSuccess fills the
 * header state, image pager, mark tags, action button, account row, winner avatars and notice from
 * the response. The stored response and image list are reused later by click handlers, the
 * full-screen image viewer and the pay dialog. The action button depends on the button status:
 * "register" runs a countdown and an account check before registering, and "pay" opens a pay
 * dialog. EventBus is registered in onCreate and released in onDestroy, and swipe-to-refresh
 * reloads the same request.
 */
package com.quaronia.main.shop.snkrslotterydetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.helpers.events.HideMultiImgDetailViewEvent;
import com.quaronia.main.helpers.events.ShowMultiPhotoScaleChangeEvent;
import com.quaronia.main.shop.base.BaseResponse;
import com.quaronia.main.shop.detail.views.SingleDetailView;
import com.quaronia.main.shop.detail.views.SingleDetailView_;
import com.quaronia.main.shop.snkrsgotuser.SnkrsGotUserListActivity_;
import com.quaronia.main.shop.snkrslotterydetails.bean.AmountAccountResp;
import com.quaronia.main.shop.snkrslotterydetails.bean.ListBean;
import com.quaronia.main.shop.snkrslotterydetails.bean.SnkrsDetailsRequest;
import com.quaronia.main.shop.snkrslotterydetails.bean.SnkrsDetailsResponse;
import com.quaronia.main.shop.snkrslotterydetails.bean.SnkrsDetailsResponse.ActivityInfoBean;
import com.quaronia.main.shop.snkrslotterydetails.bean.SnkrsDetailsResponse.ActivityInfoBean.ButtonBean;
import com.quaronia.main.shop.snkrslotterydetails.bean.SnkrsDetailsResponse.ActivityInfoBean.ImgListBean;
import com.quaronia.main.shop.snkrslotterydetails.bean.SnkrsDetailsResponse.ActivityInfoBean.PrizeListBean;
import com.quaronia.main.shop.snkrslotterydetails.bean.SnkrsDetailsResponse.ActivityInfoBean.TopBean;
import com.quaronia.main.shop.snkrslotterydetails.bean.SnkrsDetailsResponse.PrizedAccountListBean;
import com.quaronia.main.shop.snkrslotterydetails.event.ItemDataChangeEvent;
import com.quaronia.main.shop.snkrslotterydetails.event.SellTicketNumEvent;
import com.quaronia.main.shop.snkrslotterydetails.views.PayDialog_;
import com.quaronia.main.shop.snkrslotterydetails.views.ShowRegisterAndWinDialog_;
import com.quaronia.main.shop.snkrsregister.adapter.SnkrsRegisterAdapter;
import com.quaronia.main.shop.snkrsregister.bean.SnkrsRegisterListResponse;
import com.quaronia.main.shop.snkrsregister.views.RegisterDialog;
import com.quaronia.main.shop.snkrsregister.views.RegisterDialog_;
import com.quaronia.main.shop.snkrsuserlist.SnkrsUserListActivityV2_;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.main.views.countdownview.CountdownView;
import com.quaronia.main.views.feedview.MultiImgDetailView;
import com.quaronia.ui.recyclerviewpager.RecyclerViewPager;
import com.quaronia.ui.recyclerviewpager.RecyclerViewPagerAdapter;
import com.quaronia.ui.viewpagerindicator.RecyclerViewPagerCircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quaronia.main.views.countdownview.CountdownConfig;
import unnamed.DisplayUtils;
import unnamed.LotteryDetailsPresenter;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.main.shop.base.utils.ImageHelper;
import unnamed.ParseUtils;
import unnamed.QuoteClickListener;
import unnamed.ResponseListener;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.main.share.ShareRouter;
import com.quaronia.main.share.utils.ShareHelper;
import com.quaronia.common.share.enumerable.ShareChannelType;
import unnamed.SnkrsRegisterApi;
import unnamed.TimeUtils;
import com.quaronia.main.views.ToastUtils;
import unnamed.ToastUtils2;
import com.quaronia.main.router.Router;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;

/**
 * Implements ResponseListener so the presenter built in init can hand back results, and
 * OnCountdownEndListener so the registration countdown can switch the screen to its ended state
 * without a reload.
 */
public class LotteryDetailsActivity extends TitledActivity implements ResponseListener<BaseResponse>, CountdownView.OnCountdownEndListener {

    /**
     * Pager adapter for the cover images, replaced with new URIs by adapter.update on every
     * successful load.
     */
    private Adapter adapter;
    /**
     * Created in init, so loadData and onRefreshStarted must not run before init.
     */
    private LotteryDetailsPresenter presenter;
    /**
     * Full-screen image viewer, created lazily by createDetailView the first time showBigPic runs;
     * null until then, which isDetailViewShowing and the event handlers check.
     */
    private MultiImgDetailView detailView;

    /**
     * -1 marks the status bar height as not yet read; getPositionStr fills it on first use and
     * reuses it afterwards.
     */
    private int statusBarOffset = -1;
    /**
     * Account-amount request started by the register button; kept so a new tap can dispose a
     * request that is still running before starting another.
     */
    private Disposable subscription;
    /**
     * Image list from the last response, shared by the pager update in onResponseSuccess and by
     * buildImageList for the full-screen viewer.
     */
    private List<SnkrsDetailsResponse.ActivityInfoBean.ImgListBean> imageList;
    /**
     * Built once in init with activityId; refreshes reuse the same object after resetting its id.
     */
    private SnkrsDetailsRequest detailsRequest;
    /**
     * Last register dialog shown; kept so a visible one can be dismissed before another opens.
     */
    private RegisterDialog registerDialog;
    /**
     * Tag views this class added to tagLayout, so the next load removes only those and leaves the
     * layout's own children in place.
     */
    private final List<View> markTags = new ArrayList<>();
    /**
     * Last successful response; openActivityLink reads its link URL and is a no-op while this is
     * null.
     */
    private SnkrsDetailsResponse details;
    String title;
    /**
     * When set, the next successful load clears it and opens the pay dialog once.
     */
    boolean pendingRegister;

    int activityType;

    String activityId;

    NiceEmojiTextView descText;
    LinearLayout tagLayout;
    NiceEmojiTextView nameText;
    SquareDraweeView coverView;
    NiceEmojiTextView summaryText;
    NiceEmojiTextView noticeText;
    LinearLayout prizeAvatarLayout;
    NiceEmojiTextView prizeCountText;
    LinearLayout prizeLayout;
    NiceSwipeRefreshLayout refreshLayout;
    RecyclerViewPagerCircleIndicator pageIndicator;
    RecyclerViewPager pager;
    RelativeLayout accountLayout;
    NiceEmojiTextView accountText;
    NiceEmojiTextView actionButton;
    LinearLayout statusLayout;
    NiceEmojiTextView statusDetailText;
    NiceEmojiTextView helpText;
    RelativeLayout ruleLayout;

    LinearLayout shareLayout;
    LinearLayout endedLayout;
    NiceEmojiTextView endedText;
    CountdownView countdownView;
    RelativeLayout headerLayout;
    LinearLayout registerStateLayout;
    LinearLayout unusedLayout;
    RelativeLayout countdownLayout;

    TextView tipsText;
    TextView startTimeText;
    TextView endTimeText;
    TextView unusedText;

    /**
     * Every pager page routes its click here, and the position is ignored: any page opens the same
     * activity link.
     */
    private final QuoteClickListener adapterClickListener = new QuoteClickListener() {
        @Override
        public void onClick(int position) {
            openActivityLink();
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawableResource(R.color.white);
        // The isRegistered check prevents EventBus from throwing on a second registration of the
        // same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void openGotUserList() {
        SnkrsGotUserListActivity_.intent(this).setId(activityId).start();
    }

    protected void openActivityLink() {
        // Each level is checked because the link is optional; with no details yet or an empty URL
        // the click does nothing.
        if (details != null && details.getActivityInfo() != null && !TextUtils.isEmpty(details.getActivityInfo().getLinkUrl())) {
            Router.handleUrlWithContext(Uri.parse(details.getActivityInfo().getLinkUrl()), this);
        }
    }

    /**
     * Expects the view fields, title and activityId to be assigned before it runs, because it
     * dereferences them immediately; it ends by starting the first load.
     */
    public void init() {
        // Falls back to a fixed default title when none was passed in.
        setTitle(TextUtils.isEmpty(title) ? "SNKRS抽签登记" : title);
        helpText.setText("帮助");
        refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
        refreshLayout.setOnRefreshListener(refreshListener);
        presenter = new LotteryDetailsPresenter(this);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pager.getLayoutParams();
        // 高度为屏幕宽度减去64dp
        layoutParams.height = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(64);
        pager.setLayoutParams(layoutParams);
        pager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Very small trigger offset and fling factor make a short swipe enough to move to the next
        // page.
        pager.setTriggerOffset(0.01f);
        pager.setFlingFactor(0.01f);
        pager.setMillisecondsPerInch(50);
        adapter = new Adapter(adapterClickListener);
        // The base adapter is wrapped for RecyclerViewPager before being set, and the indicator is
        // bound to the pager afterwards so it can read the wrapped adapter.
        pager.setAdapter(new RecyclerViewPagerAdapter<>(pager, adapter));
        pageIndicator.setViewPager(pager);
        detailsRequest = new SnkrsDetailsRequest();
        detailsRequest.setId(activityId);
        loadData();
    }

    /**
     * Turns the spinner on by hand because this path is not started by a swipe; the spinner is
     * turned off in onResponseSuccess or onResponseError.
     */
    public void loadData() {
        refreshLayout.setRefreshing(true);

        // The presenter may return null; only a real Disposable is registered so it is cleaned up
        // with the activity.
        Disposable disposable = presenter.loadDetails(detailsRequest);
        if (disposable != null) {
            addDisposable(disposable);
        }
    }

    /**
     * 全部刷新
     */
    protected SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            onRefreshStarted();
        }
    };

    /**
     * Swipe path: the layout already shows its spinner, so only the id is reset and the same
     * request is sent again.
     */
    public void onRefreshStarted() {
        detailsRequest.setId(activityId);
        Disposable disposable = presenter.loadDetails(detailsRequest);
        if (disposable != null) {
            addDisposable(disposable);
        }
    }

    /**
     * The response is cast to SnkrsDetailsResponse; any other BaseResponse subtype would throw
     * here. A null response skips all UI updates but still stops the spinner.
     */
    @Override
    public void onResponseSuccess(BaseResponse response) {
        if (response != null) {
            details = (SnkrsDetailsResponse) response;
            ActivityInfoBean activityInfo = details.getActivityInfo();
            PrizedAccountListBean prizedList = details.getPrizedAccountList();
            SnkrsDetailsResponse.ShareInfoBean shareInfo = details.getShareInfo();
            // activityInfo is dereferenced here without a check, so the rest of this method
            // assumes the response always carries activity info.
            ButtonBean button = activityInfo.getButton();
            TopBean top = activityInfo.getTop();
            String remainTime = activityInfo.getRegisterRemainTime();
            String buttonStatus = "";
            if (button != null) {
                buttonStatus = button.getStatus();
            }

            // The header area is updated only when both a button status and a top section exist;
            // otherwise the header views keep whatever state they had.
            if (!TextUtils.isEmpty(buttonStatus) && top != null) {
                String topColor = top.getBgColor();
                String textColor = top.getFtColor();
                String content = top.getDesc();
                String title = top.getTitle();

                String topLink = top.getLink();
                headerLayout.setBackgroundColor(ImageHelper.parseColor(topColor));
                // Status "register" (any case) means registration is open: only the countdown
                // header is visible.
                if ("register".equalsIgnoreCase(buttonStatus)) {
                    endedLayout.setVisibility(View.GONE);
                    registerStateLayout.setVisibility(View.GONE);
                    countdownLayout.setVisibility(View.VISIBLE);
                    headerLayout.setVisibility(View.VISIBLE);

                    // The remaining time arrives as seconds in a string; for example "90" becomes
                    // 90,000 ms.
                    long millisInFuture = ParseUtils.parseLong(remainTime) * 1000L;

                    CountdownConfig.Builder builder = new CountdownConfig.Builder();
                    // Day, hour and minute units are shown only when TimeUtils reports a positive
                    // count for them, so a short remaining time shows fewer units.
                    builder.setShowDay(TimeUtils.getDays(millisInFuture) > 0);
                    builder.setShowHour(TimeUtils.getHours(millisInFuture) > 0);
                    builder.setShowMinute(TimeUtils.getMinutes(millisInFuture) > 0);
                    builder.setStyle(2);
                    countdownView.applyConfig(builder.build());

                    // The listener is set before start so onEnd fires when this countdown
                    // finishes.
                    countdownView.setOnCountdownEndListener(this);
                    countdownView.start(millisInFuture);
                } else {
                    // Not registering and with share info: the header is replaced by a status band
                    // with title, description and share icons.
                    if (shareInfo != null) {
                        // Clearing the listener keeps a countdown from an earlier load from
                        // calling onEnd and overwriting this state.
                        countdownView.setOnCountdownEndListener(null);
                        registerStateLayout.setVisibility(View.VISIBLE);
                        registerStateLayout.setBackgroundColor(ImageHelper.parseColor(topColor));
                        endedLayout.setVisibility(View.GONE);
                        countdownLayout.setVisibility(View.GONE);
                        headerLayout.setVisibility(View.GONE);
                        startTimeText.setText(title);
                        startTimeText.setTextColor(ImageHelper.parseColor(textColor));
                        endTimeText.setText(content);
                        endTimeText.setTextColor(ImageHelper.parseColor(textColor));
                        addShareButtons(shareLayout, shareInfo);
                    } else {
                        countdownView.setOnCountdownEndListener(null);
                        headerLayout.setVisibility(View.VISIBLE);
                        registerStateLayout.setVisibility(View.GONE);
                        endedLayout.setVisibility(View.VISIBLE);
                        countdownLayout.setVisibility(View.GONE);
                        endedText.setText(title);
                        endedText.setTextColor(ImageHelper.parseColor(textColor));
                        // With both a link and text, the text goes into a clickable status row
                        // that opens the link, and the plain notice text is hidden.
                        if (!TextUtils.isEmpty(topLink) && !TextUtils.isEmpty(content)) {
                            noticeText.setVisibility(View.GONE);
                            statusDetailText.setText(content);
                            statusLayout.setVisibility(View.VISIBLE);
                            statusDetailText.setTextColor(ImageHelper.parseColor(textColor));
                            statusLayout.setOnClickListener(v -> onStatusClick(topLink, v));
                        } else {
                            statusLayout.setVisibility(View.GONE);
                            // Without a link, the description is shown as plain notice text, and
                            // only when it is non-empty.
                            if (TextUtils.isEmpty(content)) {
                                noticeText.setVisibility(View.GONE);
                            } else {
                                noticeText.setVisibility(View.VISIBLE);
                            }
                            noticeText.setText(content);
                            noticeText.setTextColor(ImageHelper.parseColor(textColor));
                        }
                    }
                }
            }

            //详情
            PrizeListBean prizeListBean = null;
            if (activityInfo != null) {
                // Stored in the field so buildImageList can rebuild the same images for the
                // full-screen viewer.
                imageList = activityInfo.getImgList();
                prizeListBean = activityInfo.getPrizeList();
                String ruleLink = activityInfo.getRuleH5Url();
                // The help entry is shown only when a rule page URL exists; its listener is
                // cleared otherwise so an old URL from a previous load cannot be opened.
                if (!TextUtils.isEmpty(ruleLink)) {
                    helpText.setVisibility(View.VISIBLE);
                    helpText.setOnClickListener(v -> onHelpClick(ruleLink, v));
                } else {
                    helpText.setVisibility(View.GONE);
                    helpText.setOnClickListener(null);
                }

                List<Uri> coverUris = null;
                // coverUris stays null when there is no image list and becomes empty when the list
                // is empty; both are passed to adapter.update.
                if (imageList == null) {
                    coverUris = null;
                } else {
                    coverUris = new ArrayList<>();
                    for (ImgListBean imgListBean : imageList) {
                        coverUris.add(Uri.parse(imgListBean.getImgUrl()));
                    }
                }
                // The page indicator only makes sense with two or more images, so it is hidden for
                // zero or one.
                if (coverUris != null && coverUris.size() > 1) {
                    if (pageIndicator.getVisibility() == View.GONE ||
                            pageIndicator.getVisibility() == View.INVISIBLE) {
                        pageIndicator.setVisibility(View.VISIBLE);
                    }
                } else {
                    pageIndicator.setVisibility(View.GONE);

                }

                adapter.update(coverUris);
            }

            // Removes the tags added by the previous load before adding new ones, so refreshes do
            // not stack duplicates.
            for (View oldTag : markTags) {
                tagLayout.removeView(oldTag);
            }
            markTags.clear();
            if (activityInfo.getMarkList() == null || activityInfo.getMarkList().size() <= 0) {
            } else {
                for (SnkrsRegisterListResponse.MarkItemBean markItem : activityInfo.getMarkList()) {
                    TextView tag = new TextView(this);
                    tag.getPaint().setFakeBoldText(true);
                    tag.setText(markItem.getMarkListName());
                    String color = markItem.getMarkListColor();
                    if (!TextUtils.isEmpty(color)) {
                        // Color.parseColor throws on a malformed color string; an empty string
                        // keeps the default text color.
                        tag.setTextColor(Color.parseColor(color));
                    }

                    tag.setBackground(SnkrsRegisterAdapter.getBackground(markItem));
                    tag.setTextSize(10);
                    tag.setPadding(DisplayUtils.dp2px(3), 0, DisplayUtils.dp2px(3), 0);
                    tag.setGravity(Gravity.CENTER);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            DisplayUtils.dp2px(14));
                    params.rightMargin = DisplayUtils.dp2px(6);
                    // Inserts before the layout's last existing child, so that child stays at the
                    // end after the tags; this requires tagLayout to already have at least one
                    // child.
                    tagLayout.addView(tag, tagLayout.getChildCount() - 1, params);
                    markTags.add(tag);
                }
            }
            nameText.setText(activityInfo.getGoodsName());
            descText.setText(activityInfo.getSkuNote());

            if (button != null) {
                String color = button.getFtColor();
                String backgroundColor = button.getBgColor();
                actionButton.setText(button.getTitle());
                if (!TextUtils.isEmpty(color)) {
                    actionButton.setTextColor(ImageHelper.parseColor(color));
                }
                // The cast assumes the button's background drawable is a GradientDrawable; the
                // color is changed on that drawable rather than replacing it.
                if (!TextUtils.isEmpty(backgroundColor)) {
                    ((GradientDrawable) actionButton.getBackground()).setColor(ImageHelper.parseColor(backgroundColor));
                }
                // Each load sets a new listener for the current status, so a button that changed
                // from "register" to another status loses the old behavior.
                if (!TextUtils.isEmpty(buttonStatus)
                    && "register".equalsIgnoreCase(buttonStatus)) {
                    actionButton.setOnClickListener(new SingleClickListener() {

                        @Override
                        public void onSingleClick(View clicked) {
                            // Disposes an unfinished earlier request so quick repeated taps cannot
                            // open two dialogs.
                            if (subscription != null && !subscription.isDisposed()) {
                                subscription.dispose();
                            }
                            subscription = SnkrsRegisterApi.fetchAccountAmount(activityId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe((AmountAccountResp resp) -> {
                                        if (resp != null) {
                                            // With no accounts, the user list screen opens for
                                            // result with request code 100; onActivityResult then
                                            // opens the register dialog for the id and position it
                                            // returns.
                                            if (resp.getAccountAmount() == 0) {
                                                Intent intent = SnkrsUserListActivityV2_.intent(LotteryDetailsActivity.this).withMode(1)
                                                        .withId(activityId)
                                                        .position(activityType)
                                                        .get();
                                                LotteryDetailsActivity.this.startActivityForResult(intent, 100);

                                            } else {
                                                // A register dialog still on screen is dismissed
                                                // first so only one is ever showing.
                                                if (registerDialog != null && registerDialog.getDialog() != null
                                                        && registerDialog.getDialog().isShowing()) {
                                                    registerDialog.dismissAllowingStateLoss();
                                                }
                                                showRegisterDialog(activityId, activityType);
                                            }
                                        }
                                    }, throwable -> {
                                    });
                            // The subscription is also added to the activity's disposables so it
                            // is released with the activity.
                            addDisposable(subscription);

                        }
                    });
                } else if (!TextUtils.isEmpty(buttonStatus) && "pay".equalsIgnoreCase(buttonStatus)) {
                    actionButton.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick(View clicked) {
                            showPayDialog(prizedList);
                        }
                    });
                } else {
                    // Any other status leaves the button without a click action.
                    actionButton.setOnClickListener(null);
                }
            } else {
                ((GradientDrawable) actionButton.getBackground()).setColor(ImageHelper.parseColor("#F2F2F2"));
                // With no button data the button is greyed and emptied.
                actionButton.setText("");
            }

            // Values are read outside the listener so the dialog later shows the data from this
            // response.
            SnkrsDetailsResponse.AccountInfoBean accountInfo = details.getAccountInfo();
            ArrayList accountList = accountInfo != null ? accountInfo.getList() : null;
            String accountInfoDesc = accountInfo != null ? accountInfo.getAccountInfoDesc() : null;
            String buttonTips = "";
            if (activityInfo != null) {
                buttonTips = activityInfo.getButtonTips();
            }
            // Priority: account description first, then the button tips text, otherwise neither.
            if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getAccountInfoDesc())) {
                accountLayout.setClickable(true);
                accountLayout.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View clicked) {
                        showRegisterAndWinDialog(accountList, accountInfoDesc);
                    }
                });
                tipsText.setVisibility(View.GONE);
                accountLayout.setVisibility(View.VISIBLE);
                accountText.setText(accountInfo.getAccountInfoDesc());

            } else if (!TextUtils.isEmpty(buttonTips)) {
                accountLayout.setVisibility(View.GONE);
                accountLayout.setClickable(false);
                tipsText.setVisibility(View.VISIBLE);
                tipsText.setText(buttonTips);
            } else {
                tipsText.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the account row's space in the layout.
                accountLayout.setVisibility(View.INVISIBLE);
                accountLayout.setClickable(false);
            }
            if (prizeListBean != null) {
                String prizeCount = prizeListBean.getCount();
                List<PrizeListBean.ListBean> prizeAccounts = prizeListBean.getList();
                // The prize section needs both a count and at least one winner; either missing
                // hides it.
                if (!TextUtils.isEmpty(prizeCount) && (prizeAccounts != null && prizeAccounts.size() > 0)) {
                    prizeLayout.setVisibility(View.VISIBLE);
                    prizeCountText.setText(prizeCount + "个用户中签");
                    // The "all prizes" entry appears only when its URL is non-empty; onRuleClick
                    // checks the URL again before opening it.
                    ruleLayout.setVisibility(TextUtils.isEmpty(activityInfo.getAllPrizeUrl()) ? View.GONE : View.VISIBLE);
                    ruleLayout.setOnClickListener(v -> onRuleClick(activityInfo, v));
                    addPrizeAvatars(prizeAccounts, prizeAvatarLayout);
                } else {
                    prizeLayout.setVisibility(View.GONE);
                }
            } else {
                prizeLayout.setVisibility(View.GONE);
            }

            // The field holds the cover's aspect ratio as a string, parsed to a float for the
            // square view.
            String coverUrl = details.getActivityInfo().getRegisterNoticeImgRatio();
            coverView.setAspectRatio(ParseUtils.parseFloat(coverUrl));
            coverView.setUri(ImageHelper.parseUri(activityInfo.getRegisterNoticeImg()));
            summaryText.setText(activityInfo.getRegisterNoticeContent());

            // Runs after the rest of the screen is filled, so the pay dialog uses the prized
            // account list just loaded.
            if (pendingRegister) {
                pendingRegister = false;
                showPayDialog(prizedList);
            }
        }
        // Runs for null responses too, so the spinner never stays on after a load ends.
        refreshLayout.setRefreshing(false);
    }

    private void onStatusClick(String link, View v) {
        Router.handleUrlWithContext(Uri.parse(link), this);
    }

    private void onHelpClick(String link, View v) {
        Router.handleUrlWithContext(Uri.parse(link), this);
    }

    private void onRuleClick(ActivityInfoBean activityInfo, View v) {
        if (!TextUtils.isEmpty(activityInfo.getAllPrizeUrl())) {
            Router.handleUrlWithContext(Uri.parse(activityInfo.getAllPrizeUrl()), this);
        }
    }

    /**
     * Rebuilds the share icons from scratch in a fixed order: contacts, moments, QQ, Qzone. Each
     * icon after the first present one gets a 32 dp left margin; for example, with only moments
     * and Qzone present, moments has no margin and Qzone has 32 dp. The layout is hidden when no
     * share target exists.
     */
    private void addShareButtons(LinearLayout layout, SnkrsDetailsResponse.ShareInfoBean shareInfoBean) {
        SnkrsDetailsResponse.ShareInfoBean.ShareBean qqShare = shareInfoBean.getQq();
        SnkrsDetailsResponse.ShareInfoBean.ShareBean qzoneShare = shareInfoBean.getQzone();
        SnkrsDetailsResponse.ShareInfoBean.ShareBean wechatShare = shareInfoBean.getWechatContact(); // 微信
        SnkrsDetailsResponse.ShareInfoBean.ShareBean momentsShare = shareInfoBean.getWechatMoment(); // 朋友圈
        // Clearing first keeps icons from a previous load from piling up.
        layout.removeAllViews();
        boolean hasShare = false;
        int iconSize = DisplayUtils.dp2px(24);
        int margin = DisplayUtils.dp2px(32);
        if (wechatShare != null) {//微信分享, 在列表的第一个位置
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(iconSize, iconSize);

            ImageView wechatImage = new ImageView(this);

            wechatImage.setScaleType(ImageView.ScaleType.FIT_XY);
            wechatImage.setLayoutParams(params);
            wechatImage.setBackgroundResource(R.drawable.common_share_sheet_wechat_icon);
            layout.addView(wechatImage);
            wechatImage.setOnClickListener(v -> onWechatShareClick(wechatShare, v));
            hasShare = true;
        }
        if (momentsShare != null) { // 朋友圈分享，在列表的第二个位置
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(iconSize, iconSize);
            if (hasShare) {
                layout.setVisibility(View.VISIBLE);
                params.leftMargin = margin;
            }

            ImageView momentsImage = new ImageView(this);
            momentsImage.setScaleType(ImageView.ScaleType.FIT_XY);
            momentsImage.setLayoutParams(params);
            momentsImage.setBackgroundResource(R.drawable.common_share_sheet_moments_icon);
            layout.addView(momentsImage);
            momentsImage.setOnClickListener(v -> onMomentsShareClick(momentsShare, v));
            hasShare = true;

        }
        if (qqShare != null) { // qq分享，在列表的第三个位置
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(iconSize, iconSize);

            if (hasShare) {
                layout.setVisibility(View.VISIBLE);
                params.leftMargin = margin;
            }
            ImageView qqImage = new ImageView(this);
            qqImage.setScaleType(ImageView.ScaleType.FIT_XY);
            qqImage.setLayoutParams(params);
            qqImage.setBackgroundResource(R.drawable.common_share_sheet_qq_icon);
            layout.addView(qqImage);
            qqImage.setOnClickListener(v -> onQqShareClick(qqShare, v));
            hasShare = true;
        }
        if (qzoneShare != null) { // qq空间分享，在列表的第四个位置
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(iconSize, iconSize);
            if (hasShare) {
                layout.setVisibility(View.VISIBLE);
                params.leftMargin = margin;
            }

            ImageView qzoneImage = new ImageView(this);
            qzoneImage.setLayoutParams(params);
            qzoneImage.setScaleType(ImageView.ScaleType.FIT_XY);
            qzoneImage.setBackgroundResource(R.drawable.common_share_sheet_qzone_icon);
            layout.addView(qzoneImage);
            qzoneImage.setOnClickListener(v -> onQzoneShareClick(qzoneShare, v));
            hasShare = true;
        }
        if (!hasShare)
            layout.setVisibility(View.GONE);
        else
            layout.setVisibility(View.VISIBLE);
    }

    private void onWechatShareClick(SnkrsDetailsResponse.ShareInfoBean.ShareBean shareInfoBean, View v) {
        // The code numbers 1 to 4 are mapped to share channels in goToShare; the same bean is
        // passed for both parameters.
        goToShare(shareInfoBean, shareInfoBean, 1);
    }

    private void onMomentsShareClick(SnkrsDetailsResponse.ShareInfoBean.ShareBean shareInfoBean, View v) {
        goToShare(shareInfoBean, shareInfoBean, 2);
    }

    private void onQqShareClick(SnkrsDetailsResponse.ShareInfoBean.ShareBean shareInfoBean, View v) {
        goToShare(shareInfoBean, shareInfoBean, 3);
    }

    private void onQzoneShareClick(SnkrsDetailsResponse.ShareInfoBean.ShareBean shareInfoBean, View v) {
        goToShare(shareInfoBean, shareInfoBean, 4);
    }

    /**
     * Opens the dialog listing accounts with the account description as its title.
     */
    private void showRegisterAndWinDialog(ArrayList<ListBean> accountListBean, String info) {
        ShowRegisterAndWinDialog_.builder()
                .withListData(accountListBean)
                .withTitle(info)
                .build()
                .show(getSupportFragmentManager(), "RegisterAndWin");
    }

    /**
     * 添加中签用户的头像，每行最多8个
     */
    private void addPrizeAvatars(List<PrizeListBean.ListBean> activityInfo, LinearLayout prizeAvatarLayout) {
        prizeAvatarLayout.removeAllViews();
        int imgSize = DisplayUtils.dp2px(32);
        int imgPadding = DisplayUtils.dp2px(12);
        int linePadding = DisplayUtils.dp2px(24);
        int containerSize = DisplayUtils.getScreenWidth() - linePadding * 2;
        int imgSizeTimesWidth = containerSize / (imgSize + imgPadding);
        // 一行放不下8个时按比例缩小头像和间距
        if (containerSize < imgSize * 8 + imgPadding * 7) {
            imgPadding = containerSize / 85 * 3;
            imgSize = containerSize / 85 * 8;
        }
        int corner = DisplayUtils.dp2px(4);
        if (activityInfo == null || (activityInfo != null && activityInfo.size() <= 0)) {

        } else {
            int size = activityInfo.size();
            LinearLayout thumbLine = null;
            for (int j = 0; j < size; j++) {
                // Position in the current row: 0 starts a new row, 7 ends a full row.
                int num = j % (8);
                if (num == 0) {
                    thumbLine = new LinearLayout(this);
                    thumbLine.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams layoutParams = null;
                    // With fewer than eight winners the only row is sized to its content and
                    // centered. For example, three avatars give 3 × size + 2 × gap. Fuller rows
                    // take the whole container width.
                    if (size < 8) {
                        layoutParams = new LinearLayout.LayoutParams(imgSize * size + (size - 1) * imgPadding, LinearLayout.LayoutParams.WRAP_CONTENT);
                        thumbLine.setGravity(Gravity.CENTER);
                    } else {
                        layoutParams = new LinearLayout.LayoutParams(containerSize,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                    }
                    // Every row after the first gets a top margin equal to the gap.
                    if ((j / (8)) >= 1) {
                        layoutParams.topMargin = imgPadding;
                    }
                    thumbLine.setLayoutParams(layoutParams);
                }
                // The first avatar in a row has no left margin; the others get the gap as their
                // left margin.
                if (num == 0) {
                    SquareDraweeView thumbView = createPrizeAvatar(corner,
                            new LinearLayout.LayoutParams(imgSize, imgSize),
                            activityInfo.get(j));
                    // A null winner entry yields no view and leaves a hole in the count; it is
                    // skipped.
                    if (thumbView != null && thumbLine != null)
                        thumbLine.addView(thumbView);
                } else {
                    LinearLayout.LayoutParams marginLayoutParams =
                            new LinearLayout.LayoutParams(imgSize, imgSize);
                    marginLayoutParams.leftMargin = imgPadding;
                    SquareDraweeView thumbView = createPrizeAvatar(corner, marginLayoutParams, activityInfo.get(j));
                    if (thumbView != null && thumbLine != null)
                        thumbLine.addView(thumbView);
                }
                // A row is attached when it is full or when the last winner has been placed, so a
                // partial final row is still shown.
                if (num == 7 || j == size - 1) {
                    prizeAvatarLayout.addView(thumbLine);
                }

            }
        }
    }


    /**
     * Returns null for a null entry; otherwise a rounded-corner image view, with an empty URL
     * parsed when the avatar is missing.
     */
    private SquareDraweeView createPrizeAvatar(int corner, LinearLayout.LayoutParams layoutParams, PrizeListBean.ListBean itemBean) {
        if (itemBean != null) {
            SquareDraweeView thumbView = new SquareDraweeView(this);
            thumbView.setLayoutParams(layoutParams);
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setCornersRadius((float) corner);
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources()).build();
            hierarchy.setRoundingParams(roundingParams);
            thumbView.setHierarchy(hierarchy);
            String imgUrl = "";
            if (!TextUtils.isEmpty(itemBean.getAvatar())) {
                imgUrl = itemBean.getAvatar();
            }
            thumbView.setUri(ImageHelper.parseUri(imgUrl));
            return thumbView;
        }
        return null;
    }

    @Override
    public void onResponseError(Throwable error) {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onEnd(CountdownView cv) {
        endedLayout.setVisibility(View.VISIBLE);
        countdownLayout.setVisibility(View.GONE);
        noticeText.setVisibility(View.GONE);
        endedText.setText("已结束");
        actionButton.setText("截止登记");
        actionButton.setTextColor(ImageHelper.parseColor("#FFC5C5C5"));
        ((GradientDrawable) actionButton.getBackground()).setColor(ImageHelper.parseColor("#FFF2F2F2"));
        actionButton.setOnClickListener(null);
    }

    /**
     * The viewer fills main_view and starts hidden; showBigPic makes it visible.
     */
    private void createDetailView() {
        detailView = new MultiImgDetailView(LotteryDetailsActivity.this, null);
        detailView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        detailView.setVisibility(View.GONE);
        ((ViewGroup) findViewById(R.id.main_view)).addView(detailView);
    }

    /**
     * index selects the image shown first. Exceptions from building or binding are printed and not
     * rethrown, so a failure leaves the viewer in whatever state it reached.
     */
    public void showBigPic(int index) {
        try {
            if (detailView == null) {
                createDetailView();
            }

            ArrayList<Image> pics = buildImageList();
            Show multiShow = new Show();
            multiShow.images = pics;
            detailView.setVisibility(View.VISIBLE);
            detailView.bindDetail(pics, multiShow, buildPositionList(), index, false,
                    (index1, show) -> LotteryDetailsActivity.onDetailPageChanged(index1, show));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean onDetailPageChanged(int pagePos, Show show) {
        return true;
    }

    /**
     * Every image gets ratio 1, and an empty list is returned when there is no image list.
     */
    private ArrayList<Image> buildImageList() {
        ArrayList<Image> coverUris = new ArrayList<>();
        if (imageList != null) {
            for (ImgListBean bean : imageList) {
                Image image = new Image();
                image.picUrl = bean.getImgUrl();
                image.imageRatio = 1;
                coverUris.add(image);
            }
        }
        return coverUris;
    }
    /**
     * Repeats the pager's single "x y width height" string once per adapter item, so every image
     * maps to the same on-screen rectangle; it returns null when there is no pager.
     */
    private ArrayList<String> buildPositionList() {
        if (pager != null) {
            int itemCount = pager.getAdapter().getItemCount();
            String posstr = getPositionStr(pager);
            ArrayList<String> posstrlist = new ArrayList<>();
            for (int i = 0; i < itemCount; i++) {
                posstrlist.add(posstr);
            }
            return posstrlist;
        } else {
            return null;
        }
    }

    /**
     * Builds "x y width height" from the view's window position, with y shifted up by the status
     * bar height. For example, a view at window y 300 with an 75 px status bar yields y 225.
     */
    public String getPositionStr(View v) {
        if (this.statusBarOffset == -1)
            this.statusBarOffset = DisplayUtils.getStatusBarHeight();

        int[] location = new int[2];
        v.getLocationInWindow(location);
        int x = location[0];
        int y = location[1] - statusBarOffset;
        return String.valueOf(x) + " " + String.valueOf(y) + " " +
                String.valueOf(v.getWidth()) + " " + String.valueOf(v.getHeight());
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open image viewer and only leaves the screen when none is showing.
        if (isDetailViewShowing()) {
            detailView.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    public boolean isDetailViewShowing() {
        return detailView != null && detailView.getVisibility() == View.VISIBLE;
    }


    /**
     * Only a visible viewer takes the new scale, so events arriving while it is hidden are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowMultiPhotoScaleChangeEvent event) {
        if (detailView != null && detailView.getVisibility() == View.VISIBLE) {
            detailView.scale = event.scale;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideMultiImgDetailViewEvent event) {
        if (detailView != null && detailView.getVisibility() == View.VISIBLE) {
            detailView.setVisibility(View.GONE);
        }
    }

    public void titleReutrnClick() {
        this.onBackPressed();
    }


    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches this activity after it is torn
        // down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    /**
     * Always builds a fresh dialog and keeps it in registerDialog. On success it posts an item
     * change event with the quantity and activity, then a ticket event whose count is the type and
     * whose number is imgUrl, and finally reloads the details.
     */
    private void showRegisterDialog(String activityId, int activityType) {
        registerDialog = RegisterDialog_.builder()
                .withId(activityId)
                .position(activityType)
                .build();
        registerDialog.setSuccessListener(new RegisterDialog.OnRegisterSuccessListener() {
            @Override
            public void onRegisterSuccess(int type, int quantity, SnkrsRegisterListResponse.ActivityListBean activity, String imgUrl) {
                ItemDataChangeEvent event = new ItemDataChangeEvent();
                event.setQuantity(quantity);
                event.setActivity(activity);
                EventBus.getDefault().post(event);

                SellTicketNumEvent ticketNumEvent = new SellTicketNumEvent();
                ticketNumEvent.setCount(type);
                ticketNumEvent.setNumber(imgUrl);
                EventBus.getDefault().post(ticketNumEvent);
                loadData();
            }
        });
        registerDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * Opens the pay dialog with the given prized account list, which may be null when the response
     * had none.
     */
    private void showPayDialog(PrizedAccountListBean prizedAccountListBean) {
        PayDialog_.builder()
                .withPrizedAccount(prizedAccountListBean)
                .build()
                .show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Only the second bean is read. The code 1 to 4 picks contacts, moments, QQ or Qzone, and any
     * other value keeps QQ. A missing image URL is passed as an empty URI. The share itself waits
     * for ShareHelper to prepare the image and is rebuilt with the returned URI.
     */
    public void goToShare(SnkrsDetailsResponse.ShareInfoBean.ShareBean shareInfoBean,
                          final SnkrsDetailsResponse.ShareInfoBean.ShareBean shareBean,
                          int where) {
        final String shareTitle = shareBean.getText();
        final String description = shareBean.getDescription();
        final String imageUrl = shareBean.getImage();
        final String link = shareBean.getUrl();
        final ShareRequest shareRequest = ShareRequest.builder()
                .title(shareTitle)
                .subtitle(description)
                .url(link)
                .image(Uri.parse(TextUtils.isEmpty(imageUrl) ? "" : imageUrl))
                .get();
        ShareChannelType platform = ShareChannelType.QQ;
        switch (where) {
            case 1:
                platform = ShareChannelType.WECHAT_CONTACTS;
                break;
            case 2:
                platform = ShareChannelType.WECHAT_MOMENT;
                break;
            case 3:
                platform = ShareChannelType.QQ;
                break;
            case 4:
                platform = ShareChannelType.QZONE;
                break;
            default:
                break;
        }
        final ShareChannelType finalPlatform = platform;
        // If the image cannot be prepared, onUriFallback shows a share error toast and no share
        // starts.
        ShareHelper.prepareShareImage(
                Uri.parse(shareRequest.imageUri), this, new ShareHelper.UriShareCallback() {
                    @Override
                    public void onUriReady(Uri uri) {
                        ShareRequest finalRequest =
                                ShareRequest.builder(shareRequest).image(uri).get();

                        ShareRouter.getInstance().share(
                                finalPlatform,
                                finalRequest,
                                new ShareActor.ShareActorCallback() {
                                    @Override
                                    public void onStart(
                                            ShareChannelType platform,
                                            ShareRequest shareRequest) {
                                        // A "sharing" toast is shown when the share router reports
                                        // the start.
                                        ToastUtils.showToast(LotteryDetailsActivity.this, R
                                                .string.sharing);
                                    }

                                    @Override
                                    public Context getContext() {
                                        return LotteryDetailsActivity.this;
                                    }

                                    @Override
                                    public void onSuccess(
                                            ShareChannelType platform,
                                            ShareRequest shareRequest) {

                                    }

                                    @Override
                                    public void onError(
                                            ShareChannelType platform,
                                            ShareRequest shareRequest,
                                            Throwable t) {

                                    }

                                    @Override
                                    public void onCanceled(
                                            ShareChannelType platform,
                                            ShareRequest shareRequest,
                                            Throwable t) {

                                    }
                                });
                    }

                    @Override
                    public void onUriFallback(Uri uri) {
                        ToastUtils.show(getString(R.string.share_error));
                    }
                });
    }

    /**
     * Handles the return from the user list screen opened with request code 100. It reads "id" and
     * "position" from the result, where position defaults to 0, closes any visible register
     * dialog, and opens a new one when the id is non-empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 100) {
                String id = data.getStringExtra("id");
                int activityType = data.getIntExtra("position", 0);
                if (registerDialog != null && registerDialog.getDialog() != null
                        && registerDialog.getDialog().isShowing()) {
                    registerDialog.dismissAllowingStateLoss();
                }
                if (!TextUtils.isEmpty(id) && activityType >= 0) {
                    showRegisterDialog(id, activityType);

                }
            }
        }
    }

    /**
     * Pager adapter whose items are SingleDetailView pages; clicks on any page are forwarded to
     * the listener given at construction.
     */
    class Adapter extends RecyclerViewAdapterBase {

        private QuoteClickListener clickListener;

        @Override
        public View onCreateItemView(ViewGroup parent, int position) {
            return createSingleDetailView(parent, position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Casts to ViewWrapper so the typed overload below runs; the base adapter's holders
            // must therefore be ViewWrapper.
            this.onBindViewHolder((ViewWrapper) holder, position);
        }


        public Adapter(QuoteClickListener clickListener) {
            this.clickListener = clickListener;
        }

        protected SingleDetailView createSingleDetailView(ViewGroup parent, int viewType) {
            return SingleDetailView_.build(parent.getContext());
        }

        @Override
        public void onBindViewHolder(final ViewWrapper holder, int position) {
            // Data binding is left to the base class; this overload only adds the click handler.
            super.onBindViewHolder(holder, position);
            holder.itemView.setOnClickListener(v -> Adapter.this.onItemClick(position, v));
        }

        /**
         * A null listener makes page clicks do nothing.
         */
        private void onItemClick(int position, View v) {
            if (clickListener != null) {
                clickListener.onClick(position);
            }
        }
    }

}
