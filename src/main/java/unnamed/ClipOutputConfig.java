package unnamed;

import java.io.File;

/**
 * Result of one step of the video compose chain (transcode, crop ...): the file written and its
 * frame size, which the next step reads as its input.
 */
public class ClipOutputConfig {
    public int width;
    public int height;
    public File outputFile;
}
