/*
 * Bare activity whose onCreate only defers to the platform.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.os.Bundle;

public class TestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
