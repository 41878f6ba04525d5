/*
 * Loads the current user's saved video-publish drafts as an Rx Single. loadDrafts wraps
 * emitDrafts, which turns the current user's uid into a directory-name prefix and scans the app's
 * "publish" storage directory through collectDrafts. Each matching subdirectory's params.json is
 * parsed into a VideoPublishHelper, and the whole list is emitted once.
 */
package app.publish.draft;

import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.videoeditor.utils.VideoPublishHelper;
import com.quaronia.utils.FileUtils;
import com.quaronia.utils.StorageUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PublishDraftLoader {

    private static void collectDrafts(String prefix, List<VideoPublishHelper> drafts, File rootDirFiles) throws Exception {

        // A missing root directory gives an empty list rather than an error.
        if (!rootDirFiles.exists()) {
            return;
        }
        File[] fs = rootDirFiles.listFiles();
        // listFiles returns null if the path is not a directory or cannot be read, and then no
        // drafts are added; its order is unspecified, so draft order is not guaranteed.
        if (fs != null && fs.length > 0) {
            for (File f : fs) {
                String dirName = f.getName();
                String[] parts = dirName.split("_");
                // A draft directory name must split into exactly three underscore-separated parts
                // whose first part equals the user id, so for user 42 "42_a_b" matches but "42_a"
                // and "42_a_b_c" are skipped.
                if (parts.length != 3) {
                    continue;
                }
                if (!parts[0].equals(prefix)) {
                    continue;
                }
                File jsonFile = new File(f, "params.json");
                String json = FileUtils.readFile(jsonFile);
                // A malformed params.json makes JSONObject throw, which ends the whole scan;
                // Single.create passes that exception to subscribers as an error.
                VideoPublishHelper helper = new VideoPublishHelper(f, new JSONObject(json));
                drafts.add(helper);
            }
        }
    }

    private static void emitDrafts(SingleEmitter<List<VideoPublishHelper>> emitter) throws Exception {
        String userId = String.valueOf(Me.getCurrentUser().uid);
        List<VideoPublishHelper> drafts = new ArrayList<>();
        collectDrafts(userId, drafts, StorageUtils.getFileDir(NiceApplication.getAppContext(), "publish"));
        emitter.onSuccess(drafts);
    }

    public static Single<List<VideoPublishHelper>> loadDrafts() {
        // Nothing is scanned until subscription, and scheduling comes from RxHelper's transformer.
        return Single.create(PublishDraftLoader::emitDrafts).compose(RxHelper.singleTransformer());
    }

}
