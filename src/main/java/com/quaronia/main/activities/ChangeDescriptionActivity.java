/*
 * Edits a profile description with a 140-character limit. initViews fills the text field and
 * attaches a DescriptionTextWatcher, and updateCounterText renders the count. The action button
 * either saves through ProfileApi or returns the text to the caller, depending on sid. description
 * and counterView must be set before initViews runs, since it reads both.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.AppUtils;
import unnamed.DescriptionRefreshTask;
import unnamed.DescriptionTextWatcher;
import unnamed.DescriptionUpdateCallback;
import unnamed.DialogHelper;
import unnamed.DialogStyle;
import unnamed.HandlerUtils;
import unnamed.KeyboardUtils;
import unnamed.ProfileApi;

public class ChangeDescriptionActivity extends TitledActivity
{
    public EditText editText;
    protected TextView counterView;
    protected String description;
    protected long cid;
    protected int sid;

    protected final void initViews()
    {
        // This lookup replaces any editText assigned earlier with the view of id et_desc.
        editText = (EditText) findViewById(R.id.et_desc);
        editText.setText(description);
        editText.requestFocus();
        editText.addTextChangedListener(new DescriptionTextWatcher(this));
        initTitleBar();
        setTitle(R.string.change_description_activity_title);
        setActionText(getString(R.string.change_description_activity_string));
        updateCounterText();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // DescriptionRefreshTask runs about 500 ms after each resume.
        HandlerUtils.postDelayed(new DescriptionRefreshTask(this), 500);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        KeyboardUtils.hideKeyboard(this, editText);
    }

    /**
     * Static entry so code outside the class can refresh the counter.
     */
    public static void updateCounter(ChangeDescriptionActivity activity)
    {
        activity.updateCounterText();
    }

    private void updateCounterText()
    {
        StringBuilder builder = new StringBuilder();
        int characters = countCharacters();
        // Example: 12 characters gives <font color=#d6d6d6>12</font>/140; from 140 up the count
        // turns #e66b20.
        String color = characters < 140 ? "#d6d6d6" : "#e66b20";
        builder.append(String.format("<font color=%s>", color));
        builder.append(characters).append("</font>");
        builder.append("/140");
        counterView.setText(Html.fromHtml(builder.toString()));
    }

    private int countCharacters()
    {
        String string = editText.getText().toString();
        // Counts with AppUtils.getTextLength, which need not equal String.length, so the limit
        // follows that measure.
        int length = AppUtils.getTextLength(string);
        return length;
    }

    @Override
    public final void onActionButtonClick()
    {
        Intent i = new Intent();
        // Same threshold as the counter colour: a count of exactly 140 is already rejected with an
        // alert.
        if(countCharacters() < 140)
        {
            // sid 1 saves through ProfileApi using cid. Any other sid (0 by default) hands the
            // text back to the caller with RESULT_OK.
            if(sid == 1)
            {
                showProgress();
                final ProfileApi api = new ProfileApi();
                DescriptionUpdateCallback callback = new DescriptionUpdateCallback(this);
                api.updateField(cid, "description", editText.getText().toString(), callback);
            }
            else
            {
                i.putExtra("description", editText.getText().toString());
                setResult(RESULT_OK, i);
                finish();
            }
        }
        else
        {
            DialogHelper.show(this, getString(R.string.txt_counter_exceed), DialogStyle.ALERT, R.id.rl_dialog_container);
            return;
        }
    }

}
