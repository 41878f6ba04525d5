package unnamed;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.ShowDataProvider;

import java.util.ArrayList;
import java.util.List;

import app.api.callback.FeedCallback;

/**
 * Looks up the users that the tags of a photo being posted name, as the publish page offers to
 * follow them: the tag names go to show/prepub (ShowDataProvider.preparePublish), the users come
 * back to the callback on the main thread.
 */
public class UserActionTracker {
    private UserListCallback callback;

    public void setCallback(UserListCallback callback) {
        this.callback = callback;
    }

    public void load(ArrayList<String> tagNames) {
        ShowDataProvider provider = new ShowDataProvider();
        provider.setListener(new FeedCallback() {
            @Override
            public void onUsersLoaded(List<User> users) {
                if (callback != null) {
                    callback.onSuccess(users);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
        provider.preparePublish(tagNames);
    }
}
