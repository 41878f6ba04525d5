/*
 * Generated AndroidAnnotations subclass of CommentInputView that inflates comment_input_view into
 * itself, injects the six child views and attaches the listeners behind the @Click and @Touch
 * methods. Every constructor registers this view on its own notifier. onFinishInflate inflates and
 * fires that notifier, which runs onViewChanged. onViewChanged ends by calling initViews, so the
 * @AfterViews setup runs only after injection.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

import unnamed.ConnectUserClickListener;
import unnamed.CommentInputTouchListener;
import unnamed.SendCommentClickListener;
import unnamed.ToggleInputClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentInputView_ extends CommentInputView implements HasViews, OnViewChangedListener {

    private boolean hasInflated = false;

    private final OnViewChangedNotifier inflateState = new OnViewChangedNotifier();

    public CommentInputView_(Context context) {
        super(context);
        initNotifier();
    }

    public CommentInputView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public CommentInputView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initNotifier();
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps a second onFinishInflate call from inflating the layout again and adding
        // duplicate children.
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.comment_input_view, this);
            inflateState.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initNotifier() {
        // Temporarily installs this instance's notifier so the registration lands on it, then puts
        // back whichever notifier was current.
        OnViewChangedNotifier viewInjectorOld = OnViewChangedNotifier.replaceNotifier(inflateState);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewInjectorOld);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.inputEdit = (NiceEmojiEditText) viewFinder.internalFindViewById(R.id.input_edit);
        this.countText = (TextView) viewFinder.internalFindViewById(R.id.count_text);
        this.sendButton = (Button) viewFinder.internalFindViewById(R.id.send_button);
        this.toggleIcon = (ImageButton) viewFinder.internalFindViewById(R.id.toggle_icon);
        this.toggleButton = (ImageButton) viewFinder.internalFindViewById(R.id.toggle_button);
        this.panelLayout = (FrameLayout) viewFinder.internalFindViewById(R.id.panel_layout);

        // Each listener is attached only if its view exists in the layout. A missing view stays
        // null instead of throwing here.
        if (toggleIcon != null) {
            toggleIcon.setOnClickListener(new ToggleInputClickListener(this));
        }
        if (sendButton != null) {
            sendButton.setOnClickListener(new SendCommentClickListener(this));
        }
        if (toggleButton != null) {
            toggleButton.setOnClickListener(new ConnectUserClickListener(this));
        }
        if (inputEdit != null) {
            inputEdit.setOnTouchListener(new CommentInputTouchListener(this));
        }

        // Called last so that initViews finds every field already set.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
