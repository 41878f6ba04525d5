/*
 * A tab label for one category whose text grows when the tab is selected. bind stores the item and
 * copies its title into tv_title. setSelected resizes that text based on the current title: a
 * larger size when selected, 14 when not. The size follows whatever text was bound before the
 * selection call, and binding new text while already selected does not recompute it.
 */
package com.quaronia.main.shop.category.views;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuCategoryEntity;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_category_tab)
public class CategoryTabView extends RelativeLayout implements ViewWrapper.ViewBinder<SkuCategoryEntity.CategoryItem> {

    @ViewById(R.id.tv_title)
    protected NiceEmojiTextView titleView;

    private SkuCategoryEntity.CategoryItem item;

    public CategoryTabView(Context context) {
        super(context);
    }

    public CategoryTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CategoryTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @AfterViews
    protected void initViews() {
        this.setMinimumHeight(ScreenUtils.dp2px(44));
    }

    @Override
    public void bind(SkuCategoryEntity.CategoryItem item) {
        this.item = item;
        // A null item leaves the previous title in place.
        if (this.item != null) {
            this.titleView.setText(this.item.title);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // With no text yet, only the selected state changes and the text size is left as it was.
        if (this.titleView.getText() != null) {

            if(!TextUtils.isEmpty(this.titleView.getText().toString())){
                String text = this.titleView.getText().toString();
                // matches requires the whole string to be ASCII letters, so any space, digit or
                // other script counts as not english.
                boolean english = text.matches("[a-zA-Z]+");
                // Selected titles are enlarged; longer ones (over 5 letters, or over 3 other characters) less so
                int textSize = 28;
                if(english){
                    if(text.length()  > 5 ){
                        textSize = 23;
                    }
                }else{
                    if(text.length() > 3){
                        textSize = 23;
                    }
                }


                // For example, a selected Shoes (5 letters) gets 28, Sneakers (8 letters) gets 23,
                // a 4-character title containing a space gets 23, and any unselected tab gets 14.
                this.titleView.setTextSize(selected ? textSize : 14);

            }
        }
    }
}
