/*
 * Gives typed access to the views of a title bar layout whose root is a RelativeLayout. The
 * inflate methods inflate R.layout.titlebar_webview and pass the result to bind. bind looks up ten
 * child views by id in a fixed order and reuses the root itself as titlebarContainer. It then
 * builds an instance only when every lookup succeeded. As a result, each public field of a
 * returned binding refers to a view from that one tree.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

/**
 * ViewBinding for titlebar_webview.xml.
 */
public final class TitlebarWebviewBinding implements ViewBinding {
    /**
     * The same object as titlebarContainer. bind casts the view it was given and stores it both
     * here and in that field, and getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView noticeNumber;

    @NonNull
    public final Button titlebarActionBtn;

    @NonNull
    public final LinearLayout titlebarActionContainer;

    @NonNull
    public final LinearLayout titlebarCenterContainer;

    /**
     * ViewStub removes itself from its parent when it is inflated. bind must therefore run while
     * the stub is still in the tree, or the lookup for its id fails. After inflation this field
     * still points at the detached stub.
     */
    @NonNull
    public final ViewStub titlebarCenterIcon;

    @NonNull
    public final NiceEmojiTextView titlebarCenterTitle;

    /**
     * Not found by id. bind fills it with the root view, so it is identical to getRoot().
     */
    @NonNull
    public final RelativeLayout titlebarContainer;

    @NonNull
    public final ImageView titlebarIcon;

    @NonNull
    public final TextView titlebarNextBtn;

    @NonNull
    public final LinearLayout titlebarReturn;

    @NonNull
    public final NiceEmojiTextView titlebarTitle;

    /**
     * Private, so bind is the only way to get an instance. Each argument has therefore already
     * passed a null check, or is the non-null root.
     */
    private TitlebarWebviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView noticeNumber,
            @NonNull Button titlebarActionBtn, @NonNull LinearLayout titlebarActionContainer,
            @NonNull LinearLayout titlebarCenterContainer, @NonNull ViewStub titlebarCenterIcon,
            @NonNull NiceEmojiTextView titlebarCenterTitle, @NonNull RelativeLayout titlebarContainer,
            @NonNull ImageView titlebarIcon, @NonNull TextView titlebarNextBtn,
            @NonNull LinearLayout titlebarReturn, @NonNull NiceEmojiTextView titlebarTitle) {
        this.rootView = rootView;
        this.noticeNumber = noticeNumber;
        this.titlebarActionBtn = titlebarActionBtn;
        this.titlebarActionContainer = titlebarActionContainer;
        this.titlebarCenterContainer = titlebarCenterContainer;
        this.titlebarCenterIcon = titlebarCenterIcon;
        this.titlebarCenterTitle = titlebarCenterTitle;
        this.titlebarContainer = titlebarContainer;
        this.titlebarIcon = titlebarIcon;
        this.titlebarNextBtn = titlebarNextBtn;
        this.titlebarReturn = titlebarReturn;
        this.titlebarTitle = titlebarTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitlebarWebviewBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id that was not found and
        // the error message can name it.
        int id;
        // Any break out of this labeled block skips the return and falls through to the throw
        // below. The first missing view in lookup order ends the method.
        missingId: {
            id = R.id.notice_number;
            // findViewById also checks rootView itself. A view with this id but of another type
            // throws ClassCastException here, not the missing-view error.
            TextView noticeNumber = (TextView) rootView.findViewById(id);
            if (noticeNumber == null) {
                break missingId;
            }

            id = R.id.titlebar_action_btn;
            Button titlebarActionBtn = (Button) rootView.findViewById(id);
            if (titlebarActionBtn == null) {
                break missingId;
            }

            id = R.id.titlebar_action_container;
            LinearLayout titlebarActionContainer = (LinearLayout) rootView.findViewById(id);
            if (titlebarActionContainer == null) {
                break missingId;
            }

            id = R.id.titlebar_center_container;
            LinearLayout titlebarCenterContainer = (LinearLayout) rootView.findViewById(id);
            if (titlebarCenterContainer == null) {
                break missingId;
            }

            id = R.id.titlebar_center_icon;
            ViewStub titlebarCenterIcon = (ViewStub) rootView.findViewById(id);
            if (titlebarCenterIcon == null) {
                break missingId;
            }

            id = R.id.titlebar_center_title;
            NiceEmojiTextView titlebarCenterTitle = (NiceEmojiTextView) rootView.findViewById(id);
            if (titlebarCenterTitle == null) {
                break missingId;
            }

            // rootView is @NonNull, so no null check is needed. If the root is not a
            // RelativeLayout, ClassCastException is thrown here, after the first six lookups have
            // succeeded.
            RelativeLayout titlebarContainer = (RelativeLayout) rootView;

            id = R.id.titlebar_icon;
            ImageView titlebarIcon = (ImageView) rootView.findViewById(id);
            if (titlebarIcon == null) {
                break missingId;
            }

            id = R.id.titlebar_next_btn;
            TextView titlebarNextBtn = (TextView) rootView.findViewById(id);
            if (titlebarNextBtn == null) {
                break missingId;
            }

            id = R.id.titlebar_return;
            LinearLayout titlebarReturn = (LinearLayout) rootView.findViewById(id);
            if (titlebarReturn == null) {
                break missingId;
            }

            id = R.id.titlebar_title;
            NiceEmojiTextView titlebarTitle = (NiceEmojiTextView) rootView.findViewById(id);
            if (titlebarTitle == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null. The root is cast again for the
            // private rootView field.
            return new TitlebarWebviewBinding((RelativeLayout) rootView, noticeNumber,
                    titlebarActionBtn, titlebarActionContainer, titlebarCenterContainer,
                    titlebarCenterIcon, titlebarCenterTitle, titlebarContainer, titlebarIcon,
                    titlebarNextBtn, titlebarReturn, titlebarTitle);
        }
        // Turns the numeric id into its full resource name of the form package:id/entry. For
        // example, a missing titlebar_icon yields a message ending in id/titlebar_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TitlebarWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not turned into parent-specific
        // LayoutParams, and the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitlebarWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching. LayoutInflater.inflate with attachToRoot true returns
        // the parent instead of the new view, and bind needs the inflated root.
        View root = inflater.inflate(R.layout.titlebar_webview, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }
}
