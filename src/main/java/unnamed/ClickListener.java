package unnamed;

import android.view.View;

/**
 * A tap on a discover card (its row's model in item).
 */
public interface ClickListener {

    void onClick(View view, ListItem item);
}
