/*
 * Renders a like notice: who liked it, a thumbnail of what was liked, a caption, and an optional
 * relationship line. refreshView picks the thumbnail and caption by notice kind (live replay,
 * trade dynamic, SKU comment praise, or a show). Thumbnail taps take the same branches to route to
 * the liked item, while taps on the row, avatar or name open the liker's profile. In brand mode an
 * extra button posts a sticky reset event.
 */
package com.quaronia.main.views.notice;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.layouts.RowLayout;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.enumerable.Notice;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.helpers.events.ResetEvent;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.live.fragments.PlaybackDetailFragment;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.Log;

import org.greenrobot.eventbus.EventBus;

public class ShowPraiseView extends BaseNoticeView implements NoticeDataView {

	private static final String TAG = "ShowPraiseView";

	/**
	 * Caption sizes in sp: 14 for an evaluate show's custom notice text, 16 otherwise.
	 */
	private final static float TITLE_SIZE_NORMAL = 14f;
	private final static float TITLE_DEFAULT_SIZE = 16f;

	/**
	 * The branch order matches refreshView, so a tap opens the item whose picture is shown: live
	 * replays use the first replay entry's live id, trade dynamics the notice's url, SKU praise
	 * the sneaker detail, and anything else the show list from index 0, but only when
	 * listener.get() is non-null.
	 */
	private final View.OnClickListener replayClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			try {
				if (notice == null) {
					return;
				}
				if (notice.isLiveReplayNotice()) {
					LiveReplay liveReplay = new LiveReplay();
					liveReplay.lid = notice.noticeLiveReplayInfoList.get(0).liveId;
					Router.handleUrl(Router.playbackUri(liveReplay, 0, ShowListFragmentType.NONE, PlaybackDetailFragment.CommentMode.NORMAL, 0L, null), new ContextRouteHandler(getContext()));
				} else if (notice.isTradeDynamicNotice()) {
					Router.handleUrlWithContext(Uri.parse(notice.url), getContext());
				} else if (notice.noticeItemType == Notice.NoticeItemType.TYPE_NOTICE_SKU_COMMENT_PRAISE) {
					Router.handleUrlWithContext(Router.sneakerDetailUri(notice.skuDetail), getContext());
				} else {
					if (listener.get() != null) {
						Router.handleUrl(Router.showListUri(notice.showList, 0, ShowListFragmentType.NONE, CommentMode.NORMAL, null, null), new ContextRouteHandler(getContext()));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Opens the liker's user page only when listener.get() returns non-null; any exception is
	 * printed and the tap is ignored.
	 */
	private final View.OnClickListener userClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			try {
				if (listener.get() != null) {
					Router.handleUrl(Router.userUri(notice.user), new ContextRouteHandler(getContext()));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	private final SquareDraweeView praiseImage;
	protected ImageView liveReplayIcon;
	protected TextView typeText;
	protected RowLayout relationRow;
	protected TextView relaCommonText;
	protected TextView relaNameText;
	protected TextView relaNumText;

	private boolean isBrandMode = false;
	protected Button brandPraiseButton;
	private int badgeCount;
	private final ImageView shortVideoIcon;

	/**
	 * The row, avatar and name all share userClickListener, while only the thumbnail uses
	 * replayClickListener.
	 */
	public ShowPraiseView(Context context, AttributeSet attr, boolean isBrandMode) {
		super(context, attr);
		this.isBrandMode = isBrandMode;
		LayoutInflater.from(context).inflate(R.layout.show_praise_view, this);
		this.setOnClickListener(userClickListener);
		avatar = findViewById(R.id.avatar);
		avatar.setOnClickListener(userClickListener);

		nameView = findViewById(R.id.txt_user);
		nameView.setOnClickListener(userClickListener);

		timeView = findViewById(R.id.txt_time);

		praiseImage = findViewById(R.id.praiseImg);
		praiseImage.setWebPEnabled(true);
		praiseImage.setOnClickListener(replayClickListener);

		liveReplayIcon = findViewById(R.id.live_replay_icon);
		typeText = findViewById(R.id.type);
		relationRow = findViewById(R.id.row_relative);
		relaCommonText = findViewById(R.id.txt_rela);
		relaNameText = findViewById(R.id.txt_name);
		relaNumText = findViewById(R.id.txt_num);

		brandPraiseButton = findViewById(R.id.brand_praise_icon);
		shortVideoIcon = findViewById(R.id.short_video_icon);
	}

	@Override
	protected void refreshView() {
		// This method sets the avatar, name and relative time itself and does not call
		// super.refreshView.
		if (notice == null) {
			return;
		}
		try {
			// The caption set here is a default; brand mode, trade dynamics, video shows and
			// evaluate text below overwrite it, so this step must stay first.
			if (notice.isLiveReplayNotice()) {
				typeText.setText(R.string.notice_liked_replay);
				liveReplayIcon.setVisibility(View.VISIBLE);
			} else {
				typeText.setText(R.string.notice_liked);
				liveReplayIcon.setVisibility(View.GONE);
			}
			avatar.setData(notice.user);
			nameView.setText(notice.user.getName());
			timeView.setText(AppUtils.formatRelativeTime(NiceApplication.getApplication(), notice.time, System.currentTimeMillis()));

			if (isBrandMode) {
				brandPraiseButton.setVisibility(VISIBLE);
				typeText.setText(R.string.brand_notice_liked);
				brandPraiseButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Posted sticky, so subscribers that register after the tap still receive
						// the last ResetEvent.
						EventBus.getDefault().postSticky(new ResetEvent());
					}
				});
			} else {
				brandPraiseButton.setVisibility(GONE);
			}

			// The thumbnail and the video badge are reset on each bind because an earlier bind may
			// have hidden or shown them.
			praiseImage.setVisibility(VISIBLE);
			shortVideoIcon.setVisibility(View.GONE);
			if (notice.isLiveReplayNotice()) {
				if (!TextUtils.isEmpty(notice.noticeLiveReplayInfoList.get(0).picUrl)) {
					praiseImage.setUri(Uri.parse(notice.noticeLiveReplayInfoList.get(0).picUrl));
				}
			} else if (notice.isTradeDynamicNotice()) {
				// Trade dynamics also replace the caption with dynamicText and take the cover of
				// the dynamic's goods.
				typeText.setText(notice.dynamicText);
				if (!TextUtils.isEmpty(notice.dynamicInfo.goodInfo.cover)) {
					praiseImage.setUri(Uri.parse(notice.dynamicInfo.goodInfo.cover));
				}
			} else if (notice.noticeItemType == Notice.NoticeItemType.TYPE_NOTICE_SKU_COMMENT_PRAISE) {
				if (notice.skuDetail != null && !TextUtils.isEmpty(notice.skuDetail.cover)) {
					praiseImage.setUri(Uri.parse(notice.skuDetail.cover));
				}
			} else {
				// A show notice needs at least one show with at least one image; empty lists
				// throw, and the catch ends the bind early.
				final Show show = notice.showList.get(0);
				final Image image = show.images.get(0);
				if (show.type == ShowTypes.VIDEO) {
					typeText.setText(R.string.notice_liked_clip);
					shortVideoIcon.setVisibility(VISIBLE);
				}
				String imageUrl = image.pic210Url;
				// Evaluate shows that have a SKU picture use it instead of the show image.
				if (show.isEvaluate() && show.skuInfo != null && !TextUtils.isEmpty(show.skuInfo.picUrl)) {
					imageUrl = show.skuInfo.picUrl;
				}
				if (!TextUtils.isEmpty(imageUrl)) {
					// Evaluate pictures are drawn square, centre-inside and without a white
					// border; others use the image's own ratios, fit-centre and border flag. GIF
					// playback is off in both cases.
					praiseImage.setUri(Uri.parse(imageUrl), new RemoteDraweeView.ExtraInfo() {
						@Override
						public float getImageRatio() {
							return show.isEvaluate() ? 1 : image.imageRatio;
						}

						@Override
						public float getShapeRatio() {
							return show.isEvaluate() ? 1 : image.sharpRatio;
						}

						@Override
						public ScalingUtils.ScaleType getScaleType() {
							return show.isEvaluate() ? ScalingUtils.ScaleType.CENTER_INSIDE : ScalingUtils.ScaleType.FIT_CENTER;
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
					praiseImage.setVisibility(GONE);
				}
				// Only an evaluate show with non-empty notice text gets that text at 14sp; every
				// other show caption is 16sp.
				if (show.isEvaluate()) {
					if (notice.noticeText != null && !TextUtils.isEmpty(notice.noticeText.getText())) {
						typeText.setText(notice.noticeText.getText());
						typeText.setTextSize(TITLE_SIZE_NORMAL);
					} else {
						typeText.setTextSize(TITLE_DEFAULT_SIZE);
					}
				} else {
					typeText.setTextSize(TITLE_DEFAULT_SIZE);
				}
			}

			// The relationship row stays hidden for trade dynamics and when no relationship is
			// sent.
			relationRow.setVisibility(View.GONE);
			if (!notice.isTradeDynamicNotice() && notice.relationship != null) {
				relationRow.setVisibility(View.VISIBLE);
				// Each of the three relationship texts is hidden when its value is empty, and a
				// colour is applied only when its code is non-empty, otherwise the previous colour
				// remains.
				if (!TextUtils.isEmpty(notice.relationship.relaCommon)) {
					relaCommonText.setVisibility(View.VISIBLE);
					relaCommonText.setText(notice.relationship.relaCommon);
				} else {
					relaCommonText.setVisibility(View.GONE);
				}

				if (!TextUtils.isEmpty(notice.relationship.relaCommonColorCode)) {
					// Color.parseColor throws on an unknown code; the outer catch then abandons
					// the rest of the bind.
					relaCommonText.setTextColor(Color.parseColor(notice.relationship.relaCommonColorCode));
				}

				if (!TextUtils.isEmpty(notice.relationship.relaName)) {
					relaNameText.setVisibility(View.VISIBLE);
					relaNameText.setText(notice.relationship.relaName);
				} else {
					relaNameText.setVisibility(View.GONE);
				}

				if (!TextUtils.isEmpty(notice.relationship.relaNameColorCode)) {
					relaNameText.setTextColor(Color.parseColor(notice.relationship.relaNameColorCode));
				}
				if (!TextUtils.isEmpty(notice.relationship.relaNum)) {
					relaNumText.setVisibility(View.VISIBLE);
					relaNumText.setText(notice.relationship.relaNum);
				} else {
					relaNumText.setVisibility(View.GONE);
				}
				// A positive sid links the name to that show; otherwise the listener is removed
				// and clickability cleared so that an earlier bind's link does not linger.
				if (notice.relationship.sid > 0) {
					relaNameText.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Show relationShow = new Show();
							relationShow.id = notice.relationship.sid;
							try {
								Router.handleUrl(Router.showUri(relationShow, null, CommentMode.NORMAL), new ContextRouteHandler(getContext()));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				} else {
					relaNameText.setOnClickListener(null);
					relaNameText.setClickable(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);
		// Only logs after the default restore.
		Log.d(TAG, "onRestoreInstanceState");
	}
}
