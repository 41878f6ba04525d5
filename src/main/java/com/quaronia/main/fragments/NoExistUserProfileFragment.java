/*
 * Profile screen that shows only a user name. After the views are bound it sets the name, adjusts
 * the title area for the Android version, shows or hides the tag row from the hideTags argument,
 * and finishes the host activity when either back view is clicked.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment
public class NoExistUserProfileFragment extends BaseFragment {

    @FragmentArg
    protected String userName;

    @FragmentArg
    protected boolean hideTags;

    @ViewById(R.id.profile_user_name)
    protected TextView userNameView;

    @ViewById(R.id.view_title_placeholder)
    protected View titlePlaceholder;

    @ViewById(R.id.img_back)
    protected View backView;

    @ViewById(R.id.profile_tag_l)
    protected LinearLayout tagLayout;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_profile_no_exist, inflater, container, savedInstanceState);
    }

    @AfterViews
    protected void setupViews() {
        userNameView.setText(userName);

        // Below KitKat nothing is changed. From Marshmallow on, the title placeholder is visible
        // only when isXiaomi is true and otherwise takes space but stays invisible. On KitKat
        // through Lollipop, the name and back views are instead pushed down by a 30 dp top margin.
        if (SysUtilsNew.hasKitKat()) {
            if (SysUtilsNew.hasMarshmallow()) {
                int visibility = SysUtilsNew.isXiaomi() ? View.VISIBLE : View.INVISIBLE;
                titlePlaceholder.setVisibility(visibility);
            } else {
                int margin = ScreenUtils.dp2px(30.0F);
                // These casts need the name and back views to sit inside a RelativeLayout in
                // fragment_profile_no_exist.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) userNameView.getLayoutParams();
                layoutParams.setMargins(0, margin, 0, 0);
                userNameView.setLayoutParams(layoutParams);
                layoutParams = (RelativeLayout.LayoutParams) backView.getLayoutParams();
                layoutParams.setMargins(0, margin, 0, 0);
                backView.setLayoutParams(layoutParams);
            }
        }

        // An explicit VISIBLE is set in the else branch, so the tag row always follows the current
        // argument whatever the layout's default.
        if (hideTags) {
            tagLayout.setVisibility(View.GONE);
        } else {
            tagLayout.setVisibility(View.VISIBLE);
        }
    }

    @Click({R.id.profile_back, R.id.img_back})
    protected void onBackClicked() {
        // Both back ids finish the whole host activity, not just this fragment.
        getActivity().finish();
    }
}
