/*
 * Converts color ints to "#RRGGBB" strings and back; reading goes through Color.parseColor and
 * gives 0 for any string it rejects.
 */
package com.quaronia.common.data.jsonconverters;

import android.graphics.Color;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

public class ColorConverter extends StringBasedTypeConverter<Integer> {
    @Override
    public String convertToString(Integer c) {
        // The alpha byte is masked off, so 0xFF336699 writes as "#336699".
        return String.format("#%06X", (0xFFFFFF & c));
    }

    @Override
    public Integer getFromString(String s) {
        int color = 0;
        try {
            color = Color.parseColor(s);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return color;
    }
}
