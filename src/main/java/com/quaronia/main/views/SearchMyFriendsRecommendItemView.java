/*
 * A recommendation entry row in friend search: bindData gives it a click handler that logs a
 * "rec_user_list_entry" event and opens RecommendNicerActivity_. Both steps read the context
 * through contextRef and do nothing once it has been cleared.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.RecommendNicerActivity_;
import com.quaronia.main.discovery.views.BaseItemView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.view_search_my_friends_recommend)
public class SearchMyFriendsRecommendItemView extends BaseItemView{

    public SearchMyFriendsRecommendItemView(Context context) {
        super(context);
    }

    @Override
    protected void bindData() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = contextRef.get();
                if (context != null) {
                    logAction("page_find_friend", "rec_user_list_entry");
                    context.startActivity(RecommendNicerActivity_.builder(context).get());
                }
            }
        });
    }

    /**
     * The function_tapped key is added only for a non-empty function, so an empty function sends
     * an empty map under the action name.
     */
    private void logAction(String function, String action) {
        Context context = contextRef.get();
        if (context != null) {
            Map<String, String> eventLog = new HashMap<>();
            if (!TextUtils.isEmpty(function)) {
                eventLog.put("function_tapped", function);
            }
            NiceLogAgent.onActionDelayEventByWorker(context, action, eventLog);
        }
    }
}
