package events;

/**
 * A hashtag was picked: its text (with the # format applied) and the input position it goes to.
 */
public class HashtagSelectedEvent {
    public final String text;
    public final String tag;
    public final int index;

    public HashtagSelectedEvent(String text, int index) {
        this.text = text;
        this.tag = text;
        this.index = index;
    }
}
