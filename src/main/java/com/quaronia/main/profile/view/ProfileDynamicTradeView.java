/*
 * Renders one trade entry in a profile feed. It shows a user header with avatar, name, time, type
 * label and up to four art medals. It shows a product block with cover, name, size and content
 * labels and up to two prices, plus like, comment and more/share actions. An item arrives through
 * setData or through the inherited data item read in bindData, and both paths end in bindData2,
 * which fills the header and, when goodInfo exists, the product block and action buttons. A like
 * updates the model and button at once and is flipped back by onLikeError if the request fails.
 */
package com.quaronia.main.profile.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.community.view.ArtSmallMedalListView;
import com.quaronia.main.data.enumerable.ArtMedalItem;
import com.quaronia.main.data.enumerable.TradeDynamic;
import com.quaronia.main.data.providable.TradeDataProvider;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.feed.util.TypefaceHelper;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.helpers.events.UserSelectedEvent;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.listeners.ShowCommentListener;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.DynamicString;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.main.views.avatars.BaseAvatarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import app.api.callback.UserCallback;
import login.LoginChecker;

@EViewGroup(R.layout.view_profile_dynamic_trade)
public class ProfileDynamicTradeView extends BaseItemView implements FeedItemView<TradeDynamic> {

    private static final String TAG = "ProfileDynamicTradeView";

    @ViewById(R.id.rl_header) View headerView;
    @ViewById(R.id.medal_list_rv) ArtSmallMedalListView medalListView;
    protected @ViewById(R.id.avatar) BaseAvatarView avatarView;
    protected @ViewById(R.id.tv_user) TextView userNameView;
    @ViewById(R.id.tv_time) TextView timeView;
    @ViewById(R.id.tv_type) TextView typeView;
    protected @ViewById(R.id.iv_product_img)
    RemoteDraweeView productImageView;
    protected @ViewById(R.id.tv_product_name)
    TextView productNameView;
    protected @ViewById(R.id.v_line_label)
    View labelLineView;
    protected @ViewById(R.id.tv_label_left)
    TextView labelLeftView;
    protected @ViewById(R.id.tv_label_right)
    TextView labelRightView;
    protected @ViewById(R.id.tv_price_left)
    TextView priceLeftView;
    protected @ViewById(R.id.tv_price_right)
    TextView priceRightView;
    protected @ViewById(R.id.iv_more)
    ImageView moreButton;
    protected @ViewById(R.id.ll_like)
    LinearLayout likeButtonContainer;
    protected @ViewById(R.id.iv_like)
    ImageView likeIconView;
    protected @ViewById(R.id.tv_like_num)
    TextView likeNumView;
    protected @ViewById(R.id.ll_comment)
    LinearLayout commentButtonContainer;
    protected @ViewById(R.id.iv_comment)
    ImageView commentIconView;
    protected @ViewById(R.id.tv_comment_num)
    TextView commentNumView;

    private FeedType type;
    private TradeDynamic tradeDynamic;
    /**
     * Set only by setData; onUserClick requires it, so an item bound only through the inherited
     * data path never opens the user page.
     */
    private boolean hasData;
    private int position;
    /**
     * Held weakly, so this view does not keep the share listener reachable; onMoreClick checks it
     * before use.
     */
    private WeakReference<ShowCommentListener> listenerRef;
    /**
     * Used only for the user-limit dialog; get() returns null once the context has been collected.
     */
    private final WeakReference<Context> contextRef8;
    /**
     * Follow-result callback, registered on a UserInfoProvider in init. It changes the bound
     * tradeDynamic.user and posts a sticky UserSelectedEvent carrying the updated user.
     */
    private final UserCallback listener = new UserCallback() {
        @Override
        public void onError(Throwable e) {
            // The error message is compared as a string with each numeric code; each match shows
            // its own blacklist toast, and any other error shows none.
            if (String.valueOf(100305).equals(e.getMessage())) {
                showToast(R.string.add_you_to_blacklist_tip);
            } else if (String.valueOf(100304).equals(e.getMessage())) {
                showToast(R.string.you_add_him_to_blacklist_tip);
            }
            // The follow flag is inverted on every error, whatever the code.
            tradeDynamic.user.follow = !tradeDynamic.user.follow;
        }

        @Override
        public void onEmpty() {
            if (tradeDynamic.user != null) {
                tradeDynamic.user.follow = true;
                // onEmpty marks the user followed and adds one follower; onReset below is its
                // mirror, clearing the flag and subtracting one.
                tradeDynamic.user.followersNum++;
                EventBus.getDefault().postSticky(new UserSelectedEvent(tradeDynamic.user));
            }
        }

        @Override
        public void onReset() {
            if (tradeDynamic.user != null) {
                tradeDynamic.user.follow = false;
                tradeDynamic.user.followersNum--;
                EventBus.getDefault().postSticky(new UserSelectedEvent(tradeDynamic.user));
            }
        }
    };

    public ProfileDynamicTradeView(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here; the context is also kept weakly for dialogs opened from click
     * handlers.
     */
    public ProfileDynamicTradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef8 = new WeakReference<>(context);
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public FeedType getType() {
        return this.type;
    }

    @Override
    public void setType(FeedType type) {
        this.type = type;
    }

    @Override
    public TradeDynamic getData() {
        return this.tradeDynamic;
    }

    @Override
    public void setData(TradeDynamic tradeDynamic) {
        this.tradeDynamic = tradeDynamic;
        this.hasData = true;
        this.bindData();
    }

    @Override
    public void setListener(CommentActionListenerAdapter commentListener) {

    }

    /**
     * Toggles the like. It stops if the privacy dialog is shown, login cannot proceed, or the user
     * is limited, in which case the limit dialog appears. Otherwise it sends the inverted state
     * and updates the UI without waiting. Success is ignored, failure goes to onLikeError, and
     * exceptions are only printed.
     */
    @CheckLogin(desc = "ProfileDynamicTradeView.onBtnZanClick")
    private void onBtnZanClick() {
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return;
        }
        if (!LoginChecker.canProceed()) {
            return;
        }
        try {
            if (UserLimitHelper.isUserLimited()) {
                UserLimitHelper.showUserLimitDialog(contextRef8.get());
                return;
            }
            if (tradeDynamic == null) {
                return;
            }
            // zan is read before setZans flips isLiked; the request on the next line sends the
            // same value.
            boolean zan = !this.tradeDynamic.isLiked;
            TradeDataProvider.likeDynamic(tradeDynamic, !tradeDynamic.isLiked)
                    .subscribe(io.reactivex.internal.functions.Functions.EMPTY_ACTION, e -> onLikeError(e));
            // Runs right after subscribe, while the request may still be pending; an unliked entry
            // with likeNum 5 becomes liked with 6.
            setZans(zan);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindData2() {
        if (tradeDynamic == null) {
            return;
        }
        // 头像
        this.bindUserHeader();
        // 详情
        TradeDynamic.GoodInfo goodInfo = tradeDynamic.goodInfo;
        // When goodInfo is null, the product image and prices are hidden and the name cleared; the
        // like, comment and share buttons keep their previous binding, because refreshActions is
        // skipped.
        if (goodInfo == null) {
            this.productImageView.setVisibility(View.GONE);
            this.productNameView.setText("");
            this.priceLeftView.setVisibility(View.GONE);
            this.priceRightView.setVisibility(View.GONE);
            return;
        }
        // The parsed cover URI is set on the image each bind, replacing any earlier one.
        this.productImageView.setVisibility(View.VISIBLE);
        this.productImageView.setUri(Uri.parse(goodInfo.cover));
        // If rendering the spanned name throws, the name is shown as plain text instead.
        try {
            TypefaceHelper.setSpannedText(goodInfo.name, this.productNameView);
        } catch (Exception e) {
            this.productNameView.setText(goodInfo.name);
        }
        if (!TextUtils.isEmpty(tradeDynamic.sizeLabel)) {
            this.labelLeftView.setText(tradeDynamic.sizeLabel);
        } else {
            labelLeftView.setText("");
        }
        // contentText renders itself into the right label, and the divider line is shown or hidden
        // together with it.
        if (tradeDynamic.contentText != null) {
            tradeDynamic.contentText.applyToView(labelRightView);
            this.labelLineView.setVisibility(View.VISIBLE);
            this.labelRightView.setVisibility(View.VISIBLE);
        } else {
            this.labelRightView.setVisibility(View.GONE);
            this.labelLineView.setVisibility(View.GONE);
        }

        // The first price gets a yen prefix and the left view, the second, if present, the right
        // view; further entries are ignored. With no prices the right view becomes INVISIBLE
        // rather than GONE, so it keeps its layout space.
        if (tradeDynamic.price != null && tradeDynamic.price.size() > 0) {
            DynamicString ds = tradeDynamic.price.get(0);
            ds.setYenPrefix(true);
            ds.renderDefault(this.priceLeftView);
            this.priceLeftView.setVisibility(View.VISIBLE);

            if (tradeDynamic.price.size() > 1) {
                DynamicString ds2 = tradeDynamic.price.get(1);
                ds2.renderDefault(this.priceRightView);
                this.priceRightView.setVisibility(View.VISIBLE);
            } else {
                this.priceRightView.setVisibility(View.GONE);
            }
        } else {
            this.priceLeftView.setVisibility(View.GONE);
            this.priceRightView.setVisibility(View.INVISIBLE);
        }
        // Action buttons are refreshed only on this path, after goodInfo has been found non-null.
        this.refreshActions();
    }

    private void refreshActions() {
        refreshLikeButton();
        refreshCommentButton();
        refreshShareButton();
    }

    private void refreshCommentButton() {
        // A count of zero or less is blank and sized 12, otherwise shown at 13; commentNum 0 gives
        // "" at 12, and 7 gives "7" at 13.
        commentNumView.setText(tradeDynamic.commentNum <= 0 ? "" : String.valueOf(tradeDynamic.commentNum));
        commentNumView.setTextSize(tradeDynamic.commentNum <= 0 ? 12 : 13);
        // The listener is replaced on every bind and reads tradeDynamic at click time, not at bind
        // time.
        commentButtonContainer.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
                    return;
                }
                if (!LoginChecker.canProceed()) {
                    return;
                }
                // Opens the trade detail in VIEW_COMMENT mode, where openDetail uses NORMAL; a
                // null URI makes the click do nothing.
                Uri uri = Router.tradeDynamicUri(tradeDynamic, 0, CommentMode.VIEW_COMMENT);
                if (uri == null) {
                    return;
                }
                Router.handleUrlWithContext(uri, getContext());
            }
        });
    }

    private void refreshLikeButton() {
        // Returns early if the views are not bound yet. With no item, both selected states and the
        // count are cleared.
        if (likeIconView == null || likeNumView == null) {
            return;
        }
        if (tradeDynamic != null) {
            likeIconView.setSelected(tradeDynamic.isLiked);
            // Same blank-at-zero and 12/13 size rule as the comment count.
            likeNumView.setText(tradeDynamic.likeNum > 0 ? String.valueOf(tradeDynamic.likeNum) : "");
            likeNumView.setTextSize(tradeDynamic.likeNum <= 0 ? 12 : 13);
            likeNumView.setSelected(tradeDynamic.isLiked);
        } else {
            likeIconView.setSelected(false);
            likeNumView.setSelected(false);
            likeNumView.setText("");
        }
    }

    private void refreshShareButton() {
        // Shows the more icon on the user's own entry and the gray share icon otherwise; both
        // reach onMoreClick. tradeDynamic.user is dereferenced whenever isShowShare is true.
        if (tradeDynamic.isShowShare()) {
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setImageResource(tradeDynamic.user.isMe() ? R.drawable.common_more_icon
                    : R.drawable.common_share_icon_gray);
        } else {
            moreButton.setVisibility(View.GONE);
        }
        moreButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                onMoreClick();
            }
        });
    }

    /**
     * tradeDynamic.user is dereferenced throughout, so bindData2 relies on a non-null user.
     */
    private void bindUserHeader() {
        // 头像名称
        this.avatarView.setData(tradeDynamic.user);
        this.userNameView.setText(tradeDynamic.user.getName());
        // 时间
        if (TextUtils.isEmpty(tradeDynamic.niceTime)) {
            this.timeView.setVisibility(GONE);
        } else {
            this.timeView.setText(tradeDynamic.niceTime);
            this.timeView.setVisibility(VISIBLE);
        }
        // 类型
        if (tradeDynamic.title != null && !TextUtils.isEmpty(tradeDynamic.title.text)) {
            this.typeView.setText(tradeDynamic.title.text);
            this.typeView.setVisibility(VISIBLE);
        } else {
            this.typeView.setVisibility(GONE);
        }
        // 美术家标识
        ArrayList<ArtMedalItem> medals = tradeDynamic.user.artMedalList;
        // The same cap limits the medal list and the width reserved for medals.
        int showMedalCount = 4;
        medalListView.setListData(medals, showMedalCount);
        // With no medals, the name width is unlimited.
        if (medals == null || medals.isEmpty()) {
            userNameView.setMaxWidth(Integer.MAX_VALUE);
        } else {
            // Each shown medal takes 13dp, with 2dp between medals, and 85dp more is subtracted
            // from the screen width. For example, 3 medals take 3×13 + 2×2 = 43dp, so the name may
            // use the screen width minus 128dp.
            int realMedalCount = Math.min(medals.size(), showMedalCount);
            int medalWidth = realMedalCount * ConvertUtils.dp2px(13) +
                    (realMedalCount - 1) * ConvertUtils.dp2px(2);
            int maxWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(85) - medalWidth;
            userNameView.setMaxWidth(maxWidth);
        }
        userNameView.setText(tradeDynamic.user.getName());
    }

    /**
     * Forwards only when an item is bound and the weakly held listener still exists; the second
     * argument is always null.
     */
    private void onMoreClick() {
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return;
        }
        if (tradeDynamic != null && this.listenerRef != null && this.listenerRef.get() != null) {
            listenerRef.get().onShare(tradeDynamic, null);
        }
    }

    /**
     * Also used for like failures. A null message makes equals throw inside the try; the exception
     * is only printed, so the rollback in onLikeError still runs.
     */
    private void handleFollowError(Throwable e) {
        try {
            if (e.getMessage().equals(String.valueOf(100305))) {
                showToast( R.string.add_you_to_blacklist_tip);
            }
            if (e.getMessage().equals(String.valueOf(100304))) {
                showToast( R.string.you_add_him_to_blacklist_tip);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Shared by the whole-item click and the header click: NORMAL mode at position 0, and nothing
     * happens if Router returns no URI.
     */
    private void openDetail() {
        Uri uri = Router.tradeDynamicUri(tradeDynamic, 0, CommentMode.NORMAL);
        if (uri == null) {
            return;
        }
        Router.handleUrlWithContext(uri, getContext());
    }

    /**
     * Sets isLiked and moves likeNum one step in that direction, then redraws the like button; two
     * calls with opposite values leave the count unchanged.
     */
    private void setZans(boolean isLike) {
        tradeDynamic.isLiked = isLike;
        if (isLike) {
            tradeDynamic.likeNum++;
        }
        if (!isLike) {
            tradeDynamic.likeNum--;
        }
        refreshLikeButton();
    }

    private void onItemClick(View v) {
        openDetail();
    }

    /**
     * After any toast, flips isLiked back, which also reverses the count change made by the click;
     * a liked 6 returns to an unliked 5.
     */
    private void onLikeError(Throwable e) throws Exception {
        handleFollowError(e);
        setZans(!tradeDynamic.isLiked);
    }

    private void onHeaderClick(View v) {
        openDetail();
    }

    /**
     * Only a weak reference is kept, so the caller must hold the listener elsewhere for shares to
     * reach it.
     */
    public void setShowViewListener(ShowCommentListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @AfterViews
    protected void init() {
        new UserInfoProvider().setListener(listener);
        likeButtonContainer.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                onBtnZanClick();
            }
        });
        setOnClickListener(v -> onItemClick(v));
        headerView.setOnClickListener(v -> onHeaderClick(v));
    }

    @Click({R.id.avatar, R.id.tv_user})
    protected void onUserClick() {
        if (this.hasData && tradeDynamic != null && tradeDynamic.user != null &&
                Router.userUri(tradeDynamic.user) != null) {
            Router.handleUrlWithContext(Router.userUri(tradeDynamic.user), getContext());
        }
    }

    @Override
    protected void bindData() {
        if (this.data != null && this.data.getItem() instanceof TradeDynamic) {
            tradeDynamic = (TradeDynamic) this.data.getItem();
        }
        this.bindData2();
    }

    @Click(R.id.ll_product)
    protected void onProductClick() {
        if (tradeDynamic != null && tradeDynamic.goodInfo != null
                && !TextUtils.isEmpty(tradeDynamic.goodInfo.detailUrl)) {
            Router.handleUrlWithContext(Uri.parse(tradeDynamic.goodInfo.detailUrl),getContext());
            logGoodsClickEvent();
        }
    }

    private void showToast(int strId) {
        Toaster.show(strId);
    }

    private void logGoodsClickEvent() {
        // Skips logging when there is no current activity; any exception while building or sending
        // the event is printed and not rethrown.
        try {
            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            if (activity == null) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            // isInDetail decides whether the tap is reported as goods_dynamic_detail or
            // goods_dynamic.
            params.put("function_tapped", tradeDynamic.isInDetail?"goods_dynamic_detail":"goods_dynamic");
            params.put("dynamic_type",tradeDynamic.type);
            params.put("goods_id",""+tradeDynamic.goodInfo.id);
            params.put("dynamic_id",""+ tradeDynamic.id);

            ImpressLogAgent.onActionEvent(activity, "goods_click", params);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
