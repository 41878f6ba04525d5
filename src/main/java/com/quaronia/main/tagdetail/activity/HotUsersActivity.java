/*
 * Screen titled with the hot-users string that hosts one hot-users fragment. It forwards its
 * string extras for tag and module identifiers to the fragment builder and places the fragment in
 * the container after the views are bound.
 */
package com.quaronia.main.tagdetail.activity;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.tagdetail.fragment.HotUsersFragment;
import com.quaronia.main.tagdetail.fragment.HotUsersFragment_;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@ActivityCenterTitleRes(R.string.hot_users_title)
@EActivity(R.layout.activity_fragment_container)
public class HotUsersActivity extends TitledActivity {

    /**
     * Simple class name, usable as a log or fragment tag.
     */
    public static final String TAG = HotUsersActivity.class.getSimpleName();

    @Extra
    protected String tagId;

    @Extra
    protected String tagName;

    @Extra
    protected String tagType;

    @Extra
    protected String tagSense;

    @Extra
    protected String preModuleId;

    @Extra
    protected String moduleId;

    /**
     * Unlike the album screen, tagId here is a String and no user id reaches the fragment.
     */
    @AfterViews
    protected void initFragment() {
        HotUsersFragment fragment = HotUsersFragment_.builder()
                .tagId(tagId)
                .tagName(tagName)
                .tagType(tagType)
                .tagSense(tagSense)
                .preModuleId(preModuleId)
                .moduleId(moduleId)
                .build();

        this.replaceFragment(R.id.fragment, fragment);
    }
}
