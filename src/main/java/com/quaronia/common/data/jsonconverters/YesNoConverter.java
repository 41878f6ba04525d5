/*
 * Maps a Boolean to "yes" or "no"; when reading, only exactly "yes" gives true, so "YES", "no" or
 * null give false.
 */
package com.quaronia.common.data.jsonconverters;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

public class YesNoConverter extends StringBasedTypeConverter<Boolean> {
    @Override
    public String convertToString(Boolean object) {
        return object ? "yes" : "no";
    }

    @Override
    public Boolean getFromString(String string) {
        return "yes".equals(string);
    }
}
