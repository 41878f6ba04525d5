/*
 * Shows a country, chosen by id, as text inside an inflated frame layout and reports the chosen
 * Country through CountryCallback. loadAreaCode starts the lookup, which filters the SMS country
 * list from UserInfoProvider and updates the text when the first match arrives. The
 * onlyShowCountryName flag, set beforehand, picks between the name alone and the name plus dialing
 * prefix. getAreaCodeWithoutCountry reads the prefix back out of the shown text, so it relies on
 * the "name +prefix" form written by formatCountry.
 */
package com.quaronia.main.views.listview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Country;
import com.quaronia.main.R;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.utils.DebugUtils;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public class AreaCodeBlockView extends FrameLayout {
    private WeakReference<Context> contextRef;
    private TextView areaCodeText;
    /**
     * Read when a lookup result arrives, not when it starts, so changing it during a lookup
     * affects the pending display.
     */
    private boolean onlyShowCountryName = false;

    public AreaCodeBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.contextRef = new WeakReference<>(context);
        // The layout is inflated into this frame, so txt_area must exist in it, or findViewById
        // returns null and later calls on areaCodeText fail.
        LayoutInflater.from(contextRef.get()).inflate(R.layout.area_code_block_view, this);

        areaCodeText = findViewById(R.id.txt_area);
    }

    public void setUserAreaCodeAudo(CountryCallback countryCallback) {
    }

    private void loadCountryById(final String id, final CountryCallback requestCountry) throws Exception {
        // Runs asynchronously: the text and callback change only when the first Country with an
        // equal id is emitted; if none matches, the Maybe completes empty and neither happens.
        // Errors are only printed.
        UserInfoProvider.loadSmsCountries(true).filter(new Predicate<Country>() {
            @Override
            public boolean test(Country country) throws Exception {
                return id.equals(country.id);
            }
        }).firstElement().subscribe(new Consumer<Country>() {
            @Override
            public void accept(Country country) throws Exception {
                if (onlyShowCountryName) {
                    areaCodeText.setText(country.getName(getContext()));
                } else {
                    areaCodeText.setText(formatCountry(country));
                }

                // The callback runs after the text is set, so it can already read the new value
                // through getAreaCode.
                requestCountry.onCountrySelected(country);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    private void loadCountryByPrefix(final String prefix, final CountryCallback requestCountry) throws Exception {
        // Same as loadCountryById, but matches on the dialing prefix, such as "33", rather than
        // the id.
        UserInfoProvider.loadSmsCountries(true).filter(new Predicate<Country>() {
            @Override
            public boolean test(Country country) throws Exception {
                return prefix.equals(country.prefix);
            }
        }).firstElement().subscribe(new Consumer<Country>() {
            @Override
            public void accept(Country country) throws Exception {
                if (onlyShowCountryName) {
                    areaCodeText.setText(country.getName(getContext()));
                } else {
                    areaCodeText.setText(formatCountry(country));
                }
                requestCountry.onCountrySelected(country);
            }
        });
    }

    /**
     * 若useUserAreaCode为true，则调用setUserAreaCodeAudo；否则按传入的areaCode（国家id）载入国家信息。
     * areaCode为空时不做处理。
     *
     * @param areaCode        国家id
     * @param localiseCountry 国家信息载入完成后的回调
     * @param useUserAreaCode 是否使用用户的区号
     */
    public void loadAreaCode(String areaCode, CountryCallback localiseCountry, boolean useUserAreaCode) {
        try {
            // Null or empty ids are ignored, leaving the current text and never calling the
            // callback.
            if (!TextUtils.isEmpty(areaCode)) {
                if (useUserAreaCode) {
                    setUserAreaCodeAudo(localiseCountry);
                } else {
                    loadCountryById(areaCode, localiseCountry);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取省去 "国家" 项之后的字串，即带 "+" 的区号
     */
    public String getAreaCodeWithoutCountry() {
        try {
            // Takes the piece after the last space, so "France +33" gives "+33". Text without a
            // space is logged and returned whole.
            String[] strs = areaCodeText.getText().toString().split(" ");
            if (strs.length > 1) {
                return strs[strs.length - 1];
            } else {
                DebugUtils.log(new Exception("AreaCode = " + areaCodeText.getText()));
                return areaCodeText.getText().toString();
            }
        } catch (Exception e) {
            DebugUtils.log(new Exception("AreaCode = " + areaCodeText.getText() + ";\tException = " + e.getMessage()));
            e.printStackTrace();
            return areaCodeText.getText().toString();
        }
    }

    private String formatCountry(Country country) {
        if (country == null) {
            return "";
        }
        // For a Country named "France" with prefix "33" this gives "France +33"; a null country
        // gives an empty string.
        return country.getName(getContext()) + " +" + country.prefix;
    }

    public String getAreaCode() {
        return areaCodeText.getText().toString();
    }

    public void setAreaCode(String areaCode) {
        areaCodeText.setText(areaCode);
    }

    public void setIsOnlyShowCountryName(boolean onlyShowCountryName) {
        this.onlyShowCountryName = onlyShowCountryName;
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // The listener goes to the inner text view rather than to this frame, so only taps on the
        // text reach it.
        areaCodeText.setOnClickListener(onClickListener);
    }

    public interface CountryCallback {
        void onCountrySelected(Country country);
    }
}
