/*
 * Shows one deposit record as a list row of fixed height. Once the annotation framework has found
 * the child views, initViews sizes the row and makes it clickable. bind then fills the title,
 * amount, time, optional description and picture from a DepositRecord and keeps that record, so a
 * later tap can pass the record's url to Router with the view's context.
 */
package com.quaronia.main.shop.honestaccount.views;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.honestaccount.data.DepositRecord;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_deposit_record)
public class DepositRecordView extends RelativeLayout implements ViewWrapper.ViewBinder<DepositRecord> {
    @ViewById(R.id.tv_amount)
    protected TextView amountView;

    @ViewById(R.id.tv_title)
    protected NiceEmojiTextView titleView;

    @ViewById(R.id.tv_time)
    protected TextView timeView;

    @ViewById(R.id.tv_desc)
    protected TextView descView;

    @ViewById(R.id.sdv_pic)
    protected SquareDraweeView picView;

    /**
     * The record from the most recent bind. The click handler reads it, so a tap always opens the
     * url of whatever record the row shows at that moment.
     */
    private DepositRecord record;

    public DepositRecordView(Context context) {
        super(context);
    }

    public DepositRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DepositRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DepositRecordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @AfterViews
    protected void initViews() {
        // RecyclerView.LayoutParams are used because the row is sized for a RecyclerView parent:
        // full width and a fixed height of 92 dp.
        this.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(92.0F)));
        this.setPadding(ScreenUtils.dp2px(16.0F), 0, 0, 0);
        // The listener is attached once and reads the record field on each tap, so binding new
        // data never needs to touch the listener.
        this.setOnClickListener(this::openRecordUrl);
    }

    private void openRecordUrl(View view) {
        // A tap before any bind, or on a record whose url is empty, does nothing.
        if (record == null || TextUtils.isEmpty(record.url)) {
            return;
        }
        Router.handleUrlWithContext(Uri.parse(record.url), getContext());
    }

    @Override
    public void bind(DepositRecord record) {
        this.record = record;
        // If bind is called with null, the record field is still set to null, then the first field
        // read throws. That exception is caught below, and the views keep whatever they showed
        // before.
        try {
            // The image is cleared when picUrl is empty, so a recycled row shows no earlier picture.
            if (!TextUtils.isEmpty(record.picUrl)) {
                picView.setUri(Uri.parse(this.record.picUrl));
            } else {
                picView.setUri((String) null);
            }

            titleView.setText(this.record.title);
            amountView.setText(this.record.amount);

            // The description is hidden with GONE when empty and shown again by a later non-empty
            // bind. Both branches are needed because recycled rows carry over the previous
            // visibility.
            if (!TextUtils.isEmpty(this.record.desc)) {
                this.descView.setText(this.record.desc);
                this.descView.setVisibility(View.VISIBLE);
            } else {
                this.descView.setVisibility(View.GONE);
            }

            this.timeView.setText(this.record.time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
