/*
 * Drives playback of the current scene. The screen supplies the page position, the scene and its
 * scene view. start or playAt then picks a cell, stops the previous one, scrolls the scene's cell
 * pager and, once that cell's view exists, plays it. A ticker on the main looper polls the cell
 * view every 50 ms, draws the progress bar and calls next at the end. next moves to the following
 * cell, then to the following page through the ViewPager, and finally calls finish. The exiting
 * flag makes finish run only once and turns start, playAt and resume into no-ops after it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.story.data.StoryCell;
import com.quaronia.main.story.data.StoryScene;
import com.quaronia.main.story.data.event.playevent.StorySceneReadEvent;
import com.quaronia.main.story.view.StorySceneView;
import com.quaronia.main.story.view.StoryCellView;

import org.greenrobot.eventbus.EventBus;

/**
 * Plays the stories of the current scene page one after another: the story's cell view plays, the
 * scene's progress bar follows it, and at its end the next story (or the next scene page) starts.
 * Past the last story of the last scene the viewer closes (StoryActionCallback.onExit).
 */
public class StoryPlayer {
    /**
     * Poll interval for the ticker and for the retries that wait for a cell view.
     */
    private static final long TICK_MS = 50L;

    private final ViewPager viewPager;
    private final StoryPagerAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private StoryActionCallback callback;

    private StoryScene scene;
    private StorySceneView sceneView;
    /**
     * ViewPager page of the current scene; -1 until setPosition is called.
     */
    private int position = -1;
    /**
     * Cell within the scene. -1 means nothing has played yet, which makes resume call start.
     */
    private int index = -1;
    private boolean playing = false;
    /**
     * Set only by finish and never cleared here, so a finished player stays finished.
     */
    private boolean exiting = false;
    /**
     * Cleared only from outside through setActive; isBusy reports the inverse.
     */
    private boolean active = true;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            StoryCellView view = currentCellView();
            if (view != null && sceneView != null) {
                long duration = view.getDuration();
                long progress = view.getProgress();
                if (duration > 0) {
                    // Example: progress 2500 of a 5000 ms duration draws this cell's bar at 0.5.
                    // Values past the end are capped at 1.0.
                    sceneView.setProgress(index, Math.min(1.0, (double) progress / duration));
                    // At the end next runs instead of a repost. next either schedules a new ticker
                    // through playAt or stops playback when it turns the page or finishes.
                    if (progress >= duration) {
                        next();
                        return;
                    }
                }
            }
            // While there is no cell view, or the duration is not yet positive, the ticker keeps
            // polling.
            handler.postDelayed(this, TICK_MS);
        }
    };

    public StoryPlayer(ViewPager viewPager, StoryPagerAdapter adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
    }

    public void setCallback(StoryActionCallback callback) {
        this.callback = callback;
    }

    public void setScene(StoryScene scene) {
        this.scene = scene;
        // The index is reset so the new scene starts fresh, and resume then calls start.
        this.index = -1;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSceneView(StorySceneView sceneView) {
        this.sceneView = sceneView;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getCurrentPosition() {
        return position;
    }

    public int getCurrentIndex() {
        return index;
    }

    public StoryScene getCurrentScene() {
        return scene;
    }

    public StorySceneView getCurrentSceneView() {
        return sceneView;
    }

    public StoryCell getCurrentCell() {
        if (scene == null || scene.cells == null || index < 0 || index >= scene.cells.size()) {
            return null;
        }
        return scene.cells.get(index);
    }

    public boolean isExiting() {
        return exiting;
    }

    /** Between leaving a page and starting the next one. */
    public boolean isBusy() {
        return !active;
    }

    /** From the scene's remembered story, else its first unread one, else the first. */
    public void start() {
        active = true;
        if (exiting || scene == null || scene.cells == null || scene.cells.isEmpty()) {
            return;
        }
        // Example: with cells read, read, unread and no valid playIndex, play starts at 2. If
        // every cell is read, it starts at 0.
        int start = scene.playIndex;
        if (start < 0 || start >= scene.cells.size()) {
            start = 0;
            for (int i = 0; i < scene.cells.size(); i++) {
                if (!scene.cells.get(i).read) {
                    start = i;
                    break;
                }
            }
        }
        playAt(start);
    }

    public void playAt(final int target) {
        // An out-of-range target is ignored, and the current cell keeps playing.
        if (exiting || scene == null || scene.cells == null || target < 0 || target >= scene.cells.size()) {
            return;
        }
        active = true;
        // The previous cell's player is released before the index moves, because currentCellView
        // looks the view up by index.
        stopCell();
        index = target;
        // Stored on the scene so that coming back to this page resumes at this cell.
        scene.playIndex = target;
        if (sceneView != null) {
            sceneView.scrollToCell(target);
        }
        StoryCell cell = getCurrentCell();
        if (cell != null && !cell.read) {
            // Posted only for cells not yet marked read.
            EventBus.getDefault().post(new StorySceneReadEvent(cell));
        }
        // The cell view exists once the cell pager has laid out the new position.
        handler.post(new Runnable() {
            private int tries = 0;

            @Override
            public void run() {
                // A newer playAt or a finish since this was posted makes the run stale, so it does
                // nothing.
                if (index == target && !exiting) {
                    StoryCellView view = currentCellView();
                    // Retries every 50 ms for up to 20 runs in all. After that, playing starts
                    // without a view and the ticker keeps looking for one.
                    if (view == null && ++tries < 20) {
                        handler.postDelayed(this, TICK_MS);
                        return;
                    }
                    if (view != null) {
                        view.play();
                    }
                    playing = true;
                    // Removing first keeps at most one ticker in the queue.
                    handler.removeCallbacks(ticker);
                    handler.postDelayed(ticker, TICK_MS);
                }
            }
        });
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(ticker);
        StoryCellView view = currentCellView();
        if (view != null) {
            view.pause();
        }
    }

    /** Does nothing while the screen holds playback (callback.isBlocked()). */
    public void resume() {
        // Also ignored once the player has finished.
        if (exiting || (callback != null && callback.isBlocked())) {
            return;
        }
        // Nothing has played yet, so a fresh start chooses the cell.
        if (index < 0) {
            start();
            return;
        }
        StoryCellView view = currentCellView();
        if (view != null) {
            view.resume();
        }
        playing = true;
        handler.removeCallbacks(ticker);
        handler.postDelayed(ticker, TICK_MS);
    }

    /** Ends the current story's playback (its player is let go). */
    public void stop() {
        stopCell();
    }

    public void next() {
        // Example: with 3 cells at index 2, index + 1 is 3, so play moves to the next page, or
        // finishes on the last page.
        if (scene != null && scene.cells != null && index + 1 < scene.cells.size()) {
            playAt(index + 1);
        } else if (position + 1 < adapter.getCount()) {
            // The current cell is paused, not released, before the ViewPager turns the page.
            pause();
            viewPager.setCurrentItem(position + 1, true);
        } else {
            finish();
        }
    }

    public void previous() {
        if (index > 0) {
            playAt(index - 1);
        } else if (position > 0) {
            pause();
            viewPager.setCurrentItem(position - 1, true);
        } else {
            // At the first cell of the first page, that first cell starts again.
            playAt(0);
        }
    }

    /** Closes the viewer once. */
    public void finish() {
        if (exiting) {
            return;
        }
        // The cell's player is released before the screen is asked to close.
        stopCell();
        exiting = true;
        if (callback != null) {
            callback.onExit();
        }
    }

    private void stopCell() {
        playing = false;
        handler.removeCallbacks(ticker);
        StoryCellView view = currentCellView();
        if (view != null) {
            view.release();
        }
    }

    private StoryCellView currentCellView() {
        // Without a scene view or a valid index there is no view to find.
        if (sceneView == null || index < 0) {
            return null;
        }
        RecyclerView pager = sceneView.getStoryCellViewPager();
        RecyclerView.LayoutManager manager = pager == null ? null : pager.getLayoutManager();
        // Gives null while the cell pager has not yet laid out that position; playAt's retries
        // wait for it.
        View view = manager == null ? null : manager.findViewByPosition(index);
        return view instanceof StoryCellView ? (StoryCellView) view : null;
    }
}
