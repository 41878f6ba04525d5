/*
 * Binds the tag-click guide dialog layout, a RelativeLayout root with a Button, a OneImgTagView
 * and a TextView, to typed fields. bind resolves the three children in declaration order and stops
 * at the first one that is missing. inflate only calls LayoutInflater and then bind.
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
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;
import com.quaronia.main.feed.tagviews.OneImgTagView;

public final class DialogFragmentTagClickGuideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnKnow;

    /**
     * Filled from the imgandtag ID. findViewById's generic result is assigned straight to
     * OneImgTagView, so a view of another class under that ID fails with ClassCastException.
     */
    @NonNull
    public final OneImgTagView imgAndTag;

    @NonNull
    public final TextView tagClickTip;

    private DialogFragmentTagClickGuideBinding(@NonNull RelativeLayout rootView,
                                               @NonNull Button btnKnow, @NonNull OneImgTagView imgAndTag, @NonNull TextView tagClickTip) {
        this.rootView = rootView;
        this.btnKnow = btnKnow;
        this.imgAndTag = imgAndTag;
        this.tagClickTip = tagClickTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentTagClickGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null as parent yields a detached view whose root has no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentTagClickGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_tag_click_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentTagClickGuideBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by its resource name.
        int id;
        // The labeled block gives every failed lookup one shared throw path: break skips the
        // constructor and falls through to the resource-name lookup after the block.
        missingId: {
            id = R.id.btn_know;
            Button btnKnow = rootView.findViewById(id);
            if (btnKnow == null) {
                break missingId;
            }

            id = R.id.imgandtag;
            OneImgTagView imgAndTag = rootView.findViewById(id);
            if (imgAndTag == null) {
                break missingId;
            }

            // Checked last, so if both imgandtag and txt_tag_click_tip are missing, the message
            // names imgandtag.
            id = R.id.txt_tag_click_tip;
            TextView tagClickTip = rootView.findViewById(id);
            if (tagClickTip == null) {
                break missingId;
            }

            return new DialogFragmentTagClickGuideBinding((RelativeLayout) rootView, btnKnow,
                    imgAndTag, tagClickTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
