/*
 * Hosts a ProfileFragment for one user. showProfileFragment reads "uid" and "name" from the
 * launching intent's extras and hands them, with type USER, to a ProfileFragment_ added to
 * main_layout_view. onCreate adds nothing of its own; ProfileActivity_ calls showProfileFragment
 * once a content view has been set.
 */
package com.quaronia.main.activities;

import com.quaronia.common.data.enumerable.ShowListFragmentType;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.fragments.BaseShowListFragment;
import com.quaronia.main.fragments.ProfileFragment;
import com.quaronia.main.fragments.ProfileFragment_;

public class ProfileActivity extends TitledActivity {
    @Override
    protected void onCreate(Bundle bundle){
    	super.onCreate(bundle);
    }
	protected final void showProfileFragment(){
        super.initTitleBar();

        // The intent must carry extras, or getExtras() gives null here; a missing "uid" key reads
        // as 0.
        long uid = this.getIntent().getExtras().getLong("uid");
        String name = this.getIntent().getExtras().getString("name");
        ProfileFragment fragment = new ProfileFragment_();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", ShowListFragmentType.USER);
        bundle.putLong("uid", uid);
        bundle.putString("name", name);
        fragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.main_layout_view, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        transaction.commit();
	}
}
