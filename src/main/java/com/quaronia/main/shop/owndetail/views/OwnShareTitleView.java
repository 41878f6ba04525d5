/*
 * A three-column title row that shows up to three strings in left, center and right text views.
 * bind stores the list and updateTexts spreads it over the columns. The text views and padding
 * come from the view_own_share_title layout, which OwnShareTitleView_ inflates before it fills the
 * @ViewById fields and calls applyPadding.
 */
package com.quaronia.main.shop.owndetail.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_own_share_title)
public class OwnShareTitleView extends RelativeLayout implements ViewWrapper.ViewBinder<List<String>> {

    @ViewById(R.id.tv_left)
    protected NiceEmojiTextView tvLeft;
    @ViewById(R.id.tv_center)
    protected NiceEmojiTextView tvCenter;
    @ViewById(R.id.tv_right)
    protected NiceEmojiTextView tvRight;

    private List<String> titles;

    public OwnShareTitleView(Context context) {
        super(context);
    }

    @Override
    public void bind(List<String> data) {
        titles = data;
        updateTexts();
    }

    /**
     * Maps list size to columns: 1 item fills left; 2 fill left and right and leave center empty;
     * 3 or more fill all three in order and ignore the rest, so ["Rank","User","Score","X"] shows
     * Rank, User and Score. An empty list clears all three.
     */
    protected void updateTexts() {
        try {
            String leftTitle = "";
            String centerTitle = "";
            String rightTitle = "";

            if (titles.size() == 1) {
                leftTitle = titles.get(0);
            } else if (titles.size() == 2) {
                leftTitle = titles.get(0);
                rightTitle = titles.get(1);
            } else if (titles.size() >= 3) {
                leftTitle = titles.get(0);
                centerTitle = titles.get(1);
                rightTitle = titles.get(2);
            }

            tvLeft.setText(leftTitle);
            tvCenter.setText(centerTitle);
            tvRight.setText(rightTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public OwnShareTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OwnShareTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OwnShareTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @AfterViews
    protected void applyPadding() {
        this.setPadding(ScreenUtils.dp2px(16), 0, ScreenUtils.dp2px(15), 0);
    }
}
