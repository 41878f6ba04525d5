package unnamed;

import android.view.View;
import com.quaronia.main.editor.fragment.SearchTagFragment_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class UserTabClickListener implements View.OnClickListener {

    private final SearchTagFragment_ owner;

    public UserTabClickListener(SearchTagFragment_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onTabClick(v);
    }
}
