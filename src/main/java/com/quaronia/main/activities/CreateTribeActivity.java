/*
 * Drives a three-step tribe creation flow: name, then tags, then cover and profile. Each step has
 * its own fragment, created on first use and swapped into one container. Step fragments call back
 * through CreateTribeStepListener to advance, and the step field records the current step for back
 * navigation. submitTribe sends the collected name, cover, description and tags to the
 * club/createClub API, and the result goes to the CreateTribeTask, whose listener is a
 * CreateTribeCallback. A picked cover arrives as a CoverPickedEvent while the activity is
 * registered with EventBus, between onCreate and onDestroy.
 */
package com.quaronia.main.activities;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.tribe.fragments.TribeSetCoverAndProfileFragment;
import com.quaronia.main.tribe.fragments.TribeSetCoverAndProfileFragment_;
import com.quaronia.main.fragments.TribeSetNameFragment;
import com.quaronia.main.fragments.TribeSetNameFragment_;
import com.quaronia.main.fragments.TribeSetTagsFragment;
import com.quaronia.main.fragments.TribeSetTagsFragment_;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CoverPickedEvent;
import unnamed.CreateTribeCallback;
import unnamed.CreateTribeResponseHandler;
import unnamed.CreateTribeStepListener;
import unnamed.CreateTribeTask;
import org.greenrobot.eventbus.EventBus;
import unnamed.SnackbarUtils;
import unnamed.common.AppHelper;

public class CreateTribeActivity extends BaseActivity
    implements CreateTribeStepListener
{
    /**
     * Step values are 1 to 3. values() returns a copy, so callers cannot change STEPS, and its
     * length of 3 sizes the back-navigation table.
     */
    public static final class TribeStep
    {

        public static final int STEP_NAME = 1;
        public static final int STEP_TAGS = 2;
        public static final int STEP_COVER = 3;
        private static final int STEPS[] = {
            1, 2, 3
        };

        public static int[] values()
        {
            return (int[])STEPS.clone();
        }

        protected TribeStep()
        {
        }

    }


    private static String tag = CreateTribeActivity.class.getSimpleName();
    private CreateTribeTask createTask;
    /**
     * Holds 1, 2 or 3 once onCreate has run. It is set by each show method and by onTribeTagsSet.
     */
    private int step;
    private TribeSetNameFragment nameFragment;
    private TribeSetTagsFragment tagsFragment;
    private TribeSetCoverAndProfileFragment coverFragment;
    private List<String> tags;
    public String tribeName;
    private String coverUrl;

    public static TribeSetCoverAndProfileFragment getCoverFragment(CreateTribeActivity createtribeactivity)
    {
        return createtribeactivity.coverFragment;
    }

    public CreateTribeActivity()
    {
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        showNameStep();
        step = 1;
        EventBus.getDefault().register(this);
        createTask = new CreateTribeTask();
        createTask.listener = new CreateTribeCallback(this);
    }

    @Override
    protected void onDestroy()
    {
        try
        {
            EventBus.getDefault().unregister(this);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(CoverPickedEvent event)
    {
        Uri uri = event.uri;
        Bitmap bitmap = event.bitmap;
        // The picked cover reaches the cover fragment only if that fragment exists. The sticky
        // event is removed either way, so it is not delivered again on a later registration.
        if(coverFragment != null)
        {
            TribeSetCoverAndProfileFragment fragment = coverFragment;
            fragment.coverBitmap = bitmap;
            fragment.coverHelper.setCover(uri, bitmap, fragment.activityRef.get().getApplicationContext());
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onBackPressed()
    {
        SnackbarUtils.dismiss(this);
        // Go back one step, leaving the screen from the first one
        switch(CreateTribeActivity$1.stepOrdinals[step - 1])
        {
        // Example: on step 3, index 2 holds 3, so the tags step is shown and step becomes 2. On
        // step 1 the activity finishes.
        case 1:
            finish();
            break;

        case 2:
            showNameStep();
            break;

        case 3:
            showTagsStep();
            break;

        default:
            break;
        }
    }

    @Override
    public final void onTribeNameSet(String name)
    {
        tribeName = name;
        showTagsStep();
    }

    @Override
    public final void onTribeTagsSet(List<String> list)
    {
        tags = list;
        // The cover fragment is built once and kept, so moving back to tags and forward again
        // reuses the same instance.
        if(coverFragment == null)
        {
            coverFragment = TribeSetCoverAndProfileFragment_.builder().build();
        }
        step = 3;
        showFragment(coverFragment);
    }

    public final void submitTribe(String cover, String description)
    {
        // The cover is stored in coverUrl before the request is built. A null tags list throws
        // while iterating and, like any other failure building the request, goes to the task's
        // onError instead of the API.
        coverUrl = cover;
        showLoading();
        CreateTribeTask task = createTask;
        String name = tribeName;
        String coverValue = coverUrl;
        List<String> list = tags;
        JSONObject jsonobject = new JSONObject();
        try
        {
            jsonobject.put("name", name);
            jsonobject.put("cover", coverValue);
            jsonobject.put("description", description);
            JSONArray jsonarray = new JSONArray();
            for(String tagName : list)
            {
                jsonarray.put(tagName);
            }

            jsonobject.put("tags", jsonarray);
            AppHelper.createApiRequest("club/createClub", jsonobject, new CreateTribeResponseHandler(task)).load();
        }
        catch(Exception exception)
        {
            task.onError(exception);
        }
    }

    private void showNameStep()
    {
        if(nameFragment == null)
        {
            nameFragment = TribeSetNameFragment_.builder().build();
        }
        step = 1;
        showFragment(nameFragment);
    }

    private void showTagsStep()
    {
        if(tagsFragment == null)
        {
            tagsFragment = TribeSetTagsFragment_.builder().build();
        }
        step = 2;
        showFragment(tagsFragment);
    }

    private void showFragment(Fragment fragment)
    {
        FragmentTransaction fragmenttransaction = b_3.a();
        fragmenttransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Replace leaves only the given step's fragment in the container. Commit schedules the
        // change rather than applying it at once.
        fragmenttransaction.replace(com.quaronia.main.R.id.id_create_tribe_activity, fragment);
        fragmenttransaction.commit();
    }

}
