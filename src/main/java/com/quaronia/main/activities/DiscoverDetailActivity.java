/*
 * Detail screen for a discover card whose behavior depends on cardType. Type 9 alone adds a
 * settings icon, shows the extra layout with the update time, passes params to the fragment and
 * reports the page name discover_fashion. setupContent builds a DiscoverDetailFragment_ from the
 * card fields and adds it to root_layout. checkGoodsUpdate and showUpdateTime show how fresh the
 * goods list is. They announce new uploads at most once per calendar day for the same count,
 * keeping the last count and announcement time in preferences.
 */
package com.quaronia.main.activities;

import android.content.SharedPreferences;
import android.os.Build;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.discovery.fragments.DiscoverDetailFragment;
import com.quaronia.main.discovery.fragments.DiscoverDetailFragment_;

import java.util.Calendar;

import unnamed.AppUtils;
import unnamed.ExtraIconClickListener;
import unnamed.PreferenceHelper;
import unnamed.TimeFormatter;

public class DiscoverDetailActivity extends TitledActivity {

    protected final static String TAG = DiscoverDetailActivity.class.getSimpleName();

    protected int cardType;

    protected String title;

    protected String params;

    protected LinearLayout extraLayout;

    protected TextView updateTimeText;

    protected String pageType;

    private DiscoverDetailFragment fragment;

    public static DiscoverDetailFragment getFragment(DiscoverDetailActivity activity) {
        return activity.fragment;
    }

    /**
     * Needs extraLayout bound and the card fields loaded before it runs, since it sets
     * extraLayout's visibility unconditionally.
     */
    public final void setupContent() {
        super.initTitleBar();
        if (title != null) {
            super.setTitle(title);
        }

        if (cardType == 9) {
            addImageAction(R.drawable.ic_trend_settings, new ExtraIconClickListener(this));
        }

        if (cardType == 9) {
            extraLayout.setVisibility(View.VISIBLE);
        } else {
            extraLayout.setVisibility(View.GONE);
        }
        // Only type 9 passes params; for other types the fragment gets no params even if one was
        // supplied.
        if (cardType == 9) {
            fragment = DiscoverDetailFragment_.builder().cardType(cardType).title(title).pageType(pageType).params(params).build();
        } else {
            fragment = DiscoverDetailFragment_.builder().cardType(cardType).title(title).pageType(pageType).build();
        }
        addFragment(R.id.root_layout, (Fragment) fragment);
    }

    @Override
    public final String getPageName() {
        if (cardType == 9) {
            return "discover_fashion";
        } else {
            return super.getPageName();
        }
    }

    /**
     * updateTime is in seconds, since showUpdateTime multiplies it by 1000. A count of 0 only
     * refreshes the time label.
     */
    public final void checkGoodsUpdate(int updateCount, long updateTime) {
        this.showUpdateTime(updateTime);
        if (updateCount != 0) {
            // the same count was already announced today
            if (updateCount == AppUtils.getPrefInt("trend_goods_update_count", 0)) {
                // A missing stored time defaults to 0, the epoch day, which never matches today,
                // so the toast is shown. Example: if count 5 was stored this morning, 5 again now
                // returns early, while 6 shows the toast.
                long preUpdateTime = AppUtils.getPrefLong("trend_goods_update_time", 0L);
                // Both dates use the device's default time zone, so "today" follows local
                // midnight.
                Calendar current = Calendar.getInstance();
                Calendar pre = Calendar.getInstance();
                pre.setTimeInMillis(preUpdateTime);
                int currentYear = current.get(Calendar.YEAR);
                int currentMonth = current.get(Calendar.MONTH);
                int currentDay = current.get(Calendar.DAY_OF_MONTH);
                int preYear = pre.get(Calendar.YEAR);
                int preMonth = pre.get(Calendar.MONTH);
                int preDay = pre.get(Calendar.DAY_OF_MONTH);
                if (currentDay == preDay && currentMonth == preMonth && currentYear == preYear) {
                    return;
                }
            }
            // Reached when the count differs from the stored one or the last announcement fell on
            // another day.
            Toast.makeText(this, String.format(this.getString(R.string.the_num_new_upload), String.valueOf(updateCount)), Toast.LENGTH_SHORT).show();
            long time = System.currentTimeMillis();
            try {
                PreferenceHelper helper = PreferenceHelper.getInstance();
                // When the key already exists, the helper writes it. Otherwise the preferences are
                // loaded into the helper and written directly, using apply on API 9 and later and
                // commit before that.
                if (PreferenceHelper.containsKey("trend_goods_update_time")) {
                    helper.putLong("trend_goods_update_time", time);
                } else {
                    helper.preferences = helper.loadPreferences();
                    SharedPreferences preferences = helper.preferences;
                    if (preferences != null) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putLong("trend_goods_update_time", time);
                        if (Build.VERSION.SDK_INT >= 9) {
                            editor.apply();
                        } else {
                            editor.commit();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Written in its own try, so a failure while saving the time does not stop the count
            // from being saved, and vice versa.
            try {
                PreferenceHelper.getInstance().putInt("trend_goods_update_count", updateCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void showUpdateTime(long lastUpdateTime) {
        // lastUpdateTime is in seconds; it is converted to milliseconds and formatted relative to
        // now. An empty result leaves the label unchanged.
        String timeStr = TimeFormatter.format(NiceApplication.getApplication(), lastUpdateTime * 1000, System.currentTimeMillis());
        if (!TextUtils.isEmpty(timeStr)) {
            updateTimeText.setText(String.format(this.getString(R.string.update_time), timeStr));
        }
    }

    /**
     * The trend goods list's first page names the trend it shows: its title, and its subtitle
     * after it, go to the title bar. An empty title leaves the bar as it was.
     */
    public final void updateTrendInfo(String trendTitle, String trendSubtitle) {
        if (TextUtils.isEmpty(trendTitle)) {
            return;
        }
        // Example: 'Denim' and 'Spring' give the title 'Denim Spring', while an empty subtitle
        // leaves just 'Denim'.
        super.setTitle(TextUtils.isEmpty(trendSubtitle) ? trendTitle : trendTitle + " " + trendSubtitle);
    }
}
