/*
 * Sends the avatar editor's tag list to the server and turns the request's completion into a
 * Boolean result. The class has only static members and cannot be instantiated.
 */
package unnamed;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.data.listeners.RxOkTaskListener;
import com.quaronia.common.network.ApiTaskFactory;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server calls of the avatar editor.
 */
public final class AvatarApi {

    private AvatarApi() {
    }

    /** Stores the tags set on the user's avatar (user/updateAvatarTags); true once the server accepts. */
    public static Single<Boolean> saveTags(List<Tag> tags) {
        JSONObject data = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            // A null list is not an error: the request then carries an empty "tags" array.
            if (tags != null) {
                for (Tag tag : tags) {
                    array.put(tag.toJSONObject());
                }
            }
            data.put("tags", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The task's load() result is cast to Completable. toSingleDefault emits TRUE when it
        // completes and passes any error of the Completable on as the Single's error.
        return ((Completable) ApiTaskFactory.get("user/updateAvatarTags", data, new RxOkTaskListener()).load())
                .toSingleDefault(Boolean.TRUE);
    }
}
