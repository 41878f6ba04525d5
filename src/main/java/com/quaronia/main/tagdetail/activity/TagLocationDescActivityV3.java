/*
 * Activity that hosts a location-description fragment for a tag. showFragment packs the tag name,
 * id, type, sense and location info into a bundle under the fragment's keys. It then adds a
 * TagLocationDescFragmentV3 to the R.id.fragment container, unless the container already holds a
 * fragment. Any failure is printed and reported through CrashReporter.
 */
package com.quaronia.main.tagdetail.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.tagdetail.bean.LocationInfo;
import com.quaronia.main.tagdetail.fragment.TagLocationDescFragmentV3;
import com.quaronia.main.tagdetail.fragment.TagLocationDescFragmentV3_;
import com.quaronia.ui.activity.ActivityTitleRes;

import unnamed.CrashReporter;

@ActivityTitleRes(value = R.string.tag_detail_location_desc)
public class TagLocationDescActivityV3 extends
        TitledActivity {
    /**
     * Filled from intent extras by the subclass before showFragment runs.
     */
    protected String tagName;
    protected String tagId;
    protected String tagType;
    protected String sense;
    protected LocationInfo locationInfo;

    protected void showFragment() {
        try {
            Bundle args = new Bundle();
            args.putString("key_tag_info_name", tagName);
            args.putString("key_tag_info_id", tagId);
            args.putString("key_tag_info_type", tagType);
            args.putString("key_tag_info_sense", sense);
            args.putParcelable("key_tag_location_info", locationInfo);
            TagLocationDescFragmentV3 current = TagLocationDescFragmentV3_
                    .builder().build();
            current.setArguments(args);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // A fragment already in the container, such as one the framework restored after
            // recreation, is kept, and the newly built one is discarded.
            if (fragmentManager.findFragmentById(R.id.fragment) != null) {
                return;
            }
            FragmentTransaction transaction = fragmentManager
                    .beginTransaction();
            // add, not replace; only reached while the container holds no fragment.
            transaction.add(R.id.fragment, current);
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }

}
