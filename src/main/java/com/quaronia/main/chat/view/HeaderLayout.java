/*
 * Header bar view that inflates R.layout.ly_header into itself and stacks its children vertically.
 * It offers setters for the return-button listener and for the left and centre titles, taken as
 * text or as string resources. Views passed to addRightButton are placed in the option area and
 * also recorded in optionViews.
 */
package com.quaronia.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import java.util.ArrayList;
import java.util.List;

public class HeaderLayout extends LinearLayout {
	private LinearLayout backButton;
	private NiceEmojiTextView leftTitleView;
	private NiceEmojiTextView centerTitleView;
	private List<View> optionViews = new ArrayList<View>();

	public HeaderLayout(Context context) {
		super(context);

		initViews();
	}

	public HeaderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews();
	}

	public HeaderLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initViews();
	}

	/**
	 * Every constructor calls this right after super, so the view fields are set before any setter
	 * runs. The layout must contain tv_title, tv_center_title and a LinearLayout with id
	 * return_button; otherwise the casts or the setters fail.
	 */
	private void initViews() {
		View.inflate(getContext(), R.layout.ly_header, this);

		setOrientation(VERTICAL);

		backButton = (LinearLayout) findViewById(R.id.return_button);
		View optionButton = findViewById(R.id.option_button);
		leftTitleView = (NiceEmojiTextView) findViewById(R.id.tv_title);
		centerTitleView = (NiceEmojiTextView) findViewById(R.id.tv_center_title);
	}

	public void setReturnClickListener(OnClickListener l) {
		backButton.setOnClickListener(l);
	}

	public void setLeftTitle(CharSequence title) {
		leftTitleView.setText(title);
	}

	public void setLeftTitle(int resId) {
		leftTitleView.setText(resId);
	}

	public void setCenterTitle(CharSequence title) {
		centerTitleView.setText(title);
	}

	public void setCenterTitle(int resId) {
		centerTitleView.setText(resId);
	}

	/**
	 * Adds a button at the right of the header, in its option area (next to the option button when that is not
	 * a container itself).
	 */
	public void addRightButton(View view) {
		View optionButton = findViewById(R.id.option_button);
		ViewGroup container = this;
		// If option_button is itself a ViewGroup, the new view goes inside it and it is made
		// visible. If it is a plain view, the new view goes into its parent. If there is no
		// option_button, the view is appended to this header.
		if (optionButton instanceof ViewGroup) {
			container = (ViewGroup) optionButton;
			optionButton.setVisibility(VISIBLE);
		} else if (optionButton != null && optionButton.getParent() instanceof ViewGroup) {
			container = (ViewGroup) optionButton.getParent();
		}
		optionViews.add(view);
		container.addView(view);
	}
}
