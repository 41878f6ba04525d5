package com.quaronia.main.videoeditor.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.quaronia.main.videoeditor.bean.VideoOperationState;
import com.quaronia.main.videoeditor.fragment.EditVideoFragment;
import com.quaronia.nicestory.recorder.StoryRecorderConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;

import start.Screens;

/** The old video editor opens a recorded clip on its edit page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NiceVideoEditorActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aRecordedClipOpensOnTheEditPage() throws Exception {
        Screens.logIn("13800000001");
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[1024]);
        }
        // the state the record page hands on: the clip, its first frame and the recorder's settings
        VideoOperationState state = new VideoOperationState();
        state.videoUri = Uri.fromFile(clip);
        state.thumbnailUri = Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "first-frame.jpg"));
        state.outputWidth = 480;
        state.outputHeight = 640;
        state.setRecorderConfig(new StoryRecorderConfiguration());
        Intent intent = NiceVideoEditorActivity_.intent(RuntimeEnvironment.getApplication()).videoOperationState(state).get();
        NiceVideoEditorActivity editor = Robolectric.buildActivity(NiceVideoEditorActivity_.class, intent).setup().get();
        Screens.idle(1000);
        EditVideoFragment page = null;
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (f instanceof EditVideoFragment) page = (EditVideoFragment) f;
        }
        assertNotNull("the edit page is shown", page);
        assertTrue("the edit page is on screen", page.isResumed());
    }
}
