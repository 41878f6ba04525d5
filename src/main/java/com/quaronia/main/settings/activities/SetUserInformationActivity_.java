/*
 * Generated subclass that prepares SetUserInformationActivity's data and views. Before the
 * parent's onCreate it loads the provinces and countries string arrays from resources. After the
 * layout is set, onViewChanged binds sixteen views into parent fields, attaches seven click
 * handlers for name, avatar, gender, live verification, introduction, school and place, and then
 * calls initViews. IntentBuilder starts this class from a Context or a Fragment.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar28View;
import com.quaronia.main.views.profile.EditHeaderAvatarView;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(value = R.string.edit_info)
public final class SetUserInformationActivity_
    extends SetUserInformationActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making viewNotifier current during super.onCreate ties the listener registration in
        // initViewChanges to this instance; the previous notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initViewChanges(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate means the views are bound only once the arrays
        // are loaded and the parent's onCreate has run.
        setContentView(R.layout.activity_set_user_information);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void initViewChanges(Bundle savedInstanceState) {
        // Resources are fetched once and used for both arrays.
        final Resources resources = this.getResources();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Both arrays are loaded before super.onCreate, so the parent can use provinces and
        // countries from its own onCreate onward, and they are in place before initViews.
        provinces = resources.getStringArray(R.array.provinces);
        countries = resources.getStringArray(R.array.country);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    public static SetUserInformationActivity_.IntentBuilder intent(Context context) {
        return new SetUserInformationActivity_.IntentBuilder(context);
    }

    public static SetUserInformationActivity_.IntentBuilder intent(Fragment fragment) {
        return new SetUserInformationActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarView = ((Avatar28View) hasViews.internalFindViewById(R.id.avatar));
        gender = ((TextView) hasViews.internalFindViewById(R.id.gender));
        place = ((TextView) hasViews.internalFindViewById(R.id.place));
        introduce = ((TextView) hasViews.internalFindViewById(R.id.introduce));
        nickName = ((TextView) hasViews.internalFindViewById(R.id.nickNameTextView));
        // The containers become fields and are also the views the listeners below attach to; a
        // null container is left without a handler.
        avatarContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.avatarContainer));
        genderContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.genderContainer));
        placeContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.placeContainer));
        introduceContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.introduceContainer));
        // croutonContainer, mainContainer and the text fields are bound without listeners and
        // reach initViews as they are found, or null.
        croutonContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.croutonContainer));
        txtSchool = ((TextView) hasViews.internalFindViewById(R.id.txt_school));
        schoolContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_school_container));
        liveVerifyStatus = ((TextView) hasViews.internalFindViewById(R.id.live_verify_status));
        liveVerifyContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.live_verify_container));
        headerAvatar = ((EditHeaderAvatarView) hasViews.internalFindViewById(R.id.header_set_user_info));
        mainContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.mainContainer));
        // The name row is only needed for its click handler, so it stays local instead of becoming
        // a field.
        View nameContainerView = hasViews.internalFindViewById(R.id.nameContainer);
        if (nameContainerView != null) {
            nameContainerView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetUserInformationActivity_.this.onNameClick();
                }

            });
        }
        // The null check is on the field just bound, so an avatarContainer missing from the layout
        // skips its handler and stays null.
        if (avatarContainer != null) {
            avatarContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetUserInformationActivity_.this.onAvatarClick();
                }

            });
        }
        if (genderContainer != null) {
            genderContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetUserInformationActivity_.this.onGenderClick();
                }

            });
        }
        // Each row's click goes to its own handler on the parent; no two rows share one here.
        if (liveVerifyContainer != null) {
            liveVerifyContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetUserInformationActivity_.this.onLiveVerifyClick();
                }

            });
        }
        if (introduceContainer != null) {
            introduceContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetUserInformationActivity_.this.onIntroduceClick();
                }

            });
        }
        if (schoolContainer != null) {
            schoolContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetUserInformationActivity_.this.onSchoolClick();
                }

            });
        }
        if (placeContainer != null) {
            placeContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetUserInformationActivity_.this.onPlaceClick();
                }

            });
        }
        // initViews runs last, after every field and listener is set; calling it earlier would
        // hand it unbound fields.
        initViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<SetUserInformationActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SetUserInformationActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment must be attached so getActivity gives a context for the intent.
            super(fragment.getActivity(), SetUserInformationActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting through the fragment routes the result to it; an Activity context gets a
            // result with stored options; other contexts start without a result even though a
            // requestCode was passed.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }

}
