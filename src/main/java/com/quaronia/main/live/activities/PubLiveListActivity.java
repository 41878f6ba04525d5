/*
 * Shows the lives published by one user, the user arriving as an intent extra. Once the views
 * exist, initViews either reports a failure and stops, or titles the screen with the user's name
 * and places a PubLiveListFragment built for that user into the fragment container.
 */
package com.quaronia.main.live.activities;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.fragments.PubLiveListFragment;
import com.quaronia.main.live.fragments.PubLiveListFragment_;
import com.quaronia.main.views.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_live_publist)
public class PubLiveListActivity extends TitledActivity {

    @Extra
    protected User user;

    private PubLiveListFragment liveListFragment;

    @AfterViews
    public void initViews() {
        // With no user extra, only the toast is shown and the container stays empty.
        if (this.user == null) {
            ToastUtils.showToast(this, R.string.operate_failed);
            return;
        }
        String userName = this.user.getName();

        setTitle(String.format(getString(R.string.user_live_publist_base), userName));
        this.liveListFragment = PubLiveListFragment_.builder().withUser(this.user).build();
        replaceFragment(R.id.fragment, this.liveListFragment);
    }


}
