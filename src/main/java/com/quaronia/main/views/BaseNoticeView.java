/*
 * View for one notice row. setData stores a Notice and refresh fills in the time, plus either an
 * avatar and name or a picture and caption. The child view fields are not assigned in this class,
 * and refresh null-checks each of them except timeView. Listeners are held through weak
 * references. The two logging methods send tap events through the analytics agent's worker-delayed
 * call.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Notice;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AvatarClickListener;
import unnamed.ContentClickListener;
import unnamed.DisplayUtils;
import unnamed.NetworkUtils;
import unnamed.NoticeListener;
import unnamed.NoticeView;
import unnamed.UserActionListener;
import com.quaronia.common.utils.ViewUtils;

/**
 * 基础通知展示view
 */
public class BaseNoticeView extends RelativeLayout implements NoticeView {
	/**
	 * The stub is inflated only while pictureView is null, so it is inflated at most once: on the
	 * first refresh whose notice has a picture.
	 */
	protected ViewStub stub;
	protected AvatarView avatarView;
	protected TextView nameView;
	protected TextView timeView;
	public TextView extraView;
	/**
	 * Stays null until the stub is inflated. A view that only ever gets notices without pictures
	 * never creates it.
	 */
	private SquareDraweeView pictureView;
	public Notice notice;
	/**
	 * Shared by all instances. -1 means not yet computed; the first constructor call converts 10
	 * dp to pixels, and later calls reuse the result.
	 */
	private static int padding = -1;
    /**
     * Weak references mean this view does not keep its listeners alive. Callers must hold their
     * own strong reference, or get() may return null.
     */
    public WeakReference<NoticeListener> listener;
    public WeakReference<UserActionListener> userActionListener;

    /**
     * 记录通知点击
     */
    public static void logNoticeTapped(BaseNoticeView view) {
        // A null notice logs nothing. notice.text is logged as is, even when null, since HashMap
        // accepts null values.
        if (view.notice != null) {
            try {
                HashMap<String, String> logMap = new HashMap<String, String>();
                logMap.put("notice_text", view.notice.text);
                NiceLogAgent.onActionDelayEventByWorker(
                        view.getContext(), "notice_tapped", logMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

	public BaseNoticeView(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (padding == -1) {
			padding = DisplayUtils.dpToPx(10.0F);
		}
		setPadding(padding, padding, padding, padding);
		// set background drawable
		ViewUtils.setBackground(this, context.getResources().getDrawable(R.drawable.notice_bg));
	}

	@Override
	public final void setData(Notice notice) {
		// The notice is stored first and then redrawn, so every call reflects the new notice. The
		// method is final, so subclasses change the drawing by overriding refresh.
		this.notice = notice;
		this.refresh();
	}

    @Override
    public void setListener(NoticeListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void setUserActionListener(UserActionListener listener) {
        this.userActionListener = new WeakReference<>(listener);
    }

    /**
     * 记录官方推荐通知的详情点击
     */
    public void logOfficialRecommendTapped(String infoUser, String uid, String functionTapped) {
        try {
            Map<String, String> logMap = new HashMap<String, String>();
            logMap.put("info_type", "official_recommend");
            logMap.put("info_user", infoUser);
            // uid is wrapped in a JSON object, so uid "42" becomes {"uid":"42"}, stored as a
            // string under info_content. JSONObject.put can throw JSONException, which the catch
            // prints.
            JSONObject content = new JSONObject();
            content.put("uid", uid);
            logMap.put("info_content", content.toString());
            logMap.put("Function_Tapped", functionTapped);
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "notice_detail_tapped", logMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
	 * 更新view
	 */
	protected void refresh() {
		try {
			if (notice != null) {
				// 设置时间
				{
					new StringBuilder("refresh time ").append(notice.time);
					// The time is formatted relative to the current clock on each refresh.
					// timeView must be set by now; if it is null, the exception lands in the catch
					// and every later step is skipped.
					timeView.setText(NetworkUtils
                            .formatTime(NiceApplication.getApplication(),
									notice.time, System.currentTimeMillis()));
				}

				// When present, extraView is always hidden by this method.
				if (extraView != null) {
					TextView likeNumberText = extraView;
					int like = notice.badge;
					likeNumberText.setVisibility(View.GONE);
				}

				// Which branch runs: a picture with a stub takes the picture branch. A picture
				// without a stub, or no picture at all, falls to the user branch when notice.user
				// is set. With neither, only the time changes.
				if (notice.picture != null && stub != null) {
					if (pictureView == null) {
						pictureView = (SquareDraweeView) stub.inflate();
					}
					// An avatar-type picture shows the user's avatar and name instead of an image,
					// and hides pictureView.
					if (notice.picture.isAvatar()) {
						if (avatarView != null) {
							avatarView.setVisibility(View.VISIBLE);
						}
						if (pictureView != null) {
							pictureView.setVisibility(View.GONE);
						}
						if (notice.user != null) {
							if (avatarView != null) {
								avatarView.setData(notice.user);
								avatarView.setOnClickListener(avatarClickListener);
							}
							if (nameView != null) {
								nameView.setText(notice.user.getName());
							}
						}
					} else {
						if (avatarView != null) {
							// INVISIBLE rather than GONE keeps the avatar's space in the layout
							// while the picture is shown.
							avatarView.setVisibility(View.INVISIBLE);
						}
						if (pictureView != null) {
							pictureView.setVisibility(View.VISIBLE);
						}
						// A null or empty imageUrl leaves any image set by an earlier refresh in
						// place. The same holds for the caption below when picture.text is empty.
						if (pictureView != null
								&& !TextUtils.isEmpty(notice.picture.imageUrl)) {
							pictureView.setUri(Uri
									.parse(notice.picture.imageUrl));
						}
						if (!TextUtils.isEmpty(notice.picture.text) && nameView != null) {
							nameView.setText(notice.picture.text);
						}
					}
				}
                else if (notice.user != null) {
                    // This is the fallback when there is no picture or no stub: show the user's
                    // avatar and name and hide any inflated picture.
                    if (avatarView != null) {
                        avatarView.setVisibility(View.VISIBLE);
                        avatarView.setData(notice.user);
                        avatarView.setOnClickListener(avatarClickListener);
                    }
                    if (pictureView != null) {
                        pictureView.setVisibility(View.GONE);
                    }
                    if (nameView != null) {
                        nameView.setText(notice.user.getName());
                    }
                }
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


    /**
     * One handler instance per view, each built with this view. The avatar handler is attached in
     * refresh; contentClickListener is not attached anywhere in this class.
     */
    protected OnClickListener avatarClickListener = new AvatarClickListener(this);
    protected OnClickListener contentClickListener = new ContentClickListener(this);
}
