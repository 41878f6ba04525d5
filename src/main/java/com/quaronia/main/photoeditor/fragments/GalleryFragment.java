/*
 * Drives a three-column photo picker grid. onViewCreated binds the views, the adapter, a
 * PhotoLoader whose callbacks supply buckets and pages of photos, the click listeners and the
 * EventBus registration. Selecting a bucket resets scrolling and loads page 0 with 20 photos per
 * request; later pages are appended. The selected URIs are kept in step in three places:
 * selectedUris, the adapter's selected list and copies on NicePhotoSelectActivity, with a cap of 9
 * reported through setMaxSelected. A selection coming back from the editor arrives either as a
 * sticky event or through onActivityResult. Static accessors give the listener classes access to
 * private state.
 */
package com.quaronia.main.photoeditor.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.PhotoBucket;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.PhotoGalleryAdapterV2;
import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivity;
import com.quaronia.main.photoeditor.event.AddImageEvent;
import com.quaronia.main.photoeditor.event.PhotoEditBackEvent;
import com.quaronia.main.photoeditor.event.TakePhotoEvent;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.views.PopupPhotoBucketsView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.androidannotations.api.BackgroundExecutor;
import unnamed.BaseListFragment;
import unnamed.DialogBuilder;
import unnamed.DisplayUtils;
import unnamed.ErrorReporter;
import org.greenrobot.eventbus.EventBus;
import com.quaronia.common.data.enumerable.PhotoGalleryItem;
import unnamed.GallerySelectListener;
import unnamed.GridSpacingItemDecoration;
import unnamed.HintDialogListener;
import unnamed.PhotoLoader;
import unnamed.TakePhotoTask;
import unnamed.TitleClickListener;
import unnamed.DoneClickListener;
import unnamed.CountClickListener;
import unnamed.BucketSelectListener;
import com.quaronia.main.utils.loadmore.LoadMoreScrollListener;
import unnamed.ViewHeightAnimation;

/**
 * 图片选择界面的图片选择fragment类
 * <p/>
 *
 */
public class GalleryFragment extends BaseListFragment implements PhotoLoader.Callback {
    /**
     * The only request code onActivityResult acts on; any other code is ignored.
     */
    private static final int REQUEST_PHOTO_EDIT_NEXT = 1000;
    private RelativeLayout titleLayout;
    private RelativeLayout doneLayout;
    private NiceEmojiTextView bucketNameText;    //图片文件夹
    private TextView countText;
    private RecyclerView photoList;  //选择图片列表
    private PopupPhotoBucketsView bucketsView;  //图片文件夹列表
    private ImageView arrowIcon; //图片文件夹箭头

    private GridLayoutManager gridLayoutManager = null;
    private PhotoBucket currentBucket;  //当前选择的文件夹
    private PhotoLoader photoLoader = null;

    private List<PhotoGalleryItem> galleryItems = null;
    private List<Uri> selectedUris = null;   //选中的图片Uri列表
    /**
     * Starts empty, but the event handlers and onActivityResult may replace it with a list from
     * outside, or with null.
     */
    private ArrayList<ImageOperationState> selectedOperations = new ArrayList<>(); //选中的图片操作信息列表
    private int pageIndex = 0;
    private PhotoGalleryAdapterV2 galleryAdapter = null;

    /**
     * Built when the field is initialised and attached to the adapter in onViewCreated.
     */
    private PhotoGalleryAdapterV2.OnSelectPhotoGalleryListener selectListener = new GallerySelectListener(this);

    /**
     * 获取图片选择界面 Activity类
     */
    public static NicePhotoSelectActivity getPhotoSelectActivity(GalleryFragment fragment) {
        // The cast throws if the fragment is hosted by a different activity.
        return (NicePhotoSelectActivity) fragment.getActivity();
    }

    /**
     * Returns the list it was given, so a caller can assign and use it in one expression.
     */
    public static List<Uri> setSelectedUris(GalleryFragment fragment, List<Uri> uris) {
        fragment.selectedUris = uris;
        return uris;
    }

    public static void loadPage(GalleryFragment fragment, int pageIndex) {
        fragment.loadPhotos(pageIndex);
    }

    /**
     * 选中或取消选中一张图片，选满9张时通知Activity
     */
    public static void onPhotoSelected(GalleryFragment fragment, int position, boolean selected) {
        // position indexes galleryItems, which onPhotosLoaded refreshes from the adapter so it
        // matches the grid. Any exception is printed and swallowed, which can leave the state
        // partly updated.
        try {
            if (selected) {
                fragment.galleryAdapter.addSelectPhotoUri(position, fragment.galleryItems.get(position).uri);
                // 9 matches the limit given to the adapter constructor. Reaching it marks the
                // activity as full, and dropping below it clears the mark.
                if (fragment.galleryAdapter.getSelectPhotoList().size() >= 9) {
                    getPhotoSelectActivity(fragment).setMaxSelected(true);
                }
            } else {
                fragment.galleryAdapter.removeSelectPhotoUri(position);
                if (fragment.galleryAdapter.getSelectPhotoList().size() < 9) {
                    getPhotoSelectActivity(fragment).setMaxSelected(false);
                }
            }
            // Read back from the adapter so the fragment's list reflects the add or remove above.
            fragment.selectedUris = fragment.galleryAdapter.getSelectPhotoList();
            if (fragment.selectedUris != null) {
                fragment.updateCountText(fragment.selectedUris.size());
            } else {
                fragment.updateCountText(0);
            }
            // The activity gets its own copy, so later changes to the adapter's list do not reach
            // it.
            getPhotoSelectActivity(fragment).selectedUris = new ArrayList<Uri>(fragment.selectedUris);
            if (fragment.selectedUris != null && fragment.selectedUris.size() > 0) {
                fragment.countText.setBackgroundResource(R.drawable.photo_select_statistics_full);
            } else {
                fragment.countText.setBackgroundResource(R.drawable.photo_select_statistics_empty);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onBucketClicked(GalleryFragment fragment, PhotoBucket photoBucket) {
        try {
            // The popup starts closing before selectBucket reloads page 0 of the new bucket.
            fragment.hideBucketsView();
            fragment.selectBucket(photoBucket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static PhotoBucket getCurrentBucket(GalleryFragment fragment) {
        return fragment.currentBucket;
    }

    public static void refreshCountText(GalleryFragment fragment, int count) {
        fragment.updateCountText(count);
    }

    public static PhotoGalleryAdapterV2 getGalleryAdapter(GalleryFragment fragment) {
        return fragment.galleryAdapter;
    }

    public static ArrayList<ImageOperationState> getSelectedOperations(GalleryFragment fragment) {
        return fragment.selectedOperations;
    }

    public static void showHintDialog(GalleryFragment fragment) {
        // The dialog can be dismissed with back or by touching outside it. HintDialogListener
        // receives the fragment.
        DialogBuilder builder = new DialogBuilder(fragment.getActivity().getSupportFragmentManager());
        builder.message = fragment.getString(R.string.gallery_fragment_builder_message);
        builder.listener = new HintDialogListener(fragment);
        builder.cancelable = true;
        builder.cancelableOnTouchOutside = true;
        builder.show();
    }

    public static PopupPhotoBucketsView getBucketsView(GalleryFragment fragment) {
        return fragment.bucketsView;
    }

    public static void showBucketsView(GalleryFragment fragment) {
        // The last argument is 0 here and 1 in hideBucketsView. The arrow icon is changed to match
        // each direction.
        ViewHeightAnimation animation = new ViewHeightAnimation(fragment.bucketsView, 200, 0);
        fragment.bucketsView.startAnimation(animation);
        fragment.arrowIcon.setImageResource(R.drawable.arrow_up);
    }

    public static void closeBucketsView(GalleryFragment fragment) {
        fragment.hideBucketsView();
    }

    public static List<Uri> getSelectedUris(GalleryFragment fragment) {
        return fragment.selectedUris;
    }

    public static TextView getCountText(GalleryFragment fragment) {
        return fragment.countText;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(R.layout.fragment_gallery, inflater, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // getView() returns the view built in onCreateView, which is available by the time
        // onViewCreated runs.
        titleLayout = (RelativeLayout) this.getView().findViewById(R.id.rl_title);
        doneLayout = (RelativeLayout) this.getView().findViewById(R.id.iv_next);
        bucketNameText = (NiceEmojiTextView) this.getView().findViewById(R.id.tv_photo_bucket);
        countText = (TextView) this.getView().findViewById(R.id.tv_OK_num);
        photoList = (RecyclerView) this.getView().findViewById(R.id.rv_photo_list);
        bucketsView = (PopupPhotoBucketsView) this.getView().findViewById(R.id.bucket_view);
        arrowIcon = (ImageView) this.getView().findViewById(R.id.iv_arrow);

        countText.setBackgroundResource(R.drawable.photo_select_statistics_empty);
        FragmentActivity activity = getActivity();

        // Three columns. The adapter receives one third of the screen width as the cell size, for
        // example 360 px on a 1080 px screen.
        gridLayoutManager = new GridLayoutManager(activity, 3);
        photoList.setHasFixedSize(true);
        photoList.setLayoutManager(gridLayoutManager);
        photoList.addItemDecoration(new GridSpacingItemDecoration(DisplayUtils.dpToPx(3.0F)));


        galleryItems = new ArrayList<PhotoGalleryItem>();
        getActivity();
        galleryAdapter = new PhotoGalleryAdapterV2(galleryItems,
                (int) (DisplayUtils.getScreenWidth() / 3.0F), 9);
        galleryAdapter.setOnSelectPhotoGalleryListener(selectListener);
        // Stable ids need the adapter's getItemId to return the same id for the same photo across
        // updates.
        galleryAdapter.setHasStableIds(true);
        photoList.setAdapter(galleryAdapter);

        bucketsView.setListener(new BucketSelectListener(this));

        photoLoader = new PhotoLoader();
        // The callback is set before init, so bucket and photo results reach this fragment.
        photoLoader.callback = this;
        photoLoader.init(getActivity());

        titleLayout.setOnClickListener(new TitleClickListener(this));

        // Clicks on the done area and the count text each get their own listener, and both receive
        // this fragment.
        doneLayout.setOnClickListener(new DoneClickListener(this));

        countText.setOnClickListener(new CountClickListener(this));

        // The guard keeps registration to one, since onViewCreated can run on an instance that is
        // still registered. Sticky subscribers receive pending events during register.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void onBucketSelected(PhotoBucket photoBucket) {
        // Same path as a click in the bucket popup, except the popup is not hidden.
        selectBucket(photoBucket);
    }

    @Override
    public final void onBucketsLoaded(List<PhotoBucket> photoBuckets) {
        try {
            // While currentBucket is still null, the branch below is skipped and only the popup
            // list is filled. The id match ignores case.
            bucketsView.setPhotoBuckets(photoBuckets);
            // 当前文件夹就是列表第一项时，用刷新后的数据重新选中它
            if (photoBuckets.size() > 0
                    && currentBucket != null
                    && currentBucket.id != null
                    && currentBucket.id
                    .equalsIgnoreCase(photoBuckets.get(0).id)) {
                selectBucket(photoBuckets.get(0));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Besides printing the trace, the error is passed to ErrorReporter, unlike the other
            // catch blocks here.
            ErrorReporter.report(ex);
        }
    }

    @Override
    public final void onPhotosLoaded(List<PhotoGalleryItem> photos, int pageIndex) {
        // Page 0 replaces the grid contents, and any later page adds its items after the ones
        // already shown.
        if (pageIndex == 0) {
            galleryAdapter.update(photos);
        } else {
            galleryAdapter.append(photos);
        }
        // Re-read after every load so that positions in onPhotoSelected index the same list the
        // grid shows.
        galleryItems = galleryAdapter.getGalleryItems();
    }

    private void selectBucket(PhotoBucket photoBucket) {
        currentBucket = photoBucket;
        bucketNameText.setText(photoBucket.name);
        photoList.clearOnScrollListeners(); // 这样可以做到移除当前的loadMoreListener,然后在添加新的listener
        // A new load-more listener for the new bucket, added after the old ones were cleared.
        photoList.addOnScrollListener(new LoadMoreScrollListener(this));
        // Scrolls back to the top, since the grid will be refilled from page 0.
        photoList.scrollToPosition(0);
        loadPhotos(0);
    }

    private void loadPhotos(int pageIndex) {
        if (photoLoader == null) {
            photoLoader = new PhotoLoader();
        }
        // Requests 20 photos of currentBucket for the given page.
        photoLoader.load(getActivity(), currentBucket, 20, pageIndex);
    }

    private void hideBucketsView() {
        ViewHeightAnimation animation = new ViewHeightAnimation(bucketsView, 200, 1);
        bucketsView.startAnimation(animation);
        arrowIcon.setImageResource(R.drawable.arrow_down);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(TakePhotoEvent event){
        // Removing the sticky event stops it from being delivered again when the fragment
        // registers later. The photo work runs off the main thread.
        EventBus.getDefault().removeStickyEvent(event);
        BackgroundExecutor.execute(new TakePhotoTask(this,event));
    }

    /**
     * 从图片编辑界面返回处理方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(PhotoEditBackEvent event){
        // imageUris may be null here. The null is passed on to the adapter, and the count is then
        // shown as 0.
        EventBus.getDefault().removeStickyEvent(event);
        selectedUris = event.imageUris;
        selectedOperations = event.imageStates;
        galleryAdapter.setSelectPhotoUriList(selectedUris);
        if (selectedUris != null) {
            updateCountText(selectedUris.size());
        } else {
            updateCountText(0);
        }
    }

    /**
     * 添加选定图片处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(AddImageEvent event){
        EventBus.getDefault().removeStickyEvent(event);
        // A null list becomes an empty one, so the size and the copy below have a list to work on.
        selectedUris = event.imageUris != null ? event.imageUris : new ArrayList<Uri>();
        selectedOperations = event.imageStates;
        galleryAdapter.setSelectPhotoUriList(selectedUris);
        updateCountText(selectedUris.size());
        getPhotoSelectActivity(this).selectedUris = new ArrayList<Uri>(selectedUris);
        // The activity gets copies of both lists, and null states become an empty list.
        getPhotoSelectActivity(this).imageOperationStates = selectedOperations != null ? new ArrayList<ImageOperationState>(selectedOperations) : new ArrayList<ImageOperationState>();
        getPhotoSelectActivity(this).setPending(event.pending);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PHOTO_EDIT_NEXT:
                NicePhotoSelectActivity mActivity = (NicePhotoSelectActivity) getActivity();
                if (resultCode == Activity.RESULT_OK) {
                    // The extra keys must match the ones the editor puts into its result Intent.
                    selectedOperations = data
                            .getParcelableArrayListExtra("imageOperationStateList");
                    mActivity.imageOperationStates = selectedOperations;
                    selectedUris = data.getParcelableArrayListExtra("selectUriList");
                    if (selectedUris == null) {
                        selectedUris = new ArrayList<Uri>();
                    }
                    galleryAdapter.setSelectPhotoUriList(selectedUris);
                    if (selectedUris.size() > 0) {
                        countText.setBackgroundResource(R.drawable.photo_select_statistics_full);
                    } else {
                        countText
                                .setBackgroundResource(R.drawable.photo_select_statistics_empty);
                    }
                    updateCountText(selectedUris.size());
                    mActivity.selectedUris = new ArrayList<Uri>(selectedUris);
                    // Checks the adapter's list against the cap of 9, as onPhotoSelected does.
                    if (galleryAdapter.getSelectPhotoList().size() >= 9) {
                        mActivity.setMaxSelected(true);
                    } else {
                        mActivity.setMaxSelected(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A count above 0 is appended to the done label with the full background, for example "label
     * 3". A count of 0 or less shows the label alone with the empty background.
     */
    private void updateCountText(int count) {
        try {
            if (count > 0) {
                countText.setText(getString(R.string.photo_gallery_select_done) + " " + count);
                countText.setBackgroundResource(R.drawable.photo_select_statistics_full);
            } else {
                countText.setText(getString(R.string.photo_gallery_select_done));
                countText.setBackgroundResource(R.drawable.photo_select_statistics_empty);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
