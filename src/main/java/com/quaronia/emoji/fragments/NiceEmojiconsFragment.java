package com.quaronia.emoji.fragments;

import com.rockerhieu.emojicon.EmojiconsFragment;

/**
 * The app's emoji keyboard: the emojicon library's EmojiconsFragment. Its static input(EditText,
 * Emojicon) / backspace(EditText) edit the focused text field, and its listener types
 * (OnEmojiconBackspaceClickedListener, RepeatListener) are used through this name.
 */
public class NiceEmojiconsFragment extends EmojiconsFragment {
}
