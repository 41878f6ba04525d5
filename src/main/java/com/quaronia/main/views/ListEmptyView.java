/*
 * Shows an empty-list message inflated from a layout, for use as an item view in a list; bindData
 * copies the bound item into the text when it is a String and ignores other item types.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

/**
 * 空页面View
 *
 */
public class ListEmptyView extends BaseItemView {

    public ListEmptyView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(@NonNull Context context) {
        View view = View.inflate(context, R.layout.empty_layout, this);
        // The fields are declared below the constructors but set here, so every constructor must
        // call initViews before setText or setEmptyHeight are used.
        emptyTextView = (TextView) view.findViewById(R.id.tv_empty);
        emptyRootLayout = (RelativeLayout) view.findViewById(R.id.rl_empty_root);
    }

    @Override
    protected void bindData() {
        if (this.data.getItem() instanceof String) {
            this.setText((String) this.data.getItem());
        }
    }

    public ListEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ListEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private TextView emptyTextView;
    private RelativeLayout emptyRootLayout;

    private void setText(String text) {
        emptyTextView.setText(text);
    }

    /**
     * 设置空布局的高度
     */
    public void setEmptyHeight(int height) {
        // Changes the root's params in place; the height is in pixels.
        emptyRootLayout.getLayoutParams().height = height;
    }

}
