/*
 * Registration step that collects a display name, gender, avatar and a two-level location, then
 * saves them into a JSON profile and hands control to the hosting activity. initViews builds a
 * location table from paired name and id resource arrays, restores a one-time saved location id,
 * and fills the profile either from a third-party login lookup or from the mobile credentials
 * passed in, with fillUserInfo copying that profile onto the widgets. goNext trims the name and
 * posts it to a server check whose reply goes to NameCheckCallback, and saveUserInfo validates the
 * gender choice, writes the profile to preferences and notifies the UserLoginListener. The
 * userInfo JSON, the location table, firstIndex, secondIndex and locationId are shared by these
 * methods and by listener objects that reach private state through the static accessors at the
 * end. platform and the view fields must be set before initViews runs, and the location table must
 * exist before findLocationId or the pickers use it.
 */
package com.quaronia.main.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

import com.quaronia.main.R;
import com.quaronia.main.activities.PhotoAdapterActivity_;
import com.quaronia.main.activities.PhotoEditorActivity;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.common.image.RemoteDraweeView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.KeyboardUtils;
import com.quaronia.ui.animationUtils.AnimationType;
import unnamed.AnimationHelper;
import com.quaronia.main.tagdetail.bean.LocationItem;
import unnamed.ThirdPartyLogin;
import unnamed.FacebookLogin;
import unnamed.TencentLogin;
import unnamed.ApiRequest;
import unnamed.ApiResponseHandler2;
import unnamed.SinaLogin;
import unnamed.WechatLogin;
import unnamed.AvatarClickListener;
import unnamed.NameEditClickListener;
import unnamed.NameFocusChangeListener;
import unnamed.ThirdPartyUserInfoCallback;
import unnamed.FirstPickerValueListener;
import unnamed.SecondPickerValueListener;
import unnamed.PositiveClickListener;
import unnamed.NegativeClickListener;
import unnamed.NameCheckCallback;
import unnamed.LocationSpinnerListener;
import unnamed.SpinnerItemSelectedListener;
import unnamed.LocationClickListener;
import unnamed.NameTextWatcher;
import unnamed.MaleClickListener;
import unnamed.FemaleClickListener;
import unnamed.ProfileRequestCallback;
import unnamed.NameEditorActionListener;
import unnamed.UserLoginListener;
import unnamed.Analytics;
import unnamed.DialogStyle;
import unnamed.DialogOptions;
import unnamed.DialogHelper;
import unnamed.ErrorReporter;

/**
 * Fields hold widget references, which must be set before initViews runs, and the location
 * selection state shared by the picker, spinner and text paths.
 */
public class RegisterSetUserInfomationFragment extends TitledFragment {
	/**
	 * Compared against platform strings to choose the credential path and analytics events, and
	 * sent as "sns" in reported events; a null value throws in initViews and goNext.
	 */
	protected String platform;
	/**
	 * Only the mobile path reads this, and it is stored in userInfo only after RSA encryption.
	 */
	protected String password;
	protected String token;
	protected String walletId;
	protected String country;
	protected RelativeLayout avatarLayout;
	protected RemoteDraweeView avatarView;
	protected ImageView verifiedBadge;
	public EditText nameEdit;
	protected RelativeLayout genderLayout;
	public CheckBox maleBox;
	public CheckBox femaleBox;
	protected RelativeLayout locationLayout;
	public TextView locationText;
	protected TextView agreementText;
	/**
	 * Profile accumulated across the flow; fillUserInfo reads it and saveUserInfo adds name,
	 * gender, location and locationId before persisting it as one string.
	 */
	public JSONObject userInfo;
	/**
	 * Makes reportRegisterStart send its event at most once per fragment instance.
	 */
	private boolean hasReportedStart;
	protected TextView headerText;
	/**
	 * Resolved once per class load; null when the support library has no such field, in which case
	 * onDetach does nothing.
	 */
	private static final Field childFragmentManagerField;
	public Uri avatarUri;
	/**
	 * Analytics attributes filled by saveUserInfo and flushed through AppUtils.reportEventParams.
	 */
	public Map<String, String> eventParams;
	public boolean reportFlag;
	/**
	 * Row i holds the items of first-level entry i, so it is indexed in parallel with
	 * firstLevelResIds and firstLevelNames.
	 */
	private LocationItem[][] locationTable;
	/**
	 * Numeric id of the chosen location; stays 0 until a saved id, a lookup by name or a setter
	 * supplies one.
	 */
	private int locationId;
	private int firstIndex;
	private int secondIndex;
	/**
	 * Set on each resume, so "Time Spent" counts from the latest resume rather than from creation.
	 */
	private long startTime;
	private String userName;
	private NumberPicker firstPicker;
	private NumberPicker secondPicker;
	/**
	 * One-shot copy of the "user_location_id" preference; initViews clears the preference right
	 * after reading it.
	 */
	private String savedLocationId;
	private boolean dataLoaded;
	private Spinner firstSpinner;
	private Spinner secondSpinner;
	/**
	 * Weak reference so the fragment does not keep the activity alive; stays null when the
	 * activity is not a UserLoginListener.
	 */
	private WeakReference<UserLoginListener> loginListenerRef;

	private int[] firstLevelResIds;
	private int[] secondLevelResIds;
	private View.OnClickListener avatarClickListener;
	private boolean autoSelect;
	public AdapterView.OnItemSelectedListener locationSpinnerListener;
	private AdapterView.OnItemSelectedListener spinnerItemListener;
	private View.OnClickListener locationClickListener;
	private TextWatcher nameTextWatcher;
	private String[] secondLevelNames;
	private String[] firstLevelNames;

	static {
		// Reflection opens the private child fragment manager field of the support Fragment so
		// onDetach can clear it.
		Field field = null;
		try {
			field = Fragment.class.getDeclaredField("mChildFragmentManager");
			field.setAccessible(true);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		childFragmentManagerField = field;
	}

	public RegisterSetUserInfomationFragment() {
		this.eventParams = new HashMap<String, String>();
		this.reportFlag = false;
		this.userInfo = new JSONObject();
		
		this.locationId = 0;
		this.firstIndex = 0;
		this.secondIndex = 0;
		// Parallel arrays of 36 entries each: position i of this array names the items of one
		// region and position i of secondLevelResIds holds their ids, with entry 0 being the
		// Select arrays.
		firstLevelResIds = new int[] { R.array.Select, R.array.Beijing, R.array.Tianjin, R.array.Shanghai, R.array.Chongqing, R.array.Anhui, R.array.Fujian,
				R.array.Gansu, R.array.Guangdong, R.array.Guangxi, R.array.Guizhou, R.array.Hainan, R.array.Hebei, R.array.Henan, R.array.Heilongjiang, R.array.Hubei,
				R.array.Hunan, R.array.Jilin, R.array.Jiangsu, R.array.Jiangxi, R.array.Liaoning, R.array.InnerMongolia, R.array.Ningxia, R.array.Qinghai, R.array.Shandong,
				R.array.Shanxi, R.array.Shaanxi, R.array.Sichuan, R.array.Tibet, R.array.Xinjiang, R.array.Yunnan, R.array.Zhejiang, R.array.HongKong, R.array.Macao,
				R.array.Taiwan, R.array.Abroad };

		secondLevelResIds = new int[] { R.array.Select0, R.array.Beijing1, R.array.Tianjin2, R.array.Shanghai3, R.array.Chongqing4, R.array.Anhui5, R.array.Fujian6,
				R.array.Gansu7, R.array.Guangdong8, R.array.Guangxi9, R.array.Guizhou10, R.array.Hainan11, R.array.Hebei12, R.array.Henan13, R.array.Heilongjiang14, R.array.Hubei15,
				R.array.Hunan16, R.array.Jilin17, R.array.Jiangsu18, R.array.Jiangxi19, R.array.Liaoning20, R.array.InnerMongolia21, R.array.Ningxia22, R.array.Qinghai23, R.array.Shandong24,
				R.array.Shanxi25, R.array.Shaanxi26, R.array.Sichuan27, R.array.Tibet28, R.array.Xinjiang29, R.array.Yunnan30, R.array.Zhejiang31, R.array.HongKong32, R.array.Macao33,
				R.array.Taiwan34, R.array.Abroad35 };

		// Listeners are built once here and each keeps a reference to this fragment, so every
		// attach point reuses the same instance.
		this.avatarClickListener = new AvatarClickListener(this);
		autoSelect = true;
		locationSpinnerListener = new LocationSpinnerListener(this);
		spinnerItemListener = new SpinnerItemSelectedListener(this);
		locationClickListener = new LocationClickListener(this);
		nameTextWatcher = new NameTextWatcher(this);
	}

	public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
		return inflateLayout(R.layout.register_set_user_infomation_fragment, layoutinflater, viewgroup, null);
	}

	public void onResume() {
		super.onResume();
		this.startTime = Calendar.getInstance().getTimeInMillis();
	}

	public void onPause() {
		super.onPause();
	}

	/**
	 * The whole setup runs only while the name field is empty, so returning to a screen whose name
	 * is already filled does not rebuild the table or reset the widgets.
	 */
	protected final void initViews() {
		if (TextUtils.isEmpty(this.nameEdit.getEditableText().toString())) {
			getActivity();

			// This array must have the same order as firstLevelResIds, because firstIndex indexes
			// both it and locationTable.
			this.firstLevelNames = getResources().getStringArray(R.array.provinces);
			this.locationTable = new LocationItem[this.firstLevelResIds.length][];
			// The saved id is read and then blanked, so it steers the initial selection only once.
			this.savedLocationId = AppUtils.getPreference("user_location_id");
			AppUtils.putPreference("user_location_id", "");

			for (int i = 0; i < this.firstLevelResIds.length; ++i) {
				String[] arrayOfString1 = getResources().getStringArray(this.firstLevelResIds[i]);
				String[] arrayOfString2 = getResources().getStringArray(this.secondLevelResIds[i]);
				LocationItem[] arrayOfLocationItem = new LocationItem[arrayOfString1.length];
				// Item k takes its name from the first array and its id from the second at the
				// same k, so each id array must be at least as long as its name array.
				for (int k = 0; k < arrayOfString1.length; ++k) {
					LocationItem locationItem = new LocationItem();
					locationItem.name = arrayOfString1[k];
					locationItem.id = arrayOfString2[k];

					// A matching id records its row and column; with a saved id found at row 3,
					// column 2, firstIndex becomes 3 and secondIndex 2, and a later duplicate
					// would overwrite them.
					if ((!TextUtils.isEmpty(this.savedLocationId))
							&& (locationItem.id.equals(this.savedLocationId))) {
						this.firstIndex = i;
						this.secondIndex = k;
					}
					arrayOfLocationItem[k] = locationItem;

				}
				this.locationTable[i] = arrayOfLocationItem;
			}

			// The spinners are prepared only on releases before Honeycomb; NumberPicker, which
			// showLocationPicker uses, needs API 11.
			if (!KeyboardUtils.isHoneycombOrLater()) {
				setupLocationSpinners();
			}
			initTitleBar();

			setTitleText((CharSequence) getString(R.string.register_set_user_infomation_fragment_string));
			setNextButtonText(getString(R.string.simple_photo_editor_activity_text_2));

			ApiRequest apiRequest = new ApiRequest();
			apiRequest.callback = new ProfileRequestCallback(this);
			apiRequest.load("1403613963");

			// Any platform other than "mobile" fetches profile data from the login provider
			// instead of using passed-in credentials.
			if (!this.platform.equals("mobile")) {

				// The provider is chosen by the stored "login_platform" preference, not by the
				// platform field; four strings are recognised.
				String loginPlatform = AppUtils.getPreference("login_platform");
				ThirdPartyUserInfoCallback thirdPartyUserInfoCallback = new ThirdPartyUserInfoCallback(this);
				try {
					ThirdPartyLogin localObject2 = null;
					if ("sina".equals(loginPlatform))
						localObject2 = new SinaLogin();
					else if ("tencent".equals(loginPlatform))
						localObject2 = new TencentLogin();
					else if("weixin".equals(loginPlatform))
						localObject2 = WechatLogin.getInstance();
					else if ("facebook".equals(loginPlatform)) {
						localObject2 = new FacebookLogin();										
					}
					// An unrecognised provider falls back to whatever userInfo already holds.
					if (localObject2 == null) {
						fillUserInfo();
					} else {
						localObject2.setUserInfoCallback(thirdPartyUserInfoCallback);
						localObject2.fetchUserInfo();
					}
				} catch (Exception e) {
					AppLogger.logMessage("register get uer info failed");
					ErrorReporter.report(e);
				}
			} else {
				try {
					// The mobile path stores the credentials in userInfo; the password goes
					// through AppUtils.rsa.encrypt with the inline key before it is added.
					this.userInfo.put("platform", this.platform);

					String str2 = this.password;
					this.userInfo.put("password", AppUtils.rsa.encrypt(str2, "MIGfMA0GCSuUVFl8GFZBMWRDO2LBDJQGeNAZhAQs7lh81y2n2EOrnN9l9JmMJTgEC7nERZFR14d+hkAx6cyAJptM3/lfUzQ815eUSRws2oe1dLVHIS78B44NPG9CDffcPzAn0O4jPdJWSm++JjKKMQwnkXSsww9WZ5EPgAh/p07scJ+Nc3npw+5GxRky6dzSu1S4AFzo85TQzdKZ3rDDOSQQ"));

					this.userInfo.put("wid", this.walletId);

					this.userInfo.put("token", this.token);
					this.userInfo.put("country",this.country);
				} catch (Exception e) {
					// A JSON failure here is only printed; fillUserInfo still runs with whatever
					// was stored.
					e.printStackTrace();
				}

				fillUserInfo();
				this.headerText.setText(R.string.register_set_user_infomation_fragment_text);
			}

			this.maleBox.setOnClickListener(new MaleClickListener(this));

			this.femaleBox.setOnClickListener(new FemaleClickListener(this));

			String str1 = getString(R.string.register_set_user_infomation_fragment_str1);
			// The grey prefix and a trailing space come first, and the clickable agreement text is
			// appended after them.
			this.agreementText.setText(TextUtils.concat(Html.fromHtml("<font color=#999999>" + str1 + "</font>"), " "));

			String agreement = getString(R.string.set_account_and_password_fragment_v3_part2);
			SpannableString ss = new SpannableString(agreement);
			ClickableSpan clickableSpan = new AgreementClickableSpan(agreement);
			// The span covers the whole agreement string, so a tap anywhere on it opens the
			// agreement page.
			ss.setSpan(clickableSpan, 0, agreement.length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			this.agreementText.append(ss);

			// Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
			this.agreementText.setMovementMethod(LinkMovementMethod.getInstance());

			try {
				// The saved location is shown only when no text is already present, so a location
				// that fillUserInfo set from userInfo is kept.
				if (!TextUtils.isEmpty(this.savedLocationId)) {
					if (TextUtils.isEmpty(this.locationText.getText())) {
						this.locationText.setText(this.firstLevelNames[this.firstIndex] + " "
								+ this.locationTable[this.firstIndex][this.secondIndex].name);
						// A non-numeric saved id throws here and is caught, leaving the text shown
						// but locationId unchanged.
						this.locationId = Integer.valueOf(this.savedLocationId);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			KeyboardUtils.showKeyboard(getActivity(), this.nameEdit);
			this.nameEdit.requestFocus();
		}
	}

	/**
	 * The activity must implement UserLoginListener; otherwise the error is reported and the
	 * reference stays null, so saveUserInfo later fails inside its try block and reports that
	 * failure.
	 */
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			this.loginListenerRef = new WeakReference<UserLoginListener>((UserLoginListener) activity);
		} catch (ClassCastException e) {
			ErrorReporter.report(new Exception(activity.toString() + " must implement" + "onUserLoginListener"));
		}
	}

	/**
	 * Does nothing before the view exists. The first spinner gets an adapter over the first-level
	 * names, while the second spinner is only looked up here.
	 */
	private void setupLocationSpinners() {
		View view = getView();
		if (view != null) {
			this.firstSpinner = ((Spinner) view.findViewById(R.id.province_spinner));
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					getActivity(), 17367048, this.firstLevelNames);
			adapter.setDropDownViewResource(17367049);
			firstSpinner.setAdapter(adapter);
			firstSpinner.setOnItemSelectedListener(spinnerItemListener);
			this.secondSpinner = ((Spinner) view.findViewById(R.id.city_spinner));
		}
	}

	/**
	 * Pending dialogs are cancelled first so only this message shows; it is anchored to the avatar
	 * row and lasts 3600000 ms, one hour, and any failure is only printed.
	 */
	private void showAlert(int ressourceId) {
		try {
			DialogHelper.cancelAll();
			DialogOptions.DialogOptionsBuilder dialogOptionsBuilder = new DialogOptions.DialogOptionsBuilder();
			dialogOptionsBuilder.durationMillis = 3600000;

			DialogOptions mDialogOptions = dialogOptionsBuilder.build();
			DialogHelper.show(getActivity(), getString(ressourceId),
					DialogStyle.ALERT, R.id.avatar_row, mDialogOptions);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies userInfo onto the widgets and attaches the name, location and avatar listeners; a
	 * JSON error stops at the failing key, skipping the remaining fields and the listener setup
	 * that follows it.
	 */
	private void fillUserInfo() {
		JSONObject json = this.userInfo;
		try {
			if (json != null) {
				if (this.userInfo.has("avatar")) {
					// For the "facebook" platform the avatar URL is recorded as a non-custom
					// avatar and loaded unchanged.
					if (this.platform.equals("facebook")) {
						this.userInfo.put("custom_avatar", "no");
						this.userInfo.put("custom_avatar_uri",this.userInfo.getString("avatar"));
						Uri uri = Uri.parse(this.userInfo.getString("avatar"));
						this.avatarView.setUri(uri);
					} else {
						// a timestamp query keeps the image from being served from cache
						this.avatarView.setUri(Uri.parse(this.userInfo.getString("avatar") + "?" + System.currentTimeMillis()));
					}
				}

				// A missing name yields an empty field, which also keeps initViews eligible to run
				// again.
				if (this.userInfo.has("name")) {
					this.userName = this.userInfo.getString("name");
				} else {
					this.userName = "";
				}
				this.nameEdit.setText(this.userName);
				// Places the cursor after the restored name.
				this.nameEdit.setSelection(this.nameEdit.getText().length());

				this.nameEdit.setOnEditorActionListener(new NameEditorActionListener(this));
				this.nameEdit.setOnClickListener(new NameEditClickListener(this));
				this.nameEdit.addTextChangedListener(this.nameTextWatcher);
				this.nameEdit.setOnFocusChangeListener(new NameFocusChangeListener(this));
				// Only "male" or "female" changes the boxes; any other value leaves both as they
				// were.
				if ((this.userInfo.has("gender"))
						&& (this.userInfo.getString("gender").equals("male"))) {
					this.maleBox.setChecked(true);
					this.femaleBox.setChecked(false);
				} else if ((this.userInfo.has("gender"))
						&& (this.userInfo.getString("gender").equals("female"))) {
					this.femaleBox.setChecked(true);
					this.maleBox.setChecked(false);
				}
				// The badge is only ever shown here, and only when is_verified is "yes"; it is
				// never hidden.
				if ((this.userInfo.has("is_verified"))
						&& (this.userInfo.getString("is_verified").equals("yes"))) {
					this.verifiedBadge.setVisibility(View.VISIBLE);
				}
				if (this.userInfo.has("location")) {
					this.locationText.setText(this.userInfo
							.getString("location"));
					// The displayed text is also resolved to a numeric id so saveUserInfo can send
					// locationId.
					findLocationId(this.userInfo.getString("location"));
				}

				this.locationLayout.setOnClickListener(this.locationClickListener);
				this.avatarLayout.setOnClickListener(this.avatarClickListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Splits the text on spaces and matches the second word against item names row by row; the
	 * first match sets locationId. For "A B", only "B" is compared, so an equal name in an earlier
	 * row wins. Text without a space throws on the second word and is caught, leaving locationId
	 * unchanged.
	 */
	private void findLocationId(String paramString) {
		try {
			String[] arrayOfString = paramString.split(" ");
			LocationItem[][] arrayOfLocationItem = this.locationTable;
			int i = arrayOfLocationItem.length;
			int m = 0;
			while (true) {
				if (m >= i)
					return;
				LocationItem[] arrayOfLocationItemOfLocationItem = arrayOfLocationItem[m];
				for (int n = 0; n < arrayOfLocationItemOfLocationItem.length; ++n) {
					LocationItem locationItem = arrayOfLocationItemOfLocationItem[n];
					if (arrayOfString[1].equals(locationItem.name)) {
						this.locationId = Integer.valueOf(locationItem.id);
						return;
					}
				}
				++m;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void goBack() {
		super.goBack();
	}

	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only RESULT_OK results are passed on to super.
		if ((resultCode != 5) && (resultCode == Activity.RESULT_OK)) {
			new StringBuilder("requestCode is: ").append(requestCode);
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Loads the names of row paramInt into the second picker and selects secondIndex; only
	 * NumberFormatException is caught here, so other errors reach the caller.
	 */
	@TargetApi(11)
	private void refreshSecondPicker(int paramInt) {
		try {
			this.secondLevelNames = new String[this.locationTable[paramInt].length];
			for (int m = 0; m < this.locationTable[paramInt].length; ++m) {
				this.secondLevelNames[m] = this.locationTable[paramInt][m].name;
			}
			// The order of calls depends on the direction of the change: when the range grows, the
			// names are set before the maximum is raised, and when it shrinks, the maximum is
			// lowered first. The displayed array therefore always covers the current range. Going
			// from 3 items (maximum 2) to 10 gives m = 9, so the 10 names are set before the
			// maximum becomes 9.
			int m = -1 + this.secondLevelNames.length;
			if (m > this.secondPicker.getMaxValue()) {
				this.secondPicker.setMinValue(0);
				this.secondPicker.setDisplayedValues(this.secondLevelNames);
				this.secondPicker.setMaxValue(m);
			} else {
				this.secondPicker.setMinValue(0);
				this.secondPicker.setMaxValue(m);
				this.secondPicker.setDisplayedValues(this.secondLevelNames);
			}
			this.secondPicker.setValue(this.secondIndex);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void goNext() {
		// Only four platform strings log a "next" event; any other platform skips straight to the
		// name check.
		if (this.platform.equals("weixin")) {
			Analytics.logEvent("NI-PROFILE_NEXT-WECHAT-REGISTER");
		} else if (this.platform.equals("mobile")) {
			Analytics.logEvent("NI-PROFILE_NEXT-CELL-REGISTER");
		} else if (this.platform.equals("sina")) {
			Analytics.logEvent("NI-PROFILE_NEXT-WEIBO-REGISTER");
		} else if (this.platform.equals("facebook")) {
			Analytics.logEvent("NI-PROFILE_NEXT-FACEBOOK-REGISTER");
		}

		// The trimmed name is written back so the field shows exactly what is sent for checking.
		String str = this.nameEdit.getText().toString().trim();

		this.nameEdit.setText(str);

		ApiRequest apiRequest = new ApiRequest();
		// The callback keeps the trimmed name, because the server reply arrives asynchronously.
		apiRequest.callback = new NameCheckCallback(this, str);

		ApiResponseHandler2 localApiResponseHandler2 = new ApiResponseHandler2(apiRequest);
		JSONObject json = new JSONObject();

		try {
			json.put("name", str);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Posts the name to "user/isRejectUname"; the reply is handled only through
		// NameCheckCallback.
		AppUtils.post("user/isRejectUname", json, localApiResponseHandler2).execute();
	}

	public void setAvatar(Uri uri) {
		this.avatarView.setUri(uri);
	}

	/**
	 * Clickable agreement text that opens the agreement page in WebViewActivityV2.
	 */
	final class AgreementClickableSpan extends ClickableSpan {
		private RegisterSetUserInfomationFragment owner;

		public AgreementClickableSpan(String RegisterAgreement) {
			owner = RegisterSetUserInfomationFragment.this;
		}

		/**
		 * Resources are read only while the fragment is added, because getResources needs an
		 * attached host; the underline is removed in every case.
		 */
		public final void updateDrawState(TextPaint textPaint) {
			if (this.owner.isAdded()) {
				textPaint.setColor(this.owner.getResources().getColor(
						R.color.trend_goods_comment_item_view_color));
			}
			textPaint.setUnderlineText(false);
		}

		/**
		 * Clears any visible dialog, then starts the web view with a title and url extra.
		 */
		public final void onClick(View view) {

			DialogHelper.clearForActivity(this.owner.getActivity());

			Intent intent = new Intent(this.owner.getActivity(),
					WebViewActivityV2.class);
			intent.putExtra("title",
					this.owner.getString(R.string.set_phone_number_activity_string));

			intent.putExtra("url", "http://www.agreement-host.example/agreement");
			this.owner.startActivity(intent);
		}
	}

	/**
	 * Clears the activity's dialogs on every click, then goes back or forward for the two known
	 * ids and ignores all others.
	 */
	public void onClick(View view) {
		DialogHelper.clearForActivity(getActivity());
		switch (view.getId()) {
		case R.id.view1_2:
			super.goBack();
			break;
		case R.id.id_register_set_user_infomation_fragment:
			goNext();
			break;
		}
	}

	/**
	 * Clears the cached child fragment manager so a detached instance does not keep it; this is
	 * skipped when the reflection lookup failed.
	 */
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
	 * The static setters store the value and return it, so a caller can use the assignment as an
	 * expression.
	 */
	public static int setSecondIndex(RegisterSetUserInfomationFragment fragment, int paramInt) {
		fragment.secondIndex = paramInt;
		return paramInt;
	}

	/**
	 * Reports the registration start event with the platform as "sns" the first time only; later
	 * calls do nothing.
	 */
	public static void reportRegisterStart(RegisterSetUserInfomationFragment fragment) {
		if (!fragment.hasReportedStart) {
			fragment.hasReportedStart = true;
			try {
				JSONObject json = new JSONObject();
				json.put("sns", fragment.platform);
				AppUtils.reportEvent(fragment.getActivity(), 80018L,
						"reg", json);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The name and flag arguments are only logged; the decision uses the widgets' current state.
	 */
	public static void saveUserInfo(RegisterSetUserInfomationFragment fragment, String paramString, boolean paramBoolean) {
		AppLogger.log("RegisterSetUser", "name is : " + paramString);
		AppLogger.log("RegisterSetUser", "next is: " + paramBoolean);

		Map localMap = fragment.eventParams;
		String str1 = fragment.platform;
		localMap.put("Registration Platform", str1);

		localMap = fragment.eventParams;
		Editable localObject = fragment.nameEdit.getText();
		String str2 = localObject.toString();
		// The emptiness test uses the untrimmed text, so a name of only spaces counts as
		// "Entered".
		if (str2.isEmpty()) {
			str2 = "Not Entered";
		} else {
			str2 = "Entered";
		}
		localMap.put("Username", str2);

		Object localObject1;
		// With neither box checked, nothing is saved and the listener is not called. The gender
		// row shakes for 1000 ms, an error shows, the next button is re-enabled, and status 0 is
		// reported.
		if ((!fragment.femaleBox.isChecked()) && (!fragment.maleBox.isChecked())) {
			localObject1 = fragment.eventParams;
			str1 = "Not Picked";
			((Map)localObject1).put("Gender", str1);

			localObject1 = fragment.eventParams;
			long l1 = Calendar.getInstance().getTimeInMillis();
			long l2 = fragment.startTime;
			long l3 = l1 - l2;
			// Milliseconds since the latest resume; with a resume at 10000 and this call at 25000,
			// the value is "15000".
			str1 = String.valueOf(l3);
			((Map)localObject1).put("Time Spent", str1);

			AppUtils.reportEventParams(fragment.eventParams);

			Analytics.logEvent("NI-USER_GENDER_NOT_CHOICE-REGISTER");

			localObject1 = AnimationHelper.animate(AnimationType.SHAKE);
			((AnimationHelper.Composer) localObject1).duration = 1000L;
			((AnimationHelper.Composer) localObject1).playOn(fragment.genderLayout);
			showErrorDialogFor(fragment, R.string.register_set_user_infomation_fragment_error_dialog_for);
			fragment.enableNextButton();

			try {
				JSONObject json = new JSONObject();
				json.put("sns", fragment.platform);
				json.put("status", 0);
				json.put("reason", "choose a gender");
				AppUtils.reportEvent(fragment.getActivity(), 80019L, "reg", json);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// With a gender picked, status 1 is reported before the profile is updated.
			try {
				JSONObject json = new JSONObject();
				json.put("sns", fragment.platform);
				json.put("status", 1);
				json.put("reason", "");
				AppUtils.reportEvent(fragment
						.getActivity(), 80019L, "reg", json);
			} catch (Exception e) {
				e.printStackTrace();
			}

			Object localObject2;
			localObject1 = fragment.eventParams;
			localObject2 = "Picked";
			((Map)localObject1).put("Gender", localObject2);

			try {
				localObject1 = fragment.userInfo;
				localObject2 = fragment.nameEdit.getText().toString();
				((JSONObject)localObject1).put("name", localObject2);
				localObject1 = fragment.userInfo;
				// An unchecked male box means female, because the branch above ensures one box is
				// checked.
				if (fragment.maleBox.isChecked()) {
					str1 = "male";
				} else {
					str1 = "female";
				}
				((JSONObject)localObject1).put("gender", str1);

				localObject1 = fragment.userInfo;
				str1 = fragment.locationText.getText().toString();
				((JSONObject)localObject1).put("location", str1);

				localObject1 = fragment.userInfo;
				int i = fragment.locationId;
				((JSONObject)localObject1).put("locationId", i);

				// The whole profile, including the encrypted password on the mobile path, is
				// persisted as one JSON string.
				AppUtils.putPreference("user_register_info",
						fragment.userInfo.toString());

				try {
					HashMap<String, String> e = new HashMap<String, String>();
					String str = fragment.platform;
					e.put("platform", str);
					Analytics.logEventWithParams("2_4_2_REGISTER_PROFILE", e);
				}
				catch (Exception ex) {
					ex.printStackTrace();
					ErrorReporter.report(ex);
				}
				AppLogger.logMessage("Set user infomation completely to SetAccAndPasswordActivity");

				KeyboardUtils.hideKeyboard(fragment.getActivity(), fragment.nameEdit);

				Map localMap2 = fragment.eventParams;
				long l4 = Calendar.getInstance().getTimeInMillis();
				long l5 = fragment.startTime;
				long l6 = l4 - l5;
				String str6 = String.valueOf(l6);
				localMap2.put("Time Spent", str6);

				AppUtils.reportEventParams(fragment.eventParams);

				// The listener is told last, after the preference and analytics writes, so it sees
				// the saved profile; a missing listener throws here and is reported by the catch
				// below.
				UserLoginListener userLoginListener = (UserLoginListener) fragment.loginListenerRef.get();
				String str7 = fragment.platform;
				userLoginListener.onUserInfoCompleted(str7);

			}
			catch (Exception e) {
				e.printStackTrace();
				AppLogger.logMessage("register set information in userInfo failed");
				ErrorReporter.report(e);
			}
		}
	}

	public static boolean setDataLoaded(RegisterSetUserInfomationFragment fragment, boolean paramBoolean)
	{
		fragment.dataLoaded = true;
		return true;
	}

	public static String[] setFirstLevelNames(RegisterSetUserInfomationFragment fragment, String[] paramArrayOfString) {
		fragment.firstLevelNames = paramArrayOfString;return paramArrayOfString;
	}

	public static LocationItem[][] setLocationTable(RegisterSetUserInfomationFragment fragment, LocationItem[][] arrayOfLocationItem) {
		fragment.locationTable = arrayOfLocationItem;return arrayOfLocationItem;
	}

	public static int setLocationId(RegisterSetUserInfomationFragment fragment, int paramInt) {
		fragment.locationId = paramInt;return paramInt;
	}

	/**
	 * Requires setupLocationSpinners to have found both spinners; otherwise the visibility calls
	 * throw.
	 */
	public static void showLocationSpinners(RegisterSetUserInfomationFragment fragment) {
		fragment.locationText.setVisibility(View.GONE);
		fragment.firstSpinner.setVisibility(View.VISIBLE);
		fragment.secondSpinner.setVisibility(View.VISIBLE);
	}

	public static boolean setAutoSelect(RegisterSetUserInfomationFragment fragment, boolean paramBoolean) {
		fragment.autoSelect = paramBoolean;return paramBoolean;
	}

	public static int setFirstIndex(RegisterSetUserInfomationFragment fragment, int paramInt) {
		fragment.firstIndex = paramInt;return paramInt;
	}

	/**
	 * Builds and shows a two-column picker dialog; the positive and negative listeners decide what
	 * the selection does.
	 */
	public static void showLocationPicker(RegisterSetUserInfomationFragment fragment) {
		Activity activity = fragment.getActivity();
		LayoutInflater layoutInflater = activity.getLayoutInflater();
		View view = layoutInflater.inflate(R.layout.set_user_information_activity_content_view, null, false);
		NumberPicker fp = (NumberPicker)view.findViewById(R.id.province_picker);
		fragment.firstPicker = fp;
		fragment.firstPicker.setOnValueChangedListener(new FirstPickerValueListener(fragment));

		NumberPicker sp = (NumberPicker)view.findViewById(R.id.city_picker);
		fragment.secondPicker = sp;
		fragment.secondPicker.setOnValueChangedListener(new SecondPickerValueListener(fragment));

		// Names are reloaded from resources when they are missing or empty; with n names the first
		// picker spans 0 to n-1.
		if ((fragment.firstLevelNames == null)
				|| (fragment.firstLevelNames.length == 0)
				|| (fragment.firstLevelNames.length < 0)) {
			fragment.firstLevelNames = fragment.getResources().getStringArray(R.array.provinces);
		}
		int i = -1 + fragment.firstLevelNames.length;
		fragment.firstPicker.setMaxValue(i);

		fragment.firstPicker.setMinValue(0);

		fragment.firstPicker.setDisplayedValues(fragment.firstLevelNames);

		// Starts on the first-level entry restored or chosen earlier, then fills the second column
		// for that row; secondPicker must be assigned before refreshSecondPicker runs.
		fragment.firstPicker.setValue(fragment.firstIndex);

		int k = fragment.firstIndex;
		fragment.refreshSecondPicker(k);
		AlertDialog.Builder mAlertDialogBuilder = new AlertDialog.Builder(
				fragment.getActivity());

		mAlertDialogBuilder.setPositiveButton(R.string.bind_phone_rec_friends_activity_string, new PositiveClickListener(fragment));

		mAlertDialogBuilder.setNegativeButton(R.string.bind_account_activity_v2_dialog_negative_text, new NegativeClickListener(fragment));

		mAlertDialogBuilder.setView(view);
		AlertDialog alertDialog = mAlertDialogBuilder.create();
		alertDialog.show();
	}

	public static void refreshSecondPickerAt(RegisterSetUserInfomationFragment fragment, int paramInt) {
		fragment.refreshSecondPicker(paramInt);
	}

	public static boolean isAutoSelect(RegisterSetUserInfomationFragment fragment) {
		return fragment.autoSelect;
	}

	public static Spinner getSecondSpinner(RegisterSetUserInfomationFragment fragment) {
		return fragment.secondSpinner;
	}

	public static void showErrorDialogFor(RegisterSetUserInfomationFragment fragment, int paramInt) {
		fragment.showAlert(paramInt);
	}

	public static LocationItem[][] getLocationTable(RegisterSetUserInfomationFragment fragment) {
		return fragment.locationTable;
	}

	public static int getFirstIndex(RegisterSetUserInfomationFragment fragment) {
		return fragment.firstIndex;
	}

	public static int getSecondIndex(RegisterSetUserInfomationFragment fragment) {
		return fragment.secondIndex;
	}

	public static Spinner getFirstSpinner(RegisterSetUserInfomationFragment fragment) {
		return fragment.firstSpinner;
	}

	/**
	 * Reverses showLocationSpinners and has the same precondition on the spinner fields.
	 */
	public static void showLocationText(RegisterSetUserInfomationFragment fragment) {
		fragment.locationText.setVisibility(View.VISIBLE);
		fragment.firstSpinner.setVisibility(View.GONE);
		fragment.secondSpinner.setVisibility(View.GONE);
	}

	/**
	 * Opens the avatar editor with request code 3; its result reaches onActivityResult, which
	 * forwards only RESULT_OK.
	 */
	public static void startAvatarPicker(RegisterSetUserInfomationFragment fragment) {
		fragment.startActivityForResult(PhotoAdapterActivity_.intentBuilder(fragment)
				.type(PhotoEditorActivity.PhotoEditorType.ACT_CHANGE_AVATAR_STR).get(), 3);
	}

	public static boolean isDataLoaded(RegisterSetUserInfomationFragment fragment) {
		return fragment.dataLoaded;
	}

	public static String[] getFirstLevelNames(RegisterSetUserInfomationFragment fragment) {
		return fragment.firstLevelNames;
	}

	public static void initSpinners(RegisterSetUserInfomationFragment fragment) {
		fragment.setupLocationSpinners();
	}

	public static String getUserName(RegisterSetUserInfomationFragment fragment) {
		return fragment.userName;
	}

	public static JSONObject getUserInfo(RegisterSetUserInfomationFragment fragment) {
		return fragment.userInfo;
	}

	/**
	 * Re-applies userInfo to the widgets, for example after the profile has been changed; each
	 * call adds nameTextWatcher to the field again.
	 */
	public static void reloadUserInfo(RegisterSetUserInfomationFragment fragment) {
		fragment.fillUserInfo();
	}

	public static NumberPicker getFirstPicker(RegisterSetUserInfomationFragment fragment) {
		return fragment.firstPicker;
	}

	public static String[] getSecondLevelNames(RegisterSetUserInfomationFragment fragment) {
		return fragment.secondLevelNames;
	}

	public static NumberPicker getSecondPicker(RegisterSetUserInfomationFragment fragment) {
		return fragment.secondPicker;
	}

	public static int[] getSecondResIds(RegisterSetUserInfomationFragment fragment) {
		return fragment.secondLevelResIds;
	}
}
