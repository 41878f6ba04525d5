/*
 * Starts the item buttons' fan-out as soon as the container's open animation begins, so both play
 * together; which three buttons fan out depends on whether the menu is flipped.
 */
package unnamed;

import android.view.animation.Animation;

import com.quaronia.main.views.FeedFloatButtonMenu;

/**
 * The container flips open: the item buttons of the chosen layout fan out, mirroring closeMenu.
 */
public final class FeedMenuOpenAnimListener implements Animation.AnimationListener {

    private final FeedFloatButtonMenu menu;

    public FeedMenuOpenAnimListener(FeedFloatButtonMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // A menu already dismissed when the open animation starts fans out no buttons.
        if (FeedFloatButtonMenu.isDismissed(menu)) {
            return;
        }
        // leftButton is the only button that fans out in both layouts; the other two differ
        // between the flipped and the normal layout.
        if (FeedFloatButtonMenu.isFlipped(menu)) {
            menu.leftButton.startAnimation(FeedFloatButtonMenu.getFanOutLeftSet(menu));
            menu.hideUpButton.startAnimation(FeedFloatButtonMenu.getFanOutDownSet(menu));
            menu.fanLeftUpButton.startAnimation(FeedFloatButtonMenu.getFanOutDiagRightSet(menu));
        } else {
            menu.upButton.startAnimation(FeedFloatButtonMenu.getFanOutUpRightSet(menu));
            menu.leftButton.startAnimation(FeedFloatButtonMenu.getFanOutLeftSet(menu));
            menu.downButton.startAnimation(FeedFloatButtonMenu.getFanOutUpLeftSet(menu));
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
