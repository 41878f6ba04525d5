/*
 * Shows one tribe's feed: a header with banner, cover, member avatars, an invite box and a notice,
 * plus progress views for pending publish requests above the list. onAttach stores the tribe id
 * and weak activity references. onCreate builds the TribeShowAdapter and inflates the header.
 * onViewCreated then looks up the header widgets, so the header must exist by then. onRefresh asks
 * FriendRequest for the tribe info, and the static bindTribe fills the header from the result.
 * updatePublishRequests rebuilds the publish views from the activity's publish requests, tracking
 * each view by request id in publishRequestViewMap.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import androidx.collection.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.tribe.activities.TribeInviteActivity_;
import com.quaronia.main.tribe.activities.TribeMembersManageActivity_;
import com.quaronia.main.tribe.activities.TribeNotificationActivity_;
import com.quaronia.main.tribe.activities.TribeProfileCompleteActivity_;
import com.quaronia.main.data.enumerable.PublishRequest;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.PublishRequestView;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.views.avatars.SmallAvatar;
import com.quaronia.main.views.avatars.SmallAvatar_;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.AppPrefs;
import unnamed.AppUtils;
import unnamed.AvatarClickListener;
import unnamed.DisplayUtils;
import unnamed.FeedRecyclerListener;
import unnamed.FriendRequest;
import unnamed.GuideClickListener;
import unnamed.GuideDismissAnimator;
import unnamed.GuideOptions;
import unnamed.GuidePopup;
import unnamed.GuideShowAnimator;
import unnamed.PublishRequestListener;
import unnamed.ShowActionListener;
import com.quaronia.main.tribe.data.Tribe;
import unnamed.TribeInfoCallback;
import unnamed.TribeRefreshEvent;
import unnamed.TribeShowAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the click listener for the header's close, invite, member-count and notice views.
 */
public class TribeFeedFragment extends BaseShowListFragment implements View.OnClickListener {
    private TextView avatarCountTextView;
    private TextView avatarTextView;
    private LinearLayout avatarsContainer;
    private Button inviteFriendsButton;
    private LinearLayout publishContainer;
    private FrameLayout inviteFriendsBox;
    private RemoteDraweeView bannerImage;
    private RemoteDraweeView coverImage;
    private ImageButton closeInviteFriendsBoxButton;
    /**
     * Read from the "cid" argument; while it is 0, updatePublishRequests shows no publish views.
     */
    private long tribeId;
    /**
     * Null until bindTribe runs.
     */
    private Tribe tribe;
    private WeakReference<Context> contextRef;
    private WeakReference<ShowActionListener> activityRef;
    /**
     * Maps each shown request's id to its view; it is cleared and refilled on every
     * updatePublishRequests call.
     */
    private Map<UUID, PublishRequestView> publishRequestViewMap;
    public WeakReference<PublishRequestView.Listener> publishRequestViewListenerRef;
    public TextView noticeView;
    /**
     * A single listener instance shared by every publish request view.
     */
    private PublishRequestView.Listener publishRequestViewListener;

    public TribeFeedFragment() {
        this.publishRequestViewListener = new PublishRequestListener(this);
        this.publishRequestViewMap = new ArrayMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activityRef was set in onAttach, which runs before onCreate.
        this.adapter = new TribeShowAdapter(this.getActivity());
        ((TribeShowAdapter) this.adapter).listener = this.activityRef.get();
        // Inflated without a parent, so the header gets no layout params from a container here.
        this.headerView = LayoutInflater.from(this.contextRef.get()).inflate(R.layout.tribe_feed_fragment_header_view, null);
    }

    @Override
    public void onDestroy() {
        // Leaves the event bus before the base teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.inflateLayout(R.layout.tribe_feed_fragment, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These widgets belong to the header inflated in onCreate, so they are looked up there
        // rather than in the fragment's root view.
        this.closeInviteFriendsBoxButton = (ImageButton) this.headerView.findViewById(R.id.close_invite_friends_box_button);
        this.inviteFriendsButton = (Button) this.headerView.findViewById(R.id.invite_friends_button);
        this.publishContainer = (LinearLayout) this.headerView.findViewById(R.id.publish_container);
        this.inviteFriendsBox = (FrameLayout) this.headerView.findViewById(R.id.invite_friends_box);
        this.bannerImage = (RemoteDraweeView) this.headerView.findViewById(R.id.banner_image);
        this.coverImage = (RemoteDraweeView) this.headerView.findViewById(R.id.cover_image);
        this.avatarCountTextView = (TextView) this.headerView.findViewById(R.id.avatar_count_text_view);
        this.avatarsContainer = (LinearLayout) this.headerView.findViewById(R.id.avatars_container);
        this.avatarTextView = (TextView) this.headerView.findViewById(R.id.avatar_text_view);
        this.noticeView = (TextView) this.headerView.findViewById(R.id.notice_view);
        this.bannerImage.setWebPEnabled(true);
        this.coverImage.setWebPEnabled(true);
        this.closeInviteFriendsBoxButton.setOnClickListener(this);
        this.inviteFriendsButton.setOnClickListener(this);
        this.avatarCountTextView.setOnClickListener(this);
        this.noticeView.setOnClickListener(this);
        // Attaches a FeedRecyclerListener bound to this fragment to the list's recycled views.
        this.getRefreshListView().setRecyclerListener(new FeedRecyclerListener(this));
    }

    @Subscribe
    public void onEvent(TribeRefreshEvent event) {
        // Unregisters before re-posting, so this subscriber does not receive its own sticky
        // TribeRefreshEvent. The sticky copy reaches subscribers that register later.
        this.startRefresh();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().postSticky(new TribeRefreshEvent());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // If the activity is not a ShowActionListener, the exception is printed; contextRef is
            // already set but activityRef stays null.
            this.contextRef = new WeakReference<>(activity);
            this.activityRef = new WeakReference<>((ShowActionListener) activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.tribeId = this.getArguments().getLong("cid");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // Stays null for the close button and unknown ids, so only the other cases start an
        // activity.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.notice_view:
                // Builds a Tribe carrying only the id, so the notice screen can open before
                // bindTribe has supplied the full tribe.
                Tribe tribe = new Tribe();
                tribe.id = this.tribeId;
                intent = TribeNotificationActivity_.createIntentBuilderFromFragment(this).withTribe(tribe).get();
                break;
            case R.id.avatar_count_text_view:
                intent = TribeMembersManageActivity_.createIntentBuilder(this.contextRef.get()).withTribe(this.tribe).get();
                break;
            case R.id.invite_friends_button:
                // Does nothing until bindTribe has set the tribe.
                if (this.tribe != null) {
                    // An admin of a tribe that requires a profile they have not completed is sent
                    // to profile completion first; everyone else goes to the invite screen.
                    if (this.tribe.role.equals(Tribe.Role.admin) && this.tribe.profileRequired.equals("yes") && this.tribe.profileCompleted.equals("no")) {
                        intent = TribeProfileCompleteActivity_.intentBuilder(this.contextRef.get()).withTribe(this.tribe).get();
                    } else {
                        intent = TribeInviteActivity_.createIntentBuilder(this.contextRef.get()).setTribe(this.tribe).get();
                    }
                }
                break;
            case R.id.close_invite_friends_box_button:
                this.inviteFriendsBox.setVisibility(View.GONE);
                // Stores "yes" under a key that ends with the tribe id. bindTribe checks this key
                // and will not show the box again for this tribe.
                AppPrefs.putString("showTribeInviteFriendsBox" + this.tribe.id, "yes");
                break;
            default:
                break;
        }

        if (intent != null) {
            this.startActivity(intent);
        }

    }

    /**
     * The whole body runs inside one try. Any failure, such as a null URL or a detached context,
     * is printed and leaves the header partly filled.
     */
    public static void bindTribe(TribeFeedFragment fragment, Tribe tribe) {
        try {
            fragment.tribe = tribe;
            fragment.bannerImage.setUri(Uri.parse(tribe.bannerUrl));
            fragment.coverImage.setUri(Uri.parse(tribe.coverUrl));
            // Clears old avatars first so that a repeated bind does not add them twice.
            fragment.avatarsContainer.removeAllViews();
            String avatarCountString = String.format(fragment.getString(R.string.tribe_feed_fragment_avatar_count_string), tribe.memberCount);
            fragment.avatarCountTextView.setText(avatarCountString);
            // The edit guide shows only to admins and only once. The preference is set to "yes"
            // after it is shown, so later binds skip it.
            if (tribe.role == Tribe.Role.admin && !AppPrefs.getString("SHOW_TRIBE_EDIT_GUIDE", "").equals("yes")) {
                Context context = fragment.contextRef.get();
                // Assumes the held context is an Activity, and looks up the anchor in the
                // activity's whole layout.
                View anchorView = ((Activity) context).findViewById(R.id.anchor_view);
                GuideOptions guideViewOptions = new GuideOptions();
                guideViewOptions.layoutId = R.layout.tribe_feed_fragment_layout_id;
                guideViewOptions.showAnimator = new GuideShowAnimator();
                guideViewOptions.dismissAnimator = new GuideDismissAnimator();
                guideViewOptions.clickListener = new GuideClickListener();
                guideViewOptions.anchorView = anchorView;
                guideViewOptions.cancelable = true;
                guideViewOptions.gravity = 53;
                guideViewOptions.styleId = R.style.tribe_feed_fragment_guide_view_options_style;
                guideViewOptions.arrowOffset = 0;
                guideViewOptions.arrowDirection = 4;
                guideViewOptions.offsetX = DisplayUtils.dpToPx(context, 12.0F);
                guideViewOptions.offsetY = DisplayUtils.dpToPx(context, 70.0F);
                byte height;
                // Picks a guide height of 120 dp on tall screens and 118 dp otherwise, converted
                // to pixels.
                if (AppUtils.isTallScreen()) {
                    height = 120;
                } else {
                    height = 118;
                }

                guideViewOptions.height = DisplayUtils.dpToPx(context, height);
                guideViewOptions.dismissOnClick = true;
                guideViewOptions.showMask = false;
                GuidePopup.show(context, guideViewOptions);
                AppPrefs.putString("SHOW_TRIBE_EDIT_GUIDE", "yes");
            }

            // With one member or none, the avatar caption gets its alternative text.
            if (tribe.memberCount <= 1) {
                fragment.avatarTextView.setText(fragment.getResources().getString(R.string.tribe_feed_fragment_string));
            }

            // Only shows the box here; if the user closed it for this tribe, the box keeps the
            // visibility it already has.
            if (!AppPrefs.getString("showTribeInviteFriendsBox" + fragment.tribeId).equals("yes")) {
                fragment.inviteFriendsBox.setVisibility(View.VISIBLE);
            }

            Context context = fragment.contextRef.get();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(DisplayUtils.dpToPx(context, 12.0F));
            paint.setColor(-1);
            // Example: on a 1080 px wide screen at 3 px per dp, with text 200 px wide, the next
            // line gives (1080 - 200 - 96) / 102 = 7 avatars by integer division.
            int avatarCountWidth = (int) paint.measureText(avatarCountString);
            // number of avatars that fit beside the member count text
            int avatarCountPerRow = (DisplayUtils.getScreenWidth(context) - avatarCountWidth - DisplayUtils.dpToPx(context, 32.0F)) / DisplayUtils.dpToPx(context, 34.0F);
            fragment.avatarCountTextView.setOnClickListener(fragment);
            int i = 0;

            // Shows the smaller of the fitting count and the member list size. With room for 7 and
            // 3 members it shows 3, and a zero or negative fit shows none.
            for (int numAvatarCount = Math.min(avatarCountPerRow, tribe.members.size()); i < numAvatarCount; ++i) {
                User user = tribe.members.get(i);
                SmallAvatar smallAvatarView = SmallAvatar_.build(fragment.contextRef.get(), null);
                LinearLayout.LayoutParams smallAvatarLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                smallAvatarLayoutParams.gravity = Gravity.CENTER;
                smallAvatarView.setLayoutParams(smallAvatarLayoutParams);
                smallAvatarView.setData(user);
                smallAvatarView.setOnClickListener(new AvatarClickListener(fragment, user));
                fragment.avatarsContainer.addView(smallAvatarView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected final void onRefresh() {
        // Does not call the base refresh. It loads the tribe info with an empty first argument and
        // this tribe's id, and TribeInfoCallback handles the result; the base version is reachable
        // through callSuperRefresh.
        FriendRequest request = new FriendRequest();
        request.callback = new TribeInfoCallback(this);
        request.load("", this.tribeId);
    }

    /**
     * The list must be non-null, because its size is read at once.
     */
    public final void updatePublishRequests(List<PublishRequest> publishRequests) {
        List<PublishRequest> targetList = null;
        // leftover log messages; the built strings are unused
        new StringBuilder("updatePublishRequests ").append(publishRequests.size());
        this.publishContainer.removeAllViews();
        // Fewer requests than shown views means some have gone since the last update, so the feed
        // is refreshed.
        if (publishRequests.size() < this.publishRequestViewMap.values().size()) {
            this.startRefresh();
        }

        // Detaches the listener from the old views before they are dropped, so discarded views no
        // longer call back into this fragment.
        for (PublishRequestView view : this.publishRequestViewMap.values()) {
            view.setListener(null);
        }

        this.publishRequestViewMap.clear();
        List<PublishRequest> succeedList = new ArrayList<>();
        List<PublishRequest> errorList = new ArrayList<>();
        List<PublishRequest> uncompleteList = new ArrayList<>();
        List<PublishRequest> idleList = new ArrayList<>();

        try {
            for (PublishRequest publishRequest : publishRequests) {
                new StringBuilder("publishRequest ").append(publishRequest.getStatus());
                new StringBuilder("cid is: ").append(publishRequest.clubId);
                new StringBuilder("content is: ").append(publishRequest.content);
                // Returns from inside the loop, leaving the container empty and the map cleared.
                if (this.tribeId == 0L) {
                    return;
                }

                // Running uploads and publishes, and finished uploads, count as unfinished. Both
                // error states count as errors, publish success counts as succeeded, and IDLE and
                // TERMINATED count as idle.
                switch (publishRequest.getStatus()) {
                    case PUBLISH_ING:
                        targetList = uncompleteList;
                        break;
                    case PUBLISH_SUCCESS:
                        targetList = succeedList;
                        break;
                    case PUBLISH_ERROR:
                        targetList = errorList;
                        break;
                    case UPLOAD_ING:
                        targetList = uncompleteList;
                        break;
                    case UPLOAD_ERROR:
                        targetList = errorList;
                        break;
                    case UPLOAD_SUCCESS:
                        targetList = uncompleteList;
                        break;
                    case IDLE:
                        targetList = idleList;
                        break;
                    case TERMINATED:
                        targetList = idleList;
                        break;
                    default:
                        break;
                }

                targetList.add(publishRequest);
            }

            // Any succeeded request refreshes the feed.
            if (succeedList.size() > 0) {
                this.startRefresh();
            }

            // Succeeded requests are removed from the activity's publish manager by id string;
            // this assumes the host activity is a BaseActivity.
            for (PublishRequest publishRequest : succeedList) {
                ((BaseActivity) this.getActivity()).getPublishManager().removeRequest(publishRequest.id.toString());
            }

            for (PublishRequest publishRequest : idleList) {
                new StringBuilder("going to remove idle publishRequest ").append(publishRequest.getStatus()).append(" ")
                        .append(publishRequest.stage);
                // Re-reads the status, so a request that has left IDLE or TERMINATED since it was
                // sorted is not removed.
                if (publishRequest.getStatus() != PublishRequest.Status.IDLE && publishRequest.getStatus() != PublishRequest.Status.TERMINATED) {
                    continue;
                }
                ((BaseActivity) this.getActivity()).getPublishManager().removeRequest(publishRequest.id.toString());
            }

            // Unfinished requests get views before failed ones, so they appear first in the
            // container; requests still at the IDLE stage get no view.
            for (PublishRequest publishRequest : uncompleteList) {
                if (publishRequest.stage != PublishRequest.Stage.IDLE) {
                    this.addPublishRequestView(publishRequest);
                }
            }

            for (PublishRequest publishRequest : errorList) {
                if (publishRequest.stage != PublishRequest.Stage.IDLE) {
                    this.addPublishRequestView(publishRequest);
                }
            }

            return;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The view is put in the map before it is added to the container, so a swallowed addView
     * failure still leaves it tracked and given its request.
     */
    private void addPublishRequestView(PublishRequest publishRequest) {
        PublishRequestView publishRequestView = new PublishRequestView(this.getActivity(), null);
        publishRequestView.setListener(this.publishRequestViewListener);
        this.publishRequestViewMap.put(publishRequest.id, publishRequestView);

        try {
            this.publishContainer.addView(publishRequestView);
        } catch (Exception e) {}

        publishRequestView.setPublishRequest(publishRequest);
    }

    /**
     * The override of onRefresh hides the base version, so this wrapper lets callSuperRefresh
     * reach it.
     */
    private void superOnRefresh() {
        super.onRefresh();
    }

    public static Map getPublishViews(TribeFeedFragment fragment) {
        return fragment.publishRequestViewMap;
    }

    public static LinearLayout getPublishContainer(TribeFeedFragment fragment) {
        return fragment.publishContainer;
    }

    public static WeakReference getPublishRequestViewListenerRef(TribeFeedFragment fragment) {
        return fragment.publishRequestViewListenerRef;
    }

    public static void callSuperRefresh(TribeFeedFragment fragment) {
        fragment.superOnRefresh();
    }
}
