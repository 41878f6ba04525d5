/*
 * Concrete input bar built on AndroidAnnotations view injection. Each constructor registers the
 * view with its own OnViewChangedNotifier. When inflation finishes, onFinishInflate inflates
 * live_comment_input_view into this layout once and fires the notifier, which calls onViewChanged.
 * That callback assigns the parent's view fields, wires click and touch listeners, and finally
 * calls initListeners. As a result, the parent's methods can rely on views only after inflation
 * has finished.
 */
package com.quaronia.main.views.live.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.main.R;
import com.rockerhieu.emojicon.EmojiconEditText;

import unnamed.CloseClickListener;
import unnamed.EmojiClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.InputTouchListener;
import unnamed.SendClickListener2;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveCommentInputView_ extends LiveCommentInputView implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice if onFinishInflate is called again.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public LiveCommentInputView_(Context context) {
        super(context);
        initInjector();
    }

    public LiveCommentInputView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjector();
    }

    public LiveCommentInputView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjector();
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.live_comment_input_view, this);
            viewInjector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initInjector() {
        // Temporarily makes viewInjector the current notifier so the static registration attaches
        // this view to it. The previous notifier is then restored, so an enclosing view's
        // registration is not disturbed.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Any id missing from the layout leaves its field null, and the listener wiring below is
        // skipped for null views.
        countView = (TextView) finder.internalFindViewById(R.id.input_count);
        sendButton = (Button) finder.internalFindViewById(R.id.emoji_send_btn);
        inputEditText = (EmojiconEditText) finder.internalFindViewById(R.id.emoji_edit);
        if (sendButton != null) {
            sendButton.setOnClickListener(new SendClickListener2(this));
        }

        View button = finder.internalFindViewById(R.id.input_area_open_connected_user_view);
        if (button != null) {
            button.setOnClickListener(new EmojiClickListener(this));
        }

        button = finder.internalFindViewById(R.id.close_view);
        if (button != null) {
            button.setOnClickListener(new CloseClickListener(this));
        }
        if (inputEditText != null) {
            inputEditText.setOnTouchListener(new InputTouchListener(this));
        }
        // Runs last because it uses the sendButton, countView and inputEditText assigned above.
        initListeners();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
