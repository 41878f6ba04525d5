/*
 * Topic chip made of an icon and a title in a LinearLayout; every constructor ends in the
 * three-argument one, which inflates the layout. bind colours the title with the main colour. A
 * selected topic gets a rounded background and a visible icon, while an unselected one gets a
 * transparent background and its icon set to GONE so it takes no space.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

public class TopicItemView extends LinearLayout {

    public static final String TAG = "TopicItemView";

    private Context context;

    private LinearLayout rootLayout;
    private ImageView iconView;
    private TextView titleView;

    public TopicItemView(Context context) {
        this(context, null);
    }

    public TopicItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initView(context);
    }

    private void initView(Context context) {
        // Padding is 4 dp on the top, right and bottom and none on the left.
        int padding = ScreenUtils.dp2px(4);
        setPadding(0, padding, padding, padding);
        inflate(context, R.layout.view_topic_item, this);

        rootLayout = findViewById(R.id.ll_root);
        iconView = findViewById(R.id.iv_topic_icon);
        titleView = findViewById(R.id.tv_topic);
    }

    public void bind(String title, boolean isSelectedTopic) {
        // The title colour is the same whether or not the topic is selected; selection shows only
        // through the background and the icon.
        int color = ContextCompat.getColor(this.context, R.color.main_color);
        titleView.setTextColor(color);

        titleView.setText(title);
        rootLayout.setBackgroundResource(isSelectedTopic ?
                R.drawable.bg_f7_corner12 : android.R.color.transparent);
        iconView.setVisibility(isSelectedTopic ? VISIBLE : GONE);
    }

    public void setIconMarginEnd(int marginEnd) {
        try {
            // The cast assumes the icon's layout params are LinearLayout params. A
            // ClassCastException or any other error is caught and printed, and the margin is then
            // left unchanged.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconView.getLayoutParams();
            // An icon without layout params gets a new 10 dp square before the end margin is
            // applied.
            if (params == null) {
                int size = ScreenUtils.dp2px(10);
                params = new LayoutParams(size, size);
            }
            params.setMarginEnd(marginEnd);
            iconView.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
