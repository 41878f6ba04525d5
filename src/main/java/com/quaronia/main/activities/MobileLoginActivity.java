package com.quaronia.main.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import unnamed.CountryClickListener;
import unnamed.HelpClickListener;
import unnamed.SubmitClickListener;

public class MobileLoginActivity extends BaseLoginActivity
{
  private RelativeLayout contentLayout;
  /**
   * Stays "1" until a result for request code 2 supplies a country.
   */
  private String countryCode = "1";
  private TextView countryInfoView;
  private RelativeLayout countryLayout;
  private View.OnClickListener countryClickListener = new CountryClickListener(this);
  private EditText codeInput;
  private EditText mobileInput;
  private View.OnClickListener helpClickListener = new HelpClickListener(this);
  private TextView helpView;
  private Button submitButton;
  private View.OnClickListener submitClickListener = new SubmitClickListener(this);

  /**
   * These static accessors let the listener classes read private fields of this activity.
   */
  public static EditText getMobileInput(MobileLoginActivity paramMobileLoginActivity)
  {
    return paramMobileLoginActivity.mobileInput;
  }

  public static EditText getCodeInput(MobileLoginActivity paramMobileLoginActivity)
  {
    return paramMobileLoginActivity.codeInput;
  }

  public static String getCountryCode(MobileLoginActivity paramMobileLoginActivity)
  {
    return paramMobileLoginActivity.countryCode;
  }

  public static RelativeLayout getContentLayout(MobileLoginActivity paramMobileLoginActivity)
  {
    return paramMobileLoginActivity.contentLayout;
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.photo_select_activity);
    this.codeInput = ((EditText)findViewById(R.id.code_input));
    this.mobileInput = ((EditText)findViewById(R.id.mobile_input));
    this.helpView = ((TextView)findViewById(R.id.help_view));
    this.countryInfoView = ((TextView)findViewById(R.id.country_info_view));
    this.submitButton = ((Button)findViewById(R.id.submit_button));
    this.countryLayout = ((RelativeLayout)findViewById(R.id.country_layout));
    this.contentLayout = ((RelativeLayout)findViewById(R.id.container_2));
    // The layout must contain these three views; if any is missing, the call that attaches its
    // listener throws.
    this.countryLayout.setOnClickListener(this.countryClickListener);
    this.helpView.setOnClickListener(this.helpClickListener);
    this.submitButton.setOnClickListener(this.submitClickListener);
    super.initTitleBar();
    super.setTitle(R.string.mobile_login_activity_title);
  }

  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // Only RESULT_OK results are handled, and super.onActivityResult is also reached only for
    // RESULT_OK.
    if (paramInt2 == RESULT_OK)
    {
      switch (paramInt1)
      {
      case 2:
        // Request code 2 carries the country code in "country" and display text in "info".
        // getStringExtra returns null for a missing extra, so countryCode can become null here.
        this.countryCode = paramIntent.getStringExtra("country");
        String str = paramIntent.getStringExtra("info");
        this.countryInfoView.setText(str);
        break;
      default:
        break;
      }
      super.onActivityResult(paramInt1, paramInt2, paramIntent);
    }
  }
}
