/*
 * Builds a vertical item in code, with an avatar stacked over a small bold label, used as one
 * contributor entry; setContributor fills both children.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.WrapAvatarView;
import com.quaronia.utils.ScreenUtils;

public class LiveStarContributorView extends LinearLayout {

    private WrapAvatarView avatarView;
    private TextView nameText;

    public LiveStarContributorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        // The avatar takes MATCH_PARENT both ways, so its size follows what the parent gives this
        // view; in LiveStarCollectionDialog that is a fixed item width with wrap-content height.
        avatarView = new WrapAvatarView(getContext(), null);
        avatarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        nameText = new TextView(getContext());
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        nameText.setTextColor(getResources().getColor(R.color.secondary_color_02));
        nameText.setTypeface(null, Typeface.BOLD);
        nameText.setPadding(0, ScreenUtils.dp2px(2), 0, 0);
        LayoutParams layoutParams1 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.gravity =  Gravity.CENTER_HORIZONTAL;
        nameText.setLayoutParams(layoutParams1);
        addView(avatarView);
        addView(nameText);
    }

    /**
     * The avatar gets the user and the label gets name separately, so the shown text need not be
     * the user's own name.
     */
    public void setContributor(User user, String name) {
        this.avatarView.setData(user);
        this.nameText.setText(name);
    }

}
