package com.quaronia.emoji.fragments;

import android.view.View;

import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

/**
 * The app's emoji keyboard: the emojicon library's EmojiconsFragment. Its static input(EditText,
 * Emojicon) / backspace(EditText) edit the focused text field, and its listener types
 * (OnEmojiconBackspaceClickedListener, RepeatListener) are used through this name.
 */
public class NiceEmojiconsFragment extends EmojiconsFragment {

    /**
     * A screen that hosts the emoji keyboard. The library tells the host activity about the
     * backspace key (onEmojiconBackspaceClicked(View)) and about a tapped emoji
     * (onEmojiconClicked(Emojicon)); the screens take these under several names, so each name is
     * a default here and the host overrides the one it uses.
     */
    public interface EmojiconListener extends EmojiconsFragment.OnEmojiconBackspaceClickedListener,
            EmojiconGridFragment.OnEmojiconClickedListener {

        @Override
        default void onEmojiconBackspaceClicked(View view) {
            onEmojiconBackspaceClicked();
            onEmojiconBackspace();
            onEmojiBackspaceClicked();
            onBackspaceClicked();
            onBackspaceClick();
        }

        default void onEmojiconBackspaceClicked() {
        }

        default void onEmojiconBackspace() {
        }

        default void onEmojiBackspaceClicked() {
        }

        default void onBackspaceClicked() {
        }

        default void onBackspaceClick() {
        }

        @Override
        default void onEmojiconClicked(Emojicon emojicon) {
            onEmojiconInput(emojicon);
        }

        default void onEmojiconInput(Emojicon emojicon) {
        }
    }

    /**
     * The same host callbacks as EmojiconListener, under the other names the screens use.
     */
    public interface OnEmojiconActionListener extends EmojiconListener {
    }

    public interface OnBackspaceClickListener extends EmojiconListener {
    }

    public interface OnEmojiconListener extends EmojiconListener {
    }

    public interface EmojiconCallback extends EmojiconListener {
    }

    public interface Listener extends EmojiconListener {
    }

    /**
     * The library's key-repeat touch listener (first repeat after initialInterval ms, then every
     * normalInterval ms), under the name the chat emoticon panel uses.
     */
    public static class RepeatTouchListener extends EmojiconsFragment.RepeatListener {

        public RepeatTouchListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
            super(initialInterval, normalInterval, clickListener);
        }
    }
}
