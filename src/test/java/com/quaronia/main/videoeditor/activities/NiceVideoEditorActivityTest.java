/*
 * Logs in and opens the editor on a recorded clip, passing a VideoOperationState in the intent,
 * then finds its edit page, taps a filter in the strip and publishes, checking that the filter's
 * type is kept in the state and that the clip reaches the uploader through a sticky EventBus
 * event. A second test opens the filter manager from the strip's last entry and checks that a back
 * closes it. Both size and lay out the strip by hand before tapping a holder.
 */
package com.quaronia.main.videoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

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
import java.util.ArrayList;

import model.PublishHelperHolder;
import org.greenrobot.eventbus.EventBus;
import unnamed.FilterRegistry;

import start.Screens;

/**
 * The old video editor opens a recorded clip on its edit page; a filter tapped in the strip is kept for the publish,
 * and the publish hands the clip to the feed's uploader.
 */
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
    public void aClipIsFilteredAndPublished() throws Exception {
        Screens.logIn("13800000001");
        // Each file is written with 1024 zero bytes; the test only needs them to exist and never
        // checks their content.
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        File frame = new File(RuntimeEnvironment.getApplication().getCacheDir(), "first-frame.jpg");
        for (File file : new File[]{clip, frame}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[1024]);
            }
        }
        // the state the record page hands on: the clip, its first frame and the recorder's settings
        VideoOperationState state = new VideoOperationState();
        state.videoUri = Uri.fromFile(clip);
        state.thumbnailUri = Uri.fromFile(frame);
        state.outputWidth = 480;
        state.outputHeight = 640;
        state.setRecorderConfig(new StoryRecorderConfiguration());
        // The state travels in the intent through the generated builder, and setup() drives the
        // editor to resumed.
        Intent intent = NiceVideoEditorActivity_.intent(RuntimeEnvironment.getApplication()).videoOperationState(state).get();
        NiceVideoEditorActivity editor = Robolectric.buildActivity(NiceVideoEditorActivity_.class, intent).setup().get();
        // A second of idle lets the editor add its edit page; the loop then keeps the last
        // EditVideoFragment found among the manager's fragments.
        Screens.idle(1000);
        EditVideoFragment page = null;
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (f instanceof EditVideoFragment) page = (EditVideoFragment) f;
        }
        assertNotNull("the edit page is shown", page);
        assertTrue("the edit page is on screen", page.isResumed());

        RecyclerView strip = page.requireView().findViewById(R.id.filter_panel_thumb_rv);
        // More than two entries are needed because position 2 is tapped below.
        assertTrue("the filter strip is loaded", Screens.waitFor(() -> strip.getAdapter() != null
                && strip.getAdapter().getItemCount() > 2));
        // The strip is given an explicit 1080 by 400 size and laid out so its children get bound;
        // the scroll only takes effect on the next layout, hence the repeated pass before the
        // holder for position 2 is looked up, which would otherwise be null.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 400);
        strip.scrollToPosition(2);
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 400);
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        Screens.idle(100);
        // The effect id kept in the state must equal the type of the registry's filter at index 2,
        // the tapped position, so the strip's positions and the registry's indices must line up.
        assertEquals("the tapped filter is kept for the publish", FilterRegistry.filters.get(2).getType(),
                editor.getVideoOperationState().effectId);

        // publish posts a sticky PublishHelperHolder on the default EventBus; it is read back, its
        // video file compared with the clip, and removed so no later test finds it.
        editor.publish("my clip", new ArrayList<String>());
        PublishHelperHolder upload = EventBus.getDefault().getStickyEvent(PublishHelperHolder.class);
        assertNotNull("the clip is handed to the uploader", upload);
        assertEquals(clip, upload.publishHelper.getVideoFile());
        EventBus.getDefault().removeStickyEvent(upload);
    }

    @Test
    public void backClosesTheFilterManager() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[1024]);
        }
        VideoOperationState state = new VideoOperationState();
        state.videoUri = Uri.fromFile(clip);
        // thumbnailUri points at the clip file itself; this test never reads a thumbnail.
        state.thumbnailUri = Uri.fromFile(clip);
        state.outputWidth = 480;
        state.outputHeight = 640;
        state.setRecorderConfig(new StoryRecorderConfiguration());
        Intent intent = NiceVideoEditorActivity_.intent(RuntimeEnvironment.getApplication()).videoOperationState(state).get();
        NiceVideoEditorActivity editor = Robolectric.buildActivity(NiceVideoEditorActivity_.class, intent).setup().get();
        Screens.idle(1000);
        RecyclerView strip = editor.findViewById(R.id.filter_panel_thumb_rv);
        assertTrue("the filter strip is loaded", Screens.waitFor(() -> strip.getAdapter() != null
                && strip.getAdapter().getItemCount() > 2));
        // The manage entry is the strip's last, so with ten entries it is position 9.
        int manage = strip.getAdapter().getItemCount() - 1;
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 400);
        strip.scrollToPosition(manage);
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 400);
        // the strip's last entry opens the filter manager
        strip.findViewHolderForAdapterPosition(manage).itemView.performClick();
        Screens.idle(100);
        View manager = editor.findViewById(R.id.fitlter_manage_view);
        assertEquals("the filter manager opens", View.VISIBLE, manager.getVisibility());
        // Back must close the open manager rather than leave the editor; the same view is read
        // again and must be GONE.
        editor.onBackPressed();
        assertEquals("a back closes it", View.GONE, manager.getVisibility());
    }
}
