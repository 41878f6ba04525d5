/*
 * A list row that shows a tag's title, a topic image, a picture count and a subtitle from the item
 * held by BaseItemView. Its view fields are filled by TagListItemView_, which inflates
 * item_tag_list and looks up each annotated id. bindData() therefore needs those fields assigned
 * before it runs.
 */
package com.quaronia.main.editor.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_tag_list)
public class TagListItemView extends BaseItemView {

    @ViewById(R.id.tv_title)
    protected NiceEmojiTextView titleView;

    @ViewById(R.id.tv_tag_num)
    protected NiceEmojiTextView numView;

    @ViewById(R.id.tv_right_tag)
    protected NiceEmojiTextView subTitleView;
    @ViewById(R.id.img_topic)
    RemoteDraweeView topicImage;
    @ViewById(R.id.img_topic_clear)
    RemoteDraweeView clearTopicImage;

    public TagListItemView(Context context) {
        super(context);
    }

    public TagListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void bindData() {
        // Without data, the row keeps its previous content.
        if (data == null) {
            return;
        }


        // The held item is cast to Brand. A different item type throws here.
        Brand brand = (Brand) data.getItem();
        titleView.setText(brand.name);
        // Exactly one of the two topic images shows: the clear variant when isClearTopic is set.
        if (!brand.isClearTopic) {
            topicImage.setVisibility(View.VISIBLE);
            clearTopicImage.setVisibility(View.GONE);
        } else {
            topicImage.setVisibility(View.GONE);
            clearTopicImage.setVisibility(View.VISIBLE);
        }

        // The count shows only when positive. For example, 5 is formatted into the count string,
        // and 0 hides the view.
        if (brand.picNum > 0) {
            numView.setVisibility(View.VISIBLE);
            numView.setText(String.format(this.getContext().getString(R.string
                    .tag_list_item_num), brand.picNum));
        } else {
            numView.setVisibility(View.GONE);
        }

        // An empty or null subtitle hides the subtitle view.
        if (TextUtils.isEmpty(brand.subTitle)) {
            subTitleView.setVisibility(View.GONE);
        } else {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(brand.subTitle);
        }
    }

}
