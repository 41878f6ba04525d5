package unnamed;

import com.quaronia.emoji.fragments.NiceEmojiconsFragment;

/**
 * A tab of the emoticon panel.
 */
public final class EmoticonTabItem {

    private EmoticonTabItem() {
    }

    /** A page that takes the emoji picked in the panel (a click adds it, backspace removes one). */
    public interface Listener extends NiceEmojiconsFragment.EmojiconListener {
    }
}
