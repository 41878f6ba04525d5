/*
 * Runs the full-screen text editor for story text stickers, with editing tied to the soft
 * keyboard. A global layout listener reports keyboard visibility and height. When the keyboard
 * shows, the current sticker (or a new text sticker) is loaded into the edit field. When it hides,
 * the typed text is written back, the sticker goes to the TextPanelViewListener and the session is
 * cleared. Height reports resize the edit area to fit above the keyboard and switch the colour
 * picker and dimmed background on or off. A TextPanelViewListener must be set before the keyboard
 * first hides.
 */
package com.quaronia.main.storyeditor.views;

import android.content.Context;
import android.graphics.Typeface;
import androidx.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.FontManager;
import app.keyboard.KeyboardStatusListener;
import unnamed.KeyboardUtils;
import unnamed.Logger;
import unnamed.StoryColorSelectListener;
import unnamed.StoryStickerState;

@EViewGroup
public class StoryTextPanelView extends RelativeLayout implements
        StoryColorSelectListener,
        KeyboardStatusListener.KeyboardListener {

    /**
     * Colour applied to the edit field; it is loaded from the sticker when editing begins and
     * replaced by each colour-picker selection.
     */
    @ColorInt
    protected int textColor;
    @ViewById
    protected ImageView saveButton;

    @ViewById
    protected StoryColorContainerView colorContainer;

    @ViewById
    protected NiceEmojiEditText editText;

    @ViewById
    protected AlignBottomInCenterLayout editLayout;
    /**
     * Sticker under edit. It is null outside an edit session: openTextEditor sets it before
     * requesting the keyboard, and endEditing clears it.
     */
    private StoryStickerState sticker;

    /**
     * Last height passed to adjustForKeyboardHeight, which does nothing when a report repeats this
     * value; 0 means hidden.
     */
    private int keyboardHeight;

    /**
     * Last reported keyboard visibility; openTextEditor and onBackPressed use it to decide between
     * opening and closing.
     */
    private boolean keyboardShowing;
    private boolean editing;

    private KeyboardStatusListener layoutListener;
    /**
     * True while the text-selection action mode is up; keyboard height reports are ignored during
     * that time.
     */
    private boolean actionModeActive;

    /**
     * Receives the finished sticker each time an edit session ends.
     */
    public interface TextPanelViewListener {
        void onTextPanelChanged(StoryStickerState s);
    }

    private TextPanelViewListener listener;

    /**
     * onKeyboardShown fires when openTextEditor requests the keyboard; onKeyboardHidden fires when
     * the keyboard is reported hidden.
     */
    public interface KeyboardCallback {
        void onKeyboardShown();
        void onKeyboardHidden();
    }

    private KeyboardCallback keyboardCallback;

    public StoryTextPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Queues a "Story_Shoot_Complete" action event carrying the type under "Function_Tapped";
     * String.valueOf turns a null type into "null".
     */
    private static void trackEvent(final String type) {
        final Map<String, String> map = new HashMap<String, String>();
        map.put("Function_Tapped", String.valueOf(type));
        NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication(), "Story_Shoot_Complete", map);
    }

    @AfterViews
    protected void initViews() {
        // Registered as a global layout listener so keyboard show, hide and height reports reach
        // onKeyboardVisibilityChanged and onKeyboardHeightChanged. It is removed again in onDetach.
        layoutListener = new KeyboardStatusListener(true, false, true, this, this);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        Typeface face = FontManager.getInstance().getTypeface(
                "fonts/SystemSanFranciscoDisplayBold.ttf");
        if (face != null) {
            editText.setTypeface(face);
        }

        colorContainer.setStoryColorSelectListener(this);

        setLocked(false);
        setupActionModeCallback();

        // Returning false leaves the touch to normal handling, so a tap on the panel only closes
        // an open keyboard, which in turn ends the edit through onKeyboardVisibilityChanged.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (keyboardShowing) {
                    // hide the keyboard when the panel is touched
                    hideSoftKeyboard();
                }
                return false;
            }
        });
    }

    private void setupActionModeCallback() {
        // onCreateActionMode returns true so the selection mode is shown, and the flag brackets
        // its lifetime; the other callbacks add no behaviour.
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                actionModeActive = true;
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
                actionModeActive = false;
            }
        });
    }

    /**
     * Reuses the sticker given to openTextEditor, or makes a new TEXT sticker when none was given.
     * The text is set before the cursor is moved, so for the text "Hi" the cursor lands at
     * position 2, the end.
     */
    private void beginEditing() {
        if (sticker == null) {
            sticker = new StoryStickerState(StoryStickerState.StickerType.TEXT);
        }

        textColor = sticker.getColor();
        colorContainer.setSelectedColor(textColor);
        editText.setTextColor(textColor);
        editText.setVisibility(View.VISIBLE);
        editText.requestFocus();
        editText.setText(sticker.getText());
        editText.setSelection(sticker.getText().length());
        editing = true;
    }

    private void endEditing() {
        // Requires a non-null sticker and listener. Clearing the field and sticker afterwards
        // means the next keyboard show without openTextEditor starts a fresh, empty sticker.
        sticker.setText(editText.getText().toString());
        listener.onTextPanelChanged(sticker);
        editText.setVisibility(View.GONE);
        editText.setText("");
        editing = false;
        sticker = null;
    }

    /**
     * Saving happens only as a side effect: hiding the keyboard triggers endEditing, which hands
     * the sticker to the listener.
     */
    @Click
    protected void onSaveClick() {
        hideSoftKeyboard();
    }

    public void showKeyboard() {
        showSoftKeyboard();
    }

    private boolean locked = false;
    public void setLocked(boolean lock) {
        this.locked = lock;
    }

    /**
     * For a positive height the edit area fills the space above the keyboard; for example, a
     * measured height of 1920 and a keyboard of 800 give 1120. A height of 0 or less only hides
     * the picker and the mask, leaving the edit area's height as it was.
     */
    protected void adjustForKeyboardHeight(int keyboardHeight) {
        if (this.keyboardHeight != keyboardHeight) {
            this.keyboardHeight = keyboardHeight;
            final ViewGroup.LayoutParams params = editLayout.getLayoutParams();

            if (keyboardHeight <= 0) {
                colorContainer.setVisibility(View.INVISIBLE);
                setBackgroundResource(R.color.transparent);
            } else {
                // edit area takes the space above the keyboard
                params.height = getMeasuredHeight() - keyboardHeight;
                editLayout.setLayoutParams(params);
                colorContainer.setVisibility(View.VISIBLE);
                setBackgroundResource(R.color.story_edit_text_mask);
            }
        }
    }

    @Override
    public void onColorSelected(@ColorInt int color) {
        textColor = color;
        editText.setTextColor(textColor);
        if (sticker != null) {
            sticker.setColor(color);
        }
    }

    @Override
    public void onPanelDismissed() {

    }

    @Override
    public void onKeyboardVisibilityChanged(boolean show) {
        Logger.debug("StoryTextPanelView", " onKeyboardShowing = " + show);
        keyboardShowing = show;

        // Each reported show begins an edit session and each reported hide ends one, so a show
        // must come before any hide.
        if (show) {
            beginEditing();
            saveButton.setVisibility(View.VISIBLE);
        } else {
            endEditing();
            saveButton.setVisibility(View.GONE);
            if (keyboardCallback != null) {
                keyboardCallback.onKeyboardHidden();
            }
        }

        // Resetting the stored height to 0 makes the next positive report differ from it, so the
        // area is resized again on the next show.
        if (!show) {
            adjustForKeyboardHeight(0);
        }
    }

    @Override
    public void onKeyboardHeightChanged(int height) {
        // Heights apply only while the keyboard is showing and no selection action mode is active.
        if (keyboardShowing && !actionModeActive) {
            adjustForKeyboardHeight(height);
        }
        Logger.debug("StoryTextPanelView", " onKeyboardShowing = " + keyboardShowing +
                ";\tkeyboardHeight=" + height);
    }

    /**
     * Acts as a toggle. When the keyboard is hidden, it stores the sticker and requests the
     * keyboard. When the keyboard is showing, it hides it, which ends the current edit, and s is
     * ignored. The event is logged in both cases.
     */
    public void openTextEditor(StoryStickerState s) {
        if (!keyboardShowing) {
            sticker = s;
            showSoftKeyboard();
            if (keyboardCallback != null) {
                keyboardCallback.onKeyboardShown();
            }
        } else {
            hideSoftKeyboard();
        }
        // 上报编辑文本状态
        trackEvent("Botton_Screen");
    }

    /**
     * Returns whether the keyboard was open, so the caller knows the back press was consumed. The
     * hide then ends editing through the visibility callback.
     */
    public boolean onBackPressed() {
        final boolean wasOpened = keyboardShowing;

        if (keyboardShowing) {
            keyboardShowing = false;
            hideSoftKeyboard();
        }

        return wasOpened;
    }

    public void onDetach() {
        // Removes the layout listener with the method name the running API level provides.
        if (KeyboardUtils.isJellyBeanOrLater()) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        } else {
            getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
        colorContainer.setStoryColorSelectListener(this);
    }

    private void showSoftKeyboard() {
        KeyboardUtils.showSoftInput(getContext(), editText);
    }

    private void hideSoftKeyboard() {
        KeyboardUtils.hideSoftInput(getContext(), editText);
    }

    public void setTextPanelViewListener(TextPanelViewListener listener) {
        this.listener = listener;
    }
}
