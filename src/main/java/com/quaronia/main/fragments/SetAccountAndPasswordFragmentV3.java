/*
 * Collects a mobile number and password for registration, keeps the submit button colored by
 * whether the input is valid, and sends a verification-code request once the checks pass.
 * setupViews runs once while both fields are empty. It wires listeners, labels the action button
 * by platform, takes the area from a saved preference or the defaults, may prefill the device
 * number and builds the clickable agreement text. updateSubmitButton applies the same number and
 * password rules that onActionClick enforces. onActionClick recolors the button first and then
 * shows a tip, hands the number to MobileVerifier, or sends the request through ApiRequest. Helper
 * listener objects are built with this fragment and reach its private state through the static
 * accessors.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.VerifyCodeActivity;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.views.listview.AreaCodeView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.KeyboardUtils;
import com.quaronia.ui.animationUtils.AnimationType;
import unnamed.AnimationHelper;
import unnamed.ApiRequest;
import unnamed.AreaCodeClickListenerV3;
import unnamed.EditClickListenerV3;
import unnamed.AccountFocusListenerV3;
import unnamed.PasswordWatcherV3;
import unnamed.AreaCodeLayoutClickListenerV3;
import unnamed.RegisterCallbackV3;
import unnamed.AccountWatcherV3;
import unnamed.AreaCodeCallbackV3;
import unnamed.RegisterRequestCallbackV3;
import unnamed.UserLoginListener;
import unnamed.MobileVerifier;
import unnamed.Analytics;
import unnamed.DialogStyle;
import unnamed.DialogOptions;
import unnamed.DialogHelper;
import unnamed.ErrorReporter;

public class SetAccountAndPasswordFragmentV3 extends TitledFragment {

	/**
	 * When true, setupViews restores the area from the "key_register_selected_countryinfo"
	 * preference instead of the defaults; it is read only there, so it must be set before the
	 * views are bound.
	 */
	public boolean useSavedArea = false;
	/**
	 * 国家
	 */
	public String country = "1";

	/**
	 * 手机号输入框
	 */
	public EditText accountEdit;
	/**
	 * 密码输入框
	 */
	public EditText passwordEdit;
	/**
	 * 区号view
	 */
	public AreaCodeView areaCodeView;
	/**
	 * 区号选择
	 */
	protected LinearLayout areaCodeLayout;
	public ImageView clearIcon;
	/**
	 * Receives grey lead-in text followed by the clickable agreement span.
	 */
	protected TextView agreementText;

	/**
	 * Shows the visible code only; the checks in onActionClick and updateSubmitButton read
	 * areaCodeView.getAreaCode() instead.
	 */
	public TextView areaCodeText;

	/**
	 * 登录类型
	 */
	protected String platform;

	/**
	 * Area text made of space-separated parts, where the first goes to areaCodeView and the second
	 * to areaCodeText.
	 */
	private String areaInfo;
	/**
	 * UserLoginListener的弱引用
	 */

	private WeakReference<UserLoginListener> listenerRef;

	/**
	 * Static bridges that take the fragment explicitly so code outside the class can reach its
	 * private state; setAreaInfo returns the value it stores.
	 */
	public static String setAreaInfo(SetAccountAndPasswordFragmentV3 fragment, String info) {
		fragment.areaInfo = info;
		return info;
	}

	/**
	 * Lets code outside the class recolor the submit button from the current input.
	 */
	public static void refreshSubmitButton(SetAccountAndPasswordFragmentV3 fragment) {
		fragment.updateSubmitButton();
	}

	/**
	 * Stores the given flag and returns it so the call can be used inline.
	 */
	public static boolean setAreaCodeSelected(SetAccountAndPasswordFragmentV3 fragment, boolean selected) {
		fragment.areaCodeSelected = selected;
		return selected;
	}

	public static boolean isAreaCodeSelected(SetAccountAndPasswordFragmentV3 fragment) {
		return fragment.areaCodeSelected;
	}

	public static String getAreaInfo(SetAccountAndPasswordFragmentV3 fragment) {
		return fragment.areaInfo;
	}

	public static WeakReference getListenerRef(SetAccountAndPasswordFragmentV3 fragment) {
		return fragment.listenerRef;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement UserLoginListener throws ClassCastException here; the
			// error is reported and listenerRef stays null.
			listenerRef = new WeakReference<UserLoginListener>(
					(UserLoginListener) activity);
		} catch (final ClassCastException e) {
			final Exception ex = new Exception(activity.toString()
					+ " must implementonUserLoginListener");
			ErrorReporter.report(ex);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflateTitledView(R.layout.set_account_and_password_fragment_v3_2, inflater,
				container);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public final void onBackClick() {
		super.onBackClick();
		KeyboardUtils.hideKeyboard(getActivity(), accountEdit);
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {

		// Only RESULT_OK results are handled; request code 2 carries the chosen area in "country"
		// and "info".
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 2:
				// Choosing an area by hand turns off the first clause of the checkMobile test in
				// onActionClick.
				countryManuallySelected = true;
				country = data.getStringExtra("country");
				final String info = data.getStringExtra("info");

				// info needs at least two space-separated parts, such as "A B" giving "A" and "B";
				// fewer parts throw ArrayIndexOutOfBoundsException.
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

	private boolean countryManuallySelected = false;

	/**
	 * Read and written only through the static accessors.
	 */
	private boolean areaCodeSelected = false;

	/**
	 * Built when the fragment is constructed; setupViews attaches them to the views.
	 */
	private View.OnClickListener areaCodeClickListener = new AreaCodeClickListenerV3(this);

	private View.OnClickListener editClickListener = new EditClickListenerV3(this);

	private View.OnFocusChangeListener accountFocusListener = new AccountFocusListenerV3(this);

	private TextWatcher passwordWatcher = new PasswordWatcherV3(this);

	private View.OnClickListener areaCodeLayoutClickListener = new AreaCodeLayoutClickListenerV3(this);

	@Override
	public final void onActionClick() {

		// Any tip is closed first, and the button colors are refreshed from the current input.
		DialogHelper.dismiss(getActivity());
		updateSubmitButton();

		// The code from the view, not the visible text, picks the length rule: if it contains the
		// resource string, the number needs exactly 11 characters, otherwise at least 6.
		final String countryCode = areaCodeView.getAreaCode();
		String password = passwordEdit.getText().toString();
		// Spaces are stripped, so "138 0013 8000" is checked as "13800138000".
		final String mobile = accountEdit.getText().toString().replaceAll(" ", "");

		// 手机号为空
		if (TextUtils.isEmpty(mobile)) {
			final AnimationHelper.Composer composer = AnimationHelper.with(AnimationType.SHAKE);
			composer.duration = 1000L;
			composer.playOn(accountEdit);

			showTip(R.string.login_activity_message_2);

		} else {

			if (countryCode.contains(getString(R.string.set_account_and_password_fragment_string_2))
					&& mobile.length() != 11) {
				Analytics.onEvent("NI-CELL_ERROR-REGISTER");
				final AnimationHelper.Composer composer = AnimationHelper.with(AnimationType.SHAKE);
				composer.duration = 1000L;
				composer.playOn(accountEdit);
				showTip(R.string.login_activity_message);
				return;
			}

			if (!countryCode.contains(getString(R.string.set_account_and_password_fragment_string_2))
					&& mobile.length() < 6) {
				Analytics.onEvent("NI-CELL_ERROR-REGISTER");
				final AnimationHelper.Composer composer = AnimationHelper.with(AnimationType.SHAKE);
				composer.duration = 1000L;
				composer.playOn(accountEdit);
				showTip(R.string.login_activity_message);
				return;
			}

			// Trace: with the default country "1" and 11 digits, both clauses are false and the
			// password checks follow. With country "1" and 9 digits, MobileVerifier.checkMobile
			// takes over with a RegisterCallbackV3 instead of sending a code. substring(0, 1) is
			// safe because empty numbers were handled above.
			if (((!countryManuallySelected && mobile.substring(0, 1).equals("1")
					&& mobile.length() == 11 && !country.equals("1")) || (mobile
					.length() != 11 && country.equals("1")))) {
				MobileVerifier.getInstance().checkMobile(getActivity(), mobile,
						new RegisterCallbackV3(this));
			} else {
				if (password.equals("")) {
					final AnimationHelper.Composer composer = AnimationHelper.with(AnimationType.SHAKE);
					composer.duration = 1000L;
					composer.playOn(passwordEdit);

					showTip(R.string.show_expand_view_fresco_text);

				} else {
					// Passwords must be 6 to 16 characters with no space: "abc12" shows this tip
					// and "abc 1234" shows the next one.
					if (password.length() > 16 || password.length() < 6) {
						final AnimationHelper.Composer composer = AnimationHelper.with(AnimationType.SHAKE);
						composer.duration = 1000L;
						composer.playOn(passwordEdit);
						showTip(R.string.login_activity_message_3);
					} else {
						if (password.contains(" ")) {
							final AnimationHelper.Composer composer = AnimationHelper.with(AnimationType.SHAKE);
							composer.duration = 1000L;
							composer.playOn(passwordEdit);
							showTip(R.string.change_password_activity_show);
						} else {

							// A detached fragment has no activity, so nothing is sent.
							if (getActivity() == null) {
								return;
							}
							// An attempt that passes every check still stops silently while
							// submitButton is disabled.
							if (submitButton.isEnabled() == false) {

								return;
							}
							showProgress();
							final ApiRequest apiRequest = new ApiRequest();
							final String pwdFinal = password;
							apiRequest.callback = new RegisterRequestCallbackV3(this,
									mobile, pwdFinal);
							JSONObject apiParams = new JSONObject();
							try {
								apiParams.put("country", country);
								apiParams.put("mobile", mobile);
								// A JSON error is only printed and the request is still sent.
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

	protected final void setupViews() {

		// Setup runs only while both fields are empty, so a later call leaves listeners and text
		// alone; the view fields must already be bound.
		if (TextUtils.isEmpty(accountEdit.getEditableText().toString())
				&& TextUtils.isEmpty(passwordEdit.getEditableText().toString())) {
			initTitleBar();

			setTitleText(getString(R.string.simple_photo_editor_activity_text));
			String chgAccount = "";
			// platform must be non-null, because a switch on a null String throws
			// NullPointerException; any value not listed gets the default label.
			switch (platform) {
			case "sina":
				chgAccount = getString(R.string.set_account_and_password_fragment_v3_chg_account_6);
				break;
			case "weixin":
				chgAccount = getString(R.string.set_account_and_password_fragment_v3_chg_account_7);
				break;
			case "facebook":
				chgAccount = getString(R.string.set_account_and_password_fragment_v3_chg_account_2);
				break;
			case "instagram":
				chgAccount = getString(R.string.set_account_and_password_fragment_v3_chg_account_3);
				break;

			case "tencent":
				chgAccount = getString(R.string.set_account_and_password_fragment_v3_chg_account_5);
				break;

			case "mobile":
				chgAccount = getString(R.string.set_account_and_password_fragment_v3_chg_account_4);
				break;

			default:
				chgAccount = getString(R.string.set_account_and_password_fragment_v3_chg_account);
				break;
			}
			setActionButtonText(chgAccount);

			accountEdit.setOnClickListener(editClickListener);
			accountEdit.setOnFocusChangeListener(accountFocusListener);
			accountEdit.addTextChangedListener(new AccountWatcherV3(this, accountEdit));

			passwordEdit.setOnClickListener(editClickListener);
			passwordEdit.addTextChangedListener(passwordWatcher);
			passwordEdit.setTypeface(Typeface.SANS_SERIF);

			KeyboardUtils.showKeyboard(getActivity(), accountEdit);
			accountEdit.setFocusable(true);
			accountEdit.setFocusableInTouchMode(true);
			accountEdit.requestFocus();

			// 区号选择相关
			areaCodeLayout.setOnClickListener(areaCodeLayoutClickListener);
			// Both branches leave areaInfo in the split form. A saved value must have at least two
			// space-separated parts because [0] and [1] are read; without useSavedArea the visible
			// code is "+86".
			if (useSavedArea) {
				areaInfo = AppUtils.getPrefString("key_register_selected_countryinfo",
						getString(R.string.friend_fragment_dialog_message));
				areaCodeView.setAreaCode(areaInfo.split(" ")[0]);
				areaCodeText.setText(areaInfo.split(" ")[1]);
			} else {
				areaInfo = getString(R.string.friend_fragment_dialog_message);
				areaCodeText.setText("+86");
				areaCodeView.setAreaCode(getString(R.string.set_account_and_password_fragment_string_2));
			}
			areaCodeView.refresh();
			areaCodeView.setIsOnlyShowCountryName(true);
			areaCodeView.setOnClickListener(areaCodeClickListener);
			areaCodeView.setUserAreaCodeAudo(new AreaCodeCallbackV3(this));

			// 如果是中国区号，且获取到的号码以+86开头，则去掉区号后填入
			try {
				// Example: "+8613800138000" becomes "13800138000" when the area code matches the
				// resource string; any exception is printed and the field is left unchanged.
				if (areaCodeView.getAreaCode().contains(getString(R.string.set_account_and_password_fragment_string_2))
						&& KeyboardUtils.getPhoneNumber(NiceApplication.getContext()).startsWith(
								"+86")) {
					accountEdit.setText(KeyboardUtils.getPhoneNumber(NiceApplication.getContext()).substring(3));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 添加协议相关
			agreementText.setHighlightColor(getResources().getColor(
					android.R.color.transparent));
			String part1 = getString(R.string.show_expand_view_fresco_string);
			agreementText.setText(Html.fromHtml("<font color=#999999>" + part1 + "</font>"));
			agreementText.append(" ");

			String part2 = getString(R.string.set_account_and_password_fragment_v3_part2);
			SpannableString spannableString = new SpannableString(part2);
			// The span covers all of part2; LinkMovementMethod is needed for the TextView to pass
			// taps on to a ClickableSpan.
			spannableString.setSpan(new AgreementSpan(part2), 0,
					part2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			agreementText.append(spannableString);
			agreementText.setMovementMethod(LinkMovementMethod.getInstance());

			// Colors the button to match the restored or prefilled input.
			updateSubmitButton();
		}

	}

	/**
	 * Closes any open dialog and shows the string resource for one hour (3600000 ms) inside the
	 * fragment's container; any exception is printed and the tip is skipped.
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

	final class AgreementSpan extends ClickableSpan {
		public AgreementSpan(String str) {
			fragment = SetAccountAndPasswordFragmentV3.this;
		}

		private SetAccountAndPasswordFragmentV3 fragment;

		@Override
		public final void updateDrawState(TextPaint ds) {
			// Resources are read only while the fragment is added, since getResources needs an
			// attached fragment; the underline is removed in every case.
			if (fragment.isAdded()) {
				ds.setColor(fragment.getResources().getColor(
						R.color.set_account_and_password_fragment_v3_color_7));
			}
			ds.setUnderlineText(false);
		}

		@Override
		public final void onClick(View view) {
			// Opens WebViewActivityV2 with "title" and "url" extras.
			DialogHelper.dismiss(fragment.getActivity());
			Intent intent = new Intent(fragment.getActivity(),
					WebViewActivityV2.class);
			intent.putExtra("title",
					fragment.getString(R.string.set_phone_number_activity_string));
			intent.putExtra("url", "http://www.app-site.example/agreement");
			fragment.startActivity(intent);
		}
	}

	/**
	 * Recomputes validity with the same rules as onActionClick but only changes colors. The
	 * number, after removing spaces, needs exactly 11 characters when the area code contains the
	 * resource string, otherwise at least 6; the password needs 6 to 16 characters and no space.
	 * Example: "13800138000" with "abc123" gives the active colors, while "abc12" gives the
	 * inactive ones.
	 */
	private void updateSubmitButton() {
		final String mobile = accountEdit.getText().toString().replaceAll(" ", "");
		final String password = passwordEdit.getText().toString();
		String countryCode = areaCodeView.getAreaCode();
		// 判断是否输入的number有效
		boolean mobileInvalid = true;
		if (!TextUtils.isEmpty(mobile)) {
			if ((countryCode.contains(this
					.getString(R.string.set_account_and_password_fragment_string_2)) && mobile.length() == 11)
					|| (!countryCode.contains(this
							.getString(R.string.set_account_and_password_fragment_string_2)) && mobile
							.length() >= 6)) {
				mobileInvalid = false;
			}
		}
		// 判断是否输入的password有效
		boolean passwordInvalid = true;
		if (!password.equals("") && password.length() >= 6
				&& password.length() <= 16 && !password.contains(" ")) {
			passwordInvalid = false;
		}

		if (!mobileInvalid && !passwordInvalid) {
			submitButton.setTextColor(getResources().getColor(R.color.recommend_tag_view_color_2));
			submitButton.setBackgroundColor(getResources().getColor(
					R.color.trend_goods_user_photo_layout_color_2));
		} else {
			submitButton.setTextColor(getResources().getColor(R.color.set_account_and_password_fragment_v3_color_6));
			submitButton.setBackgroundColor(getResources().getColor(
					R.color.set_account_and_password_fragment_v3_color_5));
		}
	}
}
