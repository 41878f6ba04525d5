/*
 * Base row view for tribe notices. setData stores a TribeNotice and calls bindData, which fills
 * the relative time, the avatar and the avatar click listener. Subclasses inflate their own
 * layout, assign the shared views and extend bindData. Helpers color an NtmlText label, open a URL
 * in WebViewActivityV2 or route to a tribe show page through Router.
 */
package com.quaronia.main.tribe.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;

import unnamed.NtmlText;
import unnamed.TimeFormatter;
import com.quaronia.router.api.ContextRouteHandler;
import unnamed.NoticeListener;
import com.quaronia.main.router.Router;
import unnamed.TribeNotice;
import unnamed.AvatarClickListener;
import unnamed.ItemClickListener;
import unnamed.NoticeView;

public class BaseTribeNoticeView extends RelativeLayout implements NoticeView {

    /**
     * Null until a subclass constructor assigns timeView and avatar. If setData runs before that,
     * bindData throws and the exception is only printed.
     */
    protected TextView timeView;
    protected AvatarView avatar;
    private View.OnClickListener avatarClickListener = new AvatarClickListener(this);
    protected View.OnClickListener itemClickListener = new ItemClickListener(this);
    public TribeNotice notice;

    public BaseTribeNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(TribeNotice data) {
        notice = data;
        bindData();
    }

    protected void bindData() {
        try {
            if (notice != null) {
                // Multiplying by 1000 as a long turns the seconds value into milliseconds, which
                // are formatted relative to the current clock.
                timeView.setText(TimeFormatter.format(NiceApplication.getApplication(), notice.data.time * 1000L, System.currentTimeMillis()));
                avatar.setData(notice.data.user);
                avatar.setOnClickListener(avatarClickListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(NoticeListener listener) {
        WeakReference<NoticeListener> listenerRef = new WeakReference<NoticeListener>(listener);
    }

    /**
     * Does nothing when ntmlText is null or its text is empty, so the view keeps its earlier text
     * and color. A six-digit hex color gets an ff alpha prefix and becomes opaque; a string
     * parseColor rejects throws IllegalArgumentException to the caller.
     */
    public void setNtmlText(TextView textView, NtmlText ntmlText) {
        if (ntmlText != null) {
            if (!TextUtils.isEmpty(ntmlText.text)) {
                textView.setText(ntmlText.text);
                textView.setTextColor(Color.parseColor("#ff" + ntmlText.color));
            }
        }
    }

    public final void openUrl(String url) {
        Intent openLink2 = new Intent(getContext(), WebViewActivityV2.class);
        openLink2.putExtra("url", url);
        openLink2.putExtra("title", getContext().getString(R.string.base_tribe_notice_view_string));
        getContext().startActivity(openLink2);
    }

    public final void openTribeShow(long tribGoddId, long tribShowId, long tribCommId) {
        // The query takes the show id first, then the tribe id, then the comment id, in a
        // different order from the parameters.
        Router.handleUrl(Uri.parse(String.format("http://www.sample-host.example/tribeshow?tribe_show_id=%s&tribe_id=%s&tribe_comment_id=%s", tribShowId, tribGoddId, tribCommId)), new ContextRouteHandler(getContext()));
    }

}
