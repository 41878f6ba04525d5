/*
 * Shows chosen images in a three-column grid with an "add" tile, and lets the user open a media
 * picker, view an image large, delete it, retry a failed upload, or drag it to a new place. Picked
 * URIs arrive as UriListHolder events on the default EventBus, and onEvent rebuilds the whole item
 * list from them. An add tile is appended after the images while fewer than maxCount are chosen.
 * Drag moves swap the grid items, ImageEditManager's selected URIs and its image states at the
 * same indices, and deletion finds the URI by the item's index among the chosen images.
 * GridChooseConfig carries the picker options, the limit and per-position tip URLs, which the
 * adapter copies into each item.
 */
package com.quaronia.main.publish.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.SpaceItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.GuidePicInfo;
import com.quaronia.main.editor.manager.ImageEditManager;
import com.quaronia.main.photoeditor.activities.CommonMediaSelectActivity_;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.publish.bean.GridImageItem;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import app.publish.model.UriListHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Instances should come from GridChooseImageView_, which inflates this layout, binds recyclerView
 * and then calls onViewsReady.
 */
@EViewGroup(R.layout.view_grid_choose_image)
public class GridChooseImageView extends RelativeLayout {

    public static final String TAG = "GridChooseImageView";

    /**
     * Default limit; maxCount is overwritten from GridChooseConfig.maxSize by every setConfig
     * call.
     */
    public static final int MAX_IMAGE_COUNT = 9;

    public static final int SPAN_COUNT = 3;

    /**
     * Bound by GridChooseImageView_.onViewChanged, so it is null until inflation.
     */
    @ViewById(R.id.rv_image)
    RecyclerView recyclerView;

    /**
     * When true, no add tile is ever appended, and event items are built with createFiles instead
     * of createDeletableFiles.
     */
    private boolean hideAddButton;

    /**
     * Upper bound on chosen images, checked by canAddMore and onEvent.
     */
    private int maxCount = MAX_IMAGE_COUNT;

    private GridChooseConfig config;

    private GridChooseImageView.GridChooseImageAdapter adapter;

    private GridChooseImageView.ChooseListener listener;

    public GridChooseImageView(Context context) {
        this(context, null);
    }

    public GridChooseImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridChooseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before any views exist: adapter is still null, so setConfig only stores the default
        // config and maxCount.
        initState();
    }

    /**
     * Builder whose setters return this for chaining; defaults are multi-select on, camera on, no
     * editing, no preview, limit 9 and type 0.
     */
    public static class GridChooseConfig {
        static final int DEFAULT_TYPE = 0;
        public final static int TYPE_SPECIAL = 101;
        private boolean needMultiSelect = true;
        private boolean needEditPhoto = false;
        private boolean needCamera = true;
        private boolean forAvatar = false;
        private int maxSize = 9;
        private int type = DEFAULT_TYPE;
        private boolean needPreview = false;
        /**
         * Maps a grid position to an uploaded URL; checkTopLeftTips copies each entry onto the
         * item at that position.
         */
        private HashMap<Integer, String> topLeftTips = new HashMap<>();

        public static GridChooseConfig create() {
            return new GridChooseConfig();
        }

        int getMaxSize() {
            return maxSize;
        }

        public HashMap<Integer, String> getTopLeftTips() {
            return topLeftTips;
        }

        public int getType() {
            return type;
        }

        public boolean isForAvatar() {
            return forAvatar;
        }

        boolean isNeedEditPhoto() {
            return needEditPhoto;
        }

        boolean isNeedCamera() {
            return needCamera;
        }

        /**
         * Any type other than TYPE_SPECIAL or the default passes onlyImage false to the picker.
         */
        boolean isOnlyImage() {
            return type == TYPE_SPECIAL || type == DEFAULT_TYPE;
        }

        boolean isNeedMultiSelect() {
            return needMultiSelect;
        }

        public boolean isNeedPreview() {
            return needPreview;
        }

        public GridChooseConfig setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public GridChooseConfig setForAvatar(boolean forAvatar) {
            this.forAvatar = forAvatar;
            return this;
        }

        public GridChooseConfig setNeedEditPhoto(boolean needEditPhoto) {
            this.needEditPhoto = needEditPhoto;
            return this;
        }

        public GridChooseConfig setNeedCamera(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        public GridChooseConfig setNeedMultiSelect(boolean needMultiSelect) {
            this.needMultiSelect = needMultiSelect;
            return this;
        }

        public GridChooseConfig setNeedPreview(boolean needPreview) {
            this.needPreview = needPreview;
            return this;
        }

        /**
         * Keeps the caller's map itself, so later changes to it show up at the next
         * checkTopLeftTips; a null map is tolerated there.
         */
        public GridChooseConfig setTopLeftTips(HashMap<Integer, String> topLeftTips) {
            this.topLeftTips = topLeftTips;
            return this;
        }

        public GridChooseConfig setType(int type) {
            this.type = type;
            return this;
        }
    }

    private void initState() {
        // onAttachedToWindow registers too, and EventBus rejects registering the same subscriber
        // twice, so every registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setConfig(GridChooseConfig.create());
    }

    /**
     * Runs once the layout is inflated and recyclerView is bound; the adapter is created here, so
     * every method that checks adapter for null does nothing before this point.
     */
    @AfterViews
    void onViewsReady() {
        setupRecyclerView();
        bindItemClicks();
    }

    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(4, 1, 1));

        adapter = new GridChooseImageView.GridChooseImageAdapter();
        recyclerView.setAdapter(adapter);

        // A config set before the views were ready is handed to the new adapter here.
        ensureConfig();
        adapter.setConfig(config);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers so that a view detached and attached again receives UriListHolder events
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Registration happens in the constructor and again on every attach. While detached, this
        // view receives no UriListHolder events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Starts the picker activity with options from the current config; this method itself does not
     * change the grid.
     */
    public void openMediaSelect() {
        ensureConfig();
        CommonMediaSelectActivity_.createIntentBuilder(this.getContext())
                .needMultiSelect(config.isNeedMultiSelect())
                .needEditPhoto(config.isNeedEditPhoto())
                .needCamera(config.needCamera)
                .forAvatar(config.isForAvatar())
                .maxSize(config.getMaxSize())
                .onlyImage(config.isOnlyImage())
                .start();
    }

    /**
     * 取出所选图片
     */
    public List<GridImageItem> getChooseImageData() {
        ArrayList<GridImageItem> list = new ArrayList<>();

        List<GridImageItem> alldata = getGridAllData();
        if (alldata != null && alldata.size() > 0) {
            // The add tile is skipped so counts reflect images only: three images plus the add
            // tile give a size of 3.
            for (GridImageItem item : alldata) {
                if (item.isAddIcon()) {
                    continue;
                }
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Replaces every grid item with items built from the holder's URIs, then appends the add tile
     * if room is left: with maxCount 9, eight URIs give a tile at index 8 and nine give none. The
     * listener then receives the list built from the URIs.
     */
    @Subscribe
    public void onEvent(UriListHolder uriListHolder) {
        if (uriListHolder == null) {
            return;
        }
        // Events that arrive before onViewsReady are dropped.
        if (adapter == null) {
            return;
        }
        if (uriListHolder.uris == null) {
            return;
        }
        List<GridImageItem> list;
        if (hideAddButton) {
            list = GridImageItem.createFiles(uriListHolder.uris);
        } else {
            list = GridImageItem.createDeletableFiles(uriListHolder.uris);
        }
        replaceData(list);
        if (getChooseImageData().size() < maxCount) {
            if (!hideAddButton) {
                appendAddIcon();
            }
        }
        if (listener != null) {
            listener.onItemsChanged(list);
        }
    }

    /**
     * Has effect only after onViewsReady; false changes nothing, and each call with true attaches
     * a new ItemTouchHelper. Drags start from the adapter's delayed press, not from long press.
     */
    public void setCanDragSort(boolean canDragSort) {
        if (adapter == null || recyclerView == null) {
            return;
        }
        if (canDragSort) {
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new GridChooseImageView.DragSortCallback(adapter));
            itemTouchHelper.attachToRecyclerView(recyclerView);
            adapter.setItemTouchHelper(itemTouchHelper);
        }
    }

    /**
     * The config must not be null, because its maxSize is read straight away; maxCount always
     * follows it.
     */
    public void setConfig(GridChooseConfig config) {
        this.config = config;
        this.maxCount = config.maxSize;
        if (adapter != null) {
            adapter.setConfig(config);
        }
        updateAddButton();
    }

    private void updateAddButton() {
        ensureConfig();
        // With preview on, an empty grid still shows the add tile, so the user has something to
        // tap.
        if (config.isNeedPreview()) {
            if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
                appendAddIcon();
            }
        }
    }

    private void ensureConfig() {
        if (config == null) {
            config = GridChooseConfig.create();
        }
    }

    private void tryOpenPicker() {
        if (canAddMore()) {
            openMediaSelect();
        }
    }

    /**
     * With maxCount 9 and nine images chosen, a toast naming the limit is shown and the picker is
     * not opened.
     */
    private boolean canAddMore() {
        int total = getChooseImageData().size();
        if (total >= maxCount) {
            ToastUtils.showToast(String.format(Locale.CHINA, "最多上传%d张图片", maxCount));
            return false;
        }
        return true;
    }

    private void refreshTopLeftTips() {
        if (adapter != null) {
            adapter.checkTopLeftTips();
        }
    }

    /**
     * Returns -1 when the adapter is missing, the grid is empty, or no add tile exists.
     */
    private int getAddIconIndex() {

        List<GridImageItem> alldata = getGridAllData();

        if (adapter == null || alldata == null || alldata.size() == 0) {
            return -1;
        }

        int size = alldata.size();
        for (int index = 0; index < size; index++) {
            if (alldata.get(index).isAddIcon()) {
                return index;
            }
        }
        return -1;
    }

    private List<GridImageItem> getGridAllData() {
        List<GridImageItem> alldata = new ArrayList<>();
        if (adapter != null) {
            alldata = adapter.getItems();
        }
        return alldata;
    }

    /**
     * Builds one entry per chosen image, using its file path as the URL and an empty summary.
     * Because the add tile sits after the images, a tapped position maps to the same entry.
     */
    private List<GuidePicInfo> getGuidePics() {
        List<GuidePicInfo> list = new ArrayList<>();
        List<GridImageItem> alldata = getChooseImageData();
        if (alldata == null) {
            return list;
        }
        for (GridImageItem item : alldata) {
            GuidePicInfo info = new GuidePicInfo();
            info.imgUrl = item.getFilePath();
            info.summary = "";
            list.add(info);
        }
        return list;
    }

    /**
     * Order matters: the image and its URI go first, then the listener sees the remaining images,
     * and then the add tile is fixed up. If no image is left, the tile is removed unless preview
     * is on. Otherwise a tile is ensured, so dropping from nine images to eight brings it back.
     */
    private void removeItem(GridImageItem item) {
        removeImageAndState(item);
        if (listener != null) {
            listener.onItemRemoved(item, getChooseImageData());
        }
        if (getChooseImageData().size() == 0) {
            ensureConfig();
            if (!config.isNeedPreview()) {
                removeAddIcon();
            }
        } else {
            appendAddIcon();
        }
    }

    /**
     * The add tile opens the picker if there is room; an image tile opens the large viewer at its
     * position.
     */
    private void onItemChooseClick(GridImageItem data, int position) {
        if (data.isAddIcon()) {
            tryOpenPicker();
        } else {
            showBigImage(position);
        }
    }

    /**
     * The item's index among the chosen images doubles as its index in ImageEditManager's selected
     * URI list. If the lookup or removal throws, the exception is printed and the grid item stays,
     * because removeAt is skipped.
     */
    private void removeImageAndState(GridImageItem item) {
        int index = getChooseImageData().indexOf(item);
        if (index != -1 && adapter != null) {
            try {
                Uri uri = ImageEditManager.getInstance().getSelectedUris().get(index);
                ImageEditManager.getInstance().removeUri(uri);
                removeAt(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when the add button is hidden or a tile already exists. Otherwise it inserts at
     * the number of chosen images, which is just after the last image.
     */
    private void appendAddIcon() {
        if (hideAddButton) {
            return;
        }
        int position = getAddIconIndex();
        if (position == -1 && adapter != null) {
            List<GridImageItem> fileList = getChooseImageData();
            adapter.append(fileList.size(), GridImageItem.createAddIcon());
            refreshTopLeftTips();
        }
    }

    /**
     * Dispatches on the id of the tapped child: delete, open or view, or retry upload.
     */
    private void onItemChildClick(View parent, View childView, GridImageItem item, int position) {
        int id = childView.getId();
        if (id == R.id.fl_delete) {
            removeItem(item);
        } else if (id == R.id.iv_choose_item) {
            onItemChooseClick(item, position);
        } else if (id == R.id.ll_failed) {
            bindFailedItem(parent, item);
        }
    }

    private void bindItemClicks() {
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * The viewer dialog needs a FragmentActivity's fragment manager; any other context only logs
     * an error.
     */
    private void showBigImage(int position) {
        if (getContext() instanceof FragmentActivity) {
            MultiImageDetailDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), position, getGuidePics());
        } else {
            Log.e(TAG, "查看大图打开失败");
        }
    }

    /**
     * Replaces the items as given: no add tile is appended and the listener is not called.
     */
    public void setData(List<GridImageItem> list) {
        replaceData(list);
    }

    /**
     * Retry runs only when the clicked parent is the item view itself.
     */
    private void bindFailedItem(View parent, GridImageItem data) {
        if(parent instanceof GridChooseImageItemView){
            GridChooseImageItemView holder = (GridChooseImageItemView) parent;
            holder.retryUpload(data);
        }
    }

    private void removeAddIcon() {
        int position = getAddIconIndex();
        if (position >= 0 && position < adapter.getItemCount()) {
            removeAt(position);
        }
    }

    private void removeAt(int position) {
        if (adapter != null) {
            adapter.remove(position);
            refreshTopLeftTips();
        }
    }

    /**
     * Tips are keyed by position, so they are reapplied after every replace or removal.
     */
    private void replaceData(List<GridImageItem> list) {
        if (adapter != null) {
            adapter.update(list);
            refreshTopLeftTips();
        }
    }

    /**
     * Long-press drag is turned off; drags begin when the adapter's delayed press calls startDrag.
     */
    public static class DragSortCallback extends ItemTouchHelper.Callback {

        private GridChooseImageAdapter adapter;

        DragSortCallback(GridChooseImageAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                    RecyclerView.ViewHolder viewHolder) {
            // The add tile gets no movement flags, so it can never be picked up.
            int position = viewHolder.getAbsoluteAdapterPosition();
            GridImageItem item = adapter.getItem(position);
            if (item != null && item.isAddIcon()) {
                return 0;
            }

            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView,
                              RecyclerView.ViewHolder viewHolder,
                              @NonNull RecyclerView.ViewHolder viewHolder1) {
            int fromPosition = viewHolder.getLayoutPosition();
            int toPosition = viewHolder1.getLayoutPosition();

            GridImageItem fromItem = adapter.getItem(fromPosition);
            GridImageItem toItem = adapter.getItem(toPosition);
            // Refusing the add tile as a target as well keeps it after the last image.
            if ((fromItem != null && fromItem.isAddIcon())
                    || (toItem != null && toItem.isAddIcon())) {
                return false;
            }

            // moveItem shifts the item one step at a time across the grid and the edit manager's
            // lists.
            adapter.moveItem(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            if (viewHolder != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                // Enlarges the dragged tile to 1.1 times its size; clearView restores the scale to
                // 1.
                viewHolder.itemView.setScaleX(1.1f);
                viewHolder.itemView.setScaleY(1.1f);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setScaleX(1f);
            viewHolder.itemView.setScaleY(1f);
            // Positions changed during the drag, so every item is rebound and the tips are
            // reassigned by the new positions.
            adapter.notifyDataSetChanged();
            adapter.checkTopLeftTips();
            super.clearView(recyclerView, viewHolder);
        }
    }


    public static class GridChooseImageAdapter extends RecyclerViewAdapterBase<GridImageItem,
            GridChooseImageItemView> {

        /**
         * Milliseconds a finger must stay down before a drag starts.
         */
        private static final int LONG_PRESS_DELAY_MS = 250;

        /**
         * Maximum finger travel, in view pixels, before a pending drag is cancelled.
         */
        private static final int TOUCH_SLOP = 50;

        /**
         * 按下的X坐标
         */
        private int touchDownX;

        /**
         * 按下的Y坐标
         */
        private int touchDownY;

        /**
         * 控制是否能拖动排序
         */
        private boolean dragEnabled = true;

        /**
         * Incremented on every press so that only the latest press's delayed task can drag.
         */
        private int pressToken;

        private ItemTouchHelper itemTouchHelper;

        private GridChooseConfig config;

        private void startDragFromWrapper(ViewWrapper wrapper) {
            try {
                if (dragEnabled && itemTouchHelper != null) {
                    itemTouchHelper.startDrag(wrapper);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * A press enables drag and schedules startDrag after 250 ms. Lifting, cancelling or moving
         * more than 50 px on either axis clears dragEnabled, so the scheduled task does nothing.
         * For example, a press at (100,100) that moves to (160,100) travels 60 px and never drags.
         * Returns false every time, so the touch still reaches click handling.
         */
        private boolean onItemTouch(ViewWrapper wrapper, View v, MotionEvent event) {
            boolean isLongClick = false;
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = x;
                    touchDownY = y;
                    dragEnabled = true;
                    // Each press bumps pressToken, so a task from an earlier press sees a newer
                    // token and skips the drag.
                    final int token = ++pressToken;
                    Worker.postMain(() -> {
                        if (token == pressToken) {
                            this.startDragFromWrapper(wrapper);
                        }
                    }, LONG_PRESS_DELAY_MS);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    dragEnabled = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(touchDownX - x) > TOUCH_SLOP
                            || Math.abs(touchDownY - y) > TOUCH_SLOP) {
                        dragEnabled = false;
                    }
                    break;
                default:
                    break;
            }
            return isLongClick;
        }

        /**
         * Swaps the grid items, the selected URIs and the image states at the same pair of
         * indices; the edit manager's lists are skipped when they are null or empty.
         */
        private void swapItems(int i, int j) {

            Collections.swap(items, i, j);

            ArrayList<Uri> selectedUris = ImageEditManager.getInstance().getSelectedUris();
            if (selectedUris != null && !selectedUris.isEmpty()) {
                Collections.swap(selectedUris, i, j);
            }

            List<ImageOperationState> states = ImageEditManager.getInstance().getImageStates();
            if (states != null && !states.isEmpty()) {
                Collections.swap(states, i, j);
            }
        }

        /**
         * Moves an item with adjacent swaps: from 1 to 4 swaps (1,2), (2,3) and (3,4), which lands
         * the item at 4 and shifts the old 2 to 4 back by one. The same shift is applied to the
         * parallel lists.
         */
        void moveItem(int fromPosition, int toPosition) {
            try {
                if (fromPosition < toPosition) {
                    // 向后移动
                    for (int i = fromPosition; i < toPosition; i++) {
                        swapItems(i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        swapItems(i, i - 1);
                    }
                }
                notifyItemMoved(fromPosition, toPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void setConfig(GridChooseConfig config) {
            this.config = config;
        }

        void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
            this.itemTouchHelper = itemTouchHelper;
        }

        @Override
        protected GridChooseImageItemView onCreateItemView(ViewGroup parent, int viewType) {
            addItemChildClickListener(R.id.iv_choose_item)
                    .addItemChildClickListener(R.id.fl_delete)
                    .addItemChildClickListener(R.id.ll_failed)
                    .addItemChildClickListener(R.id.ll_progress);
            return GridChooseImageItemView_.create(parent.getContext());
        }

        /**
         * The touch listener on the image view drives the delayed drag start in onItemTouch.
         */
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(final ViewWrapper<GridImageItem,
                GridChooseImageItemView> holder,
                                     final int position) {
            super.onBindViewHolder(holder, position);
            if (holder.itemView instanceof GridChooseImageItemView) {
                View imageView = ((GridChooseImageItemView) holder.itemView).imageView;
                if (imageView != null) {
                    imageView.setOnTouchListener((v, event) ->
                            GridChooseImageAdapter.this.onItemTouch(holder, v, event));
                }
            }

        }

        /**
         * Gives every item the tip URL stored for its position. The add tile and any position with
         * no entry or an empty entry get an empty string. For example, tips {0: u} over [image,
         * image, add] give u, "" and "", and then the whole grid is rebound.
         */
        public void checkTopLeftTips() {
            if (config == null) {
                return;
            }
            HashMap<Integer, String> topLeftTips = config.getTopLeftTips();
            if (topLeftTips == null || topLeftTips.isEmpty()) {
                return;
            }
            List<GridImageItem> fileList = getItems();
            for (int position = 0; position < fileList.size(); position++) {
                GridImageItem item = fileList.get(position);
                String url = topLeftTips.get(position);
                if (item.isAddIcon() || !topLeftTips.containsKey(position) || TextUtils.isEmpty(url)) {
                    item.setUploadedUrl("");
                    continue;
                }
                item.setUploadedUrl(url);
            }
            notifyDataSetChanged();

        }
    }

    /**
     * onItemsChanged fires after each UriListHolder event; onItemRemoved fires after a delete and
     * receives the images that remain.
     */
    public interface ChooseListener {

        void onItemsChanged(List<GridImageItem> list);

        void onItemRemoved(GridImageItem item, List<GridImageItem> list);
    }

    public void setGridChooseImageListener(GridChooseImageView.ChooseListener listener) {
        this.listener = listener;
    }

    /**
     * Affects only later events and add-tile insertions; it does not remove a tile that is already
     * shown.
     */
    public void setShowImgWithoutAddBtn(boolean hideAddButton) {
        this.hideAddButton = hideAddButton;
    }
}
