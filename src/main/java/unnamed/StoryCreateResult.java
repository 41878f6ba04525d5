package unnamed;

import java.io.File;

/** The file a video story was written to. */
public class StoryCreateResult {

    public final File outputFile;

    public StoryCreateResult(File outputFile) {
        this.outputFile = outputFile;
    }
}
