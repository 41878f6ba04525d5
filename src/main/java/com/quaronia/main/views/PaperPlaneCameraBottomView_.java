/*
 * Inflates the bottom-bar layout into this view and binds its children to the parent's fields
 * through the AndroidAnnotations view-change notifier. The constructor registers this view with
 * its own notifier. onFinishInflate inflates the layout once and then fires onViewChanged.
 * onViewChanged looks up the four child views and attaches a click wrapper to each one it finds.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.CameraClickListener;
import unnamed.GalleryClickListener;
import unnamed.InboxClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.SendClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaperPlaneCameraBottomView_ extends PaperPlaneCameraBottomView
        implements HasViews, OnViewChangedListener {


    private boolean mAlreadyInflated_ = false;

    private final OnViewChangedNotifier binderHolder = new OnViewChangedNotifier();

    public PaperPlaneCameraBottomView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // replaceNotifier returns the notifier that was current, so restoring it two lines later
        // limits the registration to this view's own binderHolder and leaves the previously active
        // notifier unchanged.
        OnViewChangedNotifier previousBinderHolder = OnViewChangedNotifier.replaceNotifier(binderHolder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousBinderHolder);
    }

    @Override
    public final void onFinishInflate() {
        // The flag makes inflation happen once, so a repeated onFinishInflate call does not add a
        // second copy of the layout's children.
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            inflate(getContext(), R.layout.item_paper_plane_buttom_new, this);
            // This calls back onViewChanged on this view, which is where the child fields get
            // assigned.
            binderHolder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews container) {
        cameraButton = (ImageView) container.internalFindViewById(R.id.btn_camera);
        inboxButton = (ImageView) container.internalFindViewById(R.id.btn_inbox);
        sendTextView = (TextView) container.internalFindViewById(R.id.btnSend);
        galleryButton = (ImageView) container.internalFindViewById(R.id.btnGallery);

        // A lookup returns null when the layout lacks the id, so each listener is attached only to
        // a view that exists.
        if (sendTextView != null) {
            sendTextView.setOnClickListener(new SendClickListener(this));
        }

        // Inbox taps are taken from the layout_inbox container rather than from the inboxButton
        // image inside it.
        View view_layout_inbox = container.internalFindViewById(R.id.layout_inbox);

        if (view_layout_inbox != null) {
            view_layout_inbox.setOnClickListener(new InboxClickListener(this));
        }

        if (galleryButton != null) {
            galleryButton.setOnClickListener(new GalleryClickListener(this));
        }

        if (cameraButton != null) {
            cameraButton.setOnClickListener(new CameraClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast, so an id of the wrong type fails with ClassCastException at
        // the caller's assignment, not here.
        return (T) findViewById(id);
    }
}
