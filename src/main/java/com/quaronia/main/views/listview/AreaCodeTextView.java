/*
 * A text view that looks up a country by id from the SMS country list in UserInfoProvider, shows
 * it in one of three formats and hands the matched Country to a CountryCallback. requestAreaCode
 * starts the lookup, and the first matching country goes to showCountryById, which sets the text
 * before calling back. The text itself is the state: getAreaCode returns it, and
 * getAreaCodeWithoutCountry splits the "name +prefix" form back into "+prefix".
 */
package com.quaronia.main.views.listview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quaronia.common.data.enumerable.Country;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.utils.DebugUtils;

import java.lang.ref.WeakReference;

public class AreaCodeTextView extends AppCompatTextView {
    private WeakReference<Context> contextRef;
    private boolean onlyShowCountryName;
    /**
     * Checked only when onlyShowCountryName is false; the name-only flag wins if both are set.
     */
    private boolean onlyShowCountryCode;

    public AreaCodeTextView(Context context) {
        super(context);
        initContext(context);
    }

    public AreaCodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public AreaCodeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    public void setUserAreaCodeAudo(CountryCallback countryCallback) {
    }

    private void loadCountryById(final String id, final CountryCallback requestCountry) throws Exception {
        // Asynchronous: filters the emitted countries by id and acts on the first match only; with
        // no match the Maybe completes empty, so neither the text nor the callback changes. Errors
        // are printed.
        UserInfoProvider.loadSmsCountries(true)
                .filter(country -> matchesId(id, country))
                .firstElement().subscribe(country -> showCountryById(requestCountry, country), Throwable::printStackTrace);
    }

    private void loadCountryByPrefix(final String prefix, final CountryCallback requestCountry) throws Exception {
        UserInfoProvider.loadSmsCountries(true)
                .filter(country -> matchesPrefix(prefix, country))
                .firstElement().subscribe(country -> showCountryByPrefix(requestCountry, country));
    }

    private void showCountryById(CountryCallback requestCountry, Country country) throws Exception {
        // For name "France" and prefix "33": name-only mode shows "France", code-only mode shows
        // "+33", and otherwise "France +33".
        if (onlyShowCountryName) {
            setText(country.getName(getContext()));
        } else if (onlyShowCountryCode) {
            setText("+" + country.prefix);
        } else {
            setText(formatCountry(country));
        }

        // Called after setText so the callback can read the updated text through getAreaCode.
        requestCountry.onCountrySelected(country);
    }

    private void showCountryByPrefix(CountryCallback requestCountry, Country country) throws Exception {
        // Same three formats as showCountryById, used by the prefix lookup.
        if (onlyShowCountryName) {
            setText(country.getName(getContext()));
        } else if (onlyShowCountryCode) {
            setText("+" + country.prefix);
        } else {
            setText(formatCountry(country));
        }
        requestCountry.onCountrySelected(country);
    }

    /**
     * 获取省去 "国家" 项之后的字串，即带 "+" 的区号
     *
     * @return 省去国家项后的区号字串
     */
    public String getAreaCodeWithoutCountry() {
        try {
            // Takes the piece after the last space, so "France +33" gives "+33". Text without a
            // space is logged and returned whole.
            String[] strs = getText().toString().split(" ");
            if (strs.length > 1) {
                return strs[strs.length - 1];
            } else {
                DebugUtils.log(new Exception("AreaCode = " + getText()));
                return getText().toString();
            }
        } catch (Exception e) {
            DebugUtils.log(new Exception("AreaCode = " + getText() + ";\tException = " + e.getMessage()));
            e.printStackTrace();
            return getText().toString();
        }
    }

    /**
     * 若isGiveUserAreaCodeAudo为true，则调用setUserAreaCodeAudo；否则按传入的areaCode（国家id）载入国家信息。
     * areaCode为空时不做处理。
     *
     * @param areaCode               国家id
     * @param countryCallback        Country载入完成后的回调
     * @param isGiveUserAreaCodeAudo 是否使用用户的区号
     */
    public void requestAreaCode(String areaCode, CountryCallback countryCallback, boolean isGiveUserAreaCodeAudo) {
        try {
            // A null or empty id does nothing: no lookup, no text change and no callback.
            if (!TextUtils.isEmpty(areaCode)) {
                if (isGiveUserAreaCodeAudo) {
                    setUserAreaCodeAudo(countryCallback);
                } else {
                    // Checked exceptions from building the subscription land in the catch below;
                    // failures inside the stream go to its own error consumer instead.
                    loadCountryById(areaCode, countryCallback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private String formatCountry(Country country) {
        if (country == null) {
            return "";
        }
        return country.getName(getContext()) + " +" + country.prefix;
    }

    private void initContext(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    private static boolean matchesId(String id, Country country) throws Exception {
        // Throws NullPointerException if id is null; requestAreaCode rules that out with its empty
        // check before any lookup.
        return id.equals(country.id);
    }

    private static boolean matchesPrefix(String prefix, Country country) throws Exception {
        // Compares dialing prefixes as plain strings, so "33" and "+33" do not match.
        return prefix.equals(country.prefix);
    }

    public void setOnlyShowCountryCode(boolean onlyShowCountryCode) {
        this.onlyShowCountryCode = onlyShowCountryCode;
    }

    public String getAreaCode() {
        return getText().toString();
    }

    public void setAreaCode(String areaCode) {
        setText(areaCode);
    }

    public interface CountryCallback {
        void onCountrySelected(Country country);
    }
}
