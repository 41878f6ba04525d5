/*
 * Hosts the hashtag-picking fragment in a plain container and passes it the format and input index
 * extras once views are ready. Back presses go to the fragment's cancel action instead of the
 * default finish, and finishing plays a fade-out transition.
 */
package com.quaronia.main.editor.activity;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.editor.fragment.AddingHashtagFragment;
import com.quaronia.main.editor.fragment.AddingHashtagFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * 添加话题标签页面
 */
@EActivity(R.layout.activity_fragment_container_no_title)
public class AddingHashtagActivity extends BaseActivity {

    private AddingHashtagFragment hashtagFragment;

    /**
     * Stays -1 when the caller supplies no index, and is handed to the fragment unchanged.
     */
    @Extra
    protected int inputIndex = -1;

    @Extra
    protected String format = "#%s#";

    /**
     * 初始化碎片
     */
    @AfterViews
    protected void initFragment() {
        applyWhiteStatusBar(this);
        hashtagFragment = AddingHashtagFragment_.builder().format(format).inputIndex(inputIndex).build();
        replaceFragment(R.id.fragment, hashtagFragment);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fadeout_50, R.anim.hold_50);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the activity closes only if the fragment's cancel path finishes
        // it.
        hashtagFragment.cancelSelection();
    }
}
