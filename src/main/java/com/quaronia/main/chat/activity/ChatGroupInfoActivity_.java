/*
 * Wires up ChatGroupInfoActivity so that it reads the chat id, binds its views, attaches its
 * listeners and fetches the group on its own. It follows the AndroidAnnotations view-injection
 * pattern. onCreate reads the "cid" extra into chatId before the base class runs. It then sets the
 * layout, and the setContentView overrides fire the notifier. That calls onViewChanged, which
 * looks up the views, attaches the quit and back listeners, and subscribes to
 * ChatGroupApi.getGroup(chatId). IntentBuilder builds the launching intent, and setChatId writes
 * the same "cid" key that readIntentExtras reads.
 */
package com.quaronia.main.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.BackClickListener;
import unnamed.ChatGroupApi;
import unnamed.GroupInfoErrorAction;
import unnamed.GroupInfoSuccessAction;
import unnamed.QuitClickListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ChatGroupInfoActivity_ extends ChatGroupInfoActivity implements HasViews,OnViewChangedListener {

    /**
     * Collects the OnViewChangedListener registrations for this activity and fires them each time
     * a content view is set.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle) {
        // Swaps in this activity's notifier so that listener registrations made during setup land
        // on it. The previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so chatId is already set when the base class runs
        // and when onViewChanged later fetches the group.
        readIntentExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // The layout is set last. The overridden setContentView then notifies the injector, which
        // calls onViewChanged to bind the views.
        setContentView(R.layout.chat_group_info_layout);
    }

    @Override
    public final void setContentView(int i) {
        super.setContentView(i);
        // All three setContentView overloads notify, so each call rebinds the views and starts
        // another group fetch.
        injector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    public static ChatGroupInfoActivity_.IntentBuilder createIntent(Context context) {
        return new ChatGroupInfoActivity_.IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent) {
        // Only the first press (repeat count 0) of the back key calls onBackPressed, and only
        // below SDK level 5. Super still receives the key either way.
        if (Build.VERSION.SDK_INT < 5
                && i == KeyEvent.KEYCODE_BACK
                && keyevent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public final void onViewChanged(HasViews from) {
        // Views missing from the layout come back null. Only quitButton and the back view are
        // null-checked before a listener is attached.
        container = (LinearLayout) from.internalFindViewById(R.id.group_info_layout);
        nameView = (NiceEmojiTextView) from.internalFindViewById(R.id.name_view);
        avatarView = (RemoteDraweeView) from.internalFindViewById(R.id.header_layout_avatar);
        statusView = (TextView) from.internalFindViewById(R.id.status_layout);
        infoView = (TextView) from.internalFindViewById(R.id.info_view);
        descView = (NiceEmojiTextView) from.internalFindViewById(R.id.desc_view);
        quitButton = (Button) from.internalFindViewById(R.id.quit_button);
        if(quitButton!= null)quitButton.setOnClickListener(new QuitClickListener(this));
        View backView = from.internalFindViewById(R.id.header_layout_return);
        if(backView!= null)backView.setOnClickListener(new BackClickListener(this));
        // Fetches the group for the chatId read from the extras. The success and error actions
        // both receive this activity.
        ChatGroupApi.getGroup(chatId).subscribe(new GroupInfoSuccessAction(this), new GroupInfoErrorAction(this));
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // With no extras or no "cid" key, chatId keeps its current value.
        if (bundle != null && bundle.containsKey("cid")) {
            chatId = bundle.getLong("cid");
        }
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads "cid" from the new intent. Views are not rebound and the group is not fetched
        // again.
        readIntentExtras();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<ChatGroupInfoActivity_.IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, ChatGroupInfoActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int i) {
            // Only an Activity context can receive a result. Any other context starts the activity
            // plainly, and request code i goes unused.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, i, null);
            } else
            if (Build.VERSION.SDK_INT >= 16) {
                context.startActivity(intent, null);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public final ChatGroupInfoActivity_.IntentBuilder setChatId(long chatId) {
            // Stored under "cid", the key readIntentExtras reads back into chatId.
            return super.extra("cid", chatId);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's expected type. A view of the wrong type fails with
        // ClassCastException at the caller's assignment.
        return (T) findViewById(id);
    }
}
