/*
 * Hosts a StickerDetailFragment for the sticker whose id arrives in the launching intent, and
 * relays share requests. onShare opens CommentConnectUserActivity for a result, onActivityResult
 * keeps the returned shareUid and sets a flag, and onResume, which Android calls after delivering
 * the result, asks the fragment to show its share dialog with that uid. onPause clears the flag,
 * so the dialog opens once per result.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.fragments.StickerDetailFragment;
import com.quaronia.main.helpers.popups.ShareActionListener;
import com.quaronia.ui.activity.ActivityCenterTitleRes;
import com.quaronia.ui.animationUtils.animations.HeightAnimationUtils;

/**
 * 
 * 小贴纸详情
 * 
 */
@ActivityCenterTitleRes(R.string.datails)
public class StickerDetailActivity extends TitledActivity implements ShareActionListener {
    private final static String TAG = "StickerDetailActivity";
    private final static float ANIMATION_DISTANCE = 50.5f;
    private final static int ANIMATION_DURATION = 300;

    private Sticker sticker;
    private StickerDetailFragment fragment;

    private RelativeLayout titleBarContainer2;

    private String shareUid;
    /**
     * Set only by a RESULT_OK result for request 0 that carries data; cleared on every pause.
     */
    private boolean shareResultReceived = false;

    @Override
    public void onShare(ShareBase shareBase) {
        if (fragment == null) {
            return;
        }
        // Type 3 and request code 0 pair with the requestCode check in onActivityResult.
        startActivityForResult(
                CommentConnectUserActivity_.newBuilder(this).type(3).get(), 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            if (data != null) {
                this.shareUid = data.getStringExtra("shareUid");
                this.shareResultReceived = true;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // Looks up the same titlebar_container id that TitledActivity reads; the three title bar
        // methods below animate this view.
        titleBarContainer2 = (RelativeLayout)findViewById(R.id.titlebar_container);


        // 显示贴纸详情
        sticker = new Sticker();
        // Requires the intent to carry extras; a missing 'id' reads as 0, which is then passed to
        // the fragment.
        sticker.id = getIntent().getExtras().getLong("id");

        fragment = new StickerDetailFragment();
        Bundle args = new Bundle();
        args.putLong("id", sticker.id);
        fragment.setArguments(args);

        this.replaceFragment(R.id.fragment, fragment);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.shareResultReceived = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shareResultReceived && fragment != null) {
            fragment.showShareDialog(this.shareUid);
        }
    }

    public void showTitleBar() {
        // show calls collapse, hide calls toggle and toggle calls expand, each with distance 50.5
        // and duration 300.
        HeightAnimationUtils.collapse(activityRef.get(), titleBarContainer2, ANIMATION_DISTANCE,
                ANIMATION_DURATION);
    }

    public void hideTitleBar() {
        HeightAnimationUtils.toggle(activityRef.get(), titleBarContainer2, ANIMATION_DISTANCE,
                ANIMATION_DURATION);
    }

    public void toggleTitleBar() {
        HeightAnimationUtils.expand(activityRef.get(), titleBarContainer2, ANIMATION_DISTANCE,
                ANIMATION_DURATION);
    }

}
