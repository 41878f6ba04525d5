package unnamed;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.videoeditor.utils.EditorDirs;
import com.quaronia.nicestory.recorder.StoryRecorderConfiguration;
import com.quaronia.nicestory.recorder.StoryRecorderConfigurationController;
import com.quaronia.utils.StorageUtils;

import java.io.File;

/**
 * Gives a recorder configuration its per-session output and temp files, in a fresh session folder
 * under the video editor's edit directory.
 */
public class ConfigurationSetup {

    private final StoryRecorderConfigurationController controller;

    public ConfigurationSetup() {
        File root = StorageUtils.getFileDir(NiceApplication.getApplication(), EditorDirs.EDIT_DIR);
        root.mkdirs();
        controller = new StoryRecorderConfigurationController(root);
    }

    public void configure(StoryRecorderConfiguration configuration) {
        controller.prepare(configuration);
    }
}
