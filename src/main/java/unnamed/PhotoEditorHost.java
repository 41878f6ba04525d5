package unnamed;

import android.net.Uri;

import java.io.File;

/**
 * The activity that hosts the photo select and edit fragments: it ends the editor with the edited
 * photo (null when cancelled) and names the folder photo files go to.
 */
public interface PhotoEditorHost {

    void finishPhotoEditor(Uri iconUri);

    File getPhotoFileDir();
}
