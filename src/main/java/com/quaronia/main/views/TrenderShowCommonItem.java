/*
 * Renders one show as a feed card. setData fills the author row, the info labels, the like count
 * and the first image from a Show. layoutTags places a single tag view over that image. Click
 * handlers pass user, show and image taps to an ItemListener that is held weakly in listenerRef.
 * onLikeClick flips the like state locally, animates the count and sends a LikeRequest. The static
 * helpers give other classes access to the private like animation, button state, show and error
 * toast. initViews must run after the view fields are assigned, because it configures image and
 * builds the tag pools that layoutTags draws from.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.data.enumerable.PushInfo;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.AnimationHelper;
import com.quaronia.ui.animationUtils.AnimationType;
import unnamed.AppUtils;
import unnamed.CommonItemImageChangeListener;
import unnamed.CommonItemLikeCallback;
import unnamed.DisplayUtils;
import com.quaronia.common.image.ImageDisplayer;

import unnamed.ItemListener;
import unnamed.LikeRequest;
import unnamed.TimeFormatter;
import unnamed.FontManager;

public class TrenderShowCommonItem extends DiscoverItemView implements ViewWrapper.Bindable {

    private static final String TAG = TrenderShowCommonItem.class.getSimpleName();
    /**
     * These pixel sizes are shared by all instances and computed on the first layoutTags call,
     * using that call's context density. A value of 0 means not yet computed.
     */
    private static int tagOffset = 0;
    private static int tagHeight = 0;
    /**
     * Created at field initialisation with this item, so it exists before the views are bound and
     * initViews can attach it to image.
     */
    private ImageDisplayer.OnImageChangeListener imageChangeListener = new CommonItemImageChangeListener(this);
    protected SquareDraweeView image;
    protected RelativeLayout tagContainer;
    protected Button likeButton;
    protected TextView title;
    protected TextView subtitle;
    protected RemoteDraweeView icon;
    protected TextView rightText;
    protected RemoteDraweeView rightIcon;
    protected LinearLayout infoLayout;
    protected TextView likeCount;
    protected TextView likeCountBak;
    protected TextView imageCount;
    protected RelativeLayout background;
    protected AvatarView avatar;
    protected TextView rankNumber;
    /**
     * Holds null until setData receives a Show. The click handlers and layoutTags read it.
     */
    private Show show;
    /**
     * addTagViews fills leftTags and rightTags with one view each. layoutTags caps len at 1, so it
     * only ever reads index 0 of these pools.
     */
    private List<SmallTagView> leftTags;
    private List<SmallTagView> rightTags;

    public TrenderShowCommonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void bindData(Object item) {
        // A non-null item that is not a Show throws ClassCastException here. A null item passes
        // the cast, and setData then ignores it.
        setData((Show) item);
    }

    /**
     * Places at most one tag from the first page over the image. Tag coordinates are scaled by
     * dp2px(180) / 300. At density 2, scale = 360 / 300 = 1.2, so tag.x = 100 gives top = 120 - 17
     * = 103 px. Note that x drives the vertical offset and y the horizontal one. show and
     * show.images must be non-null. With no pages, or a first page without tags, the container is
     * left empty.
     */
    public static void layoutTags(TrenderShowCommonItem item) {
        // The pooled tag view may still be attached from an earlier layout. Removing all views
        // first keeps addView from failing on a view that already has a parent.
        item.tagContainer.removeAllViews();

        Context context = item.getContext();
        // The sizes are computed lazily, so each dp2px conversion runs only once per process.
        if (tagOffset == 0) {
            tagOffset = DisplayUtils.dp2px(context, 11);
        }
        if (tagHeight == 0) {
            tagHeight = DisplayUtils.dp2px(context, 14);
        }

        float scale = (float) (DisplayUtils.dp2px(context, 180) * 1.0 / 300);

        if (item.show.images.size() > 0
                && item.show.images.get(0).tags != null
                && item.show.images.get(0).tags.size() > 0) {

            int len = Math.min(item.show.images.get(0).tags.size(), 1);
            for (int i = 0; i < len; i++) {
                final Tag tag = item.show.images.get(0).tags.get(i);
                int top = (int) (tag.x * scale - DisplayUtils.dp2px(context, 8.5F));
                int left;
                SmallTagView tagView;
                RelativeLayout.LayoutParams layout;

                // A LEFT tag starts 11 dp (tagOffset) before its scaled y and wraps its content.
                // At scale 1.2 and 2 px per dp, y = 50 gives left = 60 - 22 = 38 px.
                if (tag.direct == Tag.Direction.LEFT) {
                    tagView = item.leftTags.get(i);
                    left = (int) (tag.y * scale) - tagOffset;
                    layout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
                } else {
                    // A right tag has an explicit width of textWidth dp plus 12.5 dp. Its left
                    // edge is pulled back by that width and pushed forward by 21 dp. At 2 px per
                    // dp, textWidth 40 gives width 80 + 25 = 105, and y = 200 gives left 240 - 105
                    // + 42 = 177 px.
                    int width = DisplayUtils.dp2px(context, (float) tag.textWidth) + DisplayUtils.dp2px(context, 12.5F);
                    tagView = item.rightTags.get(i);
                    left = (int) (tag.y * scale - width + DisplayUtils.dp2px(context, 21));
                    layout = new RelativeLayout.LayoutParams(width, tagHeight);
                }
                tagView.bindTag(tag);
                item.tagContainer.addView(tagView);
                // addView ran without layout params, so setLayoutParams here replaces the defaults
                // with the computed margins.
                layout.setMargins(left, top, 0, 0);
                tagView.setLayoutParams(layout);
            }
        }

    }

    /**
     * Pass-through so another class can run the private count animation. Here oldCount goes to the
     * backup text and newCount to the main text.
     */
    public static void updateLikeCount(TrenderShowCommonItem item, int oldCount, int newCount) {
        item.animateLikeCount(oldCount, newCount);
    }

    public static void updateLikeState(TrenderShowCommonItem item, boolean liked) {
        item.updateLikeButton(liked);
    }

    public static Show getShow(TrenderShowCommonItem item) {
        return item.show;
    }

    public static void showError(TrenderShowCommonItem item) {
        item.showErrorToast();
    }

    @Override
    public void setData(Object item) {
        // Input that is not a Show leaves the view and the previous show untouched.
        if (item instanceof Show) {
            this.show = (Show) item;
            if (show != null) {
                // Any exception thrown inside is printed and the rest of the binding is skipped,
                // for example a null user or a null current user. The card can then be left partly
                // updated.
                try {
                    // An empty or null name is shown as a single space.
                    title.setText(TextUtils.isEmpty(show.user.name)
                            ? " "
                            : show.user.name);
                    avatar.setData(show.user);
                    // The card gets the trender_bar colour when the author's uid matches the
                    // logged-in user's uid. Otherwise it gets discover_show_bg. contextRef must
                    // still hold a context.
                    if (show.user.uid == AccountManager.getInstance().getCurrentUser().uid) {
                        background.setBackgroundColor(contextRef.get().getResources().
                                getColor(R.color.trender_bar));
                    } else {
                        background.setBackgroundColor(contextRef.get().getResources().
                                getColor(R.color.discover_show_bg));
                    }
                    // A missing pushInfo is replaced by one parsed from an empty JSON object and
                    // stored on the user, so later binds reuse it instead of parsing again.
                    if (show.user.pushInfo == null) {
                        show.user.pushInfo = PushInfo.valueOf(new JSONObject());
                    }

                    PushInfo pushNew = show.user.pushInfo;
                    String textLeft = pushNew.label;
                    String txtRight = pushNew.rightLabel;

                    // The time text fills whichever slot the push labels leave free. With label ""
                    // and rightLabel "X", left is the time and right stays "X". With label "A",
                    // left is "A" and the time replaces rightLabel on the right.
                    if (TextUtils.isEmpty(textLeft)) {
                        textLeft = getTimeText();
                    } else {
                        txtRight = getTimeText();
                    }

                    Uri uriIcon = TextUtils.isEmpty(pushNew.icon) ? null : Uri.parse(pushNew.icon);
                    if (uriIcon != null) {
                        new StringBuilder("uriIcon ").append(uriIcon);
                        icon.setUri(uriIcon);
                        icon.setVisibility(View.VISIBLE);
                    } else {
                        // GONE collapses the left icon's space. The right icon below uses
                        // INVISIBLE, so its slot keeps its width.
                        icon.setVisibility(View.GONE);
                    }
                    subtitle.setText(textLeft);

                    Uri uriRightIcon = TextUtils.isEmpty(pushNew.rightIcon) ? null : Uri.parse(pushNew.rightIcon);
                    if (uriRightIcon != null) {
                        new StringBuilder("uriRightIcon ").append(uriRightIcon);
                        rightIcon.setUri(uriRightIcon);
                        rightIcon.setVisibility(View.VISIBLE);
                    } else {
                        rightIcon.setVisibility(View.INVISIBLE);
                    }
                    rightText.setText(txtRight);
                    // The info row is hidden only when both texts and both icons are empty.
                    if (TextUtils.isEmpty(textLeft) && TextUtils.isEmpty(txtRight) && uriIcon == null && uriRightIcon == null) {
                        infoLayout.setVisibility(View.GONE);
                    } else {
                        infoLayout.setVisibility(View.VISIBLE);
                    }
                    long showUserID = show.user.uid;
                    long myID = AccountManager.getInstance().getCurrentUser().uid;

                    // Tags are cleared on every bind. Putting a tag back needs a separate
                    // layoutTags call.
                    tagContainer.removeAllViews();

                    likeCount.setText(String.valueOf(show.zanNum));
                    updateLikeButton(show.zaned);

                    // An empty imageUrl clears the previously shown image.
                    if (!TextUtils.isEmpty(show.getFirstImage())) {
                        image.setUri(Uri.parse(show.getFirstImage()));
                    } else {
                        image.setUri((String) null);
                    }
                    // The page-count badge appears only for two or more images. Null images or a
                    // single image hide it.
                    if (show.images != null && show.images.size() > 1) {
                        imageCount.setVisibility(View.VISIBLE);
                        imageCount.setText(String.valueOf(show.images.size()));
                    } else {
                        imageCount.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setListener(ItemListener itemListener) {
        // The reference is weak, so this view does not keep the listener alive. get() can return
        // null later, which the click handlers check.
        this.listenerRef = new WeakReference<>(itemListener);
    }

    private String getTimeText() {
        // addTime is in seconds. For example, 1500000000 becomes 1500000000000 ms before
        // formatting against the current time.
        return TimeFormatter.format(NiceApplication.getAppContext(), show.addTime * 1000L, System.currentTimeMillis());
    }

    /**
     * Does nothing before a show is bound or after the listener has been collected.
     */
    public final void onAvatarClick() {
        if (null != show) {
            try {
                if (listenerRef.get() != null) {
                    listenerRef.get().onUserClick(show.user);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike onAvatarClick, this forwards show even when it is null.
     */
    public final void onShowClick() {
        try {
            if (listenerRef.get() != null) {
                listenerRef.get().onShowClick(show);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always opens the image list at index 0, the page whose tag layoutTags shows.
     */
    public final void onTagClick() {
        listenerRef.get().onImageClick(show.images, 0);
    }

    /**
     * Uses image, so it must follow view binding. It creates new lists, so any earlier tag views
     * are dropped.
     */
    protected final void initViews() {
        leftTags = new ArrayList();
        rightTags = new ArrayList();

        this.setBackgroundResource(R.color.discover_show_bg);
        image.setWebPEnabled(true);
        image.setOnImageChangeListener(imageChangeListener);

        addTagViews();
    }

    private void addTagViews() {
        Context context = this.getContext();
        leftTags.clear();
        // Each loop runs once, giving exactly one left and one right tag view, which matches the
        // cap of one tag in layoutTags.
        for (int i = 0; i <= 0; i++) {
            SmallTagViewLeft tag = new SmallTagViewLeft(context, null);
            leftTags.add(tag);
        }
        rightTags.clear();
        for (int i = 0; i <= 0; i++) {
            SmallTagViewRight tag = new SmallTagViewRight(context, null);
            rightTags.add(tag);
        }
    }

    /**
     * The new value goes into likeCount and the old value into likeCountBak, and both views
     * animate for 250 ms. Going from 10 to 11 slides up. Any decrease or equal value, such as 11
     * to 10, slides down.
     */
    private void animateLikeCount(int likeCountBackup, int likeCount) {
        this.likeCount.setText(String.valueOf(likeCount));
        this.likeCountBak.setText(String.valueOf(likeCountBackup));
        if (likeCount > likeCountBackup) {
            AnimationHelper.Builder builder = AnimationHelper.create(AnimationType.SLIDEINUP);
            builder.duration = 250L;
            builder.start(this.likeCount);
            AnimationHelper.Builder builderBak = AnimationHelper.create(AnimationType.SLIDEINUPBAK);
            builderBak.duration = 250L;
            builderBak.start(this.likeCountBak);
        } else {
            AnimationHelper.Builder builder = AnimationHelper.create(AnimationType.SLIDEINDOWN);
            builder.duration = 250L;
            builder.start(this.likeCount);
            AnimationHelper.Builder builderBak = AnimationHelper.create(AnimationType.SLIDEINDOWNBAK);
            builderBak.duration = 250L;
            builderBak.start(this.likeCountBak);
        }
    }

    /**
     * The text and the selected state both follow isLiked, so the button's look and its label stay
     * in step.
     */
    private void updateLikeButton(boolean isLiked) {
        if (isLiked) {
            this.likeButton.setText(R.string.unlike);
        } else {
            this.likeButton.setText(R.string.like);
        }
        this.likeButton.setSelected(isLiked);
    }

    /**
     * Applies the like optimistically, before the server call. Example: a show with zanNum 5 that
     * is not liked becomes liked with 6, and the count animates upward from 5. The backup is read
     * before zanNum changes so the animation gets the old value.
     */
    public final void onLikeClick() {
        Context context = this.getContext();
        // A user who needs to log in is sent to login, and the like state is not changed.
        if (AppUtils.needLogin()) {
            AppUtils.gotoLogin(context);
        } else if (null != show) {
            try {

                LikeRequest request = new LikeRequest();
                request.callback = new CommonItemLikeCallback(this);
                show.zaned = !show.zaned;
                int likeCountBackup = show.zanNum;
                show.zanNum = show.zaned ? show.zanNum + 1 : show.zanNum - 1;
                animateLikeCount(likeCountBackup, show.zanNum);
                updateLikeButton(show.zaned);
                request.request(show.id, show.zaned);
            } catch (Exception e) {
                showErrorToast();
                e.printStackTrace();
            }
        }
    }

    /**
     * The toast uses the application context. Its text comes from contextRef, so nothing is shown
     * once that context is gone.
     */
    private void showErrorToast() {
        if (contextRef.get() != null) {
            Toast.makeText(NiceApplication.getAppContext(),
                    contextRef.get().getString(R.string.status_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets rankNumber's text and typeface only while contextRef still holds a context.
     */
    public void setImgRank(int rank) {
        if (contextRef.get() != null) {
            Typeface typeface = FontManager.getInstance().getTypeface("fonts/DINAlternateBold.ttf");
            rankNumber.setTypeface(typeface);
            rankNumber.setText(String.valueOf(rank));
        }
    }
}
