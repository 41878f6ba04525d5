/*
 * Lets the user edit a description and return it to the caller. The text comes in through the
 * description extra and is put in the edit field with focus. The action button, labeled save,
 * returns it as a "description" result with RESULT_OK when its ASCII length is under 140;
 * otherwise a crouton message is shown and the screen stays open. The soft keyboard is hidden on
 * pause and shown 500 ms after resume.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.ui.CroutonStyles;
import com.quaronia.ui.activity.ActivityCenterTitleRes;
import com.quaronia.utils.StringUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_change_description)
@ActivityCenterTitleRes(R.string.edit_introduction)
public class ChangeDescriptionActivity extends TitledActivity {

    private static final String TAG = "ChangeDescriptionActivity";
    @ViewById(R.id.descriptionContent)
    protected EditText descriptionEdit;

    @Extra
    protected String description;

    @Extra
    protected int extraInt;

    @Extra
    protected long extraLong;

    @Override
    public void onActionButtonClick() {
        Intent data = new Intent();
        // The limit is strict: a length of 139 is saved, while 140 or more is rejected.
        if (getAsciiLength() >= 140) {
            // The message is shown only when activityRef is set; otherwise the save is refused
            // without notice.
            if (activityRef != null) {
                Crouton.showText(
                        activityRef.get(),
                        getString(R.string.description_limit_num),
                        CroutonStyles.INFO,
                        R.id.crouton_container);
            }
        } else {
            data.putExtra("description", descriptionEdit.getText().toString());
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }


    @AfterViews
    protected void setupViews() {
        descriptionEdit = (EditText) findViewById(R.id.descriptionContent);
        // When the extra is missing, description is null, which an EditText shows as empty text.
        descriptionEdit.setText(description);
        descriptionEdit.requestFocus();
        setActionText(getString(R.string.save));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hiding on pause pairs with the delayed show in onResume, so the keyboard follows the
        // screen's visibility.
        SysUtilsNew.hideSoftInput(this, descriptionEdit);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                SysUtilsNew.showSoftInput(
                        ChangeDescriptionActivity.this, descriptionEdit);
            }
        }, 500);
    }

    /**
     *
     * @return ASCII length of the description text
     */
    private int getAsciiLength() {
        // Measured on the current field text at the moment of saving, not on the original extra.
        return StringUtils.getASCIILength(descriptionEdit.getText().toString());
    }

}
