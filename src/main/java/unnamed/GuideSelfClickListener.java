package unnamed;

import android.view.View;

import com.quaronia.main.live.gift.view.GiftTipsGuideView;

/**
 * A tap on the gift guide overlay outside its content closes the guide.
 */
public final class GuideSelfClickListener implements View.OnClickListener {

    private final GiftTipsGuideView view;

    public GuideSelfClickListener(GiftTipsGuideView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setVisibility(View.GONE);
    }
}
