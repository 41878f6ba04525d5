/*
 * Help screen for mobile verification. onCreate reads the country, the number and the country
 * label from the intent extras. It shows the label and the number with its digits grouped. Two
 * click listeners get this activity and read those values through the static getters.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import unnamed.ContactClickListener;
import unnamed.HelpLayoutClickListener;

public class MobileVerifyHelpActivity extends TitledActivity
{
  private TextView contactView;
  private String country;
  private TextView countryInfoView;
  private String countryInfo;
  private RelativeLayout helpLayout;
  private TextView mobileView;
  private String mobileNumber;

  /**
   * Static getters give the click listener classes the extras read in onCreate.
   */
  public static String getCountry(MobileVerifyHelpActivity activity)
  {
    return activity.country;
  }

  public static String getMobileNumber(MobileVerifyHelpActivity activity)
  {
    return activity.mobileNumber;
  }

  public static String getCountryInfo(MobileVerifyHelpActivity activity)
  {
    return activity.countryInfo;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mobile_verify_help_activity);
    Intent intent = getIntent();
    this.country = intent.getStringExtra("country");
    // A missing "mobile" extra leaves this null, and the StringBuilder below then throws.
    this.mobileNumber = intent.getStringExtra("mobile");
    this.countryInfo = intent.getStringExtra("countryInfo");
    this.countryInfoView = ((TextView)findViewById(R.id.country_info_view_2));
    this.mobileView = ((TextView)findViewById(R.id.mobile_view_2));
    this.helpLayout = ((RelativeLayout)findViewById(R.id.help_layout));
    this.contactView = ((TextView)findViewById(R.id.contact_view));
    this.helpLayout.setOnClickListener(new HelpLayoutClickListener(this));
    this.contactView.setOnClickListener(new ContactClickListener(this));
    initTitleBar();
    setTitle(getResources().getString(R.string.mobile_verify_help_activity_string));
    this.countryInfoView.setText(this.countryInfo);
    // Groups the digits with spaces after the 3rd and 7th digit.
    StringBuilder formattedNumber = new StringBuilder(this.mobileNumber);
    // Worked example: "12345678901" becomes "123 4567 8901", and "1234567" becomes "123 4567";
    // three digits or fewer stay as they are.
    if (this.mobileNumber.length() > 7)
    {
      formattedNumber.insert(3, " ");
      // Index 8 counts the space already inserted, so the second space lands after the 7th digit.
      formattedNumber.insert(8, " ");
    }
    else if (this.mobileNumber.length() > 3)
    {
      formattedNumber.insert(3, " ");
    }
    this.mobileView.setText(formattedNumber.toString());
  }
}
