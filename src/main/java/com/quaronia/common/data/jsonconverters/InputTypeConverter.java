/*
 * Maps a Boolean to "input" (true) or "radio" (false); when reading, only exactly "input" gives
 * true, anything else false.
 */
package com.quaronia.common.data.jsonconverters;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

public class InputTypeConverter extends StringBasedTypeConverter<Boolean> {
    @Override
    public String convertToString(Boolean object) {
        return object ? "input" : "radio";
    }

    @Override
    public Boolean getFromString(String string) {
        return "input".equals(string);
    }
}
