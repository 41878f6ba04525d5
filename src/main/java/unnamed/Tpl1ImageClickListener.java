package unnamed;

import android.view.View;

import com.quaronia.main.tribe.views.Tpl1TribeNoticeView;

/**
 * The picture of a tribe notice (template tpl1): opens what the notice points at.
 */
public final class Tpl1ImageClickListener implements View.OnClickListener {

    private final Tpl1TribeNoticeView view;

    public Tpl1ImageClickListener(Tpl1TribeNoticeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.notice != null) {
            view.notice.open(view);
        }
    }
}
