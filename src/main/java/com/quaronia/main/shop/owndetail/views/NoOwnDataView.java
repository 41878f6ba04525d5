/*
 * Shows an empty-state placeholder for an own or want list. bindData reads a TipState from the
 * bound item and picks the icon and tip text from its ownership type and from whether the viewer
 * owns the list. The find button is shown only to the owner. A tap on the button goes to the
 * listener set with setOnClickFindListener if there is one, otherwise a BtnPublishClickEvent is
 * posted on the default EventBus. The tipState field links binding and clicking, so the click
 * handler needs bindData to have run first.
 */
package com.quaronia.main.shop.owndetail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.OwnershipType;
import com.quaronia.utils.ScreenUtils;

import com.quaronia.main.helpers.events.BtnPublishClickEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.view_no_own_data)
public class NoOwnDataView extends BaseItemView {

    @ViewById(R.id.iv_icon)
    protected ImageView iconView;
    @ViewById(R.id.tv_tip)
    protected NiceEmojiTextView tipView;
    @ViewById(R.id.btn_find)
    protected Button findButton;

    private TipState tipState;
    private OnFindClickListener findClickListener;

    /**
     * Item payload bound into this view. dataType selects the icon and text pair, and isMe selects
     * owner or visitor wording and whether the find button shows.
     */
    public static class TipState {
        public OwnershipType dataType;
        public boolean isMe;

        public TipState(OwnershipType ownershipType, boolean isMe) {
            this.dataType = ownershipType;
            this.isMe = isMe;
        }
    }

    public interface OnFindClickListener {
        void onFindClick(OwnershipType dataType);
    }

    public NoOwnDataView(Context context) {
        super(context);
    }

    public NoOwnDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoOwnDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    protected void init() {
        // Keeps the placeholder at least 420dp tall even when the icon and tip need less room.
        setMinimumHeight(ScreenUtils.dp2px(420));
    }

    @Override
    protected void bindData() {
        // The cast sits outside the try, so an item of another type throws ClassCastException to
        // the caller instead of being printed.
        tipState = (TipState) data.getItem();
        try {
            // GONE rather than INVISIBLE, so for a visitor the button takes no layout space.
            findButton.setVisibility(tipState.isMe ? View.VISIBLE : View.GONE);
            switch (tipState.dataType) {
                case OWN:
                    iconView.setBackground(getResources().getDrawable(R.drawable.icon_no_own));
                    tipView.setText(getContext().getString(tipState.isMe ? R.string.tip_no_user_own_data_me : R.string.tip_no_own_data_other));
                    break;
                case WANT:
                    iconView.setBackground(getResources().getDrawable(R.drawable.icon_no_want));
                    tipView.setText(getContext().getString(tipState.isMe ? R.string.tip_no_user_want_data_me : R.string.tip_no_want_data_other));
                    break;
                // Any other ownership type leaves the icon and tip text as they were before this
                // bind.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnClickFindListener(OnFindClickListener listener) {
        this.findClickListener = listener;
    }

    @Click(R.id.btn_find)
    protected void onFindButtonClick() {
        // A registered listener takes precedence and receives the bound type. The event bus post
        // happens only when no listener is set.
        if (findClickListener != null) {
            findClickListener.onFindClick(tipState.dataType);
        } else {
            EventBus.getDefault().post(new BtnPublishClickEvent());
        }
    }
}
