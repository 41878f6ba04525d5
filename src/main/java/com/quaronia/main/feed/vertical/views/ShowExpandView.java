/*
 * Feed card for a single show. It binds the show's image, author, topic, description, time, push
 * info, like state and follow button, and handles taps on them. initialize runs once the subviews
 * are bound; it creates the ApiRequest and the context reference and registers the view on the
 * default EventBus, and buildAttr, onFollowClick and setupTags depend on it. A like toggle sends
 * its request, then updates the Show's zaned, zanCount and zans locally and posts update events. A
 * DestroyShowExpandViewEvent carrying this show's id, or -1, clears the tags and unregisters the
 * view.
 */
package com.quaronia.main.feed.vertical.views;

import com.quaronia.main.R;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.data.enumerable.PushInfo;
import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.common.events.DestroyShowExpandViewEvent;
import com.quaronia.common.events.ZanShowDetailEvent;
import com.quaronia.common.events.ZanStatusUpdated;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.activities.BannerTypeActivity;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.activities.ShowDetailListActivity;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.events.ShowLikeStatusUpdateEvent;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.PraiseView;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.views.TagContainerLayout;
import com.quaronia.main.views.TagView;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ActionRunnable;
import unnamed.AppUtils;
import unnamed.Analytics;
import unnamed.ApiRequest;
import unnamed.ApiResponseHandler;
import unnamed.ApiResponseListener;
import unnamed.Bindable;
import unnamed.DelayedTapRunnable;
import unnamed.DisplayUtils;
import unnamed.ErrorReporter;
import org.greenrobot.eventbus.EventBus;
import unnamed.HandlerUtils;
import unnamed.ImageChangeHandler;
import unnamed.ImageChangeListener;
import unnamed.ItemListener;
import unnamed.LikeRequest;
import unnamed.LikeRequestListener;
import unnamed.PraiseAnimationListener;
import unnamed.ShareRunnable;
import unnamed.TagClickListener;
import unnamed.TimeFormatter;

/**
 * Bindable lets callers pass the data as an Object through setData and read it back through
 * getData.
 */
public class ShowExpandView extends LinearLayout implements Bindable {
    public TextView idTextView;
    private ApiRequest apiRequest;
    protected Button actionButton;
    protected ImageButton iconButton;
    protected RelativeLayout contentLayout;
    protected TextView titleView;
    protected TextView nameView;
    protected SquareDraweeView imageView;
    protected AvatarView avatarView;
    protected TextView topicView;
    protected AtFriendsTextView descriptionView;
    protected TextView timeView;
    protected ViewStub videoStub;
    protected Button likeButton;
    protected Button commentButton;
    protected PraiseView praiseView;
    public ImageView placeholderView;
    protected TextView tipView;
    protected ViewStub idStub;
    protected RemoteDraweeView pushImageView;
    protected TextView pushTextView;
    protected Button toggleButton;
    public ImageView shareImageView;
    public TagContainerLayout tagContainer;
    public Show show;
    /**
     * Both are held through weak references, so get() can return null once the referent has been
     * collected.
     */
    public WeakReference<ItemListener> listenerRef;
    public WeakReference<Context> contextRef;
    /**
     * Drawable id last given to iconButton. It starts at 0, which matches no drawable, so the
     * first bind always sets the icon.
     */
    private int iconRes;
    private ApiResponseListener apiResponseListener;
    /**
     * True when setData received a show with the same id as the one already bound; setData uses it
     * to skip rebinding the parts that do not change.
     */
    private boolean sameShow;
    private TagView.OnTagClickListener tagClickListener;

    /**
     * tapCount and lastTapTime hold the image-tap state that onImageClick uses to detect a double
     * tap.
     */
    private int tapCount = 0;
    private long lastTapTime = 0L;
    private int position = 0;
    private boolean imageDisplayed = false;
    /**
     * setData resets this to 0 on each bind; otherwise it is read and bumped only through the
     * static accessors.
     */
    private int retryCount = 0;
    private ImageChangeListener imageChangeListener;

    @Override
    public final Object getData() {
        return this.show;
    }

    @Override
    public void setData(Object item) {
        this.setData((Show) item);
    }

    /**
     * Clears the view's tapCount and always returns 0.
     */
    public static int resetTapCount(ShowExpandView view, int count) {
        view.tapCount = 0;
        return 0;
    }

    public static Show getShow(ShowExpandView view) {
        return view.show;
    }

    /**
     * Shows a centred short toast when the error message equals "100305", and a different toast
     * when it equals "100304"; any other message shows nothing. A null message throws inside the
     * try, and the exception is only printed.
     */
    public static void showErrorToast(ShowExpandView view, Throwable error) {
        try {
            if (!error.getMessage().equals("100305")) {

            } else {
                Toast toast = Toast.makeText(view.getContext(), R.string.tribe_feed_item_view_toast, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

            if (error.getMessage().equals("100304")) {
                Toast toast = Toast.makeText(view.getContext(), R.string.tribe_feed_item_view_toast_2, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets imageDisplayed and returns the same value. Once it is true, onImageClick stops treating
     * a tap as a request to load the image.
     */
    public static boolean setImageDisplayed(ShowExpandView view, boolean displayed) {
        view.imageDisplayed = displayed;
        return displayed;
    }

    public static void refreshActions(ShowExpandView view) {
        view.refreshFollow();
    }

    /**
     * Calls updateZanList(false), which clears the like and removes the current user's entry from
     * the liker list.
     */
    public static void revertZan(ShowExpandView view, boolean isZan) {
        view.updateZanList(false);
    }

    public static boolean isHomeActivity(ShowExpandView view) {
        return view.isInMainActivity();
    }

    public static WeakReference getListenerRef(ShowExpandView view) {
        return view.listenerRef;
    }

    /**
     * Sizes the tag container to a square the width of the screen, gives it this view's tag click
     * listener, and shows the tags of the show's first image. A show with no images, or a null
     * contextRef before initialize has run, throws inside the try and is only printed.
     */
    public static void setupTags(ShowExpandView view) {
        try {
            int dimen = DisplayUtils.getScreenWidth(view.contextRef.get());
            TagContainerLayout tagContainerlayout = view.tagContainer.setSize(dimen, dimen);
            tagContainerlayout.tagClickListener = view.tagClickListener;
            tagContainerlayout.setTags(view.show.images.get(0).tags);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static int getRetryCount(ShowExpandView view) {
        return view.retryCount;
    }

    /**
     * This is a post-increment, so it returns the count from before the increase. The first call
     * returns 0 and leaves retryCount at 1.
     */
    public static int incrementRetryCount(ShowExpandView view) {
        return view.retryCount++;
    }

    public static void reloadImage(ShowExpandView view) {
        view.loadImage();
    }

    public static int getTapCount(ShowExpandView view) {
        return view.tapCount;
    }

    public static WeakReference getContextRef(ShowExpandView view) {
        return view.contextRef;
    }

    /**
     * The listener objects are created once per view here and attached later. The response and
     * image listeners are attached in initialize, and the tag listener in setupTags.
     */
    public ShowExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.iconRes = 0;
        this.apiResponseListener = new ApiResponseHandler(this);
        this.sameShow = false;
        this.tagClickListener = new TagClickListener(this);
        this.imageChangeListener = new ImageChangeHandler(this);
        this.setOrientation(VERTICAL);
        this.setPadding(0, 0, 0, 0);
    }

    /**
     * Returns an empty JSON object unless the view's context is a BannerTypeActivity. In that case
     * it returns {"attr": {"api": BannerTypeActivity.apiName}}. initialize must already have set
     * contextRef.
     */
    private JSONObject buildAttr() {
        JSONObject object = new JSONObject();
        if (this.contextRef.get() instanceof BannerTypeActivity) {
            try {
                JSONObject attr = new JSONObject();
                attr.put("api", BannerTypeActivity.apiName);
                object.put("attr", attr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * The follow state is flipped on the local user object and shown before the request is sent,
     * so the button changes at once. The new state chooses both the action event name and the
     * value passed to setFollow. For example, follow false becomes true, so "80008" is posted and
     * setFollow receives true.
     */
    public final void onFollowClick() {
        if (AppUtils.isLoginRequired()) {
            AppUtils.showLogin(this.getContext());
            return;
        }
        ShowExpandView.this.show.user.follow = !ShowExpandView.this.show.user.follow;
        this.refreshFollow();
        if (ShowExpandView.this.show.user.follow) {
            this.postEvent("80008");
            this.apiRequest.setFollow(ShowExpandView.this.show.user, this.buildAttr(), true);
            return;
        }
        this.postEvent("80009");
        this.apiRequest.setFollow(ShowExpandView.this.show.user, this.buildAttr(), false);
    }

    /**
     * Updates the follow button's selection and label only when the user can be followed, and
     * hides the button otherwise.
     */
    private void refreshFollow() {
        if (ShowExpandView.this.show.user.canFollow) {
            this.toggleButton.setSelected(ShowExpandView.this.show.user.follow);
            this.toggleButton.setText(ShowExpandView.this.show.user.follow ? this.getResources().getString(R.string.discover_tags_view_text_2) : this.getResources().getString(R.string.discover_tags_view_text));
        }
        this.toggleButton.setVisibility(ShowExpandView.this.show.user.canFollow ? VISIBLE : GONE);
    }

    /**
     * Toggles the like on the bound show, except that a double tap only ever likes it. For
     * example, with zaned true a double tap logs its analytics event and returns. With zaned true
     * a button tap sends an unlike instead, and likeStatus becomes false.
     */
    public void zan(boolean doubleClick) {
        boolean like = true;
        if (AppUtils.isLoginRequired()) {
            AppUtils.showLogin(this.getContext());
            return;
        }
        if (this.show == null) {
            return;
        }
        if (doubleClick) {
            Map<String, String> args = new ArrayMap<>();
            args.put("sid", String.valueOf(ShowExpandView.this.show.id));
            if (this.isInMainActivity()) {
                unnamed.Analytics.logEventWithParams("NI-DOUBLE_CLICK_LIKE-HOME", args);
            } else {
                unnamed.Analytics.logEventWithParams("NI-DOUBLE_CLICK_LIKE-PHOTO", args);
            }
        }
        if (doubleClick && ShowExpandView.this.show.zaned) {
            return;
        }
        // likeStatus is the state after this toggle. show.zaned stays unchanged until
        // updateZanList, so the reads of zaned below still see the old state.
        boolean likeStatus = !ShowExpandView.this.show.zaned;
        try {
            LikeRequest request = new LikeRequest();
            request.listener = new LikeRequestListener(this);
            String actionName = ShowExpandView.this.show.zaned ? "80006" : "80005";
            this.postEvent(actionName);
            // bl always equals likeStatus, because like stays true throughout this method.
            boolean bl = ShowExpandView.this.show.zaned ? false : like;
            request.like(ShowExpandView.this.show, bl, this.buildAttr());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The local like state is updated even when building or sending the request threw, because
        // the catch only prints the exception.
        this.updateZanList(likeStatus);
        ZanShowDetailEvent event = new ZanShowDetailEvent(this.show.id, likeStatus);
        // It is posted sticky so that a subscriber registering later still receives the latest
        // like change.
        EventBus.getDefault().postSticky(event);
        if (ShowExpandView.this.isInMainActivity()) {
            unnamed.Analytics.logEvent("HOME_ZAN_CLICK");
        }
        // This test is on the listener, not the context. listenerRef is dereferenced here outside
        // any try, so setListener must have been called before zan runs.
        if (this.listenerRef.get() instanceof ShowDetailListActivity) {
            unnamed.Analytics.logEvent("SHOW_DETAIL_ZAN_CLICK");
        }
        unnamed.Analytics.logEvent("ZAN_CLICK");
    }

    public final void onAvatarClick() {
        if (this.show == null) {
            return;
        }

        if (this.isInMainActivity()) {
            unnamed.Analytics.logEvent("HOME_USER_AVATAR_CLICK_TIMES");
        }
        try {
            // A cleared weak reference throws here and is only printed, so the click then does
            // nothing.
            this.listenerRef.get().onUserClick(this.show.user);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Both stubs are inflated on first use and the result is kept, because a ViewStub can be
     * inflated only once. The id text is set to "ID: " followed by the author's name before
     * ShareRunnable is posted.
     */
    public final void onShareClick() {
        if (this.isInMainActivity()) {
            unnamed.Analytics.logEvent("HOME_SHARE_CLICK_TIMES");
        }
        try {
            if (this.idTextView == null) {
                this.idTextView = (TextView) this.idStub.inflate();
            }
            TextView textView = this.idTextView;
            StringBuilder sb = new StringBuilder("ID: ");
            textView.setText(sb.append(this.show.user.name).toString());
            if (this.shareImageView == null) {
                this.shareImageView = (ImageView) this.videoStub.inflate();
            }
            HandlerUtils.post(new ShareRunnable(this));
            unnamed.Analytics.logEvent("SHOW_EXPAND_VIEW_SHARE");
        } catch (Exception ex) {
            unnamed.ErrorReporter.report(ex);
            ex.printStackTrace();
        }
    }

    /**
     * The first tap on a card whose image has not been shown loads the image and returns without
     * counting as a tap. After that, taps are counted for double-tap liking. For example, taps at
     * 1000 ms and 1200 ms give tapCount 2 and a gap of 200, so the praise animation plays and
     * zan(true) runs.
     */
    public final void onImageClick() {
        if (!this.imageDisplayed && !TextUtils.isEmpty(this.show.imageUrl)) {
            this.placeholderView.setVisibility(GONE);
            this.imageView.setUri(Uri.parse(this.show.imageUrl));
            return;
        }
        ++this.tapCount;
        long currentTime = System.currentTimeMillis();
        // A second tap within 250 ms counts as a double tap and likes the show.
        if (this.tapCount == 2 && currentTime - this.lastTapTime < 250L) {
            PraiseView praiseView = this.praiseView;
            praiseView.startAnimation(praiseView.animation);
            praiseView.animation.setAnimationListener(new PraiseAnimationListener(praiseView));
            praiseView.setVisibility(VISIBLE);
            this.zan(true);
            this.tapCount = 0;
        }
        this.lastTapTime = currentTime;
        // This is posted after every counted tap, including one that has just liked the show.
        HandlerUtils.postDelayed(new DelayedTapRunnable(this), 300);
    }

    /**
     * Must run after the subviews are bound. The isRegistered check stops a repeated call from
     * registering twice, which EventBus rejects with an exception.
     */
    protected final void initialize() {
        this.contextRef = new WeakReference<>(this.getContext());
        this.apiRequest = new ApiRequest();
        this.apiRequest.responseListener = this.apiResponseListener;
        this.imageView.setOnImageChangeListener(this.imageChangeListener);
        this.imageView.setWebPEnabled(true);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Runs on the posting thread. A showId of -1 targets every registered view; otherwise only the
     * view bound to that id reacts. After unregistering, the view receives no more events until
     * initialize runs again.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(DestroyShowExpandViewEvent event) {
        if (event.showId == -1L || (this.show != null && event.showId == this.show.id)) {
            this.tagContainer.clearTags();

            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    /**
     * Returns whether the view's context is a MainActivity; callers use it to pick home-only
     * analytics events.
     */
    public boolean isInMainActivity() {
        boolean isMain = false;
        try {
            isMain = this.getContext() instanceof MainActivity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isMain;
    }

    /**
     * Binds a show to the view. For a show with the same id as the current one, the image, tap
     * state, name, avatar, topic, description, icon and tip are left as they were. Follow, push
     * info, gender icon, time, like state and title are refreshed on every call. A null show makes
     * the method return before any view changes.
     */
    public void setData(Show show) {
        try {
            // This is computed before this.show is replaced, so it compares the old id with the
            // new one.
            this.sameShow = this.show != null && this.show.id == show.id;

            this.show = show;
            if (this.show == null) {
                return;
            }

            this.retryCount = 0;
            try {
                if (!this.sameShow) {
                    this.loadImage();
                    this.tapCount = 0;
                    this.lastTapTime = 0L;
                    this.nameView.setText(this.show.user.name);
                    this.avatarView.setData(this.show.user);
                    int topicViewVisibility = View.GONE;
                    if (this.show.topic != null && !TextUtils.isEmpty(show.topic.name)) {
                        this.topicView.setText(new StringBuilder("#").append(this.show.topic.name).toString());
                        topicViewVisibility = View.VISIBLE;
                    }
                    // For both the topic and the description, visibility is written only when it
                    // differs from the current value.
                    if (this.topicView.getVisibility() != topicViewVisibility) {
                        this.topicView.setVisibility(topicViewVisibility);
                    }

                    int descriptionVisibility = View.GONE;
                    if (!TextUtils.isEmpty(this.show.description)) {
                        descriptionVisibility = View.VISIBLE;
                        this.descriptionView.setData(this.show.description);
                    }
                    if (this.descriptionView.getVisibility() != descriptionVisibility) {
                        this.descriptionView.setVisibility(descriptionVisibility);
                    }
                    // A user's own shows use show_expand_view_icon_res_temp and hide the comment
                    // button; other users' shows use the _2 icon. The iconRes check skips
                    // setImageResource when the icon is unchanged.
                    int iconResTemp = !this.show.user.isMe() ? R.drawable.show_expand_view_icon_res_temp_2 : R.drawable.show_expand_view_icon_res_temp;
                    if (show.user.isMe()) {
                        this.commentButton.setVisibility(View.GONE);
                    } else {
                        this.commentButton.setVisibility(View.VISIBLE);
                    }
                    if (this.iconRes != iconResTemp) {
                        this.iconRes = iconResTemp;
                        this.iconButton.setImageResource(this.iconRes);
                    }
                    this.tipView.setVisibility(GONE);
                }
                this.refreshFollow();
                // With no push info both push views are hidden. Otherwise the icon is shown only
                // for a non-empty URL, and the text only when it is non-empty.
                PushInfo pushInfo = this.show.user.pushInfo;
                if (pushInfo != null) {
                    if (!TextUtils.isEmpty(pushInfo.iconUrl)) {
                        this.pushImageView.setUri(Uri.parse(pushInfo.iconUrl));
                        this.pushImageView.setVisibility(VISIBLE);
                    } else {
                        this.pushImageView.setVisibility(GONE);
                    }

                    this.pushTextView.setText(pushInfo.text);
                    this.pushTextView.setVisibility(TextUtils.isEmpty(pushInfo.text) ? GONE : VISIBLE);
                } else {
                    this.pushImageView.setVisibility(GONE);
                    this.pushTextView.setVisibility(GONE);
                }
                String gender = show.user.gender;
                StringBuilder sb = new StringBuilder("gender is: ");
                sb.append(gender);
                this.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // The drawable is cleared first so a reused view keeps no old icon. A null gender
                // shows no icon.
                if ("male".equals(gender)) {
                    this.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.my_qrcode_activity_4, 0);
                }
                if ("female".equals(gender)) {
                    this.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.my_qrcode_activity_3, 0);
                }
                if (this.timeView != null && this.show != null) {
                    // publishTime is multiplied by 1000 to get milliseconds to pass with
                    // currentTimeMillis; for example, 60 becomes 60000.
                    this.timeView.setText(TimeFormatter.format(NiceApplication.getAppContext(), this.show.publishTime * 1000L, System.currentTimeMillis()));
                }

                // setZanState also writes show.zaned, here with its own current value.
                setZanState(show.zaned);
                if (TextUtils.isEmpty(show.title)) {
                    this.titleView.setVisibility(GONE);

                } else {
                    this.titleView.setVisibility(VISIBLE);
                    this.titleView.setText(show.title);
                }
                if (this.show.showFollow) {
                    this.toggleButton.setSelected(this.show.user.follow);
                    this.toggleButton.setText(this.show.user.follow ? this.getResources().getString(R.string.discover_tags_view_text_2) : this.getResources().getString(R.string.discover_tags_view_text));
                }
                // This runs after refreshFollow, so showFollow, not canFollow, decides the
                // button's final visibility and, when the button is shown, its label.
                this.toggleButton.setVisibility(this.show.showFollow ? VISIBLE : GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void setListener(ItemListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Does nothing for an empty URL and leaves the placeholder as it is. Otherwise it hides the
     * placeholder and requests the image at low priority with local thumbnail previews enabled.
     */
    private void loadImage() {
        if (!TextUtils.isEmpty(this.show.imageUrl)) {
            this.placeholderView.setVisibility(View.GONE);
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(this.show.imageUrl)).setLocalThumbnailPreviewsEnabled(true).setRequestPriority(Priority.LOW).build();
            this.imageView.setUri(imageRequest);
        }
    }

    /**
     * Applies a like or unlike to the show's local count and liker list. It then posts
     * ShowLikeStatusUpdateEvent and ZanStatusUpdated even if that update threw. setZanState runs
     * first, so the branch below tests the new state.
     */
    private void updateZanList(boolean isZan) {
        setZanState(isZan);
        try {
            int zan_index = 0;
            User user = Me.getCurrentUser();
            if (!show.zaned) {
                // For an unlike, the list is scanned from the end for the current user's uid. For
                // example, with three zans and the user at index 2, zan_index goes from 3 to 2,
                // matches, and index 2 is removed. With no match the loop ends at -1 and nothing
                // is removed, but zanCount still drops by one.
                zan_index = show.zans.size();
                while (zan_index-- > 0) {
                    if (show.zans.get(zan_index).userId == user.uid) {
                        break;
                    }
                }
                if (zan_index >= 0) {
                    show.zans.remove(zan_index);
                }
                show.zanCount--;
            } else {
                // For a like, the count goes up and a Zan built from the current user is inserted
                // at the front of the list.
                show.zanCount++;
                Zan zan = new Zan();
                zan.userId = user.uid;
                zan.avatar = user.avatar;
                zan.verified = user.verified;

                show.zans.add(0, zan);
            }
        } catch (Exception e) {
            unnamed.ErrorReporter.report(e);
        }
        EventBus.getDefault().post(new ShowLikeStatusUpdateEvent(show));
        EventBus.getDefault().post(new ZanStatusUpdated(show.id, isZan));
    }

    /**
     * Keeps show.zaned, the like button's label and its selected state in step.
     */
    private void setZanState(boolean isZan) {
        show.zaned = isZan;
        if (isZan) {
            likeButton.setText(R.string.show_expand_view_text_2);
        } else {
            likeButton.setText(R.string.show_expand_view_text);
        }
        likeButton.setSelected(isZan);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    /**
     * Wraps the action name in an ActionRunnable and hands it to HandlerUtils.post instead of
     * running it inline.
     */
    public final void postEvent(String name) {
        HandlerUtils.post(new ActionRunnable(this, name));
    }
}
