package unnamed;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.activities.PhotoEditorActivity;
import com.quaronia.main.tribe.data.Tribe;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Receives a tribe's info for the photo editor: the "data" object of the reply becomes the
 * editor's tribe, so the publish step shows the fresh name and settings. A failed request keeps
 * the tribe the editor was started with.
 */
public class TribeInfoListener implements AsyncHttpTaskListener<Tribe> {
    private final PhotoEditorActivity activity;

    public TribeInfoListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public Tribe onStream(String url, InputStream inputStream) throws Throwable {
        StringBuilder text = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            text.append(line);
        }
        JSONObject data = new JSONObject(text.toString()).optJSONObject("data");
        if (data == null) {
            return null;
        }
        return Tribe.fromPojo(LoganSquare.parse(data.toString(), Tribe.Pojo.class));
    }

    @Override
    public void onComplete(String url, @Nullable Tribe tribe) {
        if (tribe != null) {
            activity.tribe = tribe;
        }
    }

    @Override
    public void onError(Throwable e) {
        ErrorReporter.report(e);
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
