/*
 * Customer service search screen: after its views are bound, it switches to a white status bar and
 * places a new search fragment in the container view.
 */
package com.quaronia.main.shop.customerservice;

import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.shop.customerservice.fragment.CustomerServiceSearchFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_customer_service_search)
public class CustomerServiceSearchActivity extends BaseActivity {

    @AfterViews
    void initViews() {
        this.applyWhiteStatusBar(this);

        Fragment fragment = CustomerServiceSearchFragment_.builder().build();
        this.replaceFragment(R.id.fl_container, fragment);
    }
}
