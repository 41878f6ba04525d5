/*
 * Hosts the emoticon store. initViews adds a settings icon to the title bar that logs an analytics
 * tap and routes to the emoticon management screen. It then places a
 * NiceChatEmoticonStoreFragment_ in the R.id.fragment container.
 */
package com.quaronia.main.chat.activity;

import android.view.View;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.chat.fragment.NiceChatEmoticonStoreFragment_;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * 聊天表情商店页面.
 */
@EActivity(R.layout.activity_nice_chat_emoticon_store)
@ActivityCenterTitleRes(R.string.nice_chat_emoticon)
public class NiceChatEmoticonStoreActivity extends TitledActivity {
    private static final String TAG = NiceChatEmoticonStoreActivity.class.getSimpleName();

    @AfterViews
    protected void initViews() {
        // The tap is logged before routing, with Emoticon_Settings as the tapped function.
        addImageAction(R.drawable.icon_nearby_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> args = new HashMap<>();
                args.put("Function_Tapped", "Emoticon_Settings");
                NiceLogAgent.onActionDelayEventByWorker(NiceChatEmoticonStoreActivity.this,
                        "Emoticon_Lib_Tapped",
                        args);
                Router.handleUrl(Router.emoticonManageUri(), new ContextRouteHandler(NiceChatEmoticonStoreActivity.this));
            }
        });
        // The fragment is replaced on each initViews call, which follows each setContentView call.
        replaceFragment(R.id.fragment, NiceChatEmoticonStoreFragment_.builder().build());
    }
}
