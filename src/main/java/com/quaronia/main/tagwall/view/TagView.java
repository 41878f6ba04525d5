/*
 * RelativeLayout that shows a Tag's title in one TextView. setData stores the tag and refreshes
 * the text; textView is filled by TagView_ after inflation.
 */
package com.quaronia.main.tagwall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.tagwall.bean.Tag;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.tag_wall_tag_view)
public class TagView extends RelativeLayout {
    @ViewById(R.id.text)
    protected TextView textView;

    private Tag tag;

    public TagView(Context context) {
        super(context);
    }

    private void updateText() {
        // A null tag leaves the current text unchanged.
        if (tag != null) {
            textView.setText(tag.title);
        }
    }

    public void setData(Tag tag) {
        this.tag = tag;
        updateText();
    }

    /**
     * Constructors with attributes allow the view to be declared in an XML layout.
     */
    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
