/*
 * Shows a generic notice row with the notice text and, when present, a thumbnail from the first
 * image of the first attached show. A tap on the whole row goes either to the inherited
 * noticeClickListener or to the sender's user page, depending on the notice type.
 */
package com.quaronia.main.views.notice;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;

public class ShowNoticeCommonView extends BaseNoticeView implements NoticeDataView, View.OnClickListener {

	private static final String TAG = "ShowNoticeCommonView";
	private TextView contentText;
	private SquareDraweeView noticeImage;

	public ShowNoticeCommonView(Context context, AttributeSet attr) {
		super(context, attr);

		LayoutInflater.from(context).inflate(R.layout.notice_common_view, this);

		avatar = findViewById(R.id.avatar);
		contentText = findViewById(R.id.content);
		timeView = findViewById(R.id.txt_time);
		noticeImage = findViewById(R.id.notice_img);
	}

	@Override
	protected void refreshView() {
		super.refreshView();
		if (notice == null) {
			return;
		}
		try {
			this.setOnClickListener(this);
			contentText.setText(notice.content);

			String image = "";
			// The thumbnail is the pic210Url of the first image of the first show; with no show or
			// no image it stays empty, and an empty or null URL hides the image view.
			if (notice.showList.size() > 0 && notice.showList.get(0).images != null && notice.showList.get(0).images.size() > 0){
				image = notice.showList.get(0).images.get(0).pic210Url;
			}

			noticeImage.setUri(Uri.parse(image == null ? "" : image));
			noticeImage.setVisibility(TextUtils.isEmpty(image) ? GONE : VISIBLE);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		try {
			// Friend-photo, first-login and editor-recommend notices are handed to
			// noticeClickListener; every other type routes to the sender's user page.
			switch (notice.noticeItemType){
				case TYPE_NOTICE_FRIEND_PUBLISH_PHOTO:
				case TYPE_NOTICE_FIRST_LOGIN:
				case TYPE_NOTICE_EDITOR_RECOMMEND:
					noticeClickListener.onClick(this);
					break;
				default:
					Router.handleUrl(Router.userUri(notice.user), new ContextRouteHandler(getContext()));
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
