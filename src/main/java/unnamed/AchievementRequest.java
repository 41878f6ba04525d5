package unnamed;

import androidx.annotation.Nullable;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.views.achievement.data.OwnGoodsAchievementData;
import com.quaronia.main.views.achievement.data.WishGoodsAchievementData;

import java.io.InputStream;

/**
 * Listener of one "goods/achievement" page: the body is read as the owned ("have") or wanted
 * ("want") list and handed to the callback on the main thread; a failure hands on null.
 */
public final class AchievementRequest implements AsyncHttpTaskListener<AchievementData> {

    private final HttpClient httpClient;
    private final AchievementCallback callback;
    private final String type;

    public AchievementRequest(HttpClient httpClient, AchievementCallback callback, String type) {
        this.httpClient = httpClient;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public boolean shouldCache() {
        return false;
    }

    @Override
    public AchievementData onStream(String url, InputStream inputStream) throws Throwable {
        if ("want".equals(type)) {
            return httpClient.parse(inputStream, WishGoodsAchievementData.class);
        }
        return httpClient.parse(inputStream, OwnGoodsAchievementData.class);
    }

    @Override
    public void onComplete(String url, @Nullable AchievementData data) {
        HandlerUtils.runOnUiThread(() -> callback.onLoaded(data));
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        HandlerUtils.runOnUiThread(() -> callback.onLoaded(null));
    }
}
