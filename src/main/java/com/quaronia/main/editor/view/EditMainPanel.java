/*
 * Bottom bar of four tool buttons, for sticker, tag, filter and crop, that reports taps to an
 * optional Listener. Each icon sits in a container; the container receives the click, fires the
 * icon's own click with performClick, then calls the matching Listener method. Every constructor
 * inflates the layout and wires the containers, and the filter tip badge starts hidden.
 */
package com.quaronia.main.editor.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.editor.utils.AppVersionUtils;

public class EditMainPanel extends FrameLayout implements View.OnClickListener {

    /**
     * 主界面UI类型
     */
    public enum  PanelType{
        //初始化
        INIT,
        //贴纸界面
        SICKER,
        //标签界面
        TAG,
        //滤镜界面
        FILER,
        //编辑界面
        EDIOR};


    /**
     * Key handed to AppVersionUtils.saveVersionCode when the filter container is tapped.
     */
    private static final String NEW_FILTER_FLAG_KEY = "new_filter_flag";

    /**
     * May be null; each callback is guarded before it is called.
     */
    private Listener listener;
    private ImageView stickerButton;
    private ImageView tagButton;
    private ImageView filterButton;
    private ImageView cropButton;
    private ImageView filterTip;
    private RelativeLayout stickerContainer;
    private RelativeLayout tagContainer;
    private RelativeLayout filterContainer;
    private RelativeLayout cropContainer;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public EditMainPanel(Context context) {
        super(context);
        initViews();
    }

    public EditMainPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EditMainPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @TargetApi(21)
    public EditMainPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Inflates into this view, so findViewById finds the layout's children directly. Only the four
     * containers get this as their click listener; the icons do not.
     */
    private void initViews() {
        View.inflate(getContext(), R.layout.view_edit_main_panel, this);

        filterTip = ((ImageView) findViewById(R.id.filter_tip));
        stickerButton = ((ImageView) findViewById(R.id.btn_panel_sticker));
        tagButton = ((ImageView) findViewById(R.id.btn_panel_tag));
        filterButton = ((ImageView) findViewById(R.id.btn_panel_filter));
        cropButton = ((ImageView) findViewById(R.id.btn_panel_crop));
        stickerContainer = (RelativeLayout) findViewById(R.id.btn_panel_sticker_container);
        tagContainer = (RelativeLayout) findViewById(R.id.btn_panel_tag_container);
        filterContainer = (RelativeLayout) findViewById(R.id.btn_panel_filter_container);
        cropContainer = (RelativeLayout) findViewById(R.id.btn_panel_crop_container);
        stickerContainer.setOnClickListener(this);
        tagContainer.setOnClickListener(this);
        filterContainer.setOnClickListener(this);
        cropContainer.setOnClickListener(this);

        // Nothing in this class makes the tip visible again.
        filterTip.setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_panel_sticker_container:
                stickerButton.performClick();
                if (listener != null) {
                    listener.onStickerSelected();
                }
                break;
            case R.id.btn_panel_tag_container:
                tagButton.performClick();
                if (listener != null) {
                    listener.onTagSelected();
                }
                break;
            case R.id.btn_panel_crop_container:
                cropButton.performClick();
                if (listener != null) {
                    listener.onCropSelected();
                }
                break;
            case R.id.btn_panel_filter_container:
                // Tapping filter also hides the tip and stores the flag key before the listener is
                // told.
                filterButton.performClick();
                filterTip.setVisibility(GONE);
                AppVersionUtils.saveVersionCode(NEW_FILTER_FLAG_KEY);
                if (listener != null) {
                    listener.onFilterSelected();
                }
                break;
            default:
                break;
        }
    }

    /**
     * One method per button, each called after that button's icon has been clicked
     * programmatically.
     */
    public interface Listener {

        void onStickerSelected();

        void onTagSelected();

        void onCropSelected();

        void onFilterSelected();
    }
}
