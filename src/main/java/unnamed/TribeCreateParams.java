package unnamed;

import androidx.collection.ArrayMap;

import com.quaronia.common.network.ApiTaskFactory;

import java.util.Map;

/**
 * Loads a tribe (a "club" on the server) by its id and hands the reply to listener.
 */
public class TribeCreateParams {

    public TribeInfoListener listener;

    public void load(long tid) {
        Map<String, String> params = new ArrayMap<>();
        params.put("cid", String.valueOf(tid));
        ApiTaskFactory.get("club/getClubInfo", params, listener).load();
    }
}
