/*
 * Shows one string in a TextView and logs each value it is given. The InviteUserCharView_ subclass
 * binds charNameView before setData can use it.
 */
package com.quaronia.main.invite.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.StringDataView;
import com.quaronia.utils.Log;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_tribe_invite_friend_character_item)
public class InviteUserCharView extends LinearLayout implements StringDataView {
	private static final String TAG = "TribeInviteUserCharView";
	@ViewById(R.id.char_name)
	protected TextView charNameView;

	public InviteUserCharView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setData(String data) {
		// A null string is logged as "setData:null" and shows as empty text.
		Log.d(TAG, "setData:" + data);
		charNameView.setText(data);
	}


}
