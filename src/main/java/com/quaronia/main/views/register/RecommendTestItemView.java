/*
 * Shows one recommended item as a row with a title and check and uncheck icons, and reports
 * changes to its checked state to a CheckListener. The constructor only stores the data and the
 * listener. bindData runs later, once a subclass has bound the child views, and pushes the item's
 * initial checked flag into the view and to the listener. getCheckedData lets a container collect
 * only the items left checked.
 */
package com.quaronia.main.views.register;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import unnamed.RegisterTestData;

public class RecommendTestItemView extends RelativeLayout {
    private static final String TAG = RecommendTestItemView.class.getSimpleName();
    protected ImageView checkIcon;
    protected TextView titleView;
    protected ImageView uncheckIcon;
    private RegisterTestData.Item data;
    private RecommendTestItemView.CheckListener listener;
    private boolean isChecked;

    public RecommendTestItemView(Context context, RegisterTestData.Item data, RecommendTestItemView.CheckListener listener) {
        super(context);
        this.setData(data);
        this.setmListener(listener);
    }

    protected final void bindData() {
        // The reset runs outside the try, so it throws if the icons are not bound; when the name
        // is empty the title keeps its previous text.
        boolean check = false;
        this.setCheckStatus(check);
        try {
            if (this.data != null) {
                this.setCheckStatus(this.data.checked);
                if (this.data.checked && this.listener != null) {
                    this.listener.onCheckChanged(true);
                }

                if (!TextUtils.isEmpty(this.data.name)) {
                    this.titleView.setText(this.data.name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null argument is ignored and the previous item stays.
     */
    public void setData(RegisterTestData.Item data) {
        if (data != null) {
            this.data = data;
        }
    }

    /**
     * Both icons must be bound. The unchecked icon is hidden with INVISIBLE and keeps its
     * space. The check icon is removed with GONE.
     */
    public void setCheckStatus(boolean check) {
        this.isChecked = check;
        if (check) {
            this.setBackgroundResource(R.drawable.recommend_test_item_view_background_resource);
            this.uncheckIcon.setVisibility(View.INVISIBLE);
            this.checkIcon.setVisibility(View.VISIBLE);
        } else {
            this.setBackgroundResource(R.drawable.recommend_test_item_view_background_resource_2);
            this.uncheckIcon.setVisibility(View.VISIBLE);
            this.checkIcon.setVisibility(View.GONE);
        }

    }

    public void setmListener(RecommendTestItemView.CheckListener listener) {
        this.listener = listener;
    }

    public final RegisterTestData.Item getCheckedData() {
        return this.isChecked ? this.data : null;
    }

    public final void toggleCheck() {
        // The listener hears the new state before setCheckStatus records it, so during the
        // callback isChecked and getCheckedData still reflect the old state.
        if (this.listener != null) {
            this.listener.onCheckChanged(!this.isChecked);
        }

        this.setCheckStatus(!this.isChecked);
    }

    public interface CheckListener {
        void onCheckChanged(boolean checked);
    }
}
