/*
 * Detail screen for one discover channel. It shows the channel's text as a title and hosts an item
 * fragment built for that channel. It also publishes the channel in a static field that other code
 * can read while the screen is open. The category button opens the category screen with the
 * channel's search word as a hint, and the search box logs an event before opening search.
 */
package com.quaronia.main.shop.discover;

import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.shop.category.SkuCategoryActivity_;
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel;
import com.quaronia.main.shop.search.ShopSkuSearchActivity_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_sku_channel_detail)
public class SkuChannelDetailActivity extends BaseActivity {

    @Extra
    SkuDiscoverChannel.Channel channel;

    /**
     * Static, so it is shared by all instances. It holds the channel of the most recently set-up
     * screen and is cleared only when a screen is finishing.
     */
    public static SkuDiscoverChannel.Channel currentChannel;

    private Map<String, String> createSearchExtras() {
        Map<String, String> extras = new HashMap<>();
        extras.put("src_type", "top");
        return extras;
    }

    private void trackSearchEntry() {
        // Tracking errors are caught and printed, so a failed log still lets the search screen
        // open.
        try {
            SceneModuleConfig.setCurrentModule(
                    SceneModuleConfig.getCurrentScene() + "_search_box");
            NiceLogAgent.onXLogEvent("enterSearchAction", new HashMap<>());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void initChannelFragment() {
        // Assigned before the null check, so a screen opened without a channel resets the shared
        // value to null.
        currentChannel = this.channel;
        if (channel != null) {
            ((TextView) findViewById(R.id.tv_category)).setText(channel.text);
        }
        this.findViewById(R.id.fragment)
                .setBackgroundColor(getResources().getColor(R.color.background_color));
        // The fragment is built even when channel is null, so it receives a null channel.
        this.replaceFragment(R.id.fragment,
                SkuDiscoverItemFragment_.builder().setChannel(channel).build());
        logChannelEnter();
    }

    @Click(R.id.btn_category)
    protected void onCategoryClick() {
        // Falls back to an empty hint when no channel was passed.
        String searchWord = "";
        if (channel != null) {
            searchWord = channel.searchWord;
        }
        // Extras are set before the start, so the category screen can pick them up on entry.
        SceneModuleConfig.setEnterExtras(createSearchExtras());
        SkuCategoryActivity_.createIntentBuilder(this)
                .searchHint(searchWord)
                .start();
    }

    @Click(R.id.tv_search)
    protected void onSearchClick() {
        trackSearchEntry();
        ShopSkuSearchActivity_.intent(this).start();
        // Applied right after starting search, so the fade replaces the default transition.
        this.overridePendingTransition(R.anim.fadein_50, R.anim.hold_50);
    }

    @Click(R.id.iv_back)
    protected void onBackClick() {
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a finishing screen clears the shared channel. Being covered by another activity
        // keeps it.
        if (isFinishing()) {
            currentChannel = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only the first show.
        SceneModuleConfig.clearManualModuleOnTop();
    }

    private void logChannelEnter() {
        NiceLogAgent.onXLogEnterEvent("enterGoodsChannelDetail");
    }

}
