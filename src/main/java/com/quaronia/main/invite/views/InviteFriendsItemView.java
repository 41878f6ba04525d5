/*
 * Row view for picking a user to invite: it shows the user's avatar, name and description beside a
 * check box, and a tap anywhere on the row toggles the box. Callers bind a User with setData, read
 * it back with getData, and learn of selection changes through a listener attached to the check
 * box. The InviteFriendsItemView_ subclass binds the fields.
 */
package com.quaronia.main.invite.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_tribe_invite_friends_item_view)
public class InviteFriendsItemView extends RelativeLayout {
	@ViewById(R.id.checkbox_follow)
	protected CheckBox checkBox;
	@ViewById(R.id.avatar)
	protected AvatarView avatarView;
	@ViewById(R.id.name)
	protected NiceEmojiTextView nameView;
	@ViewById(R.id.description)
	protected NiceEmojiTextView descriptionView;

	private User user;
	private WeakReference<Context> contextRef;
	public InviteFriendsItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		contextRef = new WeakReference<>(context);
	}

	@AfterViews
	protected void initViews() {

	}

	/**
	 * The user is stored before the views are filled, so getData returns it even if binding
	 * throws. Any exception is printed, and the row may be left partly filled.
	 */
	public void setData(final User user) {
		try {
			this.user = user;
			this.avatarView.setData(user);
			this.nameView.setText(user.getName());
			// A null or empty description shows as empty text rather than keeping an older value.
			this.descriptionView.setText(TextUtils.isEmpty(user.description) ? "" : user.description);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public User getData() {
		return this.user;
	}
	public void setCheckBoxState(boolean state) {
		checkBox.setChecked(state);
	}

	/**
	 * Bound to the row root; the toggle fires the check box's change listener just as a direct tap
	 * on the box would.
	 */
	@Click(R.id.main)
	public void onItemClick(View view) {
		this.checkBox.isChecked();
		toggle();
	}


	/**
	 * setCheckBoxState and toggle both go through the check box, so this listener also fires for
	 * changes made in code whenever the state actually changes.
	 */
	public void setOnCheckedChangedListener(CompoundButton.OnCheckedChangeListener listener){
		checkBox.setOnCheckedChangeListener(listener);
	}

	public void toggle() {
		checkBox.toggle();
	}
}
