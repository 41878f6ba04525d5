package unnamed;

import java.io.File;

/** The file a photo story was saved to. */
public class SaveResult {

    public final File file;

    public SaveResult(File file) {
        this.file = file;
    }
}
