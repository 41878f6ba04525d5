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
import unnamed.InjectionTarget;
import unnamed.SendClickListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Inflates item_paper_plane_buttom_new into this view and attaches the click listeners after
 * inflation.
 */
public final class PaperPlaneCameraBottomView_ extends PaperPlaneCameraBottomView
        implements ViewFinder, InjectionTarget {


    private boolean mAlreadyInflated_ = false;

    private final ViewInjector binderHolder = new ViewInjector();

    /**
     * Swaps in this instance's injector only for the register call, then puts back whatever
     * replace returned, so the previous holder is not lost.
     */
    public PaperPlaneCameraBottomView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewInjector previousBinderHolder = ViewInjector.replace(binderHolder);
        ViewInjector.register(this);
        ViewInjector.replace(previousBinderHolder);
    }

    @Override
    public final void onFinishInflate() {
        // Runs once per instance. A second pass would add the layout's children again and rebind
        // the listeners.
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            inflate(getContext(), R.layout.item_paper_plane_buttom_new, this);
            binderHolder.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder container) {
        cameraButton = (ImageView) container.findViewById(R.id.btn_camera);
        inboxButton = (ImageView) container.findViewById(R.id.btn_inbox);
        sendTextView = (TextView) container.findViewById(R.id.btnSend);
        galleryButton = (ImageView) container.findViewById(R.id.btnGallery);

        if (sendTextView != null) {
            sendTextView.setOnClickListener(new SendClickListener(this));
        }

        // The inbox listener goes on the layout_inbox container, not on inboxButton, so a tap
        // anywhere in that container counts.
        View view_layout_inbox = (View) container.findViewById(R.id.layout_inbox);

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
}
