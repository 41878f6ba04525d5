/*
 * Builds a recommended-friend card: avatar, name, reason subtitle, a row of up to four photos, and
 * a follow checkbox. The RecommendNormalView_ subclass assigns the fields and then calls
 * initPhotoRow, which creates the four photo slots that setData fills. setData needs initPhotoRow
 * to have run, since it indexes into photoViews. toggleFollow logs an analytics event and flips
 * the checkbox, which fires the listener set through setOnCheckedChangedListener.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.RemoteDraweeView;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.BlackListContract;
import unnamed.DisplayUtils;

public class RecommendNormalView extends RelativeLayout {

	protected LinearLayout photoRow;

	protected AvatarView avatarView;

	protected NiceEmojiconTextView subtitleText;

	protected NiceEmojiconTextView nameText;

	protected CheckBox followCheckBox;

	private RecommendFriend friend;

	private WeakReference<Context> contextRef;

	/**
	 * Weak references to the four slots. The slots themselves are kept alive as children of
	 * photoRow.
	 */
	private List<WeakReference<RemoteDraweeView>> photoViews;

	public RecommendNormalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		contextRef = new WeakReference<Context>(context);
	}

	public void setListener(BlackListContract listener) {
		new WeakReference<BlackListContract>(listener);
	}

	protected final void initPhotoRow() {

		photoViews = new ArrayList<WeakReference<RemoteDraweeView>>();

		Point point = DisplayUtils.getScreenSize(contextRef.get());
		int mWidth = point.x;
		// Example: a screen 1080 wide gives (1080 - 12) / 4 = 267 by integer division, which is
		// then passed to dipToPx as a dp value. The same size sets the row height and each square
		// slot.
		int photoSize = DisplayUtils.dipToPx(contextRef.get(), (mWidth - 12) / 4);
		int photoMargin = DisplayUtils.dipToPx(contextRef.get(), 4.0F);

		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, photoSize);
		rowParams.setMargins(0, 0, 0, photoMargin);
		photoRow.setLayoutParams(rowParams);

		// Exactly four slots, each with a right margin except the last, so the row ends flush.
		for (int i = 0; i < 4; i++) {
			LinearLayout.LayoutParams photoParams = new LinearLayout.LayoutParams(photoSize, photoSize);
			photoParams.setMargins(0, 0, (i == 3) ? 0 : photoMargin, 0);
			RemoteDraweeView imageView = new RemoteDraweeView(contextRef.get());
			imageView.setLayoutParams(photoParams);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

			photoRow.addView(imageView);
			imageView.setVisibility(View.VISIBLE);
			photoViews.add(new WeakReference<RemoteDraweeView>(imageView));
		}
	}

	public void setData(RecommendFriend friend) {
		try {
			this.friend = friend;
			avatarView.setData(friend.user);

			nameText.setText(friend.user.name);

			subtitleText.setText(friend.getReason());

			// Hidden first, and shown again only when the friend has at least one photo.
			photoRow.setVisibility(View.GONE);
			if (this.friend.photos != null && this.friend.photos.size() > 0) {
				photoRow.setVisibility(View.VISIBLE);

				// Every slot is reset to transparent and hidden first, so slots beyond the photo
				// count show no background and no image.
				for (WeakReference<RemoteDraweeView> pImageView : photoViews) {
					pImageView.get().setBackgroundResource(android.R.color.transparent);
					pImageView.get().setVisibility(View.INVISIBLE);
				}

				// Example: 2 photos make slots 0 and 1 visible with images, while slots 2 and 3
				// stay invisible but keep their space.
				int count = Math.min(4, this.friend.photos.size());
				for (int i = 0; i < count; i++) {
					photoViews.get(i).get().setVisibility(View.VISIBLE);
					photoViews.get(i).get().setBackgroundColor(Color.parseColor("#fafafa"));
					photoViews.get(i).get().setUri(Uri.parse(this.friend.photos.get(i).picUrl));
				}
			}

			// Changing the checked state here fires any listener already set, not only user taps.
			setCheckBoxState(friend.followed);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void toggleFollow() {
		// The event is chosen from the state before toggling: checked means this tap unfollows.
		if (followCheckBox.isChecked()) {
			Analytics.onEvent("NI-UNFOLLOW-REGISTER");
		} else {
			Analytics.onEvent("NI-FOLLOW-REGISTER");
		}
		followCheckBox.toggle();
	}

	public void setOnCheckedChangedListener(CompoundButton.OnCheckedChangeListener listener) {
		followCheckBox.setOnCheckedChangeListener(listener);
	}

	public void setCheckBoxState(boolean state) {
		followCheckBox.setChecked(state);
	}
}
