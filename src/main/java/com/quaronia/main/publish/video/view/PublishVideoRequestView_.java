package com.quaronia.main.publish.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import app.viewbinding.a;
import app.viewbinding.b_2;
import app.viewbinding.c_2;

/**
 * Subclass that inflates view_publish_video_view, binds the annotated fields and wires the retry
 * and delete clicks.
 */
public final class PublishVideoRequestView_ extends PublishVideoRequestView
        implements a, b_2 {

    private boolean initialized = false;
    private final c_2 notifier = new c_2();

    public PublishVideoRequestView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs in the constructor, so registration always happens before onFinishInflate inflates
        // the layout.
        registerListeners();
    }

    public static PublishVideoRequestView create(Context context, AttributeSet attrs) {
        PublishVideoRequestView_ instance = new PublishVideoRequestView_(context, attrs);
        // A view built in code is not inflated from XML, so onFinishInflate is called here to
        // inflate the layout and bind the children.
        instance.onFinishInflate();
        return instance;
    }

    private void registerListeners() {
        // Register this view while its own notifier is the current one, then restore the previous one.
        c_2 previousNotifier = c_2.b(this.notifier);
        c_2.registerOnViewChangedListener(this);
        c_2.b(previousNotifier);
    }

    /**
     * Binds the inflated child views and their click handlers.
     *
     * @param finder the source of the inflated views.
     */
    @Override
    public void I(a finder) {
        thumbnailView = finder.l(R.id.img_pic);
        statusText = finder.l(R.id.txt_status);
        refreshButton = finder.l(R.id.btn_refresh);
        deleteButton = finder.l(R.id.btn_delete);
        progressBar = finder.l(R.id.upload_progress);
        {
            View findViewById = deleteButton;
            // Click listeners are attached only when the button is found, since l returns null for
            // a missing id.
            if (findViewById != null) {
                findViewById.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCancelClick(view);
                    }
                });
            }
        }
        {
            View findViewById = refreshButton;
            if (findViewById != null) {
                findViewById.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRetryClick(view);
                    }
                });
            }
        }
    }

    @Override
    public void onFinishInflate() {
        // The flag limits inflation to one time. A later call, such as a framework call after
        // create, only runs the superclass method, so the children are never added twice.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_publish_video_view, this);
            notifier.a(this);
        }
        super.onFinishInflate();
    }

    /**
     * The mapped {@code findViewById()}.
     *
     * @return the view with given id or {@code null} if the view is not found.
     */
    @Override
    public <T extends View> T l(int id) {
        return findViewById(id);
    }
}
