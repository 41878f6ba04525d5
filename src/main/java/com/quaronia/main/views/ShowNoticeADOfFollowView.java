/*
 * Renders an ad notice that has a follow button: a lazily inflated status line, content text,
 * at-friends text, and a button whose label follows the target's follow state. Taps on the avatar,
 * name, row and at-friends text record an ad click with a TITLE or ITEM source and then route to
 * the notice target. A FollowHelper is created in the constructor with its callback already
 * attached. Static accessors give outside code the context reference, the helper, a centered toast
 * and a way to re-render the button.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Notice;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;

import unnamed.AdManager;
import unnamed.FollowButtonClickListener;
import unnamed.FollowCallback;
import unnamed.FollowCallbackImpl;
import unnamed.FollowHelper;
import unnamed.NoticeView;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
public class ShowNoticeADOfFollowView extends BaseNoticeView implements
NoticeView {
	/**
	 * Routing reads its context through this weak reference, and the context can be gone once the
	 * reference is cleared.
	 */
	public WeakReference<Context> contextRef;
	private ViewStub statusStub;
	private TextView statusText;
	private NiceEmojiTextView contentText;
	private AtFriendsTextView atFriendsText;
	private Button actionButton;
	private View.OnClickListener followClickListener = new FollowButtonClickListener(this);
	private FollowCallback adCallback = new FollowCallbackImpl(this);
	private FollowHelper adManager;

	public static WeakReference getContextRef(ShowNoticeADOfFollowView view) {
		return view.contextRef;
	}

	/**
	 * Shows a short, centered toast for the given string resource.
	 */
	public static void showToast(ShowNoticeADOfFollowView view, int resId) {
		Toast toast = Toast.makeText(view.getContext(), resId, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public static FollowHelper getAdManager(ShowNoticeADOfFollowView view) {
		return view.adManager;
	}

	/**
	 * Re-renders the button label and selected state from the target's current follow flags.
	 */
	public static void refreshButton(ShowNoticeADOfFollowView view) {
		view.updateButton();
	}

	public ShowNoticeADOfFollowView(Context context,
			AttributeSet attributeSet) {
		super(context, attributeSet);
		LayoutInflater
				.from(context)
				.inflate(R.layout.show_whatsnew_notice_ad_of_follow_view, this);
		this.contextRef = new WeakReference(context);
		this.avatarView = ((AvatarView) findViewById(R.id.avatar));
		this.avatarView.setOnClickListener(new OpenClickListener("title"));
		this.nameView = ((TextView) findViewById(R.id.name));
		this.nameView.setOnClickListener(new OpenClickListener("title"));
		this.statusStub = ((ViewStub) findViewById(R.id.stub_status));
		this.contentText = ((NiceEmojiTextView) findViewById(R.id.text_message));
		this.timeView = ((TextView) findViewById(R.id.time));
		this.atFriendsText = ((AtFriendsTextView) findViewById(R.id.text_message_ad));
		this.actionButton = ((Button) findViewById(R.id.follow_btn));
		this.adManager = new FollowHelper();
		// The callback is attached at construction, so the helper already has it before any
		// refresh or click.
		this.adManager.callback = adCallback;
	}

	@Override
	protected final void refresh() {
		super.refresh();
		Notice localNotice = this.notice;
		try {
			if (localNotice != null) {
				if (this.notice.isStatusVisible()) {
					// The stub is inflated only the first time. After that, statusText is non-null
					// and is reused.
					if (this.statusText == null) {
						this.statusText = ((TextView) this.statusStub.inflate());
					}
					// An empty status string keeps whatever text the view showed before.
					if ((!TextUtils.isEmpty(this.notice.statusText))
							&& (this.statusText != null)) {
						this.statusText.setText(this.notice.statusText);
					}
					if (this.statusText != null) {
						this.statusText.setVisibility(View.VISIBLE);
					}
				} else if (this.statusText != null) {
					this.statusText.setVisibility(View.GONE);
				}
				setOnClickListener(new OpenClickListener("item"));
				// Text is set only when non-empty, but visibility follows emptiness. A hidden view
				// may therefore still hold old text.
				if (!TextUtils.isEmpty(this.notice.content)) {
					this.contentText.setText(this.notice.content);
				}
				this.contentText.setVisibility(TextUtils
						.isEmpty(this.notice.content) ? View.GONE
						: View.VISIBLE);
				// The view is cleared before setData. When notice.text is empty, the previous
				// content remains.
				if (!TextUtils.isEmpty(this.notice.text)) {
					this.atFriendsText.setText("");
					this.atFriendsText.setData(this.notice.text);
				}
				this.atFriendsText.setOnClickListener(new OpenClickListener(
						"item"));
				this.actionButton.setOnClickListener(this.followClickListener);
				// The method reads notice.target, so a null target throws here and the exception
				// is caught.
				updateButton();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Routes to the user page for the target's id. The route is skipped when the notice, its
	 * target or the context reference is null.
	 */
	public final void openNotice() {
		try {
			if ((this.notice != null) && (this.notice.target != null)
					&& (this.contextRef != null)) {
				Router.handleUrl(Router.userUri(this.notice.target.id),
						new ContextRouteHandler(this.contextRef.get()));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void updateButton(){
		if (this.actionButton != null) {
			// For example, followed and mutual gives the mutual label, followed alone gives the
			// followed label, and anything else gives the follow label. The selected state mirrors
			// the followed flag.
			if (notice.target.followed && notice.target.mutual) {
				actionButton.setText(R.string.follow_mutually_text);
			} else if (notice.target.followed) {
				actionButton.setText(R.string.followed_text);
			} else {
				actionButton.setText(R.string.follow_text);
			}
			actionButton.setSelected(notice.target.followed);
		}
	}

	/**
	 * The target string selects the ad click source: "title" gives TITLE and any other value gives
	 * ITEM.
	 */
	final class OpenClickListener implements View.OnClickListener {
		private String target;
		private ShowNoticeADOfFollowView outer;

		public OpenClickListener(String arg2) {
			this.outer = ShowNoticeADOfFollowView.this;
			this.target = arg2;
		}

		@Override
		public final void onClick(View view) {
			try {
				if (target.equals("title")) {
					AdManager.getInstance().trackClick(outer.notice,
							AdManager.ClickSource.TITLE);
				} else {
					AdManager.getInstance().trackClick(outer.notice,
							AdManager.ClickSource.ITEM);
				}
				// The click is tracked before routing, so it is recorded even if routing then
				// fails.
				Router.handleUrl(Router.buildRoute(outer.notice.target),
						new ContextRouteHandler(outer.contextRef.get()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
