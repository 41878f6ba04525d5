/*
 * A relative layout holding an area code text, an arrow image and a clickable container, which
 * fills the text from the SMS country list in UserInfoProvider. requestAreaCode looks a country up
 * by id. The first match is written as the name alone or as "name +prefix", depending on
 * onlyShowCountryName at the time it arrives, and is then passed to the CountryCallback.
 * applyCompactStyle restyles the same text view for a denser row without the arrow.
 */
package com.quaronia.main.views.listview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Country;
import com.quaronia.main.R;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public class AreaCodeView extends RelativeLayout {
    private final WeakReference<Context> contextRef;
    private final RelativeLayout container;
    private final TextView areaCodeText;
    private final ImageView arrowImage;
    private boolean onlyShowCountryName = false;

    public AreaCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.contextRef = new WeakReference<>(context);
        // area_code_container, area_code and img_arrow_more must all be in this layout;
        // findViewById returns null for a missing id, and the final fields would keep that null.
        LayoutInflater.from(contextRef.get()).inflate(R.layout.area_code_view, this);

        container = findViewById(R.id.area_code_container);
        areaCodeText = findViewById(R.id.area_code);
        arrowImage = findViewById(R.id.img_arrow_more);
    }

    public void setUserAreaCodeAudo(CountryCallback countryCallback) {
    }

    private void loadCountryById(final String id, final CountryCallback requestCountry) throws Exception {
        // Acts only on the first country whose id equals the given one; if none matches, nothing
        // is shown or reported. Stream errors are only printed.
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
                    // For "France" with prefix "33" this shows "France +33".
                    areaCodeText.setText(country.getName(getContext()) + " +" + country.prefix);
                }

                // Called after the text update, so the callback sees the new text through
                // getAreaCode.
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
        // Same display and callback as loadCountryById, but matching on dialing prefix.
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
                    areaCodeText.setText(country.getName(getContext()) + " +" + country.prefix);
                }
                requestCountry.onCountrySelected(country);
            }
        });
    }

    public void applyCompactStyle() {
        arrowImage.setVisibility(GONE);

        // Replaces the text's layout params with fresh ones: full width, a height of 58dp
        // converted to pixels and a 20dp right margin; any layout rules set on it before are
        // dropped.
        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(58));
        params.setMargins(0, 0, ScreenUtils.dp2px(20), 0);
        areaCodeText.setLayoutParams(params);
        // Right-aligned and vertically centred within that 58dp height.
        areaCodeText.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);

        areaCodeText.setTextColor(getResources().getColor(R.color.light_text_color));
    }

    /**
     * 若useUserAreaCode为true，则调用setUserAreaCodeAudo；否则按传入的areaCode（国家id）载入国家信息。
     * areaCode为空时不做处理。
     *
     * @param areaCode        国家id
     * @param localiseCountry 国家信息载入完成后的回调
     * @param useUserAreaCode 是否使用用户的区号
     */
    public void requestAreaCode(String areaCode, CountryCallback localiseCountry, boolean useUserAreaCode) {
        try {
            // Null or empty ids are ignored.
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
        // Clicks are taken by the container rather than by this layout, so only taps inside the
        // container reach the listener.
        container.setOnClickListener(onClickListener);
    }

    public interface CountryCallback {
        void onCountrySelected(Country country);
    }
}
