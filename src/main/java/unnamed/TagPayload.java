package unnamed;

import com.quaronia.main.data.enumerable.ShowCollection;
import com.quaronia.main.data.enumerable.User;

/**
 * One tag that two users have in common (tag/commonUserTags): the tag's collection and the user
 * whose tag page a tap opens.
 */
public class TagPayload {

    public final ShowCollection collection;
    public final User user;

    public TagPayload(ShowCollection collection, User user) {
        this.collection = collection;
        this.user = user;
    }
}
