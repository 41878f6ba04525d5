/*
 * Holds direct references to the ten named child views of the view_live_discover_live_view_type_2
 * layout and to its RelativeLayout root, so callers reach them through fields instead of repeated
 * ID lookups. Both inflate overloads end in bind, which resolves every child by ID and stops at
 * the first absent one, throwing with its resource name. An instance is built only after all ten
 * are found. The fields are final and set once by the private constructor, so one instance always
 * describes one inflated tree.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar28View;

/**
 * Only bind can create an instance, because the constructor is private; once it exists, none of
 * the public fields is null.
 */
public final class ViewLiveDiscoverLiveViewType2Binding implements ViewBinding {

    /**
     * The view handed to bind, narrowed to RelativeLayout; it is private so callers go through
     * getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Avatar28View avatar;

    @NonNull
    public final SquareDraweeView cover;

    @NonNull
    public final RelativeLayout coverContainer;

    @NonNull
    public final RelativeLayout infoContainer;

    @NonNull
    public final NiceEmojiTextView liveContent;

    @NonNull
    public final RemoteDraweeView liveEventIcon;

    @NonNull
    public final ImageView liveIcon;

    @NonNull
    public final TextView liveSuggest;

    @NonNull
    public final RelativeLayout liveSuggestContainer;

    /**
     * Resolved from the tv_user_name ID, so renaming this field does not change which view is
     * found.
     */
    @NonNull
    public final TextView userName;

    /**
     * Arguments arrive in the same order that bind looks the children up, and each is stored
     * unchanged.
     */
    private ViewLiveDiscoverLiveViewType2Binding(@NonNull RelativeLayout rootView,
            @NonNull Avatar28View avatar, @NonNull SquareDraweeView cover,
            @NonNull RelativeLayout coverContainer, @NonNull RelativeLayout infoContainer,
            @NonNull NiceEmojiTextView liveContent, @NonNull RemoteDraweeView liveEventIcon,
            @NonNull ImageView liveIcon, @NonNull TextView liveSuggest,
            @NonNull RelativeLayout liveSuggestContainer, @NonNull TextView userName) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.cover = cover;
        this.coverContainer = coverContainer;
        this.infoContainer = infoContainer;
        this.liveContent = liveContent;
        this.liveEventIcon = liveEventIcon;
        this.liveIcon = liveIcon;
        this.liveSuggest = liveSuggest;
        this.liveSuggestContainer = liveSuggestContainer;
        this.userName = userName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveDiscoverLiveViewType2Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLiveDiscoverLiveViewType2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater use the parent to build the
        // root's layout parameters without adding it yet; attaching happens in the step below.
        View root = inflater.inflate(R.layout.view_live_discover_live_view_type_2, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a child is missing the exception is thrown with the
        // root already added to the parent.
        return bind(root);
    }

    @NonNull
    public static ViewLiveDiscoverLiveViewType2Binding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // A failed lookup breaks out of this labelled block with id still set to the ID that
        // failed. Reaching the return inside it means all ten children were found.
        missingId: {
            id = R.id.avatar;
            // The search covers the root's descendants, not the root itself. The result is
            // assigned to the declared type, so a view with this ID but another class throws
            // ClassCastException instead of reaching the null check.
            Avatar28View avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.cover;
            SquareDraweeView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.cover_container;
            RelativeLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
            if (coverContainer == null) {
                break missingId;
            }

            id = R.id.info_container;
            RelativeLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }

            id = R.id.live_content;
            NiceEmojiTextView liveContent = ViewBindings.findChildViewById(rootView, id);
            if (liveContent == null) {
                break missingId;
            }

            id = R.id.live_event_icon;
            RemoteDraweeView liveEventIcon = ViewBindings.findChildViewById(rootView, id);
            if (liveEventIcon == null) {
                break missingId;
            }

            id = R.id.live_icon;
            ImageView liveIcon = ViewBindings.findChildViewById(rootView, id);
            if (liveIcon == null) {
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

            id = R.id.tv_user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // The root is cast only after every child resolves; a root that is not a
            // RelativeLayout throws ClassCastException here, not the missing-view error.
            return new ViewLiveDiscoverLiveViewType2Binding((RelativeLayout) rootView, avatar,
                    cover, coverContainer, infoContainer, liveContent, liveEventIcon, liveIcon,
                    liveSuggest, liveSuggestContainer, userName);
        }
        // For example, if cover is absent, id still holds R.id.cover, and getResourceName returns
        // its full name in package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
