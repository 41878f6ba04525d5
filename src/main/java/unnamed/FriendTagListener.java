package unnamed;

import com.quaronia.common.data.enumerable.Tag;

/**
 * Taps on the tags of a friend card's photo, handed to the screen showing the cards.
 */
public interface FriendTagListener {

    void onTagClick(Tag tag);
}
