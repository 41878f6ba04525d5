/*
 * Shows the phone number and the country code in a readable form, picks a wait-time hint from the
 * country code, and passes taps on the call row to CallClickListener. All of its data comes from
 * the launch intent extras, which are read in onCreate.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.CallClickListener;

public class PhoneCallVerificationActivity
    extends TitledActivity
{  
    /**
     * Filled from the "mobile" and "country" extras in onCreate.
     */
    public String mobile, country;
    
    private String countryInfo;
    
    private int type;

    private TextView phoneNumberView;
    
    private LinearLayout callLayout;
    
    private TextView hintView;
    
    public String password;

    /**
     * Static accessor for the private type field.
     */
    public static int getType(PhoneCallVerificationActivity activity)
    {
        return activity.type;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        country = intent.getStringExtra("country");
        countryInfo = intent.getStringExtra("countryInfo");
        // Defaults to 0 when the "type" extra is absent.
        type = intent.getIntExtra("type", 0);
        password = intent.getStringExtra("password");
        setContentView(R.layout.phone_call_verification_activity);
        phoneNumberView = (TextView) findViewById(R.id.phone_number_view);
        findViewById(R.id.id_phone_call_verification_activity);
        callLayout = (LinearLayout) findViewById(R.id.call_layout);
        hintView = (TextView) findViewById(R.id.hint_view_3);
        this.initTitleBar();

        setTitle(getResources().getString(R.string.nice_account_signup_call_phone));
        if( ! TextUtils.isEmpty(countryInfo) )
        {
            // Keeps everything from one character before the first "+" to the end. For example,
            // "China +86" has "+" at index 6 and becomes " +86". If there is no "+", or "+" is the
            // first character, the start index is negative and substring throws.
            countryInfo = countryInfo.substring(countryInfo.indexOf("+") - 1, countryInfo.length());
        }
        // mobile must be present; a null extra makes the StringBuilder constructor throw.
        StringBuilder mobileSb = new StringBuilder(mobile);
        // For an 11-digit number such as "13812345678", the first insert gives "138 12345678". The
        // second insert lands at index 8, which counts the first space, giving "138 1234 5678".
        // Four to seven digits get one space, so "12345" becomes "123 45".
        if (mobile.length() > 7)
        {
            mobileSb.insert(3, " ");
            mobileSb.insert(8, " ");
        }
        else if (mobile.length() > 3)
        {
            mobileSb.insert(3, " ");
        }
        // If countryInfo is null, the text starts with "null ".
        phoneNumberView.setText(countryInfo + " " + mobileSb.toString());
        // These are substring checks, so "+86" also matches any longer code that starts with 86.
        // Every other code, or a null countryInfo, gets the one-hour hint.
        if (countryInfo != null
            && (countryInfo.contains("+" + "886") || countryInfo.contains("+" + "853") || countryInfo.contains("+" + "852") || countryInfo.contains("+" + "86")))
        {
            hintView.setText(getResources().getString(R.string.nice_phone_verify_time_one_minu));
        }
        else
        {
            hintView.setText(getResources().getString(R.string.nice_phone_verify_time_one_hour));
        }
        callLayout.setOnClickListener(new CallClickListener(this));
    }

   
    
}
