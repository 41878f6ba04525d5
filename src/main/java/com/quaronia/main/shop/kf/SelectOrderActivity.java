package com.quaronia.main.shop.kf;

import android.os.Bundle;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_select_order)
public class SelectOrderActivity extends BaseActivity {
    private boolean restored;

    @Override
    public void finish() {
        super.finish();
        // Called after finish so that the bottom-out exit animation is used instead of the default
        // one.
        overridePendingTransition(0, R.anim.activity_bottom_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restored = savedInstanceState != null;
        overridePendingTransition(R.anim.popup_bottom_in,
                R.anim.push_up_out);
    }

    @AfterViews
    protected void initView() {
        // This activity only hosts the dialog, and the dialog finishes it again when dismissed.
        // After recreation the fragment manager restores the dialog itself.
        if (!restored) {
            SelectOrderFragment.showIn(this);
        }
    }
}
