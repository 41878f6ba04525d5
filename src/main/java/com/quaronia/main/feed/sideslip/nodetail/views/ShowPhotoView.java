/*
 * Shows one photo post (a Show) in a feed card and handles likes, comments, a link-button side
 * panel and an expandable extra area. setData binds a Show: it reuses or replaces the multi-image
 * child through the factory, inflates view stubs on first need, and refreshes the like and view
 * counts. A like tap goes through doLike, which sends a LikeRequest; updateLikeUi then edits the
 * Show's like list and count, animates the counters and posts EventBus events. Within this class,
 * setLikeState is the one place that writes show.zaned. The layout fields are filled by
 * ShowPhotoView_ after it inflates the layout, so every method here assumes that binding has
 * already run.
 */
package com.quaronia.main.feed.sideslip.nodetail.views;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcelable;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.common.events.DestroyShowExpandViewEvent;
import com.quaronia.common.events.ZanShowDetailEvent;
import com.quaronia.common.events.ZanStatusUpdated;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.BannerTypeActivity;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.activities.ShowDetailListActivity;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.events.ShowLikeStatusUpdateEvent;
import com.quaronia.main.views.PraiseRightHandView;
import com.quaronia.main.views.TagContainerLayout;
import com.quaronia.main.views.TagView;
import com.quaronia.main.views.feedview.MultiBaseView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.ShowTracker;
import unnamed.ActionEventTracker;
import unnamed.ImageDownloader;
import com.quaronia.utils.StorageUtils;
import unnamed.DisplayUtils;
import unnamed.KeyboardUtils;
import unnamed.HandlerUtils;
import com.quaronia.ui.animationUtils.AnimationType;
import unnamed.AnimationHelper;
import unnamed.LikeRequest;
import unnamed.ApiRequest;
import unnamed.DoubleClickAnimListener;
import unnamed.GuideTipConfig;
import unnamed.GuideTipManager;
import unnamed.ItemListener;
import unnamed.Analytics;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
import unnamed.Bindable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ErrorReporter;
import unnamed.ShowClickListener;
import unnamed.MultiImgViewFactory;
import com.quaronia.main.views.feedview.DoubleClickListener;
import com.quaronia.main.views.SingleClickListener;
import unnamed.ShowClickCallback;
import unnamed.TagLayoutRunnable;
import unnamed.ExpandCloseListener;
import unnamed.RightUserClickListener;
import unnamed.RightLikeClickListener;
import unnamed.ZanTrackRunnable;
import unnamed.ShareRunnable;
import unnamed.ImageSaveCallback;
import unnamed.PositionRunnable;
import unnamed.TagClickListener;
import unnamed.DoubleClickCallback;
import unnamed.SingleClickCallback;
import unnamed.DismissCallback;
import unnamed.PopupClickCallback;
import unnamed.ShowHandler;
import unnamed.AnimCallback;
import unnamed.LikeCallback;

public class ShowPhotoView extends RelativeLayout implements Bindable {

    private static final String TAG = ShowPhotoView.class.getSimpleName();

    protected FrameLayout imageContainer;
    protected TextView likeCountText;
    protected TextView likeCountBackText;
    protected TextView commentCountText;
    protected ImageButton likeButton;
    protected LinearLayout contentView;
    protected TextView viewsCountText;

    /**
     * 右边留言区域
     */
    protected ViewStub rightStub;

    /**
     * Inflated on the first showExpand into the ID text; shareStub and tagStub follow the same
     * once-only pattern.
     */
    protected ViewStub idStub;

    protected ViewStub shareStub;

    protected ViewStub tagStub;

    /**
     * Inflated once, on the first bind of a new show, into the PraiseRightHandView that plays the
     * like animation.
     */
    protected ViewStub praiseStub;

    protected TextView expandText;
    protected ImageButton shareButton;

    /**
     * These right-panel views stay null until a show with a linkButton inflates rightStub; code
     * that touches them first checks one of them for null.
     */
    private LinearLayout rightContainer;
    private TextView rightNameText;
    private TextView idText;
    private ImageView shareImageView;
    private RelativeLayout rightLayout;
    private ImageButton rightAvatarButton;
    private TextView rightCommentText;
    private TextView rightShareText;
    private TextView rightLikeText;
    private TextView rightCommentCountText;
    private ImageButton rightLikeButton;
    private TextView rightLikeCountText;
    private PraiseRightHandView praiseRightHandView;
    private TagContainerLayout tagContainer;
    /**
     * Both are set by showExpandTip: the flag and the time in ms when the tip was shown.
     */
    private boolean expandShown = false;
    private long expandTime = 0;
    /**
     * -1 means no selection; postSelectedPosition ignores that value too.
     */
    public int selectedPosition = -1;

    /**
     * Created by ShowPhotoView_ in onViewChanged, which also sets clickListener as its listener.
     */
    ApiRequest controller;

    /**
     * get() may return null once the Context is collected; ShowPhotoView_ replaces this reference
     * with getContext() after inflation.
     */
    WeakReference<Context> contextRef;

    /**
     * Set by setListener. onCommentClick and doLike call get() on it, so setListener must run
     * before those calls.
     */
    private WeakReference<ItemListener> listenerRef;
    private Show show;

    ShowClickCallback clickListener = new ShowClickListener(this);
    /**
     * True when setData receives a show with the same id as the one already bound; this skips
     * rebuilding the image view and the praise view.
     */
    private boolean sameShow = false;

    private TagView.OnTagClickListener tagClickListener = new TagClickListener(this);

    private int position = 0;

    /**
     * Supplies image children and takes them back; multiImgView is the child it last created, or
     * null before the first bind.
     */
    private MultiImgViewFactory multiImgFactory = null;
    private MultiBaseView multiImgView;

    private DoubleClickListener doubleClickListener = new DoubleClickCallback(this);

    private SingleClickListener singleClickListener = new SingleClickCallback(this);

    private PopupWindow.OnDismissListener dismissListener = new DismissCallback(this);

    private View.OnClickListener popupClickListener = new PopupClickCallback(this);
    /**
     * showExpandTip queues this what-code on handler DELAY_TIME ms (3 s) later, after first
     * removing any pending copy.
     */
    private static final int MESSAGE_WHAT_HIDE_EXPAND = 0;
    private static final int DELAY_TIME = 3000;
    private Handler handler = new ShowHandler(this);

    /**
     * Stores the context weakly along with the factory; the layout fields stay null until
     * ShowPhotoView_ inflates the layout.
     */
    public ShowPhotoView(Context context, MultiImgViewFactory factory) {
        super(context);
        contextRef = new WeakReference<>(context);
        setMultiImgViewFactory(factory);
    }

    private DoubleClickAnimListener animListener = new AnimCallback(this);


    /**
     * Plays the praise animation and logs a "like" tap only when the show is not yet liked.
     * doLike(false) then toggles in either direction, so a second tap unlikes.
     */
    public final void onLikeClick() {
        if (!show.zaned) {
            if (praiseRightHandView != null) {
                praiseRightHandView.startPraise(false);
            }
            trackEvent("like");
        }
        doLike(false);
    }

    /**
     * When AppUtils.isLogin() returns true, this opens the login screen and stops. Otherwise it
     * logs analytics, adds a home event inside MainActivity, and hands the show to the item
     * listener. A missing listener throws inside the try and is only printed, so the "comment" tap
     * is then not tracked.
     */
    public final void onCommentClick() {
        if (AppUtils.isLogin()) {
            AppUtils.gotoLogin(getContext());
            return;
        }
        Analytics.event("COMMENT_BUTTON_FROM_PRODUCT_CELL");
        if (isOnMainActivity()) {
            Analytics.event("HOME_COMMENT_CLICK_TIMES");
        }

        try {
            listenerRef.get().onCommentClick(show);
            trackEvent("comment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty JSON object except inside BannerTypeActivity, where it becomes
     * {"attr":{"api":BannerTypeActivity.api}}; a failed put leaves it empty.
     */
    private JSONObject buildAttrJson() {
        JSONObject attr = new JSONObject();
        if(contextRef.get() instanceof BannerTypeActivity) {
            try {
                JSONObject realAttr = new JSONObject();
                realAttr.put("api", BannerTypeActivity.api);
                attr.put("attr", realAttr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return attr;
    }

    /**
     * Toggles the like on the bound show; the login check and a null show return early. A double
     * tap on a show that is already liked only logs its analytics and changes nothing, so double
     * tapping never unlikes. A single tap always flips the state.
     */
    private void doLike(boolean isDoubleClick) {
        if (AppUtils.isLogin()) {
            AppUtils.gotoLogin(getContext());
            return;
        } else if(show == null) {
            return;
        }

        if (isDoubleClick) {
            Map<String, String> map = new ArrayMap<String, String>();
            map.put("sid", String.valueOf(show.id));
            if (isOnMainActivity()) {
                Analytics.event("NI-DOUBLE_CLICK_LIKE-HOME", map);
            } else {
                Analytics.event("NI-DOUBLE_CLICK_LIKE-PHOTO", map);
            }
        }
        if (!isDoubleClick || !show.zaned) {
            // doLike holds the new state, the inverse of show.zaned.
            boolean doLike = show.zaned;
            if (!doLike) {
                doLike = true;
            } else {
                doLike = false;
            }

            if (doLike) {
                ShowTracker.getInstance().track(show, ShowTracker.ActionType.LIKE);
            }

            try {
                LikeRequest likeRequest = new LikeRequest();
                likeRequest.listener = new LikeCallback(this);
                String eventId = "";
                // The event id is picked from the state before the flip; show.zaned still holds
                // the old value here because only updateLikeUi, below, changes it.
                if( show.zaned ){
                    eventId = "80006";
                }else{
                    eventId = "80005";
                }
                HandlerUtils.post(new ZanTrackRunnable(this ,eventId));
                // Requests the new state (true when the show was not liked) and sends the attr
                // JSON. If building or sending the request throws, the error is printed and the UI
                // update below still runs.
                likeRequest.send(show, show.zaned ? false : true ,buildAttrJson());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Must come after the request: updateLikeUi reads the still unflipped show.zaned to
            // decide whether to add or remove the user's like, and only then flips it.
            updateLikeUi(doLike);
            // Sticky, so a ZanShowDetailEvent subscriber that registers later still receives the
            // latest like state.
            EventBus.getDefault().postSticky(
                    new ZanShowDetailEvent(show.id, doLike));
            if (isOnMainActivity()) {
                Analytics.event("HOME_ZAN_CLICK");
            }
            // Uses the item listener, not the context, to detect ShowDetailListActivity.
            if (listenerRef.get() instanceof ShowDetailListActivity) {
                Analytics.event("SHOW_DETAIL_ZAN_CLICK");
            }

            Analytics.event("ZAN_CLICK");
        }

    }

    /**
     * Unregisters from EventBus when the event targets every show (showId -1) or this view's show;
     * ShowPhotoView_ registers after inflation.
     */
    @Subscribe
    public void onEvent(DestroyShowExpandViewEvent event) {
        if (event.showId == -1 || event.showId == show.id) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    /**
     * True only when the view's own Context is a MainActivity; a context that wraps one does not
     * match.
     */
    private boolean isOnMainActivity() {
        boolean onMain;
        try {
            onMain = getContext() instanceof MainActivity;
        } catch (Exception e) {
            e.printStackTrace();
            onMain = false;
        }
        return onMain;
    }

    @Override
    public final Object getData() {
        return show;
    }

    /**
     * Casts to Show, so any other item type throws ClassCastException here.
     */
    @Override
    public void setData(Object item) {
        this.setData((Show) item);
    }

    /**
     * Binds a show. The work sits in try blocks that print and swallow exceptions, so a failure
     * leaves the view partly updated instead of crashing the list.
     */
    public void setData(Show item) {
        try {
            // Ids are compared before show is replaced. If a show is already bound and item is
            // null, item.id throws, the outer catch swallows it and the old show stays bound.
            sameShow = show == null ? false : (show.id == item.id);
            show = item;

            long ts1 = System.currentTimeMillis();
            if (show != null) {
                try {
                    // The image and praise views are rebuilt only when the id changed; rebinding
                    // the same show only refreshes the link panel and the counts below.
                    if (!sameShow) {

                        boolean needGoesOn = false;

                        if (multiImgView == null) {
                            needGoesOn = true;
                        }

                        // An existing image view is reused only when it holds as many images as
                        // the new show. For example, going from a 3-image show to a 1-image show
                        // removes it from imageContainer, returns it to the factory and creates a
                        // new one, while two 3-image shows reuse it through setData.
                        if (multiImgView != null) {
                            int imgCount = show.images.size();
                            if (multiImgView.getImageCount() != imgCount) {
                                imageContainer.removeAllViews();
                                multiImgFactory.recycle(multiImgView);
                                multiImgView = null;
                                needGoesOn = true;
                            }
                        }

                        if (needGoesOn) {
                            // A new image view gets WebP enabled and the single, double and tag
                            // click listeners before it is added to imageContainer.
                            multiImgView = multiImgFactory.create(show, true);
                            multiImgView.setIsWebPEnabled(true);
                            multiImgView.setOnSingleClickListener(singleClickListener);
                            multiImgView.setOnDoubleClickListener(doubleClickListener);
                            multiImgView.setOnTagClickListener(tagClickListener);
                            imageContainer.addView(multiImgView);
                        }else{
                            multiImgView.setData(show);
                        }

                        // ViewStub.inflate works only once, so the null field guards it; the
                        // praise view gets animListener as its double-click animation listener.
                        if(praiseRightHandView == null){
                            praiseStub.inflate();
                            praiseRightHandView = (PraiseRightHandView)findViewById(R.id.show_photo_praise_view);
                            praiseRightHandView.setDoubleClickAnimListener(animListener);
                        }

                    }

                    // A link button swaps the normal content row for the right panel, which is
                    // inflated on first use and reused afterwards.
                    if (show.linkButton != null) {
                    	contentView.setVisibility(View.GONE);
                        if (rightContainer == null) {
                            rightStub.inflate();
                            rightContainer = (LinearLayout) findViewById(R.id.express_photo_container);
                            rightNameText = (TextView) findViewById(R.id.right_name_text);
                            rightLayout = (RelativeLayout) findViewById(R.id.right_layout);
                            rightAvatarButton = (ImageButton) findViewById(R.id.avatar_button);
                            rightCommentText = (TextView) findViewById(R.id.right_comment_text);
                            rightShareText = (TextView) findViewById(R.id.right_share_text);
                            rightCommentCountText = (TextView) findViewById(R.id.right_comment_count_text);
                            rightLikeText = (TextView) findViewById(R.id.right_like_text);
                            rightLikeButton = (ImageButton) findViewById(R.id.right_like_button);
                            rightLikeCountText = (TextView) findViewById(R.id.right_like_count_text);

                            findViewById(R.id.share_container)
                                    .setOnClickListener(new ExpandCloseListener(this));
                            RightUserClickListener userClickListener = new RightUserClickListener(this);
                            rightAvatarButton.setOnClickListener(userClickListener);
                            rightCommentText.setOnClickListener(userClickListener);
                            rightShareText.setOnClickListener(userClickListener);
                            rightLayout.setOnClickListener(userClickListener);

                            RightLikeClickListener likeClickListener = new RightLikeClickListener(this);
                            rightLikeButton.setOnClickListener(likeClickListener);
                            rightLikeCountText.setOnClickListener(likeClickListener);
                            rightLikeText.setOnClickListener(likeClickListener);
                            rightCommentCountText.setOnClickListener(likeClickListener);

                            // Text size is 10 sp, or 12 sp on screens that
                            // KeyboardUtils.isLargeScreen reports as large; expandText, which sits
                            // outside the stub, gets the same size.
                            int textSize = 10;
                            if(KeyboardUtils.isLargeScreen(contextRef.get())) {
                                textSize = 12;
                            }
                            rightNameText.setTextSize(textSize);
                            rightLikeCountText.setTextSize(textSize);
                            rightCommentCountText.setTextSize(textSize);
                            rightLikeText.setTextSize(textSize);
                            rightCommentText.setTextSize(textSize);
                            expandText.setTextSize(textSize);
                        }

                        rightContainer.setVisibility(View.VISIBLE);
                        rightNameText.setText(show.linkButton.title);
                    } else {
                        contentView.setVisibility(View.VISIBLE);
                        if (rightContainer != null) {
                            rightContainer.setVisibility(View.GONE);
                        }
                    }

                    // Sets the selected states and count texts from the new show's zaned flag.
                    setLikeState(show.zaned);

                    if (show.viewsNum != 0) {
                        viewsCountText.setText(String.valueOf(show.viewsNum));
                        viewsCountText.setVisibility(View.VISIBLE);
                    } else {
                        viewsCountText.setVisibility(View.GONE);
                    }
                    // rightAvatarButton is non-null once any earlier show inflated the right
                    // panel, so this branch also runs for shows without a link button; the right
                    // panel's comment text shows viewsNum.
                    if (rightAvatarButton != null) {
                        if (show.viewsNum != 0) {
                            rightCommentText.setText(String.valueOf(show.viewsNum));
                            rightCommentText.setVisibility(VISIBLE);
                        } else {
                            rightCommentText.setVisibility(GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new StringBuilder("tsts3 ").append(System.currentTimeMillis() - ts1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(ItemListener listener) {
        // Held weakly, so the listener must be kept alive elsewhere, or listenerRef.get() returns
        // null.
        listenerRef = new WeakReference<>(listener);
    }

    public void setMultiImgViewFactory(MultiImgViewFactory factory) {
        multiImgFactory = factory;
    }

    @Override
    public final int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int pos) {
        position = pos;
    }

    /**
     * Applies a toggle locally. It reads show.zaned as the state before the toggle. If liked, it
     * removes the current user's entry and decrements zanNum; otherwise it increments zanNum and
     * puts a new Zan for the user at the front of zans. Then setLikeState(like) writes the new
     * state, the counters animate, and two EventBus events carry the result.
     */
    private void updateLikeUi(boolean like) {
        int oldCount = show.zanNum;

        try {
            User user = Me.getCurrentUser();
            if (show.zaned) {
                if (praiseRightHandView != null) {
                    praiseRightHandView.setVisibility(View.GONE);
                }
                int count = show.zans.size();
                // Scans from the end for the current user's uid. With zans [A, me, B], count goes
                // from 3 to 2 and stops because index 1 is me, so index 1 is removed. With no
                // match, count reaches 0 and nothing is removed, yet zanNum still drops by one.
                while (count > 0 && show.zans.get(count - 1).uid != user.uid) {
                    --count;
                }
                if (count - 1 >= 0) {
                    show.zans.remove(count - 1);
                }
                --show.zanNum;
            } else {
                ++show.zanNum;
                Zan zan = new Zan();
                zan.uid = user.uid;
                zan.name = user.name;
                zan.avatar = user.avatar;
                show.zans.add(0, zan);
            }
        } catch (Exception e) {
            // The error is reported and the method goes on. If the update threw before zanNum
            // changed, newCount equals oldCount and the down animations play.
            ErrorReporter.report(e);
        }

        int newCount = show.zanNum;

        setLikeState(like);

        // The front counter shows the new count and the back counter the old one; both slide up
        // when the count rose (for example 5 to 6) and down otherwise.
        likeCountText.setText(String.valueOf(newCount));
        likeCountBackText.setText(String.valueOf(oldCount));
        if (newCount > oldCount) {
            AnimationHelper.Composer frontComposer = AnimationHelper.animate(AnimationType.SLIDEINUP);
            frontComposer.duration = 250L;
            frontComposer.playOn(likeCountText);
            AnimationHelper.Composer backComposer = AnimationHelper.animate(AnimationType.SLIDEINUPBAK);
            backComposer.duration = 250L;
            backComposer.playOn(likeCountBackText);
        } else {
            AnimationHelper.Composer frontComposer = AnimationHelper.animate(AnimationType.SLIDEINDOWN);
            frontComposer.duration = 250L;
            frontComposer.playOn(likeCountText);
            AnimationHelper.Composer backComposer = AnimationHelper.animate(AnimationType.SLIDEINDOWNBAK);
            backComposer.duration = 250L;
            backComposer.playOn(likeCountBackText);
        }

        // On the right panel, rightLikeText takes the new count and rightCommentCountText the old
        // one, with the same animation choice.
        if (rightLikeText != null) {
            rightLikeText.setText(String.valueOf(newCount));
            rightCommentCountText.setText(String.valueOf(oldCount));
            if (newCount > oldCount) {
                AnimationHelper.Composer frontComposer = AnimationHelper.animate(AnimationType.SLIDEINUP);
                frontComposer.duration = 250L;
                frontComposer.playOn(rightLikeText);
                AnimationHelper.Composer backComposer = AnimationHelper.animate(AnimationType.SLIDEINUPBAK);
                backComposer.duration = 250L;
                backComposer.playOn(rightCommentCountText);
            } else {
                AnimationHelper.Composer frontComposer = AnimationHelper.animate(AnimationType.SLIDEINDOWN);
                frontComposer.duration = 250L;
                frontComposer.playOn(rightLikeText);
                AnimationHelper.Composer backComposer = AnimationHelper.animate(AnimationType.SLIDEINDOWNBAK);
                backComposer.duration = 250L;
                backComposer.playOn(rightCommentCountText);
            }
        }

        // Plain, not sticky, events: one carries the whole updated show, the other its id and the
        // new state.
        EventBus.getDefault().post(new ShowLikeStatusUpdateEvent(show));
        EventBus.getDefault().post(new ZanStatusUpdated(show.id, like));
    }

    /**
     * Writes show.zaned and the selected state of every like widget. A positive zanNum shows the
     * number and commentCountText; zero or less shows the like_show text and hides
     * commentCountText. Unliking also hides the praise view.
     */
    private void setLikeState(boolean like) {
        if (like == false && praiseRightHandView != null) {
            praiseRightHandView.setVisibility(View.GONE);
        }

        show.zaned = like;
        if (show.zanNum > 0) {
            likeCountText.setText(String.valueOf(show.zanNum));
            commentCountText.setVisibility(View.VISIBLE);
        } else {
            commentCountText.setVisibility(View.GONE);
            likeCountText.setText(R.string.like_show);
        }
        likeButton.setSelected(like);
        likeCountText.setSelected(like);
        likeCountBackText.setSelected(like);
        commentCountText.setSelected(like);


        // Mirrors the same state on the right panel, but only after it has been inflated.
        if (rightLikeButton != null) {
            rightLikeButton.setSelected(like);
            rightLikeText.setSelected(like);
            rightCommentCountText.setSelected(like);
            rightLikeCountText.setSelected(like);
            if (show.zanNum > 0) {
                rightLikeText.setText(String.valueOf(show.zanNum));
                rightLikeCountText.setVisibility(View.VISIBLE);
            } else {
                rightLikeCountText.setVisibility(View.GONE);
                rightLikeText.setText(R.string.like_show);
            }
        }
    }


    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    /**
     * Returning false lets Android draw this view without an offscreen layer when its alpha is
     * below 1.
     */
    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    /**
     * Routes the link button's URL through Router with the held context and tracks a BUTTON
     * action. A missing show, a missing button or an empty link does nothing, and errors are
     * printed.
     */
    void openLink() {
        try {
            if (show != null && show.linkButton != null && !TextUtils.isEmpty(show.linkButton.link)) {
                Uri uri = Uri.parse(show.linkButton.link);
                Router.handleUrl(uri, new ContextRouteHandler(contextRef.get()));
                ShowTracker.getInstance().track(show.linkButton, ShowTracker.ActionType.BUTTON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示下拉更多界面
     */
    public final void showExpand() {
        // Each stub is inflated once and the result kept; the casts rely on the stubs' layout
        // roots being a TextView, an ImageView and a TagContainerLayout. A null show.user throws
        // here and is reported below.
        try {
            if (idText == null) {
                idText = (TextView) idStub.inflate();
            }
            idText.setText("ID: " + show.user.displayId);

            if (shareImageView == null) {
                shareImageView = (ImageView) shareStub.inflate();
            }
            if (tagContainer == null) {
                tagContainer = (TagContainerLayout) tagStub.inflate();
                // Posting defers the runnable through the tag container's UI message queue, after
                // inflation has returned.
                tagContainer.post(new TagLayoutRunnable(this));
            }

            HandlerUtils.post(new ShareRunnable(this));
            Analytics.event("SHOW_EXPAND_VIEW_SHARE");

        } catch (Exception e) {
            ErrorReporter.report(e);
            e.printStackTrace();
        }

    }

    /**
     * 显示展开提示浮层，并延时发送隐藏消息
     */
    void showExpandTip() {
        Context context = contextRef.get();
        GuideTipConfig config = new GuideTipConfig();
        // The tip is placed in raw pixels. x centers a box 136 dp wide: on a 1080 px screen at
        // density 3, 136 dp is 408 px, so x = 540 - 204 = 336. y is half the screen height minus
        // 217 px.
        int y = DisplayUtils.getScreenHeight(context) / 2 - 217;
        int x = DisplayUtils.getScreenWidth(context) / 2 - DisplayUtils.dp2px(context, 136.0f) / 2;
        config.layoutRes = R.layout.feed_to_search_more_view;
        config.fullScreen = false;
        config.onDismissListener = dismissListener;
        config.onClickListener = popupClickListener;
        config.clickViewId = R.id.item_container;
        config.x = x;
        config.y = y;
        config.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        config.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        config.outsideTouchable = true;
        config.focusable = true;
        config.showType = 4;
        GuideTipManager.show(context, config);
        expandShown = true;
        expandTime = System.currentTimeMillis();
        // Removing first keeps a single pending message, so a repeated call restarts the 3000 ms
        // timer instead of adding a second one.
        handler.removeMessages(MESSAGE_WHAT_HIDE_EXPAND);
        handler.sendEmptyMessageDelayed(MESSAGE_WHAT_HIDE_EXPAND, DELAY_TIME);
    }

    /**
     * 点赞失败时根据错误码提示
     */
    void showLikeError(Throwable error) {
        // Shows a centered toast for either of two codes carried in the error message; other codes
        // show nothing. A null message throws inside the try and is only printed.
        try {
            if (error.getMessage().equals("100305")) {
                Toast toast = Toast.makeText(getContext(), R.string.tribe_feed_item_view_toast, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            if (error.getMessage().equals("100304")) {
                Toast toast = Toast.makeText(getContext(), R.string.tribe_feed_item_view_toast_2, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * -1 is skipped; any other value is posted to the UI thread wrapped in a PositionRunnable.
     */
    void postSelectedPosition(int selected) {
        if (selected != -1) {
            try {
                HandlerUtils.postToUiThread(new PositionRunnable(this, selected));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 下载当前图片到本地 photo 目录
     */
    File saveShowImage() {
        // Names a new .png file in the "photo" folder of the app's storage directory.
        File file = new File(StorageUtils.getStorageDir(NiceApplication.getApplication(), "photo"),
                AppUtils.newFileName(".png"));
        Uri.fromFile(file);
        // Starts an ImageDownloader for show.imageUrl into that path, with an ImageSaveCallback
        // that holds the same File, and returns the File right after start().
        ImageDownloader downloader = new ImageDownloader(show.imageUrl, file.getAbsolutePath());
        downloader.listener = new ImageSaveCallback(this, file);
        downloader.start();
        return file;
    }

    /**
     * Static, so callers need only a Context; brand.type must be non-null, or reading its value
     * throws.
     */
    static void trackTagTapped(Context context, Brand brand) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("Tag_Name", brand.name);
        parameters.put("Tag_ID", String.valueOf(brand.id));
        parameters.put("Tag_Type", brand.type.value);
        ActionEventTracker.track(context, "Tag_Tapped", parameters);
    }

    /**
     * Logs feed_photo_tapped with the tapped function, the show id and the card type. A null name
     * is ignored, and a null show throws inside the try and is only printed.
     */
    private void trackEvent(String tapped) {
        try {
            if (tapped != null) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("function_tapped", tapped);
                params.put("photo_id", String.valueOf(show.id));
                params.put("card_type", show.cardType);
                ActionEventTracker.track(getContext(), "feed_photo_tapped", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
