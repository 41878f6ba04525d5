package unnamed;

import android.view.View;

import com.quaronia.main.chat.view.PaperPlaneAllReadItemView;

/**
 * Click on the view that PaperPlaneAllReadItemView_ binds it to: calls PaperPlaneAllReadItemView.goBack().
 */
public class AllReadReturnClickListener implements View.OnClickListener {

    private final PaperPlaneAllReadItemView view;

    public AllReadReturnClickListener(PaperPlaneAllReadItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.goBack();
    }
}
