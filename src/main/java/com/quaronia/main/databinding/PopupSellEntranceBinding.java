/*
 * Wraps the popup_sell_entrance layout in a typed holder. Either inflate method builds the view
 * tree and hands its root to bind. bind looks up eleven child views by id and stores them, with
 * the root, in final fields. It checks the ids in a fixed order and stops at the first one it
 * cannot find, throwing a NullPointerException that names that id, so a binding is only ever built
 * with every field non-null. The layout root must be a RelativeLayout, because bind casts it to
 * one.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class PopupSellEntranceBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed only through getRoot; bind sets it by
     * casting the view it was given.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as RemoteDraweeView. findChildViewById casts to the declared type, so a view of
     * another class at iv_resell_goods makes bind throw ClassCastException rather than the
     * missing-view error.
     */
    @NonNull
    public final RemoteDraweeView ivResellGoods;

    @NonNull
    public final LinearLayout llClothes;

    @NonNull
    public final LinearLayout llShoes;

    @NonNull
    public final RelativeLayout rlResell;

    @NonNull
    public final View topDivider;

    @NonNull
    public final TextView tvResellBtn;

    /**
     * Both resell text views are NiceEmojiTextView while the tip texts are plain TextView, and
     * bind's lookups must find views of these declared classes.
     */
    @NonNull
    public final NiceEmojiTextView tvResellDesc;

    @NonNull
    public final NiceEmojiTextView tvResellTitle;

    @NonNull
    public final TextView tvTipDesc;

    @NonNull
    public final TextView tvTipTitle;

    @NonNull
    public final View viewCenter;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private PopupSellEntranceBinding(@NonNull RelativeLayout rootView,
                                     @NonNull RemoteDraweeView ivResellGoods, @NonNull LinearLayout llClothes,
                                     @NonNull LinearLayout llShoes, @NonNull RelativeLayout rlResell,
                                     @NonNull View topDivider, @NonNull TextView tvResellBtn,
                                     @NonNull NiceEmojiTextView tvResellDesc,
                                     @NonNull NiceEmojiTextView tvResellTitle, @NonNull TextView tvTipDesc,
                                     @NonNull TextView tvTipTitle, @NonNull View viewCenter) {
        this.rootView = rootView;
        this.ivResellGoods = ivResellGoods;
        this.llClothes = llClothes;
        this.llShoes = llShoes;
        this.rlResell = rlResell;
        this.topDivider = topDivider;
        this.tvResellBtn = tvResellBtn;
        this.tvResellDesc = tvResellDesc;
        this.tvResellTitle = tvResellTitle;
        this.tvTipDesc = tvTipDesc;
        this.tvTipTitle = tvTipTitle;
        this.viewCenter = viewCenter;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupSellEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupSellEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot is always false here, and parent only supplies layout params. Attaching is
        // done by hand below so that bind sees the layout's own root rather than parent. Passing
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.popup_sell_entrance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupSellEntranceBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the throw below, and id
        // always holds the id tried last. For example, if ll_shoes is absent, the first two
        // lookups succeed, id becomes R.id.ll_shoes and the break skips the constructor. The
        // message then ends with the resource name of ll_shoes, and the later eight ids are never
        // looked up.
        missingId: {
            id = R.id.iv_resell_goods;
            RemoteDraweeView ivResellGoods = ViewBindings.findChildViewById(rootView, id);
            if (ivResellGoods == null) {
                break missingId;
            }

            id = R.id.ll_clothes;
            LinearLayout llClothes = ViewBindings.findChildViewById(rootView, id);
            if (llClothes == null) {
                break missingId;
            }

            id = R.id.ll_shoes;
            LinearLayout llShoes = ViewBindings.findChildViewById(rootView, id);
            if (llShoes == null) {
                break missingId;
            }

            id = R.id.rl_resell;
            RelativeLayout rlResell = ViewBindings.findChildViewById(rootView, id);
            if (rlResell == null) {
                break missingId;
            }

            id = R.id.top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.tv_resell_btn;
            TextView tvResellBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvResellBtn == null) {
                break missingId;
            }

            id = R.id.tv_resell_desc;
            NiceEmojiTextView tvResellDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvResellDesc == null) {
                break missingId;
            }

            id = R.id.tv_resell_title;
            NiceEmojiTextView tvResellTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvResellTitle == null) {
                break missingId;
            }

            id = R.id.tv_tip_desc;
            TextView tvTipDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvTipDesc == null) {
                break missingId;
            }

            id = R.id.tv_tip_title;
            TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTipTitle == null) {
                break missingId;
            }

            id = R.id.view_center;
            View viewCenter = ViewBindings.findChildViewById(rootView, id);
            if (viewCenter == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned non-null. The cast throws
            // ClassCastException if the layout root is not a RelativeLayout.
            return new PopupSellEntranceBinding((RelativeLayout) rootView, ivResellGoods, llClothes, llShoes,
                    rlResell, topDivider, tvResellBtn, tvResellDesc, tvResellTitle, tvTipDesc, tvTipTitle,
                    viewCenter);
        }
        // getResourceName turns the id back into its package:id/name form for the message. This
        // line is reached only through a break, so id is always assigned here.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
