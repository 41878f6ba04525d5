/*
 * Phone-number login screen. onCreate looks up the input, country and help views and attaches
 * three listener objects built around this activity. Those listeners read the inputs, the country
 * code and the content layout through the static accessors. A country picker result with request
 * code 2 replaces the country code and its label.
 */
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
   * The default "1" stays in effect until a RESULT_OK with request code 2 replaces it.
   */
  private String countryCode = "1";
  private TextView countryInfoView;
  private RelativeLayout countryLayout;
  /**
   * The listeners are built during field initialisation, before onCreate, and each holds this
   * activity.
   */
  private View.OnClickListener countryClickListener = new CountryClickListener(this);
  private EditText codeInput;
  private EditText mobileInput;
  private View.OnClickListener helpClickListener = new HelpClickListener(this);
  private TextView helpView;
  private Button submitButton;
  private View.OnClickListener submitClickListener = new SubmitClickListener(this);

  /**
   * Static accessors let the listener classes read private fields.
   */
  public static EditText getMobileInput(MobileLoginActivity activity)
  {
    return activity.mobileInput;
  }

  public static EditText getCodeInput(MobileLoginActivity activity)
  {
    return activity.codeInput;
  }

  public static String getCountryCode(MobileLoginActivity activity)
  {
    return activity.countryCode;
  }

  public static RelativeLayout getContentLayout(MobileLoginActivity activity)
  {
    return activity.contentLayout;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // setOnClickListener below runs on the views found here, so a layout without country_layout,
    // help_view or submit_button fails in onCreate.
    setContentView(R.layout.photo_select_activity);
    this.codeInput = ((EditText)findViewById(R.id.code_input));
    this.mobileInput = ((EditText)findViewById(R.id.mobile_input));
    this.helpView = ((TextView)findViewById(R.id.help_view));
    this.countryInfoView = ((TextView)findViewById(R.id.country_info_view));
    this.submitButton = ((Button)findViewById(R.id.submit_button));
    this.countryLayout = ((RelativeLayout)findViewById(R.id.country_layout));
    this.contentLayout = ((RelativeLayout)findViewById(R.id.container_2));
    this.countryLayout.setOnClickListener(this.countryClickListener);
    this.helpView.setOnClickListener(this.helpClickListener);
    this.submitButton.setOnClickListener(this.submitClickListener);
    // The title bar is set up before the title is applied to it.
    super.initTitleBar();
    super.setTitle(R.string.mobile_login_activity_title);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only RESULT_OK results are handled, and super.onActivityResult is also reached only for
    // RESULT_OK.
    if (resultCode == RESULT_OK)
    {
      switch (requestCode)
      {
      case 2:
        // getStringExtra returns null when the "country" extra is missing, which leaves
        // countryCode null.
        this.countryCode = data.getStringExtra("country");
        String str = data.getStringExtra("info");
        // The "info" extra becomes the visible country label.
        this.countryInfoView.setText(str);
        break;
      default:
        break;
      }
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
}
