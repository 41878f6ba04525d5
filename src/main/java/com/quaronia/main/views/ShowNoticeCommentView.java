/*
 * Renders a comment notice: at-friends content, a label chosen from the notice's subType, and a
 * thumbnail. The thumbnail comes from the first praiser url for user notices, or otherwise from
 * the first show image with a video badge. The row and the content text use the inherited content
 * listener, the name uses the avatar listener and the photo uses its own listener.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.data.enumerable.Notice;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.CommentImageClickListener;
import unnamed.CommentImageLoadListener;
import unnamed.NoticeView;
import unnamed.ShowType;

public class ShowNoticeCommentView extends BaseNoticeView implements NoticeView {
	private TextView typeText;
	private AtFriendsTextView contentText;
	private ImageView liveIcon;
	private SquareDraweeView photo;
	private View.OnClickListener imageClickListener = new CommentImageClickListener(this);
	private ImageView videoIcon;

	public ShowNoticeCommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.show_whatsnew_notice_comment_view, this);
		setOnClickListener(this.contentClickListener);
		this.avatarView = ((AvatarView) findViewById(R.id.avatar));
		this.nameView = ((TextView) findViewById(R.id.name));
		this.nameView.setOnClickListener(this.avatarClickListener);
		this.timeView = ((TextView) findViewById(R.id.time));
		this.typeText = ((TextView) findViewById(R.id.text_publish));
		this.liveIcon = ((ImageView) findViewById(R.id.icon_live));
		this.contentText = ((AtFriendsTextView) findViewById(R.id.text_content));
		this.contentText.setOnClickListener(this.contentClickListener);
		this.photo = ((SquareDraweeView) findViewById(R.id.photo));
		this.photo.setOnClickListener(this.imageClickListener);
		this.videoIcon = ((ImageView) findViewById(R.id.icon_video));
	}

	@Override
	protected final void refresh() {
		super.refresh();
		Notice localNotice = this.notice;
		try {
			if (localNotice != null) {
				SpannableString spanStr = new SpannableString("");
				// The at-friends text is set from notice.atFriends with an empty spannable and a
				// true flag.
				this.contentText.setData(this.notice.atFriends, spanStr, true);
				if (this.notice.isUserNotice()) {
					this.liveIcon.setVisibility(View.VISIBLE);
				} else {
					this.liveIcon.setVisibility(View.GONE);
				}
				// Maps subType to a label: 7 gives reply, 34 mentioned, 32 comment, 36 failed, and
				// 107 to 109 an empty label. Any other value, such as 35, gets the generic comment
				// label.
				if (notice.subType == 7) {
					this.typeText.setText(R.string.comment_reply_text);
				} else if (notice.subType == 34) {
					this.typeText.setText(R.string.comment_mentioned_text);
				} else if (notice.subType == 32) {
					this.typeText.setText(R.string.comment_comment_text);
				} else if (notice.subType == 36) {
					this.typeText.setText(R.string.comment_comment_fail_text);
				} else if ((notice.subType == 108)
						|| (notice.subType == 107) 
						|| notice.subType == 109) {
					this.typeText.setText("");
				} else {
					this.typeText.setText(R.string.comment_text);
				}
				// User notices hide the video icon and use the first praiser's url. An empty
				// praisers list throws and is caught.
				if (this.notice.isUserNotice()) {
					videoIcon.setVisibility(View.GONE);
					if (!TextUtils.isEmpty(this.notice.praisers.get(0).url)) {
						this.photo.setUri(Uri
								.parse(this.notice.praisers.get(0).url));
					} else {
						// An empty url passes null instead of parsing an empty string.
						this.photo.setUri((String) null);
					}
				} else {
					Show show = this.notice.showList.get(0);
					Image image = show.images.get(0);
					// The video badge is shown only for VIDEO shows.
					if (show.type == ShowType.VIDEO) {
						videoIcon.setVisibility(View.VISIBLE);
					} else {
						videoIcon.setVisibility(View.GONE);
					}
					if (!TextUtils.isEmpty(image.picUrl)) {
						// The load listener receives the Image being loaded.
						this.photo.setUri(Uri.parse(image.picUrl),
								new CommentImageLoadListener(this,image));
					} else {
						this.photo.setUri((String) null);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
