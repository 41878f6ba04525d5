/*
 * Loads an uncached list of story scenes and hands the converted list to the UI thread. onStream
 * throws only when nothing could be parsed, so onComplete assumes a non-null pojo with a data
 * object. On code 0 each scene pojo is converted, in order, into a StoryScene. The raw pojo and
 * the converted list are then posted together in a SceneListReadyRunnable. Any other code posts a
 * SceneListErrorRunnable carrying the pojo. Transport errors go straight to the provider's
 * listener when one is set.
 */
package com.quaronia.main.story.util.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.main.feed.data.StorySceneListDataPojo;
import com.quaronia.main.story.data.StoryScene;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.SceneListErrorRunnable;
import unnamed.SceneListReadyRunnable;
import unnamed.StoryDataPrvdr;
import unnamed.ThreadUtil;

public final class StoryDataPrvdr$4 implements AsyncHttpTaskListener {
    public final StoryDataPrvdr provider;
    /**
     * Fixed per request at construction and public, so the runnables that receive this instance
     * can read it.
     */
    public final boolean refresh;

    public StoryDataPrvdr$4(StoryDataPrvdr storyDataPrvdr, boolean z) {
        this.provider = storyDataPrvdr;
        this.refresh = z;
    }

    @Override // com.quaronia.common.data.listeners.AsyncHttpTaskListener
    public final boolean shouldCache() {
        return false;
    }

    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    public final void onComplete(String str, @Nullable Object obj) {
        StorySceneListDataPojo storySceneListDataPojo = (StorySceneListDataPojo) obj;
        // onComplete checks no listener; both runnables get this instance and the pojo, and the
        // listener is dealt with from there.
        if (storySceneListDataPojo.code == 0) {
            // A missing scenes array is treated as empty. For example, a success with no scenes
            // still posts the ready runnable, with an empty list instead of failing.
            if (storySceneListDataPojo.data.scenes == null) {
                storySceneListDataPojo.data.scenes = new ArrayList<>();
            }
            // Pre-sized to the pojo count, since exactly one StoryScene is added per entry.
            List arrayList = new ArrayList(storySceneListDataPojo.data.scenes.size());
            for (StoryScene.Pojo pojo : storySceneListDataPojo.data.scenes) {
                arrayList.add(StoryScene.fromPojo(pojo));
            }
            ThreadUtil.runOnUiThread(new SceneListReadyRunnable(this, storySceneListDataPojo, arrayList));
            return;
        }
        ThreadUtil.runOnUiThread(new SceneListErrorRunnable(this, storySceneListDataPojo));
    }

    @Override // com.quaronia.common.data.listeners.AsyncHttpTaskListener
    public final Object onStream(String str, InputStream inputStream) throws Throwable {
        StorySceneListDataPojo storySceneListDataPojo = LoganSquare.parse(inputStream, StorySceneListDataPojo.class);
        // A null parse throws here rather than reaching onComplete; a null scenes list is handled there.
        if (storySceneListDataPojo == null) {
            throw new Exception("data null");
        } else if (storySceneListDataPojo.data.scenes != null) {
            return storySceneListDataPojo;
        } else {
            return storySceneListDataPojo;
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (StoryDataPrvdr.getListener(this.provider) != null) {
            StoryDataPrvdr.getListener(this.provider).onError(th);
        }
    }
}
