/*
 * Binds the fragment_sell_detail layout: a submit button, a recycler view, and a bottom floating
 * tips block with its own title, content and button texts, all under a RelativeLayout root. Either
 * inflate overload passes the new root to bind, which resolves the six children by id and builds
 * the instance only when all are present. The root is stored twice, once privately for getRoot and
 * once as the public contentLayout, so both fields always name the same view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class FragmentSellDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout bottomFloatTipsLayout;

    /**
     * Not looked up by id; bind sets it to the root view itself.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView bottomFloatTipsButton;

    @NonNull
    public final TextView bottomFloatTipsContent;

    @NonNull
    public final TextView bottomFloatTipsTitle;

    private FragmentSellDetailBinding(@NonNull RelativeLayout rootLayout,
            @NonNull Button submitButton, @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout bottomFloatTipsLayout,
            @NonNull RelativeLayout contentLayout, @NonNull TextView bottomFloatTipsButton,
            @NonNull TextView bottomFloatTipsContent, @NonNull TextView bottomFloatTipsTitle) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.recyclerView = recyclerView;
        this.bottomFloatTipsLayout = bottomFloatTipsLayout;
        this.contentLayout = contentLayout;
        this.bottomFloatTipsButton = bottomFloatTipsButton;
        this.bottomFloatTipsContent = bottomFloatTipsContent;
        this.bottomFloatTipsTitle = bottomFloatTipsTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentSellDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSellDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If parent is present, it is only used here to build the root's layout parameters.
        // Attaching is done separately, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_sell_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSellDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.btn_submit;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_bottom_float_tips;
            // The declared RelativeLayout type is enforced by the cast inside findChildViewById.
            // If rl_bottom_float_tips is changed to another view class in the layout, bind throws
            // ClassCastException.
            RelativeLayout bottomFloatTipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomFloatTipsLayout == null) {
                break missingId;
            }

            // This cast runs after the first three lookups succeed but before the three text views
            // are checked. A root that is not a RelativeLayout therefore throws ClassCastException
            // here, even if a later id is also missing.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = R.id.tv_bottom_float_tips_button;
            TextView bottomFloatTipsButton = ViewBindings.findChildViewById(rootView, id);
            if (bottomFloatTipsButton == null) {
                break missingId;
            }

            id = R.id.tv_bottom_float_tips_content;
            TextView bottomFloatTipsContent = ViewBindings.findChildViewById(rootView, id);
            if (bottomFloatTipsContent == null) {
                break missingId;
            }

            // This is the last check. If everything but tv_bottom_float_tips_title is present, id
            // holds R.id.tv_bottom_float_tips_title when the break reaches the exception.
            id = R.id.tv_bottom_float_tips_title;
            TextView bottomFloatTipsTitle = ViewBindings.findChildViewById(rootView, id);
            if (bottomFloatTipsTitle == null) {
                break missingId;
            }

            // The root goes in twice, once directly and once through contentLayout, so the
            // positional argument order must keep matching the constructor.
            return new FragmentSellDetailBinding((RelativeLayout) rootView, submitButton,
                    recyclerView, bottomFloatTipsLayout, contentLayout, bottomFloatTipsButton,
                    bottomFloatTipsContent, bottomFloatTipsTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
