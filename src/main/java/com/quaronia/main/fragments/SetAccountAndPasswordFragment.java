/*
 * Collects a mobile number and password for registration, checks them locally and, when they pass,
 * asks the server for a registration verification code. setupViews wires the input listeners, sets
 * the default area code and may prefill the number from the device. onActivityResult replaces the
 * area with one chosen on another screen. onActionClick runs the checks in a fixed order and ends
 * in one of three ways: it shows a tip, hands the number to MobileVerifier, or sends the code
 * request through ApiRequest. Helper listener objects are built with this fragment, and
 * registerParams and startTime gather analytics values reported on some failed attempts.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.VerifyCodeActivity;
import com.quaronia.main.views.listview.AreaCodeView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.KeyboardUtils;
import com.quaronia.ui.animationUtils.AnimationType;
import unnamed.AnimationHelper;
import unnamed.ApiRequest;
import unnamed.AreaCodeClickListener;
import unnamed.AccountFocusListener;
import unnamed.EditClickListener;
import unnamed.PasswordWatcher;
import unnamed.PasswordFocusListener;
import unnamed.AccountWatcher;
import unnamed.AreaCodeCallback;
import com.quaronia.main.settings.activities.RegisterCallback;
import unnamed.RegisterRequestCallback;
import unnamed.UserLoginListener;
import unnamed.MobileVerifier;
import unnamed.Analytics;
import unnamed.DialogStyle;
import unnamed.DialogOptions;
import unnamed.DialogHelper;
import unnamed.ErrorReporter;

public class SetAccountAndPasswordFragment extends TitledFragment {
	/**
	 * 国家
	 */
	public String country = "1";
	/**
	 * 区号view
	 */
	public TextView areaCodeText;
	/**
	 * 手机号输入框
	 */
	public EditText accountEdit;
	/**
	 * 密码输入框
	 */
	protected EditText passwordEdit;
	/**
	 * 区号选择
	 */
	protected AreaCodeView areaCodeView;
	/**
	 * 登录类型
	 */
	public String platform;

	/**
	 * Analytics properties for the current attempt, filled by onActionClick and passed to
	 * AppUtils.trackRegisterEvent; "Country code" is written only when the key is absent, so a
	 * value stored earlier is kept.
	 */
	public Map<String, String> registerParams = new HashMap<String, String>();
	/**
	 * Area text made of space-separated parts, where the first goes to areaCodeView and the second
	 * to the visible code; setupViews sets it to a string resource and onActivityResult replaces
	 * it.
	 */
	private String areaInfo;
	/**
	 * UserLoginListener的弱引用
	 */

	private WeakReference<UserLoginListener> listenerRef;

	/**
	 * Static bridges that take the fragment explicitly so code outside the class can reach its
	 * private fields; setAreaInfo returns the value it stores so it can be used inline.
	 */
	public static String setAreaInfo(SetAccountAndPasswordFragment fragment, String info) {
		fragment.areaInfo = info;
		return info;
	}

	public static boolean isAreaCodeSelected(SetAccountAndPasswordFragment fragment) {
		return fragment.areaCodeSelected;
	}

	public static boolean setAreaCodeSelected(SetAccountAndPasswordFragment fragment, boolean selected) {
		fragment.areaCodeSelected = true;
		return true;
	}

	public static String getAreaInfo(SetAccountAndPasswordFragment fragment) {
		return fragment.areaInfo;
	}

	public static WeakReference getListenerRef(SetAccountAndPasswordFragment fragment) {
		return fragment.listenerRef;
	}

	/**
	 * Closes any open dialog and then shows the string resource id inside the fragment's
	 * container; 3600000 ms is one hour, so the tip stays up until the next dismiss. Any exception
	 * is printed and the tip is skipped.
	 */
	public final void showTip(final int id) {
		int containerId = R.id.id_set_account_and_password_fragment;
		try {
			DialogHelper.dismiss(getActivity());
			final DialogOptions.Builder optionsBuilder = new DialogOptions.Builder();
			optionsBuilder.duration = 3600000;
			final DialogOptions dialogOptions = optionsBuilder.build();
			DialogHelper.show(getActivity(), getString(id), DialogStyle.DEFAULT,
					containerId, dialogOptions);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement UserLoginListener throws ClassCastException here; the
			// error is reported, listenerRef stays null, and getListenerRef then returns null.
			listenerRef = new WeakReference<UserLoginListener>((UserLoginListener) activity);
		} catch (final ClassCastException e) {
			final Exception ex = new Exception(activity.toString() + " must implementonUserLoginListener");
			ErrorReporter.report(ex);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		return inflateTitledView(R.layout.set_account_and_password_fragment, inflater,
				container);
	}

	protected final void setupViews() {
		// Setup runs only while both fields are empty, so a call after the user has typed leaves
		// listeners and text untouched; the view fields must already be bound or this check throws
		// NullPointerException.
		if (TextUtils.isEmpty(accountEdit.getEditableText().toString())
				&& TextUtils.isEmpty(passwordEdit.getEditableText().toString())) {
			areaInfo = getString(R.string.friend_fragment_dialog_message);
			initTitleBar();

			setTitleText(getString(R.string.simple_photo_editor_activity_text_2));
			setActionButtonText(getString(R.string.set_account_and_password_fragment_string));

			accountEdit.setOnClickListener(editClickListener);
			passwordEdit.setOnClickListener(editClickListener);

			accountEdit.addTextChangedListener(new AccountWatcher(this, accountEdit));
			passwordEdit.addTextChangedListener(passwordWatcher);
			passwordEdit.setOnFocusChangeListener(passwordFocusListener);
			accountEdit.setOnFocusChangeListener(accountFocusListener);

			// Focus moves to the number field so the keyboard opens there first.
			KeyboardUtils.showKeyboard(getActivity(), accountEdit);
			accountEdit.setFocusable(true);
			accountEdit.setFocusableInTouchMode(true);
			accountEdit.requestFocus();

			// Default area: the code view gets a string resource and the visible code shows "+86",
			// while country keeps its default "1" until a result arrives.
			areaCodeView.setAreaCode(getString(R.string.set_account_and_password_fragment_string_2));
			areaCodeText.setText("+86");
			areaCodeView.setIsOnlyShowCountryName(true);
			areaCodeView.setOnClickListener(areaCodeClickListener);
			areaCodeView.setUserAreaCodeAudo(new AreaCodeCallback(this));

			// 如果是中国区号，且获取到的号码以+86开头，则去掉区号后填入
			try {
				// Example: with "+86" shown and the device number "+8613800138000", substring(3)
				// drops the three characters "+86" and fills "13800138000". Any exception while
				// reading or cutting the number is printed and the field is left as it was.
				if (areaCodeText.getText().toString().contains("+86")
						&& KeyboardUtils.getPhoneNumber(NiceApplication.getContext()).startsWith(
								"+86")) {
					accountEdit.setText(KeyboardUtils.getPhoneNumber(NiceApplication.getContext()).substring(
							3));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts the clock for "Time Spent"; every resume restarts it, so the value counts from
		// the latest resume.
		startTime = Calendar.getInstance().getTimeInMillis();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {

		// Only RESULT_OK results are handled; request code 2 carries the chosen area in the extras
		// "country" and "info".
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 2:
				// Marks the area as chosen by hand, which turns off the first clause of the
				// checkMobile test in onActionClick.
				countryManuallySelected = true;
				country = data.getStringExtra("country");
				final String info = data.getStringExtra("info");

				// info must have at least two space-separated parts: "A B" puts "A" in the code
				// view and "B" in the visible code. Fewer parts throw
				// ArrayIndexOutOfBoundsException, and a missing extra throws NullPointerException.
				areaCodeView.setAreaCode(info.split(" ")[0]);
				areaCodeText.setText(info.split(" ")[1]);
				areaInfo = info;
				MobileVerifier.getInstance().saveCountryInfo(areaInfo);
				AppUtils.applyAreaCode(accountEdit, areaCodeView.getAreaCode());
				break;
			default:
				break;
			}

			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public long startTime;

	/**
	 * Built when the fragment is constructed and given this fragment; setupViews attaches them to
	 * the views.
	 */
	private View.OnClickListener areaCodeClickListener = new AreaCodeClickListener(this);

	/**
	 * Read and written only through the static accessors above.
	 */
	private boolean areaCodeSelected;

	private boolean countryManuallySelected = false;

	private View.OnFocusChangeListener accountFocusListener = new AccountFocusListener(this);

	private View.OnClickListener editClickListener = new EditClickListener(this);

	private TextWatcher passwordWatcher = new PasswordWatcher(this);

	private View.OnFocusChangeListener passwordFocusListener = new PasswordFocusListener(this);

	@Override
	public final void onActionClick() {
		// platform must be non-null, because a switch on a null String throws
		// NullPointerException; values other than the four listed log no platform event but the
		// attempt continues.
		switch (platform) {
		case "weixin":
			Analytics.onEvent("NI-SET_CELL_PASSWORD-WECHAT-REGISTER");
			break;
		case "mobile":
			Analytics.onEvent("NI-SET_CELL_PASSWORD-CELL-REGISTER");
			break;
		case "sina":
			Analytics.onEvent("NI-SET_CELL_PASSWORD-WEIBO-REGISTER");
			break;
		case "facebook":
			Analytics.onEvent("NI-SET_CELL_PASSWORD-FACEBOOK-REGISTER");
			break;
		}

		// Starts the record for this attempt; "Mobile number" is overwritten below when the field
		// is empty.
		registerParams.put("Registration Platform", platform);
		registerParams.put("Mobile number", "Entered");
		if (!registerParams.containsKey("Country code")) {
			registerParams.put("Country code", "Not Tapped");
		}

		DialogHelper.dismiss(getActivity());
		final String countryCode = areaCodeText.getText().toString();
		String password = passwordEdit.getText().toString();
		// Spaces are stripped before any check, so "138 0013 8000" is tested as the 11-character
		// "13800138000".
		final String mobile = accountEdit.getText().toString().replaceAll(" ", "");
		// 手机号为空
		if (TextUtils.isEmpty(mobile)) {
			final AnimationHelper.Composer composer = AnimationHelper.with(AnimationType.SHAKE);
			composer.duration = 1000L;
			composer.playOn(accountEdit);

			showTip(R.string.login_activity_message_2);

			registerParams.put("Mobile number", "Not Entered");
			registerParams.put("Fail Reason", "Not Entered Mobile Number");
			// Milliseconds since the last onResume; a tap 12,500 ms after resume records "12500".
			registerParams.put("Time Spent", String.valueOf(Calendar.getInstance()
					.getTimeInMillis() - startTime));
			if (!password.isEmpty()) {
				registerParams.put("Password", "Entered");
			} else {
				registerParams.put("Password", "Not Entered");
			}

			// In this method registerParams is sent only here and in the empty-password branch;
			// the other failed checks and the code request do not send it.
			AppUtils.trackRegisterEvent(registerParams);

		} else {

			// Length rules: with "+86" in the visible code the number needs exactly 11 characters,
			// otherwise it needs at least 6. A failure logs an error event, shakes the field and
			// stops.
			if (countryCode.contains("+86") && mobile.length() != 11) {
				Analytics.onEvent("NI-CELL_ERROR-REGISTER");
				final AnimationHelper.Composer composer = AnimationHelper.with(AnimationType.SHAKE);
				composer.duration = 1000L;
				composer.playOn(accountEdit);
				showTip(R.string.login_activity_message);
				return;
			}

			if (!countryCode.contains("+86") && mobile.length() < 6) {
				Analytics.onEvent("NI-CELL_ERROR-REGISTER");
				final AnimationHelper.Composer composer = AnimationHelper.with(AnimationType.SHAKE);
				composer.duration = 1000L;
				composer.playOn(accountEdit);
				showTip(R.string.login_activity_message);
				return;
			}

			// Trace: with the default country "1" and an 11-digit number, both clauses are false,
			// so the password checks follow. With country "1" and a 9-digit number, the second
			// clause matches and MobileVerifier.checkMobile takes over instead of sending a code.
			// The first clause needs no hand-picked area, a leading "1", 11 digits and a country
			// other than "1". substring(0, 1) cannot fail here because empty numbers were handled
			// above.
			if (((!countryManuallySelected && mobile.substring(0, 1).equals("1")
					&& mobile.length() == 11 && !country.equals("1")) || (mobile
					.length() != 11 && country.equals("1")))) {
				MobileVerifier.getInstance().checkMobile(getActivity(), mobile,
						new RegisterCallback(this));
			} else {
				if (password.equals("")) {
					final AnimationHelper.Composer composer = AnimationHelper.with(AnimationType.SHAKE);
					composer.duration = 1000L;
					composer.playOn(passwordEdit);

					showTip(R.string.show_expand_view_fresco_text);
					registerParams.put("Fail Reason", "Not Entered Password");
					registerParams.put("Password", "Not Entered");
					registerParams.put("Time Spent",
							String.valueOf(Calendar.getInstance()
									.getTimeInMillis() - startTime));

					AppUtils.trackRegisterEvent(registerParams);

				} else {
					// Passwords must be 6 to 16 characters long: "abc12" (5 characters) and any
					// 17-character password both show this tip.
					if (password.length() > 16 || password.length() < 6) {
						final AnimationHelper.Composer composer = AnimationHelper.with(AnimationType.SHAKE);
						composer.duration = 1000L;
						composer.playOn(passwordEdit);
						showTip(R.string.login_activity_message_3);
					} else {
						// Spaces are rejected inside the password as well, because only the number
						// has its spaces stripped.
						if (password.contains(" ")) {
							final AnimationHelper.Composer composer = AnimationHelper.with(AnimationType.SHAKE);
							composer.duration = 1000L;
							composer.playOn(passwordEdit);
							showTip(R.string.change_password_activity_show);
						} else {

							// A detached fragment has no activity, so the method returns before
							// showing progress or sending anything.
							if (getActivity() == null) {
								return;
							}
							showProgress();
							final ApiRequest apiRequest = new ApiRequest();
							final String pwdFinal = password;
							// The callback is set before sending and receives the stripped number
							// and the password.
							apiRequest.callback = new RegisterRequestCallback(this,
									mobile, pwdFinal);
							JSONObject apiParams = new JSONObject();
							try {
								apiParams.put("country", country);
								apiParams.put("mobile", mobile);
								// A JSON error is only printed; the request is still sent with
								// whatever fields were added.
								apiParams.put("check", "no");
							} catch (final Exception e1) {
								e1.printStackTrace();
							}
							apiRequest.sendVerifyCode(apiParams,
									VerifyCodeActivity.VerifyType.MOBILE_REGISTER, platform);
						}
					}
				}
			}
		}
	}

	@Override
	public final void onBackClick() {
		super.onBackClick();
		KeyboardUtils.hideKeyboard(getActivity(), accountEdit);
	}

	@Override
	public void onDetach() {
		super.onDetach();

		// After detach, reflection clears the private mChildFragmentManager of the Fragment
		// superclass. This is skipped when the field was not found, and a failure to set it is
		// printed.
		if (childFragmentManagerField != null) {
			try {
				childFragmentManagerField.set(this, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Looked up once when the class loads; it is null when Fragment has no field of that name,
	 * which onDetach checks before using it.
	 */
	private static final Field childFragmentManagerField;

	static {
		Field f = null;
		try {
			f = Fragment.class.getDeclaredField("mChildFragmentManager");
			f.setAccessible(true);
		} catch (final NoSuchFieldException e) {
			e.printStackTrace();
		}
		childFragmentManagerField = f;
	}
}
