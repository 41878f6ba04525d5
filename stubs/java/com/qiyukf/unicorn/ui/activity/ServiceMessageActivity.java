// Stand-in for the Qiyu SDK's service screen (com.qiyukf.unicorn.ui.activity.ServiceMessageActivity, not served): a
// plain list of what was sent in the session (the order cards, title, description and note), under the screen's
// title. It shows the session again each time it comes back (after an order is picked).
package com.qiyukf.unicorn.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;

public class ServiceMessageActivity extends Activity {
    public static final String EXTRA_TITLE = "title";

    private LinearLayout messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messages = new LinearLayout(this);
        messages.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(messages);
        setContentView(scroll);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
    }

    @Override
    protected void onResume() {
        super.onResume();
        messages.removeAllViews();
        TextView title = new TextView(this);
        title.setText(getTitle());
        messages.addView(title);
        for (ProductDetail p : Unicorn.getSentProducts()) {
            TextView card = new TextView(this);
            card.setText(p.getTitle() + "\n" + p.getDesc() + "\n" + p.getNote());
            messages.addView(card);
        }
    }
}
