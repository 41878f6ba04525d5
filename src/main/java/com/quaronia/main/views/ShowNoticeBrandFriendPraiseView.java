/*
 * Renders a notice that a friend praised an official account's photo. It shows the sender's avatar
 * and name, a sentence with the official name as a colored clickable span, and the first image of
 * the first show. Optionally, a partly transparent background with a short animation is applied at
 * construction. The name, avatar, row and photo each use their own listener. Tapping the span logs
 * a notice_detail_tapped event through logDetailTapped and then routes to the target.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.HighlightAnimation;
import unnamed.ImageClickListener;
import unnamed.ItemClickListener;
import com.quaronia.utils.LocaleUtils;
import unnamed.NameClickListener;
import unnamed.NoticeView;
import unnamed.OfficialImageLoadListener;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
public class ShowNoticeBrandFriendPraiseView extends BaseNoticeView implements
		NoticeView {
	private View.OnClickListener nameClickListener= new NameClickListener(this);
	private boolean highlight = false;
	private TextView praiseText;
	private SquareDraweeView photo;
	private WeakReference<Context> contextRef;
	private View.OnClickListener itemClickListener = new ItemClickListener(this);
	private View.OnClickListener imageClickListener = new ImageClickListener(this);

	public ShowNoticeBrandFriendPraiseView(Context context,
			AttributeSet attributeSet, boolean highlight) {
		// The attribute set is not passed on; super receives null.
		super(context, null);
		this.contextRef = new WeakReference(context);
		LayoutInflater.from(context)
				.inflate(R.layout.show_whatsnew_notice_brand_follower_praise_photo_view, this);
		setOnClickListener(this.itemClickListener);
		this.avatarView = ((AvatarView) findViewById(R.id.avatar));
		this.nameView = ((TextView) findViewById(R.id.name));
		this.nameView.setOnClickListener(this.nameClickListener);
		this.timeView = ((TextView) findViewById(R.id.time));
		this.praiseText = ((TextView) findViewById(R.id.text_publish));
		this.photo = ((SquareDraweeView) findViewById(R.id.photo));
		this.photo.setOnClickListener(this.imageClickListener);
		this.highlight = highlight;
		if (this.highlight) {
			try {
				// The leading 99 is the alpha byte, which makes the background partly transparent.
				// The animation runs for 300 ms.
				setBackgroundColor(Color.parseColor("#99FFD600"));
				Animation animation = new HighlightAnimation(this);
				animation.setDuration(300L);
				startAnimation(animation);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected final void refresh() {
		super.refresh();
		if (this.notice != null) {
			// This call sits outside the try, so a failure here is not caught by this method.
			this.avatarView.setData(notice.sender);
			this.avatarView.setOnClickListener(this.nameClickListener);
			try {
				if ((notice != null) && (this.notice.sender != null)
						&& (!TextUtils.isEmpty(this.notice.sender
								.getDisplayName()))) {
					this.nameView.setText(this.notice.sender.getDisplayName());
				}
				// The span starts at offset 2, or at 1 for right-to-left locales, and covers
				// displayName length plus one characters. For example, a three-letter name covers
				// [2, 6) or [1, 5). An end beyond the string makes setSpan throw, and the catch
				// handles it.
				if ((!TextUtils.isEmpty(this.notice.target.getDisplayName()))
						&& (this.contextRef.get() != null)) {
					SpannableString spannableString = new SpannableString(
							String.format(contextRef.get().getString(
									R.string.show_praise_official_text),
									new Object[] { this.notice.target.name }));
					// The byte argument only selects the package-visible constructor. Its value is
					// ignored.
					OfficialUserSpan span = new OfficialUserSpan(
							(byte) 0);
					if (LocaleUtils.isRtl(NiceApplication.getApplication())) {
						spannableString.setSpan(span, 1,
								2 + this.notice.target.getDisplayName()
										.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					} else {
						spannableString.setSpan(span, 2,
								3 + this.notice.target.getDisplayName()
										.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					}
					// LinkMovementMethod is what lets the ClickableSpan receive taps.
					this.praiseText.setMovementMethod(LinkMovementMethod
							.getInstance());
					this.praiseText.setText(spannableString);
				}
				// Uses the first image of the first show. A missing show or image throws and is
				// caught, and an empty picUrl leaves the photo untouched.
				Image image = this.notice.showList.get(0).images.get(0);
				if (!TextUtils.isEmpty(image.picUrl)) {
					this.photo.setUri(Uri.parse(image.picUrl),
							new OfficialImageLoadListener(this,image));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	@Override
	public final void logDetailTapped(String info_user, String uid, String functionTapped) {
		try {
			Map<String, String> extension = new HashMap<String, String>();
			extension.put("info_type", "official_like");
			extension.put("info_user", info_user);
			JSONObject info_content = new JSONObject();
			info_content.put("uid", uid);
			extension.put("info_content", info_content.toString());
			extension.put("Function_Tapped", functionTapped);
			NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "notice_detail_tapped", extension);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lets the inner span reach the weak context reference.
	 */
	public static WeakReference getContextRef(
			ShowNoticeBrandFriendPraiseView view) {
		return view.contextRef;
	}
	/**
	 * Colors the official name #3782bd without an underline. A click logs the tap when the sender
	 * is known, then opens the target only while the context is still referenced.
	 */
	final class OfficialUserSpan extends ClickableSpan {
		private ShowNoticeBrandFriendPraiseView outer;

		private OfficialUserSpan() {
			this.outer = ShowNoticeBrandFriendPraiseView.this;
		}

		/**
		 * Delegates to the private constructor. The byte only distinguishes the signature.
		 */
		OfficialUserSpan(byte paramByte) {
			this();
		}

		@Override
		public final void updateDrawState(TextPaint textPaint) {
			textPaint.setColor(Color.parseColor("#3782bd"));
			textPaint.setUnderlineText(false);
		}

		@Override
		public final void onClick(View view) {
			if (this.outer.notice != null) {
				// Logging needs the sender id, so the log is skipped when there is no sender, but
				// routing still happens.
				if (this.outer.notice.sender != null) {
					this.outer.logDetailTapped(
							String.valueOf(this.outer.notice.sender.id), String.valueOf(this.outer.notice.target.id), "official_user");
				}
				// Routing happens only if the reference exists and still holds a context.
				if ((ShowNoticeBrandFriendPraiseView.getContextRef(this.outer) != null)
						&& (ShowNoticeBrandFriendPraiseView
								.getContextRef(this.outer).get() != null)) {
					Router.handleUrl(Router.buildRoute(outer.notice.target),
							new ContextRouteHandler((Context) ShowNoticeBrandFriendPraiseView
									.getContextRef(this.outer).get()));
				}
			}
		}
	}
}
