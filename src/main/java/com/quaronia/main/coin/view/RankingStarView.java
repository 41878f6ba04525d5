/*
 * Ranking header that shows a star level, its star count and a LiveStarLayout, and opens web pages
 * for the level rules or for the level's ranking list. bindData reads a StarLevel from the bound
 * data and refreshes the views. Taps are logged as anchor_star_tapped events tagged with the
 * function that was tapped.
 */
package com.quaronia.main.coin.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.StarLevel;
import com.quaronia.main.R;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.views.LiveStarLayout;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.ranking_star_layout)
public class RankingStarView extends BaseItemView {

    @ViewById(R.id.star_text)
    public TextView starText;
    @ViewById(R.id.star_num)
    public TextView starNum;
    @ViewById(R.id.star_layout)
    public LiveStarLayout starLayout;

    private StarLevel starLevel;

    public RankingStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankingStarView(Context context) {
        super(context);
    }

    private void openWebUrl(String url) {
        // A null or empty url opens nothing; the page is opened with sharing turned off through
        // the share extra.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(getContext(), WebViewActivityV2.class);
            intent.putExtra("url", url);
            intent.putExtra("share", false);
            getContext().startActivity(intent);
        }
    }

    private void updateViews() {
        // With a null level the texts are left as they were, but starLayout still receives null.
        if (starLevel != null) {
            this.starText.setText(getResources().getString(R.string.star_level) + ":");
            this.starNum.setText(String.valueOf(starLevel.stars));
        }
        this.starLayout.setData(starLevel);
    }

    @Override
    protected void bindData() {
        // Without data, the previously bound level stays and the views are refreshed from it.
        if (data != null) {
            starLevel = (StarLevel) data.getItem();
        }
        updateViews();
    }

    public void trackTap(String function){
        Map<String, String> map = new HashMap<>();
        try {
            map.put("function_tapped",function);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        NiceLogAgent.onActionDelayEventByWorker(getContext(),"anchor_star_tapped",map);
    }

    @Click(R.id.rule_layout)
    public void onRuleClicked() {
        // The tap is logged even if the rule url is empty and no page opens.
        trackTap("contributor_rule_tapped");
        openWebUrl(LocalDataPrvdr.get("live_star_level_rule_url"));
    }

    @Click(R.id.star_level_layout)
    public void onStarLevelClicked() {
        // Both logging and opening happen only when a level with a non-empty ranking list url is
        // bound.
        if (starLevel != null && !TextUtils.isEmpty((starLevel.rankingListUrl))) {
            trackTap("contributor_star_tapped");
            openWebUrl(starLevel.rankingListUrl);
        }
    }
}
