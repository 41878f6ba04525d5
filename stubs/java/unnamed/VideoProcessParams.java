package unnamed;

import com.quaronia.nicevideo.util.Size;

/**
 * Stand-in for the camera engines' recording settings (the encoder mode, the clip's size and
 * file), as the story camera's and the video camera's stand-ins take them.
 */
public class VideoProcessParams {

    private int mode;

    private Size size;

    private String outputPath;

    public VideoProcessParams setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public VideoProcessParams setSize(Size size) {
        this.size = size;
        return this;
    }

    public Size getSize() {
        return size;
    }

    public VideoProcessParams setOutputPath(String outputPath) {
        this.outputPath = outputPath;
        return this;
    }

    public String getOutputPath() {
        return outputPath;
    }
}
