package unnamed;

import com.quaronia.nicevideo.util.Size;

/**
 * Stand-in for the story engine's recording settings (the clip's size and file), as the story
 * camera's stand-in takes them.
 */
public class VideoProcessParams {

    private Size size;

    private String outputPath;

    public void setSize(Size size) {
        this.size = size;
    }

    public Size getSize() {
        return size;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public String getOutputPath() {
        return outputPath;
    }
}
