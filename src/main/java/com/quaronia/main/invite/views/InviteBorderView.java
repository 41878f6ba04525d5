/*
 * Draws a one-pixel horizontal divider in the split-line colour, spanning the parent's width with
 * a left inset; every constructor applies the same layout.
 */
package com.quaronia.main.invite.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

public class InviteBorderView extends View {
	public InviteBorderView(Context context) {
		super(context);
		this.applyLayout(context);
	}

	public InviteBorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.applyLayout(context);
	}

	public InviteBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.applyLayout(context);
	}

	private void applyLayout(Context context) {
		// Height is a raw 1 px, not converted from dp; only the 16 dp left margin goes through
		// ScreenUtils.dp2px.
		ViewGroup.MarginLayoutParams newLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
		newLayoutParams.leftMargin = ScreenUtils.dp2px(16.0F);
		this.setLayoutParams(newLayoutParams);
		this.setBackgroundResource(R.color.split_line_color);
	}
}
