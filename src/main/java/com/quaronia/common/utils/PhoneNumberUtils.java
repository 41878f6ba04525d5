/*
 * Two helpers share the class. sendSms builds an SMSTO intent with the text in sms_body and starts
 * it. formatPhoneNumber attaches one watcher per field that runs every edit through format(). The
 * choice between China grouping and digits only is fixed when the watcher is made. The watcher map
 * keeps a repeat call on the same field from stacking watchers.
 */
package com.quaronia.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Phone number helpers: open the SMS app with a message, and group the digits of a number while
 * it is typed (mainland numbers as 3-4-4, e.g. "138 1234 5678").
 */
public class PhoneNumberUtils {
    private static final String CHINA_CODE = "86";
    /**
     * The keys are weak, so the map does not keep a field alive; it lets a repeat call find and
     * remove that field's previous watcher.
     */
    private static final Map<EditText, TextWatcher> WATCHERS = new WeakHashMap<>();

    public static void sendSms(Context context, String number, String message) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (number == null ? "" : number)));
        intent.putExtra("sms_body", message);
        // Starting an activity from a context that is not an Activity needs a new task; an
        // Activity starts it in its own task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // With no app to handle the intent, startActivity throws; the error is only printed.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Groups the digits in the field as they are typed when the area code is China's; for other
     * area codes the digits stay as typed. The text already in the field is formatted at once.
     */
    public static void formatPhoneNumber(final EditText editText, String areaCode) {
        if (editText == null) {
            return;
        }
        TextWatcher old = WATCHERS.remove(editText);
        if (old != null) {
            editText.removeTextChangedListener(old);
        }
        // A null or empty area code counts as China; "+86" and " 86 " also match.
        final boolean china = TextUtils.isEmpty(areaCode) || CHINA_CODE.equals(areaCode.replace("+", "").trim());
        TextWatcher watcher = new TextWatcher() {
            private boolean selfChange;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.replace below calls afterTextChanged again on this same watcher; the flag
                // makes that nested call return at once.
                if (selfChange) {
                    return;
                }
                String formatted = format(s.toString(), china);
                if (!formatted.equals(s.toString())) {
                    selfChange = true;
                    s.replace(0, s.length(), formatted);
                    selfChange = false;
                }
            }
        };
        WATCHERS.put(editText, watcher);
        editText.addTextChangedListener(watcher);
        String current = editText.getText() == null ? "" : editText.getText().toString();
        String formatted = format(current, china);
        if (!formatted.equals(current)) {
            // setText also runs the new watcher, which finds the text already formatted; the
            // cursor is then put at the end.
            editText.setText(formatted);
            editText.setSelection(formatted.length());
        }
    }

    /**
     * Keeps digits only, e.g. "+1 (415) 555" gives "1415555". For China it keeps the first 11
     * digits and splits them after the 3rd and 7th, so "1381234567890" gives "138 1234 5678".
     */
    private static String format(String text, boolean china) {
        String digits = text.replaceAll("[^0-9]", "");
        if (!china) {
            return digits;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length() && i < 11; i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }
}
