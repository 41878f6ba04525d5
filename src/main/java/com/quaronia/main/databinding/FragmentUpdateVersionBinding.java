/*
 * Binds the update-version layout to typed fields: a LinearLayout root with two Buttons, an inner
 * LinearLayout and two NiceEmojiTextViews. Both inflate overloads inflate the layout detached,
 * attach it only on request, and call bind. bind resolves the five children in a fixed order and
 * throws on the first one that is absent. The constructor is private, so a binding exists only
 * after all five lookups have succeeded.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class FragmentUpdateVersionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnOk;

    /**
     * Declared as LinearLayout, so the view under rl_content must be a LinearLayout, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout rlContent;

    @NonNull
    public final NiceEmojiTextView tvContent;

    @NonNull
    public final NiceEmojiTextView tvTitle;

    private FragmentUpdateVersionBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
                                         @NonNull Button btnOk, @NonNull LinearLayout rlContent, @NonNull NiceEmojiTextView tvContent,
                                         @NonNull NiceEmojiTextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.rlContent = rlContent;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_update_version, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order is btn_cancel, btn_ok, rl_content, tv_content, tv_title. The message names
     * the earliest one missing, so if tv_content and tv_title are both absent, it names
     * tv_content.
     */
    @NonNull
    public static FragmentUpdateVersionBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by its resource name.
        int id;
        missingId: {
            id = R.id.btn_cancel;
            Button btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            Button btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.rl_content;
            LinearLayout rlContent = rootView.findViewById(id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.tv_content;
            NiceEmojiTextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            NiceEmojiTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null, which matches the NonNull
            // annotations on the fields.
            return new FragmentUpdateVersionBinding((LinearLayout) rootView, btnCancel, btnOk,
                    rlContent, tvContent, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException even though no null is dereferenced,
        // so callers that catch the failure must catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
