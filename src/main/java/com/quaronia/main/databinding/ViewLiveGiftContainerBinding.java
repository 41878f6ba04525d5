/*
 * Inflates the view_live_gift_container layout into a caller's container, which then serves as the
 * root. The five named children, including a ViewStub, are held in final fields. bind resolves
 * each ID in turn and throws with the resource name of the first one it cannot find. Because the
 * ViewStub is looked up like any other child, bind succeeds only while that stub is still in the
 * tree.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.live.gift.view.LiveGiftView_;
import com.quaronia.main.live.gift.view.LiveRechargeView_;

/**
 * Built only by bind, after all five children are present.
 */
public final class ViewLiveGiftContainerBinding implements ViewBinding {
    /**
     * The caller's container when created through inflate, so it is held as a plain View.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final View background;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final LiveGiftView_ liveGiftLayout;

    @NonNull
    public final LiveRechargeView_ liveRechargeLayout;

    /**
     * Found only while the stub is in the hierarchy; once inflated, a ViewStub removes itself from
     * its parent, so a later bind on the same tree throws for this ID.
     */
    @NonNull
    public final ViewStub viewstubDialog;

    /**
     * Stores the five children in lookup order.
     */
    private ViewLiveGiftContainerBinding(@NonNull View rootView, @NonNull View background,
            @NonNull RelativeLayout container, @NonNull LiveGiftView_ liveGiftLayout,
            @NonNull LiveRechargeView_ liveRechargeLayout, @NonNull ViewStub viewstubDialog) {
        this.rootView = rootView;
        this.background = background;
        this.container = container;
        this.liveGiftLayout = liveGiftLayout;
        this.liveRechargeLayout = liveRechargeLayout;
        this.viewstubDialog = viewstubDialog;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveGiftContainerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails with the message parent before inflating, even though the parameter is annotated
        // non-null.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // A non-null root in the two-argument inflate attaches the content to parent; the parent,
        // not the inflated view, is then bound.
        inflater.inflate(R.layout.view_live_gift_container, parent);
        // Lookups scan all of the parent's children, so views with these IDs that the parent
        // already held may be matched first.
        return bind(parent);
    }

    @NonNull
    public static ViewLiveGiftContainerBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // A null lookup exits with id holding the missing ID. Passing all five reaches the return.
        missingId: {
            id = R.id.background;
            // Declared as plain View, so any class with the background ID is accepted.
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.live_gift_layout;
            LiveGiftView_ liveGiftLayout = ViewBindings.findChildViewById(rootView, id);
            if (liveGiftLayout == null) {
                break missingId;
            }

            id = R.id.live_recharge_layout;
            LiveRechargeView_ liveRechargeLayout = ViewBindings.findChildViewById(rootView, id);
            if (liveRechargeLayout == null) {
                break missingId;
            }

            id = R.id.viewstub_dialog;
            ViewStub viewstubDialog = ViewBindings.findChildViewById(rootView, id);
            if (viewstubDialog == null) {
                break missingId;
            }

            return new ViewLiveGiftContainerBinding(rootView, background, container, liveGiftLayout,
                    liveRechargeLayout, viewstubDialog);
        }
        // For example, an already-inflated stub leaves id at R.id.viewstub_dialog, and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
