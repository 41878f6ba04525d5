/*
 * Binds the thirteen named child views of the view_live_discover_replay_view layout and its
 * RelativeLayout root to final fields, so callers skip repeated ID lookups. Both inflate overloads
 * end in bind. bind walks the IDs in a fixed order and gives up at the first child it cannot find,
 * throwing with that ID's resource name. Several fields are named differently from the IDs they
 * come from, so the lookup order in bind, not the field names, decides which view fills each
 * field.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.feed.sideslip.views.FeedLivePreviewView_;
import com.quaronia.main.views.avatars.AvatarView_;

/**
 * The constructor is private, so an instance exists only after bind has found all thirteen
 * children.
 */
public final class ViewLiveDiscoverReplayViewBinding implements ViewBinding {

    /**
     * Returned by getRoot; this is the view given to bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AvatarView_ avatar;

    /**
     * Filled from the btn_share ID.
     */
    @NonNull
    public final ImageButton shareButton;

    /**
     * Declared as plain View, so any widget class carrying the divider ID binds without a cast
     * failure.
     */
    @NonNull
    public final View divider;

    /**
     * Filled from the header_rl ID.
     */
    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView liveContent;

    @NonNull
    public final TextView liveLikeNum;

    @NonNull
    public final TextView liveSuggest;

    @NonNull
    public final RelativeLayout liveSuggestContainer;

    @NonNull
    public final TextView liveWatchNum;

    @NonNull
    public final ImageView locationPic;

    @NonNull
    public final FeedLivePreviewView_ previewLive;

    /**
     * Filled from the tv_live_status ID, despite the field name.
     */
    @NonNull
    public final TextView roleStatus;

    /**
     * Filled from the txt_user ID, which is not the tv_user_name ID the other discover bindings
     * use.
     */
    @NonNull
    public final TextView userName;

    /**
     * Parameters follow the lookup order in bind, and each one is stored as given.
     */
    private ViewLiveDiscoverReplayViewBinding(@NonNull RelativeLayout rootView,
            @NonNull AvatarView_ avatar, @NonNull ImageButton shareButton, @NonNull View divider,
            @NonNull RelativeLayout headerLayout, @NonNull TextView liveContent,
            @NonNull TextView liveLikeNum, @NonNull TextView liveSuggest,
            @NonNull RelativeLayout liveSuggestContainer, @NonNull TextView liveWatchNum,
            @NonNull ImageView locationPic, @NonNull FeedLivePreviewView_ previewLive,
            @NonNull TextView roleStatus, @NonNull TextView userName) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.shareButton = shareButton;
        this.divider = divider;
        this.headerLayout = headerLayout;
        this.liveContent = liveContent;
        this.liveLikeNum = liveLikeNum;
        this.liveSuggest = liveSuggest;
        this.liveSuggestContainer = liveSuggestContainer;
        this.liveWatchNum = liveWatchNum;
        this.locationPic = locationPic;
        this.previewLive = previewLive;
        this.roleStatus = roleStatus;
        this.userName = userName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveDiscoverReplayViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container-supplied layout parameters and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLiveDiscoverReplayViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent only shapes the root's layout parameters; the view is
        // added in the next step, and only on request.
        View root = inflater.inflate(R.layout.view_live_discover_replay_view, parent, false);
        // A true flag with a null parent fails at addView, so callers that attach must supply a
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a child is missing, the root may already be inside the parent when the exception is
        // raised, because attaching comes first.
        return bind(root);
    }

    @NonNull
    public static ViewLiveDiscoverReplayViewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // Each null result breaks out of this block, so the code after it sees id set to the first
        // missing ID. A full pass reaches the return.
        missingId: {
            id = R.id.avatar;
            // The search is over descendants of the root. Assigning to the declared type makes a
            // view of the wrong class fail with ClassCastException rather than count as missing.
            AvatarView_ avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.btn_share;
            ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.header_rl;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.live_content;
            TextView liveContent = ViewBindings.findChildViewById(rootView, id);
            if (liveContent == null) {
                break missingId;
            }

            id = R.id.live_like_num;
            TextView liveLikeNum = ViewBindings.findChildViewById(rootView, id);
            if (liveLikeNum == null) {
                break missingId;
            }

            id = R.id.live_suggest;
            TextView liveSuggest = ViewBindings.findChildViewById(rootView, id);
            if (liveSuggest == null) {
                break missingId;
            }

            id = R.id.live_suggest_container;
            RelativeLayout liveSuggestContainer = ViewBindings.findChildViewById(rootView, id);
            if (liveSuggestContainer == null) {
                break missingId;
            }

            id = R.id.live_watch_num;
            TextView liveWatchNum = ViewBindings.findChildViewById(rootView, id);
            if (liveWatchNum == null) {
                break missingId;
            }

            id = R.id.location_pic;
            ImageView locationPic = ViewBindings.findChildViewById(rootView, id);
            if (locationPic == null) {
                break missingId;
            }

            id = R.id.preview_live;
            FeedLivePreviewView_ previewLive = ViewBindings.findChildViewById(rootView, id);
            if (previewLive == null) {
                break missingId;
            }

            id = R.id.tv_live_status;
            TextView roleStatus = ViewBindings.findChildViewById(rootView, id);
            if (roleStatus == null) {
                break missingId;
            }

            id = R.id.txt_user;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // The RelativeLayout cast of the root happens only after all thirteen lookups succeed.
            return new ViewLiveDiscoverReplayViewBinding((RelativeLayout) rootView, avatar,
                    shareButton, divider, headerLayout, liveContent, liveLikeNum, liveSuggest,
                    liveSuggestContainer, liveWatchNum, locationPic, previewLive, roleStatus,
                    userName);
        }
        // If btn_share were absent, id would still be R.id.btn_share, and the message would name
        // that resource in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
