/*
 * Drives a registration step where a new user confirms a display name, gender and province/city
 * before the host activity continues. After view injection, initViews loads bundled province
 * names, requests a remote list, and prefills the form through fillUserInfo, either from a
 * social-profile provider or from the phone-registration fragment arguments. Location is resolved
 * from a stored city id or device coordinates (checkLocation, buildCityArrays, fillLocationText),
 * or picked in a two-wheel dialog backed by citiesArr and the shared provinceIndex/cityIndex. On
 * Next, the trimmed name goes to a "user/isRejectUname" request whose listener calls
 * submitProfile. submitProfile validates the form, saves userInfo as JSON in preferences and
 * notifies the LoginListener host, while analytics events 80018 and 80019 track editing and
 * status.
 */
package com.quaronia.main.register.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.Html;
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
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.data.providable.UserInfoPrvdr$68;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.register.activities.PhotoAdapterActivity_;
import com.quaronia.nicevideo.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;
import de.keyboardsurfer.android.widget.crouton.Configuration;
import com.quaronia.ui.animationUtils.AnimationType;
import unnamed.AppUtils;
import unnamed.City;
import de.keyboardsurfer.android.widget.crouton.Style;
import unnamed.DeviceInfoUtils;
import unnamed.ErrorReporter;
import unnamed.EventTracker;
import unnamed.FacebookInfoPrvdr;
import unnamed.LoginListener;
import unnamed.PhotoActionConstants;
import unnamed.PreferenceUtils;
import unnamed.QQInfoPrvdr;
import com.quaronia.ui.animationUtils.ViewAnimator;
import unnamed.SnsInfoPrvdr;
import unnamed.VerifyCodeRequest;
import unnamed.WeiboInfoPrvdr;
import unnamed.WxInfoPrvdr;

@EFragment
public class RegisterSetUserInfomationFragment
        extends TitledFragment {
    /**
     * Reflective handle to Fragment's private mChildFragmentManager, resolved once per class load
     * and shared by every instance; it is null when the lookup failed, and onDetach checks for
     * that before using it.
     */
    private static final Field childFragmentManagerField;

    static {
        // A missing field only prints the stack trace and leaves the handle null, so class loading
        // itself does not fail.
        Field field = null;
        try {
            field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        childFragmentManagerField = field;
    }

    public boolean hasSubmitted = false;
    /**
     * Profile data that is finally persisted under "user_register_info". On the phone path it
     * collects credentials here; a social provider's listener replaces the whole object with the
     * provider's JSON.
     */
    public JSONObject userInfo = new JSONObject();
    @FragmentArg
    protected String token;
    @FragmentArg
    protected String userId;
    @FragmentArg
    protected String country;
    @FragmentArg
    protected String password;
    /**
     * Must be non-null: initViews, onNextClick and normalizePlatform call equals or switch on it
     * directly. "mobile" selects the phone-registration path; any other value triggers a
     * social-profile lookup.
     */
    @FragmentArg
    protected String platform;
    @ViewById
    protected RemoteDraweeView avatarView;
    @ViewById
    protected ImageView verifiedIcon;
    @ViewById
    protected TextView tipText;
    @ViewById
    public EditText nameEdit;
    @ViewById
    public CheckBox maleBox;
    @ViewById
    public CheckBox femaleBox;
    @ViewById
    protected TextView agreementText;
    @ViewById
    protected RelativeLayout genderLayout;
    @ViewById
    protected RelativeLayout locationLayout;
    @ViewById
    protected RelativeLayout cityLayout;
    @ViewById
    public TextView locationText;
    public Uri avatarUri;
    /**
     * Weak reference to the host activity cast to LoginListener in onAttach; submitProfile calls
     * get() on it to hand control back after a successful submit.
     */
    private WeakReference<LoginListener> loginListenerRef;
    /**
     * City id as text; empty means unknown. When set, buildCityArrays records the province and
     * city where that id appears, and fillLocationText uses those indices.
     */
    private String locationCode;
    /**
     * Numeric city id written into userInfo as "locationId"; stays 0 until fillLocationText,
     * selectLocationId or the dialog's confirm button resolves a city.
     */
    private int locationId = 0;
    /**
     * Row and column into citiesArr for the current location. They are written by buildCityArrays
     * when locationCode matches and by the dialog's confirm button, and read to fill the location
     * text and preset the pickers.
     */
    private int provinceIndex = 0, cityIndex = 0;
    /**
     * Set to 0 before the profile loads, so fillUserInfo starts with an empty locationCode and
     * checkLocation must find the city from stored text or coordinates.
     */
    private int profileLocationId;
    /**
     * Resource ids of per-province city-name arrays, 36 entries. Entry i pairs with
     * cityArrayIds[i], and the location text pairs provinces[i] with citiesArr[i], so all three
     * lists must keep the same order.
     */
    private int[] provinceArrayIds = new int[]{
            R.array.anhui,
            R.array.aomen, R.array.beijing, R.array.chongqing, R.array.fujian,
            R.array.guangdong, R.array.guangxi, R.array.guizhou, R.array.gansu, R.array.guangzhou,
            R.array.hainan, R.array.hebei, R.array.henan, R.array.hubei, R.array.hunan, R.array.heilongjiang,
            R.array.jilin, R.array.jiangsu, R.array.jiangxi, R.array.liaoning,
            R.array.neimenggu, R.array
            .ningxia, R.array.qinghai, R.array.shanghai, R.array.shandong, R.array.shanxi, R.array.shan1xi,
            R.array.sichuan,
            R.array.taiwan, R.array.tianjin, R.array.xianggang, R.array.xinjiang, R.array.xizang, R.array
            .yunan, R.array.zhejiang, R.array.xicang};
    /**
     * Resource ids of per-province city-id arrays, parallel to provinceArrayIds. Within one
     * province, the j-th id belongs to the j-th city name, and each id array must be at least as
     * long as its name array or buildCityArrays goes out of bounds.
     */
    private int[] cityArrayIds = new int[]{
            R.array
                    .anhui_1_value, R.array.aomen_1_value, R.array.beijing_1_value, R.array
            .chongqing_1_value, R.array
                    .fujian_1_value, R.array.guangdong_1_value, R.array.guangxi_1_value, R.array
            .guizhou_1_value, R.array
                    .gansu_1_value, R.array.guangzhou_1_value, R.array.hainan_1_value, R.array
            .hebei_1_value, R.array
                    .henan_1_value, R.array.hubei_1_value, R.array.hunan_1_value, R.array
            .heilongjiang_1_value, R.array.jilin_1_value, R.array
                    .jiangsu_1_value, R.array.jiangxi_1_value, R.array.liaoning_1_value, R.array
            .neimenggu_1_value, R.array.ningxia_1_value, R.array.qinghai_1_value, R.array
                    .shanghai_1_value, R.array
                    .shandong_1_value, R.array.shanxi_1_value, R.array.shan1xi_1_value, R.array
            .sichuan_1_value, R.array
                    .taiwan_1_value, R.array.tianjin_1_value, R.array.xianggang_1_value, R.array
            .xinjiang_1_value, R.array
                    .xizang_1_value, R.array.yunan_1_value, R.array.zhejiang_1_value, R.array
            .xicang_1_value};
    private String[] cityNames;
    /**
     * Province names shown in the picker and the spinner: bundled resource values at first,
     * replaced by the remote list if it arrives non-null.
     */
    private String[] provinces;
    /**
     * Becomes true once the remote province request completes, whether it succeeds or fails.
     * cityClickListener opens the dialog only after that.
     */
    private boolean provinceLoaded;
    /**
     * Bound up front only on pre-Honeycomb devices; otherwise bound lazily the first time
     * locationClickListener runs, so both may still be null.
     */
    private Spinner provinceSpinner, citySpinner;
    /**
     * One row per province, each filled with City objects by buildCityArrays. Rows stay null until
     * that runs, even after the outer array is allocated.
     */
    private City[][] citiesArr;
    private boolean editStartReported;
    /**
     * Opens the location dialog only when the province list has loaded and is non-empty. If
     * citiesArr was lost, it reallocates an empty outer array and reports it so indexing does not
     * fail on a null array.
     */
    private View.OnClickListener cityClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (provinceLoaded && provinces != null && provinces.length > 0) {
                if (citiesArr == null) {
                    citiesArr = new City[cityArrayIds.length][];
                    ErrorReporter
                            .report(new Exception("citiesArr for clickListener is null"));
                }
                showLocationDialog();
            }
        }
    };
    private NumberPicker provincePicker, cityPicker;
    /**
     * Gates the report made by provinceSelectListener.
     */
    private boolean pickerEnabled = true;
    public AdapterView.OnItemSelectedListener provinceSelectListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1,
                                   int arg2, long arg3) {
            if (pickerEnabled) {
                reportNotSubmitted(true);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    };
    /**
     * Attached to the province spinner in bindSpinners: each selection refreshes the location
     * text, if it is still empty, and logs the status event.
     */
    private AdapterView.OnItemSelectedListener citySelectListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1,
                                   int arg2, long arg3) {
            fillLocationText();
            reportNotSubmitted(true);
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    };
    /**
     * Binds the spinners on first use, then swaps the location text for the two spinners and logs
     * status.
     */
    private View.OnClickListener locationClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (provinceLoaded && provinces != null && provinces.length > 0) {
                if (citiesArr == null) {
                    citiesArr = new City[cityArrayIds.length][];
                    ErrorReporter.report(
                            new Exception("CityArrs for clickListener is null"));
                }
            }
            if (citySpinner == null || provinceSpinner == null) {
                bindSpinners();
            }
            showCityPickers();
            reportNotSubmitted(true);
        }
    };
    /**
     * Fires on every edit, including the setText in onNextClick. fillUserInfo attaches it only
     * after prefilling the name, so the prefill itself is not logged.
     */
    private TextWatcher nameWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
            reportNotSubmitted(true);
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
        }

        @Override
        public void afterTextChanged(Editable arg0) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Delegates inflation to TitledFragment's helper with the register_set_userinfo layout.
        return inflateContentView(R.layout.register_set_userinfo, inflater, container);
    }

    /**
     * Sends an analytics action through a worker and swallows any exception, so a logging failure
     * does not interrupt the registration flow.
     */
    private void logEvent(String event, HashMap<String, String> params) {
        try {
            NiceLogAgent.onActionEventByWorker(getContext(), event, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Calendar startTime = Calendar.getInstance();
        final long starttime = startTime.getTimeInMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Runs after view injection. The whole setup is skipped when the name field already holds
     * text, so requests and listeners are only set up while the field is empty.
     */
    @AfterViews
    protected final void initViews() {
        if (TextUtils.isEmpty(nameEdit.getEditableText().toString())) {
            // bundled province names, replaced when the remote list arrives
            provinces = getResources().getStringArray(R.array.register_set_user_infomation_fragment_provinces);
            // Sized to provinceArrayIds so buildCityArrays can fill every row by index.
            citiesArr = new City[provinceArrayIds.length][];
            // Old devices get spinners immediately. Newer ones get them lazily from
            // locationClickListener, and cityClickListener opens the NumberPicker dialog.
            if (!DeviceInfoUtils.isHoneycombOrLater()) {
                bindSpinners();
            }
            initTitleBar();
            setTitle(getString(R.string.reg_info));
            setNextButtonText(getString(R.string.next_step));
            // Requests the remote province list. Both the success and error handlers mark the list
            // as loaded and build the city rows, so the picker works with bundled names even when
            // the request fails. The isAdded checks matter because buildCityArrays needs
            // getResources on an attached fragment.
            VerifyCodeRequest.request("1403613963")
                    .subscribe(new Action1<List<String>>() {
                        @Override
                        public void call(List<String> arg0) {
                            if (!isAdded()) {
                                return;
                            }
                            // A null result keeps the bundled names already in provinces.
                            if (arg0 != null) {
                                provinces = arg0.toArray(new String[arg0.size()]);
                            }
                            provinceLoaded = true;
                            buildCityArrays();
                            fillLocationText();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable arg0) {
                            if (!isAdded()) {
                                return;
                            }
                            provinceLoaded = true;
                            buildCityArrays();
                            fillLocationText();
                        }
                    });
            // Social path: the provider is chosen from the "login_platform" preference, which this
            // local variable shadows over the fragment argument.
            if (!platform.equals("mobile")) {
                final String platform =
                        PreferenceUtils
                                .getString("login_platform");
                profileLocationId = 0;
                try {
                    SnsInfoPrvdr infoPrvdr = null;
                    if ("sina".equals(platform)) {
                        infoPrvdr = new WeiboInfoPrvdr();
                    } else if ("tencent".equals(platform)) {
                        infoPrvdr = new QQInfoPrvdr();
                    } else if ("weixin".equals(platform)) {
                        infoPrvdr = WxInfoPrvdr.getInstance();
                    } else if ("facebook".equals(platform)) {
                        infoPrvdr = new FacebookInfoPrvdr();
                    }
                    // An unrecognised platform string is reported, and the form is filled from
                    // whatever userInfo already holds (initially an empty object).
                    if (infoPrvdr == null) {
                        ErrorReporter.report(new Exception(
                                "ERROR_PLATFORM_FOR_GETUSERINFO  >" +
                                        " " + platform));
                        fillUserInfo(profileLocationId);
                    } else {
                        // The provider's callback replaces userInfo wholesale and then fills the
                        // form; the fill happens only after load() delivers.
                        infoPrvdr.setListener(info -> {
                            userInfo = info;
                            fillUserInfo(profileLocationId);
                        });
                        infoPrvdr.load();
                    }

                } catch (Exception e) {
                    ErrorReporter.report(e);
                }

            } else {
                // Phone path: records platform, credentials and country in userInfo for later
                // submission.
                try {
                    userInfo.put("platform", this.platform);

                    // A null password is stored as an empty string; otherwise it is encrypted with
                    // the inline public key through PreferenceUtils.rsaEncrypt before being
                    // stored.
                    String password = this.password == null ? "" : PreferenceUtils.rsaEncrypt(
                            this.password,
                            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNA" +
                            "DCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9" +
                            "/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGg" +
                            "ugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB");
                    userInfo.put("password", password);
                    userInfo.put("wid", userId);
                    userInfo.put("token", token);
                    userInfo.put("country", country);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Passing 0 leaves locationCode empty, so checkLocation falls back to stored
                // coordinates unless a location is already shown.
                fillUserInfo(0);
                tipText.setText(R.string.tip_keep);
            }
            // Gender clicks are logged only while the name field has focus.
            maleBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (nameEdit.isFocused()) {
                        reportNotSubmitted(true);
                    }
                }
            });
            femaleBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (nameEdit.isFocused()) {
                        reportNotSubmitted(true);
                    }
                }
            });
            // Builds the agreement line: a grey HTML part followed by a clickable AgreementSpan
            // part. LinkMovementMethod is what lets the span receive taps inside the TextView.
            String agreement1 = getString(R.string.agreement1);
            String html = "<font color=#999999>" + agreement1 + "</font>";
            agreementText.setText(Html.fromHtml(html));
            String agreement2 = getString(R.string.agreement2);
            SpannableString spanned = new SpannableString(agreement2);
            spanned.setSpan(new AgreementSpan(agreement2), 0,
                    agreement2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            agreementText.append(spanned);
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            // Opens the keyboard on the name field so typing can start at once.
            DeviceInfoUtils.showKeyboard(getActivity(), nameEdit);
            nameEdit.requestFocus();
        }
    }

    /**
     * Does nothing when a location is already shown. Otherwise, with a known locationCode it
     * resolves indices from the resources; without one it asks AppUtils for a city id using the
     * stored latitude and longitude strings.
     */
    private void checkLocation() {
        if (TextUtils.isEmpty(locationText.getText())) {
            if (!TextUtils.isEmpty(locationCode)) {
                buildCityArrays();
                fillLocationText();
            } else {
                String latitude = PreferenceUtils.getString("latitude");
                String longitude = PreferenceUtils.getString("longitude");
                AppUtils.getLocationId(latitude, longitude)
                        .subscribe(new Action1<JSONObject>() {
                            @Override
                            public void call(JSONObject json) {
                                try {
                                    if (json != null) {
                                        // getString throws if the response has no "id" key; the
                                        // catch reports it and the location stays empty.
                                        String id = json.getString("id");
                                        if (!TextUtils.isEmpty(id)) {
                                            locationCode = id;
                                            buildCityArrays();
                                            fillLocationText();
                                        }
                                    }
                                } catch (Exception e) {
                                    ErrorReporter.report(e);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable arg0) {
                                ErrorReporter
                                        .log("get current location id failed");
                                arg0.printStackTrace();
                            }
                        });
            }
        }
    }

    /**
     * Fills the text only when a city id is known and the field is still empty, so it does not
     * overwrite a profile location or a dialog choice. The indices come from buildCityArrays; for
     * example, a code found at provinces[2], city 0 shows provinces[2] plus a space plus
     * citiesArr[2][0].name.
     */
    private void fillLocationText() {
        try {
            if (!TextUtils.isEmpty(locationCode) && TextUtils.isEmpty(
                    locationText.getText())) {
                locationText.setText(provinces[provinceIndex] + " " +
                        citiesArr[provinceIndex][cityIndex].name);
                // Any failure here, such as an unbuilt citiesArr row or a non-numeric code, is
                // caught and printed.
                locationId = Integer.valueOf(locationCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Precondition: the host activity implements LoginListener. Otherwise the cast fails, the
     * failure is reported, and loginListenerRef stays null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            loginListenerRef = new WeakReference<LoginListener>(
                    (LoginListener) activity);
        } catch (ClassCastException e) {
            ErrorReporter
                    .report(new Exception(activity.toString() +
                            " must implementonUserLoginListener"));
        }
    }

    /**
     * Rebuilds every row of citiesArr from the paired name and id resources, and notes where
     * locationCode appears. If the same id occurs twice, the later match wins. Example: with
     * locationCode equal to the id at row 5, position 3, provinceIndex becomes 5 and cityIndex 3.
     * Requires citiesArr to have at least provinceArrayIds.length rows.
     */
    private void buildCityArrays() {
        for (int i = 0; i < provinceArrayIds.length; i++) {
            String[] citynames;
            String[] cities;
            citynames = getResources().getStringArray(provinceArrayIds[i]);
            cities = getResources().getStringArray(cityArrayIds[i]);
            citiesArr[i] = new City[citynames.length];

            for (int j = 0; j < citynames.length; j++) {
                City city = new City();
                city.name = citynames[j];
                city.id = cities[j];
                if (!TextUtils.isEmpty(locationCode) && city.id.equals(locationCode)) {
                    provinceIndex = i;
                    cityIndex = j;
                }
                citiesArr[i][j] = city;
            }
        }
    }

    /**
     * Needs the fragment's view; before onCreateView returns, or after it is destroyed, nothing is
     * bound and both spinners stay null.
     */
    private void bindSpinners() {
        View view = getView();
        if (view != null) {
            provinceSpinner = (Spinner) view.findViewById(R.id.p1);
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
                    getActivity(),
                    android.R.layout.simple_spinner_item, provinces);
            spinnerAdapter.setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item);
            provinceSpinner.setAdapter(spinnerAdapter);
            // The province spinner uses citySelectListener, so picking a province refreshes the
            // location text and logs status.
            provinceSpinner.setOnItemSelectedListener(citySelectListener);
            citySpinner = (Spinner) view.findViewById(R.id.ps);
        }
    }

    /**
     * Fills the city wheel with the names of the given province row, then preselects the stored
     * cityIndex. Reads this.cityPicker, so that picker must be assigned first.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void updateCityPicker(int province) {
        try {
            if (citiesArr == null) {
                citiesArr = new City[provinceArrayIds.length][];
                ErrorReporter.report(new Exception("Rebuild CitiesArr Exception"));
            }
            cityNames = new String[citiesArr[province].length];
            for (int i = 0; i < citiesArr[province].length; i++) {
                cityNames[i] = citiesArr[province][i].name;
            }
            // NumberPicker rejects displayed values shorter than its max-min+1 range, so the order
            // depends on whether the list grows or shrinks. Example: with max 10 and 5 new cities,
            // max drops to 4 before the 5 names are set. Growing from 5 to 12 sets the 12 names
            // first and raises max afterwards.
            if (cityNames.length - 1 > cityPicker.getMaxValue()) {
                cityPicker.setMinValue(0);
                cityPicker.setDisplayedValues(cityNames);
                cityPicker.setMaxValue(cityNames.length - 1);
            } else {
                cityPicker.setMinValue(0);
                cityPicker.setMaxValue(cityNames.length - 1);
                cityPicker.setDisplayedValues(cityNames);
            }
            cityPicker.setValue(cityIndex);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ErrorReporter.report(e);
        } catch (Exception e) {
            // Other failures, such as a null row, are logged with the array sizes to help trace
            // the cause.
            ErrorReporter
                    .log("SET_CITY_PICKER_VALUE_EXCEPTION = " + e.getMessage() +
                            ";   citiesArr = " + (citiesArr == null ?
                            "NULL" : (citiesArr.length +
                            ";   provinces = " + (provinces == null ? "NULL" : (provinces.length)))));
            e.printStackTrace();
        }
    }

    /**
     * Logs a per-platform Next event; "tencent" and unknown platforms log none. It then asks the
     * server whether the trimmed name is acceptable, and the request's listener calls
     * submitProfile with the returned flag.
     */
    @Override
    protected final void onNextClick() {
        if (this.platform.equals("weixin")) {
            EventTracker.onEvent("NI-PROFILE_NEXT-WECHAT-REGISTER");
        } else if (this.platform.equals("mobile")) {
            EventTracker.onEvent("NI-PROFILE_NEXT-CELL-REGISTER");
        } else if (this.platform.equals("sina")) {
            EventTracker.onEvent("NI-PROFILE_NEXT-WEIBO-REGISTER");
        } else if (this.platform.equals("facebook")) {
            EventTracker.onEvent("NI-PROFILE_NEXT-FACEBOOK-REGISTER");
        }

        final String name = nameEdit.getText().toString().trim();
        // Writing the trimmed name back triggers nameWatcher, which logs status No once more.
        nameEdit.setText(name);
        VerifyCodeRequest request = new VerifyCodeRequest();
        request.listener = next -> submitProfile(name, next);
        UserInfoPrvdr$68 handler = new UserInfoPrvdr$68(request);
        JSONObject params = new JSONObject();
        try {
            params.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppUtils.createRequest("user/isRejectUname", params, handler).load();
    }

    /**
     * Validates in order: name, then gender, then location. The first failure shakes that field
     * and shows a notice. Only the gender and location failures also reset the next button and log
     * status No. On success it saves the profile and hands off to the host.
     */
    private void submitProfile(String name, boolean next) {
        ErrorReporter.log("RegisterSetUser", "name is : " + name);
        ErrorReporter.log("RegisterSetUser", "next is: " + next);

        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            ViewAnimator.AnimationBuilder shake = ViewAnimator.with(AnimationType.SHAKE);
            shake.duration(1000L);
            shake.playOn(nameEdit);
            showCroutonText(R.string.input_name_notice);
        } else if (!femaleBox.isChecked() && !maleBox.isChecked()) {
            EventTracker.onEvent("NI-USER_GENDER_NOT_CHOICE-REGISTER");
            ViewAnimator.AnimationBuilder shake = ViewAnimator.with(AnimationType.SHAKE);
            shake.duration(1000L);
            shake.playOn(genderLayout);
            showCroutonText(R.string.select_gender_notice);
            resetNextButton();
            reportStatus(false);
        } else if (TextUtils.isEmpty(locationText.getText())) {
            ViewAnimator.AnimationBuilder shake = ViewAnimator.with(AnimationType.SHAKE);
            shake.duration(1000L);
            shake.playOn(cityLayout);
            showCroutonText(R.string.select_location_notice);
            resetNextButton();
            reportStatus(false);
        } else {
            reportStatus(true);
            try {
                userInfo.put("name", nameEdit.getText().toString());
                // Gender comes from maleBox alone: if both boxes were checked the value is "male",
                // and if only femaleBox is checked it is "female".
                userInfo.put("gender", maleBox.isChecked() ? "male" : "female");
                userInfo.put("location", locationText.getText().toString());
                userInfo.put("locationId", locationId);
                // The full userInfo JSON, including any encrypted password and token from the
                // phone path, is stored as a string preference for later steps.
                PreferenceUtils
                        .putString("user_register_info",
                                userInfo.toString());
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("platform", platform);
                    EventTracker.onEvent("2_4_2_REGISTER_PROFILE",
                            params);
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorReporter.report(e);
                }
                ErrorReporter.log("Set user infomation completely to SetAccAndPasswordActivity");
                DeviceInfoUtils.hideKeyboard(getActivity(), nameEdit);
                // Returns control to the host activity with the platform value. A missing listener
                // throws here and is caught, logged and reported by the outer handler.
                loginListenerRef.get().onUserInfoCompleted(platform);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorReporter.log(
                        "register set information in userInfo failed");
                ErrorReporter.report(e);
            }
        }
    }

    /**
     * Cancels any visible message so only one shows at a time. The 3600000 ms duration keeps it
     * for an hour, so in practice it stays until onClick or AgreementSpan clears it. It shows only
     * when activityRef is set.
     */
    private void showCroutonText(int message) {
        try {
            Crouton.cancelAllCroutons();
            Configuration.Builder
                    croutonAnimation =
                    new Configuration.Builder();
            croutonAnimation.setDuration(3600000);
            croutonAnimation.setInAnimation(R.anim.abc_slide_in_top);
            croutonAnimation.setOutAnimation(R.anim.abc_slide_out_top);

            final Configuration animation =
                    croutonAnimation
                            .build();
            if (activityRef != null) {
                Crouton.showText(activityRef
                                .get(),
                        getString(message),
                        Style.ALERT,
                        R.id.baseCroutonView, animation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps raw platform keys to display names for analytics, for example "sina" to "Weibo";
     * unknown keys pass through unchanged. Empty or "NULL" results are reported with all three
     * platform sources. Switching on a null string throws before the try block, so the argument
     * must be non-null.
     */
    private String normalizePlatform(String platform) {
        String _platform = platform;
        switch (_platform) {

            case "sina":
                _platform = "Weibo";
                break;

            case "tencent":
                _platform = "QQ";
                break;

            case "mobile":
                _platform = "Mobile";
                break;

            case "weixin":
                _platform = "Weixin";
                break;

            case "facebook":
                _platform = "Facebook";
                break;
        }

        try {
            if (TextUtils.isEmpty(_platform) ||
                        _platform.equalsIgnoreCase("NULL")) {
                ErrorReporter
                        .report(new Exception(
                                "RegisterSetUserInfomationFragment " +
                                        "Platform Value Error." +
                                        " F" +
                                        "ragmentArg " +
                                        "platform=" + this.platform + ",   " +
                                        "Log " +
                                        "params platform=" + _platform + ",   " +
                                        "L" +
                                        "ocalD" +
                                        "ataPrvdr platform=" + PreferenceUtils.getString(
                                        "login_platform")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return _platform;
    }

    /**
     * Logs event 80019 with the normalised platform under "Sns" and "Yes" or "No" under "Status";
     * exceptions are printed rather than propagated.
     */
    private void reportStatus(boolean status) {
        String _platform = normalizePlatform(this.platform);
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("Sns", _platform);
            params.put("Status", status ? "Yes" : "No");
            logEvent("80019", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Logs the "80018" event only the first time the user starts editing
    private void reportStartEditing() {
        if (!editStartReported) {
            // The flag is set before logging, so a failed log attempt is not retried on the next
            // focus.
            editStartReported = true;
            try {
                String _platform = normalizePlatform(this.platform);
                HashMap<String, String> params = new HashMap<>();
                params.put("Sns", _platform);
                logEvent("80018", params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Whatever the argument, logs event 80019 with Status "No" through reportStatus(false).
     */
    private void reportNotSubmitted(boolean notSubmitted) {
        reportStatus(false);
    }

    /**
     * Copies userInfo into the form, then attaches the name listeners and the location click
     * handlers. The locationId argument becomes locationCode only when positive, and checkLocation
     * then fills any still-empty location. Exceptions, including missing views, are printed and
     * leave the form partly filled.
     */
    private void fillUserInfo(int locationId) {
        JSONObject userInfo = this.userInfo;
        try {
            if (null != userInfo) {
                String s = "";
                String location = "";
                String url = "";
                String gender = "";
                if (userInfo.has("avatar")) {
                    // For "facebook", the avatar URL is used as-is and also stored as
                    // custom_avatar_uri with custom_avatar "no". Other platforms append "?" and
                    // the current time, so each fill produces a different URI.
                    if (platform.equals("facebook")) {
                        this.userInfo.put("custom_avatar", "no");
                        this.userInfo.put("custom_avatar_uri", this.userInfo
                                .getString("avatar"));
                        avatarView
                                .setUri(Uri.parse(this.userInfo.getString
                                        ("avatar")));
                    } else {
                        avatarView.setUri(Uri.parse(this.userInfo.getString
                                ("avatar") + "?" + System.currentTimeMillis()));
                    }
                }
                if (userInfo.has("name")) {
                    s = userInfo.getString("name");
                }
                nameEdit.setText(s);
                nameEdit.setSelection(nameEdit.getText().length());

                // Captures the prefilled name so an editor action logs status only when the text
                // differs from it.
                final String name = s;
                nameEdit.setOnEditorActionListener(new TextView
                        .OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v,
                                                  int actionId,
                                                  KeyEvent event) {

                        if (!name.equals(v.getText().toString())) {
                            reportNotSubmitted(true);
                        }
                        return false;
                    }
                });

                nameEdit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        reportNotSubmitted(true);
                    }
                });
                nameEdit.addTextChangedListener(nameWatcher);
                nameEdit.setOnFocusChangeListener(new View
                        .OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            reportStartEditing();
                        }
                    }
                });
                if (userInfo.has("gender")) {
                    gender = userInfo.getString("gender");
                }
                // An empty gender leaves the boxes untouched; any value other than "male" or
                // "female" unchecks both.
                if (!TextUtils.isEmpty(gender)) {
                    maleBox.setChecked(gender.equals("male"));
                    femaleBox.setChecked(gender.equals("female"));
                }

                if (userInfo.has("is_verified")) {
                    String isVerify = userInfo.getString("is_verified");
                    if (isVerify.equals("yes")) {
                        verifiedIcon.setVisibility(View.VISIBLE);
                    }
                }

                if (userInfo.has("location")) {
                    location = userInfo.getString("location");
                }
                // A profile location is shown as-is, and its city part is matched to an id.
                // Because the text is now non-empty, checkLocation later does nothing.
                if (!TextUtils.isEmpty(location)) {
                    locationText.setText(location);
                    buildCityArrays();
                    selectLocationId(location);
                }

                // Applied after the avatar step, so custom_avatar_uri wins when both keys exist.
                if (userInfo.has("custom_avatar_uri")) {
                    url = userInfo.getString("custom_avatar_uri");
                }
                if (!TextUtils.isEmpty(url)) {
                    avatarView.setUri(Uri.parse(url));
                }
                locationCode = locationId > 0 ? String.valueOf(locationId) :
                        "";
                checkLocation();
                locationLayout.setOnClickListener(locationClickListener);
                cityLayout.setOnClickListener(cityClickListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the text on spaces and matches the second token against every city name, stopping at
     * the first hit. Example: "Guangdong Shenzhen" looks up "Shenzhen". A single-word location
     * throws on loc[1], is caught, and leaves locationId unchanged.
     */
    private void selectLocationId(String location) {
        try {
            String[] loc = location.split(" ");
            for (int i = 0; i < citiesArr.length; i++) {
                City[] citiesInProvince = citiesArr[i];
                for (int j = 0; j < citiesInProvince.length; j++) {
                    if (loc[1].equals(citiesInProvince[j].name)) {
                        locationId = Integer.valueOf(citiesInProvince[j].id);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goBack() {
        super.goBack();
    }

    /**
     * Forwards only RESULT_OK results to the superclass; other result codes are dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        if (resultCode != 5 && resultCode == Activity.RESULT_OK) {
            new StringBuilder("requestCode is: ").append(requestCode);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setAvatarUri(Uri uri) {
        avatarView.setUri(uri);
    }

    /**
     * Clears any lingering message before going back or continuing, chosen by the clicked view's
     * id.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        Crouton.clearCroutonsForActivity(getActivity());
        if (id == R.id.tv_turn_back) {
            goBack();
        } else if (id == R.id.tv_title_finish) {
            onNextClick();
        }
    }

    /**
     * Builds a two-wheel dialog: changing the province repopulates the city wheel. Both pickers
     * are assigned before the first updateCityPicker call, which reads cityPicker.
     */
    protected void showLocationDialog() {
        View v = getActivity().getLayoutInflater().inflate(R.layout
                .photo_locator_city_picker, null, false);

        this.provincePicker = (NumberPicker) v.findViewById(R.id.province);
        provincePicker.setOnValueChangedListener(
                new NumberPicker.OnValueChangeListener() {

                    @Override
                    public void onValueChange(NumberPicker picker,
                                              int oldVal, int newVal) {

                        updateCityPicker(newVal);
                    }
                });

        this.cityPicker = (NumberPicker) v.findViewById(R.id.city);
        cityPicker.setOnValueChangedListener(
                new NumberPicker.OnValueChangeListener() {

                    @Override
                    public void onValueChange(NumberPicker picker,
                                              int oldVal, int newVal) {

                    }
                });

        // Falls back to the bundled names so the province wheel has at least the resource entries.
        if (provinces == null || provinces.length == 0 || provinces
                .length < 0) {
            // bundled province names
            provinces = getResources().getStringArray(R.array.register_set_user_infomation_fragment_provinces);
        }

        this.provincePicker.setMaxValue(this.provinces.length - 1);
        this.provincePicker.setMinValue(0);
        this.provincePicker.setDisplayedValues(this.provinces);
        // Presets both wheels from the shared indices, so the dialog opens at the last resolved or
        // confirmed location.
        this.provincePicker.setValue(this.provinceIndex);
        updateCityPicker(this.provinceIndex);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setPositiveButton(R.string.confirm, new DialogInterface
                .OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirm writes the chosen province and city into the shared indices, the text
                // and locationId. Failures are printed, and the text view is still restored and
                // status logged.
                try {
                    provinceIndex = provincePicker.getValue();
                    cityIndex = cityPicker.getValue();
                    City city = citiesArr[provinceIndex][cityIndex];
                    locationText.setText(provinces[provinceIndex] + " " + city.name);
                    locationId = Integer.valueOf(city.id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showLocationText();
                reportNotSubmitted(true);
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface
                .OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setView(v);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Precondition: both spinners are bound, which locationClickListener attempts first through
     * bindSpinners.
     */
    protected void showCityPickers() {
        this.locationText.setVisibility(View.GONE);
        this.provinceSpinner.setVisibility(View.VISIBLE);
        this.citySpinner.setVisibility(View.VISIBLE);
    }

    /**
     * The spinners are null-checked because on newer devices they may never have been bound.
     */
    protected void showLocationText() {
        this.locationText.setVisibility(View.VISIBLE);
        if (this.provinceSpinner != null && this.citySpinner != null) {
            this.provinceSpinner.setVisibility(View.GONE);
            this.citySpinner.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the avatar-change photo screen with request code 3; its result passes through
     * onActivityResult.
     */
    public void pickAvatar() {
        Intent intent = PhotoAdapterActivity_
                .intent(this)
                .action(PhotoActionConstants.ACT_CHANGE_AVATAR_STR)
                .get();
        startActivityForResult(intent, 3);
    }

    /**
     * Sets this fragment's private mChildFragmentManager to null through the cached reflective
     * field, when the lookup succeeded; any exception is printed.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (childFragmentManagerField != null) {
            try {
                childFragmentManagerField.set(this, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clickable tail of the agreement text that opens the terms page in WebViewActivityV2 with a
     * title and a URL extra.
     */
    final class AgreementSpan extends ClickableSpan {
        public AgreementSpan(String str) {
            super();
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            // Colour is applied only while attached, because getResources needs a host;
            // underlining is turned off in every case.
            if (RegisterSetUserInfomationFragment.this.isAdded()) {
                ds.setColor(RegisterSetUserInfomationFragment.this
                        .getResources().getColor(
                                R.color.light_grey));
            }
            ds.setUnderlineText(false);
        }

        @Override
        public final void onClick(View view) {
            // Clears alert messages first, since they would otherwise remain on the activity for
            // up to an hour.
            Crouton.clearCroutonsForActivity(
                    RegisterSetUserInfomationFragment.this.getActivity());
            Intent intent = new Intent(
                    RegisterSetUserInfomationFragment.this.getActivity(),
                    WebViewActivityV2.class);
            intent.putExtra("title",
                    RegisterSetUserInfomationFragment.this
                            .getString(R.string.agreement3));
            intent.putExtra("url", "http://www.app-terms.example/agreement");
            RegisterSetUserInfomationFragment
                    .this.startActivity(intent);
        }
    }
}
