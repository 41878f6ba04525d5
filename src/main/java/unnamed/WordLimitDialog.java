package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.quaronia.main.R;

/**
 * Tells that a post's text is longer than the limit, and by how many characters. A tap outside
 * closes it.
 */
public class WordLimitDialog extends Dialog {
    private final TextView messageView;

    public WordLimitDialog(Context context, int themeResId) {
        super(context, themeResId);
        messageView = new TextView(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setGravity(Gravity.CENTER);
        messageView.setBackgroundColor(0xffffffff);
        setContentView(messageView);
        setCanceledOnTouchOutside(true);
    }

    public void setLimit(int limit, int over) {
        messageView.setText(getContext().getString(R.string.word_limit_over, limit, over));
    }
}
