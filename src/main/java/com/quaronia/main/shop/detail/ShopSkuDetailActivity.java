/*
 * Runs a product detail screen: it resolves a goods id and size id, hosts a detail fragment, and
 * binds the loaded detail to a title, a bidding label and one of four bottom button rows. The id
 * comes from a nested bundle, then top-level extras, then saved state. initViews then does nothing
 * unless that id is non-zero. A locally stored flag picks one of two comment input views, and most
 * helper methods dispatch to whichever one is active. Keyboard listeners, EventBus events and the
 * flags returnFromConnect, returnFromSubInput and commentWithShowPending decide when the comment
 * input reopens or collapses. Data reloaded in onRestart flows through skuDetailCallback and
 * onDetailLoaded into bindSkuDetail.
 */
package com.quaronia.main.shop.detail;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.observer.DataObserver;
import com.quaronia.common.http.utils.RxHelper;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.activities.CommentConnectUserActivity_;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.SkuShareInfo;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.GuideManager;
import com.quaronia.main.helpers.events.HideDetailEvent;
import com.quaronia.main.helpers.events.ImageChangeEvent;
import com.quaronia.main.helpers.guide.GuideBuilder;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.detail.dialog.ShopSkuDetailShareDialog;
import com.quaronia.main.shop.detail.fragment.ShopSkuDetailFragment;
import com.quaronia.main.shop.detail.fragment.ShopSkuDetailFragment_;
import com.quaronia.main.shop.detail.views.DetailBidButton;
import com.quaronia.main.shop.detail.views.DetailBidButtonV3;
import com.quaronia.main.shop.detail.views.DetailBidButtonV4;
import com.quaronia.main.shop.detail.views.DetailBuyButton;
import com.quaronia.main.shop.detail.views.DetailBuyButtonV2;
import com.quaronia.main.shop.detail.views.DetailSellButton;
import com.quaronia.main.shop.detail.views.DetailSellButtonV2;
import com.quaronia.main.shop.detail.views.DetailSellButtonV3;
import com.quaronia.main.shop.enumerable.BiddingBtnData;
import com.quaronia.main.shop.enumerable.DetailPic;
import com.quaronia.main.shop.enumerable.SHSkuWatermark;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.helper.SkuSellLogHelper;
import com.quaronia.main.shop.helper.SkuCommentDataManager;
import com.quaronia.main.shop.provider.ShopRepository;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.views.CommentInputGuard;
import com.quaronia.main.shop.views.SkuCommentInputView;
import com.quaronia.main.shop.views.SkuCommentWithShowInputView;
import com.quaronia.main.shop.views.SkuDealActionDialog;
import com.quaronia.main.shop.views.commentwithshow.CommentWithShowPicItem;
import com.quaronia.main.utils.guide.core.GuideController;
import com.quaronia.main.utils.guide.model.GuidePage;
import com.quaronia.main.utils.guide.model.HighLight;
import com.quaronia.main.utils.guide.model.HighlightOptions;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.main.views.feedview.MultiImgDetailView;
import com.quaronia.main.views.preview.DataConfig;
import com.quaronia.main.views.preview.DataConfigStore;
import com.quaronia.main.views.preview.SkuImagePreviewActivity;
import com.quaronia.ui.keyboard.util.KeyboardUtils2;
import com.quaronia.ui.keyboard.widget.KPSwitchRootRelativeLayout;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.error.ApiErrorToaster;
import io.reactivex.functions.Consumer;
import guide.GuideLauncher;
import app.keyboard.KeyboardStatusListener;
import text.TwoLineTextHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情
 */
@EActivity(R.layout.activity_shop_sku_detail)
public class ShopSkuDetailActivity extends BaseActivity implements NiceEmojiconsFragment.OnEmojiconBackspaceClickedListener,
        NiceEmojiconGridFragment.OnEmojiconClickedListener {

    /**
     * Log tag used by getViewPosition when it prints the computed position string.
     */
    public static final String TAG = "ShopSkuDetailActivity";
    /**
     * Keys read from the nested bundle in onCreate; the goods and size key values equal the
     * top-level extra keys and the saved-state keys read as fallbacks.
     */
    public static final String EXTRA_BUNDLE = "bundle";
    public static final String EXTRA_GOODS_ID = "goodsId";
    public static final String EXTRA_SIZE_ID = "sizeId";
    public static final String EXTRA_SHOW_DEAL_DIALOG = "showDealDialog";
    public static final String EXTRA_DEAL_PARAMS = "dealParams";

    /**
     * Passed to both comment input views through setSource and compared case-insensitively in the
     * CommentShowEvent handler, so events carrying another source are ignored.
     */
    private static final String SOURCE_SKU_DETAIL = "source_sku_detail";

    /**
     * sellButton and buyButton belong to the fallback row (layoutV1), bound in the last branch of
     * bindSkuDetail.
     */
    @ViewById(R.id.btn_sell)
    protected DetailSellButton sellButton;
    @ViewById(R.id.btn_buy)
    protected DetailBuyButton buyButton;
    /**
     * Row shown when the detail's buttonVersion or btnStyle is "v2"; showGuide runs only while
     * this row is visible.
     */
    @ViewById(R.id.ll_v2)
    protected LinearLayout layoutV2;
    @ViewById(R.id.btn_sell_v2)
    protected DetailSellButtonV2 sellButtonV2;
    @ViewById(R.id.btn_bid)
    protected DetailBidButton bidButton;
    @ViewById(R.id.btn_buy_v2)
    protected DetailBuyButtonV2 buyButtonV2;

    /**
     * Row shown for buttonVersion "v3"; each of its three buttons receives the detail in
     * bindSkuDetail.
     */
    @ViewById(R.id.ll_v3)
    protected LinearLayout layoutV3;
    @ViewById(R.id.btn_sell_v3)
    protected DetailSellButtonV3 sellButtonV3;
    @ViewById(R.id.btn_buy_v3)
    protected DetailBuyButtonV2 buyButtonV3;
    @ViewById(R.id.btn_bid_v3)
    protected DetailBidButtonV3 bidButtonV3;

    /**
     * Row shown for buttonVersion "v4"; its sell button reuses the DetailSellButtonV3 type.
     */
    @ViewById(R.id.ll_v4)
    protected LinearLayout layoutV4;
    @ViewById(R.id.btn_sell_v4)
    protected DetailSellButtonV3 sellButtonV4;
    @ViewById(R.id.btn_buy_v4)
    protected DetailBuyButtonV2 buyButtonV4;
    @ViewById(R.id.btn_bid_v4)
    protected DetailBidButtonV4 bidButtonV4;

    /**
     * Root view: keyboard layout listeners attach to its tree observer, the plain comment view is
     * removed from it in comment-with-show mode, and the image overlay is added to it.
     */
    @ViewById(R.id.main_view)
    protected KPSwitchRootRelativeLayout mainView;
    /**
     * Only one of the two comment views is driven at a time, chosen by isCommentWithShowEnabled;
     * the other is left unused or removed.
     */
    @ViewById(R.id.comment_input_view)
    protected SkuCommentInputView commentInputView;
    @ViewById(R.id.comment_with_show_input_view)
    protected SkuCommentWithShowInputView commentWithShowInputView;
    @ViewById(R.id.view_titlebar_bg)
    protected View titleBarBg;
    @ViewById(R.id.txt_title)
    protected NiceEmojiTextView titleText;
    /**
     * Shown once a detail is bound and hidden when the detail is null; the keyboard callbacks also
     * hide it while the keyboard or emoji panel is open.
     */
    @ViewById(R.id.rl_container)
    protected RelativeLayout containerLayout;
    /**
     * Label visible only when the detail carries bidding text; while it is visible, bindSkuDetail
     * leaves the button rows as they were.
     */
    @ViewById(R.id.tv_bidding)
    protected TextView biddingText;
    @ViewById(R.id.ll_v1)
    protected LinearLayout layoutV1;
    @ViewById(R.id.iv_share)
    protected View shareView;
    /**
     * Progress overlay toggled by CommentShowEvent from the comment-with-show input.
     */
    @ViewById(R.id.rl_progressbar_container)
    RelativeLayout progressContainer;

    /**
     * Last detail passed to bindSkuDetail; null until the first load, and the share dialog and
     * previewImages read it.
     */
    public SkuDetail skuDetail;

    /**
     * Created by whichever comment setup ran and removed from mainView's tree observer in
     * onDestroy.
     */
    private KeyboardStatusListener layoutListener;
    /**
     * Full-screen image overlay, created lazily on the first showImgDetail call.
     */
    private MultiImgDetailView imgDetailView;
    /**
     * Screen coordinates given with the last showCommentInput call; the keyboard height callback
     * hands them to the fragment so it can scroll that item above the keyboard.
     */
    private int inputX, inputY;

    /**
     * Holds the bottom-button guide from showGuide so that its highlight click handlers can
     * advance or remove it.
     */
    private GuideController guideController;

    private ShopSkuDetailFragment detailFragment;

    /**
     * Passed to the fragment builder and to every detail reload in onRestart.
     */
    @Extra
    public String source;

    private SHSkuWatermark watermark;
    /**
     * 从选择@用户页返回
     */
    private boolean returnFromConnect;

    /**
     * Set when the media picker is opened from the comment-with-show input, so that the keyboard
     * hide it causes does not close the input.
     */
    private boolean returnFromSubInput;

    /**
     * Set when a comment picture is opened in the image overlay; the HideDetailEvent handler
     * clears it and reopens the comment input.
     */
    private boolean commentWithShowPending;

    /**
     * 进入时是否弹出交易弹窗
     */
    public boolean shouldShowDealDialog;

    /**
     * Passed unchanged to SkuDealActionDialog when shouldShowDealDialog is set; may become null if
     * the bundle lacks the key.
     */
    public String dealParams = "";

    /**
     * 商品id
     */
    private long goodsId = 0;
    /**
     * May become null after onCreate when no source supplies it; onRestart and bindSkuDetail
     * overwrite it.
     */
    private String sizeId = "";

    /**
     * -1 means not yet read; getViewPosition fills it on first use and reuses it.
     */
    private int statusBarHeight = -1;
    @AfterViews
    protected void initViews() {
        // onCreate sets goodsId; with 0 the fragment, share button, comment input, deal dialog and
        // enter report are all skipped.
        if (goodsId == 0) {
            return;
        }
        // The fragment receives the goods id, size id and source, so those must be resolved before
        // this point.
        detailFragment = ShopSkuDetailFragment_.builder().withId(goodsId).withSizeId(sizeId).withRequestInfo(source).build();
        replaceFragment(R.id.fragment, detailFragment);
        applyWhiteStatusBar(this);
        this.shareView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                showShareDialog();
            }
        });
        // Comment input is wired before the deal dialog is shown and before the enter event is
        // reported.
        setupCommentInput();
        showDealDialog();
        reportEnterGoods();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded to the fragment, but only while it is attached; otherwise the
        // result is dropped here.
        if (detailFragment != null && detailFragment.isAdded()) {
            detailFragment.onActivityResult(requestCode, resultCode, data);
            // Only for request code 4112 with RESULT_OK and an "isLoadMore" extra of true does the
            // fragment also load more items.
            if (requestCode == 4112) {
                if (resultCode == RESULT_OK && data.getBooleanExtra("isLoadMore", false)) {
                    detailFragment.loadMore();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back handling runs in a fixed order: an open image overlay is closed first, then the
        // fragment may consume the press, and only then does the activity finish.
        if (isImgDetailShowing()) {
            imgDetailView.showCurrent();
            return;
        }
        if (detailFragment != null && detailFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.low_background_color);

        // The check avoids EventBus rejecting a second register call for the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Precedence for each value: nested bundle first, then top-level extras, then saved state.
        // Example: with no bundle and a top-level goodsId of 42, goodsId becomes 42. After process
        // recreation with no extras at all, it comes from the "goodsId" saved in
        // onSaveInstanceState.
        try {
            Intent intent = getIntent();
            Bundle bundle = intent.getBundleExtra(EXTRA_BUNDLE);
            if (bundle != null) {
                goodsId = bundle.getLong(EXTRA_GOODS_ID);
                sizeId = bundle.getString(EXTRA_SIZE_ID);
                shouldShowDealDialog = bundle.getBoolean(EXTRA_SHOW_DEAL_DIALOG);
                dealParams = bundle.getString(EXTRA_DEAL_PARAMS);
            }
            if (goodsId == 0) {
                goodsId = getIntent().getLongExtra("goodsId", 0);
            }
            if (TextUtils.isEmpty(sizeId)) {
                sizeId = getIntent().getStringExtra("sizeId");
            }
            if (goodsId == 0 && savedInstanceState != null) {
                goodsId = savedInstanceState.getLong("goodsId", 0);
            }
            if (TextUtils.isEmpty(sizeId) && savedInstanceState!=null) {
                sizeId = savedInstanceState.getString("sizeId");
            }
            // A zero id is only logged; initViews then returns early and the screen stays empty.
            if (goodsId == 0) {
                DebugUtils.log(new Exception("ShopSkuDetailActivity Extra Error ---- skuId 0"));
            }
        } catch (Exception ex) {
            DebugUtils.log(new Exception("ShopSkuDetailActivity Extra Error", ex));
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors setup: unregister from EventBus, release only the comment view that the
        // current mode uses, and detach the keyboard layout listener.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (isCommentWithShowEnabled()) {
            if (commentWithShowInputView != null) {
                commentWithShowInputView.release();
            }
        } else {
            if (commentInputView != null) {
                commentInputView.release();
            }
        }
        if (mainView != null) {
           mainView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        // Pairs with updateGoodsFrom called in reportEnterGoods when the screen was entered.
        SceneModuleConfig.clearGoodsFrom();
        super.onDestroy();
    }

    /**
     * Emoji fragment callbacks are routed to the active comment view, so the emoji panel works in
     * either mode.
     */
    @Override
    public void onEmojiconBackspaceClicked(View view) {
        if (isCommentWithShowEnabled()) {
            if (commentWithShowInputView != null) {
                commentWithShowInputView.onBackspace(view);
            }
        } else {
            if (commentInputView != null) {
                commentInputView.onBackspaceClick(view);
            }
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        if (isCommentWithShowEnabled()) {
            if (commentWithShowInputView != null) {
                commentWithShowInputView.insertEmoji(emojicon);
            }
        } else {
            if (commentInputView != null) {
                commentInputView.insertEmojicon(emojicon);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkuCommentWithShowInputView.CommentShowEvent event) {
        // Only events whose source equals SOURCE_SKU_DETAIL drive the progress overlay.
        if (event == null || !SOURCE_SKU_DETAIL.equalsIgnoreCase(event.source)) {
            return;
        }
        if (event.visible) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Collapses the emoji or extra panel when leaving, so it is not left open on return.
        if (isCommentWithShowEnabled()) {
            if (commentWithShowInputView != null) {
                commentWithShowInputView.resetPanel();
            }
        } else {
            if (commentInputView != null) {
                commentInputView.hidePanel();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reload on return from another screen. The fragment's selected size replaces sizeId
        // first, so the reload matches what the user picked. The result passes through
        // skuDetailCallback into bindSkuDetail, and bindLifecycle ties the subscription to this
        // activity.
        if (goodsId != 0) {
            sizeId = detailFragment == null ? sizeId : detailFragment.getSelectedSize();
            ShopSkuApi.getSkuDetail(goodsId, sizeId, source).as(RxHelper.bindLifecycle(this)).subscribe(skuDetailCallback);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SkuSellLogHelper.setExist(true);
        // Reopens the comment input after returning from the @ picker or the media picker, or
        // while a picture preview is pending, but only if the input is still shown. The 100 ms
        // delay applies only to the plain comment view.
        if ((returnFromConnect || returnFromSubInput || commentWithShowPending) && isCommentInputVisible()) {
            scrollCommentInput(100);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Saved under the same keys that onCreate reads as its last fallback.
        outState.putLong("goodsId", goodsId);
        outState.putString("sizeId", sizeId);
        super.onSaveInstanceState(outState);
    }

    @Click(R.id.iv_back)
    protected void onBackClick() {
        onBackPressed();
    }

    /**
     * The empty handler still makes the bottom bar clickable, so taps on it are consumed there and
     * do nothing.
     */
    @Click(R.id.ll_bottom)
    protected void onBottomClick() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageChangeEvent event) {
        // The direction is recorded only while the overlay is visible; otherwise the event is
        // ignored.
        if (imgDetailView != null && imgDetailView.getVisibility() == View.VISIBLE) {
            imgDetailView.pendingDirection = event.direction;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideDetailEvent event) {
        // Closes the image overlay. If it was opened from a comment picture, the pending flag is
        // cleared and the comment input reopens after 100 ms.
        if(imgDetailView != null && imgDetailView.getVisibility() == View.VISIBLE) {
            imgDetailView.setVisibility(View.GONE);
        }
        if (commentWithShowPending) {
            commentWithShowPending = false;
            scrollCommentInput(100);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationCenter event) {
        // Only the at-friend event type is handled; its payload is cast to User and inserted as
        // "@name " with a trailing space, e.g. name "abc" gives "@abc ".
        if (event == null || !"TYPE_AT_FRIEND_EVENT".equals(event.getEventType())) {
            return;
        }

        User user = (User) event.getEventObj();
        if (user != null) {
            insertCommentText("@" + user.name + " ");
        }
    }

    private void showBrandGuide() {
        final Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Centers a 206 dp bubble horizontally: on a 1080 px screen at density 3, 206 dp is 618
        // px, so the offset is (1080 - 618) / 2 = 231 px.
        final int leftOffset = (ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(206)) / 2;
        final int topMargin = ScreenUtils.dp2px(45);
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setImageResource(R.drawable.speech_bubble_detail_guide);
        // The builder is keyed "guide_brand_name" with setShowOnce(true); showBrandTip also
        // persists its own flag so this is not attempted again.
        GuideBuilder.create(this, "guide_brand_name")
                .setType(0)
                .setDismissOnTouch(true)
                .setShowOnce(true)
                .setCancelable(true)
                .setOffsetX(leftOffset).setOffsetY(topMargin)
                .setShowMask(true).setCancelOnTouchOutside(true)
                .setCustomView(imageView)
                .setAnchorViewId(R.id.main_view)
                .setCornerRadius(0)
                .show();
    }

    /**
     * The delay is only honoured by the plain comment view; the comment-with-show view opens its
     * soft input immediately.
     */
    private void scrollCommentInput(int delay) {
        if (isCommentWithShowEnabled()) {
            if (commentWithShowInputView != null) {
                commentWithShowInputView.showCommentSoftInput();
            }
        } else {
            if (commentInputView != null) {
                commentInputView.showInputDelayed(delay);
            }
        }
    }

    private void showProgress() {
        if (progressContainer != null) {
            progressContainer.setVisibility(View.VISIBLE);
        }
    }

    private void insertCommentText(String text) {
        if (isCommentWithShowEnabled()) {
            if (commentWithShowInputView != null) {
                commentWithShowInputView.insertText(text);
            }
        } else {
            if (commentInputView != null) {
                commentInputView.insertText(text);
            }
        }
    }

    /**
     * Stores the coordinates before showing the input so the keyboard height callback scrolls the
     * right item. Any exception is printed and the input simply does not open.
     */
    private void showCommentInputWithRequest(SkuCommentDataManager.CommentRequest request, int skuX, int skuY) {
        try {
            if (commentWithShowInputView != null) {
                inputX = skuX;
                inputY = skuY;
                commentWithShowInputView.setRequest(request);
                commentWithShowInputView.showCommentSoftInput();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Driven by the bundle flag read in onCreate and called once from initViews.
     */
    private void showDealDialog() {
        if (shouldShowDealDialog) {
            SkuDealActionDialog.show(this, dealParams, null, null);
        }
    }

    /**
     * Converts picked media URIs into Image items with sharpRatio 1; a null list yields an empty
     * list.
     */
    private ArrayList<Image> toImages(List<Uri> uris) {
        ArrayList<Image> images = new ArrayList<>();
        if (uris != null) {
            for (Uri uri : uris) {
                Image image = new Image();
                image.picUrl = uri.toString();
                image.sharpRatio = 1F;
                images.add(image);
            }
        }
        return images;
    }

    /**
     * Returns one copy of the comment picture strip's window rectangle per adapter item, e.g.
     * three items give three identical strings. Returns null when the view, strip or adapter is
     * missing.
     */
    private ArrayList<String> buildPositionList() {
        ArrayList<String> positions = null;
        if (commentWithShowInputView != null && commentWithShowInputView.commentShowArea != null) {
            RecyclerView rv = commentWithShowInputView.commentShowArea;
            if (rv.getAdapter() != null) {
                int count = rv.getAdapter().getItemCount();
                String pos = getViewPosition(rv);
                positions = new ArrayList<>();
                for (int i = 0; i < count; ++i) {
                    positions.add(pos);
                }
            }
        }
        return positions;
    }

    private void hideProgress() {
        if (progressContainer != null) {
            progressContainer.setVisibility(View.GONE);
        }
    }

    /**
     * In comment-with-show mode the plain view is removed from the root, and the other setup takes
     * over.
     */
    private void setupCommentInput() {
        if (isCommentWithShowEnabled()) {
            if (mainView != null && commentInputView != null) {
                mainView.removeView(commentInputView);
            }
            setupCommentWithShowInput();
        } else {
            if (commentInputView != null && commentInputView.getPanView() != null) {
                // Keeps the container visible only when the keyboard is hidden and the emoji panel
                // is not visible; in every other case the container is hidden.
                KeyboardUtils2.attach(this, commentInputView.getPanView(), new KeyboardUtils2.KeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardVisibilityChanged(boolean visible) {
                        if (!visible) {
                            if (commentInputView != null && commentInputView.getPanView() != null && commentInputView.getPanView().getVisibility() != View.VISIBLE) {
                                if (containerLayout != null) {
                                    if (containerLayout.getVisibility() != View.VISIBLE) {
                                        containerLayout.setVisibility(View.VISIBLE);
                                    }
                                    return;
                                }
                            }
                        }
                        if (containerLayout != null && containerLayout.getVisibility() == View.VISIBLE) {
                            containerLayout.setVisibility(View.GONE);
                        }
                    }
                });
            }
            // When the keyboard hides while the input is shown without a panel, isCommentInputOpen
            // runs (saveAndClear in this mode). The run is skipped when the hide came from opening
            // the @ picker, and that flag is reset on the first hide.
            layoutListener = new KeyboardStatusListener(this, mainView, new KeyboardStatusListener.KeyboardListener() {
                @Override
                public void onKeyboardVisibilityChanged(boolean visible) {
                    setCommentPanelVisible(visible);
                    if (!visible) {
                        if (isCommentInputFocused() && !returnFromConnect) {
                            isCommentInputOpen();
                        }
                        returnFromConnect = false;
                    }
                }

                @Override
                public void onKeyboardHeightChanged(int visibleHeight) {
                    // The fragment scrolls only when the comment view accepts the new panel
                    // height.
                    if (canHandleInput(visibleHeight)) {
                        if (detailFragment != null) {
                            detailFragment.scrollToItem(inputX, inputY, visibleHeight);
                        }
                    }
                }
            });
            mainView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

            commentInputView.setSource(SOURCE_SKU_DETAIL);
            commentInputView.setInputListener(new SkuCommentInputView.InputListener() {

                @Override
                public void onAtClick(boolean isEmpty) {
                    // Set before leaving for the @ picker, so the resulting keyboard hide does not
                    // close the input and onResume reopens it.
                    returnFromConnect = true;
                    Intent intent = CommentConnectUserActivity_.
                            newBuilder(ShopSkuDetailActivity.this).isClick(isEmpty).get();
                    startActivity(intent);
                }

                @Override
                public SkuCommentDataManager.CommentRequest getCommentRequest() {
                    // Returns null, so this listener supplies no comment request; setRequest in
                    // showCommentInput provides one instead.
                    return null;
                }

            });
        }
    }

    /**
     * Same keyboard wiring as the plain mode, but the container toggling goes through
     * updateContainerVisibility and the close-on-hide check also respects returnFromSubInput and
     * commentWithShowPending.
     */
    private void setupCommentWithShowInput() {
        if (!isCommentWithShowEnabled()) {
            return;
        }
        if (commentWithShowInputView != null && commentWithShowInputView.getPanView() != null) {
            KeyboardUtils2.attach(this, commentWithShowInputView.getPanView(), new KeyboardUtils2.KeyboardVisibilityListener() {
                @Override
                public void onKeyboardVisibilityChanged(boolean visible) {
                    updateContainerVisibility(visible);
                }
            });
        }
        layoutListener = new KeyboardStatusListener(this, mainView, new KeyboardStatusListener.KeyboardListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean visible) {
                setCommentPanelVisible(visible);
                if (!visible) {
                    // All three flags suppress the close step, because each marks a planned return
                    // to the input; returnFromConnect and returnFromSubInput are reset on this
                    // hide, while commentWithShowPending waits for HideDetailEvent.
                    if (isCommentInputFocused() && !returnFromConnect
                            && !returnFromSubInput && !commentWithShowPending) {
                        isCommentInputOpen();
                    }
                    returnFromConnect = false;
                    returnFromSubInput = false;
                }
            }

            @Override
            public void onKeyboardHeightChanged(int visibleHeight) {
                if (canHandleInput(visibleHeight)) {
                    if (detailFragment != null) {
                        detailFragment.scrollToItem(inputX, inputY, visibleHeight);
                    }
                }
            }
        });
        mainView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        commentWithShowInputView.setSource(SOURCE_SKU_DETAIL);
        commentWithShowInputView.setInputListener(new SkuCommentWithShowInputView.InputListener() {
            @Override
            public void onPicClick(CommentWithShowPicItem commentWithShowItem, int clickPosition, List<Uri> uris) {
                // Marks a pending preview, then shows the picked media in the image overlay
                // starting at the tapped index, with the strip's position for each picture.
                commentWithShowPending = true;
                ArrayList<Image> images = toImages(uris);
                Show show = new Show();
                show.images = images;
                ArrayList<String> views = buildPositionList();
                showImgDetail(views, show, clickPosition);
            }

            @Override
            public void onAtRequested(boolean isKeyboardOpen) {
                // Same as the plain mode's @ handling: flag set first so the picker's keyboard
                // hide is not treated as closing the input.
                returnFromConnect = true;
                Intent intent = CommentConnectUserActivity_.
                        newBuilder(ShopSkuDetailActivity.this).isClick(isKeyboardOpen).get();
                startActivity(intent);
            }

            @Override
            public void onShowClick() {
                // Flag set before opening media selection so the keyboard hide it triggers leaves
                // the input open.
                returnFromSubInput = true;
                if (commentWithShowInputView != null) {
                    commentWithShowInputView.openMediaSelect();
                }
            }

            @Override
            public SkuCommentDataManager.CommentRequest getCommentGroup() {
                return null;
            }

            @Override
            public boolean hasPendingInput() {
                return CommentInputGuard.shouldBlockInput(this);
            }
        });
    }

    /**
     * Built hidden and matching the root's size, then added to main_view so it overlays the whole
     * screen once made visible.
     */
    private void createImgDetailView() {
        imgDetailView = new MultiImgDetailView(this, null);
        imgDetailView.setAddWhiteEdge(true);
        imgDetailView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        imgDetailView.setVisibility(View.GONE);
        ((ViewGroup) findViewById(R.id.main_view)).addView(imgDetailView);
    }

    /**
     * Only the first button is checked, and only when its type is "sale": empty text hides the v2
     * sell button; otherwise it is shown and given the current detail.
     */
    private void updateSaleButton(List<SkuDetail.BtnInfo> btnInfos) {
        if (btnInfos == null || btnInfos.isEmpty() || skuDetail == null) {
            return;
        }
        SkuDetail.BtnInfo btnInfo = btnInfos.get(0);
        if (btnInfo == null) {
            return;
        }
        if (!"sale".equals(btnInfo.type)) {
            return;
        }
        if (TextUtils.isEmpty(btnInfo.text)) {
            sellButtonV2.setVisibility(View.GONE);
        } else {
            sellButtonV2.setVisibility(View.VISIBLE);
            sellButtonV2.setSkuDetail(skuDetail);
        }
    }

    /**
     * Same rule as the plain mode's keyboard callback, except that the container is shown 50 ms
     * later on the main thread.
     */
    private void updateContainerVisibility(boolean visible) {
        if (!visible) {
            if (commentWithShowInputView != null && commentWithShowInputView.getPanView() != null
                    && commentWithShowInputView.getPanView().getVisibility() != View.VISIBLE) {
                if (containerLayout != null) {
                    if (containerLayout.getVisibility() != View.VISIBLE) {
                        Worker.postMain(() -> showContainer(), 50);
                    }
                    return;
                }
            }
        }
        if (containerLayout != null && containerLayout.getVisibility() == View.VISIBLE) {
            containerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Forces the loaded detail's selectedSize to the activity's sizeId before binding; binding
     * exceptions are printed rather than passed back to the Rx stream.
     */
    private void onDetailLoaded(SkuDetail data) throws Exception {
        try {
            data.selectedSize = sizeId;
            bindSkuDetail(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onBuyGuideClick(View view) {
        if (guideController != null) {
            guideController.remove();
        }
    }

    /**
     * Held as a field so onRestart can subscribe the same consumer on every reload.
     */
    private final Consumer<SkuDetail> skuDetailCallback = detail -> ShopSkuDetailActivity.this.onDetailLoaded(detail);

    /**
     * Copies a "channel" value into SceneModuleConfig if present, adds goods_id as a string to the
     * same map returned by getEnterExtras, then logs the enter event and records where the goods
     * screen was entered from.
     */
    private void reportEnterGoods() {
        Map config = SceneModuleConfig.getEnterExtras();
        if (config.containsKey("channel")) {
            SceneModuleConfig.skuDetailChannel = (String) config.get("channel");
        }
        config.put("goods_id", "" + goodsId);
        NiceLogAgent.onXLogEnterEvent("enterGoodsProfile");
        SceneModuleConfig.updateGoodsFrom();
    }

    /**
     * On success the label text updates and stays enabled only for status "wait" or "ing". "wait"
     * shows the tip as a toast, and "ing" with a non-empty url opens that url; network failures
     * are shown through ApiErrorToaster.
     */
    private void loadBiddingStatus(long skuId) {
        ShopRepository.getInstance().getBiddingButton(String.valueOf(skuId))
                .as(RxHelper.bindLifecycle(this))
                .subscribe(new DataObserver<BiddingBtnData>() {
                    @Override
                    public void onSuccess(@NonNull BiddingBtnData info) {
                        biddingText.setText(info.text);
                        boolean enable = TextUtils.equals("wait", info.status) || TextUtils.equals("ing", info.status);
                        biddingText.setEnabled(enable);
                        if (TextUtils.equals("wait", info.status)) {
                            Toaster.show(info.tip);
                        } else if (TextUtils.equals("ing", info.status) && !TextUtils.isEmpty(info.url)) {
                            Router.openUrl(info.url, ShopSkuDetailActivity.this);
                        }
                    }

                    @Override
                    public void onFailed(@NonNull ApiException e) {
                        ApiErrorToaster.showNetworkError(e);
                    }
                });
    }

    private void showShareDialog() {
        // When the privacy dialog is shown instead, sharing stops here; the dialog is given
        // skuDetail, which is null before the first load.
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return;
        }

        ShopSkuDetailShareDialog dialog = ShopSkuDetailShareDialog.newInstance();
        dialog.setShareData(skuDetail, SkuShareInfo.IntentionType.NONE, false);
        dialog.show(getSupportFragmentManager(), "ShopSkuDetailShareDialog");
    }

    /**
     * Asks the active comment view to keep or release its panel according to keyboard visibility.
     */
    private void setCommentPanelVisible(boolean visible) {
        if (isCommentWithShowEnabled()) {
            if (commentWithShowInputView != null) {
                commentWithShowInputView.setKeepPanelVisible(visible);
            }
        } else {
            if (commentInputView != null) {
                commentInputView.setKeepPanelVisible(visible);
            }
        }
    }

    /**
     * Called from the delayed post in updateContainerVisibility; it assumes containerLayout is
     * still non-null at that point.
     */
    private void showContainer() {
        containerLayout.setVisibility(View.VISIBLE);
    }

    public void setCommentHint(String hint) {
        if (isCommentWithShowEnabled()) {
            if (commentWithShowInputView != null) {
                commentWithShowInputView.setInputHint(hint);
            }
        } else {
            if (commentInputView != null) {
                commentInputView.setInputHint(hint);
            }
        }
    }

    /**
     * True only if the active view accepts the height; false when that view is null.
     */
    private boolean canHandleInput(int visibleHeight) {
        if (isCommentWithShowEnabled()) {
            return commentWithShowInputView != null && commentWithShowInputView.setPanelHeight(visibleHeight);
        } else {
            return commentInputView != null && commentInputView.adjustPanelHeight(visibleHeight);
        }
    }

    /**
     * Maps to isPanelGone in show mode and isInputShownNoPanel in plain mode; both results mean
     * the input is up without its extra panel.
     */
    private boolean isCommentInputFocused() {
        if (isCommentWithShowEnabled()) {
            return commentWithShowInputView != null && commentWithShowInputView.isPanelGone();
        } else {
            return commentInputView != null && commentInputView.isInputShownNoPanel();
        }
    }

    /**
     * Calls tryHandleBack in show mode or saveAndClear in plain mode and returns its result; false
     * when the view is null.
     */
    private boolean isCommentInputOpen() {
        if (isCommentWithShowEnabled()) {
            return commentWithShowInputView != null && commentWithShowInputView.tryHandleBack();
        } else {
            return commentInputView != null && commentInputView.saveAndClear();
        }
    }

    /**
     * Used by onResume to decide whether reopening the input makes sense.
     */
    private boolean isCommentInputVisible() {
        if (isCommentWithShowEnabled()) {
            return commentWithShowInputView != null && commentWithShowInputView.isInputContainerShown();
        } else {
            return commentInputView != null && commentInputView.isInputVisible();
        }
    }

    public boolean isImgDetailShowing() {
        return imgDetailView != null && imgDetailView.getVisibility() == View.VISIBLE;
    }

    /**
     * Builds the preview list as cover first, then each detail picture, so index 0 is the cover
     * and index 1 the first detail picture. The config is saved in DataConfigStore before the
     * preview activity starts; it does nothing before the first load.
     */
    public void previewImages(int index) {
        try {
            if (skuDetail == null) {
                return;
            }
            ArrayList<String> imgUrls = new ArrayList<>();
            imgUrls.add(skuDetail.cover);
            if (skuDetail.details != null && skuDetail.details.size() > 0) {
                for (DetailPic picInfo : skuDetail.details) {
                    imgUrls.add(picInfo.imgUrl);
                }
            }
            DataConfigStore.Companion.saveConfig(new DataConfig(index, imgUrls));
            SkuImagePreviewActivity.start(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Read from local storage on each call and false by default. setupCommentInput wires only one
     * view, so the helpers assume this value does not change while the activity lives.
     */
    public static boolean isCommentWithShowEnabled() {
        return LocalDataPrvdr.getBoolean("KEY_COMMENT_CONFIG_COMMENT_WITH_SHOW", false);
    }

    /**
     * Runs only while the v2 row is visible. Page one highlights the v2 buy button, and a tap
     * moves to page index 1, removing the guide if that throws. Page two highlights the bid
     * button, and a tap removes the guide.
     */
    public void showGuide() {
        if (layoutV2 == null || layoutV2.getVisibility() != View.VISIBLE) {
            return;
        }
        View decorView = getWindow().getDecorView();
        final int paddingH = ScreenUtils.dp2px(4);
        final int paddingV = ScreenUtils.dp2px(4);
        guideController = GuideLauncher.with(this)
                .anchor(decorView)
                .setLabel("guide_detail_bottom")
                .addGuidePage(GuidePage.newInstance()
                        .setBackgroundColor(getResources().getColor(R.color.black_60_transparent))
                        .setEverywhereCancelable(true)
                        .addHighLight(buyButtonV2, HighLight.Shape.ROUND_RECTANGLE, paddingH, paddingV, new HighlightOptions.Builder().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (guideController != null) {
                                    try {
                                        guideController.showPage(1);
                                    } catch (Exception ex) {
                                        guideController.remove();
                                    }
                                }
                            }
                        }).build())
                        .setLayoutRes(R.layout.view_guide_detail_btn_buy))
                .addGuidePage(GuidePage.newInstance()
                        .setBackgroundColor(getResources().getColor(R.color.black_60_transparent))
                        .setEverywhereCancelable(true)
                        .addHighLight(bidButton, HighLight.Shape.ROUND_RECTANGLE, paddingH, paddingV, new HighlightOptions.Builder().setOnClickListener(v -> onBuyGuideClick(v)).build())
                        .setLayoutRes(R.layout.view_guide_detail_btn_bid))
                .build();
        guideController.show();
    }

    /**
     * Shows the brand guide only when the stored value is not "yes", then saves "yes" so later
     * visits skip it. The 100 ms post and both catches keep failures from reaching the caller.
     */
    protected void showBrandTip() {
        try {
            GuideManager.getInstance().loadValue(
                    "KEY_SKU_DETAIL_BRAND_TIP", new GuideManager.GuideCallback() {
                        @Override
                        public void onValueLoaded(String value) {
                            if (TextUtils.isEmpty(value)
                                    || !value.equalsIgnoreCase("yes")) {
                                Worker.postMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            showBrandGuide();
                                            GuideManager.saveValueAsync(
                                                    "KEY_SKU_DETAIL_BRAND_TIP", "yes");
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 100);
                            }
                        }
                    });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 大图预览
     */
    public void showImgDetail(ArrayList<String> views, final Show show, int currentItem) {
        if (imgDetailView == null) {
            createImgDetailView();
        }
        imgDetailView.setAddWhiteEdge(false);
        imgDetailView.setVisibility(View.VISIBLE);
        final ArrayList<Image> images = new ArrayList<>(show.images);
        imgDetailView.bindDataAtIndex(images, show, views, currentItem);
    }

    /**
     * A null detail hides the container. Otherwise goodsId and sizeId are overwritten from the
     * detail, so later reloads use the bound values. Bidding text takes priority; without it the
     * first match wins among v4, v3, v2 (buttonVersion or btnStyle) and the fallback row. The v4,
     * v3 and v2 rows each need a non-empty buttons list: buttonVersion "v3" with empty buttons
     * falls through to the fallback row.
     */
    public void bindSkuDetail(final SkuDetail detail) {
        if (detail == null) {
            containerLayout.setVisibility(View.GONE);
            return;
        }
        TwoLineTextHelper.setAdaptiveText(detail.name, titleText);

        goodsId = detail.id;
        sizeId = detail.getSizeId();
        skuDetail = detail;
        containerLayout.setVisibility(View.VISIBLE);

        if (detail.biddingBtnData != null && !TextUtils.isEmpty(detail.biddingBtnData.text)) {
            biddingText.setVisibility(View.VISIBLE);
            biddingText.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(@NonNull View v) {
                    loadBiddingStatus(detail.id);
                }
            });
            biddingText.setText(detail.biddingBtnData.text);
            boolean enable = TextUtils.equals("wait", detail.biddingBtnData.status) || TextUtils.equals("ing", detail.biddingBtnData.status);
            biddingText.setEnabled(enable);
        } else {
            biddingText.setVisibility(View.GONE);
            if ("v4".equals(detail.buttonVersion) && detail.buttons != null && !detail.buttons.isEmpty()) {
                layoutV1.setVisibility(View.GONE);
                layoutV2.setVisibility(View.GONE);
                layoutV3.setVisibility(View.GONE);
                layoutV4.setVisibility(View.VISIBLE);
                sellButtonV4.setSkuDetail(detail);
                buyButtonV4.setSkuDetail(detail);
                buyButtonV4.setDefaultSelectSize(sizeId);
                buyButtonV4.setBuyTextSize(18);
                bidButtonV4.setSkuDetail(detail);
           } else if ("v3".equals(detail.buttonVersion) && detail.buttons != null && !detail.buttons.isEmpty()) {
                layoutV1.setVisibility(View.GONE);
                layoutV2.setVisibility(View.GONE);
                layoutV3.setVisibility(View.VISIBLE);
                layoutV4.setVisibility(View.GONE);
                sellButtonV3.setSkuDetail(detail);
                buyButtonV3.setSkuDetail(detail);
                buyButtonV3.setBuyTextSize(18);
                bidButtonV3.setSkuDetail(detail);
            } else if (("v2".equals(detail.buttonVersion) || "v2".equals(detail.btnStyle)) && detail.buttons != null && !detail.buttons.isEmpty()) {
                layoutV1.setVisibility(View.GONE);
                layoutV2.setVisibility(View.VISIBLE);
                layoutV3.setVisibility(View.GONE);
                layoutV4.setVisibility(View.GONE);
                if (bidButton != null) {
                    bidButton.setSkuDetail(detail);
                }
                if (buyButtonV2 != null) {
                    buyButtonV2.setSkuDetail(detail);
                }
                updateSaleButton(detail.buttons);
            } else {
                layoutV1.setVisibility(View.VISIBLE);
                layoutV2.setVisibility(View.GONE);
                layoutV3.setVisibility(View.GONE);
                layoutV4.setVisibility(View.GONE);
                if (sellButton != null) {
                    sellButton.setSkuDetail(detail);
                }
                if (buyButton != null) {
                    buyButton.setSkuDetail(detail);
                }
            }
        }
    }

    /**
     * Plain mode mirrors showCommentInputWithRequest: coordinates are stored, the request is set,
     * then the soft input opens.
     */
    public void showCommentInput(SkuCommentDataManager.CommentRequest request, int skuX, int skuY) {
        if (isCommentWithShowEnabled()) {
            showCommentInputWithRequest(request, skuX, skuY);
        } else {
            try {
                if (commentInputView != null) {
                    inputX = skuX;
                    inputY = skuY;
                    commentInputView.setRequest(request);
                    commentInputView.showCommentSoftInput();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns "x y width height", with y measured below the status bar. Example: window location
     * (0, 300), status bar 75, size 1080x200 gives "0 225 1080 200".
     */
    public String getViewPosition(View view) {
        if (statusBarHeight == -1) {
            statusBarHeight = com.quaronia.utils.ScreenUtils.getStatusBarHeight();
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        String positionStr = String.valueOf(location[0])+ " " + (location[1]-statusBarHeight) + " " + view.getWidth() + " " + view.getHeight();
        Log.e(TAG, "getPositionStr " + positionStr);
        return positionStr;
    }
}
