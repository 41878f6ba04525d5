/*
 * Item view shown when a tag detail list has nothing to display, choosing its picture, message and
 * button from the int in IntPair.first. bindData switches on that value to one of three
 * arrangements of the same widgets, and a tap on the button is forwarded to a listener set from
 * outside.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.tagdetail.bean.IntPair;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.tag_detail_empty_content_layout)
public class TagDetailEmptyContentView extends BaseItemView {
    @ViewById(R.id.empty_img_view)
    protected ImageView emptyImageView;

    @ViewById(R.id.empty_txt)
    protected TextView emptyTextView;

    @ViewById(R.id.empty_btn)
    protected Button emptyButton;

    @ViewById(R.id.empty_layout)
    protected RelativeLayout emptyLayout;

    /**
     * Must be set before the empty button can be tapped, since onEmptyBtnClick calls it directly.
     */
    private OnEmptyBtnClickListener emptyBtnClickListener;

    private IntPair emptyBean;

    public TagDetailEmptyContentView(Context context) {
        super(context);
    }

    public TagDetailEmptyContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagDetailEmptyContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void showHotEmpty() {
        // Only this case shows the button and hides the text; the latest and user cases do the
        // reverse with their own message.
        emptyImageView.setImageDrawable(getResources().getDrawable(R.drawable.img_tag_detail_hot_empty));
        emptyTextView.setVisibility(GONE);
        emptyButton.setVisibility(VISIBLE);
    }

    private void showUserEmpty() {
        // Uses its own picture, while the hot and latest cases share img_tag_detail_hot_empty.
        emptyImageView.setImageDrawable(getResources().getDrawable(R.drawable.img_tag_detail_hot_user_empty));
        emptyTextView.setVisibility(VISIBLE);
        emptyTextView.setText(getResources().getString(R.string.tag_detail_user_empty));
        emptyButton.setVisibility(GONE);
    }

    private void showLatestEmpty() {
        emptyImageView.setImageDrawable(getResources().getDrawable(R.drawable.img_tag_detail_hot_empty));
        emptyTextView.setVisibility(VISIBLE);
        emptyTextView.setText(getResources().getString(R.string.tag_detail_latest_empty));
        emptyButton.setVisibility(GONE);
    }

    @Override
    protected void bindData() {
        emptyBean = (IntPair) data.getItem();
        // Mapping: 0 is the hot case, 1 latest, 2 user; any other value changes nothing, so the
        // widgets keep whatever an earlier bind left.
        switch (emptyBean.first) {
            case 0:
                showHotEmpty();
                break;
            case 1:
                showLatestEmpty();
                break;
            case 2:
                showUserEmpty();
                break;
            default:
                break;
        }
    }

    @Click(R.id.empty_btn)
    protected void onEmptyBtnClick() {
        emptyBtnClickListener.onClick();
    }

    public void setOnEmptyBtnClickListener(OnEmptyBtnClickListener onEmptyBtnClickListener) {
        this.emptyBtnClickListener = onEmptyBtnClickListener;
    }

    public interface OnEmptyBtnClickListener {
        public void onClick();
    }
}
