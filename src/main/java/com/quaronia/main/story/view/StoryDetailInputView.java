/*
 * Bottom comment input for a story screen that ties the on-screen keyboard to an input bar and to
 * story playback. A KeyboardStatusListener attached to the view tree reports keyboard visibility
 * changes. When the keyboard opens, playback pauses and the bar becomes visible only if show was
 * called first. When it closes, the bar hides and playback restarts. Typing enables the submit
 * button and updates a character counter, and submit hands the trimmed text to the InputCallback.
 * setupListeners must run before release, which detaches the listeners and drops the callback.
 */
package com.quaronia.main.story.view;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.CharCounter;
import app.keyboard.KeyboardStatusListener;
import unnamed.KeyboardUtils;
import unnamed.Logger;
import com.quaronia.main.views.ToastUtils;

@EViewGroup
public class StoryDetailInputView extends RelativeLayout implements TextWatcher,
		View.OnTouchListener, TextView.OnEditorActionListener,
		KeyboardStatusListener.KeyboardListener {

	/**
	 * Last visibility reported by the keyboard watcher; showIfKeyboardOpen, hideIfKeyboardOpen and
	 * getKeyboardStatus read this flag instead of asking the system.
	 */
	private boolean keyboardShowing = false;

	@ViewById
	protected LinearLayout inputContainer;
	@ViewById
	protected NiceEmojiEditText commentEditText;
	@ViewById
	protected Button submitButton;
	@ViewById
	protected TextView countText;
	/**
	 * Receiver of show, hide, playback and publish events; it may be null, and each use checks for
	 * that.
	 */
	private InputCallback inputCallback;

	private KeyboardStatusListener keyboardWatcher;

	public StoryDetailInputView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public StoryDetailInputView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

    public StoryDetailInputView(Context context) {
        this(context, null);
    }

	@AfterViews
	protected void setupListeners() {
		// The watcher is kept in a field so release can unregister the same instance from the view
		// tree and release it.
		this.keyboardWatcher = new KeyboardStatusListener(true, false, true, StoryDetailInputView.this, this);
		getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);

		this.commentEditText.setOnEditorActionListener(this);
		this.commentEditText.addTextChangedListener(this);
	}

	public void release() {
		// removeOnGlobalLayoutListener exists only from Jelly Bean on, so older releases need the
		// deprecated removeGlobalOnLayoutListener name.
		if(KeyboardUtils.hasJellyBean()) {
			getViewTreeObserver().removeOnGlobalLayoutListener(this.keyboardWatcher);
		} else {
			getViewTreeObserver().removeGlobalOnLayoutListener(this.keyboardWatcher);
		}
		this.keyboardWatcher.release();

		this.commentEditText.setOnEditorActionListener(null);
		this.commentEditText.removeTextChangedListener(this);

		// Every callback use null-checks, so show, hide and keyboard events stay harmless after
		// release.
		this.inputCallback = null;
	}

	public void setInputCallback(InputCallback inputCallback) {
		this.inputCallback = inputCallback;
	}

    /**
     * inputShown must be set before the keyboard appears, so that onKeyboardVisibilityChanged
     * makes the bar VISIBLE instead of INVISIBLE.
     */
    public void show() {
        if (inputCallback != null) {
            inputCallback.onShow();
        }
		inputShown = true;

        KeyboardUtils.showKeyboard(getContext(), commentEditText);
    }

	public void hide() {
		if (inputCallback != null) {
			inputCallback.onHide();
		}
		inputShown = false;

		KeyboardUtils.hideKeyboard(getContext(), commentEditText);
	}

	/**
	 * Acts only while the keyboard is reported open; the return value tells the caller whether
	 * show ran.
	 */
	public boolean showIfKeyboardOpen() {
		if (keyboardShowing) {
			show();
			return true;
		} else {
			return false;
		}
	}

	public boolean hideIfKeyboardOpen() {
		if (keyboardShowing) {
			hide();
			return true;
		} else {
			return false;
		}
	}

	public boolean getKeyboardStatus() {
		return keyboardShowing;
	}

	//是否可以显示输入控件
	private boolean inputShown = false;

	@Override
	public void onKeyboardVisibilityChanged(boolean showing) {
		Logger.e("StoryDetailInputView", "onKeyboardShowing....show > " + showing + " , pre > " + keyboardShowing);
		// The new state is stored first, so getKeyboardStatus and the if-open methods agree with
		// what this handler does next.
		keyboardShowing = showing;

		if (keyboardShowing) {
			// If the keyboard opened without show, the container stays INVISIBLE, which keeps its
			// layout space but hides it.
			inputContainer.setVisibility(inputShown ? View.VISIBLE : View.INVISIBLE);
			commentEditText.requestFocus();
			//暂停播放
			if (inputCallback != null) {
				inputCallback.onPlayerPause();
			}
		} else {
			// Closing the keyboard always hides the bar, whatever inputShown says, and takes focus
			// away from the text field.
			commentEditText.clearFocus();
			inputContainer.setVisibility(View.INVISIBLE);
			//继续播放
			if (inputCallback != null) {
				inputCallback.onPlayerRestart();
			}
		}
	}

	@Override
	public void onKeyboardHeightChanged(int height) {
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// A null event comes from an IME action button; for hardware keys only ACTION_DOWN is
		// handled, so one Enter press sends once. Send and IME_NULL go through
		// submitButton.performClick, so the same submit checks run. Other actions on key down are
		// still consumed, and key up returns false.
		if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
			// Handle hitting enter to send
			if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_NULL) {
				submitButton.performClick();
				return true;
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Uses the raw length, so whitespace alone enables the button; submit then rejects that
		// text with the blank-message toast.
		setSubmitEnabled(s.length() > 0);
	}

	@Override
	public void afterTextChanged(Editable s) {
		updateCount();
	}

	@Click
	protected void submit() {
		// The checks run in order: blank after trimming, then the CharCounter count of the
		// untrimmed text against 200. Only text that passes both reaches publishMsg. The field is
		// not cleared here; clearText does that.
		if (commentEditText.getText().toString().trim().length() == 0) {
			ToastUtils.makeText(getContext(), R.string.nice_chat_limit_blank, Toast.LENGTH_SHORT).show();
		} else {
			final String inputText = getInputText();
			if (!TextUtils.isEmpty(inputText)) {
				if (countChars() > 200) {
					ToastUtils.makeText(getContext(), R.string.nice_chat_limit, Toast.LENGTH_SHORT).show();
					return;
				}

				if (inputCallback != null) {
					inputCallback.publishMsg(inputText);
				}
			}
		}
	}

	/**
	 * Skips setText on an already empty field, so no text-change callbacks fire without a change.
	 */
	public void clearText() {
		if (!TextUtils.isEmpty(commentEditText.getText())) {
			commentEditText.setText("");
		}
	}

	private void updateCount() {
		// Below 190 the counter is hidden; from 190 to 199 the number shows in grey, and from 200
		// up in orange. Example: 195 characters render as 195/200 with 195 in grey, while 205
		// renders as 205/200 in orange, which submit would reject.
		if (countChars() < 190) {
			countText.setVisibility(View.GONE);
		} else {
			StringBuilder builder = new StringBuilder();
			builder.append(String.format("<font color=%s>", countChars() < 200 ? "#d6d6d6" : "#e66b20"))
					.append(countChars()).append("</font>").append("/200");
			countText.setText(Html.fromHtml(builder.toString()));
			countText.setVisibility(View.VISIBLE);
		}
	}

	private int countChars() {
		return CharCounter.count(commentEditText.getText().toString());
	}

	private String getInputText() {
		return commentEditText.getText().toString().trim();
	}

	private void setSubmitEnabled(boolean enabled) {
		// Touches the button only when its state actually changes, keeping the text color paired
		// with it: white when enabled, the 40% white color when disabled.
		if(enabled != submitButton.isEnabled()) {
			submitButton.setEnabled(enabled);
			submitButton.setTextColor(getResources().getColor(enabled ? R.color.white : R.color.white_40_text_color));
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// When used as a touch listener, any touch hides the input and keyboard and returns true
		// to consume the event.
		hide();
		return true;
	}

	/**
	 * Events this view emits: visibility changes from show and hide, pause and restart tied to the
	 * keyboard, and the trimmed text from submit.
	 */
	public interface InputCallback {
		void onShow();

		void onHide();

		void onPlayerPause();

		void onPlayerRestart();

		void publishMsg(String msg);
	}
}
