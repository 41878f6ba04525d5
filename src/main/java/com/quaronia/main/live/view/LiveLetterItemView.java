/*
 * A list row that shows one letter option's text and a radio mark. bind stores the item and draws
 * its content and flag, and a tap on the row passes the stored item to the listener set by
 * setItemListener.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.live.data.LiveLetterContent;
import com.quaronia.main.live.dialog.LiveEditLetterDialog;
import com.quaronia.main.views.ViewWrapper;

public class LiveLetterItemView extends RelativeLayout implements ViewWrapper.ItemBinder<LiveLetterContent.LiveLetterItem> {

    private TextView textView;

    private ImageView radioView;

    private LiveLetterContent.LiveLetterItem item;

    private LiveEditLetterDialog.ItemSelectListener listener;

    public LiveLetterItemView(Context context) {
        super(context);
        inflate(context, R.layout.view_live_letter_item, this);
        this.textView = findViewById(R.id.letter_item_text);
        this.radioView = findViewById(R.id.letter_item_radio);
        this.setOnClickListener(this::onItemClick);
    }

    private void onItemClick(View view) {
        if (this.listener != null) {
            // A tap before any non-null bind passes null to the listener.
            this.listener.onItemSelected(this.item);
        }
    }

    @Override
    public void bind(LiveLetterContent.LiveLetterItem item) {
        // A null item is ignored, so the row keeps showing, and reporting on tap, the previous
        // item.
        if (item == null) {
            return;
        }
        this.item = item;
        this.textView.setText(item.content);
        // The radio's selected state comes straight from the item's flag, so selection changes
        // appear only after the item is bound again.
        this.radioView.setSelected(item.flag);
    }

    public void setItemListener(LiveEditLetterDialog.ItemSelectListener listener) {
        this.listener = listener;
    }
}
