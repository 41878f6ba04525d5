package unnamed;

import android.view.View;
import com.quaronia.main.editor.fragment.SearchTagFragment_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class BrandTabClickListener implements View.OnClickListener {

    private final SearchTagFragment_ owner;

    public BrandTabClickListener(SearchTagFragment_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onTabClick(v);
    }
}
