/*
 * Backs the story viewer's ViewPager with one StorySceneView per scene. The scene list and a set
 * of loaded scenes decide what a page shows: instantiateItem hands a scene to its view only when
 * the scene is in the loaded set. The constructor fills that set with scenes that already have
 * cells, and updateScene adds to it. Views are tracked by position so the player can find the page
 * on show, and destroyItem and release forget them. The scene listener is handed to each view when
 * its page is created, so it must be set before then to reach that page.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.quaronia.main.story.data.StoryScene;
import com.quaronia.main.story.view.StorySceneView;
import com.quaronia.main.story.view.StorySceneView_;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Pages of the story viewer, one StorySceneView per scene. A scene counts as loaded once its stories
 * have come back (updateScene) or it arrived with them. A quick tap on a page is handed to the
 * OnTapListener with where and when the finger went down.
 */
public class StoryPagerAdapter extends PagerAdapter {

    public interface OnTapListener {
        void onTap(float x, float y, long downTime);
    }

    public interface OnBindListener {
        void onBind(int position, StorySceneView view);
    }

    /**
     * Scenes in page order; the size of this list is the page count.
     */
    private final List<StoryScene> scenes = new ArrayList<>();
    /**
     * Membership uses the scenes' equals and hashCode, so a reloaded scene that is equal to an old
     * one counts as the same entry.
     */
    private final Set<StoryScene> loaded = new HashSet<>();
    /**
     * Keyed by page position, and holds only pages that the ViewPager currently has created.
     */
    private final SparseArray<StorySceneView> views = new SparseArray<>();
    private StorySceneListener sceneListener;
    private OnTapListener tapListener;
    private OnBindListener bindListener;

    /**
     * A scene that came with its stories (the feed's) counts as loaded; the others are loaded by
     * the viewer (updateScene).
     */
    public StoryPagerAdapter(List<StoryScene> scenes, int startPosition, boolean initialized) {
        if (scenes != null) {
            this.scenes.addAll(scenes);
            for (StoryScene scene : scenes) {
                // Only scenes whose cells are already present count as loaded. A null scene is
                // still kept as a page but is never loaded.
                if (scene != null && scene.cells != null && !scene.cells.isEmpty()) {
                    loaded.add(scene);
                }
            }
        }
    }

    public void setSceneListener(StorySceneListener listener) {
        this.sceneListener = listener;
    }

    public void setOnTapListener(OnTapListener listener) {
        this.tapListener = listener;
    }

    public void setOnBindListener(OnBindListener listener) {
        this.bindListener = listener;
    }

    @Override
    public int getCount() {
        return scenes.size();
    }

    public int getTotalCount() {
        return scenes.size();
    }

    public int getSceneCount() {
        return scenes.size();
    }

    public StoryScene getScene(int position) {
        // An out-of-range position gives null, which isLoaded rejects, so such a page gets no
        // data.
        return position >= 0 && position < scenes.size() ? scenes.get(position) : null;
    }

    public int indexOf(StoryScene scene) {
        return scenes.indexOf(scene);
    }

    public boolean isLoaded(StoryScene scene) {
        return scene != null && loaded.contains(scene);
    }

    /** Puts the loaded scene in the place of the scene with its id and type. */
    public void updateScene(StoryScene scene) {
        // The match uses equals, not identity. A scene with no equal entry is not added as a page,
        // but it is still marked loaded.
        int index = scenes.indexOf(scene);
        if (index >= 0) {
            scenes.set(index, scene);
        }
        // HashSet.add keeps an existing equal element, so the old one is removed first to make the
        // set hold the new instance.
        loaded.remove(scene);
        loaded.add(scene);
    }

    public void addScenes(List<StoryScene> more) {
        if (more != null && !more.isEmpty()) {
            scenes.addAll(more);
            // Appending changes the page count, so the ViewPager must be told. updateScene keeps
            // the count and does not notify.
            notifyDataSetChanged();
        }
    }

    public StorySceneView getSceneView(int position) {
        return views.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final StorySceneView view = StorySceneView_.create(container.getContext());
        view.setStorySceneListener(sceneListener);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position and time come from the view at click time. The tap listener is
                // looked up on each click, so it can be set after the page exists.
                float x = view.getClickXAndClear();
                float y = view.getClickYAndClear();
                long time = view.getClickTimeAndClear();
                if (tapListener != null) {
                    tapListener.onTap(x, y, time);
                }
            }
        });
        container.addView(view);
        views.put(position, view);
        StoryScene scene = getScene(position);
        // The view of a scene that is not loaded is created here without data.
        if (isLoaded(scene)) {
            view.setData(scene);
        }
        if (bindListener != null) {
            // Runs after the data is set, so the listener sees the page already showing its scene.
            bindListener.onBind(position, view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // A later view may already occupy this position, so the entry is removed only if it still
        // points at this view.
        if (views.get(position) == view) {
            views.remove(position);
        }
        if (view instanceof StorySceneView) {
            ((StorySceneView) view).clearViews();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so comparing identities is
        // enough.
        return view == object;
    }

    /**
     * Clears every tracked view and forgets it. The views stay in their container, and the adapter
     * can still create pages afterwards.
     */
    public void release() {
        for (int i = 0; i < views.size(); i++) {
            StorySceneView view = views.valueAt(i);
            if (view != null) {
                view.clearViews();
            }
        }
        views.clear();
    }
}
