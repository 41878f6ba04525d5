/*
 * Binds a Show to a discover card: the author's name and avatar, a push-info line with optional
 * icons and relative time, the like count and state, a photo count and the tag image view. Clicks
 * on the user, the card and the like controls are logged through AdLogAgent and reported through
 * the weakly held ItemListener. A like flips the local state and animates the count at once, while
 * the request runs on its own. The AndroidAnnotations annotations mean the @ViewById fields are
 * filled by the subclass that inflates the layout, which also calls setupTagView. Static helpers
 * expose private state and behaviour to code that holds a view reference.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.data.enumerable.PushInfo;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.activities.BannerTypeActivity;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import com.quaronia.ui.animationUtils.AnimationType;
import com.quaronia.main.helpers.utils.AppUtils;
import unnamed.DiscoverLikeListener;
import unnamed.DiscoverTagClickListener;
import unnamed.FileCacheUtils;
import unnamed.ItemListener;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.views.feedview.ItemClickListener;
import com.quaronia.ui.animationUtils.ViewAnimator;

@EViewGroup
public class DiscoverItemViewFresco extends DiscoverItemView implements ViewWrapper.ItemBinder<Show> {

    private static final String TAG = DiscoverItemViewFresco.class.getSimpleName();

    @ViewById
    protected AvatarView avatarView;

    @ViewById
    protected TextView nameView;

    @ViewById
    protected RemoteDraweeView leftIconView;
    @ViewById
    protected RemoteDraweeView rightIconView;
    @ViewById
    protected TextView primaryTextView;
    @ViewById
    protected TextView secondaryTextView;

    @ViewById
    protected OneImgTagView tagView;

    @ViewById
    protected ImageButton likeButton;

    @ViewById
    protected TextView likeCountView;

    @ViewById
    protected TextView countView;
    @ViewById
    protected LinearLayout infoLayout;
    @ViewById
    protected TextView photoCountView;
    @ViewById
    protected TextView likeLabelView;

    /**
     * The last Show bound. It stays null until setData gets a Show, and the user and like handlers
     * do nothing while it is null.
     */
    private Show show;
    /**
     * Built with this view and attached to the tag view in setupTagView.
     */
    private ItemClickListener tagClickListener = new DiscoverTagClickListener(this);

    public DiscoverItemViewFresco(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Click
    public final void onMultiPhotoClick() {
        listenerRef.get().onShowClick(this.show);
    }


    @Override
    public final void bindData(Show point) {
        setData(point);
    }

    @Override
    public void setData(Object data) {
        // Anything other than a Show is ignored, and the previously bound show stays.
        if (data instanceof Show) {
            this.show = (Show) data;
            requestLayout();
            Show show = this.show;

            // Any exception is printed and ends binding at that step. Views further down keep
            // their previous values.
            try {
                if (show != null) {

                    // An empty name becomes a single space, so the name view never receives empty
                    // text.
                    String name = TextUtils.isEmpty(this.show.user.getName()) ? " " :
                            this.show.user.getName();
                    nameView.setText(name);
                    avatarView.setData(this.show.user);
                    // A missing pushInfo is replaced by one parsed from an empty JSON object. It
                    // is stored back on the user, so later binds reuse it.
                    if (this.show.user.pushInfo == null) {
                        this.show.user.pushInfo = PushInfo.valueOf(new JSONObject());
                    }
                    PushInfo push = this.show.user.pushInfo;
                    boolean show1 = push.needShowTime;
                    String first = push.label;
                    String second = push.rightLabel;
                    // The relative time fills the primary slot when label is empty; otherwise it
                    // replaces rightLabel. For example, label "" and rightLabel "x" give (time,
                    // "x"), while label "Hot" gives ("Hot", time).
                    if (show1) {
                        if (TextUtils.isEmpty(first)) {
                            first = getRelativeTime();
                        } else {
                            second = getRelativeTime();
                        }

                    }

                    Uri uriIcon = TextUtils.isEmpty(push.icon) ? null : Uri.parse(push.icon);
                    if (uriIcon != null) {
                        new StringBuilder("uriIcon ").append(uriIcon);
                        leftIconView.setUri(uriIcon);
                        leftIconView.setVisibility(View.VISIBLE);
                    } else {
                        leftIconView.setVisibility(View.GONE);
                    }
                    primaryTextView.setText(first);

                    // Unlike the left icon, which becomes GONE, a missing right icon is only
                    // INVISIBLE, so it keeps its space.
                    Uri uriRightIcon = TextUtils.isEmpty(push.rightIcon) ? null : Uri.parse(push.rightIcon);
                    if (uriRightIcon != null) {
                        new StringBuilder("uriRightIcon ").append(uriRightIcon);
                        rightIconView.setUri(uriRightIcon);
                        rightIconView.setVisibility(View.VISIBLE);
                    } else {
                        rightIconView.setVisibility(View.INVISIBLE);
                    }
                    secondaryTextView.setText(second);
                    // The info row is hidden only when both texts are empty and neither icon
                    // exists.
                    if (TextUtils.isEmpty(first) && TextUtils.isEmpty(second) && uriIcon == null && uriRightIcon == null) {
                        infoLayout.setVisibility(GONE);
                    } else {
                        infoLayout.setVisibility(VISIBLE);
                    }

                    // setSelectedState may replace this text with a string resource when the count
                    // is zero.
                    likeCountView.setText(String.valueOf(this.show.zanNum));
                    setSelectedState(this.show.zaned);
                    // The photo count appears only for more than one image. Null images or a
                    // single image hide it.
                    if (this.show.images != null && this.show.images.size() > 1) {
                        photoCountView.setVisibility(View.VISIBLE);
                        photoCountView.setText(String.valueOf(this.show.images.size()));
                    } else {
                        photoCountView.setVisibility(View.GONE);
                    }

                    // tagView displays the first image from its picUrl (the source image).
                    tagView.setData(this.show);
                    // A display is logged on every successful bind, including rebinds of the same
                    // show.
                    AdLogAgent.getInstance().display(this.show);
                }
            } catch (Exception e) {

                e.printStackTrace();

            }

        }

    }

    @Override
    public void setListener(ItemListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    private String getRelativeTime() {
        // addTime is in seconds and is turned into milliseconds. The long literal keeps the
        // product from overflowing int; for example, 1,700,000,000 s becomes 1,700,000,000,000 ms.
        return AppUtils.formatRelativeTime(NiceApplication.getApplication(), this.show.addTime * 1000L, System.currentTimeMillis());
    }

    @Click
    public final void onUserClick() {
        if (this.show != null) {
            AdLogAgent.getInstance().click(this.show, AdLogAgent.ClickType.USER);
            try {
                if (listenerRef.get() != null) {
                    listenerRef.get().onUserClick(this.show.user);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Logs an item click first, then reports the show if the listener is still alive. Exceptions
     * are printed, not thrown.
     */
    public final void itemLayout() {

        try {
            AdLogAgent.getInstance().click(this.show, AdLogAgent.ClickType.ITEM);
            if (listenerRef.get() != null) {
                listenerRef.get().onShowClick(this.show);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @AfterViews
    protected final void setupTagView() {
        tagView.setIsNeedShowTag(true);
        tagView.isInteractive = true;
        tagView.setOnSingleClickListener(this.tagClickListener);
        setBackgroundResource(com.quaronia.main.R.drawable.discover_item_view_fresco_background_resource);
    }

    /**
     * likeCountView shows the new number and countView the old one, and both slide together for
     * 250 ms. Only a strictly larger count slides up; equal counts take the down branch. For
     * example, 5 to 6 slides up, and 6 to 5 slides down.
     */
    private void animateLikeCount(int oldCount, int newCount) {
        this.likeCountView.setText(String.valueOf(newCount));
        this.countView.setText(String.valueOf(oldCount));

        if (newCount > oldCount) {
            ViewAnimator.AnimationBuilder countAnimation = ViewAnimator.with(AnimationType.SLIDEINUP);
            countAnimation.duration(250L);
            countAnimation.playOn(this.likeCountView);
            ViewAnimator.AnimationBuilder backAnimation = ViewAnimator.with(AnimationType.SLIDEINUPBAK);
            backAnimation.duration(250L);
            backAnimation.playOn(this.countView);
        } else {
            ViewAnimator.AnimationBuilder countAnimation = ViewAnimator.with(AnimationType.SLIDEINDOWN);
            countAnimation.duration(250L);
            countAnimation.playOn(this.likeCountView);
            ViewAnimator.AnimationBuilder backAnimation = ViewAnimator.with(AnimationType.SLIDEINDOWNBAK);
            backAnimation.duration(250L);
            backAnimation.playOn(this.countView);
        }
    }

    /**
     * A count of zero hides the label and shows a string resource in place of the number. The
     * selected flag drives the drawable state of the button and of both count views.
     */
    private void setSelectedState(boolean isSelected) {
        if (this.show.zanNum > 0) {
            likeCountView.setText(String.valueOf(this.show.zanNum));
            likeLabelView.setVisibility(VISIBLE);
        } else {
            likeLabelView.setVisibility(GONE);
            likeCountView.setText(com.quaronia.main.R.string.discover_item_view_fresco_text);
        }
        this.likeButton.setSelected(isSelected);
        this.likeCountView.setSelected(isSelected);
        this.countView.setSelected(isSelected);
    }


    /**
     * Outside BannerTypeActivity this returns an empty object. Inside it, it returns
     * {"attr":{"api":pagePath}}.
     */
    private JSONObject buildAttrObject() {
        JSONObject attrObject = new JSONObject();
        if (getContext() instanceof BannerTypeActivity) {
            try {
                JSONObject apiAttr = new JSONObject();
                apiAttr.put("api", BannerTypeActivity.pagePath);
                attrObject.put("attr", apiAttr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return attrObject;
    }

    /**
     * When FileCacheUtils reports restricted, only a notice is shown and nothing changes.
     */
    @Click
    public final void onLikeClick() {
        Context context = getContext();
        if (FileCacheUtils.isRestricted()) {
            FileCacheUtils.showRestrictedNotice(context);
        } else if (this.show != null) {
            try {
                // Asks for the opposite of the current state, computed before the local flip
                // below. Errors are handled by DiscoverLikeListener, which gets this view.
                ShowDataProvider.likeShowWithLog(this.show, !this.show.zaned, buildAttrObject())
                        .subscribe(() -> { }, new DiscoverLikeListener(this));
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // The local toggle runs whether or not the request succeeds or throws. For example,
            // zaned false with zanNum 5 becomes true and 6, and the count animates 5 to 6 upward.
            this.show.zaned = !this.show.zaned;
            int oldCount = this.show.zanNum;
            this.show.zanNum = this.show.zaned ? this.show.zanNum + 1 : this.show.zanNum - 1;
            animateLikeCount(oldCount, this.show.zanNum);
            setSelectedState(this.show.zaned);
            // A like click is logged only when the show becomes liked, not when it is unliked.
            if (this.show.zaned) {
                AdLogAgent.getInstance().click(this.show, AdLogAgent.ClickType.LIKE);
            }
        }
    }

    /**
     * Only these two exact message strings show a centred short toast, each with its own text. Any
     * other message shows nothing.
     */
    public static void showErrorToast(DiscoverItemViewFresco object, Throwable throwable) {
        if (throwable.getMessage().equals("100305")) {
            Toast t = Toast.makeText(object.getContext(), com.quaronia.main.R.string.discover_item_view_fresco_t, Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        }
        if (throwable.getMessage().equals("100304")) {
            Toast t = Toast.makeText(object.getContext(), com.quaronia.main.R.string.discover_item_view_fresco_t_2, Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        }
    }

    /**
     * Static access to private state helpers for code that holds a card reference.
     */
    public static void setLikedState(DiscoverItemViewFresco object, boolean liked) {
        object.setSelectedState(liked);
    }

    public static void updateLikeCount(DiscoverItemViewFresco object, int count, int num) {
        object.animateLikeCount(count, num);
    }

    public static Show getShow(DiscoverItemViewFresco object) {
        return object.show;
    }

}
