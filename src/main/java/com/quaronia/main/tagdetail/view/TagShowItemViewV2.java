/*
 * Renders one tag detail card from a TagCard: a name row with an optional avatar and verified
 * icon, a description line, an optional tagged image and a like button. bindItem or setData stores
 * the card and posts updateView, which sets layout, colors, visibility and click targets from the
 * card's fields. Clicks either route URLs through Router or hand a single Show to the
 * CommentActionListenerAdapter when the card has a showId. A like toggles the card's zaned flag at
 * once and flips it back if the request fails. Taps are logged under an event name chosen by the
 * hosting context.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.R;
import com.quaronia.main.activities.ShowDetailListActivity;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.feed.rvvertical.views.RVItemView;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.tagdetail.bean.TagCard;
import com.quaronia.main.views.feedview.ItemClickListener;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import items.TagDetailDefaultItem;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EViewGroup(R.layout.view_tag_show_item_v2)
public class TagShowItemViewV2
        extends RVItemView<TagDetailDefaultItem>
        implements ItemClickListener {

    @ViewById(R.id.img_container)
    protected OneImgTagView imageContainer;
    @ViewById(R.id.img_tag_show_avatar)
    protected TagShowItemAvatarView avatarView;
    @ViewById(R.id.txt_tag_show_user_name)
    protected TextView nameText;
    @ViewById(R.id.txt_tag_show_user_desc)
    protected TextView descText;
    @ViewById(R.id.img_tag_show_like)
    protected ImageView likeButton;
    @ViewById(R.id.img_tag_show_user_v)
    protected ImageView verifiedIcon;
    @ViewById(R.id.layout_tag_show_name)
    protected LinearLayout nameLayout;
    @ViewById(R.id.layout_tag_show_zan)
    protected RelativeLayout zanLayout;


    private CommentActionListenerAdapter showViewListener;
    private TagCard data;
    /**
     * Tap event name sent by logEvent; the constructor replaces it when the view is hosted by
     * ShowDetailListActivity.
     */
    private String eventName = "tag_detail_tapped";

    private WeakReference<Context> contextRef;

    public TagShowItemViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (context instanceof ShowDetailListActivity) {
            eventName = "show_tag_detail_tapped";
        }
        contextRef = new WeakReference<>(context);
    }

    /**
     * Runs on the main thread via setData and needs data and all bound views to be non-null.
     * Visibility, colours and listeners are set in both branches, so a reused view does not keep
     * the previous card's state. The image container is hidden when picUrl is empty.
     */
    private void updateView() {
        Resources res = getContext().getResources();
        // A tagId of card_without_avatar, in any case, selects the centered layout and hides the
        // avatar. Every other tagId gets the left-indented layout with the avatar shown.
        if ("card_without_avatar".equalsIgnoreCase(data.tagId)) {
            layoutWithoutAvatar();
            avatarView.setVisibility(View.GONE);
        } else {
            layoutWithName();
            avatarView.setVisibility(View.VISIBLE);
        }
        // The verified icon next to the name appears only for avatar-less cards that are verified;
        // in every other case it is hidden.
        if ("card_without_avatar".equalsIgnoreCase(data.tagId) && data.verified) {
            verifiedIcon.setVisibility(View.VISIBLE);
        } else {
            verifiedIcon.setVisibility(View.GONE);
        }
        nameText.setText(data.name);

        // A fresh User is passed even when avatar is empty, so the avatar view is reset rather
        // than keeping the previous card's picture. verified is copied only when an avatar is
        // present.
        User user = new User();
        if (!TextUtils.isEmpty(data.avatar)) {
            user.avatar = data.avatar;
            user.verified = data.verified ? "yes" : "no";
            avatarView.setData(user);
        } else {
            avatarView.setData(user);
        }

        // A color of 0 counts as unset, so the background falls back to white; the description
        // color below follows the same rule.
        if (data.bannerColor != 0) {
            this.setBackgroundColor(data.bannerColor);
        } else {
            this.setBackgroundColor(Color.WHITE);
        }

        if (data.color != 0) {
            descText.setTextColor(data.color);
        } else {
            descText.setTextColor(res.getColor(R.color.light_text_color));
        }


        // A non-empty style is used as a route URL for taps on the avatar.
        if (!TextUtils.isEmpty(data.style)) {
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Router.handleUrl(Uri.parse(data.style), new ContextRouteHandler(contextRef.get()));
                }
            });
        } else {
            avatarView.setOnClickListener(null);
        }

        // With a link, taps on the name log the title area and route to the link. The avatar uses
        // this listener only when no style route was set just above, so style wins over link for
        // the avatar.
        if (!TextUtils.isEmpty(data.link)) {
            View.OnClickListener itemClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The card's desc is sent as the stat id; it is not the text shown in
                    // descText.
                    logEvent("card", "title", data.desc);
                    Router.handleUrl(Uri.parse(data.link), new ContextRouteHandler(contextRef.get()));
                }
            };
            nameText.setOnClickListener(itemClick);
            if (TextUtils.isEmpty(data.style)) {
                avatarView.setOnClickListener(itemClick);
            }
        } else {
            nameText.setOnClickListener(null);
        }

        if (!TextUtils.isEmpty(data.title)) {
            descText.setVisibility(View.VISIBLE);
            descText.setText(data.title);
        } else {
            descText.setVisibility(View.GONE);
        }

        // When no Show is attached, one holding showId and picUrl is created and kept on data. Later
        // rebinds and likeShowWithLog then use that same Show.
        if (!TextUtils.isEmpty(data.picUrl)) {
            if (data.show == null) {
                data.show = new Show();
                data.show.id = data.showId;
                Image picImage = new Image();
                picImage.picUrl = data.picUrl;
                data.show.images = Collections.singletonList(picImage);
            }
            imageContainer.setVisibility(View.VISIBLE);
            imageContainer.setData(data.show);
        } else {
            imageContainer.setVisibility(View.GONE);
        }


        // The listener reads the data field at tap time, so after a rebind a tap acts on the newer
        // card. A showId above 0 with a listener set opens that show; otherwise jumpUrl is routed.
        if (!TextUtils.isEmpty(data.jumpUrl)) {
            View.OnClickListener itemClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    logEvent("card", "content", data.desc);
                    if (data.showId > 0 && showViewListener != null) {
                        Show show = new Show();
                        show.id = data.showId;
                        showViewListener.onShowsClick(Collections.singletonList(show), 0);
                    } else if (!TextUtils.isEmpty(data.jumpUrl)) {
                        Router.handleUrl(Uri.parse(data.jumpUrl), new ContextRouteHandler(contextRef.get()));
                    }
                }
            };
            imageContainer.setOnClickListener(itemClick);
        } else {
            imageContainer.setOnClickListener(null);
        }

        // The like area is shown only for a positive showId; it is hidden for 0 or a negative id.
        if (data.showId > 0) {
            zanLayout.setVisibility(VISIBLE);
        } else {
            zanLayout.setVisibility(GONE);
        }

        likeButton.setSelected(data.zaned);
    }

    /**
     * Layout for cards with an avatar. The name row sits 48dp from the left and 8dp from the top
     * when a title follows, or 14dp without a title. The description is aligned under it, 3dp
     * lower.
     */
    private void layoutWithName() {
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if(TextUtils.isEmpty(data.title)){
            lp1.topMargin = ScreenUtils.dp2px(14);
        } else {
            lp1.topMargin = ScreenUtils.dp2px(8);
        }
        lp1.leftMargin = ScreenUtils.dp2px(48);
        nameLayout.setLayoutParams(lp1);

        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp3.addRule(RelativeLayout.ALIGN_LEFT, R.id.layout_tag_show_name);
        lp3.addRule(RelativeLayout.BELOW, R.id.layout_tag_show_name);
        lp3.topMargin = ScreenUtils.dp2px(3);
        descText.setLayoutParams(lp3);


    }

    /**
     * Layout for avatar-less cards. The name row and description are centered horizontally, with
     * the name 10dp from the top when a title exists, or 14dp otherwise.
     */
    private void layoutWithoutAvatar() {
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if(TextUtils.isEmpty(data.title)){
            lp1.topMargin = ScreenUtils.dp2px(14);
        } else {
            lp1.topMargin = ScreenUtils.dp2px(10);
        }
        lp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        nameLayout.setLayoutParams(lp1);

        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp3.addRule(RelativeLayout.BELOW, R.id.layout_tag_show_name);
        lp3.topMargin = ScreenUtils.dp2px(3);
        descText.setLayoutParams(lp3);
    }

    /**
     * Handles a single tap on the image container, registered in setupImageContainer. It makes the
     * same choice as the image click listener, without logging, and needs data to have been set.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (data.showId > 0 && showViewListener != null) {
            Show show = new Show();
            show.id = data.showId;
            showViewListener.onShowsClick(Collections.singletonList(show), 0);
        } else if (!TextUtils.isEmpty(data.jumpUrl)) {
            Router.handleUrl(Uri.parse(data.jumpUrl), new ContextRouteHandler(contextRef.get()));
        }
    }

    /**
     * Runs after the view fields are bound, so imageContainer is non-null here. It makes this view
     * the image's single-tap listener.
     */
    @AfterViews
    public void setupImageContainer() {
        imageContainer.setIsWebPEnabled(true);
        imageContainer.setIsNeedShowTag(true);
        imageContainer.singleClickEnabled = true;
        imageContainer.setOnSingleClickListener(this);
        imageContainer.enableTagsPersistence();
        imageContainer.setShowSingleTag(true);
        imageContainer.enableTagsPersistence();
        imageContainer.setShowImageWith320(true);
    }

    @Override
    public void bindItem(TagDetailDefaultItem data) {
        if (data != null) {
            setData(data.data);
        }
    }

    /**
     * card_area is added only when non-empty, so a like tap, which passes an empty string, sends
     * only function_tapped and stat_id. Failures while building the params or sending the event
     * are printed and not rethrown.
     */
    public void logEvent(String functionTapped, String cardArea, String statId) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("function_tapped", functionTapped);
            params.put("stat_id", statId);
            if (!TextUtils.isEmpty(cardArea)) {
                params.put("card_area", cardArea);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), eventName, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Click(R.id.img_tag_show_like)
    public void onLikeClicked() {
        Context context = getContext();
        // The limited-user check comes before the card check, so the dialog appears even when no
        // card is bound.
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(context);
            return;
        }
        if (data == null) {
            return;
        }

        // The event is logged before the toggle, so a card that is already liked (zaned true) logs
        // unlike.
        logEvent(data.zaned ? "unlike" : "like", "", data.desc);

        data.zaned = !data.zaned;
        // The card is captured so the error handler reverts the card that was liked, even if the
        // view has since been rebound to another card.
        final TagCard card = data;
        try {
            ShowDataProvider
                    .likeShowWithLog(
                            data.show,
                            data.zaned,
                            new JSONObject()
                    ).subscribe(
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            try {
                                card.zaned = !card.zaned;
                                // The button is touched only if this view still shows the reverted
                                // card; otherwise the next updateView reads the restored flag.
                                if (data == card) {
                                    likeButton.setSelected(card.zaned);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Optimistic update: the button reflects the new state without waiting for the request.
        likeButton.setSelected(data.zaned);
    }

    public void setData(final TagCard storyTags) {
        // data is set at once, but the view updates in a posted task. If setData is called twice
        // quickly, both runs render the second card, because updateView reads the field when it
        // runs.
        data = storyTags;
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                updateView();
            }
        });
    }

    /**
     * Without a listener, image taps fall back to jumpUrl even for cards that have a showId.
     */
    public void setShowViewListener(CommentActionListenerAdapter listener) {
        this.showViewListener = listener;
    }

}
