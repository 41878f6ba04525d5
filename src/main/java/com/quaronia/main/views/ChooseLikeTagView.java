/*
 * Shows one Tag as an icon plus two texts, and reports taps on its container through a
 * ChooseListener. The views are bound by ChooseLikeTagView_, so bindTag and setChooseListener both
 * need that binding done first.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Tag;

import com.quaronia.main.R;
import unnamed.ChooseLikeTagClickListener;

public class ChooseLikeTagView extends RelativeLayout{

    public interface ChooseListener {
        void onTagSelected(Tag tag);

        void onTagDeselected(Tag tag);
    }

    public Tag tag;
    /**
     * Cleared by each bindTag call; nothing in this class sets it to true.
     */
    public boolean selected=false;

    RelativeLayout container;
    public ImageView iconView;
    public TextView primaryText;

    TextView secondaryText;

    public ChooseLikeTagView(Context context) {
        super(context);
    }

    public ChooseLikeTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChooseLikeTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * This needs the injected views bound and tag.brand non-null. Every bind resets selected to
     * false.
     */
    public final void bindTag(Tag tag) {
        this.tag = tag;

        // Both texts show the brand name, and the icon is the same drawable for every tag.
        primaryText.setText(tag.brand.name);
        primaryText.setEnabled(false);
        iconView.setImageResource(R.drawable.choose_like_tag_view_image_resource);

        secondaryText.setText(tag.brand.name);
        selected = false;
    }

    public void setChooseListener(ChooseListener listener) {
        // Each call replaces the container's click listener. The new listener is given both this
        // view and the callback, and container must already be bound.
        container.setOnClickListener(new ChooseLikeTagClickListener(this, listener));
    }
}
