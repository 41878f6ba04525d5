package com.quaronia.ui;

import android.view.Gravity;

import com.quaronia.utils.ScreenUtils;

import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * All styles are built at class load, so ScreenUtils.dp2px runs then and must be usable before any
 * style is first read. The 28dp banners pad by 3dp: the library's default padding is 10 px at any
 * density, which leaves no room for the text on a low-density screen.
 */
public class CroutonStyles {
    public static final Style INFO = new Style.Builder().setBackgroundColorValue(0xE6EB5555).setTextAppearance(R.style.CroutonTextStyle).build();
    public static final Style CONFIRM = new Style.Builder().setBackgroundColorValue(0xE671C448).setTextAppearance(R.style.CroutonTextStyle).build();
    public static final Style ALERT = new Style.Builder().setBackgroundColorValue(0xE6999999).setHeight(ScreenUtils.dp2px(28)).setPaddingInPixels(ScreenUtils.dp2px(3)).setTextAppearance(R.style.CroutonTextStyle).build();
    public static final Style BLACK_INFO = new Style.Builder().setBackgroundColorValue(0xE6FAE100).setHeight(ScreenUtils.dp2px(28)).setPaddingInPixels(ScreenUtils.dp2px(3)).setTextAppearance(R.style.CroutonTextStyleBlack).build();
    public static final Style BLACK_CENTERED = new Style.Builder().setBackgroundColorValue(0xE6FAE100).setGravity(Gravity.CENTER)
            .setHeight(ScreenUtils.dp2px(28)).setPaddingInPixels(ScreenUtils.dp2px(3)).setTextAppearance(R.style.CroutonTextStyleBlack).build();
    public static final Style WHITE_CENTERED = new Style.Builder().setBackgroundColorValue(0xE6ED1C24).setGravity(Gravity.CENTER)
            .setHeight(ScreenUtils.dp2px(28)).setPaddingInPixels(ScreenUtils.dp2px(3)).setTextAppearance(R.style.CroutonTextStyleWhite).build();
}
