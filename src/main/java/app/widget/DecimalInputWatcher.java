package app.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Price input watcher: keeps at most decimalDigits digits after the point (a leading point
 * becomes "0."), then hands the value to onValueChanged (0 for an empty or unreadable text).
 */
public abstract class DecimalInputWatcher implements TextWatcher {

    private final int decimalDigits;
    private final EditText editText;

    public DecimalInputWatcher(int decimalDigits, EditText editText) {
        this.decimalDigits = decimalDigits;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed = text;
        if (fixed.startsWith(".")) {
            fixed = "0" + fixed;
        }
        int dot = fixed.indexOf('.');
        if (dot >= 0) {
            if (decimalDigits <= 0) {
                fixed = fixed.substring(0, dot);
            } else if (fixed.length() - dot - 1 > decimalDigits) {
                fixed = fixed.substring(0, dot + decimalDigits + 1);
            }
        }
        if (!fixed.equals(text)) {
            // Setting the text runs this watcher again with the fixed text.
            editText.setText(fixed);
            editText.setSelection(fixed.length());
            return;
        }
        double value = 0;
        if (!fixed.isEmpty() && !".".equals(fixed)) {
            try {
                value = Double.parseDouble(fixed);
            } catch (NumberFormatException e) {
                value = 0;
            }
        }
        onValueChanged(value);
    }

    public abstract void onValueChanged(double value);
}
