/*
 * Connects LiveCommentInputView to its layout. Each constructor registers the view with its own
 * OnViewChangedNotifier. onFinishInflate inflates live_comment_input_view once and notifies that
 * notifier. onViewChanged then binds the three view fields, attaches click and touch listeners,
 * and calls setupViews. The static create methods build the view in code, where no layout inflater
 * calls onFinishInflate, so they call it themselves.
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

public final class LiveCommentInputView_ extends LiveCommentInputView
        implements HasViews, OnViewChangedListener {
    /**
     * Set by the first onFinishInflate, so later calls do not inflate the layout a second time.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public LiveCommentInputView_(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        registerViewListener();
    }

    public static LiveCommentInputView create(Context context) {
        LiveCommentInputView_ liveCommentInputView_ = new LiveCommentInputView_(context);
        // Called explicitly because a view built with new gets no onFinishInflate from an
        // inflater; this call inflates the children and runs setupViews.
        liveCommentInputView_.onFinishInflate();
        return liveCommentInputView_;
    }

    public static LiveCommentInputView createWithAttrs(Context context,
                                                       AttributeSet attrs) {
        LiveCommentInputView_ liveCommentInputView_ = new LiveCommentInputView_(context, attrs);
        liveCommentInputView_.onFinishInflate();
        return liveCommentInputView_;
    }

    public static LiveCommentInputView createWithStyle(Context context,
                                                       AttributeSet attrs, int defStyle) {
        LiveCommentInputView_ liveCommentInputView_ = new LiveCommentInputView_(context, attrs, defStyle);
        liveCommentInputView_.onFinishInflate();
        return liveCommentInputView_;
    }

    private void registerViewListener() {
        // replaceNotifier makes viewNotifier current and returns the old one, so
        // registerOnViewChangedListener adds this view to its own notifier. Restoring the previous
        // notifier afterwards leaves other registrations untouched.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        publishButton = (Button) hasViews
                .internalFindViewById(R.id.btnPublishComment);
        inputField = (EditText) hasViews.internalFindViewById(R.id.commentInput);
        countView = (TextView) hasViews.internalFindViewById(R.id.tv_count);
        // The emoji and @ buttons are looked up only to attach listeners, and each listener is set
        // only when its view exists in the layout.
        View view_btnEmoji = hasViews.internalFindViewById(R.id.btnEmoji);
        View view_btnAt = hasViews.internalFindViewById(R.id.btnAt);
        if (view_btnEmoji != null) {
            view_btnEmoji.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    LiveCommentInputView_.this.onEmojiClick();
                }
            });
        }
        if (view_btnAt != null) {
            view_btnAt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    LiveCommentInputView_.this.onAtClick();
                }
            });
        }
        View view_publishButton = publishButton;
        if (view_publishButton != null) {
            view_publishButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    LiveCommentInputView_.this.onPublishClick();
                }
            });
        }
        View view_inputField = inputField;
        if (view_inputField != null) {
            view_inputField.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return LiveCommentInputView_.this.onInputTouch(v, event);
                }
            });
        }

        // Runs last because setupViews reads publishButton, inputField and countView, which must
        // be assigned first.
        setupViews();
    }

    @Override
    public void onFinishInflate() {
        // Inflates the layout with this view as parent, then notifyViewChanged calls onViewChanged
        // on the registered listener, this view.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.live_comment_input_view, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public LiveCommentInputView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    public LiveCommentInputView_(Context context) {
        super(context);
        registerViewListener();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged; it searches this view's own hierarchy.
        return findViewById(id);
    }
}
