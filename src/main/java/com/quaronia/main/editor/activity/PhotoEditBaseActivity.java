/*
 * Base for the editor activities. It keeps them registered with the default EventBus from onCreate
 * to onDestroy and relays emoji keyboard clicks as EmojiInputEvent and EmojiBackspaceEvent posts.
 * logPostPageEnter sends a delayed analytics event carrying the stored post id.
 */
package com.quaronia.main.editor.activity;

import android.os.Bundle;
import android.view.View;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.events.EmojiBackspaceEvent;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.quaronia.common.events.EmojiInputEvent;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.utils.storage.SharedPrefHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.EmptyEvent;

public class PhotoEditBaseActivity extends BaseActivity
        implements NiceEmojiconsFragment.OnEmojiconBackspaceClickedListener,
        NiceEmojiconGridFragment.OnEmojiconClickedListener {

    protected void logPostPageEnter(String enterPage) {
        // Falls back to an empty post id when none is stored; the event is handed to a worker for
        // sending.
        String postId = SharedPrefHelper.getInstance().getString("post_id", "");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("enter_page", enterPage);
        hashMap.put("post_type", "show");
        hashMap.put("post_id", postId);
        NiceLogAgent.onActionDelayEventByWorker(
                getApplicationContext(), "post_page_enter", hashMap);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate path harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy, so handlers can still run during the superclass
        // teardown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onEmojiconBackspaceClicked(View view) {
        EventBus.getDefault().post(new EmojiBackspaceEvent());
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EventBus.getDefault().post(new EmojiInputEvent(emojicon));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyEvent event) {

    }

}
