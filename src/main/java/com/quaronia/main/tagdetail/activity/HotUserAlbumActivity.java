/*
 * Screen that hosts one hot-user-album fragment. It forwards the launch extras for user, tag and
 * module identifiers straight into the fragment's builder and places the fragment in the container
 * once the layout's views exist.
 */
package com.quaronia.main.tagdetail.activity;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.tagdetail.fragment.HotUserAlbumFragment;
import com.quaronia.main.tagdetail.fragment.HotUserAlbumFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_fragment_container)
public class HotUserAlbumActivity extends TitledActivity {

    @Extra
    protected long uid;

    @Extra
    protected long tagId;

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
     * Runs after the layout is set, so the R.id.fragment container exists. The uid extra is passed
     * under the fragment's userId argument.
     */
    @AfterViews
    protected void initFragment() {
        HotUserAlbumFragment fragment = HotUserAlbumFragment_.builder()
                .userId(uid)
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
