/*
 * Extends ChangeDescriptionActivity with the wiring it relies on: it reads the launch extras into
 * its fields, binds the description input after the layout is set, and builds launch intents.
 * onCreate installs this instance's view-change notifier, then registers itself and loads the
 * extras before the parent's onCreate runs. It then restores the previous notifier and sets the
 * layout, which fires onViewChanged; that binds the input and calls setupViews. The nested builder
 * writes the same extra keys that loadExtras reads.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(R.string.edit_introduction)
public final class ChangeDescriptionActivity_ extends ChangeDescriptionActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Extra keys shared by loadExtras and the builder setters, which write the same literal
     * strings. Renaming only one side would leave the field at its default.
     */
    public static final String DESCRIPTION_EXTRA = "description";
    public static final String CID_EXTRA = "cid";
    public static final String SID_EXTRA = "sid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap wraps super.onCreate, so any listener registered during init_ or the
        // parent's onCreate attaches to this instance's notifier and not to another screen's.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the old notifier is restored. The setContentView override below notifies
        // this activity's own notifier, so onViewChanged fires here.
        setContentView(R.layout.activity_change_description);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Only keys present in the intent overwrite a field. A missing key leaves description,
     * extraLong or extraInt as they were, and a null extras bundle changes nothing.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(DESCRIPTION_EXTRA)) {
                description = extras_.getString(DESCRIPTION_EXTRA);
            }
            if (extras_.containsKey(CID_EXTRA)) {
                extraLong = extras_.getLong(CID_EXTRA);
            }
            if (extras_.containsKey(SID_EXTRA)) {
                extraInt = extras_.getInt(SID_EXTRA);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent refreshes the fields from its extras. onViewChanged is not rerun, so views
        // already set up keep what setupViews gave them.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // setupViews runs only after descriptionEdit is assigned, so it can use the field. If the
        // id is absent from the layout, the field is null.
        descriptionEdit = ((EditText) hasViews.internalFindViewById(R.id.descriptionContent));
        setupViews();
    }

    public static ChangeDescriptionActivityBuilder builderForContext(Context context) {
        return new ChangeDescriptionActivityBuilder(context);
    }

    public static ChangeDescriptionActivityBuilder builderForFragment(Fragment fragment) {
        return new ChangeDescriptionActivityBuilder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class ChangeDescriptionActivityBuilder
            extends ActivityIntentBuilder<ChangeDescriptionActivityBuilder> {

        private Fragment fragment;

        public ChangeDescriptionActivityBuilder(Context context) {
            super(context, ChangeDescriptionActivity_.class);
        }

        public ChangeDescriptionActivityBuilder(Fragment fragment) {
            // The fragment must be attached, because its activity becomes the builder's context.
            // The fragment is kept so that startForResult can start from it.
            super(fragment.getActivity(), ChangeDescriptionActivity_.class);
            this.fragment = fragment;
        }

        public ChangeDescriptionActivityBuilder setCid(long cid) {
            return super.extra("cid", cid);
        }

        public ChangeDescriptionActivityBuilder setDescription(String description) {
            return super.extra("description", description);
        }

        public ChangeDescriptionActivityBuilder setSid(int sid) {
            return super.extra("sid", sid);
        }


        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = (Activity) this.context;
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
