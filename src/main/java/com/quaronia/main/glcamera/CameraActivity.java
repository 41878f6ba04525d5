package com.quaronia.main.glcamera;

import android.net.Uri;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Hosts the square camera (CameraFragment): the picture it takes is copied to {@link #uri}, the
 * "uri" extra that CameraActivity_ reads, and the screen finishes with RESULT_OK.
 */
@EActivity(R.layout.activity_fragment_container_no_title)
public class CameraActivity extends BaseActivity {

    @Extra
    protected Uri uri;

    /** Runs once the layout is set (CameraActivity_.onViewChanged). */
    protected void setupContent() {
        replaceFragment(R.id.fragment, CameraFragment.newInstance(uri == null ? null : uri.toString()));
    }
}
