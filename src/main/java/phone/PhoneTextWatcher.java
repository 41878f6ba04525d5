/*
 * Groups a phone number 3-4-4 with spaces as it is typed. afterTextChanged strips spaces,
 * reformats through formatPhone and writes the result back with the cursor shifted; lastText keeps
 * the previous text so a shrink counts as a deletion and is left unformatted.
 */
package phone;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.quaronia.utils.DebugUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机号输入自动添加空格
 *
 */
public class PhoneTextWatcher implements TextWatcher {

    private final static String TAG = PhoneTextWatcher.class.getSimpleName();
    private final static String SPACE = " ";
    /**
     * find takes the first three digits, then up to two optional four-digit groups, so formatPhone
     * drops digits past the eleventh.
     */
    private final static Pattern PHONE_PATTERN = Pattern
            .compile("(\\d{3})(\\d{4})?(\\d{4})?");
    private EditText input;
    private String lastText;

    public PhoneTextWatcher(EditText editText) {
        this.input = editText;
    }

    /**
     * 给手机号添加空格分割
     */
    private String formatPhone(String str) {
        Matcher m = PHONE_PATTERN.matcher(str);
        StringBuilder sb = new StringBuilder();
        String[] strs = new String[3];
        if (m.find()) {
            strs[0] = m.group(1) == null ? str : m.group(1);
            // A missing group falls back to the rest of the string, e.g. "13812" gives "138",
            // "12", "".
            strs[1] = m.group(2) == null ? str.substring(strs[0].length()) : m.group(2);
            strs[2] = m.group(3) == null ? str.substring((strs[0] + strs[1]).length()) : m.group(3);
        }
        if (strs[0] != null) {
            for (int i = 0; i < 3; i++) {
                sb.append(strs[i]);
                // A space follows only a full group, so "138" becomes "138 " and "1381234" becomes
                // "138 1234 ".
                if ((i == 0 && strs[0].length() == 3) || (i == 1 && strs[1].length() == 4)) {
                    sb.append(SPACE);
                }
            }
        } else {
            // Under three digits nothing matches and the input is returned unchanged.
            sb.append(str);
        }
        return sb.toString();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            String charNow = editable.toString();
            int selectIndex = input.getSelectionStart();
            String digits = charNow.replaceAll(SPACE, "");
            // Text got shorter: treat it as a deletion and skip reformatting.
            if (lastText != null
                    && digits != null
                    && lastText.length() > charNow.length()) {
                lastText = charNow;
                // lastText now equals charNow, so this tests for edge whitespace: deleting "5"
                // from "138 1234 5" leaves a trailing space that is removed here.
                if (charNow.length() != lastText.trim().length()) {
                    editable.delete(lastText.length() - 1, lastText.length());
                }
                return;
            }
            if (charNow.length() > 0) {
                // Detached so setText does not re-enter this watcher.
                input.removeTextChangedListener(this);
                lastText = formatPhone(digits);
                input.setText(lastText);
                // Shift the cursor by the growth in length: typing "4" after "138" puts the cursor
                // at 4, and "138 4" moves it to 5.
                int afterIndex = selectIndex + (lastText.length() - charNow.length());
                if (afterIndex >= 0 && afterIndex <= lastText.length()) {
                    input.setSelection(afterIndex);
                } else {
                    input.setSelection(lastText.length());
                }
                input.addTextChangedListener(this);
            }
        } catch (Exception e) {
            DebugUtils.log(e);
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
