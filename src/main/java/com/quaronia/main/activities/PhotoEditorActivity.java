/*
 * Walks one photo through four steps: clip, edit, tag and publish. It swaps one fragment at a time
 * into R.id.fragment_container. Each step reports back through a sticky EventBus event, and its
 * handler stores what it needs and shows the next fragment; onBackPressed walks the steps
 * backward. Bitmaps for each PhotoBitmapStage are kept twice, as heap Bitmaps and as
 * JniBitmapHolder copies. Fragment-detach notifications recycle the heap copies, and finish()
 * releases both maps. The input fields (sourceUri, skipClip, prependTag, prependSticker,
 * editorType, tribe) must be filled before onCreate runs.
 */
package com.quaronia.main.activities;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.collection.ArrayMap;
import android.util.Pair;
import android.widget.Toast;

import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.common.events.ClipPhotoDoneEvent;
import com.quaronia.common.events.EmojiBackspaceEvent;
import com.quaronia.common.events.EmojiInputEvent;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.events.PublishPhotoFragmentSubmitEvent;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.fragments.ClipPhotoFragment;
import com.quaronia.main.fragments.ClipPhotoFragment_;
import com.quaronia.main.fragments.EditPhotoFragment;
import com.quaronia.main.fragments.EditPhotoFragment_;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.main.fragments.PublishPhotoFragment;
import com.quaronia.main.fragments.PublishPhotoFragment_;
import com.quaronia.main.fragments.TagPhotoFragment;
import com.quaronia.main.fragments.TagPhotoFragment_;
import com.quaronia.main.helpers.events.EditPhotoFragmentSubmitEvent;
import com.quaronia.main.helpers.events.PhotoEditorBitmapReadyEvent;
import com.quaronia.main.helpers.events.TagPhotoFragmentSubmitEvent;
import com.quaronia.main.tribe.data.Tribe;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.ActionEventTracker;
import unnamed.SkinHolder;
import unnamed.AppLogger;
import unnamed.DisplayUtils;
import unnamed.KeyboardUtils;
import unnamed.HandlerUtils;
import unnamed.PhotoLoadFailedListener;
import unnamed.SkipClipBitmapCallback;
import unnamed.EditorStartTask;
import unnamed.TribeInfoListener;
import unnamed.ComposedBitmapRunnable;
import unnamed.PublishPhotoTask;
import com.quaronia.main.data.managers.NiceEnvManager;
import unnamed.DialogHelper;
import unnamed.TouchController;
import unnamed.TribeCreateParams;
import unnamed.ImageLoader2;
import unnamed.ImageSizeReader;
import unnamed.Analytics;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
import org.greenrobot.eventbus.EventBus;
import unnamed.ErrorReporter;

public class PhotoEditorActivity extends BaseActivity implements
        NiceEmojiconsFragment.EmojiconListener, NiceEmojiconsFragment.Listener {

    /**
     * Only passed to the clip fragment's builder, so it matters only when the clip step is shown.
     */
    public enum PhotoEditorType {
        ACT_CHANGE_AVATAR_STR,
        ACT_CHANGE_TRIBE_COVER_STR,
        ACT_CHANGE_TRIBE_SETTING_BG,
        ACT_CHANGE_TRIBE_SETTING_ICON, ACT_PUBLISH_PHOTO;
    }

    /**
     * currentStep is always set to the step being left, not the one being entered: the clip-done
     * handler sets CLIP and shows edit, and a back press from publish sets PUBLISH and shows tag.
     */
    public enum EditorStep {
        CLIP,
        EDIT,
        TAG,
        PUBLISH;
    }

    /**
     * Keys for both bitmap maps; each stage holds at most one heap Bitmap and one native holder.
     */
    public enum PhotoBitmapStage {
        ORIGINAL,
        FILTERED,
        COMPOSED
    }

    /**
     * When non-null, onCreate adds it as the first entry of tags, so the tag step opens with it
     * preselected.
     */
    protected Tag prependTag;

    protected PhotoEditorType editorType;

    public Tribe tribe;

    public SkinHolder.Listener cropListener;

    protected Uri sourceUri;

    protected boolean skipClip = false;

    /**
     * Never handed over directly: showEditFragment gives the edit fragment a new Sticker built
     * from this one's data.
     */
    protected Sticker prependSticker;

    public EditorStep currentStep = EditorStep.CLIP;

    public Bundle state;

    /**
     * Set from ImageSizeReader in onCreate, or through the static setters; left at 0 when the size
     * read fails.
     */
    private double imageWidth;
    private double imageHeight;

    private ClipPhotoFragment clipFragment;

    private EditPhotoFragment editFragment;
    private TagPhotoFragment tagFragment;

    private PublishPhotoFragment publishFragment;

    private UserRestrictedReceiver userRestrictedReceiver;

    /**
     * Replacing an entry through storeNativeBitmap or the edit-submit handler frees the previous
     * holder first, so each stage owns one live native buffer.
     */
    private Map<PhotoBitmapStage, JniBitmapHolder> nativeBitmaps;
    /**
     * storeHeapBitmap does not recycle a Bitmap it replaces; only recycleHeapBitmap and finish()
     * recycle these.
     */
    private Map<PhotoBitmapStage, Bitmap> heapBitmaps;

    /**
     * Reassigned, not mutated, on tag submit and on back from the tag step; showTagFragment hands
     * this same list object to the new fragment.
     */
    private ArrayList<Tag> tags;
    private Uri taggedUri;

    private Uri coverUri;

    private Sticker sticker;

    private UUID draftId;

    /**
     * Kept only so the publish handler can log which filter was chosen.
     */
    private String filterId;

    // Accessors used by the editor's callback classes
    public static double setImageWidth(PhotoEditorActivity activity, double width) {
        // Returns the stored value so a caller can assign and use it in one expression; the other
        // setters follow the same pattern.
        activity.imageWidth = width;
        return width;
    }

    public static UUID setDraftId(PhotoEditorActivity activity, UUID id) {
        activity.draftId = id;
        return id;
    }

    public static void notifyBitmapReady(PhotoEditorActivity activity) {
        // The activity argument is ignored; the sticky event goes out on the default bus.
        postBitmapReadyEvent();
    }

    public static double setImageHeight(PhotoEditorActivity activity, double height) {
        activity.imageHeight = height;
        return height;
    }

    public static UUID getDraftId(PhotoEditorActivity activity) {
        return activity.draftId;
    }

    public static double getImageWidth(PhotoEditorActivity activity) {
        return activity.imageWidth;
    }

    public static double getImageHeight(PhotoEditorActivity activity) {
        return activity.imageHeight;
    }

    public static Sticker getSticker(PhotoEditorActivity activity) {
        return activity.sticker;
    }

    public static ArrayList getTags(PhotoEditorActivity activity) {
        return activity.tags;
    }

    public static Uri getTaggedUri(PhotoEditorActivity activity) {
        return activity.taggedUri;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Frees the image loader's memory cache before full-size photo bitmaps are loaded.
        ImageLoader.getInstance().clearMemoryCache();
        System.gc();

        heapBitmaps = new ArrayMap<>();
        nativeBitmaps = new ArrayMap<>();

        tags = new ArrayList<>();

        if (prependTag != null) {
            new StringBuilder("prependTag ").append(prependTag.brand.name);
            tags.add(prependTag);
        }

        state = new Bundle();

        Pair<Double, Double> size = null;
        try {
            // With no source Uri the method returns here, so no fragment is shown, no start task
            // runs and the receiver is never registered; the activity stays open and empty.
            if (sourceUri == null) {
                Toast.makeText(this, R.string.str_input_null_photo, Toast.LENGTH_SHORT).show();
                return;
            } else {
                new StringBuilder("uri ").append(sourceUri.toString());
                size = ImageSizeReader.readSize(this, sourceUri);
            }
        } catch (Exception e) {
            AppLogger.log("clip photo uri is null");
            ErrorReporter.report(e);
        }

        if (size == null) {
            // The error dialog does not stop onCreate; the fragment setup below still runs.
            DialogHelper.showErrorDialog(this, new PhotoLoadFailedListener(this));
        } else {
            imageWidth = size.first;
            imageHeight = size.second;
        }

        // Skipping the clip step shows the edit fragment at once. The source is then loaded with
        // both bounds set to the screen width, so a 1080-pixel-wide screen asks for a 1080×1080
        // target. The result goes to the callback instead of coming from ClipPhotoDoneEvent.
        if (skipClip) {
            currentStep = EditorStep.CLIP;
            showEditFragment();
            clipFragment = null;
            int l = DisplayUtils.getScreenWidth((Context) this);
            SkipClipBitmapCallback callback = new SkipClipBitmapCallback(this);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            ImageLoader2.loadBitmap(sourceUri, options, l, l, callback);
        } else {
            clipFragment = ClipPhotoFragment_.builder()
                    .type(editorType)
                    .uri(sourceUri)
                    .titleStr(getString(R.string.str_clip_photo))
                    .actionStr(getString(R.string.str_clip_photo_clip))
                    .build();
            showFragment(clipFragment);
        }

        // Runs on a background thread through runTask.
        runTask(new EditorStartTask(this));

        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("workerservice_user_restricted");

            userRestrictedReceiver = new UserRestrictedReceiver();
            // Registered here and again in onRestart, because onStop unregisters it every time the
            // activity stops.
            registerReceiver(userRestrictedReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        cropListener = null;

        // Loads the tribe's details by its tid; the result goes to TribeInfoListener.
        if (tribe != null) {
            TribeCreateParams param = new TribeCreateParams();
            param.listener = new TribeInfoListener(this);
            param.load(tribe.tid);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bus is attached only while resumed. Every handler below is sticky, so an event
        // posted while paused is still delivered when this registers again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop unregisters the receiver, so it is registered again on each return from the
        // stopped state.
        if (userRestrictedReceiver != null) {
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("workerservice_user_restricted");
                registerReceiver(userRestrictedReceiver, intentFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStop() {
        try {
            // Throws if the receiver is not registered, for example when onCreate returned early;
            // that exception is caught and only printed.
            unregisterReceiver(userRestrictedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onStop();
    }

    /**
     * Shows the environment manager's restricted-user dialog when the user_restricted broadcast
     * arrives while the activity is started.
     */
    final class UserRestrictedReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            AppLogger.log("NicePhotoEditorActivity", "onReceive " + intent.getAction());
            try {
                // A broadcast with a null action makes this throw; the catch below absorbs it.
                if (intent.getAction().equals("workerservice_user_restricted")) {
                    NiceEnvManager.getInstance().showRestrictedDialog(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(ClipPhotoDoneEvent e) {
        // Step 1: the clipped bitmap becomes the ORIGINAL stage in both maps. A storage failure is
        // only printed, and the flow still moves on to the edit step.
        trackPhotoPostTapNoDelete("Cut_Next_Step", "Yes", null);

        try {
            storeHeapBitmap(PhotoBitmapStage.ORIGINAL, e.bitmap);
            storeNativeBitmap(PhotoBitmapStage.ORIGINAL, e.bitmap, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        currentStep = EditorStep.CLIP;
        showEditFragment();

        // Removed so the same clip result is not delivered again when the bus re-registers after a
        // pause.
        EventBus.getDefault().removeStickyEvent(e);

        clipFragment = null;

        // Posted after the edit fragment is shown; because it is sticky, the fragment receives it
        // even if it registers with the bus later.
        postBitmapReadyEvent();
    }

    @Override
    protected void onStart() {
        super.onStart();

        try {
            new TouchController().setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onEmojiconInput(Emojicon emoticon) {
        // Emoji picker input is forwarded on the bus rather than to a fragment directly.
        EventBus.getDefault().post(new EmojiInputEvent(emoticon));
    }

    @Override
    public final void onEmojiconBackspace() {
        EventBus.getDefault().post(new EmojiBackspaceEvent());
    }

    // Step2:
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(EditPhotoFragmentSubmitEvent e) {
        // Removed first so the edit result is handled only once across pause and resume.
        EventBus.getDefault().removeStickyEvent(e);
        // Store bitmaps for future use
        AppLogger.startTiming();
        AppLogger.logTiming();
        try {
            storeHeapBitmap(PhotoBitmapStage.COMPOSED, e.composedBitmap);
            storeNativeBitmap(PhotoBitmapStage.COMPOSED, e.composedBitmap, false);
            JniBitmapHolder filteredHolder = e.filteredBitmapHolder;
            // A null holder, or one whose buffer was already freed, skips the FILTERED update, and
            // the old FILTERED holder stays in place. The COMPOSED copies stored just above are
            // kept.
            if (filteredHolder == null || filteredHolder.getByteBuffer() == null) {
                throw new Exception("BitmapHolder has been freed already");
            }
            JniBitmapHolder previousCache = nativeBitmaps.get(PhotoBitmapStage.FILTERED);
            if (previousCache != null) {
                previousCache.freeBitmap();
            }
            // The incoming holder is stored as is, so from here on the activity frees it in
            // finish() or on the next replacement.
            nativeBitmaps.put(PhotoBitmapStage.FILTERED, filteredHolder);
        } catch (Exception error) {
            error.printStackTrace();
        }

        AppLogger.logTiming();

        // Recorded even when bitmap caching failed above, so the tag and publish steps still get
        // the chosen filter and sticker.
        filterId = e.filterId;
        sticker = e.sticker;

        currentStep = EditorStep.EDIT;
        showTagFragment();

        final Bitmap bitmapToDisplay = e.composedBitmap;

        // The composed bitmap is handed to a runnable posted through HandlerUtils rather than used
        // inline.
        HandlerUtils.post(new ComposedBitmapRunnable(this, bitmapToDisplay));

        trackPhotoPostTapNoDelete("Edit_Next_Step", "Yes", null);
    }

    // Step3:
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(TagPhotoFragmentSubmitEvent e) {
        // Step 3: a null list becomes empty, and a non-null one is copied, so later changes to the
        // event's list do not reach tags.
        tags = e.tags == null ? new ArrayList<Tag>() : new ArrayList<>(e.tags);
        taggedUri = e.taggedUri;
        coverUri = e.coverUri;
        // The publish fragment is built from the cover Uri, not the tagged one; taggedUri stays
        // available through getTaggedUri.
        publishFragment = PublishPhotoFragment_.builder()
                .withUri(coverUri)
                .withSticker(sticker)
                .withTribe(tribe).build();
        showFragment(publishFragment);
        // Clearing tagFragment while publishFragment is set makes onBackPressed treat the screen
        // as the publish step.
        tagFragment = null;
        Analytics.log("DONE_TAGGING_AND_GO_TO_PUBLISH");
    }

    // Step4:
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(PublishPhotoFragmentSubmitEvent e) {
        String content = e.content;
        List<String> pathes = e.imagePaths;

        Analytics.log("FINAL_CHOOSE_FILTER_FIX", filterId);
        // Sends a synthetic exception to the error reporter to mark that publishing started.
        ErrorReporter.report(new Exception("start_publishing_photo"));
        trackPhotoPostTapNoDelete("Post_Next_Step", "Yes", null);

        // Step 4: the text and image paths go to PublishPhotoTask on a background thread.
        runTask(new PublishPhotoTask(this, content, pathes));
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(NotificationCenter event) {
        new StringBuilder("onEvent ").append(event.getType());
        // Only heap copies are recycled here; the native copies stay, so getNativeBitmap can
        // rebuild a heap Bitmap later. For example, TYPE_FILTER_SWITCHED drops FILTERED and
        // COMPOSED but keeps ORIGINAL. Unknown types do nothing.
        switch (event.getType()) {
            case "TYPE_TAG_PHOTO_FRAGMENT_DETACH":
                recycleHeapBitmap(PhotoBitmapStage.COMPOSED);
                recycleHeapBitmap(PhotoBitmapStage.ORIGINAL);
                recycleHeapBitmap(PhotoBitmapStage.FILTERED);

                break;
            case "TYPE_FILTER_SWITCHED":
                recycleHeapBitmap(PhotoBitmapStage.FILTERED);
                recycleHeapBitmap(PhotoBitmapStage.COMPOSED);
                break;
            case "TYPE_EDIT_PHOTO_FRAGMENT_DETACH":
                recycleHeapBitmap(PhotoBitmapStage.ORIGINAL);
                recycleHeapBitmap(PhotoBitmapStage.FILTERED);
                break;
            default:
                break;
        }
    }

    private static void postBitmapReadyEvent() {
        EventBus.getDefault().postSticky(new PhotoEditorBitmapReadyEvent());
    }

    private void showEditFragment() {
        // The edit fragment is built once and reused, so going back from the tag step returns to
        // the same instance. Its Uri and sticker are fixed from the first call.
        if (editFragment == null) {
            editFragment = EditPhotoFragment_.applyDefaultSticker().uri(sourceUri)
                    .prependSticker(prependSticker != null ? Sticker.fromData(prependSticker
                            .getData()) : null).build();
        }

        showFragment(editFragment);

        // Nulling the other fragment fields is how onBackPressed knows the edit step is showing.
        clipFragment = null;
        tagFragment = null;
        publishFragment = null;
    }

    private void showTagFragment() {
        new StringBuilder("goToTagPhotoFragment ").append(tags.size());
        for (Tag tag : tags) {
            new StringBuilder("goToTagPhotoFragment ").append(tag.brand.name);
        }

        // A new tag fragment is built on each visit, seeded with the current tags list object.
        tagFragment = TagPhotoFragment_.builder().tags(tags).build();

        showFragment(tagFragment);

        publishFragment = null;
    }

    /**
     * The editor's start and publish tasks run off the main thread.
     */
    private void runTask(Runnable task) {
        HandlerUtils.execute(task);
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Replace, so exactly one step fragment is attached to the container at a time.
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Result code 5 is set before any branch, so it is set even when the press only closes a
        // popup.
        setResult(5);
        // Checked from the furthest step back: publish returns to tag.
        if (publishFragment != null) {
            currentStep = EditorStep.PUBLISH;
            showTagFragment();
        } else if (tagFragment != null) {
            // An open child panel inside the tag step is closed first. Only a second press leaves
            // the step, keeping the tags selected so far.
            if (tagFragment.isFragmentShowing()) {
                tagFragment.closeChildFragment();
            } else {
                tags = tagFragment.getSelectedTags();
                currentStep = EditorStep.TAG;
                showEditFragment();
                // Re-posted so the reused edit fragment receives the bitmap-ready signal again.
                postBitmapReadyEvent();
            }
        } else {
            // editFragment is never nulled, so this branch also covers the clip step. An open
            // sticker popup is closed before the default back handling finishes the activity.
            if (editFragment != null && editFragment.popupShowing) {
                editFragment.stickerPopup.dismiss();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void finish() {
        ImageLoader.getInstance().clearMemoryCache();

        try {
            // Each map is released in its own try block, so a failure while recycling heap bitmaps
            // still lets the native buffers be freed.
            for (Map.Entry<PhotoBitmapStage, Bitmap> entry : heapBitmaps.entrySet()) {
                if (entry.getValue() != null) {
                    entry.getValue().recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            for (Map.Entry<PhotoBitmapStage, JniBitmapHolder> entry : nativeBitmaps.entrySet()) {
                if (entry.getValue() != null) {
                    entry.getValue().freeBitmap();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.gc();

        // When KeyboardUtils.getActivityCount reports fewer than 2, the activity routes to the
        // site address before finishing; otherwise it just finishes.
        if (KeyboardUtils.getActivityCount(this) < 2) {
            openSiteAndFinish();
        } else {
            super.finish();
        }
    }

    /**
     * Calls super.finish() directly, so calling this from outside finish() skips the bitmap
     * release in this class's finish().
     */
    public final void openSiteAndFinish() {
        Router.handleUrl(Uri.parse("http://www.app.example/"),
                new ContextRouteHandler(this));
        super.finish();
    }

    /**
     * Throws on a null or recycled bitmap before touching the map. Otherwise it frees any holder
     * already stored for the stage, then copies the bitmap into a new holder. Storing ORIGINAL
     * twice therefore leaves one live native buffer.
     */
    public final void storeNativeBitmap(PhotoBitmapStage stage, Bitmap bitmap, boolean recycle) throws Exception {
        new StringBuilder("storeBitmapNative ").append(stage);
        if ((bitmap == null) || (bitmap.isRecycled())) {
            throw new Exception("Bitmap is null or recycled");
        }
        JniBitmapHolder previousCache = nativeBitmaps.get(stage);
        if (previousCache != null) {
            previousCache.freeBitmap();
        }
        final JniBitmapHolder bitmapHolder = new JniBitmapHolder();
        bitmapHolder.setBitmap(bitmap);
        nativeBitmaps.put(stage, bitmapHolder);
    }

    /**
     * Only validates and stores. A Bitmap already held for the stage is replaced without being
     * recycled, so the caller must recycle it first if it is no longer used.
     */
    public final void storeHeapBitmap(PhotoBitmapStage stage, Bitmap bitmap) throws Exception {
        new StringBuilder("storeBitmapHeap ").append(stage);
        if ((bitmap == null) || (bitmap.isRecycled())) {
            throw new Exception("Bitmap is null or recycled");
        }
        heapBitmaps.put(stage, bitmap);
    }

    /**
     * A stage with no entry only triggers the gc request. All exceptions are printed and
     * swallowed.
     */
    private void recycleHeapBitmap(PhotoBitmapStage stage) {
        new StringBuilder("recycleHeapCache ").append(stage);
        try {
            Bitmap previousCache = heapBitmaps.get(stage);
            if (previousCache != null) {
                previousCache.recycle();
            }
            heapBitmaps.remove(stage);
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds a Bitmap from the stage's native holder and also puts it in the heap map, so later
     * recycling covers it. A stage with no holder throws inside the try and returns null. If the
     * rebuilt bitmap fails storeHeapBitmap's check, it is still returned, because it was assigned
     * before that call.
     */
    public final Bitmap getNativeBitmap(PhotoBitmapStage stage) {
        new StringBuilder("getNativeCache ").append(stage);
        Bitmap backBitmap = null;
        try {
            backBitmap = nativeBitmaps.get(stage).getBitmap();
            storeHeapBitmap(stage, backBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return backBitmap;
    }

    /**
     * Returns null for a stage that was never stored or was recycled through recycleHeapBitmap,
     * since that method also removes the entry.
     */
    public final Bitmap getHeapBitmap(PhotoBitmapStage stage) {
        new StringBuilder("getHeapCache ").append(stage);
        return heapBitmaps.get(stage);
    }

    /**
     * Tag_Type is added only when non-null, and Delete_Confirm only when the function is
     * Tag_Delete_Item; all other calls log just Function_Tapped and Status.
     */
    public final void trackPhotoPostTap(String functions, String status, String tagType,
                                        String deleteConfirm) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Function_Tapped", functions);
        params.put("Status", status);
        if (tagType != null) {
            params.put("Tag_Type", tagType);
        }
        if (functions.equals("Tag_Delete_Item")) {
            params.put("Delete_Confirm", deleteConfirm);
        }
        ActionEventTracker.logEvent(this, "Photo_Post_Tapped", params);
    }

    public final void trackPhotoPostTapNoDelete(String functions, String status, String tagType) {
        // Passes a blank deleteConfirm, which is recorded only for Tag_Delete_Item.
        trackPhotoPostTap(functions, status, tagType, "");
    }

}
