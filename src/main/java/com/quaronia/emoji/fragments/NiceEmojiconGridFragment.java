package com.quaronia.emoji.fragments;

import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconRecents;
import com.rockerhieu.emojicon.emoji.Emojicon;

/**
 * One page of emoji (a grid) of the emojicon library; a click goes to the host's
 * OnEmojiconClickedListener and is recorded in the given recents.
 */
public class NiceEmojiconGridFragment extends EmojiconGridFragment {

    public static EmojiconGridFragment newInstance(Emojicon[] emojicons, EmojiconRecents recents) {
        return EmojiconGridFragment.newInstance(emojicons, recents);
    }
}
