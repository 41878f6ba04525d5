/*
 * Binds the camera dialog's views and click handlers, reads its launch extras into fields, and
 * offers a builder for the Intent that opens it. onCreate reads the extras first, then calls the
 * parent onCreate, then sets the layout; setting the layout notifies viewHelper, whose listener
 * onViewChanged looks up each view, wires its clicks and finally calls launchCamera. That order
 * lets launchCamera see both photoUri2 from SHOW_URI_EXTRA and the views it sizes. IntentBuilder
 * packs extras such as the photo Uri and starts this activity from a Context or a Fragment.
 */
package com.quaronia.main.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.common.camera.Preview_V2;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.chat.view.ChatByPhotoBottomView;

import unnamed.PublishType;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatPhotoCameraDialogActivity_ extends ChatPhotoCameraDialogActivity
    implements HasViews, OnViewChangedListener {


    /**
     * Extra keys read back by showCameraErrorDialog; each is applied only when present in the
     * Intent.
     */
    public static final String IS_QRCODE_SCAN_EXTRA = "isQrcodeScan";

    public static final String TYPE_EXTRA = "type";

    public static final String PREPEND_TAG_EXTRA = "prependTag";

    public static final String PREPEND_STICKER_EXTRA = "prependSticker";

    public static final String SHOW_URI_EXTRA = "showUri";

    /**
     * Notifier that the setContentView overloads fire; this activity registers itself on it during
     * onCreate.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making viewHelper the current notifier while initFromBundle runs means the static
        // registration there lands on viewHelper; the previous notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate so the no-title request comes first; this call triggers
        // onViewChanged and with it launchCamera.
        setContentView(R.layout.activity_chat_photo_camera_dialog);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // showCameraErrorDialog copies the launch extras into fields here, before launchCamera
        // reads photoUri2.
        showCameraErrorDialog();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView overload notifies viewHelper, so views are bound whichever overload
        // is used.
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    /**
     * Entry points for opening this screen; the Fragment form lets a result go back to that
     * fragment.
     */
    public static ChatPhotoCameraDialogActivity_.IntentBuilder intent(Context context) {
        return new ChatPhotoCameraDialogActivity_.IntentBuilder(context);
    }

    public static ChatPhotoCameraDialogActivity_.IntentBuilder intent(Fragment fragment) {
        return new ChatPhotoCameraDialogActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Views are looked up through HasViews; any not found in the layout stay null and get no
        // listener.
        cancelButton = ((ImageView) viewFinder.internalFindViewById(R.id.btn_cancel));
        switchCameraButton = ((ImageView) viewFinder.internalFindViewById(R.id.switch_camera));
        border = ((ImageView) viewFinder.internalFindViewById(R.id.border));
        preview = ((Preview_V2) viewFinder.internalFindViewById(R.id.preview));
        bottomView = ((ChatByPhotoBottomView) viewFinder.internalFindViewById(R.id.bottom_view));
        imgTakePic = ((RemoteDraweeView) viewFinder.internalFindViewById(R.id.img_take_pic));
        View view_take_picture = viewFinder.internalFindViewById(R.id.take_picture);
        View view_background = viewFinder.internalFindViewById(R.id.background);
        if (imgTakePic != null) {
            imgTakePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTakePic();
                }
            });
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCancel(view);
                }
            });
        }
        if (switchCameraButton != null) {
            switchCameraButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewsClick(view);
                }
            });
        }

        if (view_take_picture != null) {
            view_take_picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewsClick(view);
                }
            });
        }
        if (view_background != null) {
            view_background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btnBackground();
                }
            });
        }

        // Runs last, so every view it sizes or wires is already bound.
        launchCamera();
    }

    private void showCameraErrorDialog() {
        // Only keys present in the extras overwrite fields: a missing key leaves the field's
        // current value, and no extras at all leave every field untouched.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(IS_QRCODE_SCAN_EXTRA)) {
                isQrcodeScan = extras_.getBoolean(IS_QRCODE_SCAN_EXTRA);
            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                publishType = ((PublishType) extras_.getSerializable(TYPE_EXTRA));
            }
            if (extras_.containsKey(PREPEND_TAG_EXTRA)) {
                prependTag = (extras_.getParcelable(PREPEND_TAG_EXTRA));
            }
            if (extras_.containsKey(PREPEND_STICKER_EXTRA)) {
                prependSticker = (extras_.getParcelable(PREPEND_STICKER_EXTRA));
            }
            if (extras_.containsKey(SHOW_URI_EXTRA)) {
                photoUri2 = (extras_.getParcelable(SHOW_URI_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Replacing the Intent rereads its extras into the same fields.
        showCameraErrorDialog();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<ChatPhotoCameraDialogActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, ChatPhotoCameraDialogActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ChatPhotoCameraDialogActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment receives the result itself, and an Activity context starts with the
            // stored options; any other Context can only start the activity plainly, with no
            // result.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /** The photo to show (the key onCreate reads back as the photo to send). */
        public ChatPhotoCameraDialogActivity_.IntentBuilder uri(android.net.Uri uri) {
            // Stores the Uri under SHOW_URI_EXTRA; when it is present the screen opens in review
            // state and cancel closes it.
            return super.extra(SHOW_URI_EXTRA, uri);
        }

    }

}
