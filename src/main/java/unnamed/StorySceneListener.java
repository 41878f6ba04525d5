package unnamed;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.story.data.StoryCell;
import com.quaronia.main.story.data.StoryScene;

/**
 * What a story scene's view asks of the screen that plays it.
 */
public interface StorySceneListener {

    /** The scene is ready: play goes on (resumes or jumps to a pending cell). */
    void onSceneLoaded(StoryScene scene);

    void onUserClick(User user);

    void onShareClick(StoryCell cell);

    /** Start a reply to the cell on show. */
    void onReplyClick();

    /** Show the detail (readers) of the cell on show. */
    void onDetailClick();

    void onRetryPublish(StoryCell cell);

    /** Play the cell at this index of the scene. */
    void onSeek(int offset);

    /** The scene is busy (loading or touched): play pauses if it is the one playing. */
    void onSceneLoading(StoryScene scene);

    void onClose();
}
