/*
 * Shows a tribe's feed under a header with the tribe's cover, logo, member count, member avatars,
 * an invite box and the pending publish requests. onAttach takes the club id from the arguments,
 * onRefresh loads the tribe info, and bindTribe fills the header from the loaded Tribe, showing
 * admins a one-time edit guide. updatePublishRequests rebuilds the publish request views by
 * sorting requests into idle, in-progress, error and success groups and posting them to the UI
 * thread, reloading the feed when a request succeeded. Header clicks open the notification, invite
 * or profile-completion, and member screens, or hide the invite box for good.
 */
package com.quaronia.main.tribe.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.events.TribeProfileCompleteEvent;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.publish.bean.PublishRequest;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.BaseShowListFragment;
import com.quaronia.main.tribe.activities.TribeInviteActivity_;
import com.quaronia.main.tribe.activities.TribeMembersManageActivity_;
import com.quaronia.main.tribe.activities.TribeNotificationActivity_;
import com.quaronia.main.tribe.activities.TribeProfileCompleteActivity_;
import com.quaronia.main.tribe.data.Tribe;
import com.quaronia.main.publish.view.PublishRequestView;
import com.quaronia.main.publish.view.PublishRequestView_;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.views.avatars.SmallAvatar;
import com.quaronia.main.views.avatars.SmallAvatar_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.AppUtils;
import unnamed.DisplayUtils;
import unnamed.FeedActionListener;
import unnamed.GuideTipClickListener;
import unnamed.GuideTipConfig;
import unnamed.GuideTipDismissListener;
import unnamed.GuideTipManager;
import unnamed.GuideTipShowListener;
import unnamed.KeyboardUtils;
import unnamed.PublishRequestsUpdater;
import unnamed.ThreadUtils;
import unnamed.TribeCreateParams;
import unnamed.TribeFeedAdapter;
import unnamed.TribeInfoLoadListener;
import unnamed.TribeMemberClickListener;
import unnamed.TribePublishRequestListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TribeFeedFragment extends BaseShowListFragment implements View.OnClickListener {

    /**
     * Read from the cid argument in onAttach; a missing key gives 0, which makes
     * updatePublishRequests return early.
     */
    private long clubId;

    private WeakReference<Context> contextRef;
    private WeakReference<FeedActionListener> activityRef;
    public WeakReference<PublishRequestView.Listener> listenerRef;

    /**
     * One view per publish request id; updatePublishRequests clears and rebuilds it.
     */
    private Map<UUID, PublishRequestView> publishViews = new ArrayMap<>();
    private PublishRequestView.Listener requestListener = new TribePublishRequestListener(this);
    private Tribe tribe;

    /**
     * If adding to the container throws, for example before onViewCreated has set
     * publishContainer, the view still stays in publishViews and receives its data. A second
     * request with the same id replaces the map entry.
     */
    public static void addPublishRequestView(TribeFeedFragment fragment, PublishRequest publishRequest) {
        PublishRequestView view = PublishRequestView_.create(fragment.getActivity(), null);
        view.setListener(fragment.requestListener);
        fragment.publishViews.put(publishRequest.id, view);
        try {
            fragment.publishContainer.addView(view);
        } catch (Exception e) {
        }
        view.setData(publishRequest);
    }

    /**
     * Reloads only the tribe info, through TribeCreateParams (club/getClubInfo). The superclass refresh runs only through
     * callSuperRefresh.
     */
    @Override
    protected final void onRefresh() {
        TribeCreateParams request = new TribeCreateParams();
        request.listener = new TribeInfoLoadListener(this);

        request.load(this.clubId);
    }

    public final void updatePublishRequests(List<PublishRequest> requests) {
        List<PublishRequest> array = null;
        new StringBuilder().append("updatePublishRequests ").append(requests.size());
        this.publishContainer.removeAllViews();
        // Fewer requests than tracked views triggers a feed reload; for example, 3 tracked views
        // and 2 requests reload once here.
        if (requests.size() < this.publishViews.values().size()) {
            reload();
        }

        // Old views are detached from the listener before the map is cleared, so they stop
        // reporting to this fragment.
        for (PublishRequestView view : this.publishViews.values()) {
            view.setListener((PublishRequestView.Listener) null);
        }
        this.publishViews.clear();

        List<PublishRequest> publishIdles = new ArrayList<PublishRequest>();
        List<PublishRequest> publishErrors = new ArrayList<PublishRequest>();
        List<PublishRequest> publishIngs = new ArrayList<PublishRequest>();
        List<PublishRequest> publishSuccesses = new ArrayList<PublishRequest>();
        try {
            for (PublishRequest requestEntity : requests) {
                new StringBuilder().append("publishRequest ").append(requestEntity.getPhase());
                new StringBuilder().append("cid is: ").append(requestEntity.clubId);
                new StringBuilder().append("content is: ").append(requestEntity.content);

                // With clubId 0, the method returns on the first request, leaving the container
                // empty and publishViews cleared; an empty list never reaches this check.
                if (this.clubId == 0) {
                    return;
                }

                // Publish in progress, upload in progress and upload success go to the in-progress
                // group; both error phases go to errors; idle and terminated go to idle; only
                // publish success goes to successes.
                switch (requestEntity.getPhase()) {
                    case PUBLISH_ING:
                        array = publishIngs;
                        break;
                    case PUBLISH_SUCCESS:
                        array = publishSuccesses;
                        break;
                    case PUBLISH_ERROR:
                        array = publishErrors;
                        break;
                    case UPLOAD_ING:
                        array = publishIngs;
                        break;
                    case UPLOAD_ERROR:
                        array = publishErrors;
                        break;
                    case UPLOAD_SUCCESS:
                        array = publishIngs;
                        break;
                    case IDLE:
                        array = publishIdles;
                        break;
                    case TERMINATED:
                        array = publishIdles;
                        break;
                }
                array.add(requestEntity);
            }

            // Any success refreshes the feed, and the groups are applied later on the UI thread. Any exception is only printed.
            if (publishSuccesses.size() > 0) {
                this.reload();
            }

            ThreadUtils.postOnUiThread(
                    new PublishRequestsUpdater(this, publishSuccesses, publishIdles, publishIngs, publishErrors));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Everything runs in one try, so the first exception, such as Uri.parse on a null URL, skips
     * the rest of the binding.
     */
    public static void bindTribe(TribeFeedFragment fragment, Tribe tribe) {
        try {
            fragment.tribe = tribe;
            fragment.coverView.setUri(Uri.parse(tribe.bgUrl));
            fragment.logoView.setUri(Uri.parse(tribe.coverUrl));
            // Old avatars are removed so that repeated binds don't stack them.
            fragment.avatarContainer.removeAllViews();
            String memberNumText = String.format(fragment.getString(R.string.tribe_feed_fragment_member_num_text), tribe.memberNum);
            fragment.memberCountView.setText(memberNumText);

            if (tribe.role == Tribe.Role.admin) {
                // Shown once: the flag is saved as yes right after the guide is shown, so later
                // binds skip this block.
                if (!AppUtils.readValue("SHOW_TRIBE_EDIT_GUIDE", "").equals("yes")) {
                    Activity activity = (Activity) fragment.contextRef.get();
                    GuideTipConfig config = new GuideTipConfig();
                    int heightOfArrow;
                    // The vertical offset is 120 dp on devices with soft keys and 118 dp
                    // otherwise.
                    if (KeyboardUtils.hasSoftKeys(NiceApplication.getAppContext())) {
                        heightOfArrow = 120;
                    } else {
                        heightOfArrow = 118;
                    }
                    config.layoutId = R.layout.tribe_feed_item_view_layout_res_id;
                    config.onShowListener = new GuideTipShowListener();
                    config.onDismissListener = new GuideTipDismissListener();
                    config.buttonListener = new GuideTipClickListener();
                    config.anchorViewId = R.id.btn_edit;
                    config.dismissOnTouch = true;
                    config.gravity = Gravity.TOP | Gravity.RIGHT;
                    config.backgroundRes = R.drawable.tribe_feed_fragment_background;
                    config.style = 0;
                    config.position = 4;
                    config.offsetX = DisplayUtils.dp2px(activity, 12.0f);
                    config.arrowOffset = DisplayUtils.dp2px(activity, 70.0f);
                    config.offsetY = DisplayUtils.dp2px(activity, heightOfArrow);
                    config.cancelable = true;
                    config.dimBackground = false;
                    GuideTipManager.show(activity, config);

                    AppUtils.saveValue("SHOW_TRIBE_EDIT_GUIDE", "yes");
                }
            }

            if (tribe.memberNum <= 1) {
                fragment.inviteHintView.setText(fragment.getResources().getString(R.string.tribe_feed_fragment_string_2));
            }

            // The invite box is shown unless the per-club flag has been saved as yes.
            if (!AppUtils.readValue("showTribeInviteFriendsBox" + fragment.clubId).equals("yes")) {
                fragment.inviteBox.setVisibility(View.VISIBLE);
            }

            Context activity = fragment.contextRef.get();

            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(DisplayUtils.dp2px(activity, 12.0f));
            textPaint.setColor(Color.WHITE);
            // Width in pixels of the member count text at 12 dp, which is subtracted from the
            // screen width to size the avatar row.
            int width = (int) textPaint.measureText(memberNumText);

            // Number of member avatars that fit beside the member count text.
            int count = (DisplayUtils.getScreenWidth(activity) - width - DisplayUtils.dp2px(activity, 32.0f)) / DisplayUtils.dp2px(activity, 34.0f);

            fragment.memberCountView.setOnClickListener(fragment);
            // The count uses integer division: on a 1080 px screen at 3 px per dp with text 150 px
            // wide, (1080 - 150 - 96) / 102 = 8, so at most 8 members show; a negative count shows
            // none.
            for (int i = 0; i < Math.min(count, tribe.members.size()); i++) {
                final User user = tribe.members.get(i);
                SmallAvatar avatarView = SmallAvatar_.build(fragment.contextRef.get(), null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                avatarView.setLayoutParams(params);
                avatarView.setData(user);
                // Each avatar gets its own listener bound to its user.
                avatarView.setOnClickListener(new TribeMemberClickListener(fragment, user));
                fragment.avatarContainer.addView(avatarView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RemoteDraweeView coverView;
    private RemoteDraweeView logoView;
    private TextView memberCountView;
    private LinearLayout avatarContainer;
    private FrameLayout inviteBox;
    private LinearLayout publishContainer;
    private ImageButton closeButton;
    private TextView inviteHintView;
    private Button inviteButton;
    public TextView notificationButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the host to implement FeedActionListener, since activityRef from onAttach is
        // dereferenced here.
        this.adapter = new TribeFeedAdapter(getActivity());
        ((TribeFeedAdapter) this.adapter).listener = activityRef.get();
        // Inflated with no parent; onViewCreated looks up its child views.
        this.headerView = LayoutInflater.from(contextRef.get()).inflate(R.layout.tribe_feed_fragment_header_view_2, null);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.createBaseView(R.layout.tribe_feed_fragment_2, inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header fields are set only here, so bindTribe and updatePublishRequests need the
        // view to exist first.
        this.closeButton = (ImageButton) this.headerView.findViewById(R.id.ib_close);
        this.inviteButton = (Button) this.headerView.findViewById(R.id.bt_invite);
        this.publishContainer = (LinearLayout) this.headerView.findViewById(R.id.ll_publish_requests);
        this.inviteBox = (FrameLayout) this.headerView.findViewById(R.id.fl_invite_box);
        this.coverView = (RemoteDraweeView) this.headerView.findViewById(R.id.iv_club_cover);
        this.logoView = (RemoteDraweeView) this.headerView.findViewById(R.id.iv_club_logo);
        this.memberCountView = (TextView) this.headerView.findViewById(R.id.tv_member_count);
        this.avatarContainer = (LinearLayout) this.headerView.findViewById(R.id.ll_avatar_container);
        this.inviteHintView = (TextView) this.headerView.findViewById(R.id.tv_invite_hint);
        this.notificationButton = (TextView) this.headerView.findViewById(R.id.iv_btn_right);
        this.coverView.setWebPEnabled(true);
        this.logoView.setWebPEnabled(true);
        this.closeButton.setOnClickListener(this);
        this.inviteButton.setOnClickListener(this);
        this.memberCountView.setOnClickListener(this);
        this.notificationButton.setOnClickListener(this);
    }

    @Subscribe
    public void onEvent(TribeProfileCompleteEvent event) {
        // Unregisters before posting the sticky copy so that this fragment doesn't receive its own
        // event again.
        this.reload();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().postSticky(new TribeProfileCompleteEvent());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity is not a FeedActionListener, the cast fails after contextRef is set,
            // and only a stack trace is printed.
            this.contextRef = new WeakReference<Context>(activity);
            this.activityRef = new WeakReference<>((FeedActionListener) activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bundle args = getArguments();
        // getArguments must be non-null here; a missing cid gives 0.
        clubId = args.getLong("cid");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_btn_right: {
                // Only the tribe id is set on the Tribe passed to the notification screen.
                Tribe tribe = new Tribe();
                tribe.tid = clubId;

                intent = TribeNotificationActivity_.createIntentBuilderFromFragment(this)
                        .withTribe(tribe).get();
                break;
            }
            case R.id.bt_invite:
                // Nothing opens until bindTribe has stored a tribe. Admins of a system-created
                // tribe whose profile has not been updated go to profile completion; everyone else
                // goes to the invite screen.
                if (this.tribe != null) {
                    if (tribe.role
                            .equals(Tribe.Role.admin)
                            && tribe.systemCreated.equals("yes")
                            && tribe.hasUpdatedProfile.equals("no")) {
                        intent = TribeProfileCompleteActivity_.intentBuilder(this.contextRef.get())
                                .withTribe(this.tribe)
                                .get();
                    } else {
                        intent = TribeInviteActivity_.createIntentBuilder(this.contextRef.get())
                                .setTribe(this.tribe).get();
                    }
                }

                break;
            case R.id.ib_close:
                inviteBox.setVisibility(View.GONE);
                // Persists the closed state under a key built from the tribe's tid.
                AppUtils.saveValue(
                        "showTribeInviteFriendsBox"
                                + tribe.tid,
                        "yes");
                break;
            case R.id.tv_member_count:
                intent = TribeMembersManageActivity_.createIntentBuilder(this.contextRef.get())
                        .withTribe(tribe).get();
                break;
        }

        // Closing the invite box, or tapping invite before a tribe is bound, leaves intent null
        // and starts nothing.
        if (intent != null) {
            this.startActivity(intent);
        }
    }

    // Static accessors for the helper classes that receive this fragment.
    public static WeakReference getListenerRef(TribeFeedFragment fragment) {
        return fragment.listenerRef;
    }

    public static Map getPublishViews(TribeFeedFragment fragment) {
        return fragment.publishViews;
    }

    public static LinearLayout getPublishContainer(TribeFeedFragment fragment) {
        return fragment.publishContainer;
    }

    public static BaseAdapter getAdapter(TribeFeedFragment fragment) {
        return fragment.adapter;
    }

    /**
     * onRefresh is overridden to load only the tribe info, so this is the way to reach the base
     * class's refresh.
     */
    public static void callSuperRefresh(TribeFeedFragment fragment) {
        fragment.superOnRefresh();
    }

    public static void callLoadMore(TribeFeedFragment fragment) {
        fragment.loadMore();
    }

    private void superOnRefresh() {
        super.onRefresh();
    }
}
