/*
 * Empty-state list item for the own and want lists. bindData reads a StatusData from the item and
 * chooses the icon and tip text by status. The owner flag decides between the "me" and "other"
 * strings and whether the find button is shown. A click on that button posts FindGoodsEvent on the
 * default EventBus.
 */
package com.quaronia.main.shop.own.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.events.FindGoodsEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ErrorLogger;
import unnamed.OwnType;
import com.quaronia.utils.ScreenUtils;
import org.greenrobot.eventbus.EventBus;

@EViewGroup
public class NoOwnDataView extends BaseItemView {

    /**
     * The StatusData of the last bind, read from item.getData().
     */
    private StatusData data;

    @ViewById
    protected ImageView iconView;

    @ViewById
    protected NiceEmojiTextView tipText;

    @ViewById
    protected Button findButton;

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
    protected void setupViews() {
        // Keeps the empty state at least 420dp tall, whatever the layout's content height.
        setMinimumHeight(ScreenUtils.dp2px(420.0f));
    }

    @Override
    public void bindData() {
        // The cast sits outside the try, so a wrong data type throws instead of being logged.
        data = (StatusData) item.getData();
        try {
            // Shown only when hasOwnData is true. Example: WANT with hasOwnData false hides the
            // button, sets icon_no_want and shows tip_no_want_data_other.
            findButton.setVisibility(data.hasOwnData ? VISIBLE : GONE);
            // Only OWN and WANT update the icon and tip; any other status leaves them as they
            // were.
            switch (data.status) {
                case OWN:
                    iconView.setBackground(getResources().getDrawable(R.drawable.icon_no_own));
                    // The flag chooses the "me" string when true and the "other" string when
                    // false.
                    tipText.setText(getContext().getString(data.hasOwnData ? R.string.tip_no_own_data_me : R.string.tip_no_own_data_other));
                    break;
                case WANT:
                    iconView.setBackground(getResources().getDrawable(R.drawable.icon_no_want));
                    tipText.setText(getContext().getString(data.hasOwnData ? R.string.tip_no_want_data_me : R.string.tip_no_want_data_other));
                    break;
            }
        } catch (Exception e) {
            // Failures such as missing views or resources are logged, and the view keeps whatever
            // was already set.
            ErrorLogger.log(e);
        }
    }

    @Click
    protected void onFindClick() {
        // Posts a new event; subscribers on the default bus decide what happens next.
        EventBus.getDefault().post(new FindGoodsEvent());
    }

    /**
     * Value pair for this row: which list is empty, and the flag that picks the strings and the
     * button visibility.
     */
    public static class StatusData {
        public OwnType status;
        public boolean hasOwnData;

        public StatusData(OwnType status, boolean hasOwnData) {
            this.status = status;
            this.hasOwnData = hasOwnData;
        }
    }
}
