/*
 * Runs tribe creation as a three-step wizard: name, then tags, then cover and profile. Each step
 * is a fragment, created on first use and kept, and it is swapped into one placeholder. Each
 * fragment reports back through the CreateTribeCallback methods; onNameSet and onTagsSet store the
 * value and advance, while step records the current page so Back moves one page back. Between
 * onCreate and onDestroy the activity is registered on the default EventBus, so cover-change
 * events reach the cover fragment.
 */
package com.quaronia.main.tribe.activities;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.common.events.ChangeTribeCoverEvent;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.tribe.fragments.TribeSetCoverAndProfileFragment;
import com.quaronia.main.tribe.fragments.TribeSetCoverAndProfileFragment_;
import com.quaronia.main.tribe.fragments.TribeSetNameFragment;
import com.quaronia.main.tribe.fragments.TribeSetNameFragment_;
import com.quaronia.main.tribe.fragments.TribeSetTagsFragment;
import com.quaronia.main.tribe.fragments.TribeSetTagsFragment_;

import java.util.List;

import unnamed.CreateTribeCallback;
import unnamed.CreateTribeListener;
import unnamed.DialogHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.TribeCreateParams;

public class CreateTribeActivity extends BaseActivity implements CreateTribeCallback {
    private static String TAG = CreateTribeActivity.class.getSimpleName();

    public TribeCreateParams tribeParams;
    public String tribeName;
    public String coverUrl;
    public String description;
    public List<String> tags;

    /**
     * Holds one of the Step constants and decides what onBackPressed does.
     */
    private int step;
    /**
     * All three fragments are kept once built, so going back shows the same instances again.
     */
    private TribeSetNameFragment nameFragment;
    private TribeSetTagsFragment tagsFragment;
    private TribeSetCoverAndProfileFragment coverFragment;

    public static TribeSetCoverAndProfileFragment getCoverFragment(CreateTribeActivity activity) {
        return activity.coverFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showNameStep();
        step = Step.NAME_STEP;
        // Must stay paired with the unregister in onDestroy, otherwise the bus keeps delivering
        // events to a finished activity.
        EventBus.getDefault().register(this);
        tribeParams = new TribeCreateParams();
        // The listener is bound to this activity and stored in the creation params that the steps
        // fill.
        tribeParams.listener = new CreateTribeListener(this);
    }

    @Override
    protected void onDestroy() {
        // An exception from unregister is printed and swallowed so that super.onDestroy still
        // runs.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * The cover is applied only if the cover step has already been reached.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ChangeTribeCoverEvent event) {
        final Uri uri = event.coverUri;
        final Bitmap bitmap = event.coverBitmap;
        // coverFragment stays set after the user goes back, so an event that arrives on an earlier
        // step still updates it.
        if (coverFragment != null) {
            TribeSetCoverAndProfileFragment fragment = coverFragment;
            fragment.coverBitmap = bitmap;
            // Takes the application context through the fragment's activityRef, which must still
            // hold its activity at this point.
            fragment.coverHelper.setCover(uri, bitmap, fragment.activityRef.get().getApplicationContext());
        }
    }

    @Override
    public void onBackPressed() {
        // Closes any open dialog before the page changes or the activity finishes.
        DialogHelper.dismiss(this);
        // COVER_STEP goes back to tags, TAGS_STEP goes back to name, and NAME_STEP finishes. Any
        // other value does nothing.
        switch (step) {
            case Step.NAME_STEP:
                this.finish();
                break;
            case Step.TAGS_STEP:
                showNameStep();
                break;
            case Step.COVER_STEP:
                showTagsStep();
                break;
        }
    }

    @Override
    public final void onTagsSet(List<String> chosenTags) {
        this.tags = chosenTags;
        // Built only once, so returning to this step keeps the same fragment.
        if (coverFragment == null) {
            coverFragment = TribeSetCoverAndProfileFragment_.builder().build();
        }
        step = Step.COVER_STEP;
        showFragment(coverFragment);
    }

    @Override
    public final void onNameSet(String name) {
        this.tribeName = name;
        showTagsStep();
    }

    private void showNameStep() {
        if (nameFragment == null) {
            nameFragment = TribeSetNameFragment_.newBuilder().build();
        }
        step = Step.NAME_STEP;
        showFragment(nameFragment);
    }

    private void showTagsStep() {
        if (tagsFragment == null) {
            tagsFragment = TribeSetTagsFragment_.newBuilder().build();
        }
        step = Step.TAGS_STEP;
        showFragment(tagsFragment);
    }

    /**
     * replace leaves only one step fragment in the placeholder. commit only schedules the swap, so
     * it is not finished when this method returns.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(R.id.layout_fragment_placeholder, fragment);
        transaction.commit();
    }

    /**
     * Step numbers run from 1 to 3 in wizard order. The constructor is protected, so Step is not
     * instantiated from outside the package or its subclasses.
     */
    public static final class Step {
        public static final int NAME_STEP = 1;
        public static final int TAGS_STEP = 2;
        public static final int COVER_STEP = 3;
        private static final int[] STEPS = {NAME_STEP, TAGS_STEP, COVER_STEP};

        public static int[] getSteps() {
            // Returns a copy so that callers cannot change the shared array.
            return STEPS.clone();
        }

        protected Step() {
        }
    }

}
