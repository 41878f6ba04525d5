/*
 * Profile editing screen that shows the current user's avatar, name, gender, location and
 * description, loads them from the server and saves edits back. initViews builds a region-by-entry
 * LocationItem table from paired string-array resources, tints the row icons, starts two user
 * loads and registers for EventBus events. Name, description and avatar are edited in other
 * activities whose results return through onActivityResult. Gender and location use dialogs or
 * inline spinners, chosen by KeyboardUtils.isHoneycombOrHigher. Listener and callback objects
 * built with this activity reach its private fields through the static accessors. updateUserInfo
 * copies a loaded User into the views and state, and a broadcast receiver follows avatar upload
 * progress.
 */
package com.quaronia.main.activities;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.quaronia.common.events.ChangeAvatarEvent;
import com.quaronia.common.events.UserUpdatedEvent;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.ChangeAvatarTagEvent;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.ProfileHeaderView;
import com.quaronia.main.views.avatars.AvatarView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActionEventTracker;
import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.AvatarUploadTask;
import unnamed.CityChangeListener;
import unnamed.CitySelectListener;
import unnamed.DialogHelper;
import unnamed.DialogStyle;
import unnamed.ErrorReporter;
import unnamed.GenderDialogListener;
import unnamed.GenderSelectListener;
import unnamed.HeaderListener;
import unnamed.KeyboardUtils;
import unnamed.LocationCancelListener;
import unnamed.LocationConfirmListener;
import com.quaronia.main.tagdetail.bean.LocationItem;
import unnamed.PasswordDialogListener;
import unnamed.ProvinceChangeListener;
import unnamed.ProvinceSelectListener;
import unnamed.SaveUserInfoCallback;
import unnamed.UserInfoCallback;
import unnamed.UserLoadCallback;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetUserInformationActivity extends TitledActivity {

    public ProfileHeaderView    profileHeader;
    public RelativeLayout       avatarRow;
    protected AvatarView        avatarView;
    protected RelativeLayout    nameRow;
    protected TextView          nameText;
    protected RelativeLayout    genderRow;
    public TextView             genderText;
    private Spinner             genderSpinner;
    protected RelativeLayout    locationRow;
    public TextView             locationText;
    protected RelativeLayout    sloganRow;
    protected TextView          sloganText;
    protected ImageView         avatarArrow;
    protected ImageView         nameArrow;
    protected ImageView         genderArrow;
    protected TextView          ageText;
    protected TextView          locationValueText;
    private Spinner             provinceSpinner;
    private Spinner             citySpinner;
    protected RelativeLayout    ageRow;
    protected ImageView         locationArrow;
    protected ImageView         sloganArrow;
    private User                user;
    protected ImageView         avatarIcon;
    /**
     * Replaced on every onResume and unregistered in onStop.
     */
    private SetUserInformationActivity.AvatarUpdateReceiver avatarReceiver;
    /**
     * Starts true; only clearFirstLoad sets it to false.
     */
    private boolean                isFirstLoad  = true;
    /**
     * Copied from User.locationId in updateUserInfo. saveGenderAndLocation sends it back as
     * locationId when it is non-zero, and matchLocationIndex compares it with entry codes. 0 means
     * none.
     */
    private int                    selectedAge  = 0;
    /**
     * Row index into locationTable, set by matchLocationIndex or setProvinceIndex. editLocation
     * uses it as the picker value.
     */
    private int                    provinceIndex = 0;
    private int                    cityIndex = 0;
    /**
     * Parallel to cityResIds: initViews reads index i of both arrays together, so both must keep
     * the same order and length (35 entries each). The arrays listed here supply entry names;
     * those in cityResIds supply the matching codes.
     */
    private int[]                  provinceResIds = new int[]{R.array.Beijing, R.array.Tianjin, R.array.Shanghai, R.array.Chongqing, R.array.Anhui, R.array.Fujian, R.array.Gansu, R.array.Guangdong, R.array.Guangxi, R.array.Guizhou, R.array.Hainan, R.array.Hebei, R.array.Henan, R.array.Heilongjiang, R.array.Hubei, R.array.Hunan, R.array.Jilin, R.array.Jiangsu, R.array.Jiangxi, R.array.Liaoning, R.array.InnerMongolia, R.array.Ningxia, R.array.Qinghai, R.array.Shandong, R.array.Shanxi, R.array.Shaanxi, R.array.Sichuan, R.array.Tibet, R.array.Xinjiang, R.array.Yunnan, R.array.Zhejiang, R.array.HongKong, R.array.Macao, R.array.Taiwan, R.array.Abroad};
    private int[]                  cityResIds = new int[]{R.array.Beijing1, R.array.Tianjin2, R.array.Shanghai3, R.array.Chongqing4, R.array.Anhui5, R.array.Fujian6, R.array.Gansu7, R.array.Guangdong8, R.array.Guangxi9, R.array.Guizhou10, R.array.Hainan11, R.array.Hebei12, R.array.Henan13, R.array.Heilongjiang14, R.array.Hubei15, R.array.Hunan16, R.array.Jilin17, R.array.Jiangsu18, R.array.Jiangxi19, R.array.Liaoning20, R.array.InnerMongolia21, R.array.Ningxia22, R.array.Qinghai23, R.array.Shandong24, R.array.Shanxi25, R.array.Shaanxi26, R.array.Sichuan27, R.array.Tibet28, R.array.Xinjiang29, R.array.Yunnan30, R.array.Zhejiang31, R.array.HongKong32, R.array.Macao33, R.array.Taiwan34, R.array.Abroad35};
    private String[]               cityNames;
    /**
     * locationTable[i][j] is entry j of region i, with the name and code taken from the two
     * resource arrays at index i, position j.
     */
    private LocationItem[][]       locationTable;
    private boolean                isDataLoaded = true;
    public String                  locationCode;
    /**
     * Description text sent by saveGenderAndLocation and shown again by saveName.
     */
    private String                 slogan = "";
    private boolean                isLocationEditing;
    public NumberPicker            provincePicker;
    public NumberPicker            cityPicker;
    /**
     * Must be non-null when initViews runs, which drops its first entry.
     */
    public String[]               provinceNames;
    protected String[]            genderNames;
    private AdapterView.OnItemSelectedListener genderListener = new GenderSelectListener(this);
    private AdapterView.OnItemSelectedListener provinceListener = new ProvinceSelectListener(this);
    private AdapterView.OnItemSelectedListener cityListener = new CitySelectListener(this);
    /**
     * When true, onResume clears it and reloads the user.
     */
    public boolean                needsRefresh = false;

    // Accessors used by the listener and callback classes

    public static int setCityIndex(SetUserInformationActivity activity, int index) {
        activity.cityIndex = index;
        return index;
    }

    public static boolean isFirstLoad(SetUserInformationActivity activity) {
        return activity.isFirstLoad;
    }

    /**
     * Ignores value; it always sets isFirstLoad to false and returns false.
     */
    public static boolean clearFirstLoad(SetUserInformationActivity activity, boolean value) {
        activity.isFirstLoad = false;
        return false;
    }

    public static LocationItem[][] setLocationTable(SetUserInformationActivity activity, LocationItem[][] table) {
        activity.locationTable = table;
        return table;
    }

    public static int setSelectedAge(SetUserInformationActivity activity, int value) {
        activity.selectedAge = value;
        return value;
    }

    public static Spinner getGenderSpinner(SetUserInformationActivity activity) {
        return activity.genderSpinner;
    }

    public static boolean setDataLoaded(SetUserInformationActivity activity, boolean value) {
        activity.isDataLoaded = value;
        return value;
    }

    public static int setProvinceIndex(SetUserInformationActivity activity, int index) {
        activity.provinceIndex = index;
        return index;
    }

    /**
     * Switches back from the inline gender spinner to the plain text view.
     */
    public static void hideGenderSpinner(SetUserInformationActivity activity) {
        activity.genderText.setVisibility(View.VISIBLE);
        activity.genderSpinner.setVisibility(View.GONE);
    }

    public static void doSaveGenderAndLocation(SetUserInformationActivity activity) {
        activity.saveGenderAndLocation();
    }

    public static void refreshCityPicker(SetUserInformationActivity activity, int index) {
        activity.showCityPicker(index);
    }

    public static boolean isDataLoaded(SetUserInformationActivity activity) {
        return activity.isDataLoaded;
    }

    public static Spinner getCitySpinner(SetUserInformationActivity activity) {
        return activity.citySpinner;
    }

    public static LocationItem[][] getLocationTable(SetUserInformationActivity activity) {
        return activity.locationTable;
    }

    public static int getProvinceIndex(SetUserInformationActivity activity) {
        return activity.provinceIndex;
    }

    public static int getCityIndex(SetUserInformationActivity activity) {
        return activity.cityIndex;
    }

    public static Spinner getProvinceSpinner(SetUserInformationActivity activity) {
        return activity.provinceSpinner;
    }

    /**
     * Switches back from the two inline location spinners to the plain location text.
     */
    public static void hideLocationSpinners(SetUserInformationActivity activity) {
        activity.locationText.setVisibility(View.VISIBLE);
        activity.provinceSpinner.setVisibility(View.GONE);
        activity.citySpinner.setVisibility(View.GONE);
    }

    public static AdapterView.OnItemSelectedListener getProvinceListener(SetUserInformationActivity activity) {
        return activity.provinceListener;
    }

    public static boolean isLocationEditing(SetUserInformationActivity activity) {
        return activity.isLocationEditing;
    }

    public static void setupLocationSpinners(SetUserInformationActivity activity) {
        activity.initLocationSpinners();
    }

    public static void doSaveName(SetUserInformationActivity activity) {
        activity.saveName();
    }

    /**
     * Shows a titled dialog that has only a positive button, handled by PasswordDialogListener.
     */
    public static void showPasswordDialog(SetUserInformationActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.set_user_information_activity_title_3);
        builder.setPositiveButton(activity.getString(R.string.bind_phone_rec_friends_activity_string), new PasswordDialogListener(activity));
        builder.create().show();
    }

    public static String[] getCityNames(SetUserInformationActivity activity) {
        return activity.cityNames;
    }

    public static int[] getCityResIds(SetUserInformationActivity activity) {
        return activity.cityResIds;
    }

    /**
     * Opens the name editor prefilled with the shown name. Its result comes back to
     * onActivityResult under request code 9.
     */
    public final void editUsername() {
        this.trackEdit("Edit_Username");
        ChangeUserNameActivity_.IntentBuilder_ builder = ChangeUserNameActivity_.intentBuilder(this).withPreviousName(this.nameText.getText().toString());
        this.startActivityForResult(builder.a(), 9);
    }

    public final void editAvatar() {
        this.trackEdit("Edit_Avatar");
        this.pickAvatarImpl();
    }

    /**
     * When isHoneycombOrHigher is false, the inline spinner replaces the gender text. Otherwise a
     * list dialog shows the same items array.
     */
    public final void editGender() {
        this.trackEdit("Edit_Gender");
        if (!KeyboardUtils.isHoneycombOrHigher()) {
            this.genderText.setVisibility(View.GONE);
            this.genderSpinner.setVisibility(View.VISIBLE);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.set_user_information_activity_title_2).setItems(R.array.set_user_information_activity_items, new GenderDialogListener(this));
            builder.create().show();
        }

    }

    /**
     * Opens the description editor prefilled with the shown text. The result returns under request
     * code 8.
     */
    public final void editSlogan() {
        this.trackEdit("Edit_Slogan");
        ChangeDescriptionActivity_.IntentBuilder_ builder = ChangeDescriptionActivity_.intentFor(this).withDescription(this.sloganText.getText().toString());
        this.startActivityForResult(builder.a(), 8);
    }

    /**
     * Sets isLocationEditing. On the dialog path it builds two pickers: the province picker spans
     * 0 to provinceNames.length - 1 and starts at provinceIndex, and the city picker is then
     * filled for that same index.
     */
    public final void editLocation() {
        this.trackEdit("Edit_Location");
        this.isLocationEditing = true;
        if (!KeyboardUtils.isHoneycombOrHigher()) {
            this.locationText.setVisibility(View.GONE);
            this.provinceSpinner.setVisibility(View.VISIBLE);
            this.citySpinner.setVisibility(View.VISIBLE);
        } else {
            View contentView = this.getLayoutInflater().inflate(R.layout.set_user_information_activity_content_view, null, false);
            this.provincePicker = (NumberPicker) contentView.findViewById(R.id.province_picker);
            this.provincePicker.setOnValueChangedListener(new ProvinceChangeListener(this));
            this.cityPicker = (NumberPicker) contentView.findViewById(R.id.city_picker);
            this.provincePicker.setMaxValue(this.provinceNames.length - 1);
            this.provincePicker.setMinValue(0);
            this.provincePicker.setDisplayedValues(this.provinceNames);
            this.provincePicker.setValue(this.provinceIndex);
            // cityPicker was assigned above, which showCityPicker needs before it can resize the
            // picker.
            this.showCityPicker(this.provinceIndex);
            this.cityPicker.setOnValueChangedListener(new CityChangeListener(this));
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setPositiveButton(R.string.bind_phone_rec_friends_activity_string, new LocationConfirmListener(this));
            builder.setNegativeButton(R.string.bind_account_activity_v2_dialog_negative_text, new LocationCancelListener(this));
            builder.setView(contentView);
            builder.create().show();
        }

    }


    /**
     * Requires provinceNames, the arrow views, avatarIcon, avatarView and profileHeader to be set.
     * It builds the location table, prepares the spinners on the older path, tints the icons,
     * loads the user and registers with EventBus.
     */
    protected final void initViews() {
        // Drops the first name, so provinceNames[k] lines up with locationTable[k]. For example, n
        // names become n-1, and the old index 1 becomes index 0.
        this.provinceNames = Arrays.copyOfRange(this.provinceNames, 1, this.provinceNames.length);
        this.locationTable = new LocationItem[this.provinceResIds.length][];
        for (int i = 0; i < this.provinceResIds.length; i++) {
            String[] province = this.getResources().getStringArray(this.provinceResIds[i]);
            String[] citys = this.getResources().getStringArray(this.cityResIds[i]);
            // Row length comes from the names array, so the code array at the same index must be
            // at least as long, or citys[j] throws.
            this.locationTable[i] = new LocationItem[province.length];
            for (int j = 0; j < province.length; j++) {
                LocationItem item = new LocationItem();
                item.name = province[j];
                item.code = citys[j];
                this.locationTable[i][j] = item;
            }
        }
        // Only on this path are genderSpinner, provinceSpinner and citySpinner assigned. Otherwise
        // they stay null, and so do their accessors.
        if (!KeyboardUtils.isHoneycombOrHigher()) {
            this.genderSpinner = (Spinner) this.findViewById(R.id.gender_spinner);
            ArrayAdapter adapter = ArrayAdapter.createFromResource(this, R.array.set_user_information_activity_items, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.genderSpinner.setAdapter(adapter);
            this.genderSpinner.setOnItemSelectedListener(this.genderListener);
            this.initLocationSpinners();
        }
        // One tint color is used for all six icons below.
        Integer color = Color.parseColor("#d6d6d6");
        this.avatarArrow.setImageDrawable(AppUtils.getTintedDrawable(this, R.drawable.set_user_information_activity_tinted_drawable_2, color.intValue()));
        this.nameArrow.setImageDrawable(AppUtils.getTintedDrawable(this, R.drawable.set_user_information_activity_tinted_drawable_6, color.intValue()));
        this.genderArrow.setImageDrawable(AppUtils.getTintedDrawable(this, R.drawable.set_user_information_activity_tinted_drawable_4, color.intValue()));
        this.locationArrow.setImageDrawable(AppUtils.getTintedDrawable(this, R.drawable.set_user_information_activity_tinted_drawable_5, color.intValue()));
        this.sloganArrow.setImageDrawable(AppUtils.getTintedDrawable(this, R.drawable.set_user_information_activity_tinted_drawable_3, color.intValue()));
        this.avatarIcon.setImageDrawable(AppUtils.getTintedDrawable(this, R.drawable.set_user_information_activity_tinted_drawable, color.intValue()));
        super.initTitleBar();
        this.setTitle(R.string.set_user_information_activity_title);
        this.loadUserInfo();
        // A second, separate request with a fixed argument and its own callback. Both loads are
        // asynchronous, so their responses may arrive in either order.
        ApiRequest request = new ApiRequest();
        request.listener = new UserInfoCallback(this);
        request.loadUserInfo("1403613963");
        this.profileHeader.setHeaderListener(new HeaderListener(this));
        // Registered last. onBackPressed or onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    public final void trackEdit(String function) {
        // The event carries one attribute, Function_Tapped, set to the row name passed in, such as
        // "Edit_Gender".
        Map<String, String> map = new HashMap<>();
        try {
            map.put("Function_Tapped", function);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ActionEventTracker.trackEvent(this, "User_Profile_Edit_Tapped", map);
    }

    /**
     * If the loaded user has an avatar URL, it opens the avatar editor in ONLYTAG mode with
     * request code 3. Otherwise it only reloads the user, and nothing opens on this tap.
     */
    @Override
    protected final void pickAvatarImpl() {
        if (user != null && !TextUtils.isEmpty(user.avatar)) {
            AvatarEditorActivity_.IntentBuilder_ builder = AvatarEditorActivity_.intentBuilder(this).withEditType(AvatarEditorActivity.EditType.ONLYTAG).withAvatarUri(Uri.parse(user.avatar));
            this.startActivityForResult(builder.a(), 3);
        } else {
            this.loadUserInfo();
        }
    }

    /**
     * Builds a fresh User holding only uid, gender, locationId and description, and saves it
     * through SaveUserInfoCallback.
     */
    private void saveGenderAndLocation() {
        User user = new User();
        user.uid = Me.getCurrentUser().uid;
        // Gender comes from the displayed text: the male label gives "male" and any other text
        // gives "female".
        user.gender = this.genderText.getText().toString().equals(this.getString(R.string.paper_plane_inbox_item_view_secret_2)) ? "male" : "female";
        // When selectedAge is 0, locationId keeps the User default.
        if (this.selectedAge != 0) {
            user.locationId = this.selectedAge;
        }

        user.description = this.slogan;
        ApiRequest request = new ApiRequest();
        request.listener = new SaveUserInfoCallback(this);
        request.saveUser(user, false);
    }

    /**
     * Shows the stored description again and posts a sticky UserUpdatedEvent, so subscribers that
     * register later still receive it.
     */
    private void saveName() {
        this.sloganText.setText(this.slogan);
        EventBus.getDefault().postSticky(new UserUpdatedEvent());
    }

    /**
     * Fills cityNames from row index of locationTable, resizes cityPicker to that many entries and
     * selects cityIndex. Any exception, such as a null picker or a bad index, is printed and
     * reported instead of being thrown.
     */
    @TargetApi(11)
    private void showCityPicker(int index) {
        try {
            this.cityNames = new String[locationTable[index].length];
            new StringBuilder("index is: ").append(index).append(" citys is: ").append(cityNames[0]);
            for (int j = 0; j < this.locationTable[index].length; j++) {
                this.cityNames[j] = this.locationTable[index][j].name;
            }

            // number is the last valid picker index; for example, 5 entries give a max of 4.
            int number = this.cityNames.length - 1;
            // The order of the calls depends on whether the new list is longer than the old one
            if (number > this.cityPicker.getMaxValue()) {
                this.cityPicker.setMinValue(0);
                this.cityPicker.setDisplayedValues(cityNames);
                this.cityPicker.setMaxValue(number);
            } else {
                this.cityPicker.setMinValue(0);
                this.cityPicker.setMaxValue(number);
                this.cityPicker.setDisplayedValues(cityNames);
            }
            this.cityPicker.setValue(cityIndex);

        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorReporter.report(ex);
        }
    }

    /**
     * Unregisters from EventBus and finishes without calling super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        EventBus.getDefault().unregister(this);
        finish();
    }

    @Subscribe
    public void onEvent(ChangeAvatarEvent event) {
        // Removing the sticky event keeps it from being delivered again on a later registration.
        // The bitmap is shown at once, before the upload task runs.
        EventBus.getDefault().removeStickyEvent(event);
        Uri uri = event.uri;
        Bitmap bmp = event.bitmap;
        new StringBuilder("changeAvatarEvent uri is: ").append(uri.toString());
        this.avatarView.setImageBitmap(bmp);
        this.runTask(new AvatarUploadTask(this, uri, bmp));
    }

    /**
     * A tag change only reloads the user.
     */
    @Subscribe
    public void onEvent(ChangeAvatarTagEvent event) {
        Uri uri = event.uri;
        new StringBuilder("changeAvatarEvent uri is: ").append(uri.toString());
        this.loadUserInfo();
    }

    /**
     * Only the province spinner gets an adapter and a listener here; citySpinner is just looked
     * up.
     */
    private void initLocationSpinners() {
        this.provinceSpinner = (Spinner) this.findViewById(R.id.province_spinner);
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, this.provinceNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.provinceSpinner.setAdapter(adapter);
        this.provinceSpinner.setOnItemSelectedListener(this.cityListener);
        this.citySpinner = (Spinner) this.findViewById(R.id.city_spinner);
    }

    @Override
    protected void onResume() {
        try {
            // Removes any receiver from an earlier resume. An exception, which also covers the
            // first resume when no receiver is registered yet, is ignored.
            this.unregisterReceiver(this.avatarReceiver);
        } catch (Exception ignored) {
        }

        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("workerservice_upload_avatar_success");
            filter.addAction("workerservice_upload_avatar_failed");
            filter.addAction("workerservice_upload_avatar_ing");
            filter.addAction("workerservice_change_avatar");
            // A new receiver for the four upload-related actions is built and registered on each
            // resume.
            this.avatarReceiver = new AvatarUpdateReceiver((byte) 0);
            this.registerReceiver(this.avatarReceiver, filter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (true == this.needsRefresh) {
            this.needsRefresh = false;
            this.loadUserInfo();
        }

        super.onResume();
    }

    @Override
    protected void onStop() {
        try {
            // Pairs with the registration in onResume; a failure is printed only.
            this.unregisterReceiver(this.avatarReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Checked first because onBackPressed may already have unregistered this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Shows the loading state, then requests the current user by uid with UserLoadCallback. Any
     * failure, such as no current user, is printed and reported; the loading state is not hidden
     * here.
     */
    private void loadUserInfo() {
        this.showLoading();

        try {
            User current = new User();
            current.uid = Me.getCurrentUser().uid;
            ApiRequest request = new ApiRequest();
            request.listener = new UserLoadCallback(this);
            request.loadUser(current, false);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorReporter.report(ex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String name;
        // Only RESULT_OK is handled, and super.onActivityResult is called only then. Codes 8
        // and 9 need a non-null data intent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4:
                    startActivity(getRelaunchIntent());
                    finish();
                    break;
                case 8:
                    this.slogan = data.getStringExtra("description");
                    this.saveGenderAndLocation();
                    break;
                case 9:
                    name = data.getStringExtra("name");
                    this.nameText.setText(name);
                    this.saveName();
            }

            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Copies a loaded User into the views and fields; a null user is ignored. Exceptions are
     * printed only, so a failure partway through leaves the earlier fields updated.
     */
    public static void updateUserInfo(SetUserInformationActivity context, User userInfo) {
        try {
            if (userInfo != null) {
                new StringBuilder("avatar uri is:").append(userInfo.avatar);
                context.user = userInfo;
                // Appends "?" and the current millisecond time, giving each load a distinct avatar
                // URL. The stored user keeps this suffix, which pickAvatarImpl then passes to the
                // editor.
                userInfo.avatar = userInfo.avatar + "?" + System.currentTimeMillis();
                context.avatarView.setData(userInfo);
                context.nameText.setText(userInfo.name);
                String gender = userInfo.gender;

                // A null gender throws here and is caught below, so the later fields are left
                // unchanged. A value other than "male" or "female" clears the text.
                switch (gender) {
                    case "male":
                        context.genderText.setText(R.string.paper_plane_inbox_item_view_secret_2);
                        break;
                    case "female":
                        context.genderText.setText(R.string.paper_plane_inbox_item_view_secret);
                        break;
                    default:
                        context.genderText.setText("");
                }

                if (userInfo.location != null) {
                    context.locationText.setText(userInfo.location);
                }

                if (userInfo.description != null) {
                    context.sloganText.setText(userInfo.description);
                    context.slogan = userInfo.description;
                }

                // A locationId of 0 keeps the previous selectedAge.
                if (userInfo.locationId != 0) {
                    context.selectedAge = userInfo.locationId;
                }

                if (userInfo.extraInfo != null) {
                    context.locationCode = userInfo.extraInfo.code;
                    context.locationValueText.setText(userInfo.extraInfo.text);
                    // A count of 0 leaves ageText as it was.
                    if (userInfo.extraInfo.count != 0) {
                        context.ageText.setText(String.format(context.getString(R.string.set_user_information_activity_string_2), Integer.valueOf(userInfo.extraInfo.count)));
                    }
                }

                // Runs after selectedAge may have changed, so the picker indices follow the loaded
                // location.
                context.matchLocationIndex();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Scans the whole table for a code equal to selectedAge as a string. With duplicate codes the
     * last match wins, and with no match both indices keep their old values. Requires
     * locationTable from initViews.
     */
    private void matchLocationIndex() {
        for(int i = 0; i < this.locationTable.length; ++i) {
            LocationItem[] row = this.locationTable[i];

            for(int j = 0; j < row.length; ++j) {
                if(row[j].code.equals(String.valueOf(this.selectedAge))) {
                    this.provinceIndex = i;
                    this.cityIndex = j;
                }
            }
        }
    }


    /**
     * Inner receiver whose activity field is the enclosing instance. It handles upload progress,
     * success and failure.
     */
    final class AvatarUpdateReceiver extends BroadcastReceiver {

        private SetUserInformationActivity activity = SetUserInformationActivity.this;

        private AvatarUpdateReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            new StringBuilder("onReceive ").append(intent.getAction());
            String action = intent.getAction();
            // Removes the sticky broadcast so that it is not delivered again when the receiver is
            // registered on the next resume.
            activity.removeStickyBroadcast(intent);
            String url;
            switch (action) {
                case "workerservice_upload_avatar_success":
                    activity.hideLoading();
                    url = intent.getStringExtra("url");
                    new StringBuilder("UPLOAD_AVATAR_SUCCESS ").append(url);
                    // On success, reloads the user to show the new avatar, then calls saveName.
                    loadUserInfo();
                    saveName();
                    break;
                case "workerservice_upload_avatar_failed":
                    activity.hideLoading();
                    // The failure dialog is tied to the avatar row.
                    DialogHelper.show(activity, R.string.set_user_information_activity_show, DialogStyle.DEFAULT, avatarRow);
                    break;
                case "workerservice_upload_avatar_ing":
                    activity.showLoadingMessage(activity.getString(R.string.set_user_information_activity_string));
                    break;
                default:
                    break;
            }

        }

        /**
         * Used by onResume; it delegates to the private constructor and ignores its argument.
         */
        AvatarUpdateReceiver(byte ignored) {
            this();
        }
    }
}
