/*
 * Renders a horizontal row of star-level icons, optionally led by a hint text, and opens a
 * ranking-list web page on tap when the clickable attribute allows it. updateStars rebuilds all
 * children from a StarLevel and stores it. The click path later reads that stored StarLevel for
 * its URL and reports an analytics event tagged with the current page before starting the web
 * activity. setStars and setData are presets of updateStars.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.StarLevel;
import com.quaronia.common.data.enumerable.StarLevelInfo;
import com.quaronia.main.R;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

public class LiveStarLayout extends LinearLayout {

    public static final String LIVEROOM_TAP_EVENT = "liveroom_star_tapped";
    public static final String USER_TAP_EVENT = "user_star_tapped";
    public static final String CONTRIBUTOR_TAP_EVENT = "contributor_star_tapped";

    private static final String TAG = LiveStarLayout.class.getSimpleName();

    private StarLevel starLevel;
    private boolean clickable = true;
    /**
     * Default icon size in pixels, used when an entry has no positive width and height.
     */
    private int starIconSize;
    /**
     * An empty page name suppresses the tap report.
     */
    private String currentPage = "";

    public LiveStarLayout(Context context) {
        this(context, null);
    }

    public LiveStarLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveStarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.LiveStarLayout);
        // Index 0 is the first attribute of the LiveStarLayout styleable and defaults to true;
        // when it is false no click listener is attached, so taps do nothing.
        this.clickable = types.getBoolean(0, true);
        types.recycle();
        starIconSize = this.getResources().getDimensionPixelSize(R.dimen.dp13);

        if (clickable) {
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openRankingList();
                }
            });
        }
    }

    /**
     * Passes showNoStar as false, so an empty list hides the view.
     */
    public void setStars(int color, String hint, StarLevel starLevel) {
        updateStars(color, hint, starLevel, false);
    }

    /**
     * 打开排行榜页面
     */
    private void openRankingList() {
        // Does nothing until a StarLevel with a non-empty ranking URL has been stored through
        // updateStars.
        if (this.starLevel == null || TextUtils.isEmpty(starLevel.rankingListUrl)) {
            return;
        }
        // The event is reported before the activity starts.
        this.reportStarTapped();
        Intent intent = new Intent(getContext(), WebViewActivityV2.class);
        intent.putExtra("url", starLevel.rankingListUrl);
        intent.putExtra("share", false);
        getContext().startActivity(intent);
    }

    public void reportStarTapped() {
        if (TextUtils.isEmpty(this.currentPage)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        try {
            params.put("function_tapped", this.currentPage);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Queued through the delayed worker call, with the page name as function_tapped.
        NiceLogAgent.onActionDelayEventByWorker(this.getContext(), "anchor_star_tapped", params);
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void updateStars(int color, String hint, StarLevel starLevel, boolean showNoStar) {
        // A null or empty star list clears the row. With showNoStar it shows the "no star" text,
        // otherwise the view is hidden. The given starLevel is stored either way.
        this.starLevel = starLevel;
        if (starLevel == null || starLevel.starLevelInfoList == null || starLevel.starLevelInfoList.size() == 0) {
            this.removeAllViews();
            if (showNoStar) {
                TextView textView = new TextView(getContext());
                textView.setText(getResources().getString(R.string.no_star));
                textView.setTextSize(12);
                textView.setTextColor(getResources().getColor(R.color.secondary_color_01));
                textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                this.addView(textView);
                this.setVisibility(VISIBLE);
            } else {
                this.setVisibility(GONE);
            }
            return;
        }

        // Every call rebuilds the row from scratch.
        this.removeAllViews();

        boolean hasTextHint = false;

        if (!TextUtils.isEmpty(hint)) {
            hasTextHint = true;
            TextView textView = new TextView(getContext());
            textView.setText(hint);
            // color is a color resource id, not a color value; -1 selects main_color.
            if (color != -1) {
                textView.setTextColor(getResources().getColor(color));
            } else {
                textView.setTextColor(getResources().getColor(R.color.main_color));
            }
            textView.setTextSize(12);
            // Only a hint equal to the star_level string is drawn bold.
            if (hint != null && hint.equals(getResources().getString(R.string.star_level))) {
                textView.getPaint().setFakeBoldText(true);
            }
            textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            this.addView(textView);
        }

        for (int i = 0; i < starLevel.starLevelInfoList.size(); i++) {
            StarLevelInfo starLevelInfo = starLevel.starLevelInfoList.get(i);
            // Each entry adds iconCount copies of its icon, so entries with counts 2 and 3 give
            // five icons in order.
            for (int j = 0; j < starLevelInfo.iconCount; j++) {
                SimpleDraweeView draweeView = new SimpleDraweeView(getContext());
                // Autoplay starts animated images without a separate start call.
                AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(starLevelInfo.iconUrl))
                        .setAutoPlayAnimations(true)
                        .setOldController(draweeView.getController())
                        .build();
                LayoutParams lp;

                if (starLevelInfo.width > 0 && starLevelInfo.height > 0) {
                    // Sizes are halved with integer division before dp conversion, so a width of
                    // 27 becomes 13 dp.
                    lp = new LayoutParams(ScreenUtils.dp2px(starLevelInfo.width / 2),
                            ScreenUtils.dp2px(starLevelInfo.height / 2));
                } else {
                    lp = new LayoutParams(this.starIconSize, this.starIconSize);
                }
                // Every icon except the very first gets a 4 dp gap; the first gets one too when a
                // hint text precedes it.
                if (i != 0 || j != 0) {
                    lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp4);
                } else if (hasTextHint) {
                    lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp4);
                }
                draweeView.setController(draweeController);
                draweeView.setLayoutParams(lp);
                this.addView(draweeView);
            }
        }
    }

    public void setData(StarLevel starLevel) {
        // No hint, the default color, and the "no star" text when the list is empty.
        this.updateStars(-1, "", starLevel, true);
    }

}
