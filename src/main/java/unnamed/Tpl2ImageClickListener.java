package unnamed;

import android.view.View;

import com.quaronia.main.tribe.views.Tpl2TribeNoticeView;

/**
 * The picture of a tribe notice (template tpl2): opens what the notice points at.
 */
public final class Tpl2ImageClickListener implements View.OnClickListener {

    private final Tpl2TribeNoticeView view;

    public Tpl2ImageClickListener(Tpl2TribeNoticeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.notice != null) {
            view.notice.open(view);
        }
    }
}
