/*
 * Shows the comment detail screen for one goods item: a comment fragment fills the page and one of
 * two bottom input bars handles writing comments and replies. Two stored flags pick the variant:
 * one picks the fragment type in onCreate before initViews builds it, and the other picks the
 * input bar; nearly every helper re-reads that second flag and forwards to the matching view.
 * Three pending flags record when the user has left the input for a mention picker, media picker
 * or image preview. They keep the keyboard-hide callback from closing the panel, and onResume or
 * the preview-close event reopen the input. EventBus events, registered in onCreate and dropped in
 * onDestroy, drive the progress bar, title count, goods header, mentions and preview closing.
 */
package com.quaronia.main.shop.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.KeyboardStatusListener;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.events.NotificationCenter;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.main.R;
import com.quaronia.main.activities.CommentConnectUserActivity_;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.SearchAllHeaderData;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.events.CountTextEvent;
import com.quaronia.main.helpers.events.HideDetailEvent;
import com.quaronia.main.helpers.events.SkuItemEvent;
import com.quaronia.main.newsearch.fragments.ResultAllItemFragment;
import com.quaronia.main.newsearch.views.ResultAllHeaderSkuItemView;
import com.quaronia.main.shop.detail.fragment.ShopSkuCommentFragmentV2;
import com.quaronia.main.shop.detail.fragment.ShopSkuCommentFragmentV2_;
import com.quaronia.main.shop.detail.fragment.ShopSkuCommentFragment_;
import com.quaronia.main.shop.enumerable.SkuComment;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.helper.SkuCommentDataManager;
import com.quaronia.main.shop.views.SkuCommentInputView;
import com.quaronia.main.shop.views.SkuCommentWithShowInputView;
import com.quaronia.main.shop.views.commentwithshow.CommentWithShowPicItem;
import com.quaronia.main.views.feedview.MultiImgDetailView;
import com.quaronia.ui.keyboard.util.KeyboardUtils2;
import com.quaronia.ui.keyboard.widget.KPSwitchRootRelativeLayout;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;
import text.TwoLineTextHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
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

@EActivity(R.layout.activity_shop_sku_comment)
public class ShopSkuCommentActivity extends TitledActivity implements NiceEmojiconsFragment.OnEmojiconBackspaceClickedListener, NiceEmojiconGridFragment.OnEmojiconClickedListener {

    /**
     * Filled from the launching intent's extras by the generated activity subclass; initViews
     * passes goodsId, source and commentId to the fragment, with shopId and commentType going in
     * as its reply comment id and reply init number.
     */
    @Extra
    protected long goodsId;
    @Extra
    protected long commentId;
    @Extra
    protected int commentType;
    @Extra
    protected String title;
    @Extra
    protected String inputHint;
    @Extra
    protected String source;
    @Extra
    protected long shopId;
    @Extra
    protected long parentId;

    @ViewById(R.id.comment_input_view)
    protected SkuCommentInputView commentInputView;

    @ViewById(R.id.comment_with_show_input_view)
    protected SkuCommentWithShowInputView commentWithShowInputView;

    @ViewById(R.id.main_view)
    protected KPSwitchRootRelativeLayout rootLayout;

    @ViewById(R.id.view_sku_info)
    protected ResultAllHeaderSkuItemView skuInfoView;

    @ViewById(R.id.rl_progressbar_container)
    RelativeLayout progressBarContainer;

    /**
     * Set when the user opens the media picker from the show-enabled input; cleared on the next
     * keyboard-hide callback of that input.
     */
    private boolean isInputPending;
    /**
     * Set when a picked image is previewed and cleared by HideDetailEvent, which then reopens the
     * input.
     */
    private boolean isImagePending;
    /**
     * Set before starting the mention picker so the keyboard hiding as the picker opens does not
     * close the input; each keyboard-hide callback resets it.
     */
    private boolean isConnectingUser;

    /**
     * Holds the fragment built in initViews, either fragment class, seen through the
     * SkuDetailCallback interface; keyboard height changes are forwarded to it and the input
     * listeners read the current SkuDetail from it.
     */
    private SkuDetailCallback commentFragment;
    /**
     * Registered as a global layout listener on rootLayout in whichever init method runs, and
     * removed again in onDestroy.
     */
    private KeyboardStatusListener keyboardListener;

    /**
     * Read from stored config in onCreate, which runs before initViews, so it is set by the time
     * initViews picks the fragment class.
     */
    private boolean isCommentDivided;
    /**
     * Screen anchor given by the last requestComment call; it is replayed to the fragment's
     * onSizeChanged whenever the keyboard height changes in reply mode.
     */
    private int anchorX;
    private int anchorY;

    private MultiImgDetailView multiImgDetailView;

    /**
     * Built lazily and reused by the show-enabled input's getCommentGroup, so images and quoted
     * comment set on it survive between calls.
     */
    private SkuCommentDataManager.CommentRequest commentRequest = null;
    /**
     * Last non-empty title text from a CountTextEvent with a non-zero count, reused when a later
     * event brings only a new count.
     */
    private String lastTitle = "";
    /**
     * Cleared by the first autoReply that passes its checks, so each activity instance sends at
     * most one auto reply.
     */
    private boolean isAutoReplyAllowed = true;
    private static final String TAG = "ShopSkuCommentActivity";
    private static final String SOURCE_SKU_COMMENT = "source_sku_comment";
    /**
     * CommentShowEvent is only acted on when its source is in this list, so progress events posted
     * from other screens are ignored.
     */
    private static String[] allowedSources = {"discover_recommend", SOURCE_SKU_COMMENT, "push"};
    private String enterChannel = "";

    /**
     * Read fresh from stored config on every call instead of being cached, so every dispatch
     * helper follows the current stored value.
     */
    private boolean isCommentWithShowEnabled() {
        return LocalDataPrvdr.getBoolean("KEY_COMMENT_CONFIG_COMMENT_WITH_SHOW", false);
    }

    private void hideProgressBar() {
        if (progressBarContainer != null) {
            progressBarContainer.setVisibility(View.GONE);
        }
    }

    private void showProgressBar() {
        if (progressBarContainer != null) {
            progressBarContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps only one input bar in the layout: the show-enabled branch removes the plain view and
     * hands off, otherwise the show-enabled view is removed and the plain one is wired to the
     * keyboard and to the mention picker.
     */
    private void initInputView() {
        if (isCommentWithShowEnabled()) {
            if (rootLayout != null && commentInputView != null) {
                rootLayout.removeView(commentInputView);
            }
            initCommentWithShowInput();
            return;
        }

        if (rootLayout != null && commentWithShowInputView != null) {
            rootLayout.removeView(commentWithShowInputView);
        }

        if (!TextUtils.isEmpty(this.inputHint)) {
            commentInputView.setInputHint(this.inputHint);
        }

        if (commentInputView != null && commentInputView.getPanView() != null) {
            // Hooks the input's panel view into the keyboard panel switching helper; the
            // visibility callback itself has no work to do.
            KeyboardUtils2.attach(this, commentInputView.getPanView(), new
                    KeyboardUtils2.KeyboardVisibilityListener() {
                        @Override
                        public void onKeyboardVisibilityChanged(boolean isVisible) {
                            // no op
                        }
                    });
        }
        keyboardListener = new KeyboardStatusListener(this, rootLayout, new KeyboardStatusListener
                .KeyboardListener() {

            @Override
            public void onKeyboardVisibilityChanged(boolean isShow) {
                ShopSkuCommentActivity.this.setInputKeyboardVisible(isShow);

                // When the keyboard hides while the input is open, the input is closed too, unless
                // the hide was caused by opening the mention picker.
                if (!isShow) {
                    if (isInputPanelOpen() && !isConnectingUser) {
                        tryHideInputPanel();
                    }
                    isConnectingUser = false;
                }
            }

            @Override
            public void onKeyboardHeightChanged(int height) {
                // Height changes that arrive before the fragment exists are dropped.
                if (commentFragment == null) {
                    return;
                }

                // The input view first applies the height to its panel; only if it reports it
                // handled the change and is replying does the fragment get the keyboard height
                // plus 48dp, e.g. 800px plus 144px at 3x density gives 944, to scroll the replied
                // comment clear.
                if (isKeyboardHeightHandled(height)) {
                    if (commentInputView != null && commentInputView.isReplyMode()) {
                        height = height + ScreenUtils.dp2px(48.0f);
                        commentFragment.onSizeChanged(anchorX, anchorY, height,
                                isSkuInfoVisible());
                    }
                }
            }
        });
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
		commentInputView.setSource(SOURCE_SKU_COMMENT);
        commentInputView.setInputListener(new SkuCommentInputView.InputListener() {
            @Override
            public void onAtClick(boolean isComment) {
                isConnectingUser = true;
                Intent intent = CommentConnectUserActivity_.newBuilder(ShopSkuCommentActivity.this).isClick
                        (isComment).get();
                startActivity(intent);
            }

            // Each call builds a new top-level comment request whose sku is read from the fragment
            // at that moment.
            @Override
            public SkuCommentDataManager.CommentRequest getCommentRequest() {
                SkuCommentDataManager.CommentRequest commentRequest = new SkuCommentDataManager
                        .CommentRequest();
                commentRequest.type = SkuCommentDataManager.CommentType.COMMENT;

                SkuDetail skuDetail = new SkuDetail();
                skuDetail.id = goodsId;
                commentRequest.sku = commentFragment.getSkuDetail();
                return commentRequest;
            }
        });
        commentInputView.setShowBottomInputView(true);
    }

    /**
     * Same wiring as the plain input, plus tracking for the media picker and image preview, which
     * also take focus away from the input; the view starts hidden.
     */
    private void initCommentWithShowInput() {
        if (!isCommentWithShowEnabled()) {
            return;
        }

        commentWithShowInputView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(this.inputHint)) {
            commentWithShowInputView.setInputHint(this.inputHint);
        }

        if (commentWithShowInputView != null && commentWithShowInputView.getPanView() != null) {
            KeyboardUtils2.attach(this, commentWithShowInputView.getPanView(),
                    new KeyboardUtils2.KeyboardVisibilityListener() {
                        @Override
                        public void onKeyboardVisibilityChanged(boolean isVisible) {
                            // no op
                        }
                    });
        }

        keyboardListener = new KeyboardStatusListener(this, rootLayout, new KeyboardStatusListener
                .KeyboardListener() {

            @Override
            public void onKeyboardVisibilityChanged(boolean isShow) {
                ShopSkuCommentActivity.this.setInputKeyboardVisible(isShow);
                if (!isShow) {
                    // Closing on keyboard hide is skipped when any pending flag is set, since
                    // leaving for the picker, media selection or preview also hides the keyboard.
                    if (isInputPanelOpen() &&
                            !isConnectingUser && !isInputPending && !isImagePending) {
                        tryHideInputPanel();
                    }
                    isConnectingUser = false;
                    // isImagePending is not reset here; only HideDetailEvent clears it, so the
                    // input is reopened once the preview closes.
                    isInputPending = false;
                }
                // The split fragment shows its own comment entry only while the keyboard is up.
                if (commentFragment instanceof ShopSkuCommentFragmentV2) {
                    ((ShopSkuCommentFragmentV2) commentFragment).setCommentEntryVisible(isShow);
                }
            }

            @Override
            public void onKeyboardHeightChanged(int height) {
                if (commentFragment == null) {
                    return;
                }

                if (isKeyboardHeightHandled(height)) {
                    if (commentWithShowInputView != null && commentWithShowInputView.isReplyMode()) {
                        // Same as the plain input but with a 79dp margin instead of 48dp, e.g.
                        // 800px plus 237px at 3x density gives 1037.
                        height = height + ScreenUtils.dp2px(79.0f);
                        commentFragment.onSizeChanged(anchorX, anchorY, height, isSkuInfoVisible());
                    }
                }
            }
        });
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);

        commentWithShowInputView.setSource(SOURCE_SKU_COMMENT);
        commentWithShowInputView.setInputListener(new SkuCommentWithShowInputView.InputListener() {
            @Override
            public void onPicClick(CommentWithShowPicItem picItem, int position, List<Uri>
                    showImageUris) {
                isImagePending = true;
                ArrayList<Image> imageList = convertUrisToImages(showImageUris);
                Show show = new Show();
                show.images = imageList;
                ArrayList<String> itemPositions = buildItemPositions();
                showImagePreview(itemPositions, show, position);
            }

            @Override
            public void onAtRequested(boolean isComment) {
                isConnectingUser = true;
                Intent intent = CommentConnectUserActivity_.newBuilder(ShopSkuCommentActivity.this).isClick
                        (isComment).get();
                startActivity(intent);
            }

            @Override
            public SkuCommentDataManager.CommentRequest getCommentGroup() {
                if (commentRequest == null) {
                    commentRequest = new SkuCommentDataManager.CommentRequest();
                }
                if (commentRequest.images == null) {
                    commentRequest.images = new ArrayList<>();
                }
                if (commentRequest.quotedComment == null) {
                    commentRequest.quotedComment = new SkuComment();
                }
                commentRequest.type = SkuCommentDataManager.CommentType.COMMENT;
                commentRequest.sku = commentFragment.getSkuDetail();
                return commentRequest;
            }

            @Override
            public void onShowClick() {
                isInputPending = true;
                if (commentWithShowInputView != null) {
                    commentWithShowInputView.openMediaSelect();
                }
            }

            @Override
            public boolean hasPendingInput() {
                return isConnectingUser || isInputPending || isImagePending;
            }
        });
        commentWithShowInputView.setShowBottomSingleLineStyle(true);
        commentWithShowInputView.setNeedDefaultTypeIsComment(true);
        commentWithShowInputView.setShowBottomInputView(true);
    }

    /**
     * The image viewer is created only on first use and added to the root layout as a full-size
     * overlay that starts hidden.
     */
    private void initMultiImgDetail() {
        multiImgDetailView = new MultiImgDetailView(this, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        multiImgDetailView.setLayoutParams(params);
        multiImgDetailView.setVisibility(View.GONE);
        ViewGroup rootview = findViewById(R.id.main_view);
        rootview.addView(multiImgDetailView);
    }

    /**
     * Checks the text of whichever input bar is active; onResume and autoReply rely on it.
     */
    private boolean hasInputContent() {
        if (isCommentWithShowEnabled()) {
            return (commentWithShowInputView != null && !TextUtils.isEmpty(commentWithShowInputView.getText()));
        }
        return (commentInputView != null && !TextUtils.isEmpty(commentInputView.getText()));
    }

    /**
     * Reads the channel left by the previous screen's enter extras so the exposure log below can
     * carry it.
     */
    private void initEnterChannel() {
        Map<String, String> extras = SceneModuleConfig.getEnterExtras();
        if (extras != null && !extras.isEmpty() && extras.containsKey("channel")) {
            enterChannel = extras.get("channel");
        }

        NiceLogAgent.onXLogEnterEvent("enterCommentDetail");
    }

    private boolean isKeyboardHeightHandled(int height) {
        if (isCommentWithShowEnabled()) {
            return (commentWithShowInputView != null && commentWithShowInputView.setPanelHeight(height));
        }

        return (commentInputView != null && commentInputView.adjustPanelHeight(height));
    }

    /**
     * Forwards to the active view: isPanelGone on the show-enabled input, isInputShownNoPanel on
     * the plain one.
     */
    private boolean isInputPanelOpen() {
        if (isCommentWithShowEnabled()) {
            return (commentWithShowInputView != null && commentWithShowInputView.isPanelGone());
        }

        return (commentInputView != null && commentInputView.isInputShownNoPanel());
    }

    private void setInputKeyboardVisible(boolean isShow) {
        if (isCommentWithShowEnabled()) {
            if (commentWithShowInputView != null) {
                commentWithShowInputView.setKeepPanelVisible(isShow);
            }
        } else {
            if (commentInputView != null) {
                commentInputView.setKeepPanelVisible(isShow);
            }
        }
    }

    /**
     * Closes the active input the same way as the back key; the plain input saves its draft and
     * clears.
     */
    private boolean tryHideInputPanel() {
        if (isCommentWithShowEnabled()) {
            return (commentWithShowInputView != null && commentWithShowInputView.tryHandleBack());
        }

        return (commentInputView != null && commentInputView.saveAndClear());
    }

    /**
     * The offset is only used as the plain input's delay; the show-enabled input opens its
     * keyboard right away.
     */
    private void setInputOffset(int offset) {
        if (isCommentWithShowEnabled()) {
            if (commentWithShowInputView != null) {
                commentWithShowInputView.showCommentSoftInput();
            }
        } else {
            if (commentInputView != null) {
                commentInputView.showInputDelayed(offset);
            }
        }
    }

    /**
     * Records the anchor before showing the input so keyboard height callbacks can report it to
     * the fragment; failures in the input view are only printed.
     */
    private void requestCommentWithShowInput(SkuCommentDataManager.CommentRequest request, int anchorX, int anchorY) {
        try {
            if (commentWithShowInputView != null) {
                this.anchorX = anchorX;
                this.anchorY = anchorY;
                commentWithShowInputView.setRequest(request);

                commentWithShowInputView.showCommentSoftInput();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void insertInputText(String userName) {
        if (isCommentWithShowEnabled()) {
            if (commentWithShowInputView != null) {
                commentWithShowInputView.insertText(userName);
            }
        } else {
            if (commentInputView != null) {
                commentInputView.insertText(userName);
            }
        }
    }

    public void closeInput() {
        if (isCommentWithShowEnabled()) {
            if (commentWithShowInputView != null) {
                commentWithShowInputView.tryHandleBack();
            }
        } else {
            if (commentInputView != null) {
                commentInputView.saveAndClear();
            }
        }
    }

    public void setInputVisible(boolean visible) {
        if (isCommentWithShowEnabled()) {
            if (commentWithShowInputView != null) {
                commentWithShowInputView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        } else {
            if (commentInputView != null) {
                commentInputView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Runs after the views are injected: sets the title, installs the fragment chosen in onCreate,
     * then sets up the input, which reads the fragment through commentFragment.
     */
    @AfterViews
    protected void initViews() {
        if (TextUtils.isEmpty(this.title)) {
            setCenterTitle("商品评论详情");
        } else {
            TwoLineTextHelper.setAdaptiveText(this.title, this.titleView);
        }

        if (isCommentDivided) {
            commentFragment = ShopSkuCommentFragmentV2_.builder().id(goodsId).source(source).commentId(commentId).replyCommentId(shopId).replyInitNumber(commentType).build();
        } else {
            commentFragment = ShopSkuCommentFragment_.builder().withId(goodsId).withSource(source).withCommentId(commentId).withReplyCommentId(shopId).withReplyInitNumber(commentType).build();
        }
        replaceFragment(R.id.fragment, (Fragment) commentFragment);
        initInputView();
        initEnterChannel();
    }

    /**
     * Sends one exposure event for the goods header shown above the comments; the channel is added
     * only when initEnterChannel found one.
     */
    public void logGoodsExpose(SearchAllHeaderData.SkuItem skuItem) {
        if (skuItem == null) {
            return;
        }
        try {
            Map<String, String> exposeArgs = new HashMap<>();
            exposeArgs.put("goods_id", skuItem.id);
            exposeArgs.put("card_type", "goods_comment");
            exposeArgs.put("comment_id", commentId + "");
            exposeArgs.put("src_type", "goods_stripe");

            if (!TextUtils.isEmpty(enterChannel)) {
                exposeArgs.put("channel", enterChannel);
            }

            ImpressLogAgent.onXLogEvent("goodsExpose", exposeArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the hint in the field too, and passes it to the active input.
     */
    public void setInputHint(String inputHint) {
        this.inputHint = inputHint;
        if (isCommentWithShowEnabled()) {
            if (commentWithShowInputView != null) {
                commentWithShowInputView.setInputHint(inputHint);
            }
        } else {
            if (commentInputView != null) {
                commentInputView.setInputHint(inputHint);
            }
        }
    }

    /**
     * Creates the viewer before the empty check, so it exists even when nothing is shown; the
     * images list is copied before binding so the viewer does not hold the Show's list.
     */
    public void showImagePreview(ArrayList<String> itemPositions, Show item, int index) {
        if (multiImgDetailView == null) {
            initMultiImgDetail();
        }
        if (item == null || item.images == null || item.images.isEmpty()) {
            return;
        }
        multiImgDetailView.setVisibility(View.VISIBLE);
        ArrayList<Image> images = new ArrayList<>(item.images);
        multiImgDetailView.bindDataAtIndex(images, item, itemPositions, index);
    }


    /**
     * Back first goes to the image viewer's showCurrent, then closes an open input bar, and only
     * then leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (isImagePreviewVisible()) {
            multiImgDetailView.showCurrent();
        } else if ((commentInputView != null && commentInputView.isPanelVisible()) ||
                (commentWithShowInputView != null && commentWithShowInputView.isInputContainerShown())) {
            closeInput();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.background_color);
        // Guarded so a repeated onCreate on the same instance does not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isCommentDivided = LocalDataPrvdr.getBoolean("KEY_IS_SKU_COMMENT_DIVIDE", false);
    }

    /**
     * Releases the active input bar, removes the keyboard layout listener and unregisters from
     * EventBus before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        if (isCommentWithShowEnabled()) {
            if (commentWithShowInputView != null) {
                commentWithShowInputView.release();
            }
        } else {
            if (commentInputView != null) {
                commentInputView.release();
            }
        }
        if (rootLayout != null) {
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        if (isCommentWithShowEnabled()) {
            if (commentWithShowInputView != null) {
                commentWithShowInputView.onBackspace(v);
            }
        } else {
            if (commentInputView != null) {
                commentInputView.onBackspaceClick(v);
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

    /**
     * Shows or hides the loading overlay while the show-enabled input is working, e.g. uploading
     * media, for the allowed sources only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkuCommentWithShowInputView.CommentShowEvent event) {
        if (event == null) {
            return;
        }

        if (!Arrays.asList(allowedSources).contains(event.source)) {
            return;
        }

        if (event.visible) {
            showProgressBar();
        } else {
            hideProgressBar();
        }
    }


    @Click(R.id.iv_back)
    protected void onCommentTipClick() {

    }


    /**
     * Closes the input's emoji or media panel when the screen loses focus.
     */
    @Override
    protected void onPause() {
        super.onPause();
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

    /**
     * Back from the mention picker, media picker or preview with text still typed, the input is
     * reopened after a 100 ms delay so the keyboard comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if ((isConnectingUser || isInputPending || isImagePending)
                && hasInputContent()) {
            setInputOffset(100);
        }
    }

    /**
     * Called by the fragment to open the input for a comment or reply at a screen anchor; the
     * show-enabled case goes through requestCommentWithShowInput.
     */
    public void requestComment(SkuCommentDataManager.CommentRequest request, int anchorX, int
            anchorY) {
        if (isCommentWithShowEnabled()) {
            requestCommentWithShowInput(request, anchorX, anchorY);
            return;
        }

        try {
            if (commentInputView != null) {
                this.anchorX = anchorX;
                this.anchorY = anchorY;
                commentInputView.setRequest(request);

                commentInputView.showCommentSoftInput();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Behaves the same as requestComment, with both branches written inline.
     */
    public void requestCommentWithInput(SkuCommentDataManager.CommentRequest request, int
            anchorX, int anchorY) {
        if (isCommentWithShowEnabled()) {
            try {
                if (commentWithShowInputView != null) {
                    this.anchorX = anchorX;
                    this.anchorY = anchorY;
                    commentWithShowInputView.setRequest(request);

                    commentWithShowInputView.showCommentSoftInput();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        try {
            if (commentInputView != null) {
                this.anchorX = anchorX;
                this.anchorY = anchorY;
                commentInputView.setRequest(request);

                commentInputView.showCommentSoftInput();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a reply to the given comment at most once per screen, only when text is already typed
     * and only when the screen was opened from discover_recommend or push; the anchor Y is passed
     * as 0.
     */
    public void autoReply(SkuDetail skuDetail, SkuComment comment, int anchorX) {
        if (!isAutoReplyAllowed) {
            return;
        }
        if (!hasInputContent()) {
            return;
        }
        if (!"discover_recommend".equals(this.source) && !"push".equals(this.source)) {
            return;
        }
        isAutoReplyAllowed = false;
        SkuCommentDataManager.CommentRequest request = new SkuCommentDataManager.CommentRequest();
        request.type = SkuCommentDataManager.CommentType.REPLY;
        request.sku = skuDetail;
        request.comment = comment;
        requestCommentWithInput(request, anchorX, 0);
    }

    /**
     * Wraps each local media Uri as an Image with a 1.0 sharp ratio so the viewer can show it; a
     * null list gives an empty result.
     */
    private ArrayList<Image> convertUrisToImages(List<Uri> uris) {
        ArrayList<Image> images = new ArrayList<>();
        if (uris != null) {
            for (Uri uri : uris) {
                Image image = new Image();
                image.picUrl = uri.toString();
                image.sharpRatio = 1.0f;
                images.add(image);
            }
        }
        return images;
    }

    /**
     * Returns the strip's rectangle string repeated once per adapter item, e.g. 3 items give three
     * copies; null when the strip or its adapter is missing.
     */
    private ArrayList<String> buildItemPositions() {
        if (commentWithShowInputView == null) {
            return null;
        }
        RecyclerView recyclerView = commentWithShowInputView.commentShowArea;
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return null;
        }
        int count = recyclerView.getAdapter().getItemCount();
        String positionStr = getPositionStr(recyclerView);
        ArrayList<String> positions = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            positions.add(positionStr);
        }
        return positions;
    }

    /**
     * Extras handed to the next screen when the goods header is tapped: goods id, source type and
     * this comment's id.
     */
    private Map<String, String> buildEnterExtras() {
        Map<String, String> extras = new HashMap<>();
        try {
            extras.put("goods_id", goodsId + "");
            extras.put("src_type", "goods_stripe");
            extras.put("comment_id", commentId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extras;
    }

    private boolean isSkuInfoVisible() {
        return skuInfoView != null && skuInfoView.getVisibility() == View.VISIBLE;
    }

    public boolean isImagePreviewVisible() {
        return multiImgDetailView != null && multiImgDetailView.getVisibility() == View.VISIBLE;
    }

    /**
     * Encodes the view's window position and size as "x y width height" with the status bar
     * removed from y, e.g. location (0, 1200), status bar 60, size 1080x200 gives "0 1140 1080
     * 200".
     */
    public String getPositionStr(View v) {
        int statusHeight = ScreenUtils.getStatusBarHeight();
        int[] position = new int[2];
        v.getLocationInWindow(position);
        String NumStr = String.valueOf(position[0]) + " " + String.valueOf(position[1] -
                statusHeight)
                + " " +
                String.valueOf(v.getWidth()) + " " +
                String.valueOf(v.getHeight());
        Log.e(TAG, "getPositionStr " + NumStr);
        return NumStr;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationCenter event) {
        if (event == null || !"TYPE_AT_FRIEND_EVENT"
                .equals(event.getEventType())) {
            return;
        }
        // @联系人
        User user = (User) event.getEventObj();
        if (user != null) {
            insertInputText("@" + user.name + " ");
        }
    }

    /**
     * Updates the title with a count: text with a non-zero count, e.g. "Replies" and 5, is stored
     * and shows "Replies (5)", a later empty text with count 7 shows "Replies (7)", and text with
     * count 0 is shown as is without being stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountTextEvent event) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (event == null) {
            return;
        }

        if (TextUtils.isEmpty(event.text)) {
            if (!TextUtils.isEmpty(lastTitle) &&
                    event.count != 0) {
                setCenterTitle(lastTitle + " (" + event.count + ")");
            }
        } else {
            if (event.count != 0) {
                lastTitle = event.text;
                setCenterTitle(lastTitle + " (" + event.count + ")");
            } else {
                TwoLineTextHelper.setAdaptiveText(event.text, this.titleView);
            }
        }
    }

    /**
     * Fills and shows the goods header above the comments and logs its exposure; any failure while
     * binding hides the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkuItemEvent event) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (event == null) {
            return;
        }

        final SearchAllHeaderData.SkuItem skuItem = event.skuItem;
        if (skuItem != null && skuInfoView != null) {
            try {
                skuInfoView.setData(skuItem);
                skuInfoView.setVisibility(View.VISIBLE);
                skuInfoView.setOnOperationListener(new ResultAllItemFragment.SimpleItemActionListener() {
                    @Override
                    public void onSkuClick(SearchAllHeaderData.SkuItem item) {
                        // Saves the enter extras just before the goods page opens, so that page
                        // can read where it was entered from.
                        SceneModuleConfig.setEnterExtras(buildEnterExtras());
                    }
                });

                logGoodsExpose(skuItem);
            } catch (Exception e) {
                skuInfoView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sent when the image viewer closes: hides the overlay and, if it was opened from the input's
     * pictures, clears the pending flag and reopens the input.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideDetailEvent event) {
        if (multiImgDetailView != null && multiImgDetailView.getVisibility() == View.VISIBLE) {
            multiImgDetailView.setVisibility(View.GONE);
        }

        if (!isImagePending) {
            return;
        }

        isImagePending = false;
        setInputOffset(100);
    }
}
