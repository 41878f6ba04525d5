/*
 * Derives one session's folder and file paths from a single wall-clock stamp under a root
 * directory. prepare then creates the folders and hands the files to a StoryRecorderConfiguration.
 * With stamp 1000, the output folder is "1000-output" and the recorded video is
 * "rtprocess-av-1000.mp4", so every name in a session shares the stamp.
 */
package com.quaronia.nicestory.recorder;

import java.io.File;

public class StoryRecorderConfigurationController {
    public long timeStamp;
    public String editStoryOutputFolder;
    public String editStoryTempFolder;


    public File videoRootFileDir;
    public File tempProcessFileDir;
    public File outputProcessFileDir;

    public File outputRTProcessAVFile;

    public File outputPictureFile;

    public File outputFilteredProcessAVFile;

    public File firstFrameRawFile;
    public File firstFrameJPGFile;

    public StoryRecorderConfigurationController(File videoRootFileDir) {
        timeStamp = System.currentTimeMillis();
        editStoryOutputFolder = timeStamp + "-" + "output";
        editStoryTempFolder = timeStamp + "-" + "temp";

        this.videoRootFileDir = videoRootFileDir;
        // Only File objects are built here, and nothing touches the disk until prepare.
        tempProcessFileDir = new File(this.videoRootFileDir, editStoryTempFolder);
        outputProcessFileDir = new File(this.videoRootFileDir, editStoryOutputFolder);
        outputRTProcessAVFile = new File(outputProcessFileDir, "rtprocess-av" + "-" + timeStamp + ".mp4");
        outputPictureFile = new File(outputProcessFileDir, "output-picture" + "-" + timeStamp + ".jpeg");
        outputFilteredProcessAVFile = new File(outputProcessFileDir, "output-filtered" + "-" + timeStamp + ".mp4");
        firstFrameRawFile=new File(outputProcessFileDir, "first-frame" + "-" + timeStamp + ".raw");
        firstFrameJPGFile=new File(outputProcessFileDir, "first-frame" + "-" + timeStamp + ".jpg");

    }

    public void prepare(StoryRecorderConfiguration storyRecorderConfiguration) {
        // mkdir creates one level only, so the root directory must already exist, and the boolean
        // results are ignored. The temp folder is created but not passed to the configuration.
        tempProcessFileDir.mkdir();
        outputProcessFileDir.mkdir();
        storyRecorderConfiguration.setOutputRTProcessAVFile(outputRTProcessAVFile);
        storyRecorderConfiguration.setOutputPictureFile(outputPictureFile);
        storyRecorderConfiguration.setOutputAVFilteredFile(outputFilteredProcessAVFile);
        storyRecorderConfiguration.setOutputFirstFrameJPGFile(firstFrameJPGFile);
        storyRecorderConfiguration.setOutputFirstFrameRawData(firstFrameRawFile);
    }
}
