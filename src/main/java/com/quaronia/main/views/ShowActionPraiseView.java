/*
 * Renders a praise notice as a title, a row of square thumbnails, an optional block of up to three
 * tag lines and, when showAll is set, a "more" button. The refresh method reads the inherited
 * notice and rebuilds every part of the view on each call. The maxCount field is computed on the
 * first refresh and reused after that. Thumbnails come from praiser urls for user notices and from
 * the first image of each show otherwise. The static openItem method turns a thumbnail index back
 * into a route, using the same list the thumbnails were built from.
 */
package com.quaronia.main.views;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcelable;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.layouts.RowLayout;
import com.quaronia.main.R;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.enumerable.Notice;
import com.quaronia.main.data.enumerable.NoticeText;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.ShowListFragmentType;
import com.quaronia.main.live.fragments.PlaybackDetailFragment;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.DisplayUtils;
import unnamed.EventTracker;
import unnamed.LikeNotice;
import unnamed.NoticeView;
import unnamed.PhotoListType;
import unnamed.PraiseClickListener;
import unnamed.PraiseImageLoadListener;
import unnamed.PraiseItemClickListener;
import unnamed.PraiseMoreClickListener;
import com.quaronia.router.api.ContextRouteHandler;
import unnamed.ShowType;
import com.quaronia.main.router.Router;
public class ShowActionPraiseView extends BaseNoticeView implements
NoticeView {
	/**
	 * One listener instance is shared by the whole row and the name view.
	 */
	private View.OnClickListener clickListener = new PraiseClickListener(this);
	private TextView titleText;
	private LinearLayout thumbContainer;
	private RowLayout thumbRow;
	private TextView line1;
	private TextView line2;
	private TextView line3;
	/**
	 * Set only by the constructor. When true, refresh shows the more button and replaces the title
	 * with the show count.
	 */
	private boolean showAll = false;
	private Button moreButton;
	private SquareDraweeView photo;
	/**
	 * Zero until the first refresh computes it. It is never recomputed afterwards, so later
	 * changes in screen width do not change the number of thumbnails.
	 */
	private int maxCount;
	private ImageView liveIcon;
	private ImageView videoIcon;

	public ShowActionPraiseView(Activity activity, AttributeSet attributeSet,
			boolean showAll) {
		super(activity, null);
		new WeakReference<Activity>(activity);
		this.showAll = showAll;
		LayoutInflater.from(activity).inflate(R.layout.show_whatsnew_action_praise_view, this);
		setOnClickListener(this.clickListener);
		this.avatarView = ((AvatarView) findViewById(R.id.avatar));
		this.nameView = ((TextView) findViewById(R.id.name));
		this.nameView.setOnClickListener(this.clickListener);
		this.timeView = ((TextView) findViewById(R.id.time));
		titleText = ((TextView) findViewById(R.id.text_title));
		thumbContainer = ((LinearLayout) findViewById(R.id.layout_thumb));
		findViewById(R.id.text_line1);
		thumbRow = ((RowLayout) findViewById(R.id.layout_description));
		line1 = ((TextView) findViewById(R.id.text_c1));
		line2 = ((TextView) findViewById(R.id.text_c2));
		line3 = ((TextView) findViewById(R.id.text_c3));
		moreButton = ((Button) findViewById(R.id.button_more));
	}

	@Override
	protected final void refresh() {
		super.refresh();
		if (this.notice != null) {
			new StringBuilder()
					.append("refresh data is: ")
					.append(notice.toJson().toString());
			try {
				NoticeText noticeText = notice.richText;
				// If there are text items, their text pieces are joined in list order to form the
				// title. Otherwise one of four count-based strings is used.
				if ((notice.textItems != null)
						&& (notice.textItems.size() > 0)) {
					StringBuilder stringBuilder = new StringBuilder();
					Iterator iterator = notice.textItems
							.iterator();
					while (iterator.hasNext()) {
						Notice.TextItemPojo textItemPojo = (Notice.TextItemPojo) iterator
								.next();
						stringBuilder.append(textItemPojo.text);
					}
					titleText.setText(stringBuilder.toString());
				} else {
					// The string is chosen by count and notice kind. For example, count 1 on a
					// user notice gives one_user_text, and count 3 on a show notice keeps
					// many_piece_text. The count is then formatted into the chosen string.
					int j = R.string.show_praise_notice_many_piece_text;
					if (notice.count == 1) {
						j = R.string.show_praise_notice_one_piece_text;
						if (notice.isUserNotice()) {
							j = R.string.show_praise_notice_one_user_text;
						}
					} else if (notice.isUserNotice()) {
						j = R.string.show_praise_notice_many_user_text;
					}
					this.titleText.setText(String.format(
							getContext().getString(j),
							new Object[] { Integer.valueOf(notice.count) }));
				}
				int photoSize = DisplayUtils.dp2px(69.0F);
				int photoGap = DisplayUtils.dp2px(6.0F);
				// Old thumbnails are cleared first so that repeated refreshes do not pile them up.
				this.thumbContainer.removeAllViews();
				if (maxCount == 0) {
					// number of thumbnails that fit into one row
					getContext();
					// Integer division floors the result. For example, if the dp2px calls return
					// 174, 207 and 18 and the screen width is 1080, the result is (1080 - 174) /
					// (207 + 18 + 1) = 906 / 226 = 4.
					this.maxCount = ((DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(58.0F)) / (photoSize + photoGap + 1));
				}
				// The url list is capped at maxCount. On the show path, a show with an empty
				// images list throws here, and the catch below skips the rest of the refresh.
				List urls = new ArrayList();
				if (notice.isUserNotice()) {
					for (int i = 0; i < Math.min(notice.praisers.size(),
							this.maxCount); i++) {
						urls.add(notice.praisers.get(i).url);
					}
				} else {
					for (int i = 0; i < Math.min(notice.showList.size(),
							this.maxCount); i++) {
						urls.add((((Show) notice.showList.get(i)).images
								.get(0)).picUrl);
					}
				}
				// Each iteration inflates a fresh thumbnail and overwrites the photo, liveIcon and
				// videoIcon fields. After the loop, these fields point at the last thumbnail.
				for (int i = 0; i < urls.size(); i++) {
					View view = LayoutInflater.from(getContext()).inflate(
							R.layout.show_square_photo_view, null);
					photo = ((SquareDraweeView) view
							.findViewById(R.id.photo));
					liveIcon = ((ImageView) view
							.findViewById(R.id.icon_live));
					videoIcon = ((ImageView) view
							.findViewById(R.id.icon_video));
					this.thumbContainer.addView(view);
					// Index i matches the same position in praisers or showList, because urls was
					// filled in that order.
					view.setOnClickListener(new PraiseItemClickListener(
							this,i));
					if (notice.isUserNotice()) {
						// This branch never sets the video icon, so its visibility stays as the
						// layout inflates it.
						this.liveIcon.setVisibility(View.VISIBLE);
						photo.setUri(Uri.parse(((String) urls.get(i))));
					} else {
						this.liveIcon.setVisibility(View.GONE);
						Show show = notice.showList.get(i);
						Image image = show.images.get(0);
						if (show.type == ShowType.VIDEO) {
							videoIcon.setVisibility(View.VISIBLE);
						} else {
							videoIcon.setVisibility(View.GONE);
						}
						// The load listener receives the Image whose picUrl is being loaded.
						this.photo.setUri(Uri
								.parse((String) urls.get(i)),
								new PraiseImageLoadListener(this,image));
					}
				}
				// The tag block stays hidden unless tagInfo is present.
				this.thumbRow.setVisibility(View.GONE);
				if (notice.tagInfo != null) {
					thumbRow.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(notice.tagInfo.text)) {
						line1.setVisibility(View.VISIBLE);
						line1.setText(notice.tagInfo.text);
					}else {
						line1.setVisibility(View.GONE);
					}
					if (!TextUtils.isEmpty(notice.tagInfo.textColor)) {
						// A "#" is prepended, so tagInfo colors are read as hex digits without the
						// sign. Color.parseColor throws on a bad value, and the catch then skips
						// the more-button step.
						line1.setTextColor(Color.parseColor("#" + notice.tagInfo.textColor));
					}
					
					if (!TextUtils.isEmpty(notice.tagInfo.subText)) {
						line2.setVisibility(View.VISIBLE);
						line2.setText(notice.tagInfo.subText);
					}else {
						line2.setVisibility(View.GONE);
					}
					if (!TextUtils.isEmpty(notice.tagInfo.subTextColor)) {
						line2.setTextColor(Color.parseColor("#" + notice.tagInfo.subTextColor));
					}
					
					if (!TextUtils.isEmpty(notice.tagInfo.extraText)) {
						line3.setVisibility(View.VISIBLE);
						line3.setText(notice.tagInfo.extraText);
					}else {
						line3.setVisibility(View.GONE);
					}
					
				}
				if (showAll) {
					moreButton.setVisibility(View.VISIBLE);
					// This title overwrites the one set above, even when text items were present,
					// and it counts showList rather than notice.count.
					titleText
							.setText(String.format(getContext().getString(R.string.show_all_praise_notice_text), notice.showList.size()));
					moreButton.setOnClickListener(new PraiseMoreClickListener(this));
				} else {
					moreButton.setVisibility(View.GONE);
				}

			} catch (Exception e) {
				// Any failure is printed and the remaining steps are skipped, which can leave the
				// view partly updated.
				e.printStackTrace();
			}
		}

	}
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);

	}
	/**
	 * User notices open a live replay for the clicked praiser. Show notices open the show list at
	 * the clicked index, only while the listener reference is still held, and like notices also
	 * log the clicked show id.
	 */
	public static void openItem(ShowActionPraiseView view, int position) {
		if (view.notice.isUserNotice()) {
			LiveReplay liveReplay = new LiveReplay();
			// Only the praiser id is set on the replay. Every other field keeps its default.
			liveReplay.id = view.notice.praisers.get(position).id;
			Router.handleUrl(Router.playbackUri(liveReplay, 0, ShowListFragmentType.NONE,
					PlaybackDetailFragment.CommentMode.NORMAL, 0L, null),
					new ContextRouteHandler(view.getContext()));
		} else if (view.listener.get() != null) {
			if (view.notice instanceof LikeNotice) {
				Map<String , String > eventParams = new ArrayMap<String, String>();
				eventParams.put("sid", String.valueOf(view.notice.showList.get(position).id));
				EventTracker.track("NI-CLICK_LIKE_GOTO_PHOTO-MESSAGE", eventParams);
			}
			// The whole show list and the clicked position are passed, so the destination receives
			// every show and the clicked index.
			Router.handleUrl(Router.activityShowUri(view.notice.showList, position, ShowListFragmentType.NONE,
					PhotoListType.NORMAL, null, null), new ContextRouteHandler(view.getContext()));
		}
	}
}
