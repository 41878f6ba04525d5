/*
 * Maps a Boolean to "switch" (true) or "radio" (false); when reading, any string but exactly
 * "switch", including null, gives false.
 */
package com.quaronia.common.data.jsonconverters;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

public class CheckTypeConverter extends StringBasedTypeConverter<Boolean> {
    @Override
    public String convertToString(Boolean object) {
        return object ? "switch" : "radio";
    }

    @Override
    public Boolean getFromString(String string) {
        return "switch".equals(string);
    }

}
