/*
 * Renders a generic notice: a title from notice.text, plus a photo from the first show's first
 * image url that is hidden when there is none. The view is its own click listener. Three notice
 * types hand the click to the inherited content listener, and every other type routes to the
 * notice target.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.NoticeView;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
public class ShowNoticeCommonView extends BaseNoticeView implements
		View.OnClickListener, NoticeView {
	private TextView titleText;
	private SquareDraweeView photo;

	public ShowNoticeCommonView(Context context,
			AttributeSet attributeSet) {
		super(context, attributeSet);
		LayoutInflater.from(context)
				.inflate(R.layout.show_whatsnew_notice_common_view, this);
		this.avatarView = ((AvatarView) findViewById(R.id.avatar));
		this.titleText = ((TextView) findViewById(R.id.title_text));
		this.timeView = ((TextView) findViewById(R.id.time));
		this.photo = ((SquareDraweeView) findViewById(R.id.photo_2));
	}

	@Override
	protected final void refresh() {
		super.refresh();
		if (this.notice != null)
			try {
				// The listener is set during refresh, so taps before the first refresh with a
				// notice are not handled here.
				setOnClickListener(this);
				this.titleText.setText(this.notice.text);
				// The url stays empty when there are no shows or images. A null showList throws
				// and is caught.
				String url = "";
				if (this.notice.showList.size() > 0 && this.notice.showList.get(0).images != null
						&& this.notice.showList.get(0).images.size() > 0) {
					url = this.notice.showList.get(0).images.get(0).url;
				}
				// A null url is parsed as an empty string, and the photo is hidden whenever the
				// url is null or empty.
				this.photo.setUri(Uri.parse(url == null ? "" : url));
				this.photo.setVisibility(TextUtils.isEmpty(url) ? View.GONE
						: View.VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	@Override
	public void onClick(View view) {
		try {
			// The three listed types reuse the inherited content listener. All other types route
			// to the target, and a null target or type throws and is caught.
			switch (notice.type) {
			case TYPE_NOTICE_EDITOR_RECOMMEND:
			case TYPE_NOTICE_FIRST_LOGIN:
			case TYPE_NOTICE_FRIEND_PUBLISH_PHOTO:
				contentClickListener.onClick(this);
				break;
			default:
				Router.handleUrl(Router.buildRoute(this.notice.target), new ContextRouteHandler(getContext()));
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
