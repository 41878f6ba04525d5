package giftresource;

import android.text.TextUtils;

import com.quaronia.main.live.gift.data.GiftResource;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds what gift/resource reports for each gift (by its key and by its id): the animation
 * duration, and where a downloaded animation lies once one is registered. Gift views and notices
 * ask it how long to show a gift.
 */
public final class AnimationDurationHelper {

    private static final AnimationDurationHelper INSTANCE = new AnimationDurationHelper();

    private final Map<String, GiftResource.Pojo> resources = new ConcurrentHashMap<>();
    private final Map<String, String> resourcePaths = new ConcurrentHashMap<>();
    private final Map<String, String> resourceUrls = new ConcurrentHashMap<>();
    private final Map<String, Boolean> loading = new ConcurrentHashMap<>();
    private final Map<String, Boolean> downloading = new ConcurrentHashMap<>();

    private AnimationDurationHelper() {
    }

    public static AnimationDurationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the known resources with the server's list; each entry is found by its key and by
     * its gift id.
     */
    public void update(List<GiftResource.Pojo> pojos) {
        if (pojos == null) {
            return;
        }
        resources.clear();
        for (GiftResource.Pojo pojo : pojos) {
            if (pojo == null) {
                continue;
            }
            if (!TextUtils.isEmpty(pojo.key)) {
                resources.put(pojo.key, pojo);
            }
            resources.put(String.valueOf(pojo.giftId), pojo);
        }
    }

    /**
     * The animation duration reported for the gift, 0 when it is unknown.
     */
    public long getDuration(String key) {
        GiftResource.Pojo pojo = key == null ? null : resources.get(key);
        return pojo == null ? 0L : pojo.duration;
    }

    public long getDuration(long giftId) {
        return getDuration(String.valueOf(giftId));
    }

    /**
     * Records the remote and local place of a gift's animation, e.g. after a download.
     */
    public void setResource(String key, String url, String path) {
        if (key == null) {
            return;
        }
        if (url != null) {
            resourceUrls.put(key, url);
        }
        if (path != null) {
            resourcePaths.put(key, path);
        }
        downloading.remove(key);
        loading.remove(key);
    }

    public void setDownloading(String key, boolean value) {
        if (key != null) {
            downloading.put(key, value);
        }
    }

    public void setLoading(String key, boolean value) {
        if (key != null) {
            loading.put(key, value);
        }
    }

    public String getResourcePath(String key) {
        return key == null ? null : resourcePaths.get(key);
    }

    public String getResourceUrl(String key) {
        return key == null ? null : resourceUrls.get(key);
    }

    public boolean isDownloading(String key) {
        return key != null && Boolean.TRUE.equals(downloading.get(key));
    }

    public boolean isLoading(String key) {
        return key != null && Boolean.TRUE.equals(loading.get(key));
    }

    /**
     * True once the animation lies on disk.
     */
    public boolean isPreloaded(String key) {
        return isResourceValid(key);
    }

    public boolean isResourceValid(String key) {
        String path = getResourcePath(key);
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
