/*
 * Fills a withdrawal row from a QAWithdraw.WithdrawItem: bind stores the item, and bindData writes
 * the date, time, amount and message into the four text views that the QAWithdrawItemView_
 * subclass finds.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.QAWithdraw;

import java.util.Locale;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ErrorLogger;
import unnamed.KeyboardUtils;
import unnamed.AppUtils;
import com.quaronia.main.views.ViewWrapper;

/**
 * 问答提现单条信息
 */
@EViewGroup
public class QAWithdrawItemView extends RelativeLayout implements
        ViewWrapper.ItemBinder<QAWithdraw.WithdrawItem> {
    @ViewById
    protected TextView dateView;
    @ViewById
    protected TextView timeView;
    @ViewById
    protected TextView moneyView;
    @ViewById
    protected TextView descView;

    private QAWithdraw.WithdrawItem item;

    public QAWithdrawItemView(Context context) {
        super(context);
    }

    public QAWithdrawItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAWithdrawItemView(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
    }

    @Override
    public void bind(QAWithdraw.WithdrawItem item) {
        this.item = item;
        this.bindData();
    }

    private void bindData() {
        // A null item changes nothing, so a reused row keeps what it showed before; any exception
        // while formatting is logged, and the views not yet written stay as they were.
        if (this.item != null) {
            try {
                String language = AppUtils.getLanguage();
                boolean isEnglish = TextUtils
                        .equals(language, "en");
                // The item time is read as seconds and scaled to milliseconds, e.g. 1,500,000,000
                // becomes 1,500,000,000,000; the L suffix keeps the product in long arithmetic.
                long timeMS = this.item.time * 1000L;
                // English uses MM-dd, and other languages use a pattern with literal characters
                // after MM and after dd; Locale.ENGLISH is fixed here and for the time, so the
                // digits format the same whatever the language.
                this.dateView
                        .setText(KeyboardUtils.formatDate(
                                timeMS,
                                isEnglish ? "MM-dd"
                                        : "MM\u6708dd\u65e5",
                                Locale.ENGLISH));
                this.timeView.setText(KeyboardUtils.formatDate(timeMS,
                        "HH:mm", Locale.ENGLISH));
                this.moneyView.setText(String.format(getContext().getString(R.string.yuan_value), this.item.money));

                if (TextUtils.isEmpty(this.item.msg)) {
                    // INVISIBLE rather than GONE keeps the row the same height whether or not
                    // there is a message.
                    this.descView.setVisibility(View.INVISIBLE);
                } else {
                    this.descView.setText(this.item.msg);
                    this.descView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }
}
