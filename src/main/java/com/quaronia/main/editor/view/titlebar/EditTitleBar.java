/*
 * Title bar for the image editor, with a back area, a next area and button, and either a text
 * title or a horizontal thumbnail strip. Clicks on its own views and thumbnail events forwarded by
 * thumbListener both reach a single TitleBarListener. Each forward checks at call time that a
 * listener is set. The image list lives in images and is handed to the adapter by reference, and
 * setImages decides whether the title or the strip is shown. The adapter is created when the views
 * are inflated, dropped on detach and rebuilt on reattach from the stored images.
 */
package com.quaronia.main.editor.view.titlebar;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶栏菜单扩展
 *
 */
public class EditTitleBar extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout backLayout;

    private TextView titleView;

    private Button nextButton;

    private RecyclerView picsRecycler;

    private RelativeLayout nextLayout;

    private EditImageThumbListAdapter adapter;

    private EditTitleBar.TitleBarListener listener;

    /**
     * Starts empty so index checks work before any images are set; setImages replaces it with the
     * caller's list.
     */
    private List<ImageOperationState> images = new ArrayList<>();

    /**
     * Reads listener on each event, so a listener set after construction still receives thumbnail
     * events.
     */
    EditImageThumbListAdapter.ThumbListener thumbListener = new EditImageThumbListAdapter.ThumbListener() {
        @Override
        public void onClick(int index) {
            if (listener != null) {
                listener.onThumbClick(index);
            }
        }

        @Override
        public void onItemLongClick(int index) {
            if (listener != null) {
                listener.onThumbLongClick(index);
            }
        }

        @Override
        public void onAddClick() {
            if (listener != null) {
                listener.onAddClick();
            }
        }
    };

    public EditTitleBar(Context context) {
        super(context);
        this.initViews();
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21.
     */
    @TargetApi(21)
    public EditTitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initViews();
    }

    public EditTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    public EditTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    /**
     * On the first attach the adapter from initViews still exists, so it is rebuilt only after a
     * detach has dropped it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.adapter == null) {
            this.adapter = new EditImageThumbListAdapter(this.images, thumbListener);
            this.picsRecycler.setAdapter(this.adapter);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.clearState();

    }

    /**
     * Once detached, the adapter is released and rebuilt on reattach. The images and listeners
     * are kept so setCurrentIndex and setCurrentImage keep working.
     */
    private void clearState() {
        if (this.adapter != null) {
            this.adapter.destroy();
            this.adapter = null;
        }
    }

    private void initViews() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_edit_title_bar, this);
        // Fixes the bar at full width and 48dp high, converted to pixels.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(48.0F)));
        this.setBackgroundResource(R.color.white);

        this.backLayout = this.findViewById(R.id.rl_edit_title_back);
        this.titleView = this.findViewById(R.id.tv_edit_title_title);
        this.picsRecycler = this.findViewById(R.id.rv_edit_title_pics);
        this.nextLayout = this.findViewById(R.id.rl_edit_title_next);
        this.nextButton = this.findViewById(R.id.title_next_btn);

        backLayout.setOnClickListener(this);
        nextLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        this.initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                getContext(), RecyclerView.HORIZONTAL, false);
        this.picsRecycler.setLayoutManager(linearLayoutManager);
        // Adds 16dp of space before every thumbnail except the first.
        this.picsRecycler.addItemDecoration(new SpaceItemDecoration2(ScreenUtils
                .dp2px(16.0F)));
        this.adapter = new EditImageThumbListAdapter(this.images, thumbListener);
        this.picsRecycler.setAdapter(this.adapter);
    }
    /**
     * The text title shows only when there is at most one image and isTitleText is set; for
     * example, one image with isTitleText false still shows the strip.
     */
    private void updateImages(List<ImageOperationState> imgList, boolean isTitleText) {
        this.images = imgList;
        if (this.adapter != null) {
            // While detached the adapter is null, but the list is still stored and a new adapter
            // picks it up on reattach.
            this.adapter.update(this.images);
        }
        if (imgList.size() <= 1 && isTitleText) {
            this.picsRecycler.setVisibility(View.GONE);
            this.titleView.setVisibility(View.VISIBLE);
        } else {
            this.titleView.setVisibility(View.GONE);
            this.picsRecycler.setVisibility(View.VISIBLE);
        }
    }

    public void scrollToIndex(int index) {
        if (index < 0) {
            return;
        }
        // The index is checked against the adapter's item count, so thumbnails not currently
        // laid out are scrolled into view as well.
        if (this.picsRecycler != null && this.picsRecycler.getAdapter() != null
                && this.picsRecycler.getAdapter().getItemCount() > index) {
            this.picsRecycler.smoothScrollToPosition(index);
        }
    }

    public void setCurrentIndex(int index) {
        // Checked against the stored images rather than the adapter, so the add cell's position
        // (equal to the size) is rejected.
        if (index < 0 || index >= this.images.size()) {
            return;
        }

        if (adapter != null) {
            adapter.setEditImageIndex(index);
        }
        scrollToIndex(index);
    }

    public void setCurrentImage(ImageOperationState operationState) {
        if (operationState == null) {
            return;
        }
        // indexOf returns -1 for an image that is not in the list, which setCurrentIndex then
        // ignores.
        int index = this.images.indexOf(operationState);
        this.setCurrentIndex(index);
    }
    public void setImages(List<ImageOperationState> imgList, boolean isTitleText) {
        // A null or empty list is ignored, so the previous images and visibility stay as they
        // were.
        if (imgList == null || imgList.isEmpty()) {
            return;
        }
        this.updateImages(imgList, isTitleText);
    }

    @Override
    public void onClick(View v) {
        // The next area and the next button both map to onNextClick, so a tap on either has the
        // same effect.
        switch (v.getId()) {
            case R.id.rl_edit_title_back:
                if (this.listener != null) {
                    this.listener.onBack();
                }
                break;
            case R.id.rl_edit_title_next:
            case R.id.title_next_btn:
                if (this.listener != null) {
                    this.listener.onNextClick();
                }
                break;
            default:
                break;
        }
    }


    public void setListener(TitleBarListener listener) {
        this.listener = listener;
    }
    /**
     * Changes only the text; whether the title is visible is decided in updateImages.
     */
    public void setTitle(String text) {
        titleView.setText(text);
    }

    public interface TitleBarListener {
        void onBack();

        void onNextClick();

        void onThumbClick(int idx);

        void onThumbLongClick(int idx);

        void onAddClick();
    }

    /**
     * Puts the given spacing on the left of every item except the one at adapter position 0, so
     * gaps appear only between thumbnails.
     */
    private static class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpaceItemDecoration2(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 0;
            } else {
                outRect.left = spacing;
            }
        }
    }
}
