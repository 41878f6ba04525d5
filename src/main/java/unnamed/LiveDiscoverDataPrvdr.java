package unnamed;

import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import org.json.JSONObject;

/**
 * The older live-discover provider as its reply listeners
 * (com.quaronia.main.live.discover.LiveDiscoverDataPrvdr$1, $2, $3) use it: the callbacks that get
 * the discover channels, and a page of the discover or a user's live timeline.
 */
public class LiveDiscoverDataPrvdr {

    public interface OnLoadLiveDiscoverChannel {
        void onLoadChannels(JSONObject data);

        void onLoadChannelsError(Throwable e);
    }

    public interface OnLoadLiveDiscover {
        void onLoadLiveDiscover(BaseNextKeyListPojo timeline, String requestNextKey);

        void onLoadLiveDiscoverError();
    }
}
