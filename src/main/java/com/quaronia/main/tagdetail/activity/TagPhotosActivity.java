/*
 * Shows a tag's photos by putting a TagPhotosFragmentV2 in the frame. initFragment titles the bar
 * with the tag name followed by a string resource and adds the fragment with the tag id, name and
 * type as arguments, unless the frame already holds a fragment. A subclass sets the three fields
 * before initFragment runs.
 */
package com.quaronia.main.tagdetail.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.tagdetail.fragment.TagPhotosFragmentV2;
import com.quaronia.main.tagdetail.fragment.TagPhotosFragmentV2_;

import unnamed.ErrorReporter;

public class TagPhotosActivity extends TitledActivity {

    protected long tagId;
    protected String tagName;
    protected String tagType;


    protected final void initFragment() {
        initTitleBar();
        // The resource text is appended straight after the name, with no separator added here.
        setTitle(this.tagName + getString(R.string.tag_photos_activity_string));
        try {
            Bundle args = new Bundle();
            args.putLong("key_tag_info_id",this.tagId);
            args.putString("key_tag_info_name",this.tagName);
            args.putString("key_tag_info_type",this.tagType);

            TagPhotosFragmentV2 tagPhotosFragment = TagPhotosFragmentV2_.builder().build();

            tagPhotosFragment.setArguments(args);

            FragmentManager mFragmentManager = getSupportFragmentManager();
            // Any fragment already in the frame, such as one restored after recreation, stops the
            // add, so the instance built above is dropped rather than stacked on it.
            if (mFragmentManager.findFragmentById(R.id.NiceFrameLayout01) != null) {
                return;
            }
            FragmentTransaction mTransaction = mFragmentManager
                    .beginTransaction();
            mTransaction.add(R.id.NiceFrameLayout01, tagPhotosFragment);
            mTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            mTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are printed and passed to ErrorReporter.report, not rethrown.
            ErrorReporter.report(e);
        }
    }
}
