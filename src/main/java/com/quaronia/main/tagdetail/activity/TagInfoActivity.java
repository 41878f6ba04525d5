/*
 * Shows a tag's info screen by putting a TagInfoFragmentV2 in the frame. initFragment sets up the
 * title bar, then either rebinds a fragment already in the frame or adds a new one whose arguments
 * carry the tag's id, name, type and extra info. A subclass fills those fields and backButton
 * before initFragment runs. setTagInfo lets callers store a loaded TagInfo on the activity.
 */
package com.quaronia.main.tagdetail.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.tagdetail.bean.TagInfo;
import com.quaronia.main.tagdetail.fragment.TagInfoFragmentV2;
import com.quaronia.main.tagdetail.fragment.TagInfoFragmentV2_;

import unnamed.ErrorReporter;
import unnamed.TagInfoListener;

public class TagInfoActivity extends TitledActivity{

    protected String tagName;
    protected String tagType;

    protected String extInfo;

    protected long tagId;

    public TagInfo tagInfo;

    public ImageView backButton;

    public interface Callback{

        public void onTagInfoLoaded(TagInfo tagInfo);

        public void onLoadingChanged(boolean isLoading);
    }

    protected final void initFragment() {
        // Requires backButton to be non-null, since it is used outside the try block.
        this.backButton.setVisibility(View.VISIBLE);
        initTitleBar();
        setTitle(this.tagName);
        try {
            Bundle args = new Bundle();
            args.putLong("key_tag_info_id",this.tagId);
            args.putString("key_tag_info_name",this.tagName);
            args.putString("key_tag_info_type",this.tagType);
            args.putString("key_tag_ext_info",this.extInfo);
            // A fragment already in the frame, for example one restored after recreation, only
            // gets a fresh listener bound to this activity instead of having a second fragment
            // stacked on the same container.
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.NiceFrameLayout01);
            if (shown instanceof TagInfoFragmentV2) {
                ((TagInfoFragmentV2) shown).tagInfoListener = new TagInfoListener(this);
                return;
            }
            // A new fragment gets the arguments built above and a listener bound to this activity
            // before it is added.
            TagInfoFragmentV2 tagInfoFragment = TagInfoFragmentV2_.builder().build();
            tagInfoFragment.setArguments(args);
            tagInfoFragment.tagInfoListener = new TagInfoListener(this);

            FragmentManager mFragmentManager = getSupportFragmentManager();
            FragmentTransaction mTransaction = mFragmentManager
                    .beginTransaction();
            mTransaction.add(R.id.NiceFrameLayout01, tagInfoFragment);
            mTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            mTransaction.commit();

        } catch (Exception e) {
            // A failure while building or committing is printed and passed to
            // ErrorReporter.report, not rethrown, so the screen stays up with no new fragment.
            e.printStackTrace();
            ErrorReporter.report(e);
        }
    }


    /**
     * Assigns and returns the same object so a caller can store it and keep using it in one
     * expression.
     */
    public static TagInfo setTagInfo(TagInfoActivity activity, TagInfo tagInfo){
        activity.tagInfo = tagInfo;
        return tagInfo;
    }
}
