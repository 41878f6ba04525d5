/*
 * Shows the index guide screen: after the base setup it inflates the guide layout and gives its
 * only button a click listener that holds this activity.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import android.widget.Button;

import com.facebook.android.R;

import unnamed.IndexGuideClickListener;

/**
 * 引导页面
 */
public class IndexGuideActivity extends BaseActivity {

    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_guide_activity);

        button = (Button) findViewById(R.id.button);
        button.setOnClickListener(new IndexGuideClickListener(this));
    }
}
