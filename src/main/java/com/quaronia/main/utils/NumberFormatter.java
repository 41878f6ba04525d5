/*
 * Formats integers with thousands grouping through one shared DecimalFormat; for example, 1234567
 * becomes 1,234,567 where the locale's grouping separator is a comma.
 */
package com.quaronia.main.utils;

import java.text.DecimalFormat;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NumberFormatter {
    @NotNull
    public static final NumberFormatter INSTANCE = new NumberFormatter();
    @NotNull
    private static final DecimalFormat formatter = new DecimalFormat("#,###");

    private NumberFormatter() {
    }

    @Nullable
    @JvmStatic
    public static final String formatThousands(int num) {
        return formatter.format(num);
    }
}
