/*
 * One checkable contact row: it shows an invitation's name and mirrors its checked flag in a
 * checkbox. It implements Bindable so list code can set and read its data and position. The text
 * and checkbox fields are assigned by the RecommendContactTextItemView_ subclass, which then calls
 * bindCheckListener.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.data.enumerable.ContactInvitation;

import unnamed.Bindable;
import unnamed.ContactCheckedChangeListener;
import unnamed.ItemListener;

public class RecommendContactTextItemView extends RelativeLayout implements Bindable {
	private static final String TAG = RecommendContactTextItemView.class.getSimpleName();

	protected TextView infoText;

	protected CheckBox checkBox;

	public ContactInvitation invitation;

	private int position;

	public RecommendContactTextItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Must run after checkBox is assigned. Once bound, every later setChecked that changes the
	 * state reaches this listener.
	 */
	protected final void bindCheckListener() {
		checkBox.setOnCheckedChangeListener(new ContactCheckedChangeListener(this));
	}

	/**
	 * Flips the checkbox, which fires the bound change listener.
	 */
	public final void toggleCheck() {
		checkBox.toggle();
	}

	@Override
	public final Object getData() {
		return invitation;
	}

	/**
	 * Casts to ContactInvitation, so any other type throws ClassCastException.
	 */
	@Override
	public void setData(Object data) {
		setData((ContactInvitation) data);
	}

	/**
	 * A null invitation is stored, but the previous text and checkbox state stay on screen.
	 */
	public void setData(ContactInvitation invitation) {
		this.invitation = invitation;
		if (this.invitation != null) {
			// The three name parts are joined with no separator, and a null part appears as the
			// text "null".
			infoText.setText(this.invitation.firstName + this.invitation.middleName + this.invitation.lastName);
			// If this changes the state, the bound listener fires during binding, not only on user
			// taps.
			checkBox.setChecked(this.invitation.checked);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	public void setListener(ItemListener listener) {
	}

	@Override
	public final int getPosition() {
		return position;
	}

	@Override
	public void setPosition(int position) {
		this.position = position;
	}
}
