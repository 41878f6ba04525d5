/*
 * Binds the seven named child views of the view_live_discover_replay_view_type_2 layout and its
 * RelativeLayout root to final fields. Both inflate overloads pass the new view to bind. bind
 * checks each ID in order, throws with the resource name of the first one it cannot find, and
 * otherwise calls the private constructor.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.SmallAvatar;

/**
 * Constructed only through bind, so every public field is non-null in any instance.
 */
public final class ViewLiveDiscoverReplayViewType2Binding implements ViewBinding {

    /**
     * The view given to bind, cast to RelativeLayout; exposed through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SmallAvatar avatar;

    @NonNull
    public final SquareDraweeView cover;

    @NonNull
    public final NiceEmojiTextView liveContent;

    @NonNull
    public final TextView liveSuggest;

    @NonNull
    public final TextView liveWatchNum;

    @NonNull
    public final ImageView playIcon;

    /**
     * Looked up by the tv_user_name ID.
     */
    @NonNull
    public final TextView userName;

    /**
     * Stores the seven children in the same order bind finds them.
     */
    private ViewLiveDiscoverReplayViewType2Binding(@NonNull RelativeLayout rootView,
            @NonNull SmallAvatar avatar, @NonNull SquareDraweeView cover,
            @NonNull NiceEmojiTextView liveContent, @NonNull TextView liveSuggest,
            @NonNull TextView liveWatchNum, @NonNull ImageView playIcon,
            @NonNull TextView userName) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.cover = cover;
        this.liveContent = liveContent;
        this.liveSuggest = liveSuggest;
        this.liveWatchNum = liveWatchNum;
        this.playIcon = playIcon;
        this.userName = userName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveDiscoverReplayViewType2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so the root is left unattached and has no parent-derived
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLiveDiscoverReplayViewType2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout parameters here, because attachToRoot is false;
        // attaching is left to the next step.
        View root = inflater.inflate(R.layout.view_live_discover_replay_view_type_2, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Called after any attach, so a missing child leaves the root already inside the parent.
        return bind(root);
    }

    @NonNull
    public static ViewLiveDiscoverReplayViewType2Binding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // Any null lookup jumps past the return with id naming the view that was not found.
        missingId: {
            id = R.id.avatar;
            // Looks only below the root; a wrong view class for this ID surfaces as
            // ClassCastException at this assignment.
            SmallAvatar avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.cover;
            SquareDraweeView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.live_content;
            NiceEmojiTextView liveContent = ViewBindings.findChildViewById(rootView, id);
            if (liveContent == null) {
                break missingId;
            }

            id = R.id.live_suggest;
            TextView liveSuggest = ViewBindings.findChildViewById(rootView, id);
            if (liveSuggest == null) {
                break missingId;
            }

            id = R.id.live_watch_num;
            TextView liveWatchNum = ViewBindings.findChildViewById(rootView, id);
            if (liveWatchNum == null) {
                break missingId;
            }

            id = R.id.play_icon;
            ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // The root cast runs last, after all seven children have been found.
            return new ViewLiveDiscoverReplayViewType2Binding((RelativeLayout) rootView, avatar, cover,
                    liveContent, liveSuggest, liveWatchNum, playIcon, userName);
        }
        // For example, a missing play_icon leaves id at R.id.play_icon, and its package:type/entry
        // name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
