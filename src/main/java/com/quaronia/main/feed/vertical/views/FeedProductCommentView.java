/*
 * Binds a Show into a feed card with the author's avatar and name, a title, time and text, an
 * optional pooled image area and a goods strip. setData stores the show and runs bindData, which
 * picks imageShow, then calls bindImages and bindGoodsInfo. bindData reads the bound child views,
 * so the layout must be inflated before setData. A double tap on the images plays a praise
 * animation and likes the show at once through requestZan and setZans, and onZanError reverts that
 * if the request fails. Bus handlers act only when the event's show id equals the bound show's id.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import analytics.impress.LikeShowLogger;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.FromToDataConfig;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.SearchAllHeaderData;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.ZanUserGroup;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.events.ShowCaptionEvent;
import com.quaronia.main.helpers.events.ShowRemoveEvent;
import com.quaronia.main.helpers.events.ShowReplayEvent;
import com.quaronia.main.helpers.events.ShowUpdateEvent;
import com.quaronia.main.helpers.events.ZanUserTextEvent;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.popups.helpers.DoubleClickGuideManager;
import com.quaronia.main.helpers.utils.FeedTimelineCache;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.newsearch.fragments.ResultAllItemFragment;
import com.quaronia.main.newsearch.views.ResultAllHeaderSkuView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.AbstractSkuView;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.main.views.PraiseRightHandView;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.avatars.BaseAvatarView;
import com.quaronia.main.views.feedview.DoubleClickListener;
import com.quaronia.main.views.feedview.ImagesClickListener;
import com.quaronia.main.views.feedview.MultiBaseView;
import com.quaronia.main.views.feedview.MultiViewPoolManager;
import com.quaronia.main.views.feedview.PositionListener;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Feed card for a comment show, with an optional photo area and goods strip. It registers with
 * EventBus in its constructor and when attached, and unregisters when detached or when a
 * ShowRemoveEvent arrives.
 */
@EViewGroup(R.layout.view_feed_comment)
public class FeedProductCommentView extends RelativeLayout implements FeedItemView<Show> {
    /**
     * Current image view from the pool; null until the first bindImages. It is kept across binds
     * and replaced only when the displayed image count changes.
     */
    private MultiBaseView multiImgView;
    /**
     * Pool that image views are acquired from and recycled to. Set by the constructor; bindImages
     * does nothing while it is null.
     */
    private MultiViewPoolManager multiImgViewFactory;
    /**
     * Bound show. It is changed in place by setZans (zaned, zanNum, zans) and by
     * imgChangedListener (imageIndex).
     */
    private Show show;
    // 商品图信息
    private Show imageShow;
    // 用户详情页跳转链接
    private Uri detailUri;

    /**
     * Adapter position, passed to FeedTimelineCache.notifyItemChanged after a like change.
     */
    private int position;
    /**
     * Held weakly, so the view does not keep the listener alive.
     */
    private WeakReference<CommentActionListenerAdapter> listenerRef;
    /**
     * Index of the image on screen, set by imgChangedListener. requestZan uses it for the logged
     * image id only while it is inside imageShow.images.
     */
    public int imageIndex;
    /**
     * Only stored by setType and returned by getType.
     */
    private FeedType feedType;

    @ViewById(R.id.avatar)
    protected BaseAvatarView avatarView;
    @ViewById(R.id.tv_user)
    protected TextView userNameView;
    @ViewById(R.id.tv_title)
    protected TextView titleView;
    @ViewById(R.id.tv_time)
    protected TextView timeView;
    @ViewById(R.id.tv_content)
    protected AtFriendsTextView contentView;
    @ViewById(R.id.multi_img_container)
    protected FrameLayout imageContainer;
    @ViewById(R.id.view_goods_info)
    protected ResultAllHeaderSkuView goodsInfoView;

    // save praiseview
    @ViewById(R.id.praise_container)
    protected ViewStub praiseStub;
    /**
     * Null until showPraise first inflates praiseStub. A ViewStub can be inflated only once, so
     * later calls reuse this reference.
     */
    private PraiseRightHandView praiseView;

    /**
     * Opens the detail page of a tapped sku. If sku.detailUrl is empty, the route is built from
     * the Sku object; otherwise detailUrl is parsed and opened. Long clicks are ignored.
     */
    private final AbstractSkuView.SkuClickListener skuClickListener = new AbstractSkuView.SkuClickListener() {
        @Override
        public void onSkuClick(AbstractSkuView view) {
            Sku sku = view.getData();
            if (sku == null) {
                return;
            }

            if (TextUtils.isEmpty(sku.detailUrl)) {
                Uri uri = Router.sneakerDetailOfSkuUri(sku);
                Router.handleUrlWithContext(uri, getContext());
            } else {
                Router.handleUrlWithContext(Uri.parse(sku.detailUrl), getContext());
            }
        }

        @Override
        public void onSkuLongClick(AbstractSkuView view) {

        }
    };

    /**
     * Forwards image taps with imageShow rather than show, so for a sku comment the listener
     * receives show.imgInfo. Taps are dropped while no image source is bound.
     */
    private final ImagesClickListener singleClickListener = new ImagesClickListener() {
        @Override
        public void onImagesClick(ArrayList<String> list, View view, int position) {
            if (FeedProductCommentView.this.imageShow == null) {
                return;
            }
            if (listenerRef != null) {
                listenerRef.get().onShowPhotoClick(list, view, imageShow, position);
            }
        }
    };

    // 只是记录了imageIndex
    private PositionListener imgChangedListener = new PositionListener() {
        // Also stores the index on the show object, so the position travels with the data as well
        // as with this view.
        @Override
        public void onPositionChanged(int previous, int current) {
            FeedProductCommentView.this.imageIndex = current;
            show.imageIndex = imageIndex;
        }
    };

    /**
     * Every double tap shows the animation and marks the guide finished. A like is sent only when
     * the show is not yet liked, so a double tap never unlikes.
     */
    private final DoubleClickListener doubleClickListener = new DoubleClickListener() {
        @Override
        public void onDoubleClick(int position) {
            showPraise(true);
            DoubleClickGuideManager.getInstance().markFinished();
            if (show != null && !show.zaned) {
                requestZan();
            }

        }
    };

    /**
     * The bus registration here is guarded, because onAttachedToWindow registers again and
     * EventBus throws when one subscriber is registered twice.
     */
    public FeedProductCommentView(Context context, AttributeSet attrs, MultiViewPoolManager multiViewManager) {
        super(context, attrs);
        setMultiImgViewFactory(multiViewManager);
        // 注册BUS事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detach and ShowRemoveEvent both unregister this view, so attaching has to register it
        // again before it gets events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        unregisterEvents();
        super.onDetachedFromWindow();
    }

    /**
     * 禁用BUS事件
     */
    private void unregisterEvents() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Hides the strip when there are no goods. Otherwise it wraps show.goodsInfo in a
     * SearchAllHeaderData without the "more" button and hands it to goodsInfoView.
     */
    private void bindGoodsInfo() {
        if (show.goodsInfo == null || show.goodsInfo.isEmpty()) {
            goodsInfoView.setVisibility(GONE);
            return;
        }
        goodsInfoView.setVisibility(VISIBLE);
        // A new listener is set on every bind and replaces the old one. Tag taps only lead to the
        // analytics call in onGoodsTagClick.
        goodsInfoView.setOnItemOperationListener(new ResultAllItemFragment.SimpleItemActionListener() {

            @Override
            public void onTagClick(String sid) {
                // 标签被点击
                FeedProductCommentView.this.onGoodsTagClick(sid);
            }
        });
        SearchAllHeaderData headerData = new SearchAllHeaderData();
        headerData.showGoodsMoreButton = false; // 不需要全部按钮
        // The flag is set on the show's own items, because the list itself, not a copy, becomes
        // skuItemList.
        for (SearchAllHeaderData.SkuItem si : show.goodsInfo) {
            si.isForFeed = true;
        }
        headerData.skuItemList = show.goodsInfo;

        IndexedItem<SearchAllHeaderData> indexedItem = new IndexedItem<>(1, headerData);

        goodsInfoView.setData(indexedItem);
    }

    /**
     * requestZan has already flipped the like through setZans, so flipping again restores it.
     * Example: zaned false and zanNum 10 become true and 11 on the tap; after an error,
     * setZans(false) gives 10 again and removes the current user's entry.
     */
    private void onZanError(Throwable throwable) throws Exception {
        handleZanError(throwable);
        setZans(!show.zaned);
    }

    private void bindData() {
        if (show == null) {
            return;
        }
        // For a sku comment, images come from show.imgInfo; otherwise they come from the show
        // itself. The photo click callback and the like log use the same choice.
        imageShow = show.isSkuComment() ? show.imgInfo : show;
        // Computed at bind time and used by onDetailClick. show.user must be non-null; if it is
        // null, the exception stops binding and is caught in setData.
        detailUri = Router.userUri(show.user);

        String userName = show.user.getName();
        User user = show.user;
        avatarView.setVisibility(View.VISIBLE);
        avatarView.setData(user);
        userNameView.setText(userName);
        // The title is cleared explicitly so that a reused view does not keep the previous show's
        // title.
        if (show.title != null) {
            show.title.applyToView(titleView);
        } else {
            titleView.setText("");
        }
        timeView.setText(show.niceTime);
        if (!TextUtils.isEmpty(show.content)) {
            contentView.setDataWithFlags(show.content, true, false);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }
        // With no images the container is only hidden, and any pooled image view stays inside it
        // for the next bind.
        if (imageShow == null
                || imageShow.images == null
                || imageShow.images.isEmpty()) {
            imageContainer.setVisibility(GONE);
        } else {
            imageContainer.setVisibility(View.VISIBLE);
            bindImages();
        }
        bindGoodsInfo();
    }

    /**
     * Reuses multiImgView when its displayed image count equals the new count; otherwise it
     * removes and recycles it and acquires a new one. A VIDEO show counts as -1. Example: a view
     * showing 3 images bound to a 3-image show gets setData; bound to a 1-image show, it is
     * recycled and replaced.
     */
    private void bindImages() {
        if (multiImgViewFactory == null || imageShow == null || imageShow.images == null || imageShow.images.isEmpty()) {
            return;
        }
        boolean rebind = false;
        if (multiImgView != null) {
            int imgsSize = imageShow.images.size();
            if (show.type == ShowTypes.VIDEO) {
                imgsSize = -1;
            }
            if (multiImgView.getDisplayImageSize() != imgsSize) {
                rebind = true;
                imageContainer.removeAllViews();
                multiImgViewFactory.recycleView(multiImgView);
                multiImgView = null;
            }
        } else {
            rebind = true;
        }
        // Listeners are attached only to a newly acquired view. A reused view already has them and
        // only gets the new data.
        if (rebind) {
            multiImgView = multiImgViewFactory.acquireView(imageShow);
            multiImgView.setIsWebPEnabled(true); // 开启webp格式
            multiImgView.setOnSingleClickListenerWithStr(singleClickListener);
            multiImgView.setOnDoubleClickListener(doubleClickListener);
            multiImgView.setOnSkuClickListener(skuClickListener);
            multiImgView.setOnImgChangedListener(imgChangedListener);
            imageContainer.addView(multiImgView);
        } else {
            multiImgView.setData(imageShow);
            multiImgView.setFeed(true);
        }
        // The width is set to the full screen in pixels and the height to wrap content on every
        // bind. The cast holds because the view's parent is a FrameLayout, whose layout params
        // extend MarginLayoutParams.
        multiImgView.getLayoutParams().width = ScreenUtils.getScreenWidthPx();
        multiImgView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int screenMargin = 0;
        ((ViewGroup.MarginLayoutParams) multiImgView.getLayoutParams()).leftMargin = screenMargin;

    }

    /**
     * Runs from the subclass's onViewChanged once all views are bound; it does nothing.
     */
    @AfterViews
    protected void afterViews() {
    }

    /**
     * handle zan network error
     *
     * @param error network throwable
     */
    private void handleZanError(Throwable error) {
        // The error message must equal one of two numeric codes exactly for a toast to show; any
        // other message shows nothing. A null message throws inside the try and is only printed.
        try {
            if (error.getMessage().equals(String.valueOf(100305))) {
                // 对方已经把你拉入黑名单
                ToastUtils.show(R.string.add_you_to_blacklist_tip);
            }
            if (error.getMessage().equals(String.valueOf(100304))) {
                // 已经把对方拉入黑名单，不能赞
                ToastUtils.show(R.string.you_add_him_to_blacklist_tip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the stub on first use and then plays the praise icon, animated or static.
     */
    private void showPraise(boolean animation) {
        if (praiseView == null) {
            praiseStub.inflate();
            praiseView = (PraiseRightHandView) findViewById(R.id.praise_icon);
        }
        praiseView.show(animation);
    }

    /**
     * 更新点赞数据
     */
    private void setZans(boolean add) {
        // A like increments zanNum and puts a Zan for the current user at the front of zans. An
        // unlike removes the last entry with the user's uid and decrements zanNum even when no
        // entry is found. Example: zans [A, me, B] with zanNum 3 become [A, B] and 2. Both cases
        // post ShowUpdateEvent with the changed show.
        User currentUser = Me.getCurrentUser();
        show.zaned = add;
        if (add) {
            show.zanNum++;
            Zan zan = new Zan();
            zan.id = currentUser.uid;
            zan.avatar = currentUser.avatar;
            zan.verified = currentUser.getVerified();
            show.zans.add(0, zan);
        }
        if (!add) {
            int index = -1;
            for (int i = show.zans.size() - 1; i >= 0; i--) {
                if (show.zans.get(i).id == currentUser.uid) {
                    index = i;
                    break;
                }
            }
            if (index > -1) {
                show.zans.remove(index);
            }
            show.zanNum--;
        }
        // 通知SHOW刷新
        EventBus.getDefault().post(new ShowUpdateEvent(show));
    }

    /**
     * Sends a "goods_tag_click" event for a goods tag tapped on the card. If building the map
     * throws, the event is still sent with the entries added so far.
     */
    public void onGoodsTagClick(String goodsId) {
        if (getContext() == null || show == null) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        try {
            String sid = String.valueOf(this.show.id);

            map.put("function_tapped", "tag_click");
            map.put("sid", sid);
            map.put("goods_id", goodsId);
            map.put("position", "card");
            map.put("scene_trace", FromToDataConfig.getSceneTrace());
            map.put("module_cur", FromToDataConfig.getCurrModule());
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "goods_tag_click", map);
    }

    /**
     * 发起点赞请求
     */
    protected void requestZan() {
        // A limited user gets only a toast. The request is sent with the like state from before
        // the flip, and setZans then flips the local state without waiting for the reply. The
        // success callback does nothing, and a failure reverts through onZanError.
        try {
            if (UserLimitHelper.isUserLimited()) {
                UserLimitHelper.showBlacklistToast(getContext());
                return;
            }
            if (show == null) {
                return;
            }

            // This must run before setZans, because after the flip show.zaned would tell the
            // server the opposite action.
            ShopSkuApi.likeCommentById(show.zaned, show.id)
                    .subscribe(() -> {
                    }, e -> {
                        onZanError(e);
                    });

            // 更新点赞数，更新赞人一栏
            setZans(!show.zaned);
            // After the flip, show.zaned is true only for a new like, so only likes reach the log
            // below.
            FeedTimelineCache.getInstance().notifyItemChanged(show, position);
            // Logged only for a like, never for an unlike. imageId stays empty unless imageIndex
            // is within the displayed images.
            if (show.zaned) {
                String imageId = "";
                if (imageShow != null && imageShow.images != null &&
                        imageIndex >= 0 && imageShow.images.size() > imageIndex) {
                    imageId = imageShow.images.get(imageIndex).id + "";
                }
                LikeShowLogger.logLikeShow(getContext(), "feed", "", show.getSid(), imageId, show.getUgcType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The subclass attaches this to the avatar and the name view. It does nothing before a show
     * with a user has been bound.
     */
    @Click({R.id.avatar, R.id.tv_user})
    protected void onDetailClick() {
        if (show == null || detailUri == null) {
            return;
        }
        Router.handleUrlWithContext(detailUri, getContext());
    }

    /**
     * Any ShowRemoveEvent unregisters this view, whichever show it carries. After that the view
     * receives no bus events until it is attached again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowRemoveEvent event) {
        unregisterEvents();
    }

    @Override
    public Show getData() {
        return show;
    }

    @Override
    public int getPosition() {
        return position;
    }

    public FeedType getType() {
        return feedType;
    }

    @Override
    public void setData(Show show) {
        // An exception while binding is printed and swallowed, so the card may be left partly
        // bound.
        this.show = show;
        try {
            bindData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {
        listenerRef = new WeakReference<>(listener);
    }

    public void setMultiImgViewFactory(MultiViewPoolManager multiImgViewFactory) {
        this.multiImgViewFactory = multiImgViewFactory;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(FeedType type) {
        this.feedType = type;
    }

    /**
     * Another view replaying the same show makes this card show the praise icon without animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowReplayEvent event) {
        if (event != null && event.show != null) {
            if (show != null && event.show.id == show.id) {
                showPraise(false);
            }
        }
    }

    /**
     * A zan-user group of show type whose show matches this one triggers a ShowCaptionEvent,
     * tagged with the context's toString. Any exception here, including one from a null event
     * field, is only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZanUserTextEvent zanUserTextEvent) {
        try {
            ZanUserGroup zanUserGroup = zanUserTextEvent.zanUserGroup;
            if (zanUserGroup == null) {
                return;
            }
            if (zanUserGroup.type == ZanUserGroup.Type.TYPE_SHOW && zanUserGroup.show != null) {
                if (show != null && zanUserGroup.show.id == show.id) {
                    EventBus.getDefault().post(new ShowCaptionEvent(show, getContext().toString()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
