/*
 * Binds LiveNoticeInputView to its layout. Each constructor registers the instance with its own
 * OnViewChangedNotifier, and the first onFinishInflate inflates live_notice_input_view into the
 * view and fires that notifier. onViewChanged then fills the protected view fields, routes the
 * emoji and publish clicks and the input touch to the base-class handlers, and calls init last.
 * The create factories call onFinishInflate themselves because a view built in code does not get
 * that callback from a layout inflater.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveNoticeInputView_
    extends LiveNoticeInputView
    implements HasViews, OnViewChangedListener {

    /**
     * Makes onFinishInflate inflate and notify at most once per instance.
     */
    private boolean viewInjected = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public LiveNoticeInputView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static LiveNoticeInputView create(Context context) {
        LiveNoticeInputView_ view = new LiveNoticeInputView_(context);
        view.onFinishInflate();
        return view;
    }

    public LiveNoticeInputView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static LiveNoticeInputView create(Context context, AttributeSet attrs) {
        LiveNoticeInputView_ view = new LiveNoticeInputView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public LiveNoticeInputView_(Context context) {
        super(context);
        init_();
    }

    public static LiveNoticeInputView create(Context context, AttributeSet attrs,
        int defStyle) {
        LiveNoticeInputView_ view = new LiveNoticeInputView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    private void init_() {
        // This instance's notifier is swapped in only for the registration and the previous one is
        // restored, so the listener is registered on viewChangedNotifier alone.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(
            viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        publishButton = (Button) hasViews.internalFindViewById(R.id.btnPublishNotice);
        noticeInput = (EditText) hasViews.internalFindViewById(R.id.noticeInput);
        countText = (TextView) hasViews.internalFindViewById(R.id.tv_count);
        View view_btnEmoji = hasViews.internalFindViewById(R.id.btnEmoji);

        // Each handler is attached only when the layout has that id; a missing view leaves its
        // field null.
        if (view_btnEmoji != null) {
            view_btnEmoji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveNoticeInputView_.this.toggleInput();
                }
            });
        }
        if (publishButton != null) {
            publishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveNoticeInputView_.this.onPublish();
                }
            });
        }
        if (noticeInput != null) {
            noticeInput.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return LiveNoticeInputView_.this.onInputTouch(view, motionEvent);
                }
            });
        }
        // Must come after the lookups: init reads noticeInput, publishButton and countText.
        init();

    }

    @Override
    public void onFinishInflate() {
        if (!viewInjected) {
            viewInjected = true;
            inflate(getContext(), R.layout.live_notice_input_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
