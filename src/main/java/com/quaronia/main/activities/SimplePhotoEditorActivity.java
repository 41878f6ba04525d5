/*
 * Shows a photo-clipping fragment for photoUri, with its title and action text chosen by
 * photoType. When a ClipPhotoDoneEvent arrives, the result is passed on through
 * ClipPhotoDoneRunnable. Both fields are set from intent extras by the subclass before onCreate,
 * and the bus is registered only while the activity is resumed.
 */
package com.quaronia.main.activities;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.widget.Toast;

import com.quaronia.common.events.ClipPhotoDoneEvent;
import com.quaronia.main.R;
import com.quaronia.main.fragments.ClipPhotoFragment;
import com.quaronia.main.fragments.ClipPhotoFragment_;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.AppLogger;
import unnamed.ClipPhotoDoneRunnable;
import unnamed.ErrorReporter;
import org.greenrobot.eventbus.EventBus;
import unnamed.HandlerUtils;

public class SimplePhotoEditorActivity extends BaseActivity {
    static {
        SimplePhotoEditorActivity.class.getSimpleName();
    }

    public PhotoEditorActivity.PhotoEditorType photoType;
    protected Uri photoUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears the image loader's memory cache and requests a collection before the photo to be
        // clipped is loaded.
        ImageLoader.getInstance().clearMemoryCache();
        System.gc();
        try {
            // With no URI, the user sees a toast and onCreate returns before any fragment is
            // added. The activity is not finished here, so the screen stays empty.
            if (this.photoUri == null) {
                Toast.makeText(this, R.string.simple_photo_editor_activity_make_text, Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            AppLogger.log("clip photo uri is null");
            ErrorReporter.report(e);
        }

        String cancel;
        String text;
        // Picks the title by type: avatar uses cancel_2, the tribe icon and tribe cover types use
        // cancel_3, and tribe background uses cancel_4, all with the same action text. Any other
        // type, including null, uses cancel and text_2. For example, ACT_CHANGE_TRIBE_COVER_STR
        // gives cancel_3 and text.
        if (this.photoType == PhotoEditorActivity.PhotoEditorType.ACT_CHANGE_AVATAR_STR) {
            cancel = this.getString(R.string.simple_photo_editor_activity_cancel_2);
            text = this.getString(R.string.simple_photo_editor_activity_text);
        } else if (this.photoType == PhotoEditorActivity.PhotoEditorType.ACT_CHANGE_TRIBE_SETTING_ICON || this.photoType == PhotoEditorActivity.PhotoEditorType.ACT_CHANGE_TRIBE_COVER_STR) {
            cancel = this.getString(R.string.simple_photo_editor_activity_cancel_3);
            text = this.getString(R.string.simple_photo_editor_activity_text);
        } else if (this.photoType == PhotoEditorActivity.PhotoEditorType.ACT_CHANGE_TRIBE_SETTING_BG) {
            cancel = this.getString(R.string.simple_photo_editor_activity_cancel_4);
            text = this.getString(R.string.simple_photo_editor_activity_text);
        } else {
            cancel = this.getString(R.string.simple_photo_editor_activity_cancel);
            text = this.getString(R.string.simple_photo_editor_activity_text_2);
        }

        ClipPhotoFragment cf = ClipPhotoFragment_
                .builder()
                .type(this.photoType)
                .uri(this.photoUri)
                .titleStr(cancel)
                .actionStr(text)
                .build();
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in rootLayout before adding the clip fragment.
        ft.replace(R.id.rootLayout, cf);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here means a ClipPhotoDoneEvent posted with postSticky while paused is
        // delivered on resume.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(ClipPhotoDoneEvent e) throws Exception {
        // The event is wrapped together with this activity in ClipPhotoDoneRunnable and handed to
        // HandlerUtils.post, rather than being handled inside the subscriber.
        HandlerUtils.post(new ClipPhotoDoneRunnable(this, e));
    }
}
