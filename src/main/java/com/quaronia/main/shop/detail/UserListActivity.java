/*
 * Shows a list of users for one id by putting a UserListFragment_ into the container. The title
 * depends on whether type is OwnershipType.OWN.
 */
package com.quaronia.main.shop.detail;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.detail.fragment.UserListFragment_;
import com.quaronia.main.shop.enumerable.OwnershipType;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_fragment_container)
public class UserListActivity extends TitledActivity {

    @Extra
    public long id;
    @Extra
    public OwnershipType type;

    @AfterViews
    protected void setupContent() {
        // Any type other than OWN, including null when the extra is missing, gets the second
        // title.
        this.setCenterTitle(type == OwnershipType.OWN ? "我有的用户" : "想要的用户");
        // The fragment gets the same id and type that this activity received as extras.
        this.replaceFragment(R.id.fragment, UserListFragment_
                        .builder()
                        .withId(id)
                        .withType(type)
                        .build()
        );
    }
}
