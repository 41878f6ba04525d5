/*
 * Subclass that fills in the detail activity's extras and views. onCreate reads the "entity" extra
 * into paperPlane before super.onCreate, then sets the layout. Every setContentView call notifies
 * the helper, which calls onViewChanged; that binds the view fields by id and then runs
 * setupViews, so setupViews sees both the entity and the views. IntentBuilder writes the entity
 * under the same "entity" key that readEntityExtra reads.
 */
package com.quaronia.main.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quaronia.main.R;
import com.quaronia.main.chat.view.ChatByPhotoBottomView;
import com.quaronia.main.chat.view.ChatInputView;
import com.quaronia.main.data.enumerable.PaperPlane;
import com.quaronia.main.views.CommentInputView;
import com.rockerhieu.emojicon.EmojiconEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class PaperPlaneDetailActivity_ extends PaperPlaneDetailActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle) {
        // This instance's notifier is installed only while super.onCreate runs and the previous
        // one is put back afterwards; the listener is registered on the notifier that is current
        // at that moment.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The extra is read before super.onCreate, so paperPlane is already set when any base
        // class code runs.
        readEntityExtra();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
        // This call goes through the override below, which fires onViewChanged and so, in the end,
        // setupViews.
        setContentView(R.layout.paper_plane_detail_activity);
    }

    @Override
    public final void setContentView(int i) {
        super.setContentView(i);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent) {
        // Below SDK 5, the back key is routed to onBackPressed on its first press only. The event
        // still goes to super afterwards.
        if (AppUtils.getSdkInt() < 5 && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        emojiEditText = (EmojiconEditText) viewFinder.internalFindViewById(R.id.emoji_edit_text);
        chatByPhotoBottomView = (ChatByPhotoBottomView) viewFinder.internalFindViewById(R.id.chat_by_photo_bottom_view);
        viewFinder.internalFindViewById(R.id.id_paper_plane_detail_activity);
        commentInputView = (CommentInputView) viewFinder.internalFindViewById(R.id.comment_input_view);
        bottomContainer = (FrameLayout) viewFinder.internalFindViewById(R.id.bottom_container);
        chatInputView = (ChatInputView) viewFinder.internalFindViewById(R.id.item_container);
        // Called last, so every view field above is assigned before setupViews uses it.
        setupViews();
    }

    private void readEntityExtra() {
        Bundle bundle = getIntent().getExtras();
        // If the bundle or key is missing, paperPlane keeps its current value, which is null on a
        // first create.
        if (bundle != null && bundle.containsKey("entity")) {
            paperPlane = (PaperPlane.PaperPlaneEntity) bundle.getParcelable("entity");
        }
    }

    public static PaperPlaneDetailActivity_.IntentBuilder newIntentBuilder(Context context) {
        return new PaperPlaneDetailActivity_.IntentBuilder(context);
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        // A replacement intent updates paperPlane, but views and the fragment are not set up
        // again.
        readEntityExtra();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<PaperPlaneDetailActivity_.IntentBuilder> {
        public final PaperPlaneDetailActivity_.IntentBuilder paperPlane(PaperPlane.PaperPlaneEntity value) {
            // The cast to Parcelable picks the Parcelable overload of extra for the entity.
            return super.extra("entity", (Parcelable) value);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // Only an Activity context can deliver a result; any other context starts a plain
            // activity and ignores requestCode, and on SDK 16 and above it passes a null options
            // bundle.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            } else if (Build.VERSION.SDK_INT >= 16) {
                context.startActivity(intent, null);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder(Context context) {
            super(context, PaperPlaneDetailActivity_.class);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong target type fails only where the caller uses the
        // returned view.
        return (T) findViewById(id);
    }
}
