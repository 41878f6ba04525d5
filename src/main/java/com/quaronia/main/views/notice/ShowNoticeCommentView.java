/*
 * Renders a comment or reply notice: the comment text, a type label chosen from commentType, and a
 * thumbnail. refreshView picks the thumbnail's source by checking the notice kind in order: live
 * replay, trade dynamic, SKU comment reply, and otherwise the first image of the first show.
 * pictureClickListener routes by a similar order: a live replay goes to the playback comment, a
 * trade dynamic to notice.url, a notice with skuDetail to the sneaker page, and anything else to
 * the show list. The row and the comment text use the inherited noticeClickListener, and the name
 * uses avatarClickListener.
 */
package com.quaronia.main.views.notice;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.enumerable.Notice;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.live.fragments.PlaybackDetailFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.router.api.ContextRouteHandler;

public class ShowNoticeCommentView extends BaseNoticeView implements NoticeDataView {

	private static final String TAG = "ShowNoticeCommentView";

	private AtFriendsTextView commentView;
	private SquareDraweeView pictureView;
	private TextView typeView;
	private ImageView shortVideoIcon;
	private ImageView liveReplayIcon;
	
	public ShowNoticeCommentView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		
		LayoutInflater.from(context).inflate(R.layout.notice_comment_view, this);
		this.setOnClickListener(noticeClickListener);
		
		this.avatar = (Avatar40View) findViewById(R.id.avatar);
		
		this.nameView = (TextView) findViewById(R.id.txt_user);
		this.nameView.setOnClickListener(avatarClickListener);
		this.timeView = (TextView) findViewById(R.id.txt_time);
		
		this.typeView = (TextView) findViewById(R.id.type);
		this.liveReplayIcon = (ImageView) findViewById(R.id.live_replay_icon);

		this.commentView = (AtFriendsTextView) findViewById(R.id.txt_comment);
		this.commentView.setOnClickListener(noticeClickListener);
		
		this.pictureView = (SquareDraweeView) findViewById(R.id.commentPic);
		this.pictureView.setOnClickListener(pictureClickListener);

		this.shortVideoIcon = (ImageView) findViewById(R.id.short_video_icon);
	}
	
	@Override
	protected void refreshView() {
		super.refreshView();
		if (this.notice != null) {
		try {
			// An empty SpannableString is passed as the span argument to setDataWithSpan.
			SpannableString comment = new SpannableString("");
			// Shows notice.comment and falls back to notice.content when the comment is empty.
			if(TextUtils.isEmpty(this.notice.comment)) {
				commentView.setDataWithSpan(this.notice.content, comment, true);
			}else {
				commentView.setDataWithSpan(this.notice.comment, comment, true);
			}
			// Hidden first, so only the show branch below can make the video icon visible again.
			shortVideoIcon.setVisibility(GONE);
			if(this.notice.isLiveReplayNotice()) {
				liveReplayIcon.setVisibility(VISIBLE);
			}else {
				liveReplayIcon.setVisibility(GONE);
			}
			// Codes 107, 108 and 109 clear the label, and any code not listed falls back to
			// notice_replied.
			switch(this.notice.commentType) {
			case 7:
			case 128:
				this.typeView.setText(R.string.notice_commented);
				break;
			case 32:
				this.typeView.setText(R.string.notice_replied_in_new_picks);
				break;
			case 107:
			case 108:
			case 109:
				this.typeView.setText("");
				break;
			case 34:
				this.typeView.setText(R.string.notice_commented_replay);
				break;
			case 36:
				this.typeView.setText(R.string.notice_replied_replay);
				break;

			default:
				this.typeView.setText(R.string.notice_replied);
				break;
			}
			if(this.notice.isLiveReplayNotice()) {
				if (!TextUtils.isEmpty(this.notice.noticeLiveReplayInfoList.get(0).picUrl)) {
						// As in the other branches, an empty URL hides the picture.
						this.pictureView.setUri(Uri.parse(this.notice.noticeLiveReplayInfoList.get(0).picUrl));
						this.pictureView.setVisibility(View.VISIBLE);
				}else {
					this.pictureView.setVisibility(View.GONE);
				}
			}else if(this.notice.isTradeDynamicNotice()) {
				// Appends dynamicText to the label chosen by the switch above, so the switch must
				// run first. For example, the notice_replied text followed by dynamicText.
				String text = this.typeView.getText().toString();
				this.typeView.setText(String.format("%s%s",text,this.notice.dynamicText));
				if (!TextUtils.isEmpty(this.notice.dynamicInfo.goodInfo.cover)) {
					this.pictureView.setUri(Uri.parse(this.notice.dynamicInfo.goodInfo.cover));
					this.pictureView.setVisibility(View.VISIBLE);
				}else {
					this.pictureView.setVisibility(View.GONE);
				}
			}else if(notice.noticeItemType == Notice.NoticeItemType.TYPE_NOTICE_SKU_COMMENT_REPLY) {
				// Only a SKU comment reply takes its cover from skuDetail, and a null skuDetail
				// hides the picture.
				if(notice.skuDetail != null && !TextUtils.isEmpty(notice.skuDetail.getCoverUrl())) {
					pictureView.setUri(Uri.parse(notice.skuDetail.getCoverUrl()));
					pictureView.setVisibility(View.VISIBLE);
				}else {
					pictureView.setVisibility(View.GONE);
				}
			} else {
				// Uses the first show and its first image. An empty list throws into the catch,
				// leaving the picture unchanged.
				final Show show = this.notice.showList.get(0);
				final Image image = show.images.get(0);
				if(show.type == ShowTypes.VIDEO) {
					shortVideoIcon.setVisibility(VISIBLE);
				}else {
					shortVideoIcon.setVisibility(GONE);
				}
				String picUrl = image.pic210Url;
				// An evaluate show that has a non-empty SKU picture uses that picture instead of
				// the 210 image.
				if (show.isEvaluate() && show.skuInfo != null && !TextUtils.isEmpty(show.skuInfo.picUrl)) {
					picUrl = show.skuInfo.picUrl;
				}
				if (!TextUtils.isEmpty(picUrl)) {
					this.pictureView.setVisibility(View.VISIBLE);
					this.pictureView.setUri(Uri.parse(picUrl), new RemoteDraweeView.ExtraInfo() {
						@Override
						public ScalingUtils.ScaleType getScaleType() {
							// Evaluate shows draw centered inside a square with no border. Other
							// shows use FIT_CENTER with the image's own ratios and border flag.
							return show.isEvaluate() ? ScalingUtils.ScaleType.CENTER_INSIDE : ScalingUtils.ScaleType.FIT_CENTER;
						}

						@Override
						public float getImageRatio() {
							return show.isEvaluate() ? 1 : image.imageRatio;
						}

						@Override
						public float getShapeRatio() {
							return show.isEvaluate() ? 1 : image.sharpRatio;
						}

						@Override
						public boolean hasWhiteBorder() {
							return !show.isEvaluate() && image.hasWhiteBorder;
						}

						@Override
						public boolean getSupportGif() {
							return false;
						}
					});
				} else {
					this.pictureView.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			
		} 
		}
	}
	
	/**
	 * Picks the destination by notice kind; any exception, such as an empty list, is printed and
	 * the tap does nothing.
	 */
	private View.OnClickListener pictureClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				if(notice == null) {
					return;
				}
				if(notice.isLiveReplayNotice()) {
					// Builds a minimal LiveReplay and Comment from the notice fields so the
					// playback screen can open at this comment.
					LiveReplay liveReplay = new LiveReplay();
					liveReplay.lid = notice.noticeLiveReplayInfoList.get(0).liveId;
					Comment comment = new Comment();
					comment.id = notice.commentId;
					comment.content = notice.comment;
					comment.user = notice.user;
					Router.handleUrl(Router.playbackCommentUri(liveReplay, 0, ShowListFragmentType.NONE, PlaybackDetailFragment.CommentMode.NORMAL, comment, null),
							new ContextRouteHandler(getContext()));
				}else if(notice.isTradeDynamicNotice()) {
					Router.handleUrlWithContext(Uri.parse(notice.url), getContext());
				} else {
					// Any notice with a skuDetail opens the sneaker detail, whatever its item
					// type; only notices without one open the show list.
					if (notice.skuDetail != null) {
						Router.handleUrlWithContext(Router.sneakerDetailUri(notice.skuDetail), getContext());
					} else {
						Router.handleUrl(Router.activityShowUri(notice.showList, 0, ShowListFragmentType.NONE, 
								CommentMode.NORMAL, null,null),new ContextRouteHandler(getContext()));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	};
	
}
