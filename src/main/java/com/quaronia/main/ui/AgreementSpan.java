package com.quaronia.main.ui;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.router.Router;

/**
 * A styled link inside a text (agreement titles, styled server texts): colour, bold, underline and
 * font are drawn as set; a tap opens the url through the router (http pages go to the web view).
 * A span without a url is drawn the same way and does nothing on tap.
 */
public class AgreementSpan extends ClickableSpan {

    private int textColor;
    private boolean hasTextColor;
    private boolean bold;
    private boolean underline;
    private String url;
    private String fontName;

    public AgreementSpan() {
    }

    public AgreementSpan(int textColor, boolean bold, boolean underline, String url) {
        setTextColor(textColor);
        this.bold = bold;
        this.underline = underline;
        this.url = url;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        this.hasTextColor = true;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    @Override
    public void onClick(View widget) {
        if (widget instanceof TextView) {
            // No highlight block behind the tapped link.
            ((TextView) widget).setHighlightColor(0);
        }
        if (!TextUtils.isEmpty(url)) {
            Router.openUrl(url, widget.getContext());
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (hasTextColor) {
            ds.setColor(textColor);
        }
        ds.setUnderlineText(underline);
        int style = bold ? Typeface.BOLD : Typeface.NORMAL;
        if (!TextUtils.isEmpty(fontName)) {
            ds.setTypeface(Typeface.create(fontName, style));
        } else if (bold) {
            ds.setFakeBoldText(true);
        }
    }
}
