/*
 * Titled screen whose only addition is setting the sticker edit title when the title bar is
 * initialized.
 */
package com.quaronia.main.activities;

import android.os.Bundle;

import com.quaronia.main.R;

public class TagHandlerActivity extends TitledActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void initTitleBar() {
        super.initTitleBar();
        setTitle(R.string.sticker_edit_title);
    }
}
