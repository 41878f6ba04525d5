/*
 * Wraps one "story/scene" request in an RxJava Single: subscribing builds the id and type
 * parameters, starts the request through ApiTaskFactory, and the listener's callbacks end the
 * Single with onSuccess or tryOnError. Nothing is sent until something subscribes, and each
 * subscription sends its own request.
 */
package unnamed;

import android.util.Pair;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.story.data.StoryScene;

import org.json.JSONObject;

import app.story.StoryType;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Loads a scene's stories for the viewer: "story/scene" {id, type} answers data = the scene with
 * its stories. The result pairs the loaded scene with the answer's next_key (empty when none).
 */
public final class StoryDataSource {
    /**
     * Built eagerly; the class holds no state, so every caller shares this one instance.
     */
    private static final StoryDataSource INSTANCE = new StoryDataSource();

    public static StoryDataSource getInstance() {
        return INSTANCE;
    }

    public Single<Pair<StoryScene, String>> loadScene(final StoryScene scene) {
        return Single.create(new SingleOnSubscribe<Pair<StoryScene, String>>() {
            @Override
            public void subscribe(final SingleEmitter<Pair<StoryScene, String>> emitter) {
                JSONObject params = new JSONObject();
                try {
                    params.put("id", scene.id);
                    params.put("type", (scene.type == null ? StoryType.USER : scene.type).value);
                } catch (Exception e) {
                    // A failure while building the parameters is only logged; the request still
                    // goes out with whatever was put so far.
                    ErrorLogger.log(e);
                }
                ApiTaskFactory.get("story/scene", params, new AsyncHttpTaskJSONListener() {
                    @Override
                    public void onComplete(String url, JSONObject json) {
                        try {
                            JSONObject data = json == null ? null : json.optJSONObject("data");
                            // A missing code counts as a failure because of the -1 default, just
                            // like any non-zero code, a null answer or an answer without a data
                            // object.
                            if (json == null || json.optInt("code", -1) != 0 || data == null) {
                                throw new IllegalStateException("story/scene failed: " + json);
                            }
                            StoryScene loaded = StoryScene.fromPojo(LoganSquare.parse(data.toString(), StoryScene.Pojo.class));
                            // The scene keeps its place in the viewer: same id and type as asked.
                            loaded.id = scene.id;
                            loaded.type = scene.type;
                            emitter.onSuccess(new Pair<>(loaded, data.optString("next_key", "")));
                        } catch (Exception e) {
                            // tryOnError is used so that an error arriving after the subscriber
                            // has disposed is dropped rather than passed to RxJava's global error
                            // handler.
                            emitter.tryOnError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        emitter.tryOnError(e);
                    }
                }).load();
            }
        });
    }
}
