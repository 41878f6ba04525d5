/*
 * Binds one show into an expandable detail item view and handles its taps. The show has images or
 * a short video, an author, text, goods, topics and likes. setData decides whether the image area
 * must be rebuilt, stores the show, and has refreshView run the bind steps for each section. Likes
 * go through doZan, which changes local state at once and reverts it when the request fails.
 * Follows go through followPresenter, and results come back in followCallback. EventBus
 * registration follows view attach and detach.
 */
package com.quaronia.main.feed.vertical.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.blankj.utilcode.util.ConvertUtils;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.MobclickAgent;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.analytics.utils.NiceLogWriter;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.PushInfo;
import com.quaronia.common.data.enumerable.RecommendReason;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.common.events.DestroyShowExpandViewEvent;
import com.quaronia.common.events.ZanShowDetailEvent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.utils.AppHolder;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.activities.ShowDetailListActivity;
import com.quaronia.main.community.view.ArtSmallMedalListView;
import com.quaronia.main.data.enumerable.ArtMedalItem;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.SearchAllHeaderData;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.ZanUserGroup;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.feed.rvvertical.views.RVItemView;
import com.quaronia.main.feed.tagviews.MultipleImgTagView;
import com.quaronia.main.feed.tagviews.VideoTagView;
import com.quaronia.main.helpers.events.ShowChangeEvent;
import com.quaronia.main.helpers.events.ShowStateEvent;
import com.quaronia.main.helpers.events.ShowUpdateEvent;
import com.quaronia.main.helpers.events.UserSelectedEvent;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.popups.helpers.DoubleClickGuideManager;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.login.visitor.AspectJCheckIsLogin;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.newsearch.fragments.ResultAllItemFragment;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.profile.view.DynamicSkuListView;
import com.quaronia.main.router.Router;
import com.quaronia.main.tagdetail.util.ShowBrandImageFinder;
import com.quaronia.main.helpers.events.VideoEvent;
import com.quaronia.main.video.ui.VideoShowPlayActivity;
import com.quaronia.main.views.AbstractSkuView;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.main.views.PraiseRightHandView;
import com.quaronia.main.views.TagDataView;
import com.quaronia.main.views.TagView;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.avatars.Avatar32View;
import com.quaronia.main.views.feedview.DoubleClickListener;
import com.quaronia.main.views.feedview.MultiBaseView;
import com.quaronia.main.views.feedview.MultiViewPoolManager;
import com.quaronia.main.views.feedview.PositionListener;
import com.quaronia.main.views.feedview.SingleClickListener;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.api.callback.UserCallback;
import app.callback.TaskListener;
import io.reactivex.functions.Consumer;
import analytics.impress.LikeShowLogger;
import items.ShowDetailItem;
import login.LoginChecker;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@EViewGroup(R.layout.show_expand_view_fresco_society)
public class ShowExpandViewSociety extends RVItemView<ShowDetailItem> implements FeedItemView<Show> {

    private static final String TAG = "ShowExpandViewSociety";
    /**
     * Static part for onBtnZanClick, set by the static block before any click can use it.
     */
    private static JoinPoint.StaticPart zanClickJoinPoint;
    /**
     * Source label that doZan passes to LikeShowLogger when a like is logged; it stays empty
     * unless a caller sets it.
     */
    public String source = "";
    /**
     * Index of the image currently paged to. imageChangeListener keeps it in step, and
     * logLikeClick reads it for the imgid value.
     */
    public int imageIndex;
    @ViewById(R.id.avatar)
    protected Avatar32View avatarView;
    @ViewById(R.id.user_info_container)
    protected RelativeLayout userInfoContainer;
    @ViewById(R.id.txt_user_container)
    protected RelativeLayout txtUserContainer;
    @ViewById(R.id.txt_user)
    protected TextView userNameView;
    @ViewById(R.id.recommend_reason)
    protected TextView recommendReasonView;
    @ViewById(R.id.title)
    protected TextView titleView;
    protected User user;
    @ViewById(R.id.txt_time)
    protected TextView timeView;
    @ViewById(R.id.txt_verify_info)
    protected TextView verifyInfoView;
    @ViewById(R.id.push_icon)
    protected RemoteDraweeView pushIconView;
    @ViewById(R.id.push_words)
    protected TextView pushWordsView;
    @ViewById(R.id.btn_follow)
    protected Button followButton;
    @ViewById(R.id.btn_follow_for_recommend_stub)
    protected ViewStub followStub;
    @ViewById(R.id.official_brand_title_container)
    protected ViewStub brandTitleStub;
    @ViewById(R.id.txt_content)
    protected AtFriendsTextView contentView;
    @ViewById(R.id.multi_img_container)
    protected FrameLayout multiImgContainer;
    @ViewById(R.id.view_progress)
    protected ImageView progressView;
    @ViewById(R.id.praise_container)
    protected ViewStub praiseStub;
    @ViewById(R.id.txt_watch_number)
    protected TextView watchNumberView;
    /**
     * Praise animation view. It stays null until ensurePraiseIcon inflates praiseStub, so callers
     * check it for null.
     */
    PraiseRightHandView praiseRightHand;
    @ViewById(R.id.view_topic_list)
    protected TopicListView topicListView;
    @ViewById(R.id.view_goods_info)
    protected DynamicSkuListView goodsInfoView;
    @ViewById(R.id.view_like_users)
    protected DetailLikeUserView likeUsersView;
    @ViewById(R.id.medal_list_rv)
    protected ArtSmallMedalListView medalListView;
    /**
     * Show currently bound. Only setData replaces it, while like and follow handling change it in
     * place.
     */
    Show show;
    /**
     * Image last double-tapped, whose id goes into the like log. It is not cleared, so a later
     * button like also logs it.
     */
    Image doubleClickImage;
    /**
     * Created in onAfterViews with followCallback as its listener; follow and unfollow requests
     * report back there.
     */
    UserInfoProvider followPresenter;
    private RelativeLayout brandShareContainer;
    private TextView brandTitleView;
    private TextView brandNameView;
    private TextView brandTimeView;
    private ImageButton brandFollowButton;
    private TextView brandIconView;
    /**
     * Only DISCOVER shows the follow buttons. refreshView reads this field, so a change takes
     * effect on the next bind.
     */
    private ShowListFragmentType pageType;
    /**
     * Held weakly so this view does not keep the comment listener alive. get() can return null
     * once the listener is collected, and most call sites sit inside a try.
     */
    private WeakReference<CommentActionListenerAdapter> listenerRef;
    private WeakReference<Context> contextRef;
    private LinearLayout followContainer;
    private ImageView followIcon;
    private TextView followText;
    /**
     * Receives follow results. onEmpty marks the author as followed and adds one follower, and
     * onReset does the reverse. Both post a sticky UserSelectedEvent with the changed user and
     * redraw the button on DISCOVER pages.
     */
    private final UserCallback followCallback = new UserCallback() {
        @Override
        public void onEmpty() {
            if (show.user != null) {
                show.user.follow = true;
                show.user.followersNum += 1;
                EventBus.getDefault().postSticky(new UserSelectedEvent(show.user));
                if (pageType == ShowListFragmentType.DISCOVER) {
                    updateFollowButton();
                }
            }
        }

        @Override
        public void onReset() {
            if (show.user != null) {
                show.user.follow = false;
                show.user.followersNum -= 1;
                EventBus.getDefault().postSticky(new UserSelectedEvent(show.user));
                if (pageType == ShowListFragmentType.DISCOVER) {
                    updateFollowButton();
                }
            }
        }

        @Override
        public void onError(Throwable error) {
            // An error message equal to either code shows its own toast. Any error then inverts
            // the follow flag and, on DISCOVER pages, redraws the button.
            if (String.valueOf(100305).equals(error.getMessage())) {
                Toaster.show(R.string.add_you_to_blacklist_tip);
            }
            if (String.valueOf(100304).equals(error.getMessage())) {
                Toaster.show(R.string.you_add_him_to_blacklist_tip);
            }
            show.user.follow = !show.user.follow;
            if (pageType == ShowListFragmentType.DISCOVER) {
                updateFollowButton();
            }
        }
    };
    /**
     * True when setData receives a show with the same id as the bound one; refreshView then skips
     * rebinding push info and the recommend reason.
     */
    private boolean sameShow = false;
    /**
     * A single tap on a video opens VideoShowPlayActivity. A tap on a photo opens the image viewer
     * only inside ShowDetailListActivity. The tap is logged in every case, even when the context
     * check fails.
     */
    private final SingleClickListener singleClickListener = new SingleClickListener() {
        @Override
        public void onSingleClick(ArrayList<String> images, View view, int selectedIndex) {
            if (getContext() instanceof BaseActivity && show != null) {
                if (show.type == ShowTypes.VIDEO) {
                    VideoShowPlayActivity.start(getContext(), show);
                } else {
                    if(getContext() instanceof ShowDetailListActivity){
                        ((ShowDetailListActivity) getContext()).showImageDetail(images, view, show, selectedIndex);
                    }
                }
            }
            logPhotoTapped(selectedIndex);
        }

        // Logs the tapped image. Any failure, such as an index outside getData().images, is
        // printed and the event is skipped.
        private void logPhotoTapped(int selectedIndex) {
            try {
                Image image = getData().images.get(selectedIndex);
                Map<String, String> map = new ArrayMap<>();
                map.put("function_tapped", "ugc_detail");
                map.put("sid", String.valueOf(getData().id));
                map.put("imgid", String.valueOf(image.id));
                map.put("type", getData().type == ShowTypes.VIDEO ? "video" : "photo");
                ImpressLogAgent.onActionEvent(NiceApplication.getApplication().getCurrentActivity(), "photo_video_click", map);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };
    /**
     * Double-tap handler that likes the show through doZan(true) after its login checks.
     */
    private final DoubleClickListener doubleClickListener = new ShowExpandViewSociety$3(this);
    /**
     * Routes a tag tap, in order. A tag that cannot jump shows a stored toast text, if any, and
     * stops. A personal tag opens the personal tag page when its brand is not a USER type or has
     * id 0. Everything else is logged and opens the tag's clickUrl, or else goes to the listener's
     * onBrandClick.
     */
    private final TagView.TagClickListener tagClickListener = new TagView.TagClickListener() {
        @Override
        public void onClick(View view) {
            Log.d(TAG, "click tag");
            if (!(view instanceof TagDataView)) {
                return;
            }
            Tag tag = ((TagDataView) view).getData();
            if (!tag.canJump) {
                String content = LocalDataPrvdr.get("KEY_TOPIC_CAN_NOT_CLICK_TOAST", "");
                if (!TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(content);
                }
                return;
            }
            Brand brand = tag.brand;
            if (show != null) {
                // Stamps the brand with the show id and the matching image id before it is routed
                // or passed on.
                brand.imgId = ShowBrandImageFinder.findImageIdByBrand(brand.name, show);
                brand.sid = show.id;
            }
            if (tag.isPersonal) {
                long uid = show.user.uid;
                String brandId = String.valueOf(tag.brand.id);
                Uri uri = Router.personalTagDetailUri(uid, brandId, tag.brand.name,
                        tag.brand.type.raw, tag.brand.sense, "");
                // A personal USER brand with a non-zero id skips both branches and falls through
                // to the general handling below.
                if (brand.type != Brand.Type.USER && uri != null) {
                    Router.handleUrl(uri, new ContextRouteHandler(contextRef.get()));
                    return;
                } else if (brand.id == 0 && uri != null) {
                    Router.handleUrl(uri, new ContextRouteHandler(contextRef.get()));
                    return;
                }
            }
            logTagTapped(brand);
            // Routing failures and a collected listener end up here and are only printed.
            try {
                if (!TextUtils.isEmpty(tag.clickUrl)) {
                    String clickUrl = tag.clickUrl;
                    Uri uri = Uri.parse(clickUrl);
                    Router.handleUrl(uri, new ContextRouteHandler(contextRef.get()));
                } else {
                    listenerRef.get().onBrandClick(brand);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLongPress(View view) {
        }
    };
    /**
     * On a sku tag tap, stores enter extras tagged goods_tag for the next page's logs. It then
     * opens the sku's detailUrl, or a detail URI built from the sku when that is empty.
     */
    private final AbstractSkuView.SkuClickListener skuClickListener = new AbstractSkuView.SkuClickListener() {
        @Override
        public void onSkuClick(AbstractSkuView skuView) {
            Sku sku = skuView.getData();
            if (sku == null) {
                return;
            }
            String skuId = sku.id + "";
            SceneModuleConfig.setEnterExtras(buildLogMap(skuId, "goods_tag"));
            if (TextUtils.isEmpty(sku.detailUrl)) {
                Router.handleUrlWithContext(Router.sneakerDetailOfSkuUri(sku), getContext());
            } else {
                Router.handleUrlWithContext(Uri.parse(sku.detailUrl), getContext());
            }
        }

        @Override
        public void onSkuLongClick(AbstractSkuView skuView) {
        }
    };
    /**
     * Fields are added one by one inside the try. If show is null, the map still holds goods_id
     * and the failure is printed.
     */
    private Map<String, String> buildLogMap(String skuId, String srcType) {
        HashMap<String, String> dataMap = new HashMap<>();
        try {
            dataMap.put("goods_id", skuId);
            dataMap.put("sid", show.id + "");
            dataMap.put("sid_type", show.isVideoType() ? "video" : "photo");
            dataMap.put("src_type", srcType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataMap;
    }

    /**
     * Keeps imageIndex and show.imageIndex equal to the page shown, so the position is stored on
     * the show object as well.
     */
    private final PositionListener imageChangeListener = new PositionListener() {
        @Override
        public void onPositionChanged(int oldPosition, int newPosition) {
            imageIndex = newPosition;
            show.imageIndex = imageIndex;
        }
    };
    private int playPosition = 0;
    private long playTime = 0;
    private int position = 0;

    private final boolean enabledFlag = false;
    private int refreshToken = 0;

    private final int pageSize = 0;
    /**
     * When the praise animation reports it is no longer paused, shows the double-tap guide over
     * this view.
     */
    private final TaskListener doubleClickAnimListener = new TaskListener() {

        @Override
        public void onStart() {

        }

        @Override
        public void onPauseChanged(boolean paused) {
            if (!paused) {
                DoubleClickGuideManager.getInstance().show(contextRef.get(), ShowExpandViewSociety.this);
            }
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onCancel() {

        }
    };
    /**
     * One pool for the life of this view, handed to MultiViewPoolManager on every bindImages call.
     */
    private final MultipleImgTagView.SingleViewRecyclerViewPool recyclerViewPool = new MultipleImgTagView.SingleViewRecyclerViewPool();

    static {
        // Fills zanClickJoinPoint when the class loads, before any onBtnZanClick call.
        initZanJoinPoint();
    }

    public ShowExpandViewSociety(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing when the show has no user. The verify line shows only for a verified user with
     * a non-empty description. When medals exist, at most 4 are counted, and the name's max width
     * is the screen width minus 158dp minus the medal row. For example, 6 medals count as 4,
     * giving 4×13dp plus 3×2dp gaps, or 58dp.
     */
    @SuppressLint("SetTextI18n")
    private void bindUserInfo() {
        if (this.show.user != null) {
            this.avatarView.setData(this.show.user);

            if (this.show.user.getVerified()
                    && this.show.user.verifyInfo != null && !TextUtils.isEmpty(this.show.user.verifyInfo.description)) {
                verifyInfoView.setText("·" + this.show.user.verifyInfo.description);
                verifyInfoView.setVisibility(View.VISIBLE);
            } else {
                verifyInfoView.setVisibility(View.GONE);
            }
            userNameView.setText(this.show.user.getName());
            ArrayList<ArtMedalItem> artMedalItems = this.show.user.artMedalList;
            // The medal list is passed with 4 as its second argument, the same cap used for the
            // width below.
            medalListView.setListData(artMedalItems, 4);
            if (artMedalItems == null || artMedalItems.isEmpty()) {
                userNameView.setMaxWidth(Integer.MAX_VALUE);
            } else {
                int medalCount = artMedalItems.size();
                if (medalCount > 4) {
                    medalCount = 4;
                }
                // 勋章控件总宽度
                int medalsViewSize = ConvertUtils.dp2px(13) * medalCount + ConvertUtils.dp2px(2) * (medalCount - 1);
                int remain = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(158);
                // 用户名最大宽度, 去掉勋章的宽度
                int userNameMaxSize = remain - medalsViewSize;
                userNameView.setMaxWidth(userNameMaxSize);
            }
        }
    }


    private void bindContent() {
        // The watch count shows only for videos with the flag on and a non-empty description. If
        // those checks fail, it is hidden.
        if (show.type == ShowTypes.VIDEO && AppHolder.isTrue("display_watch_number_for_video")) {
            if (show.shortVideo != null && !TextUtils.isEmpty(show.shortVideo.watchNumDesc)) {
                watchNumberView.setText(show.shortVideo.watchNumDesc);
                watchNumberView.setVisibility(View.VISIBLE);
            } else {
                watchNumberView.setVisibility(View.GONE);
            }
        } else {
            watchNumberView.setVisibility(View.GONE);
        }
        // originContent wins over content; the text view hides only when both are empty.
        if (!TextUtils.isEmpty(show.originContent)) {
            contentView.setDataWithFlags(show.originContent, true, false);
            contentView.setVisibility(VISIBLE);
        } else if (!TextUtils.isEmpty(show.content)) {
            contentView.setDataWithFlags(show.content, true, false);
            contentView.setVisibility(VISIBLE);
        } else {
            contentView.setVisibility(GONE);
        }
    }

    /**
     * Shows the goods strip only for a non-empty goodsInfo list. A tap stores enter extras tagged
     * goods_stripe, then opens the item's detailUrl or a URI built from its id. When the item has
     * neither, nothing opens.
     */
    private void bindGoods() {
        List<SearchAllHeaderData.SkuItem> tempGoodsInfo = this.show.goodsInfo;
        if (tempGoodsInfo != null && !tempGoodsInfo.isEmpty()) {
            goodsInfoView.setVisibility(View.VISIBLE);
            goodsInfoView.setOnItemOperationListener(new ResultAllItemFragment.SimpleItemActionListener() {
                @Override
                public void onSkuClick(SearchAllHeaderData.SkuItem skuItem) {
                    String skuId = skuItem.id;
                    SceneModuleConfig.setEnterExtras(buildLogMap(skuId, "goods_stripe"));
                    if (!TextUtils.isEmpty(skuItem.detailUrl)) {
                        Router.handleUrlWithContext(Uri.parse(skuItem.detailUrl), getContext());
                    } else if (!TextUtils.isEmpty(skuId)) {
                        Router.handleUrlWithContext(Router.sneakerDetailByIdStrUri(skuId), getContext());
                    }
                }
            });
            // The list is wrapped in a SearchAllHeaderData with its more button turned off, the
            // form that goodsInfoView.setData takes.
            SearchAllHeaderData data = new SearchAllHeaderData();
            data.showGoodsMoreButton = false;
            data.skuItemList = this.show.goodsInfo;
            goodsInfoView.setData(new IndexedItem(1, data));
        } else {
            goodsInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates praiseStub only once, because a ViewStub cannot be inflated a second time. The
     * animation listener is attached here so the double-tap guide can appear after the animation.
     */
    private void ensurePraiseIcon() {
        if (praiseRightHand != null) {
            return;
        }
        praiseStub.inflate();
        praiseRightHand = findViewById(R.id.praise_icon);
        praiseRightHand.setDoubleClickAnimListener(doubleClickAnimListener);
    }

    private static void openTopicLink(Context context, int position, Show.TopicInfo topicInfo) {
        if (topicInfo != null) {
            Router.openUrl(topicInfo.link, context);
        }
    }

    /**
     * Hides the topic list when there is no show, context or topic. Otherwise it gives the watch
     * count a negative 8dp bottom margin and routes topic taps to their links, using the context
     * captured at bind time.
     */
    private void bindTopics() {
        Context context = getContext();
        if (this.show == null || context == null || this.show.topicInfoList == null || this.show.topicInfoList.isEmpty()) {
            this.topicListView.setVisibility(View.GONE);
        } else {
            ((MarginLayoutParams) watchNumberView.getLayoutParams()).bottomMargin = -(ScreenUtils.dp2px(8));
            this.topicListView.setVisibility(View.VISIBLE);
            this.topicListView.setTopics(this.show.topicInfoList);
            this.topicListView.setOnTopicClickListener((pos, info) -> ShowExpandViewSociety.openTopicLink(context, pos, info));
        }
    }

    /**
     * Sends a delayed action log with tpid photo and the show id. postLogAsync runs it on a
     * worker, and failures are printed.
     */
    private void logAction(String act) {
        try {
            NiceLogWriter.LogPojo pojo = new NiceLogWriter.LogPojo();
            pojo.act = act;
            pojo.tpid = "photo";

            Map<String, String> attrs = new HashMap<>();
            attrs.put("sid", String.valueOf(this.show.id));
            pojo.attrs = attrs;
            MobclickAgent.onActionDelayEvent(pojo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a like or unlike together with the image at imageIndex. An index past the image list,
     * or a show without a user, throws inside the try and drops the event.
     */
    private void logLikeClick(boolean isLike) {
        if (getContext() == null || show == null) {
            return;
        }
        try {
            String act = isLike ? "cardLike" : "cardUnLike";
            Map<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("card_type", "show");
            dataMap.put("uid", show.user.getId() + "");
            dataMap.put("sid", show.id + "");
            dataMap.put("sid_type", show.isVideoType() ? "video" : "photo");
            dataMap.put("imgid", String.valueOf(show.images.get(imageIndex).id));

            NiceLogAgent.onXLogEvent(act, dataMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs every section bind in a fixed order under one try, so an exception in an early step
     * skips all later sections for this bind. With refreshImages false, the image or video child
     * and the play counters are left as they are.
     */
    private void refreshView(boolean refreshImages) {
        if (show == null) {
            return;
        }
        refreshToken = 0;
        try {
            bindUserInfo();
            bindGoods();
            Log.e(TAG, "refreshImage start " + refreshImages);
            if (refreshImages) {
                Log.e(TAG, "refreshImage real");
                bindImages();
                playPosition = 0;
                playTime = 0;
            }

            bindContent();
            bindTopics();
            bindTime();
            // The follow button exists only on DISCOVER pages and only while the author is not
            // followed. followStub is inflated when first needed and reused after that.
            if (pageType == ShowListFragmentType.DISCOVER) {
                if (!this.show.user.follow) {
                    if (followContainer == null) {
                        followContainer = (LinearLayout) followStub.inflate();
                    }
                    followContainer.setOnClickListener(new BtnFollowClickListener());
                    followIcon = (ImageView) followContainer.findViewById(R.id.iv_follow);
                    followText = (TextView) followContainer.findViewById(R.id.tv_follow);
                    followContainer.setVisibility(View.VISIBLE);
                    updateFollowButton();
                } else {
                    ((MarginLayoutParams) txtUserContainer.getLayoutParams()).rightMargin = ScreenUtils.dp2px(16);
                    if (followContainer != null) {
                        followContainer.setVisibility(GONE);
                    }
                }
            } else {
                ((MarginLayoutParams) txtUserContainer.getLayoutParams()).rightMargin = ScreenUtils.dp2px(16);
            }
            // Push info and the recommend reason are rebound only for a different show.
            if (!sameShow) {
                bindPushInfo();
                bindRecommendReason();
            }
            bindFeedTips();

            // A brand share with a source user replaces the user header with the brand header.
            // Otherwise the brand header, if inflated, is hidden and the user header is shown.
            if (show.brandShareInfo != null && show.brandShareInfo.getSourceUser() != null) {
                this.bindBrandShare();
            } else {
                if (this.brandShareContainer != null) {
                    this.brandShareContainer.setVisibility(GONE);
                }
                if (this.userInfoContainer != null) {
                    this.userInfoContainer.setVisibility(View.VISIBLE);
                }
            }

            // Like avatars are rebuilt from the show on every bind, so changes made by doZan show
            // up on the next refresh.
            ZanUserGroup zanUserGroup = ZanUserGroup.builder()
                    .show(this.show)
                    .get();
            likeUsersView.setData(zanUserGroup);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Before followStub is inflated, only resets the name margin to 16dp. After that it widens the
     * margin to 80dp and draws one of three states: followed both ways, followed only, or not
     * followed. Each state sets the background, icon, text color and text, and also the brand
     * follow button's icon and selected flag when that button exists.
     */
    private void updateFollowButton() {
        if (followContainer == null) {
            ((MarginLayoutParams) txtUserContainer.getLayoutParams()).rightMargin = ScreenUtils.dp2px(16);
            return;
        }
        ((MarginLayoutParams) txtUserContainer.getLayoutParams()).rightMargin = ScreenUtils.dp2px(80);
        if (show.user != null && show.user.follow) {
            // 相互关注
            if (show.user.follow && show.user.followMe) {
                followContainer.setBackgroundResource(R.drawable.background_round_background_color);
                followIcon.setImageResource(R.drawable.common_together_following_nor_but);
                followText.setTextColor(getContext().getResources().getColor(R.color.chat_list_time_color));
                followText.setText(R.string.followed_mutual);
                if (brandFollowButton != null) {
                    brandFollowButton.setImageResource(R.drawable.common_together_following_nor_but);
                    brandFollowButton.setSelected(true);
                }
                // 只关注
            } else {
                followContainer.setBackgroundResource(R.drawable.background_round_background_color);
                followIcon.setImageResource(R.drawable.common_following_nor_but);
                followText.setTextColor(getContext().getResources().getColor(R.color.chat_list_time_color));
                followText.setText(R.string.followed);
                if (brandFollowButton != null) {
                    brandFollowButton.setImageResource(R.drawable.common_following_nor_but);
                    brandFollowButton.setSelected(true);
                }
            }
        } else {
            followContainer.setBackgroundResource(R.drawable.bg_orange_round);
            followIcon.setImageResource(R.drawable.profile_follow_icon);
            followText.setTextColor(getContext().getResources().getColor(R.color.main_color));
            followText.setText(R.string.follow);
            if (brandFollowButton != null) {
                brandFollowButton.setImageResource(R.drawable.common_follow_nor_but);
                brandFollowButton.setSelected(false);
            }
        }
    }

    /**
     * Rebuilds the image area. The old child first gets refreshViews and is then removed. The new
     * child from MultiViewPoolManager gets every listener before setData and addView. A null child
     * leaves the area empty and skips the praise icon.
     */
    private void bindImages() {
        try {
            if (multiImgContainer.getChildCount() > 0) {
                ((MultiBaseView) multiImgContainer.getChildAt(0)).refreshViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            multiImgContainer.removeAllViews();
            MultiBaseView multiImgTagView = MultiViewPoolManager.createForShow(getContext(), show, recyclerViewPool);
            if (multiImgTagView == null) {
                return;
            }
            multiImgTagView.setOnTagClickListener(tagClickListener);
            multiImgTagView.setOnDoubleClickListener(doubleClickListener);
            multiImgTagView.setOnSingleClickListenerWithStr(singleClickListener);
            multiImgTagView.setOnSkuClickListener(skuClickListener);
            multiImgTagView.setOnImgChangedListener(imageChangeListener);
            multiImgTagView.setData(show);
            multiImgContainer.addView(multiImgTagView);
            // Only a video show whose image list is not empty gets the sized video layout. Every
            // other child spans the full screen width with a wrapped height.
            if (multiImgTagView instanceof VideoTagView && show.shortVideo != null && show.type == ShowTypes.VIDEO
                    && show.images != null && !show.images.isEmpty()) {

                Image image = this.show.images.get(0);
                if (image == null) return;
                float sharpRatio = image.sharpRatio;
                // A ratio that is zero, negative or NaN falls back to 1, a square.
                if (!(sharpRatio > 0)) {
                    sharpRatio = 1f;
                }

                // 显示比例限制在 0.75 到 4/3 之间
                float shap = sharpRatio;
                if (shap > 1.3333334F) {
                    shap = 1.3333334F;
                } else if (shap < 0.75F) {
                    shap = 0.75F;
                }
                // The box side is 60% of the screen width, so 1080px gives 648. A ratio of 1 or
                // more fills the width, so 4/3 gives 648×486. A ratio below 1 fills the height, so
                // 0.75 gives 486 wide by 648 high.
                double maxValue = ScreenUtils.getScreenWidthPx() * 0.6;
                double ratioValue = maxValue * shap;

                int w;
                int h;

                Log.d("--------- video ratio:" + shap + "-- maxValue:" + maxValue + "-- ratioValue:" + ratioValue);
                if (shap < 1) {
                    h = (int) maxValue;
                    w = (int) ratioValue;
                } else {
                    w = (int) maxValue;
                    h = (int) (maxValue / shap);
                }


                // Layout params with a 16dp left indent are set before the video view is prepared.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
                lp.leftMargin = ScreenUtils.dp2px(16);
                multiImgTagView.setLayoutParams(lp);
                ((VideoTagView) multiImgTagView).prepareVideoView();
                ((VideoTagView) multiImgTagView).setStartIfVISIBLE(true);
                // 显示比例被限制时按原比例计算视频尺寸

                if (shap != sharpRatio) {
                    // Recomputes a size from the unclamped ratio. With ratio 2 on a 1080px screen,
                    // w becomes 324 and h becomes 648, passed as resizeVideo(4/3, 648, 324). With
                    // ratio 0.5, w becomes 648 and h becomes 324, passed as resizeVideo(0.75, 324,
                    // 648).
                    if (sharpRatio < 1) {
                        w = (int) maxValue;
                        h = (int) (maxValue * sharpRatio);
                    } else {
                        w = (int) (maxValue / sharpRatio);
                        h = (int) maxValue;
                    }

                    ((VideoTagView) multiImgTagView).resizeVideo(shap, h, w);
                } else {
                    ((VideoTagView) multiImgTagView).resizeVideo(shap, w, h);
                }
            } else {
                multiImgTagView.getLayoutParams().width = ScreenUtils.getScreenWidthPx();
                multiImgTagView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ((MarginLayoutParams) multiImgTagView.getLayoutParams()).leftMargin = 0;
            }
            // The praise stub is inflated on the first image bind that gets this far; later calls
            // return at once.
            ensurePraiseIcon();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindBrandShare() {
        if (this.show != null && this.show.brandShareInfo != null) {
            this.userInfoContainer.setVisibility(GONE);
            if (this.brandShareContainer == null
                    || brandNameView == null
                    || brandTitleView == null
                    || brandTimeView == null
                    || brandFollowButton == null) {
                brandTitleStub.inflate();
                this.brandShareContainer = findViewById(R.id.official_brand_title_container);
                this.brandNameView = findViewById(R.id.official_brand_name);
                this.brandTitleView = findViewById(R.id.official_brand_title);
                this.brandTimeView = findViewById(R.id.official_brand_time);
                this.brandFollowButton = findViewById(R.id.btn_official_brand_follow);
                this.brandIconView = findViewById(R.id.official_brand_icon);
            }
            this.brandShareContainer.setVisibility(View.VISIBLE);
            this.brandIconView.setVisibility(GONE);
            brandNameView.setText("");
            String name = TextUtils.isEmpty(this.show.user.remarkName) ? this.show.user.name : this.show.user.remarkName;
            brandNameView.setText(name);
            brandNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listenerRef != null) {
                        listenerRef.get().onUserClickAction(show.user);
                    }
                }
            });
            // A long press on the title is consumed and does nothing.
            brandTitleView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            brandTitleView.setText("");
            brandTitleView.append(getResources().getString(R.string.official_recommend_withoutblank));
            brandTitleView.append(buildAtUserSpan(show.brandShareInfo.getSourceUser()));
            brandTitleView.append(getResources().getString(R.string.dynamic_photos));
            // LinkMovementMethod lets the ClickableSpan from buildAtUserSpan receive taps.
            brandTitleView.setMovementMethod(LinkMovementMethod.getInstance());
            // addTime is in seconds; multiplying by 1000 gives the milliseconds that
            // formatRelativeTime compares with the current clock.
            brandTimeView.setText(AppUtils.formatRelativeTime(
                    NiceApplication.getApplication(),
                    show.addTime * 1000L,
                    System.currentTimeMillis()));
            // On DISCOVER pages, an author who is not followed gets the follow button in place of
            // the time; in every other case the time shows.
            if (pageType == ShowListFragmentType.DISCOVER) {
                if (!this.show.user.follow) {
                    brandFollowButton.setOnClickListener(new BtnFollowClickListener());
                    brandTimeView.setVisibility(GONE);
                    brandFollowButton.setVisibility(View.VISIBLE);
                } else {
                    brandTimeView.setVisibility(View.VISIBLE);
                    brandFollowButton.setVisibility(View.GONE);
                }
            } else {
                brandTimeView.setVisibility(View.VISIBLE);
                brandFollowButton.setVisibility(View.GONE);
            }
        }
    }

    private void bindPushInfo() {
        // Without pushInfo the icon and words are hidden.
        PushInfo pushInfo = this.show.user.pushInfo;
        if (pushInfo == null) {
            pushIconView.setVisibility(GONE);
            pushWordsView.setVisibility(GONE);
            return;
        }
        // Icon and words show independently, each only when its own string is non-empty.
        if (!TextUtils.isEmpty(pushInfo.icon)) {
            pushIconView.setUri(Uri.parse(pushInfo.icon));
            pushIconView.setVisibility(View.VISIBLE);
        } else {
            pushIconView.setVisibility(GONE);
        }
        pushWordsView.setText(pushInfo.label);
        pushWordsView.setVisibility(TextUtils.isEmpty(pushInfo.label) ? GONE : View.VISIBLE);
    }

    /**
     * Shown with a leading dot separator only when the reason has text.
     */
    private void bindRecommendReason() {
        RecommendReason recommendReason = show.recommendReason;
        if (recommendReason != null && !TextUtils.isEmpty(recommendReason.text)) {
            recommendReasonView.setVisibility(View.VISIBLE);
            recommendReasonView.setText("·" + show.recommendReason.text);
        } else {
            recommendReasonView.setVisibility(View.GONE);
        }
    }

    private void bindFeedTips() {
        if (TextUtils.isEmpty(this.show.feedTips)) {
            this.titleView.setVisibility(View.GONE);
        } else {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(this.show.feedTips);
        }
    }


    /**
     * A zero addTime hides the time view, but its text is still set from that value.
     */
    private void bindTime() {
        if (timeView == null || show == null) {
            return;
        }
        if (show.addTime == 0) {
            timeView.setVisibility(GONE);
        } else {
            timeView.setVisibility(View.VISIBLE);
        }
        timeView.setText(AppUtils.formatRelativeTime(
                NiceApplication.getApplication(),
                show.addTime * 1000L,
                System.currentTimeMillis()));
    }

    /**
     * Must run before show.zaned changes, because it reads the old flag. If liked, it removes the
     * current user's entry and subtracts one. If not liked, it adds one and puts a new Zan at the
     * front. Any failure, such as a null zans list, is logged and skips the rest.
     */
    private void updateZanList() {

        try {
            User user = Me.getCurrentUser();
            if (this.show.zaned) {
                // 从后往前查找当前用户的赞
                int size = this.show.zans.size();
                int index;
                while (true) {
                    index = size - 1;
                    // With current uid 5 and zans ids [7, 5, 9], index 2 holds 9, size drops to 2,
                    // and index 1 matches. With no match, the loop stops at size 0 with index -1.
                    if (size <= 0 || this.show.zans.get(index).id == user.uid) {
                        break;
                    }
                    size = index;
                }
                if (index > -1) {
                    this.show.zans.remove(index);
                }
                // zanNum drops by one even when no entry matched.
                this.show.zanNum -= 1;
            } else {
                this.show.zanNum += 1;
                Zan zan = new Zan();
                zan.id = user.uid;
                zan.avatar = user.avatar;
                zan.verified = user.getVerified();
                this.show.zans.add(0, zan);
            }
        } catch (Exception e) {
            DebugUtils.log(e);
        }
    }

    /**
     * Shows a toast when the message equals either code. A null message throws inside the try and
     * is only printed. Like failures use this as well.
     */
    private void handleFollowError(Throwable error) {
        try {
            if (error.getMessage().equals(String.valueOf(100305))) {
                Toaster.show(R.string.add_you_to_blacklist_tip);
            }
            if (error.getMessage().equals(String.valueOf(100304))) {
                Toaster.show(R.string.you_add_him_to_blacklist_tip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The text is '@' plus the remark name, or the plain name when there is no remark. The whole
     * text is one span, drawn in the agreement color without underline, that opens the user
     * through the listener.
     */
    protected SpannableString buildAtUserSpan(User user) {
        String content = TextUtils.isEmpty(user.remarkName) ? '@' + user.name : '@' + user.remarkName;
        SpannableString ss = new SpannableString(content);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.agreement_color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                listenerRef.get().onUserClickAction(user);
            }
        };
        ss.setSpan(span, 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * On a praise button tap, wraps this call in a join point and passes it through the same login
     * gate as the double tap, ending in doZanAspect.
     */
    @CheckLogin(desc = "ShowExpandViewSociety.onBtnZanClick")
    @Click(R.id.praise_container)
    protected void onBtnZanClick() {
        JoinPoint joinPoint = Factory.makeJP(zanClickJoinPoint, this, this);
        checkLoginZanAspect(this, joinPoint, AspectJCheckIsLogin.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Plays the plain praise animation only when going from not liked to liked, then toggles with
     * doZan(false), which can also unlike.
     */
    private static final void doZanAspect(ShowExpandViewSociety bf, JoinPoint joinPoint) {
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return;
        }
        if (!LoginChecker.check()) {
            return;
        }
        if (!bf.show.zaned && bf.praiseRightHand != null) {
            bf.praiseRightHand.showNormal();
        }
        bf.doZan(false);
    }

    /**
     * A logged-out user is sent to login when the annotation asks for it, and the tap is dropped.
     * A logged-in user runs doZanAspect. A failure while reading the annotation is printed and
     * does not block that path.
     */
    private static final Object checkLoginZanAspect(ShowExpandViewSociety bf, JoinPoint joinPoint, AspectJCheckIsLogin aspectJCheckIsLogin, ProceedingJoinPoint proceedingJoinPoint) {
        // 校验登录
        boolean isLogin = VisitorUtils.isLogin();
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint start ---");
        try {
            MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
            Class<?> declaringType = signature.getDeclaringType();
            Method method = signature.getMethod();
            Log.i("AspectJCheckIsLogin", "method=" + method);
            CheckLogin annotation = method.getAnnotation(CheckLogin.class);
            if (annotation != null) {//含CheckLogin注解的方法
                Log.i("AspectJCheckIsLogin", "className:" + (declaringType != null ? declaringType.getName() : "") + ",CheckLogin(" + annotation.desc() + ", " + annotation.needToLogin() + ") ");
                if (!isLogin && annotation.needToLogin()) {
                    VisitorUtils.toLogin();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isLogin) {
            try {
                doZanAspect(bf, proceedingJoinPoint);
                return null;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint end ---");

        return null;
    }

    /**
     * Built once in the static block; the descriptor names onBtnZanClick with no parameters and a
     * void return.
     */
    private static void initZanJoinPoint() {
        Factory factory = new Factory("ShowExpandViewSociety.java", ShowExpandViewSociety.class);
        zanClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4",
                        "onBtnZanClick",
                        "com.quaronia.main.feed.vertical.views.ShowExpandViewSociety",
                        "",
                        "",
                        "",
                        "void"), 539);
    }

    /**
     * isDoubleCheck is true for the double-tap path, which can only like, never unlike. Local
     * state changes right after the request is sent, without waiting for the reply. On failure,
     * the error handler restores the previous zaned state.
     */
    final void doZan(boolean isDoubleCheck) {
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(getContext());
            return;
        }
        if (show == null) {
            return;
        }
        if (isDoubleCheck && show.zaned == true) {
            return;
        }
        // is2Zan is fixed from the state before the request, and both the local update and the
        // revert use it.
        boolean is2Zan = !show.zaned;
        try {
            postLogAsync(is2Zan ? "80005" : "80006");

            // The request carries the target state. Success does nothing further. On failure, any
            // blacklist toast is shown, setZaned(!is2Zan) reverts both the flag and the like list,
            // and a change event is posted.
            ShowDataProvider.likeShowWithLog(this.show, !this.show.zaned, getLogData())
                    .subscribe(io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable error) {
                                    handleFollowError(error);
                                    setZaned(!is2Zan);
                                    postShowUpdate(show);
                                }
                            });
            // Logs only when liking, with the double-tapped image id, or an empty id when no image
            // was tapped.
            if (!show.zaned) {
                String imageId = "";
                if (doubleClickImage != null) {
                    imageId += doubleClickImage.id;
                }
                LikeShowLogger.logLikeShow(getContext(), "ugc_detail", source, show.getSid(), imageId, show.getUgcType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The steps from here on run even when the request setup above threw, because that
        // exception is only printed.
        logLikeClick(is2Zan);

        setZaned(is2Zan);
        postShowUpdate(this.show);

        ZanShowDetailEvent event = new ZanShowDetailEvent(this.show.id, is2Zan);
        EventBus.getDefault().post(event);
        // Only a double tap that likes sends Like_Double_Clicked.
        if (isDoubleCheck && is2Zan) {
            Map<String, String> map = new ArrayMap<>();
            map.put("Photo_ID", String.valueOf(this.show.id));
            logEvent("Like_Double_Clicked", map);
        }
    }

    /**
     * updateZanList reads the old zaned flag to choose between add and remove, so the flag is
     * written after it. A ShowUpdateEvent follows each change.
     */
    private void setZaned(boolean given) {
        updateZanList();
        this.show.zaned = given;
        EventBus.getDefault().post(new ShowUpdateEvent(this.show));
    }

    /**
     * 点关注/取消关注
     * 若用户不公开则去用户页
     */
    private class BtnFollowClickListener implements View.OnClickListener {

        /**
         * Descriptor for onClick, set once by this class's static block.
         */
        private static JoinPoint.StaticPart clickJoinPoint;

        /**
         * AOP 点击关注
         */
        @CheckLogin(desc = "ShowExpandViewSociety.BtnFollowClickListener")
        @Override
        public void onClick(View v) {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            AspectJCheckIsLogin aspectOf = AspectJCheckIsLogin.aspectOf();
            checkLoginFollowClick(this, v, joinPoint,
                    aspectOf, (ProceedingJoinPoint) joinPoint);
        }

        /**
         * Checks run in order: privacy dialog, login, show and user present, user limit, then
         * blocked by the author. An unfollowed private account opens the profile page instead of
         * following. An unfollowed public account is followed at once. A followed account asks for
         * confirmation before unfollowing.
         */
        private static final void onFollowClick(BtnFollowClickListener bf, View _v, JoinPoint joinPoint) {
            if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
                return;
            }
            if (!LoginChecker.check()) {
                return;
            }
            if (bf.owner().show == null || bf.owner().show.user == null) {
                return;
            }
            if (UserLimitHelper.isUserLimited()) {
                UserLimitHelper.showUserLimitDialog(bf.owner().getContext());
                return;
            }
            if (bf.owner().show.user.blockMe) {
                UserLimitHelper.showBlacklistToast(bf.owner().getContext());
                return;
            }

            if (!bf.owner().show.user.follow) {
                if (bf.owner().show.user.privateAccount) {
                    bf.owner().gotoUserProfile();
                } else {
                    bf.owner().followPresenter.followUser(bf.owner().show.user);
                }
            } else {
                new AlertDialogHelper.AlertDialogBuilder(((BaseActivity) bf.owner().getContext()).getSupportFragmentManager())
                        .setTitle(bf.owner().contextRef.get().getResources().getString(R.string.ask_to_unfollow))
                        .setPositiveText(bf.owner().contextRef.get().getString(R.string.ok))
                        .setNegativeText(bf.owner().contextRef.get().getString(R.string.cancel))
                        .setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The follow state is read again when OK is pressed, so a change
                                // made while the dialog was open sends the opposite request.
                                if (!bf.owner().show.user.follow) {
                                    bf.owner().followPresenter.followUser(bf.owner().show.user);
                                } else {
                                    bf.owner().followPresenter.unfollowUser(bf.owner().show.user);
                                }
                            }
                        })
                        .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                        .setCancelOnTouchOutside(false)
                        .show();
            }

        }

        /**
         * Uses the same login gate as likes: a logged-out user may be sent to login, and the tap
         * is dropped.
         */
        private static final Object checkLoginFollowClick(BtnFollowClickListener bf, View _v, JoinPoint joinPoint, AspectJCheckIsLogin aspectJCheckIsLogin, ProceedingJoinPoint proceedingJoinPoint) {
            // 校验登录
            boolean isLogin = VisitorUtils.isLogin();
            Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint start ---");
            try {
                MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
                Class<?> declaringType = signature.getDeclaringType();
                Method method = signature.getMethod();
                Log.i("AspectJCheckIsLogin", "method=" + method);
                CheckLogin annotation = method.getAnnotation(CheckLogin.class);
                if (annotation != null) {//含CheckLogin注解的方法
                    Log.i("AspectJCheckIsLogin", "className:" + (declaringType != null ? declaringType.getName() : "") + ",CheckLogin(" + annotation.desc() + ", " + annotation.needToLogin() + ") ");
                    if (!isLogin && annotation.needToLogin()) {
                        VisitorUtils.toLogin();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isLogin) {
                try {
                    onFollowClick(bf, _v, proceedingJoinPoint);
                    return null;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint end ---");

            return null;
        }

        /**
         * Gives the static helpers access to the enclosing view.
         */
        private ShowExpandViewSociety owner() {
            return ShowExpandViewSociety.this;
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("ShowExpandViewSociety.java", BtnFollowClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1",
                            "onClick",
                            "com.quaronia.main.feed.vertical.views.ShowExpandViewSociety$BtnFollowClickListener",
                            "android.view.View",
                            "v",
                            "",
                            "void"), 1274);
        }

        static {
            initJoinPoint();
        }

    }

    /**
     * Avatar and name taps hand the author to the listener; a collected listener throws inside the
     * try and is printed.
     */
    @Click({R.id.txt_user_container, R.id.avatar})
    protected void onViewUser() {
        if (this.show != null) {
            Log.d(TAG, "on view user");
            try {
                listenerRef.get().onUserClickAction(this.show.user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always returns true, so the long press is consumed even when no dialog opens.
     */
    @LongClick(R.id.txt_content)
    protected boolean onLongClickContent() {
        if (this.show == null || TextUtils.isEmpty(this.show.content) || !(getContext() instanceof BaseActivity)) {
            return true;
        }
        ((BaseActivity) this.getContext()).showCopyMsgDialog(this.show.content);
        return true;
    }

    /**
     * Opens the copy dialog with the show text when the like list is long-pressed.
     */
    @LongClick(R.id.like_list)
    protected void onLongClickCopy() {
        try {
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).showCopyMsgDialog(show.content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.push_icon)
    protected void onStickerClick() {
        // The listener receives a new Sticker that carries only the bound show's sticker id.
        Sticker sticker = new Sticker();
        sticker.id = this.show.sticker.id;
        try {
            listenerRef.get().onStickerClick(sticker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only a weak reference to the listener, while likeUsersView receives the listener
     * itself.
     */
    @Override
    public void setListener(CommentActionListenerAdapter listener) {
        listenerRef = new WeakReference<>(listener);
        likeUsersView.setListener(listener);
    }

    /**
     * Moves logAction onto a worker thread, away from the tap handler.
     */
    public void postLogAsync(final String event) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                logAction(event);
            }

        });
    }

    /**
     * Sends Tag_Tapped with the tag's name, id and type through the worker-based delayed logger.
     */
    public void logTagTapped(Brand brand) {
        Map<String, String> map = new HashMap<>();
        map.put("Tag_Name", brand.name);
        map.put("Tag_ID", String.valueOf(brand.id));
        map.put("Tag_Type", brand.type.raw);
        NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "Tag_Tapped", map);
    }

    @Override
    public Show getData() {
        return this.show;
    }

    /**
     * Opens the page from Router.applyFollowUri for the author; the follow handler uses it for
     * private accounts.
     */
    protected void gotoUserProfile() {
        try {
            if (this.show != null && this.show.user != null && contextRef != null) {
                Uri uri = Router.applyFollowUri(this.show.user.uid);
                Router.handleUrl(uri, new ContextRouteHandler(contextRef.get()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides refreshImages, then rebinds. A different show id always refreshes images. For the
     * same id, images also refresh when there are more images, when the first image gains a
     * picUrl, or when the summed tags or skus grow. For example, the same id with 2 images holding
     * 1 and 2 tags before and 2 and 2 after gives 4 > 3, so images reload.
     */
    @Override
    public void setData(Show show) {
        try {
            // 前后 show 关联的 image 列表增加了或内容变化了，需要刷新图片
            boolean refreshImages = false;
            // Computed before this.show is replaced; refreshView reads it to skip rebinding push
            // info and the recommend reason.
            sameShow = this.show != null && (this.show.id == show.id);

            if (this.show != null && this.show.images != null) {
                // Images are reloaded when the show changes, when the new show has more images, or
                // when the old first image had no picUrl and the new one does.
                if (!sameShow || (show.images != null && show.images.size() > this.show.images.size())
                        || (this.show.images.size() > 0 && TextUtils.isEmpty(this.show.images.get(0).picUrl) && show.images != null && !show.images.isEmpty() && !TextUtils.isEmpty(show.images.get(0).picUrl))) {
                    refreshImages = true;
                }
                if (this.show.images.size() > 0 && show.images != null) {
                    // The new-side sums start from 0, so an empty list gives 0. The old-side
                    // reduce has no seed, but the old list was checked to be non-empty, so
                    // blockingGet returns a value.
                    int tagsCount = io.reactivex.Flowable.fromIterable(show.images)
                            .map((e) -> {
                                return e.tags.size();
                            })
                            .reduce(0, (aInteger, aInteger2) -> {
                                return aInteger + aInteger2;
                            })
                            .blockingGet();
                    int oldTagsCount = io.reactivex.Flowable.fromIterable(this.show.images)
                            .map((e) -> {
                                return e.tags.size();
                            })
                            .reduce((aInteger, aInteger2) -> {
                                return aInteger + aInteger2;
                            })
                            .blockingGet();
                    if (tagsCount > oldTagsCount) {
                        refreshImages = true;
                    }
                    int skusCount = io.reactivex.Flowable.fromIterable(show.images)
                            .map((e) -> {
                                return e.skus.size();
                            })
                            .reduce(0, (aInteger, aInteger2) -> {
                                return aInteger + aInteger2;
                            })
                            .blockingGet();
                    int oldSkusCount = io.reactivex.Flowable.fromIterable(this.show.images)
                            .map((e) -> {
                                return e.skus.size();
                            })
                            .reduce((aInteger, aInteger2) -> {
                                return aInteger + aInteger2;
                            })
                            .blockingGet();
                    if (skusCount > oldSkusCount) {
                        refreshImages = true;
                    }
                }
            } else {
                // With no previous images, images load only when the new show has images or a
                // short video.
                if (show != null && ((show.images != null && show.images.size() > 0) || show.shortVideo != null)) {
                    refreshImages = true;
                }
            }

            this.show = show;
            refreshView(refreshImages);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Acts only when both the show's toString and the context's toString match the event. It then
     * leaves the bus and resets the child through stopVideo. Attaching to a window again registers
     * the view again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DestroyShowExpandViewEvent event) {
        if (!TextUtils.equals(event.showSignature, this.show.toString())) {
            return;
        }
        if (getContext() != null && getContext().toString().equals(event.signature)) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            stopVideo();
        }

    }

    /**
     * Calls refreshViews on the current image or video child, the same reset that bindImages does
     * before removing it.
     */
    public void stopVideo() {
        try {
            if (multiImgContainer.getChildCount() > 0) {
                ((MultiBaseView) multiImgContainer.getChildAt(0)).refreshViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a single VideoTagView child reacts. A state whose show id is -2 turns autostart off and
     * stops playback; any other state is passed on as a pager scroll.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowStateEvent state) {
        if (multiImgContainer != null && multiImgContainer.getChildCount() == 1) {
            View child = multiImgContainer.getChildAt(0);
            if (child instanceof VideoTagView) {
                if (state.show != null && state.show.id == -2) {
                    ((VideoTagView) child).setStartIfVISIBLE(false);
                    ((VideoTagView) child).stopPlayback();
                } else {
                    ((VideoTagView) child).onViewPagerScroll(state);
                }
            }
        }

    }

    /**
     * Forwards video events to the child only when it is a single VideoTagView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoEvent state) {
        if (multiImgContainer != null && multiImgContainer.getChildCount() == 1) {
            View child = multiImgContainer.getChildAt(0);
            if (child instanceof VideoTagView) {
                ((VideoTagView) child).handleVideoEvent(state);
            }
        }
    }

    /**
     * Any failure is printed and logged again with the event name and map.
     */
    public void logEvent(String event, Map<String, String> map) {
        try {
            Log.i(TAG, "===" + event + ";\t==>" + map.toString());
            NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), event, map);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "=== 上报日志错误 ===>" + event + ";\tmap=>" + map.toString());
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    /**
     * Runs after views are injected. It stores the context weakly, registers on the bus if not yet
     * registered, and creates followPresenter with followCallback. Follow taps depend on this
     * having run.
     */
    @AfterViews
    protected void onAfterViews() {
        contextRef = new WeakReference<>(getContext());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        followPresenter = new UserInfoProvider();
        followPresenter.setListener(followCallback);
    }

    /**
     * Registers again when the view returns to a window, after onDetachedFromWindow unregistered
     * it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Stops bus events while the view is off a window, including those for the video child.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setPageType(ShowListFragmentType pageType) {
        this.pageType = pageType;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(FeedType type) {

    }

    /**
     * Empty JSON object sent as the like request's extra log data.
     */
    private static JSONObject getLogData() {
        return new JSONObject();
    }

    /**
     * Posts ShowChangeEvent for a non-null show, both after a local like change and after a
     * revert.
     */
    private static void postShowUpdate(Show show) {
        if (show != null) {
            EventBus.getDefault().post(new ShowChangeEvent(show));
        }
    }

    /**
     * Adapter entry point: a null item is ignored, and otherwise the item's show goes through
     * setData.
     */
    @Override
    public void bindItem(ShowDetailItem data) {
        if (data != null) {
            setData(data.data);
        }
    }
}
