package com.quaronia.utils.window;

import com.quaronia.utils.SysUtilsNew;

/**
 * Reads a system property (e.g. ro.board.platform) through getprop; "" when unknown.
 */
public class RomUtil {
    public static String getProp(String name) {
        String value = SysUtilsNew.execCommand("getprop " + name);
        return value == null ? "" : value.trim();
    }
}
