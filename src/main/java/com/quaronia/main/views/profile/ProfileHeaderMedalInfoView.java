/*
 * Builds medal chips inside a LinearLayout. setData inflates profile_header_medal_info_view and
 * fills its icon, title text and background from a User.MedalInfo. It then appends the chip at an
 * 18dp height. The background image is fetched on a worker thread and posted back to the chip.
 * Tapping the chip routes the medal's link through Router.
 */
package com.quaronia.main.views.profile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.router.Router;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ProfileHeaderMedalInfoView extends LinearLayout {
    public static final String TAG = "ProfileHeaderMedalInfoView";

    public ProfileHeaderMedalInfoView(Context context) {
        this(context, null);
    }

    public ProfileHeaderMedalInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileHeaderMedalInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null medalInfo is ignored. Each call appends another chip, so two calls on one view show two
     * chips.
     */
    public void setData(User.MedalInfo medalInfo) throws IOException {
        if (medalInfo == null) {
            return;
        }

        View view = LayoutInflater
                .from(getContext())
                .inflate(R.layout.profile_header_medal_info_view, null);
        LinearLayout medalLayout = view.findViewById(R.id.ll_medal);
        RemoteDraweeView icon = view.findViewById(R.id.left_image);
        TextView hint = view.findViewById(R.id.tv_text);

        if (medalInfo.iconBean != null && !TextUtils.isEmpty(medalInfo.iconBean.icon)) {
            icon.setVisibility(View.VISIBLE);
            icon.setUri(Uri.parse(medalInfo.iconBean.icon));
            if (medalInfo.iconBean.width > 0 && medalInfo.iconBean.height > 0) {
                // Halves the reported size before converting to dp; for example, 44 by 32 becomes
                // 22 by 16 dp. If either value is not positive, the layout's own size stays.
                icon.getLayoutParams().width = ScreenUtils.dp2px((float) (medalInfo.iconBean.width / 2));
                icon.getLayoutParams().height = ScreenUtils.dp2px((float) (medalInfo.iconBean.height / 2));
            }
        } else {
            icon.setVisibility(View.GONE);
        }
        if (medalInfo.medalTitle != null && !TextUtils.isEmpty(medalInfo.medalTitle.text)) {
            hint.setVisibility(View.VISIBLE);
            // Turning the yen prefix on changes the MedalInfo's title object itself before it is
            // rendered into the text view, and the topicId is kept as the view tag.
            medalInfo.medalTitle.setYenPrefix(true);
            medalInfo.medalTitle.renderDefault(hint);
            hint.setIncludeFontPadding(false);
            hint.setTag(medalInfo.topicId);
        } else {
            hint.setVisibility(View.GONE);
        }
        if (medalInfo.bgBean != null && !TextUtils.isEmpty(medalInfo.bgBean.image)) {
            // A malformed background URL throws IOException, which reaches the caller. In that case
            // the chip is never added, because addView comes after. The image itself is loaded off
            // the main thread; if loading fails the chip keeps no background.
            URL url = new URL(medalInfo.bgBean.image);
            // The network read runs on a worker thread, and the resulting drawable is posted back
            // through the chip, because views may only be changed on the main thread.
            Worker.postWorker(() -> {
                try (InputStream in = url.openStream()) {
                    Drawable drawable = Drawable.createFromStream(in, null);
                    medalLayout.post(() -> medalLayout.setBackground(drawable));
                } catch (IOException ignored) {
                }
            });
        }
        // Each chip captures its own medalInfo, so a tap routes that medal's link.
        medalLayout.setOnClickListener(v -> onItemClick(medalInfo));

        addView(view, new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT,
                        ScreenUtils.dp2px(18)));
    }

    /**
     * An empty link makes the tap do nothing; any other link is parsed and handed to Router with
     * this view's context.
     */
    @CheckLogin(desc = "ProfileHeaderMedalInfoView.onItemClick")
    private void onItemClick(User.MedalInfo medalInfo) {
        if (!TextUtils.isEmpty(medalInfo.link)) {
            Router.handleUrlWithContext(Uri.parse(medalInfo.link), getContext());
        }
    }
}
