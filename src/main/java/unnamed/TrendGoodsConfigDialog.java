/*
 * Builds a small settings dialog in code: two radio buttons for the sort, a text field for the
 * filter and a confirm button. The starting sort and filter come from the constructor. Confirm
 * reads the checked button and the field, closes the dialog, and then passes both to callback.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quaronia.main.R;

/**
 * The trend goods list's settings: its sort ("time", newest first, or "hot", by hot count) and
 * its filter; the confirm button hands both to callback.
 */
public class TrendGoodsConfigDialog extends Dialog {

    public DialogCallback callback;

    private final String sortCode;
    private final String filter;

    public TrendGoodsConfigDialog(Context context, int theme, String sortCode, String filter) {
        super(context, theme);
        this.sortCode = sortCode;
        this.filter = filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        final RadioGroup sorts = new RadioGroup(context);
        final RadioButton byTime = new RadioButton(context);
        // Fixed ids let the group check a button by id, and let confirm compare the checked id
        // with the id of byHot.
        byTime.setId(android.R.id.button1);
        byTime.setText(R.string.trend_goods_sort_time);
        final RadioButton byHot = new RadioButton(context);
        byHot.setId(android.R.id.button2);
        byHot.setText(R.string.trend_goods_sort_hot);
        sorts.addView(byTime);
        sorts.addView(byHot);
        // Any sort code other than "hot", null included, starts with the time button checked.
        sorts.check("hot".equals(sortCode) ? byHot.getId() : byTime.getId());
        final EditText filterText = new EditText(context);
        filterText.setHint(R.string.trend_goods_filter_hint);
        filterText.setText(filter == null ? "" : filter);
        Button confirm = new Button(context);
        confirm.setId(android.R.id.button3);
        confirm.setText(R.string.confirm);
        confirm.setOnClickListener(v -> {
            // Anything other than byHot is read as "time", so the result is always one of the two
            // codes.
            String chosen = sorts.getCheckedRadioButtonId() == byHot.getId() ? "hot" : "time";
            dismiss();
            if (callback != null) {
                // The filter is passed as typed: an empty string when the field is blank, never
                // null.
                callback.onConfigChanged(chosen, filterText.getText().toString());
            }
        });
        content.addView(sorts);
        content.addView(filterText);
        content.addView(confirm);
        setContentView(content);
    }
}
