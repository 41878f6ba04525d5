package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bluelinelabs.logansquare.LoganSquare;
import com.blankj.utilcode.util.UriUtils;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.observer.StringObserver;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.api.NiceApiManager;
import com.quaronia.main.tribe.data.Tribe;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits of a tribe (club) profile. updateField sets one field of the club ("name",
 * "description" ...) through "club/updateClub" {cid, field name: value}.
 */
public class ProfileApi {

    /** The tag a "club/removeTag" request removes, read by its RemoveTagRequest. */
    public long tagId;

    /** Outcome of an edit. */
    public interface Callback {
        void onSuccess();

        void onError(Throwable error);
    }

    public void updateField(long tribeId, String field, String value, Callback callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("cid", tribeId);
            data.put(field, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("club/updateClub", data, new ResultListener(callback)).load();
    }

    /** A loaded tribe, or the failure. */
    public interface TribeCallback {
        void onLoaded(Tribe tribe);

        void onError(Throwable error);
    }

    /** Loads the club through "club/getClubInfo" {cid}. */
    public void loadTribe(long tribeId, TribeCallback callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("cid", tribeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("club/getClubInfo", data, new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String url, JSONObject json) {
                JSONObject tribe = json == null ? null : json.optJSONObject("data");
                if (json == null || json.optInt("code", -1) != 0 || tribe == null) {
                    callback.onError(new Exception(json == null ? "no reply" : String.valueOf(json.optInt("code", -1))));
                    return;
                }
                try {
                    callback.onLoaded(Tribe.fromPojo(LoganSquare.parse(tribe.toString(), Tribe.Pojo.class)));
                } catch (Exception e) {
                    callback.onError(e);
                }
            }

            @Override
            public void onError(Throwable error) {
                callback.onError(error);
            }
        }).load();
    }

    /**
     * Uploads the picture at uri as an image and sets the club's field (cover_url, bg_url ...) to
     * the uploaded address. The bitmap and context are the caller's; the file at uri is sent.
     */
    public void uploadImage(Uri uri, Bitmap bitmap, Context context, long tribeId, String field, Callback callback) {
        NiceApiManager.getInstance().uploadPicRaw(UriUtils.uri2File(uri))
                .compose(RxHelper.<String>observableTransformer()).subscribe(new StringObserver() {
            @Override
            public void onSuccess(String url) {
                updateField(tribeId, field, url, callback);
            }

            @Override
            public void onFailed(ApiException e) {
                callback.onError(e);
            }
        });
    }

    /** Code 0 is success; any other code or a failed request is an error. */
    private static final class ResultListener extends AsyncHttpTaskJSONListener {
        private final Callback callback;

        ResultListener(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onComplete(String url, JSONObject json) {
            int code = json == null ? -1 : json.optInt("code", -1);
            if (code == 0) {
                callback.onSuccess();
            } else {
                callback.onError(new Exception(String.valueOf(code)));
            }
        }

        @Override
        public void onError(Throwable error) {
            callback.onError(error);
        }
    }

    /** The skins a tribe can take (its tags, each with its picture) and the one it has. */
    public interface SkinCallback {
        void onLoaded(SkinHolder skins);

        void onError(Throwable error);
    }

    public void fetchSkins(long tribeId, final SkinCallback callback) {
        java.util.Map<String, String> params = new java.util.HashMap<>(1);
        params.put("cid", String.valueOf(tribeId));
        // The path is a guess (the tree names none for a tribe's skin list).
        AppUtils.request("club/getskins", params, new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String url, JSONObject json) {
                JSONObject data = json == null ? null : json.optJSONObject("data");
                if (json == null || json.optInt("code", -1) != 0 || data == null) {
                    callback.onError(new Exception(String.valueOf(json == null ? -1 : json.optInt("code", -1))));
                    return;
                }
                SkinHolder holder = new SkinHolder();
                holder.skins = new java.util.ArrayList<>();
                holder.currentSkinId = data.optLong("current_skin_id");
                org.json.JSONArray list = data.optJSONArray("skins");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject o = list.optJSONObject(i);
                    SkinHolder.SkinItem item = new SkinHolder.SkinItem();
                    item.id = o.optLong("id");
                    item.name = o.optString("name");
                    item.url = o.optString("url");
                    holder.skins.add(item);
                }
                callback.onLoaded(holder);
            }

            @Override
            public void onError(Throwable error) {
                callback.onError(error);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        }).start();
    }

    /** Told the tribe "club/getClubInfo" answered, as its setting screen reads it. */
    public interface SettingCallback {
        void onLoaded(com.quaronia.main.tribe.data.TribeSetting setting);

        void onError(Throwable error);
    }

    /** Loads the tribe through "club/getClubInfo" {cid} for TribeSettingActivity. */
    public void fetchTribe(long tribeId, SettingCallback callback) {
        java.util.Map<String, String> data = new androidx.collection.ArrayMap<>();
        data.put("cid", String.valueOf(tribeId));
        ApiTaskFactory.get("club/getClubInfo", data, new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String url, JSONObject json) {
                JSONObject info = json == null ? null : json.optJSONObject("data");
                if (json == null || json.optInt("code", -1) != 0 || info == null) {
                    callback.onError(new Exception("tribe load failed"));
                    return;
                }
                callback.onLoaded(com.quaronia.main.tribe.data.TribeSetting.fromJson(info));
            }

            @Override
            public void onError(Throwable error) {
                callback.onError(error);
            }
        }).load();
    }

    /** Takes the asking user out of the tribe ("clubmember/quit" {cid}); the last member disbands it. */
    public void quitTribe(long tribeId, Callback callback) {
        java.util.Map<String, String> data = new androidx.collection.ArrayMap<>();
        data.put("cid", String.valueOf(tribeId));
        // The path is a guess in the clubmember/ family: the tree names no quit path.
        ApiTaskFactory.get("clubmember/quit", data, new ResultListener(callback)).load();
    }
}
