/*
 * Shows the notice screen. Once the layout is set, it titles the screen and hosts a message
 * fragment, passing along an optional index. While resumed, it listens on the default EventBus for
 * a sticky ResetEvent, which opens a brand praise dialog paired with PopupHelper show and dismiss
 * calls. Each pause broadcasts a clear-new-message intent tagged as coming from the notice screen,
 * then leaves the bus.
 */
package com.quaronia.main.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.fragments.MessageFragmentV2_;
import com.quaronia.main.helpers.events.ResetEvent;
import com.quaronia.main.helpers.popups.DialogBrandPraise;
import com.quaronia.ui.popups.PopupHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.my_message_fragment_container)
public class MyMessageActivity extends TitledActivity {
    private Fragment fragment;
    private DialogBrandPraise brandPraiseDialog;

    /**
     * Defaults to -1, meaning no index was passed; loadExtras in the subclass overwrites it only
     * when the intent carries the key.
     */
    @Extra
    protected int index = -1;

    private void showBrandPraiseDialog() {
        brandPraiseDialog = new DialogBrandPraise(this);
        brandPraiseDialog.setPositiveOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brandPraiseDialog.dismiss();
                PopupHelper.dismiss();
            }
        });
        // Runs for every dismissal, not only the positive button, so PopupHelper.dismiss still
        // balances the PopupHelper.show call below; after a positive click it runs in addition to
        // the explicit call.
        brandPraiseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PopupHelper.dismiss();
            }
        });

        brandPraiseDialog.show();
        PopupHelper.show(this);
    }

    @AfterViews
    public void showMessageFragment() {
        setCenterTitleRes(R.string.notice);
        Bundle bundle = new Bundle();
        // Negative indexes leave the bundle empty, so the fragment sees no key_index at all rather
        // than -1.
        if (index >= 0) {
            bundle.putInt("key_index", index);
        }

        fragment = MessageFragmentV2_.builder().build();
        fragment.setArguments(bundle);
        replaceFragment(R.id.fragment, fragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ResetEvent event) {
        showBrandPraiseDialog();
        // Sticky events are redelivered on every register, and onResume registers again after each
        // onPause; removing the event here keeps the dialog from reopening every time the screen
        // comes back.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    protected void onPause() {
        super.onPause();

        Intent intent = new Intent();
        intent.setAction("nice_clear_push_new_message");
        intent.putExtra("from", "notice_type");
        sendBroadcast(intent);

        // Unregistering while paused means a sticky ResetEvent posted in the meantime is delivered
        // when onResume registers again.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
