/*
 * An Android screen for editing the signed-in user's profile: avatar, nickname, description,
 * gender and location. On create it fills a province-by-city `addresses` table from string-array
 * resources, wires every row to an edit action, then asks `UserInfoProvider.loadMe` for the
 * profile and `loadAddressConfig` for a server address list that can replace the table. Each edit
 * is logged by `logEditEvent` and goes through a dialog, an inline spinner or a child activity. It
 * ends in `saveUserInfo`, which sends a partial `Me` built from the gender text, `locationId` and
 * `description`. `provinceIndex`, `cityIndex` and `locationId` are shared by the spinners, the
 * picker dialog and the save path. A picked photo comes back as a sticky `SelectedPhotoEvent` and
 * is uploaded, after which the profile is fetched again.
 */
package com.quaronia.main.settings.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.UriUtils;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Address;
import com.quaronia.common.events.SelectedPhotoEvent;
import com.quaronia.common.events.UserUpdatedEvent;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.observer.DataObserver;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.base.activity.KtBaseVBActivity;
import com.quaronia.main.data.enumerable.AvatarUpdateData;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.databinding.ActivitySetUserInformationBinding;
import com.quaronia.main.helpers.events.UrlEvent;
import com.quaronia.main.helpers.events.UserEvent;
import com.quaronia.main.helpers.popups.helpers.PopupListHelper;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.photoeditor.activities.CommonMediaSelectActivity_;
import com.quaronia.main.utils.eventbus.BindEventBus;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.main.views.profile.ProfileItemCallback;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.ui.CroutonStyles;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import login.LoginChecker;
import app.account.AccountRepository;
import app.api.callback.UserCallback;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

@BindEventBus
public class SetUserInformationActivity extends KtBaseVBActivity<ActivitySetUserInformationBinding> {
    private static final String TAG = "SetUserInformationActivity";
    /**
     * user's info
     */
    private Me me;

    /**
     * city picker
     */
    protected NumberPicker cityPicker;

    /**
     * province picker
     */
    protected NumberPicker provincePicker;


    /**
     * String provinces
     */
    protected String[] provinces;

    /**
     * String countries
     */
    protected String[] countries;

    /**
     * String cities
     */
    private String[] cities;

    /**
     * Assigned when the header's slogan action opens the introduction menu; `popupClickListener`
     * closes it once an entry is tapped.
     */
    private PopupWindow popupWindow;

    /**
     * Indexed as [province][city]. `onCreate` fills it from resources, and `parseAddresses` can
     * later swap in the server list. Each `Address` carries a display name in `cn` and an id
     * string that is parsed into `locationId`.
     */
    private Address[][] addresses;

    private Spinner provinceSpinner;
    private Spinner citySpinner;
    private Spinner genderSpinner;
    /**
     * A `Spinner` reports a selection as soon as its adapter is laid out, so the first gender
     * callback is skipped to keep opening the screen from saving anything.
     */
    private boolean ignoreGenderSelection = true;

    /**
     * A value of 0 means no location is known, and `saveUserInfo` then leaves the field out of the
     * request.
     */
    private int locationId = 0;
    /**
     * These point into `addresses`. `findAddressIndexes` derives them from `locationId`, and the
     * spinner and picker listeners overwrite them as the user moves.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;


    /**
     * Handles the entries of the edit-introduction popup shown from the header's slogan action.
     */
    View.OnClickListener popupClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Each entry view must carry an Integer tag. Tag 0 opens the description editor with
            // the current intro text, and tag 1 only closes the popup.
            int tag = (int) v.getTag();
            switch (tag) {
                case 0:

                    Intent intent = ChangeDescriptionActivity_
                            .builderForContext(SetUserInformationActivity.this)
                            .setDescription(binding.introText.getText().toString())
                            .get();
                    startActivityForResult(
                            intent,
                            REQUEST_EDIT_DESCRIPTION
                    );
                    popupWindow.dismiss();
                    break;

                case 1:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    break;
                default:
                    break;

            }

        }
    };
    /**
     * Result code for the description editor; `onActivityResult` stores the returned text and
     * saves it.
     */
    private static final int REQUEST_EDIT_DESCRIPTION = 8;
    /**
     * There are 35 string-array ids, index 0 to 34, holding each province's city names. They are
     * parallel to `provinceIdResIds`: entry i here and entry i there describe the same province,
     * city by city.
     */
    private final int[] provinceNameResIds = new int[]{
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
            R.array.Abroad,
    };

    /**
     * Each entry holds city ids in the same order as the names in the matching
     * `provinceNameResIds` entry. The picker dialog reads the final `locationId` from these
     * arrays.
     */
    private final int[] provinceIdResIds = new int[]{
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
            R.array.Abroad35,
    };
    /**
     * Set back to true every time the province listener installs a new city adapter, so the
     * automatic first selection of each new city list is ignored.
     */
    private boolean ignoreCityFirstSelection = true;
    /**
     * Starts empty and is sent as-is by every save. It is only filled from the loaded profile or
     * from the description editor's result.
     */
    private String description = "";

    /**
     * sets up the province and city spinners used while OS is pre-honeycomb
     */
    private void initProvinceSpinner() {
        // The province spinner gets its adapter here. The city spinner is only looked up, because
        // its adapter is built by `provinceSelectedListener` whenever a province is chosen.
        this.provinceSpinner = findViewById(R.id.provinceSpinner);
        ArrayAdapter<String> provinceAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, this.provinces);
        provinceAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.provinceSpinner.setAdapter(provinceAdapter);

        // Registering this listener makes the spinner's initial selection fill the city spinner
        // for the first province right away.
        this.provinceSpinner.setOnItemSelectedListener(
                this.provinceSelectedListener);

        citySpinner = findViewById(R.id.citySpinner);
    }

    private void initGenderSpinner() {
        this.genderSpinner = findViewById(R.id.genderSpinner);
        ArrayAdapter<CharSequence> genderAdapter = ArrayAdapter
                .createFromResource(this, R.array.gender,
                        android.R.layout.simple_spinner_item);
        genderAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.genderSpinner.setAdapter(genderAdapter);

        this.genderSpinner.setOnItemSelectedListener(this.genderSelectedListener);
        // Called once from `onCreate`, so a single call sets up the gender, province and city
        // spinners together.
        initProvinceSpinner();
    }

    private final AdapterView.OnItemSelectedListener genderSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                   long arg3) {
            // The first callback comes from the spinner's own setup and not from the user, so it
            // is consumed without saving.
            if (ignoreGenderSelection) {
                ignoreGenderSelection = false;
                return;
            }
            // The spinner's choice is copied into the gender text view because `saveUserInfo`
            // reads gender from that view, not from the spinner.
            String gender = genderSpinner.getSelectedItem().toString();
            binding.gender.setText(gender);
            showGenderText();
            // `showGenderText` hides the spinner again before the save, so each pick closes the
            // inline editor.
            saveUserInfo();
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    };


    private final AdapterView.OnItemSelectedListener citySelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                   long arg3) {

            // This skips the automatic selection that comes with each freshly installed city
            // adapter; only later user choices are saved.
            if (ignoreCityFirstSelection) {

                ignoreCityFirstSelection = false;
                return;
            }
            try {
                // For example, province 2 and city 5 give `locationId =
                // Integer.parseInt(addresses[2][5].id)`. A non-numeric id or an out-of-range index
                // lands in the catch below, and that selection is not saved.
                cityIndex = citySpinner.getSelectedItemPosition();
                locationId = Integer
                        .parseInt(addresses[provinceIndex][cityIndex].id);
                String provinceName = provinceSpinner.getSelectedItem()
                        .toString();
                String cityName = citySpinner.getSelectedItem().toString();
                // The place row shows "province city", such as the two names joined by one space.
                binding.place.setText(String.format("%s %s",
                        provinceName, cityName));
                showLocationText();
                saveUserInfo();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
            Log.d(TAG, "click");
        }
    };

    private final AdapterView.OnItemSelectedListener provinceSelectedListener
            = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1,
                                   final int arg2, long arg3) {

            // The tapped position becomes `provinceIndex`, and the city resets to 0 because the
            // new city list starts at its first entry.
            provinceIndex = provinceSpinner.getSelectedItemPosition();
            cityIndex = 0;
            // `arg2` is the selected position, the same value as `provinceIndex`, and it picks the
            // row of `addresses` whose names fill the city list.
            int length = addresses[arg2].length;
            String[] cities = new String[length];
            for (int i = 0; i < length; i++) {
                cities[i] = addresses[arg2][i].cn;
            }
            ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(
                    SetUserInformationActivity.this,
                    android.R.layout.simple_spinner_item, cities);
            cityAdapter
                    .setDropDownViewResource(
                            android.R.layout.simple_spinner_dropdown_item);
            citySpinner.setAdapter(cityAdapter);
            // Each new adapter brings its own automatic selection, so the skip flag is set again
            // before the listener is attached.
            ignoreCityFirstSelection = true;
            citySpinner.setOnItemSelectedListener(citySelectedListener);
            // With exactly one city, the only city callback is the automatic one that gets
            // skipped, so the location is saved here directly. Only the province name is shown in
            // that case.
            if (length == 1) {
                try {
                    locationId = Integer
                            .parseInt(addresses[provinceIndex][0].id);
                    String provinceName = provinceSpinner.getSelectedItem()
                            .toString();
                    binding.place.setText(provinceName);
                    showLocationText();
                    saveUserInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }


        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    };

    private void parseAddresses(JSONObject response)
            throws Exception {
        try {
            // Once the user has started editing a location, a late server response is ignored, so
            // the table is not replaced under an open picker. If `data` is missing, the resource
            // table stays.
            if (response.has("data") && !isEditingLocation) {
                JSONArray addressArray = response
                        .getJSONArray("data");
                this.addresses = new Address[addressArray.length()][];
                this.provinces = new String[addressArray.length()];
                for (int i = 0; i < addressArray.length(); i++) {
                    // The locale decides which name is shown: the "cn" field under a Chinese
                    // locale, otherwise "en". Indexes still follow the server array's order.
                    this.provinces[i] = SysUtilsNew
                            .isCurrentLocaleChinese(NiceApplication.getApplication()) ? addressArray
                            .getJSONObject(i).getString("cn")
                            : addressArray
                            .getJSONObject(i).getString("en");

                    JSONArray cityArray = addressArray.getJSONObject(i)
                            .getJSONArray("sub");
                    this.addresses[i] = new Address[cityArray
                            .length()];
                    for (int j = 0; j < cityArray.length(); j++) {
                        Address address = new Address();

                        // Despite the field's name, `cn` holds the display name for the current
                        // locale and may be the English one.
                        address.cn = SysUtilsNew
                                .isCurrentLocaleChinese(NiceApplication.getApplication()) ? cityArray
                                .getJSONObject(j).getString("cn")
                                : cityArray.getJSONObject(j)
                                .getString("en");

                        address.id = cityArray
                                .getJSONObject(j).getString("id");
                        this.addresses[i][j] = address;

                    }
                }
                // Only the inline spinners are rebuilt from the new list. The picker dialog reads
                // `provinces` and `addresses` each time it opens, so it picks up the new arrays
                // without a rebuild.
                if (!SysUtilsNew.hasHoneycomb()) {
                    initProvinceSpinner();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadCommonAddress() {

        Log.d(TAG, "get common address");
        // Only a success consumer is given. Any failure leaves the resource-based table in place,
        // and `parseAddresses` itself swallows parse errors.
        UserInfoProvider.loadAddressConfig("1403613963")
                .compose(RxHelper.singleTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(this::parseAddresses);
    }

    @SuppressLint("AutoDispose")
    private void fetchUserInfo() {

        // A loading indicator is shown here and closed in both `onSuccess` and `onError`, so each
        // fetch must end in one of them.
        showLoading();
        try {

            // The request carries only the uid of the cached current user, copied into a fresh
            // `Me`.
            Me bean = new Me();
            Me me = Me.getCurrentUser();
            bean.setUid(me.uid);
            UserInfoProvider.loadMe(bean, false)
                    .as(RxHelper.bindLifecycle(this))
                    .subscribe(new DisposableSingleObserver<Me>() {
                        @Override
                        public void onSuccess(Me data) {
                            bindUserInfo(data);
                            try {
                                // The cached current user takes the new avatar, avatar120 and
                                // avatar tags, then is logged in again with its own token so the
                                // rest of the app sees the new avatar.
                                Me currentMe = Me.getCurrentUser();
                                currentMe.avatar = data.avatar;
                                currentMe.avatar120 = data.avatar120;
                                data.getUserAvatarTagInfo();
                                currentMe.avatarTags = data.avatarTags;
                                UserManager.getInstance().login(currentMe, currentMe.token, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            dismissProgressDialogOnUi();
                            // The header shows the fetched user without its button or name,
                            // because the name is edited in its own row.
                            binding.headerSetUserInfo.setShowButton(false);
                            binding.headerSetUserInfo.setData(data);
                            binding.headerSetUserInfo.setUserNameVisibility(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissProgressDialogOnUi();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLocationText() {

        binding.place.setVisibility(View.VISIBLE);
        this.provinceSpinner.setVisibility(View.GONE);
        this.citySpinner.setVisibility(View.GONE);
    }

    private void showGenderText() {

        this.binding.gender.setVisibility(View.VISIBLE);
        this.genderSpinner.setVisibility(View.GONE);
    }


    private void findAddressIndexes() {

        // This is a linear scan over every province and city for an id equal to `locationId` as a
        // string. For example, a `locationId` of 110 matches the `Address` whose id is "110". A
        // later match overwrites an earlier one, and with no match both indexes keep their
        // previous values.
        for (int i = 0; i < this.addresses.length; i++) {

            Address[] addrArray = this.addresses[i];

            for (int j = 0; j < addrArray.length; j++) {

                Address address = addrArray[j];

                if (address.id.equals(String.valueOf(locationId))) {

                    provinceIndex = i;
                    cityIndex = j;
                }
            }
        }
    }

    /**
     * Called after each successful save and after a username change. The intro text is redrawn
     * from `description`, and the sticky post lets listeners registered later still receive the
     * update.
     */
    private void notifyUserUpdated() {
        this.binding.introText.setText(description);
        Log.e(TAG, "post UserUpdatedEvent");
        EventBus.getDefault().postSticky(new UserUpdatedEvent());
    }

    /**
     * Refills the city picker with the city names of province `index` and selects `cityIndex`. Any
     * exception, such as an index outside `addresses`, is only logged.
     */
    @TargetApi(11)
    private void updateCityPicker(final int index) {

        try {

            this.cities = new String[this.addresses[index].length];
            Log.d(TAG,
                    "index is: " + index + " citys is: " + this.cities[0]);
            for (int i = 0; i < this.addresses[index].length; i++) {

                this.cities[i] = this.addresses[index][i].cn;
            }

            // The two orders of calls keep the picker's range from ever exceeding its names array.
            // Going from 3 cities to 15, the 15 names are set before the max becomes 14. Going
            // from 15 to 3, the max drops to 2 before the 3 names are set.
            int max = this.cities.length - 1;
            int cur = this.cityPicker.getMaxValue();

            this.cityPicker.setMinValue(0);
            if (max > cur) {
                this.cityPicker.setDisplayedValues(this.cities);
                this.cityPicker.setMaxValue(max);
            } else {

                this.cityPicker.setMaxValue(max);
                this.cityPicker.setDisplayedValues(this.cities);
            }
            // `cityIndex` must be a valid position for this province. Callers reset it to 0 when
            // the province changes, or take it from `findAddressIndexes` when the dialog opens.
            this.cityPicker.setValue(this.cityIndex);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setupLocationPickers() {

        // Overseas mode lists `countries` in the first picker instead of `provinces`. Its values
        // are mapped to `addresses` by adding 31 in `onProvincePickerChanged`.
        if (AppUtils.isOverseas(this)) {

            this.provincePicker.setMaxValue(this.countries.length - 1);
            this.provincePicker.setMinValue(0);
            this.provincePicker.setDisplayedValues(this.countries);
            // Value 3 plus the offset of 31 gives 34, the same province index that
            // `showLocationDialog` forces for overseas mode.
            this.provincePicker.setValue(3);
        } else {

            this.provincePicker.setMaxValue(this.provinces.length - 1);
            this.provincePicker.setMinValue(0);
            this.provincePicker.setDisplayedValues(this.provinces);
            // This opens on the province found by `findAddressIndexes`, or on 0 when none was
            // found.
            this.provincePicker.setValue(this.provinceIndex);
        }

    }

    /**
     * Copies a loaded profile into the views and caches it in `me`, which `changeAvatar` checks.
     * It also derives the location indexes from the stored location id.
     */
    private void bindUserInfo(Me user) {
        if (user == null) {
            return;
        }
        try {
            String location;

            Log.d(TAG, "avatar uri is:" + user.avatar);

            //cache user
            this.me = user;
            // A millisecond timestamp is added as a query, so the cached avatar URL is different
            // on every bind. As a side effect `me.avatar` is never empty afterwards.
            this.me.avatar = (user.avatar +
                    "?" +
                    System.currentTimeMillis());

            //avatar
            this.binding.avatar.setData(this.me);

            // name
            this.binding.nickNameTextView.setText(user.name);

            //gender
            switch (user.gender) {
                // Server values "male" and "female" become localized labels, and any other value
                // clears the row. `saveUserInfo` later maps those labels back.
                case "male":
                    this.binding.gender.setText(R.string.male);
                    break;
                case "female":
                    this.binding.gender.setText(R.string.female);
                    break;
                default:
                    this.binding.gender.setText("");
                    break;
            }
            if ((location = user.location) != null) {
                this.binding.place.setText(location);
            }

            if (user.description != null) {
                this.binding.introText.setText(user.description);
                this.description = user.description;
            }

            // A stored location id of 0 keeps whatever `locationId` the screen already holds, and
            // the index lookup below then runs on that value.
            if (user.locationId != 0) {
                this.locationId = user.locationId;
            }

            findAddressIndexes();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLocationSpinners() {
        // This is the inline editing mode: the text row is hidden while the two spinners stand in
        // its place.
        binding.place.setVisibility(View.GONE);

        provinceSpinner.setVisibility(View.VISIBLE);
        citySpinner.setVisibility(View.VISIBLE);
    }

    private void showGenderSpinner() {
        binding.gender.setVisibility(View.GONE);
        genderSpinner.setVisibility(View.VISIBLE);
    }

    @TargetApi(11)
    private void showLocationDialog() {
        // Builds a fresh dialog view each time, so the pickers are re-created and refilled on
        // every open.
        View locationView = getLayoutInflater().inflate(R.layout.update_location_dialog, null, false);
        provincePicker = locationView.findViewById(R.id.province);
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                onProvincePickerChanged(picker, oldVal, newVal));
        cityPicker = locationView.findViewById(R.id.city);
        setupLocationPickers();

        if (AppUtils.isOverseas(this)) {

            // Overseas mode opens on the last province entry (index 34), whatever the stored
            // provinceIndex was, so that entry is the picked province until the picker moves.
            provinceIndex = 34;
            updateCityPicker(34);
            cityIndex = cityPicker.getValue();
        } else {
            // Outside overseas mode the city picker opens on the cities of the stored province,
            // with `cityIndex` selected.
            updateCityPicker(provinceIndex);
        }
        cityPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                onCityPickerChanged(picker, oldVal, newVal));


        AlertDialog.Builder locationBuilder = new AlertDialog.Builder(this);
        locationBuilder.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        try {

                            // In overseas mode only the city name is shown, while the regular mode
                            // shows "province city".
                            if (AppUtils.isOverseas(SetUserInformationActivity.this)) {

                                binding.place
                                        .setText(
                                                cities[cityPicker
                                                        .getValue()]);
                            } else {

                                binding.place
                                        .setText(
                                                provinces[provincePicker
                                                        .getValue()]
                                                        + " "
                                                        + cities[cityPicker
                                                        .getValue()]);
                            }


                            // The saved id comes from the resource id arrays, not from the
                            // possibly server-loaded `addresses`. For example, `provinceIndex` 4
                            // and `cityIndex` 2 take entry 2 of `provinceIdResIds[4]`, both
                            // indexes kept current by the picker listeners.
                            locationId = Integer
                                    .parseInt(getResources().getStringArray(
                                            provinceIdResIds[provinceIndex])[cityIndex]);

                            saveUserInfo();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

        // Cancel does nothing extra; the dialog closes without touching any state.
        locationBuilder.setNegativeButton(R.string.cancel,
                SetUserInformationActivity::onCancelDialog);

        locationBuilder.setView(locationView);
        locationBuilder.create().show();
    }

    private void showGenderDialog() {

        AlertDialog.Builder genderDialogBuilder = new AlertDialog.Builder(
                this);
        // The list items come from the same `R.array.gender` that `onGenderSelected` reads, so the
        // `which` index lines up with it.
        genderDialogBuilder.setTitle(R.string.update_sex).setItems(R.array.gender, this::onGenderSelected);

        AlertDialog genderDialog = genderDialogBuilder.create();
        genderDialog.show();
    }

    private static void onVerifyDialogClick(DialogInterface dialog, int which) {

    }

    /**
     * Shown when a save reports `onRefresh`. Its only button just closes the dialog.
     */
    private void showVerifyDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                this);
        builder.setTitle(R.string.user_info_to_verify);
        builder.setPositiveButton(getString(R.string.ok), SetUserInformationActivity::onVerifyDialogClick);
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * avatar
     */
    private void changeAvatar() {
        // `me` is set only by `bindUserInfo`, so until a profile has been bound, a tap fetches the
        // profile instead of opening the single-image, camera-enabled, pre-cropped avatar picker.
        if (me != null && !TextUtils.isEmpty(me.avatar)) {
            startActivity(CommonMediaSelectActivity_.createIntentBuilder(this)
                    .needMultiSelect(false)
                    .setPreCrop(true)
                    .needCamera(true)
                    .forAvatar(true)
                    .get());
        } else {
            fetchUserInfo();
        }
    }

    private void editUsername() {
        // The current nickname is handed to the editor. The returned name arrives in
        // `onActivityResult` under the "name" extra.
        startActivityForResult(ChangeUserNameActivity_.builderForContext(this)
                .setPreviousName(binding.nickNameTextView.getText().toString())
                .get(), REQUEST_EDIT_USERNAME);
    }

    //----user information--start---------
    private void saveUserInfo() {

        // Every save sends a fresh `Me` holding only the uid plus the fields set below, not the
        // whole cached profile.
        Me bean = new Me();
        Me me = Me.getCurrentUser();
        bean.setUid(me.uid);

        // an unset gender is left out instead of being sent as female
        if (!TextUtils.isEmpty(this.binding.gender.getText())) {

            // Any non-empty label other than the localized male string is sent as "female". With
            // `R.string.male` shown, the request gets "male".
            bean.gender = (
                    this.binding.gender.getText().toString().equals(this.getString(R.string.male)) ? "male" : "female");
        }

        if (this.locationId != 0) {
            bean.locationId = (this.locationId);
        }

        // The description is always included, even when it is still the initial empty string.
        bean.description = (this.description);
        UserInfoProvider task = new UserInfoProvider();
        // `activityRef` is checked before showing notices because the callbacks may run after the
        // screen has gone.
        task.setListener(new UserCallback() {

            @Override
            public void onError(Throwable ex) {
                // The success and failure notices are both anchored to binding.croutonContainer.
                if (activityRef != null) {

                    Crouton
                            .showText(activityRef.get(),
                                    R.string.update_info_failed,
                                    CroutonStyles.ALERT, binding.croutonContainer
                            );
                }
            }

            @Override
            public void onUserLoaded(User user) {
                if (activityRef != null) {

                    Crouton.showText(activityRef.get(), R.string.update_info_sucs, CroutonStyles.CONFIRM, binding.croutonContainer);
                }
                // On success the header is refreshed, the intro row is redrawn and a sticky
                // `UserEvent` with the returned user is posted for other screens.
                binding.headerSetUserInfo.setData(user);
                notifyUserUpdated();
                EventBus.getDefault().postSticky(new UserEvent(user));
            }

            @Override
            public void onRefresh() {
                showVerifyDialog();
            }

            @Override
            public void onClear() {

                // The "verifying" notice is posted to the main thread after 500 ms. Both the ref
                // and its target are checked because the activity may be gone by then.
                Worker.postMain(new Runnable() {

                    @Override
                    public void run() {
                        if (activityRef != null && activityRef.get() != null) {
                            Crouton
                                    .showText(activityRef.get(),
                                            R.string.user_info_verifying,
                                            CroutonStyles.ALERT, binding.croutonContainer
                                    );
                        }

                    }
                }, 500);

            }
        });
        // Sends the partial profile; the results come back through the callbacks set above.
        task.editProfile(bean, false);
    }


    //----user information--end---------
    public void logEditEvent(String function) {

        // Each edit action is reported under one event name, with the action in "Function_Tapped",
        // such as "Edit_Gender".
        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("Function_Tapped", function);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(this, "User_Profile_Edit_Tapped", params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Cancelled or failed child screens change nothing, so only `RESULT_OK` results go on.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_EDIT_USERNAME:
                // Only the displayed name and listeners are updated here; this screen sends no
                // save for the name.
                String name = result.getStringExtra("name");
                this.binding.nickNameTextView.setText(name);
                notifyUserUpdated();
                break;
            case REQUEST_EDIT_DESCRIPTION:
                // The new text goes into `description` first because `saveUserInfo` reads it from
                // there, and the intro row is redrawn only after a successful save.
                this.description = result.getStringExtra("description");
                saveUserInfo();
                break;
            // Result code 4 sends the user to the main screen and closes this one.
            case 4:
                startActivity(BaseActivity.newMainActivityIntent(this));
                finish();
                break;
            default:
                break;
        }
    }

    protected void editAvatar() {
        // Without a logged-in user the tap does nothing, not even the analytics log.
        if (!LoginChecker.isLoggedIn()) {
            return;
        }
        logEditEvent("Edit_Avatar");
        changeAvatar();
    }

    protected void editSlogan() {
        logEditEvent("Edit_Slogan");
        startActivityForResult(ChangeDescriptionActivity_
                .builderForContext(SetUserInformationActivity.this)
                .setDescription(binding.introText.getText().toString())
                .get(), REQUEST_EDIT_DESCRIPTION);
    }

    // 是否在编辑地址状态
    private boolean isEditingLocation;
    protected void editLocation() {
        logEditEvent("Edit_Location");
        // Setting this stops `parseAddresses` from replacing the address table from now on;
        // nothing in this class sets it back to false.
        isEditingLocation = true;
        // When `hasHoneycomb` is false the inline spinners are used, otherwise the number-picker
        // dialog.
        if (!SysUtilsNew.hasHoneycomb()) {
            showLocationSpinners();
        } else {
            showLocationDialog();
        }
    }
    private static final int REQUEST_EDIT_USERNAME = 9;

    protected void editUsernameClicked() {
        logEditEvent("Edit_Username");

        editUsername();
    }

    protected void editGender() {
        logEditEvent("Edit_Gender");
        // The same version check as `editLocation` picks between the inline spinner and a list
        // dialog.
        if (!SysUtilsNew.hasHoneycomb()) {
            showGenderSpinner();
        } else {
            showGenderDialog();
        }
    }

    protected void showUserInfoPopup() {
        // Any earlier popup is reset first, so only one change-avatar menu is shown at a time.
        PopupListHelper.dismissAndReset();
        try {
            PopupListHelper.showChangeAvatarMenu(this, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `binding` is read right after `super.onCreate`, so the base class must have inflated it
        // by then.
        this.provinces = getResources()
                .getStringArray(R.array.provinces);
        this.countries = getResources()
                .getStringArray(R.array.country);
        binding.titlebar.centerTitle.setText(R.string.edit_info);
        binding.titlebar.returnContainer.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                SetUserInformationActivity.this.onBackPressed();
            }
        });
        // The first entry of `R.array.provinces` is dropped. Picker value i then shows
        // `provinces[i]` and is used as the same index into `addresses` and `provinceIdResIds`.
        this.provinces = Arrays
                .copyOfRange(
                        this.provinces,
                        1,
                        this.provinces.length
                );
        Log.d(TAG, "init views");
        // One row per resource province, so 35 rows, filled before the spinners are set up because
        // the province listener reads this table.
        this.addresses = new Address[provinceNameResIds.length][];
        loadAddressesFromResources();


        // Sets up the gender spinner and, through it, the province and city spinners.
        initGenderSpinner();

        binding.headerSetUserInfo.setHeaderListener(new ProfileItemCallback() {
            @Override
            public void onEditSloganClicked() {
                logEditEvent("Edit_Slogan");
                // The popup is kept in `popupWindow` so `popupClickListener` can close it.
                popupWindow = PopupListHelper
                        .showEditIntroductionMenu(activityRef.get(), (Context) activityRef.get(), popupClickListener);
            }

            @Override
            public void onNameClicked() {
            }

            @Override
            public void onMoreClicked() {
                showUserInfoPopup();
            }

            @Override
            public void onAvatarClicked() {
            }

        });
        binding.nameContainer.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                editUsernameClicked();
            }
        });
        binding.avatarContainer.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                editAvatar();
            }
        });

        binding.introduceContainer.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                editSlogan();
            }
        });

        binding.genderContainer.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                editGender();
            }
        });

        binding.placeContainer.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                editLocation();
            }
        });
        // The profile fetch and the address request run at the same time. `bindUserInfo` resolves
        // indexes against whichever table is present when the profile arrives.
        fetchUserInfo();
        loadCommonAddress();

    }

    /**
     * Builds `addresses` from the parallel resource arrays. Each id array must be at least as long
     * as its name array, or indexing `ids[j]` throws.
     */
    private void loadAddressesFromResources() {
        for (int i = 0, iLen = this.provinceNameResIds.length; i < iLen; i++) {
            String[] names = getResources().getStringArray(provinceNameResIds[i]);
            String[] ids = getResources().getStringArray(provinceIdResIds[i]);
            this.addresses[i] = new Address[names.length];
            for (int j = 0, jLen = names.length; j < jLen; j++) {
                Address address = new Address();
                address.cn = names[j];
                address.id = ids[j];
                this.addresses[i][j] = address;
            }
        }
    }


    /******
     * 头像上传
     * @param selectedImageEvent
     */

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SelectedPhotoEvent selectedImageEvent) {
        // The sticky event is removed at once so the same photo is not uploaded again when the
        // subscriber registers later.
        EventBus.getDefault().removeStickyEvent(selectedImageEvent);
        File file = UriUtils.uri2File(selectedImageEvent.uri);
        AccountRepository.getInstance().uploadAvatar(file).compose(RxHelper.observableTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(new DataObserver<AvatarUpdateData>() {
                    @Override
                    public void onSuccess(@NonNull AvatarUpdateData data) {
                        // A fresh profile fetch reloads the new avatar and closes the upload
                        // dialog in its own callbacks. The sticky `UrlEvent` hands the new picture
                        // URL to other screens.
                        fetchUserInfo();
                        EventBus.getDefault().postSticky(new UrlEvent(data.getPic()));
                    }

                    @Override
                    public void onFailed(@NonNull ApiException e) {
                        Toaster.show(R.string.update_avatar_failed);
                        // On failure a toast is shown and the upload dialog is closed here, since
                        // no fetch follows to do it.
                        dismissProgressDialogOnUi();
                    }

                    @Override
                    public void onStart(@NonNull Disposable d) {
                        showProgressDialog(getString(R.string.uploading));
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "===========onResume===========");
        // A pending refresh is consumed once here and triggers a new profile fetch.
        if (pendingRefresh) {
            pendingRefresh = false;
            fetchUserInfo();
        }
    }

    private boolean pendingRefresh = false;
    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "===========onStop===========");
    }

    private void onCityPickerChanged(NumberPicker picker, int oldVal, int newVal) {
        // Only the index is stored; the location is saved when the dialog's OK button is pressed.
        cityIndex = newVal;
    }

    private void onProvincePickerChanged(NumberPicker picker, int oldVal, int newVal) {
        Log.d(TAG, "i is:" + oldVal + " i2 is:"
                + newVal);
        if (AppUtils.isOverseas(this)) {
            // Overseas picker values map to `addresses` with an offset of 31: value 0 gives 31,
            // and value 3 gives 34, the last of the 35 entries.
            provinceIndex = newVal + 31;
            cityIndex = 0;
            updateCityPicker(provinceIndex);
        } else {
            provinceIndex = newVal;
            // A new province always starts on its first city, and the picker is refilled with that
            // province's cities.
            cityIndex = 0;
            updateCityPicker(newVal);
        }
    }

    private static void onCancelDialog(DialogInterface dialog, int which) {

    }

    /**
     * `which` indexes the same `R.array.gender` list the dialog showed.
     */
    private void onGenderSelected(DialogInterface dialog, int which) {
        String[] genderArray = SetUserInformationActivity.this.getResources().getStringArray(R.array.gender);

        // Choosing the gender already shown sends no request; only a change is saved.
        if (!SetUserInformationActivity.this.binding.gender
                .getText().toString()
                .equals(genderArray[which])) {

            SetUserInformationActivity.this.binding.gender
                    .setText(genderArray[which]);
            SetUserInformationActivity.this.saveUserInfo();
        }
    }

    @NonNull
    @Override
    protected ActivitySetUserInformationBinding createBinding() {
        // Inflates the view binding that the base class holds as `binding`; every view access in
        // this activity goes through it.
        return ActivitySetUserInformationBinding.inflate(getLayoutInflater());
    }
}
