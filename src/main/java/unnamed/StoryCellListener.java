package unnamed;

import com.quaronia.main.story.data.StoryCell;

/**
 * Told by a story cell view when its picture or video is ready and starts to play.
 */
public interface StoryCellListener {
    void onCellReady(StoryCell cell);
}
