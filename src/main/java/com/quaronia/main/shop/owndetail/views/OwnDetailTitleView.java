/*
 * Fills a three-column header from a list of strings bound as the item. One entry goes left. Two
 * go left and right with the center blank. Three or more fill left, center and right, and the rest
 * are ignored.
 */
package com.quaronia.main.shop.owndetail.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_own_title_bar)
public class OwnDetailTitleView extends BaseItemView {

    private List<String> titles;
    @ViewById(R.id.tv_left)
    protected NiceEmojiTextView leftView;
    @ViewById(R.id.tv_center)
    protected NiceEmojiTextView centerView;
    @ViewById(R.id.tv_right)
    protected NiceEmojiTextView rightView;

    public OwnDetailTitleView(Context context) {
        super(context);
    }

    public OwnDetailTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OwnDetailTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    protected void init() {
        // At least 36dp tall with 16dp side padding so the columns line up with the rows below.
        setMinimumHeight(ScreenUtils.dp2px(36));
        setPadding(ScreenUtils.dp2px(16), 0, ScreenUtils.dp2px(16), 0);
    }

    @Override
    protected void bindData() {
        // Unchecked cast outside the try, so a non-list item throws to the caller.
        titles = (List<String>) data.getItem();
        try {
            // Columns default to empty text, so an empty list blanks all three.
            String left = "", center = "", right = "";
            // A null list throws NullPointerException into the catch, and the columns keep their
            // previous text.
            final int size = titles.size();
            if (size == 1) {
                left = titles.get(0);
            } else if (size == 2) {
                left = titles.get(0);
                right = titles.get(1);
            } else if (size >= 3) {
                left = titles.get(0);
                center = titles.get(1);
                right = titles.get(2);
            }
            leftView.setText(left);
            centerView.setText(center);
            rightView.setText(right);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
