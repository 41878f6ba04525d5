package com.quaronia.main.videoeditor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.aliyun.svideo.media.MediaInfo;
import com.quaronia.main.R;
import com.quaronia.main.fragments.MainFragment;
import com.quaronia.main.videoeditor.activities.VideoEditActivity;
import com.quaronia.main.videoeditor.activities.VideoPublishActivity;
import com.quaronia.main.videoeditor.bean.PasterListData;
import com.quaronia.main.videoeditor.bean.SignatureData;
import com.quaronia.main.videoeditor.bean.VideoPublishInputParam;
import com.quaronia.main.videoeditor.utils.MusicDownloadUtils;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.main.publish.video.view.PublishVideoRequestView;
import com.quaronia.main.publish.video.view.PublishVideoRequestView_;
import com.quaronia.main.videoeditor.utils.VideoPublishHelper;
import com.quaronia.utils.StorageUtils;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import start.Screens;
import stubserver.PublishRoutes;
import stubserver.StubServer;

/**
 * Recording a video: the publish picker's video tab opens the recorder page; holding its record button records a clip
 * (the short-video SDK's stand-in writes one of plain frames), releasing it opens the video editor on that clip (its
 * sticker panel offering the served packages, its filter and music panels their filters and tracks), and the editor's
 * publish composes it and opens the publish screen on it, whose post uploads the clip (to Qiniu's cloud, on this
 * machine) and its cover (a frame of the clip), and is stored.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoRecordFragmentV1Test {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO");
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aClipRecordedWhileTheButtonIsHeldIsEditedAndPublished() {
        Screens.logIn("13800000001");
        // the community tab is open below the picker, as when a person taps its publish button: its feed runs the post
        Activity opened = Screens.open("/discover_subcontent");
        if (opened.getIntent().getIntExtra("tabIndex", -1) != MainFragment.getCommunityTabIndex()) Screens.started();
        Screens.idle(1000);
        FragmentActivity picker = (FragmentActivity) Screens.open("/publish");
        picker.findViewById(R.id.camera_tv).performClick();
        Screens.idle(1000);
        VideoRecordFragmentV1 page = null;
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoRecordFragmentV1 && f.isResumed()) page = (VideoRecordFragmentV1) f;
        }
        assertNotNull("the video page is shown", page);
        View root = page.requireView();
        assertEquals("the camera is allowed: no permission overlay", View.GONE,
                root.findViewById(R.id.no_permission_view).getVisibility());

        View record = root.findViewById(R.id.recordBtn);
        long t = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Screens.idle(1000);
        assertEquals("recording hides the title bar", View.GONE, root.findViewById(R.id.titlebar_container).getVisibility());
        assertEquals("and the bottom bar", View.GONE, root.findViewById(R.id.bottom_container).getVisibility());
        assertFalse("and holds the pager on the video page",
                ((ScrollableViewPager) picker.findViewById(R.id.view_pager)).isScrollable());
        Screens.idle(3000);
        long up = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_UP, 5, 5, 0));
        Activity editor = Screens.started();
        assertTrue(editor instanceof VideoEditActivity);
        MediaInfo clip = (MediaInfo) editor.getIntent().getParcelableArrayListExtra("mediaInfos").get(0);
        assertTrue("on the recorded clip", new File(clip.filePath).length() > 0);
        // its sticker panel offers the served packages
        editor.findViewById(R.id.btn_paster).performClick();
        assertTrue("the sticker packages", Screens.waitFor(() -> Screens.shows(editor, "夏日")));
        editor.onBackPressed();
        // its filters (the bundled ones) and its music (the served tracks, downloaded)
        editor.findViewById(R.id.img_filter).performClick();
        assertTrue("the filters", Screens.waitFor(() -> Screens.shows(editor, "orange")));
        editor.onBackPressed();
        editor.findViewById(R.id.img_music).performClick();
        assertTrue("the music", Screens.waitFor(() -> Screens.shows(editor, "街头节拍")
                && MusicDownloadUtils.getInstance().hasLocalFile(72)));
        editor.onBackPressed();
        // the editor's publish composes the edited clip and opens the publish screen on it
        Screens.idle(1000);
        editor.findViewById(R.id.btn_publish).performClick();
        Activity publish = Screens.started();
        assertTrue(publish instanceof VideoPublishActivity);
        VideoPublishInputParam edited = publish.getIntent().getParcelableExtra("params");
        assertTrue("with the composed clip", edited.videoFile.length() > 0);
        assertTrue("and a frame of it for its cover", edited.coverFile != null && edited.coverFile.length() > 0);
        ((EditText) Screens.view(publish, R.id.publish_content_text)).setText("A night run");
        long me = StubServer.store().uidOfMobile("13800000001");
        Map<String, Object> before = PublishRoutes.lastPost(me);
        Screens.view(publish, R.id.titlebar_next).performClick();
        // the post brings the community tab forward, whose publish row runs it
        Activity home = Screens.started();
        assertTrue("the post is stored", Screens.waitFor(() -> PublishRoutes.lastPost(me) != before));
        assertTrue(String.valueOf(PublishRoutes.lastPost(me).get("content")).contains("A night run"));
        // with its clip, as long as the uploaded one, and its uploaded cover
        Map<String, Object> video = (Map<String, Object>) PublishRoutes.lastPost(me).get("video_info");
        assertTrue("the post carries its clip", video != null && ((Number) video.get("duration")).longValue() >= 3);
        assertTrue("and its cover", String.valueOf(video.get("cover")).contains("/img/up"));
        // the community tab's publish row, its work done, doesn't read as failed
        Screens.idle(2000);
        assertFalse(Screens.shows(home, "Posting failed"));
    }

    @Test
    @Config(qualifiers = "+xxhdpi")
    public void theRecordButtonIs80dpOnADenseScreen() {
        Screens.logIn("13800000001");
        FragmentActivity picker = (FragmentActivity) Screens.open("/publish");
        picker.findViewById(R.id.camera_tv).performClick();
        Screens.idle(1000);
        View record = null;
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoRecordFragmentV1 && f.isResumed()) record = f.requireView().findViewById(R.id.recordBtn);
        }
        assertEquals("80dp at 3 px a dp", 240, record.getWidth());
    }

    @Test
    public void aPressTheParentTakesOverRecordsNothing() {
        Screens.logIn("13800000001");
        FragmentActivity picker = (FragmentActivity) Screens.open("/publish");
        picker.findViewById(R.id.camera_tv).performClick();
        Screens.idle(1000);
        View root = null;
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoRecordFragmentV1 && f.isResumed()) root = f.requireView();
        }
        View record = root.findViewById(R.id.recordBtn);
        long t = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // the pager takes the finger over for a swipe before the hold starts a recording
        record.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 5, 5, 0));
        Screens.idle(1000);
        assertEquals("no recording starts: the title bar stays", View.VISIBLE,
                root.findViewById(R.id.titlebar_container).getVisibility());
    }

    @Test
    public void theStickerPanelShowsASinglePackage() {
        FragmentActivity editor = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StickerContainerFragment panel = StickerContainerFragment.create(new File(editor.getCacheDir(), "frame.jpg"));
        editor.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        PasterListData.PasterItem pack = new PasterListData.PasterItem();
        pack.data = new PasterListData.PasterItemData();
        pack.data.pasters = new PasterListData.Pasters();
        pack.data.pasters.nameCn = "夏日";
        panel.setItems(new ArrayList<>(Collections.singletonList(pack)), new SignatureData());
        Screens.idle(100);
        assertTrue("the one package is shown", Screens.shows(editor, "夏日"));
    }

    @Test
    public void backClosesTheEditorsTagSearch() {
        Screens.logIn("13800000001");
        FragmentActivity picker = (FragmentActivity) Screens.open("/publish");
        picker.findViewById(R.id.camera_tv).performClick();
        Screens.idle(1000);
        View record = null;
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoRecordFragmentV1 && f.isResumed()) record = f.requireView().findViewById(R.id.recordBtn);
        }
        long t = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Screens.idle(4000);
        record.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        Activity editor = Screens.started();
        editor.findViewById(R.id.img_tag).performClick();
        View search = editor.findViewById(R.id.searchTagView);
        assertEquals("Tag opens the tag search", View.VISIBLE, search.getVisibility());
        editor.onBackPressed();
        assertEquals("a back closes it", View.GONE, search.getVisibility());
    }

    @Test
    public void aRetriedDraftReadsAsPostingWhenItsRowIsBoundAgain() throws Exception {
        Screens.logIn("13800000001");
        long me = StubServer.store().uidOfMobile("13800000001");
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // a video post saved in its folder, not yet sent
        VideoPublishHelper helper = savedDraft(host, me);
        PublishVideoRequestView row = PublishVideoRequestView_.create(host, null);
        row.setData(helper);
        View retry = row.findViewById(R.id.btn_refresh);
        assertEquals("the draft offers a retry", View.VISIBLE, retry.getVisibility());
        retry.performClick();
        // the row is bound again while the post goes out, as when it scrolls back into view
        row.setData(helper);
        assertEquals("it reads as posting, with no second retry", View.GONE, retry.getVisibility());
    }

    @Test
    public void aRowBoundToAnotherDraftIgnoresTheFirstDraftsError() throws Exception {
        Screens.logIn("13800000001");
        long me = StubServer.store().uidOfMobile("13800000001");
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoPublishHelper[] drafts = {savedDraft(host, me), savedDraft(host, me)};
        PublishVideoRequestView row = PublishVideoRequestView_.create(host, null);
        row.setData(drafts[0]);
        // the row is reused for the second draft while that one goes out
        drafts[1].continuePublish();
        row.setData(drafts[1]);
        // then the first draft's step fails
        drafts[0].getInItemViewListener().onError("upload failed");
        assertEquals("the row still reads as posting", View.GONE, row.findViewById(R.id.btn_refresh).getVisibility());
    }

    /** A video post saved in its folder, not yet sent. */
    private static VideoPublishHelper savedDraft(Activity host, long me) throws Exception {
        File draft = new File(StorageUtils.getFileDir(host, "publish"), me + "_video_" + UUID.randomUUID());
        assertTrue(draft.mkdirs());
        for (String name : new String[]{VideoPublishHelper.VIDEO_FILE_NAME, VideoPublishHelper.COVER_FILE_NAME}) {
            try (FileOutputStream out = new FileOutputStream(new File(draft, name))) {
                out.write(new byte[1024]);
            }
        }
        return new VideoPublishHelper(draft, new JSONObject("{\"video_info\":{}}"));
    }
}
