package editorevents;

import com.quaronia.common.data.enumerable.ClassicTag;

/**
 * A tag was picked for the photo; userText is the text the user typed for it (the brand name),
 * or null.
 */
public class TagSelectedEvent {
    public final ClassicTag tag;
    public final String userText;
    public final String nickName;

    public TagSelectedEvent(ClassicTag tag, String userText) {
        this.tag = tag;
        this.userText = userText;
        this.nickName = userText;
    }

    public TagSelectedEvent(ClassicTag tag) {
        this(tag, null);
    }
}
