package listeners;

import com.quaronia.main.utils.guide.core.GuideController;

/**
 * A guide layer was shown or removed.
 */
public interface GuideListener {

    void onShowed(GuideController controller);

    void onRemoved(GuideController controller);
}
