/*
 * Shows a list of topic labels as wrapping chips and reports taps on them. Every constructor leads
 * to init, which adds one FlowLayout that fills the width. setTopics then clears that FlowLayout
 * and refills it with one TopicItemView for each non-null topic, each chip with its own click
 * handler. Taps reach notifyTopicClick, which passes the topic's list index and data to the
 * listener last set through setOnTopicClickListener.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.editor.view.FlowLayout;
import com.quaronia.main.photoeditor.views.TopicItemView;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

public class TopicListView extends LinearLayout {
    public static final String TAG = "TopicListView";
    private Context context;
    private OnTopicClickListener topicClickListener;
    private FlowLayout flowLayout;

    public interface OnTopicClickListener {
        void onTopicClick(int pos, Show.TopicInfo topicInfo);
    }

    public TopicListView(Context context) {
        this(context, null);
    }


    public TopicListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this, and setTopics relies on the FlowLayout it creates being
     * present.
     */
    public void init(Context context) {
        this.context = context;
        flowLayout = new FlowLayout(context);
        LinearLayout.LayoutParams flowLayoutLp =
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.addView(flowLayout, flowLayoutLp);
    }

    public void setTopics(List<Show.TopicInfo> topics) {
        // A null or empty list hides the whole view but leaves the previous chips inside the
        // FlowLayout.
        if (topics == null || topics.isEmpty()) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
            // Clearing first makes repeated calls replace the chips instead of adding to them.
            flowLayout.removeAllViews();
            TopicItemView topicItemView;
            int size = topics.size();
            for (int i = 0; i < size; i++) {
                Show.TopicInfo topicInfo = topics.get(i);
                // Null entries get no chip, but pos still uses the index in the input list, so for
                // [a, null, b] tapping b reports 2.
                if (topicInfo != null) {
                    topicItemView = new TopicItemView(context);
                    topicItemView.bind(topicInfo.text, true);
                    // Copied into a final local so each lambda captures its own index.
                    final int pos = i;
                    topicItemView.setOnClickListener((v) -> {
                        notifyTopicClick(pos, topicInfo, v);
                    });
                    ViewGroup.MarginLayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Each chip gets 4dp above and 12dp to its right, which spaces the chips apart
                    // in the flow.
                    lp.topMargin = ScreenUtils.dp2px(4f);
                    lp.rightMargin = ScreenUtils.dp2px(12f);
                    flowLayout.addView(topicItemView, lp);
                }
            }
        }
    }

    public void setOnTopicClickListener(OnTopicClickListener topicClickListener) {
        this.topicClickListener = topicClickListener;
    }

    private void notifyTopicClick(int pos, Show.TopicInfo topicInfo, View v) {
        // With no listener set, taps are ignored.
        if (this.topicClickListener != null) {
            this.topicClickListener.onTopicClick(pos, topicInfo);
        }
    }
}
