/*
 * Collects a new account's nickname, avatar, gender and location during registration, then hands
 * control back to the hosting activity. After the views bind, initViews requests the location
 * table from the server. It prefills the form either from a social platform's profile or from the
 * mobile sign-up arguments, and both paths end in fillUserInfo, which copies the shared userInfo
 * JSON into the widgets and wires their listeners. Location is picked through a NumberPicker
 * dialog on Honeycomb and later, or through two spinners before it, and both routes write the
 * shared provinceIndex, cityIndex and locationId fields. Pressing next checks the agreement box,
 * asks the server to vet the name, validates the form, stores userInfo locally and calls the
 * attached ResultCallback.
 */
package com.quaronia.main.register.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Address;
import com.quaronia.common.data.interfaces.ISNSInfo;
import com.quaronia.common.data.listeners.SNSInfoListener;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.utils.CryptoUtils;
import com.quaronia.common.utils.RegExpUtils;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.data.providable.WeiboSNSInfo;
import com.quaronia.main.data.providable.WeixinInfoProvider;
import com.quaronia.main.data.providable.QQInfoProvider;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.photoeditor.activities.CommonMediaSelectActivity_;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.ui.CroutonStyles;
import com.quaronia.ui.animationUtils.AnimationType;
import com.quaronia.ui.animationUtils.ViewAnimator;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import app.callback2.ResultCallback;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Pattern;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONObject;

import app.api.callback.UserCallback;

import app.login.PlatformName;

@EFragment
public class RegisterSetUserInformationFragment extends TitledFragment {

    /**
     * Read by checkAgreement, which blocks every submit from onNextClick4 while it is unchecked.
     */
    @ViewById(R.id.checkbox_agree)
    protected CheckBox checkBoxAgree;
    @ViewById(R.id.agreement)
    protected TextView agreementView;
    @ViewById(R.id.mainContainer)
    protected LinearLayout mainContainer;
    @ViewById(R.id.fragment_frame)
    protected FrameLayout fragmentFrame;
    /**
     * The male and female boxes behave as a radio pair through the click listeners set in
     * initViews, and saveUserInfo refuses to continue unless one of them is checked.
     */
    @ViewById(R.id.checkbox_male)
    protected CheckBox maleCheckBox;
    @ViewById(R.id.checkbox_female)
    protected CheckBox femaleCheckBox;
    /**
     * Shaken by saveUserInfo when neither gender box is checked.
     */
    @ViewById(R.id.checkboxContainer)
    protected RelativeLayout checkBoxContainer;
    /**
     * Clickable span that opens the agreement page in WebViewActivityV2 and draws its text
     * underlined in the main colour.
     */
    private class AgreementSpan extends ClickableSpan {
        String url;

        public AgreementSpan(String url) {
        }

        @Override
        public void onClick(View widget) {
            // Dismisses any hint crouton shown on this activity before another screen is opened
            // over it.
            Crouton.clearCroutonsForActivity(getActivity());
            Intent intent = new Intent(getActivity(), WebViewActivityV2.class);
            intent.putExtra("title", getString(R.string.user_agreement_title));
            intent.putExtra("url", "http://www.socialphotos.example/agreement");
            intent.putExtra("share", false);
            startActivity(intent);
            // contextRef is an inherited weak reference, so the keyboard is hidden through
            // whatever context it still holds.
            SysUtilsNew.hideSoftInput(contextRef.get(), nickNameEditText);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // A fragment's getResources throws when it is not attached, so the colour is applied
            // only while added; the underline is set in either case.
            if (RegisterSetUserInformationFragment.this.isAdded()) {
                ds.setColor(getResources().getColor(R.color.main_color));
            }
            ds.setUnderlineText(true);
        }
    }

    /**
     * Appends a prefix and two linked titles to whatever agreementView already holds. Each span
     * gets the main colour and its own URL string resource, and the two titles are joined by a
     * separator character. initViews calls this once per setup pass.
     */
    private void setupAgreementText() {
        agreementView.append("同意 ");
        String agreementTitle = "《用户服务协议》";
        SpannableString string = new SpannableString(agreementTitle);
        int linkColor = getResources().getColor(R.color.main_color);

        // The span covers the whole title, from index 0 to its length.
        string.setSpan(new com.quaronia.main.ui.AgreementSpan(linkColor, false, true, getString(R.string.nice_url)),
                0, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementView.append(string);
        agreementView.append("\u3001");

        string = new SpannableString("《隐私政策》");
        string.setSpan(new com.quaronia.main.ui.AgreementSpan(linkColor, false, true, getString(R.string.nice_privacy_url)),
                0, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementView.append(string);
        // Without LinkMovementMethod, taps on a TextView never reach its ClickableSpans.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @ViewById(R.id.avatar)
    protected RemoteDraweeView avatar;
    /**
     * Made visible only by fillUserInfo when the profile reports verified as "yes"; nothing here
     * hides it again.
     */
    @ViewById(R.id.nice_n)
    protected ImageView verifiedIcon;
    @ViewById(R.id.croutonContainer)
    protected RelativeLayout croutonContainer;
    @ViewById(R.id.avatarContainer)
    protected RelativeLayout avatarContainer;
    /**
     * Placeholder prompting for an avatar. setAvatar shows it when no image is known and hides it
     * once one is set.
     */
    @ViewById(R.id.ll_add_avatar)
    protected LinearLayout addAvatarLayout;
    @ViewById(R.id.nickNameEditText)
    protected EditText nickNameEditText;
    @ViewById(R.id.genderContainer)
    protected LinearLayout genderContainer;
    /**
     * Shows the chosen place as "province city". isLocationEmpty and saveUserInfo read this text
     * back, so its content is part of the form state.
     */
    @ViewById(R.id.place)
    protected TextView placeText;
    @ViewById(R.id.placeContainer)
    protected LinearLayout placeContainer;

    /**
     * Passed unchanged to the activity callback in submitUserInfo; "one" is used when the caller
     * gives no value.
     */
    @FragmentArg
    protected String mode = "one";

    @FragmentArg
    protected String token;

    @FragmentArg
    protected String wid;

    /**
     * Routes setup in initViews: empty or "mobile" takes the mobile path, while any other value
     * fetches a social profile.
     */
    @FragmentArg
    protected String platform;

    @FragmentArg
    protected String country;

    @FragmentArg
    protected String nickNameSource;

    /**
     * fillMobileUserInfo stores this in userInfo only in encrypted form, while submitUserInfo
     * passes the argument itself to onResult.
     */
    @FragmentArg
    protected String password;

    @FragmentArg
    protected String sourceO;

    @FragmentArg
    protected String sourceP;

    @FragmentArg
    protected String sourceQ;

    @FragmentArg
    protected int type;

    /**
     * Last avatar picked in the media selector; its string form is also kept in userInfo as
     * custom_avatar_uri.
     */
    private Uri avatarUri;
    /**
     * Zero means no id has been resolved yet. It is set by the spinners, the dialog and
     * matchLocationId, and loadCities retries matching only while it is still zero.
     */
    private int locationId;
    /**
     * Row index into citiesArr and CITY_RES_IDS, shared by the NumberPicker dialog and the
     * spinners, so reopening the dialog starts at the last chosen province.
     */
    private int provinceIndex;
    /**
     * Column within the current province row; every province change resets it to 0 so it stays
     * inside the new row.
     */
    private int cityIndex;
    /**
     * Only the weixin branch of fetchSnsUserInfo sets this, from the profile's locationid.
     * fillUserInfo turns it into pickerValue.
     */
    private int snsLocationId;
    long resumeTime;
    /**
     * Set on the first tap on the nickname field; nothing in this class clears it.
     */
    boolean nameClicked;
    /**
     * Single JSON object that accumulates the profile across the SNS fetch, mobile fill, avatar
     * selection and final save. It is final so every callback writes the same instance.
     */
    private final JSONObject userInfo = new JSONObject();
    /**
     * Both pickers are created only by showLocationDialog, so they stay null on the spinner path;
     * saveUserInfo checks for that before reading provincePicker.
     */
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    /**
     * City names of the province currently shown in the dialog, indexed by cityPicker's value when
     * OK is pressed.
     */
    private String[] cityNames;
    /**
     * Filled in onAttach. It stays null when the context does not implement ResultCallback.
     */
    private WeakReference<ResultCallback> listenerRef;
    private static final String LOG_TAG = "RegisterSetUser";
    /**
     * When the name check fails with exactly this message, onNextClick4 shows the illegal-name
     * hint instead of the network hint.
     */
    private static final String SERVER_ERROR_CODE = "201208";
    /**
     * Starts as the bundled provinces array and is replaced by server names in loadCities, where
     * index 0 becomes the Select entry.
     */
    private String[] provinceNames;
    /**
     * Once true, a later loadCities response leaves citiesArr and provinceNames untouched, so a
     * list the user is already browsing is not swapped out.
     */
    private boolean locationPicked;
    /**
     * One row of Address per province. Rows are null until loadCities succeeds; after that, row 0
     * holds a single Select entry whose id is "0".
     */
    private Address[][] citiesArr;
    /**
     * Both spinners are looked up only in initSpinners, which runs only before Honeycomb.
     */
    private Spinner provinceSpinner;
    private Spinner citySpinner;
    private String pickerValue;

    /**
     * Matches whole strings made of ASCII letters, digits, underscore, hyphen or characters in the
     * range 4E00 to 9FA5. For example, "ab_1" matches, but "a b" fails on the space, so
     * fillUserInfo blanks that prefilled name.
     */
    private static final Pattern NAME_PATTERN = Pattern.compile("^([a-zA-Z0-9]|_|-|[\u4e00-\u9fa5])+$");
    /**
     * 36 entries. In this file only its length is read, to size the placeholder citiesArr in
     * initViews and updateCityPicker.
     */
    private static final int[] PROVINCE_RES_IDS = new int[]{
            R.array.Select,
            R.array.Beijing,
            R.array.Tianjin,
            R.array.Shanghai,
            R.array.Chongqing,
            R.array.Anhui,
            R.array.Fujian,
            R.array.Gansu,
            R.array.Guangdong,
            R.array.Guangxi,
            R.array.Guizhou,
            R.array.Hainan,
            R.array.Hebei,
            R.array.Henan,
            R.array.Heilongjiang,
            R.array.Hubei,
            R.array.Hunan,
            R.array.Jilin,
            R.array.Jiangsu,
            R.array.Jiangxi,
            R.array.Liaoning,
            R.array.InnerMongolia,
            R.array.Ningxia,
            R.array.Qinghai,
            R.array.Shandong,
            R.array.Shanxi,
            R.array.Shaanxi,
            R.array.Sichuan,
            R.array.Tibet,
            R.array.Xinjiang,
            R.array.Yunnan,
            R.array.Zhejiang,
            R.array.HongKong,
            R.array.Macao,
            R.array.Taiwan,
            R.array.Abroad
    };
    /**
     * 36 entries aligned with provinceIndex. The dialog's OK handler reads each array as strings
     * and parses the element at cityIndex as the location id.
     */
    private static final int[] CITY_RES_IDS = new int[]{
            R.array.Select0,
            R.array.Beijing1,
            R.array.Tianjin2,
            R.array.Shanghai3,
            R.array.Chongqing4,
            R.array.Anhui5,
            R.array.Fujian6,
            R.array.Gansu7,
            R.array.Guangdong8,
            R.array.Guangxi9,
            R.array.Guizhou10,
            R.array.Hainan11,
            R.array.Hebei12,
            R.array.Henan13,
            R.array.Heilongjiang14,
            R.array.Hubei15,
            R.array.Hunan16,
            R.array.Jilin17,
            R.array.Jiangsu18,
            R.array.Jiangxi19,
            R.array.Liaoning20,
            R.array.InnerMongolia21,
            R.array.Ningxia22,
            R.array.Qinghai23,
            R.array.Shandong24,
            R.array.Shanxi25,
            R.array.Shaanxi26,
            R.array.Sichuan27,
            R.array.Tibet28,
            R.array.Xinjiang29,
            R.array.Yunnan30,
            R.array.Zhejiang31,
            R.array.HongKong32,
            R.array.Macao33,
            R.array.Taiwan34,
            R.array.Abroad35
    };
    /**
     * Opens the location chooser from the place row; the spinners or the dialog then write the
     * chosen place back into placeText.
     */
    private final View.OnClickListener placeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Crouton.clearCroutonsForActivity(getActivity());
            // Marks the location as touched once the cities are loaded, so a late loadCities
            // response no longer replaces the arrays.
            locationPicked = citiesArr != null && citiesArr.length > 0 && citiesArr[0] != null;
            // NumberPicker needs API 11, so older devices swap the place text for the two
            // spinners, and newer ones get the picker dialog.
            if (!SysUtilsNew.hasHoneycomb()) {
                showLocationSpinners();
            } else {
                showLocationDialog();
            }
        }
    };
    /**
     * Starts true so the selection a Spinner reports right after it receives an adapter is
     * swallowed; citySelectListener clears it on that first call.
     */
    private boolean suppressSpinnerEvent = true;
    /**
     * Turns a city spinner choice into locationId and "province city" text, then hides the
     * spinners again.
     */
    AdapterView.OnItemSelectedListener citySelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parentView, View itemSelected, int selectedItemPosition, long selectedId) {
            // skip the selection fired right after the city adapter is set
            if (suppressSpinnerEvent) {
                suppressSpinnerEvent = false;
                return;
            }
            try {
                cityIndex = citySpinner.getSelectedItemPosition();
                // A non-numeric id or an index outside the row throws here, and the catch prints
                // it, leaving locationId and the text as they were.
                locationId = Integer.parseInt(citiesArr[provinceIndex][cityIndex].id);
                String province = provinceSpinner.getSelectedItem().toString();
                String city = citySpinner.getSelectedItem().toString();
                // For example, province "P" and city "C" give "P C"; matchLocationId later splits
                // on that single space.
                placeText.setText(province + " " + city);
                showPlaceTextOnly();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onNothingSelected(AdapterView<?> parentView) {
        }

    };
    /**
     * Rebuilds the city spinner for the chosen province and, when the province has only one entry,
     * settles the location immediately.
     */
    AdapterView.OnItemSelectedListener provinceSelectListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parentView, View itemSelected, int selectedItemPosition, long selectedId) {
            provinceIndex = provinceSpinner.getSelectedItemPosition();
            cityIndex = 0;
            int cityCount = citiesArr[selectedItemPosition].length;
            String[] cityNames = new String[cityCount];
            for (int i = 0; i < cityCount; i++) {
                cityNames[i] = citiesArr[selectedItemPosition][i].cn;
            }
            // City names are taken from the same row that locationId is later read from, so
            // positions in the adapter line up with citiesArr columns.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, cityNames);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            citySpinner.setAdapter(adapter);
            // The selection callback for a new adapter arrives after layout, so raising the flag
            // right after setAdapter still swallows that automatic event.
            suppressSpinnerEvent = true;
            citySpinner.setOnItemSelectedListener(citySelectListener);
            // A one-entry province offers no real city choice, so its only id is used and the
            // province name alone is shown. For example, the Select row's id "0" sets locationId
            // back to 0.
            if (cityCount == 1) {
                try {
                    locationId = Integer.parseInt(citiesArr[provinceIndex][0].id);
                    String province = provinceSpinner.getSelectedItem().toString();
                    placeText.setText(province);
                    showPlaceTextOnly();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parentView) {
        }

    };

    /**
     * Shared by the add-avatar placeholder and the avatar container, so tapping either opens the
     * picker.
     */
    private final View.OnClickListener avatarClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            Crouton.clearCroutonsForActivity(getActivity());
            SysUtilsNew.hideSoftInput(getActivity(), nickNameEditText);
            chooseAvatar();
        }
    };
    /**
     * Any edit to the nickname dismisses a visible hint crouton; only afterTextChanged does work.
     */
    private final TextWatcher nameTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            Crouton.clearCroutonsForActivity(getActivity());
        }
    };

    /**
     * Fills cityNames from the citiesArr row, adjusts the picker's range and names in a safe
     * order, then selects cityIndex.
     */
    @TargetApi(11)
    private void updateCityPicker(int provinceIndex) {
        try {
            // A rebuilt placeholder still has null rows, so the lookup below throws and falls into
            // the generic catch, which logs the array sizes.
            if (citiesArr == null) {
                citiesArr = new Address[PROVINCE_RES_IDS.length][];
                DebugUtils.log(new Exception("Rebuild CitiesArr Exception"));
            }
            cityNames = new String[citiesArr[provinceIndex].length];
            for (int i = 0; i < citiesArr[provinceIndex].length; i++) {
                cityNames[i] = citiesArr[provinceIndex][i].cn;
            }
            // For example, 5 names give a range of 0 to 4.
            int maxVal = cityNames.length - 1;
            // displayed values must never be shorter than the range the picker currently allows
            if (maxVal > cityPicker.getMaxValue()) {
                // When growing from 2 cities (max 1) to 5 (max 4), the 5 names are installed while
                // the max is still 1, and only then is the max raised to 4.
                cityPicker.setMinValue(0);
                cityPicker.setDisplayedValues(cityNames);
                cityPicker.setMaxValue(maxVal);
            } else {
                // When shrinking from 5 cities to 2, the max drops to 1 first, and then the 2
                // names are installed.
                cityPicker.setMinValue(0);
                cityPicker.setMaxValue(maxVal);
                cityPicker.setDisplayedValues(cityNames);
            }

            // Callers reset cityIndex to 0 on a province change, so the value stays within 0 to
            // maxVal.
            cityPicker.setValue(cityIndex);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            DebugUtils.log(e);
        } catch (Exception e) {
            // The message records the exception text plus the row and province counts, to show
            // whether the location data had loaded.
            String errMsg = "SET_CITY_PICKER_VALUE_EXCEPTION = " + e.getMessage()
                    + ";   citiesArr = " + (citiesArr == null ? "NULL" : (citiesArr.length
                    + ";   provinces = " + (provinceNames == null ? "NULL" : provinceNames.length)));
            DebugUtils.log(errMsg);
            e.printStackTrace();
        }
    }

    /**
     * Seeds userInfo from the mobile sign-up arguments, then fills the form with no SNS location.
     */
    private void fillMobileUserInfo() {
        try {
            this.userInfo.put("platform", platform);
            // A null password is stored as an empty string. Otherwise CryptoUtils encrypts it with
            // the embedded public key and Base64-encodes the result.
            this.userInfo.put("password", password == null ? "" : CryptoUtils
                    .getBase64AndCryptoString(password,
                            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB"));
            this.userInfo.put("wid", wid);
            this.userInfo.put("token", token);
            this.userInfo.put("country", country);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Passing 0 leaves pickerValue empty.
        fillUserInfo(0);
    }

    /**
     * Restores provinceNames from resources if they are missing, then sets the picker's range to
     * the full list and selects provinceIndex.
     */
    @TargetApi(11)
    private void initProvincePicker() {
        if (this.provinceNames == null || this.provinceNames.length == 0 || this.provinceNames.length < 0) {
            this.provinceNames = getResources().getStringArray(R.array.provinces);
        }
        // For example, 36 names give a range of 0 to 35.
        provincePicker.setMaxValue(this.provinceNames.length - 1);
        provincePicker.setMinValue(0);
        provincePicker.setDisplayedValues(this.provinceNames);
        provincePicker.setValue(this.provinceIndex);
    }

    /**
     * Copies userInfo into the widgets and attaches the form listeners. Every field is optional,
     * and any JSON or view error is caught, which ends the fill early.
     */
    private void fillUserInfo(int snsLocation) {
        if (this.userInfo != null) {
            try {
                if (!TextUtils.isEmpty(this.userInfo.optString("avatar"))) {
                    // Appending "?" and the current milliseconds makes each fill produce a new
                    // URI, so the image view does not reuse an earlier load of the same address.
                    setAvatar(this.userInfo.optString("avatar") + "?" + System.currentTimeMillis());
                } else {
                    setAvatar(null);
                }

                final String name;
                if (this.userInfo.has("name")) {
                    name = this.userInfo.getString("name");
                } else {
                    name = "";
                }
                // Empty names pass through, and a non-empty name survives only if NAME_PATTERN
                // matches it; otherwise the field starts blank.
                final String s = TextUtils.isEmpty(name) || RegExpUtils.isFound(NAME_PATTERN, name)
                        ? name : "";
                nickNameEditText.setText(s);
                nickNameEditText.setSelection(nickNameEditText.getText().length());
                // The done action submits only when the text differs from the prefilled value s.
                // It always hides the keyboard and consumes the event.
                nickNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        final String name = String.valueOf(nickNameEditText.getText());
                        if (!name.equals(s)) {
                            try {
                                onNextClick4();
                            } catch (Exception e) {
                                e.printStackTrace();
                                DebugUtils.log(e);
                            }
                        }
                        SysUtilsNew.hideSoftInput(getActivity(), v);
                        return true;
                    }
                });
                nickNameEditText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Crouton.clearCroutonsForActivity(getActivity());
                        if (!nameClicked) {
                            nameClicked = true;
                        }
                    }
                });
                nickNameEditText.addTextChangedListener(nameTextWatcher);
                nickNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        Crouton.clearCroutonsForActivity(getActivity());
                    }
                });

                // Missing gender keeps the boxes untouched. "male" or "female" ticks the matching
                // box, and any other value, such as "secret", unchecks both.
                final String gender;
                if (this.userInfo.has("gender")) {
                    gender = this.userInfo.getString("gender");
                } else {
                    gender = "";
                }
                if (!TextUtils.isEmpty(gender)) {
                    maleCheckBox.setChecked(gender.equals("male"));
                    femaleCheckBox.setChecked(gender.equals("female"));
                }

                String isVerified = null;
                if (this.userInfo.has("verified")) {
                    isVerified = this.userInfo.getString("verified");
                }

                if (!TextUtils.isEmpty(isVerified) && isVerified.equals("yes")) {
                    verifiedIcon.setVisibility(View.VISIBLE);
                }

                final String place;
                if (userInfo.has("location")) {
                    place = this.userInfo.getString("location");
                } else {
                    place = "";
                }

                // Before loadCities succeeds the rows are null, so this match fails. loadCities
                // repeats it later while locationId is still 0.
                if (!TextUtils.isEmpty(place)) {
                    placeText.setText(place);
                    matchLocationId(place);
                }

                final String customAvatarUri;
                if (userInfo.has("custom_avatar_uri")) {
                    customAvatarUri = this.userInfo.getString("custom_avatar_uri");
                } else {
                    customAvatarUri = "";
                }
                // Checked after the remote avatar, so a locally picked image overrides the profile
                // picture.
                if (!TextUtils.isEmpty(customAvatarUri)) {
                    setAvatar(customAvatarUri);
                }

                // For example, snsLocation 12 gives "12", while 0 gives an empty string.
                this.pickerValue = snsLocation > 0 ? String.valueOf(snsLocation) : "";
                addAvatarLayout.setOnClickListener(avatarClickListener);
                avatarContainer.setOnClickListener(avatarClickListener);

                placeContainer.setOnClickListener(placeClickListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Swallows any failure, so analytics cannot interrupt registration.
     */
    private void logEvent(String event, HashMap map) {
        try {
            NiceLogAgent.onActionEventByWorker(getContext(), event, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any visible crouton with the given message inside croutonContainer. The duration is
     * 60 * 60 * 1000 = 3,600,000 ms, so in practice the hint stays until one of the form listeners
     * clears it.
     */
    private void showCrouton(int resId) {
        try {
            Crouton.cancelAllCroutons();
            Configuration croutonConfiguration = new Configuration.Builder()
                    .setDuration(60 * 60 * 1000).setInAnimation(R.anim.abc_slide_in_top)
                    .setOutAnimation(R.anim.abc_slide_out_top).build();
            // activityRef is inherited. When it is null, nothing is shown.
            Reference activityRef = this.activityRef;
            if (activityRef != null) {
                Crouton.showText((Activity) activityRef.get(), getString(resId), CroutonStyles.INFO, R.id.croutonContainer, croutonConfiguration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the place text and shows both spinners; showPlaceTextOnly reverses this.
     */
    private void showLocationSpinners() {
        this.placeText.setVisibility(View.GONE);
        this.provinceSpinner.setVisibility(View.VISIBLE);
        this.citySpinner.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the two NumberPickers, wires them to provinceIndex and cityIndex, and shows them in a
     * dialog whose OK button commits the choice.
     */
    @TargetApi(11)
    private void showLocationDialog() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.update_location_dialog,
                null, false);
        provincePicker = (NumberPicker) view.findViewById(R.id.province);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Log.d(LOG_TAG, "province oldVal is:" + oldVal + " newVal is:" + newVal);
                // A new province resets the city to the first entry and refills the city picker
                // with that row.
                provinceIndex = newVal;
                cityIndex = 0;
                updateCityPicker(newVal);
            }
        });
        cityPicker = (NumberPicker) view.findViewById(R.id.city);
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Log.d(LOG_TAG, "city oldVal is:" + oldVal + " newVal is:" + newVal);
                cityIndex = (newVal);
            }
        });
        // The province picker is set up first, then the city picker for the current provinceIndex,
        // so a reopened dialog shows the previous choice.
        initProvincePicker();
        updateCityPicker(this.provinceIndex);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Value 0 is the Select row. Writing the mandatory prompt makes
                    // isLocationEmpty treat the location as unset.
                    if (provincePicker.getValue() == 0) {
                        RegisterSetUserInformationFragment.this.placeText
                                .setText(R.string.choose_location_mandatory);
                        return;
                    }

                    RegisterSetUserInformationFragment.this.placeText
                            .setText(RegisterSetUserInformationFragment.this.provinceNames[provincePicker
                                    .getValue()]
                                    + " "
                                    + RegisterSetUserInformationFragment.this.cityNames[cityPicker
                                    .getValue()]);
                    // The id comes from the bundled CITY_RES_IDS arrays at provinceIndex and
                    // cityIndex, while the displayed names come from provinceNames and cityNames.
                    RegisterSetUserInformationFragment.this.locationId =
                            Integer.parseInt(
                                    getResources().getStringArray(CITY_RES_IDS[provinceIndex])[cityIndex]);
                } catch (Exception e) {
                    DebugUtils.log(e);
                    // On any failure, the id is set to 1 and the text to a fixed fallback place.
                    locationId = 1;
                    placeText.setText("北京 其他");
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.setView(view);
        builder.create().show();
    }

    /**
     * Request code 3 is the one onActivityResult routes to onAvatarSelected.
     */
    private void chooseAvatar() {
        startActivityForResult(CommonMediaSelectActivity_.createIntentBuilder(getActivity()).forAvatar(true).setPreCrop(true)
                .needMultiSelect(false).onlyImage(true).get(), 3);
    }

    /**
     * Hides the keyboard and passes the fragment arguments to the attached callback; the collected
     * profile is the copy saveUserInfo stored just before this call.
     */
    private void submitUserInfo() {
        Log.d(LOG_TAG, "btnRegisterOnClickListener click");
        DebugUtils.log("Set user infomation completely to SetAccAndPasswordActivity");
        SysUtilsNew.hideSoftInput(getActivity(), nickNameEditText);
        listenerRef.get().onResult(mode,  platform, country, nickNameSource, password, sourceO, sourceP);
    }


    /**
     * Validates in a fixed order: nickname, then location, then gender. Each failure shakes its
     * field, shows a hint and logs a failed registration. On success, the form is copied into
     * userInfo and stored before submitting.
     */
    private void saveUserInfo(final String name, final boolean writeToLocal) {
        if (TextUtils.isEmpty(nickNameEditText.getText().toString())) {
            ViewAnimator.with(AnimationType.SHAKE).duration(1000L).playOn(nickNameEditText);
            showCrouton(R.string.nick_name_not_empty);
            logRegisterStatus(false);
            return;
        }
        // The location counts as missing when the text is empty or still shows the prompt, or when
        // the dialog picker sits on Select. Gender is checked only after the location passes.
        if (!isLocationEmpty() && !(provincePicker != null && provincePicker.getValue() == 0)) {
            if (!femaleCheckBox.isChecked() && !maleCheckBox.isChecked()) {
                ViewAnimator.with(AnimationType.SHAKE).duration(1000L).playOn(checkBoxContainer);
                showCrouton(R.string.check_sex);
                dismissProgress();
                logRegisterStatus(false);
                return;
            }
        } else {
            ViewAnimator.with(AnimationType.SHAKE).duration(1000L).playOn(placeContainer);
            showCrouton(R.string.check_location);
            dismissProgress();
            logRegisterStatus(false);
            return;
        }
        logRegisterStatus(true);
        try {
            this.userInfo.put("name", nickNameEditText.getText().toString());
            // The gender check above guarantees one box is ticked, so an unticked male box means
            // female.
            this.userInfo.put("gender", maleCheckBox.isChecked() ? "male" : "female");
            this.userInfo.put("location", placeText.getText().toString());
            this.userInfo.put("locationId", this.locationId);
            // The whole userInfo JSON is saved under "user_register_info" before control passes to
            // the callback.
            LocalDataPrvdr.set("user_register_info", this.userInfo.toString());
            submitUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the location table and rebuilds citiesArr and provinceNames with a leading Select
     * row, unless the user has already opened the chooser.
     */
    private void loadCities() {
        addDisposable(UserInfoProvider.loadAddressConfig("1403613963").subscribe(new Consumer<JSONObject>() {
            @Override
            public void accept(JSONObject response) {
                        try {
                            if (response.getJSONArray("data") != null && !locationPicked) {
                                JSONArray provinces = response.getJSONArray("data");
                                // One extra row for Select. For example, 34 provinces in data give
                                // 35 rows, where row i holds data entry i - 1.
                                citiesArr = new Address[provinces.length()+1][];
                                provinceNames = new String[provinces.length()+1];
                                for (int location = 0; location < provinces.length()+1; location++) {
                                    if( location == 0 ) {
                                        citiesArr[location] = new Address[1];
                                        provinceNames[location] = getResources().getString(R.string.Select);
                                        Address address = new Address();
                                        address.cn = getResources().getString(R.string.Select);
                                        address.id = String.valueOf(0);
                                        citiesArr[location][0] = address;
                                    } else {
                                        // Chinese locales read the "cn" field and all others read
                                        // "en". The Address field cn receives whichever was
                                        // chosen.
                                        provinceNames[location] = provinces.getJSONObject(location-1).getString(SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication()) ? "cn" : "en");
                                        JSONArray cities = provinces.getJSONObject(location-1).getJSONArray("sub");
                                        citiesArr[location] = new Address[cities.length()];
                                        for (int city = 0; city < cities.length(); city++) {
                                            Address address = new Address();
                                            address.cn = cities.getJSONObject(city).getString(SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication()) ? "cn" : "en");
                                            address.id = cities.getJSONObject(city).getString("id");
                                            citiesArr[location][city] = address;
                                        }
                                    }
                                }
                                Log.d(LOG_TAG, "provinces size is: " + provinceNames.length);
                                Log.d(LOG_TAG, "citiesArr size is: " + citiesArr.length);
                                // A profile location shown before the rows existed is matched now.
                                if (locationId == 0 && !TextUtils.isEmpty(placeText.getText())) {
                                    matchLocationId(placeText.getText().toString());
                                }


                                // Before Honeycomb, the spinners are rebuilt so they show the
                                // server names.
                                if (!SysUtilsNew.hasHoneycomb()) {
                                    initSpinners();
                                }
                            }
                        } catch (Exception e) {
                            DebugUtils.log(e);
                            e.printStackTrace();
                        }
            }
        }));
    }

    /**
     * Asks UserInfoProvider to check the name for the "reg" case, and writes the trimmed name it
     * returns into the nickname field.
     */
    private void fetchAccountInfo(JSONObject info) {
        UserInfoProvider userInfoProvider = new UserInfoProvider();
        userInfoProvider.setListener(new UserCallback() {
            @Override
            public void onString2(String string) {
                String name = string.trim();
                nickNameEditText.setText(name);
            }
        });
        userInfoProvider.checkNameForModify(info, this.platform, "reg");

    }

    /**
     * Fetches the logged-in platform's profile and maps its fields into userInfo, then fills the
     * form on both success and error.
     */
    private void fetchSnsUserInfo() {
        // The platform comes from local storage under "login_platform", not from the fragment
        // argument.
        final String platform = LocalDataPrvdr.get("login_platform");
        this.snsLocationId = 0;
        SNSInfoListener listener = new SNSInfoListener() {
            @Override
            public void onInfoError(String platform, Throwable throwable) {
                try {
                    switch (platform) {
                        case "sina":
                            userInfo.put("wid", LocalDataPrvdr.get("weibo_id"));
                            userInfo.put("token", LocalDataPrvdr.get("weibo_token"));
                            userInfo.put("platform", platform);
                            break;
                        case "tencent":
                            userInfo.put("wid", LocalDataPrvdr.get("qq_openid"));
                            userInfo.put("token", LocalDataPrvdr.get("qq_access_token"));
                            userInfo.put("platform", platform);
                            break;
                        case "weixin":
                            userInfo.put("wid", LocalDataPrvdr.get("wechat_openid_id"));
                            userInfo.put("token", LocalDataPrvdr.get("wechat_token"));
                            userInfo.put("platform", platform);
                            break;
                        case "xiaomi":
                            userInfo.put("platform", platform);
                            break;
                    }
                    fillUserInfo(snsLocationId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DebugUtils.log("register get user information failed");
                DebugUtils.log(throwable);
            }

            @Override
            public void onInfoSuccess(String platform, JSONObject info) {
                try {
                    switch (platform) {
                        case "sina":
                            userInfo.put("wid", String.valueOf(info.getLong("id")));
                            userInfo.put("name", info.getString("name"));
                            userInfo.put("province", String.valueOf(info.getInt("province")));
                            userInfo.put("city", String.valueOf(info.getInt("city")));
                            userInfo.put("location", info.getString("location"));
                            // "m" becomes male and "f" becomes female; anything else is stored as
                            // "secret".
                            userInfo.put(
                                    "gender",
                                    "m".equals(info.getString("gender")) ? "male" : ("f"
                                            .equals(info.getString("gender")) ? "female" : "secret"));
                            userInfo.put("avatar", info.getString("avatar_large"));
                            userInfo.put("description", info.getString("description"));
                            userInfo.put("verified", info.getBoolean("verified") ? "yes" : "no");
                            userInfo.put("verified_reason", info.getString("verified_reason"));
                            userInfo.put("token", LocalDataPrvdr.get("weibo_token"));
                            break;
                        case "tencent":
                            userInfo.put("wid", LocalDataPrvdr.get("qq_openid"));
                            userInfo.put("name", info.getString("nickname"));
                            // A gender equal to the male string resource becomes male, the literal
                            // female value becomes female, and anything else becomes secret.
                            userInfo.put(
                                    "gender",
                                    info.getString("gender")
                                            .equals(getString(R.string.male)) ? "male"
                                            : (info.getString("gender").equals("女") ? "female"
                                            : "secret"));
                            userInfo.put("avatar", info.getString("figureurl_qq_2"));
                            userInfo.put("token", LocalDataPrvdr.get("qq_access_token"));
                            break;
                        case "weixin":
                            // sex 1 becomes male and 2 becomes female; any other value becomes
                            // secret.
                            userInfo.put("gender",
                                    info.getInt("sex") == 1 ? "male"
                                            : (info.getInt("sex") == 2 ? "female" : "secret"));
                            userInfo.put("name", info.has("nickname") ? info.getString("nickname")
                                    : "");
                            userInfo.put("token",
                                    info.has("token") ? info.getString("token") : "");
                            userInfo.put("wid", info.has("openid") ? info.getString("openid") : "");
                            userInfo.put("avatar",
                                    info.has("headimgurl") ? info.getString("headimgurl") : "");
                            // optInt gives 0 when locationid is absent, which leaves pickerValue
                            // empty.
                            snsLocationId = info.optInt("locationid");
                            break;
                        case "xiaomi":
                            userInfo.put("wid", info.getString("openid"));
                            userInfo.put("token", info.getString("access_token"));
                            userInfo.put("name", info.getString("bind_name"));
                            userInfo.put("avatar", info.getString("avatar"));
                            break;
                    }
                    // Every successful branch ends with the callback's platform name stored in
                    // userInfo.
                    userInfo.put("platform", platform);
                    fillUserInfo(snsLocationId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        ISNSInfo snsInfo = null;
        try {
            // Only three platform names get a provider here. Any other name, "xiaomi" included, is
            // just logged, and the form is not filled from this path. A null platform makes the
            // string switch throw, which the catch logs.
            switch (platform) {
                case "sina":
                    snsInfo = new WeiboSNSInfo();
                    break;
                case "tencent":
                    snsInfo = new QQInfoProvider();
                    break;
                case "weixin":
                    snsInfo = WeixinInfoProvider.getInstance();
                    break;
            }
            if (snsInfo != null) {
                snsInfo.setSNSInfoListener(listener);
                snsInfo.getInfo(getActivity());
            } else {
                DebugUtils.log(new Exception("ERROR_PLATFORM_FOR_GETUSERINFO  > " + platform));
            }
        } catch (Exception e) {
            DebugUtils.log(e);
        }
    }

    /**
     * Restores the place text and hides both spinners once a choice is made.
     */
    private void showPlaceTextOnly() {
        this.placeText.setVisibility(View.VISIBLE);
        this.provinceSpinner.setVisibility(View.GONE);
        this.citySpinner.setVisibility(View.GONE);
    }

    /**
     * Needs the fragment's root view. It binds provinceNames to the province spinner, while the
     * city spinner only gets its adapter from provinceSelectListener.
     */
    private void initSpinners() {
        View currentView = getView();
        if (currentView != null) {
            provinceSpinner = (Spinner) currentView.findViewById(R.id.provinceSpinner);
            ArrayAdapter<String> adapter =
                    new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, provinceNames);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            provinceSpinner.setAdapter(adapter);
            provinceSpinner.setOnItemSelectedListener(provinceSelectListener);
            citySpinner = (Spinner) currentView.findViewById(R.id.citySpinner);
        }
    }

    /**
     * Shows a toast asking the user to tick the agreement box when it is unchecked, and returns
     * the box's state.
     */
    private boolean checkAgreement(){
        boolean ret = checkBoxAgree.isChecked();
        if(!ret){
            ToastUtils.show("请先勾选页面下方的\"同意《用户服务协议》以及《隐私政策》\"");
        }
        return ret;
    }


    /**
     * Treats the mandatory prompt written by the dialog the same as an empty place.
     */
    private boolean isLocationEmpty() {
        String location = placeText.getText().toString();
        return TextUtils.isEmpty(location)
                || TextUtils.equals(location, getString(R.string.choose_location_mandatory));
    }

    /**
     * Looks up the second space-separated word of place among all city names. For example, "P C"
     * searches for "C". A place without a space makes splits[1] throw, which the catch swallows,
     * leaving locationId unchanged.
     */
    private void matchLocationId(final String place) {
        try {
            String[] splits = place.split(" ");
            Address[][] citiesByProvince = this.citiesArr;
            int j = citiesByProvince.length;
            for (int i = 0; i < j; i++) {
                Address[] provinceCities = citiesByProvince[i];
                for (Address address : provinceCities) {
                    // Provinces and cities are scanned in order, and the first city with that name
                    // wins.
                    if (splits[1].equals(address.cn)) {
                        this.locationId = Integer.parseInt(address.id);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty or null address shows the add-avatar placeholder; otherwise the image is loaded and
     * the placeholder hidden.
     */
    private void setAvatar(final String avatar) {
        if (TextUtils.isEmpty(avatar)) {
            addAvatarLayout.setVisibility(View.VISIBLE);
        } else {
            this.avatar.setUri(Uri.parse(avatar));
            addAvatarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Logs event "80019" with the platform's display name and "Yes" or "No".
     */
    private void logRegisterStatus(final boolean status) {
        String platformName = PlatformName.toDisplayName(this.platform);
        try {
            HashMap obj = new HashMap();
            obj.put("Sns", platformName);
            obj.put("Status", status ? "Yes" : "No");
            logEvent("80019", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the whole form: location placeholders, title bar, the server location request,
     * profile prefill, gender pair, agreement text and initial focus.
     */
    @AfterViews
    protected void initViews() {
        // When the nickname already holds text, none of the setup below runs again.
        if (!TextUtils.isEmpty(this.nickNameEditText.getEditableText().toString())) {
            return;
        }
        provinceNames = getResources().getStringArray(R.array.provinces);
        // Rows stay null until loadCities replaces this array.
        citiesArr  = new Address[PROVINCE_RES_IDS.length][];

        if (!SysUtilsNew.hasHoneycomb()) {
            initSpinnersIfNeeded();
        }

        initTitleBar();

        loadCities();

        // An empty platform or "mobile" takes the mobile path.
        if (!TextUtils.isEmpty(this.platform) && !this.platform.equals("mobile")) {
            fetchSnsUserInfo();
        } else {
            fillMobileUserInfo();
        }
        // Each tap forces exactly one box checked, so the pair never ends with both ticked.
        this.maleCheckBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                Crouton.clearCroutonsForActivity(getActivity());
                RegisterSetUserInformationFragment.this.maleCheckBox.setChecked(true);
                RegisterSetUserInformationFragment.this.femaleCheckBox.setChecked(false);
            }
        });
        this.femaleCheckBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                Crouton.clearCroutonsForActivity(getActivity());
                RegisterSetUserInformationFragment.this.maleCheckBox.setChecked(false);
                RegisterSetUserInformationFragment.this.femaleCheckBox.setChecked(true);
            }
        });

        setupAgreementText();

        // Focus starts on the nickname field.
        this.nickNameEditText.requestFocus();
    }

    /**
     * Hides the keyboard before the inherited back handling runs.
     */
    @Override
    public void goBack() {
        SysUtilsNew.hideSoftInput(contextRef.get(), nickNameEditText);
        super.goBack();
    }

    /**
     * Records a picked image in userInfo as a custom avatar and shows it. A null uri brings the
     * placeholder back only when no custom avatar was chosen earlier.
     */
    public void onAvatarSelected(Uri uri) {
        try {
            this.avatarUri = uri;
            if (uri != null) {
                this.userInfo.put("custom_avatar", "yes");
                this.userInfo.put("custom_avatar_uri", avatarUri.toString());
                setAvatarFromUri(uri);
                addAvatarLayout.setVisibility(View.GONE);
            } else if (!TextUtils.equals(this.userInfo.optString("custom_avatar", "no"), "yes")) {
                addAvatarLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result code 5 and any non-OK result return early, so only OK results reach the avatar
     * handling and the super call. Request 3 is the avatar picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 5) return;
        if (resultCode != Activity.RESULT_OK) return;
        Log.d(LOG_TAG, "requestCode is: " + requestCode);
        if (requestCode == 3) {
            onAvatarSelected(data.getData());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The hosting context must implement ResultCallback. Otherwise the cast failure is logged and
     * listenerRef stays null.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            this.listenerRef = new WeakReference<>((ResultCallback) context);
        } catch (ClassCastException e) {
            DebugUtils.log(new Exception(context + " must implementonUserLoginListener"));
        }
    }

    /**
     * inflateLayout is inherited from TitledFragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_register_set_user_infomation, inflater, container,
                savedInstanceState);
    }

    /**
     * Any click dismisses the hint. The title bar's return button goes back, and its action button
     * runs onActionClick.
     */
    @Override
    public void onClick(View v) {
        Crouton.clearCroutonsForActivity(getActivity());
        switch (v.getId()) {
            case R.id.titlebar_return:
                goBack();
                break;
            case R.id.titlebar_action_btn:
                onActionClick();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records the time of each resume in milliseconds.
        resumeTime = Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Submit path: hides the keyboard, requires the agreement box, trims the nickname, then asks
     * the server to vet it before saveUserInfo runs.
     */
    @Click(R.id.btn_next)
    protected void onNextClick4() {
        KeyboardUtils.hideSoftInput(getActivity());
        if (nickNameEditText == null) {
            return;
        }

        boolean checkAgreement = checkAgreement();
        if(!checkAgreement){
            return;
        }

        final String name = nickNameEditText.getText().toString().trim();
        try {
            // The trimmed text is written back, so saveUserInfo's emptiness check sees it. For
            // example, "  " becomes empty and triggers the nickname hint.
            nickNameEditText.setText(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On success, the local validation and save run; on error, a failed registration is logged
        // and a hint is chosen by the error message.
        addDisposable(UserInfoProvider.checkRejectName(name).subscribe(new Action() {
                    @Override
                    public void run() {
                        try {
                            saveUserInfo(name, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            DebugUtils.log(e);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        logRegisterStatus(false);
                        // A null error or a null message always falls to the network hint.
                        if (throwable != null && throwable.getMessage() != null) {
                            if (throwable != null && throwable.getMessage().equals(SERVER_ERROR_CODE)) {
                                showCrouton(R.string.name_is_illegal);
                            } else {
                                showCrouton(R.string.network_error);
                            }
                            DebugUtils.log(new Exception("Register Set User Infomation ERROR! errer info > " + (throwable == null ? "_________NULL" : throwable.getMessage())));
                        } else {
                            showCrouton(R.string.network_error);
                            DebugUtils.log(new Exception("Register Set User Infomation ERROR! _________NULL"));
                        }
                    }
                }));
    }

    /**
     * Opens the keyboard on the nickname field after a 200 ms delay on the main thread.
     */
    private void showSoftInputDelayed() {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                SysUtilsNew.showSoftInput(getActivity(), nickNameEditText);
            }
        }, 200);

    }

    /**
     * Delegates to initSpinners.
     */
    private void initSpinnersIfNeeded() {
        initSpinners();
    }

    /**
     * A null uri passes null to setAvatar, which shows the placeholder.
     */
    private void setAvatarFromUri(Uri uri) {
        String url = null;
        if(uri != null){
            url = uri.toString();
        }
        setAvatar(url);
    }
}
