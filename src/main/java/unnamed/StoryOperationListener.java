package unnamed;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.story.data.ShieldUserListPojo;
import com.quaronia.main.story.data.StoryCell;
import com.quaronia.main.story.data.StoryGetSettingPojo;

import java.util.List;
import java.util.Map;

import app.story.StoryType;

/**
 * Results of StoryApi's requests. Every callback does nothing here; a screen overrides those of
 * the requests it makes.
 */
public class StoryOperationListener {

    public void onSettingLoaded(StoryGetSettingPojo data) {
    }

    /**
     * old is the value shown before the change, so a failed update can be rolled back.
     */
    public void onSettingUpdated(boolean succeed, String key, String current, String old) {
    }

    public void onShieldUsersLoaded(String cursor, List<ShieldUserListPojo.UserPojo> shieldUsers) {
    }

    /**
     * block: the request blocked (true) or unblocked (false) the user; isContact: the blocked user
     * is one of the user's contacts.
     */
    public void onShieldResult(boolean success, boolean block, String msg, boolean isContact) {
    }

    public void onDeleteFinished(boolean bFromCache, long feedId, StoryType sceneType) {
    }

    public void onStoryDeleted(boolean success, long storyId, StoryType type) {
    }

    public void onSceneRemoved(long storyId, StoryType type) {
    }

    public void onError(Throwable e) {
    }

    /**
     * action: which request failed (-1 for a block or unblock).
     */
    public void onError(Throwable e, int action) {
        onError(e);
    }

    /**
     * The cell's share texts per channel (StoryApi.loadShareRequests).
     */
    public void onShareRequestsLoaded(StoryCell cell, Map<ShareChannelType, ShareRequest> requests) {
    }
}
