package unnamed;

import android.view.View;

import com.quaronia.main.live.gift.view.GiftTipsGuideView;

/**
 * A tap on the gift guide's content image goes to the guide's listener, once one is set.
 */
public final class GuideContentClickListener implements View.OnClickListener {

    private final GiftTipsGuideView view;

    public GuideContentClickListener(GiftTipsGuideView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        GiftTipsGuideView.GuideListener listener = GiftTipsGuideView.getGuideListener(view);
        if (listener != null) {
            listener.onGuideClick();
        }
    }
}
