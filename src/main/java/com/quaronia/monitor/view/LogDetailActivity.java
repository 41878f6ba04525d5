/*
 * Shows a text passed in through an Intent extra and lets the user copy it. start() puts the text
 * under EXTRA_LOG_DETAIL and launches the screen. onCreate inflates the layout, binds the title
 * and detail views, and then reads the extra into the detail view. Tapping the title or
 * long-pressing the detail copies the shown text to the clipboard and shows a toast.
 */
package com.quaronia.monitor.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.Toaster;
import com.quaronia.monitor.R;

/**
 * 详情展示界面
 */
public class LogDetailActivity extends FragmentActivity {
    /**
     * Extra key shared by start(), which writes the text, and loadDetail(), which reads it back.
     */
    public static final String EXTRA_LOG_DETAIL = "key_log_detail";
    private TextView detailView;
    private TextView titleView;

    /**
     * Copies whatever the detail view currently shows, so it works only after initView has bound
     * detailView.
     */
    private View.OnClickListener copyListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(detailView.getText());
            Toaster.show("复制成功");
        }
    };


    /**
     * 加载详情
     */
    private void loadDetail() {
        // Without an intent the detail view stays empty. A missing extra gives null, which setText
        // also shows as empty.
        if (getIntent() == null) {
            return;
        }
        String detail = getIntent().getStringExtra(EXTRA_LOG_DETAIL);
        detailView.setText(detail);
    }

    public static void start(Context context, String detail) {
        Intent intent = new Intent(context, LogDetailActivity.class);
        // NEW_TASK lets a non-Activity context such as the application start this screen.
        // CLEAR_TOP removes any screens stacked above an existing instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_LOG_DETAIL, detail);
        context.startActivity(intent);
    }

    /**
     * 初始化view
     */
    private void initView() {
        detailView = findViewById(R.id.tv_detail);
        titleView = findViewById(R.id.tv_title);
        titleView.setOnClickListener(copyListener);
        detailView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(detailView.getText());
                Toaster.show("复制成功");
                // Returning true consumes the long press, so no other long-click handling runs
                // after the copy.
                return true;
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and views must be bound before
        // loadDetail writes into them.
        setContentView(R.layout.activity_monitor_detail);
        initView();
        loadDetail();
    }
}
