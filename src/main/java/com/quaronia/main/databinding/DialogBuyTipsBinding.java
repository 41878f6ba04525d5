/*
 * Inflates the dialog_buy_tips layout and keeps typed, final references to its root and six child
 * views, so callers can reach them without their own lookups. Both inflate overloads build the
 * view tree and pass its root to bind. bind finds each child by id in a fixed order and only then
 * calls the private constructor. A missing child ends bind with an exception, so a half-filled
 * binding is never returned.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class DialogBuyTipsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox agreeBox;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView okText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout wrapperLayout;

    /** The view of cancelText, under the name its id gives (tv_cancel). */
    @NonNull
    public final TextView tvCancel;

    /** The view of okText, under the name its id gives (tv_ok). */
    @NonNull
    public final TextView tvOk;

    private DialogBuyTipsBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox agreeBox,
            @NonNull TextView cancelText,
            @NonNull TextView okText,
            @NonNull TextView contentText,
            @NonNull TextView titleText,
            @NonNull LinearLayout wrapperLayout) {
        this.rootView = rootView;
        this.agreeBox = agreeBox;
        this.cancelText = cancelText;
        this.okText = okText;
        this.contentText = contentText;
        this.titleText = titleText;
        this.wrapperLayout = wrapperLayout;
        // tvCancel and tvOk receive the same arguments as cancelText and okText, so each pair is
        // one view object under two names.
        this.tvCancel = cancelText;
        this.tvOk = okText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBuyTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBuyTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater give the root layout parameters suited to it, while
        // false leaves attaching to the addView call below, so bind always gets the layout's own
        // root; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_buy_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBuyTipsBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Each view that is found falls through to the next lookup and finally to the return, so
        // control reaches the code after this block only by break, with id still set to the
        // missing view's id. For example, if tv_ok is absent, the break comes with id equal to
        // R.id.tv_ok, and txt_content and the later ids are never looked up.
        missingId: {
            id = R.id.cbAgreen;
            CheckBox agreeBox = ViewBindings.findChildViewById(rootView, id);
            if (agreeBox == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView okText = ViewBindings.findChildViewById(rootView, id);
            if (okText == null) {
                break missingId;
            }

            id = R.id.txt_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.wrapper_text;
            LinearLayout wrapperLayout = ViewBindings.findChildViewById(rootView, id);
            if (wrapperLayout == null) {
                break missingId;
            }

            return new DialogBuyTipsBinding((RelativeLayout) rootView, agreeBox, cancelText,
                    okText, contentText, titleText, wrapperLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
