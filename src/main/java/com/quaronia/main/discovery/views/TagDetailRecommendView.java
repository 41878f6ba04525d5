/*
 * Shows a titled group of recommended tags, each as a name with its count, laid out in a flow
 * container. bindData clears the container, sets the title and inflates one child per tag. A tap
 * anywhere on the view is passed to an optional listener that is held only weakly.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.tagdetail.pojo.TagDetailRecommend;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.tag_detail_recommend_tag)
public class TagDetailRecommendView extends BaseItemView {

    @ViewById(R.id.tag_recommend_title)
    TextView titleView;

    @ViewById(R.id.net_tag_container_layout)
    TagFlowLayout tagContainer;

    private TagDetailRecommend recommend;

    /**
     * Weak reference, so this view does not keep the listener alive; if nothing else holds it,
     * taps do nothing.
     */
    private WeakReference<TagDetailRecommendView.OnTagRecommendClickListener> clickListenerRef;

    public TagDetailRecommendView(Context context) {
        super(context);
    }

    /**
     * Runs once the views are bound; the whole item is the click target, not a single child.
     */
    @AfterViews
    protected void setupClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks that the reference is set and its target still exists before calling it,
                // so a tap before setup or after the listener is collected is ignored.
                if (clickListenerRef != null && clickListenerRef.get() != null) {
                    clickListenerRef.get().onMoreClick();
                }
            }
        });
    }

    /**
     * Inflating with the container as parent but not attached makes the container create the
     * margin layout params that TagFlowLayout casts to, and addView then attaches each child. For
     * example, a tag with a count of 5 shows "(5)" next to its name.
     */
    private void bindTags() {
        LayoutInflater inflater = LayoutInflater.from(contextRef.get());
        for (TagDetailRecommend.TagInfo tagInfo : recommend.tagInfos) {
            View view = inflater.inflate(R.layout.recommend_tag_info_view, tagContainer, false);
            TextView nameView = view.findViewById(R.id.tag_name_text);
            TextView numView = view.findViewById(R.id.tag_num_text);
            nameView.setText(tagInfo.name);
            numView.setText("(" + tagInfo.recommendCount + ")");
            tagContainer.addView(view);
        }
    }

    @Override
    protected void bindData() {
        this.recommend = (TagDetailRecommend) this.data.getItem();
        // Clears earlier children so that binding the view again does not stack old tags in front
        // of the new ones.
        tagContainer.removeAllViews();
        this.titleView.setText(this.recommend.title);
        bindTags();
    }

    public interface OnTagRecommendClickListener {
        void onMoreClick();
    }

    /**
     * Stores only a weak reference; the caller must keep its own strong reference for clicks to be
     * delivered.
     */
    public void setOnTagRecommendClickListenerWeakReference(OnTagRecommendClickListener clickListener) {
        this.clickListenerRef = new WeakReference<>(clickListener);
    }
}
