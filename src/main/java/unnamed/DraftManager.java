package unnamed;

import android.os.Parcel;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.photoeditor.imageoperation.AlbumOperationState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The photo post's drafts (PublishDraftDialog): each album draft is kept as its parcel in the
 * app's files, one file per draft id; updating a draft writes it over the earlier one.
 */
public final class DraftManager {
    private static final DraftManager INSTANCE = new DraftManager();

    private DraftManager() {
    }

    public static DraftManager getInstance() {
        return INSTANCE;
    }

    public synchronized void updateDraft(AlbumOperationState draft) {
        if (draft == null || draft.uuid == null) {
            return;
        }
        File dir = new File(NiceApplication.getApplication().getFilesDir(), "drafts");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        Parcel parcel = Parcel.obtain();
        try (FileOutputStream out = new FileOutputStream(new File(dir, draft.uuid + ".draft"))) {
            draft.writeToParcel(parcel, 0);
            out.write(parcel.marshall());
        } catch (IOException e) {
            ErrorLogger.log(e);
        } finally {
            parcel.recycle();
        }
    }

    /** Whether any draft is kept. */
    public synchronized boolean hasDraft() {
        File[] files = new File(NiceApplication.getApplication().getFilesDir(), "drafts").listFiles();
        return files != null && files.length > 0;
    }

    /** Drops every kept draft (the post they were saved for has gone out). */
    public synchronized void clearDraft() {
        File[] files = new File(NiceApplication.getApplication().getFilesDir(), "drafts").listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
