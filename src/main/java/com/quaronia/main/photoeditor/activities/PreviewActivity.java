/*
 * Shows the chosen photos in a pager, keeps a displayed selection count, and on Next turns the
 * selected URIs into ImageOperationState entries for the photo editor. The extras are in place
 * before initViews runs; initViews seeds the count and posts PreviewLoadTask. onNextClick drops
 * states whose URI is no longer selected and queues OperationImageInfo work for selected URIs that
 * lack a state. It then opens NicePhotoEditorActivity_ directly, hands the work to
 * ImageOperationProcessor, or exports the current page first. The processing flag and progress
 * layout block finishWithResult while work runs, and onDestroy unsubscribes subscriptions.
 */
package com.quaronia.main.photoeditor.activities;

import android.content.Intent;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.PhotoBucket;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.views.PhotoPreView;
import com.quaronia.main.views.ShowMultiPhotoViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

import unnamed.AppUtils;
import unnamed.DisplayUtils;
import unnamed.ErrorReporter;
import unnamed.ImageOperationProcessor;
import unnamed.MainThreadPoster;
import unnamed.OperationImageInfo;
import unnamed.PreviewErrorAction;
import unnamed.PreviewExportCallback;
import unnamed.PreviewLoadTask;
import unnamed.PreviewStatesAction;
import unnamed.SelectedImage;
import unnamed.ViewCallbackProvider;

@EActivity
public class PreviewActivity extends BaseActivity {

    /**
     * Returned by getLogTag and used in the error log of onNextClick.
     */
    private static final String TAG = PreviewActivity.class
            .getSimpleName();

    @ViewById
    protected TextView countText;

    @Extra
    public ArrayList<Uri> selectUriList;
    //这个数只是用来显示的
    private int selectedCount = 0;

    @Extra
    public boolean addImageMode = false;

    /**
     * Read at the pager's current position, so its order matches the pager's pages.
     */
    public List<SelectedImage> items;

    @ViewById
    public ShowMultiPhotoViewPager viewPager;

    @Extra
    protected ArrayList<Tag> autoAddTagList = new ArrayList<Tag>();

    @Extra
    protected ArrayList<Sticker> autoAddStickerList = new ArrayList<Sticker>();

    @Extra
    public ArrayList<ImageOperationState> imageOperationStateList;

    @Extra
    public boolean editAddImageMode = false;

    @Extra
    public int index;

    @Extra
    public PhotoBucket photoBucket;

    /**
     * True while onNextClick work runs; finishWithResult does nothing while it is set.
     */
    private boolean processing = false;
    @ViewById
    RelativeLayout progressLayout;

    /**
     * Each flag lets applyTagsAndStickers attach its list at most once per activity instance.
     */
    private boolean tagsApplied = false;
    private boolean stickersApplied = false;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Stored and returned only through the static accessors below; no code in this class calls it.
     */
    private ViewCallbackProvider pendingTask;

    // Accessors used by the helper classes of this screen
    public static int incrementSelectedCount(PreviewActivity activity) {
        // Post-increment: returns the count before adding one, e.g. a count of 2 returns 2 and
        // leaves 3.
        return activity.selectedCount++;
    }

    /**
     * Returns the same task it stores, so a caller can assign and use it in one expression.
     */
    public static ViewCallbackProvider setPendingTask(PreviewActivity activity, ViewCallbackProvider task) {
        activity.pendingTask = task;
        return task;
    }

    public static void showSelectedCount(PreviewActivity activity, int count) {
        activity.updateCountText(count);
    }

    public static int getSelectedCount(PreviewActivity activity) {
        return activity.selectedCount;
    }

    public static int decrementSelectedCount(PreviewActivity activity) {
        // Post-decrement, like the increment accessor: returns the old value.
        return activity.selectedCount--;
    }

    public static ViewCallbackProvider getPendingTask(PreviewActivity activity) {
        return activity.pendingTask;
    }

    public static void applyAutoAddItems(PreviewActivity activity) {
        activity.applyTagsAndStickers();
    }

    public static CompositeSubscription getSubscriptions(PreviewActivity activity) {
        return activity.subscriptions;
    }

    public static String getLogTag() {
        return TAG;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops PreviewStatesAction and PreviewErrorAction from being called for a
        // subscription made in onNextClick after the activity is gone.
        this.subscriptions.unsubscribe();
        viewPager.setAdapter(null);
        super.onDestroy();
    }

    @AfterViews
    final protected void initViews() {
        // A non-empty incoming selection seeds the count; a null or empty one is replaced by a
        // fresh list so onNextClick can add to it.
        if(selectUriList != null && selectUriList.size() > 0)
            selectedCount = selectUriList.size();
        else
            selectUriList = new ArrayList<>();

        updateCountText(selectedCount);

        MainThreadPoster.post(new PreviewLoadTask(this));
    }

    /**
     * A count of 3 shows the selected string followed by " 3"; zero or less shows the bare string.
     * Errors while setting the text are printed and ignored.
     */
    private void updateCountText(int count) {
        try {
            if(count > 0)
                countText.setText(getString(R.string.selected) + " " + count);
            else
                countText.setText(getString(R.string.selected));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Click
    public final void finishWithResult() {
        // Ignored while processing; otherwise it returns the current state list and selection
        // under the same keys the extras are read from.
        if(!processing) {
            Intent data = new Intent();
            data.putParcelableArrayListExtra("imageOperationStateList", imageOperationStateList);
            data.putParcelableArrayListExtra("selectUriList", selectUriList);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back takes the same path, so it also returns RESULT_OK with the current data.
        finishWithResult();
    }

    @Click
    public final void onNextClick() {
        try {
            setProcessing(true);

            Uri editedUri = null;
            ImageOperationState adjustedUriStickerTagState = null;
            // With an empty selection, Next selects the page on screen: its URI is added, its view
            // is checked and the shown count rises by one. After initViews the list is never null,
            // so the inner test always passes.
            if((selectUriList == null || selectUriList.size() == 0)
                    && items != null && items.size() > 0 && viewPager.getCurrentItem() < items.size()) {
                if(selectUriList != null) {
                    selectUriList.add(items.get(viewPager.getCurrentItem()).uri);
                    ((PhotoPreView) viewPager.findViewWithTag(viewPager.getCurrentItem())).setChecked(true);
                    ++selectedCount;
                    updateCountText(selectedCount);
                }
            }

            // The view is found by its tag, the page position. If its URI is selected, this page
            // is exported from the view itself rather than queued.
            PhotoPreView currentView = (PhotoPreView) viewPager.findViewWithTag(viewPager.getCurrentItem());
            if(selectUriList.contains(currentView.uri)) {
                editedUri = currentView.uri;
                adjustedUriStickerTagState = currentView.operationState;
            }

            // The clone ends up holding only selected URIs that have no state yet and so still
            // need processing.
            ArrayList<Uri> selectUriListClone = (ArrayList<Uri>) selectUriList.clone();
            if(this.imageOperationStateList != null && this.imageOperationStateList.size() > 0) {
                ImageOperationState imageState;

                // Keys run 0..n-1, true for states whose URI is still selected. Example: selection
                // [A, B, C] and states for A and D. A is marked true and dropped from the clone, D
                // is marked false. The clone becomes [B, C] and the state list [A].
                SparseBooleanArray deletedStatesArray = new SparseBooleanArray(this.imageOperationStateList.size());
                ArrayList<ImageOperationState> deletedStates;
                for(int index = 0; index < this.imageOperationStateList.size(); ++index) {
                    imageState = this.imageOperationStateList.get(index);
                    if(selectUriList.contains(imageState.uri)) {
                        if(selectUriListClone.contains(imageState.uri))
                            selectUriListClone.remove(imageState.uri);
                        deletedStatesArray.put(index, true);
                    } else {
                        deletedStatesArray.put(index, false);
                    }
                }

                // Removal happens in a later pass so the list is not changed while it is being
                // indexed.
                deletedStates = new ArrayList<>();
                for(int index = 0; index < deletedStatesArray.size(); ++index) {
                    if(!deletedStatesArray.get(index)) {
                        deletedStates.add(this.imageOperationStateList.get(index));
                    }
                }

                for(ImageOperationState state : deletedStates) {
                    if(this.imageOperationStateList.contains(state))
                        this.imageOperationStateList.remove(state);
                }
            }

            // Each URI left in the clone, except the page being exported, gets an output path in
            // the .tmp dir, named from a hash of the current time and the URI path. In the
            // example, with B on screen, only C is queued.
            ArrayList<OperationImageInfo> collection = new ArrayList<>();
            for(Uri uri : selectUriListClone) {
                if(editedUri == null || !uri.equals(editedUri)) {
                    File path = AppUtils.getDir(".tmp");
                    String outPath = AppUtils.hash(System.currentTimeMillis() + uri.getPath()) + "-temp-for-clip.jpg";
                    String newPath = new File(path, outPath).getPath();
                    getApplicationContext();
                    OperationImageInfo imageInfo = new OperationImageInfo(uri, newPath, 95, DisplayUtils.getScreenWidth());
                    collection.add(imageInfo);
                }
            }

            // editedUri is null only when the current page is not selected, and the state is set
            // only together with it, so this branch is taken exactly then.
            if(editedUri == null && adjustedUriStickerTagState == null) {
                if(collection.size() > 0) {
                    getApplicationContext();
                    // Results go to PreviewStatesAction and failures to PreviewErrorAction; the
                    // subscription is kept so onDestroy can cancel it.
                    Observable<List<ImageOperationState>> observable = ImageOperationProcessor.getInstance().process(collection);
                    this.subscriptions.add(observable.subscribe(new PreviewStatesAction(this), new PreviewErrorAction(this)));
                } else {
                    // Every selected URI already has a state, so the editor opens at once, in
                    // single-image mode when exactly one state remains.
                    applyTagsAndStickers();
                    Intent intent = NicePhotoEditorActivity_
                            .createIntentBuilder(this)
                            .setImageOperationStateList(this.imageOperationStateList)
                            .setSingleImage(this.imageOperationStateList.size() == 1)
                            .setAddImageMode(addImageMode)
                            .setEditAddImageMode(this.editAddImageMode)
                            .setComeFrom("preview_activity")
                            .buildIntent();

                    setProcessing(false);
                    logPhotoPostTapped();
                    startActivity(intent);
                    finish();
                }
            } else {
                // The current page is exported by its view first, and PreviewExportCallback
                // receives the remaining queued work.
                currentView.exportImage(new PreviewExportCallback(this, collection));
            }
        } catch (Exception e) {
            // Any exception in the steps above clears processing so the screen stays usable, then
            // logs, reports and shows a toast.
            setProcessing(false);
            ErrorReporter.log(TAG, "onTitleBarNextClick error: " + e.getMessage());
            ErrorReporter.report(new Exception("SelectPhotoException"));
            Toast.makeText(getApplicationContext(), R.string.select_photo_error, Toast.LENGTH_SHORT).show();
        }
    }

    public final void setProcessing(boolean isRun) {
        if(isRun) {
            this.processing = true;
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            this.processing = false;
            progressLayout.setVisibility(View.GONE);
        }
    }

    public final void logPhotoPostTapped() {
        HashMap<String, String> attributes = new HashMap<String, String>();
        attributes.put("Function_Tapped", "Select_Next_Step");
        // Photo_Count is the size of the state list after pruning.
        attributes.put("Photo_Count", String.valueOf(imageOperationStateList.size()));
        NiceLogAgent.onActionDelayEventByWorker(this, "Photo_Post_Tapped", attributes);
    }

    private void applyTagsAndStickers() {
        if(autoAddTagList != null && autoAddTagList.size() > 0 && !tagsApplied) {
            // Only the first state gets the lists, so the state list must be non-empty whenever an
            // auto-add list is non-empty, or get(0) throws.
            imageOperationStateList.get(0).tags = autoAddTagList;
            tagsApplied = true;
        }
        if(autoAddStickerList != null && autoAddStickerList.size() > 0 && !stickersApplied) {
            imageOperationStateList.get(0).stickers = autoAddStickerList;
            stickersApplied = true;
        }
    }
}
