/*
 * Turns touches on one swipe-stack card into a tap, a drag or a fling. Small moves end as a tap
 * reported through onCardClicked. Larger moves drag and tilt the card, and RotationHelper passes
 * the progress on to the stack. On release, the horizontal offset chooses between flingOut and a
 * 200 ms spring back. The flying flag blocks touches and repeat flings until onCardExited has been
 * called.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.quaronia.main.views.swipecard.SwipeFlingAdapterView;

/**
 * The drag of a swipe stack's top card: the card follows the finger and tilts with it; let go
 * beyond a quarter of the stack's width to a side, it flies out that way, else it springs back
 * to where it started (originalX, originalY). rotationHelper passes the drag's progress on.
 */
public final class CardAnimator implements View.OnTouchListener {

    private static final float MAX_ROTATION = 15.0F;

    public final View cardView;
    public final float originalX;
    public final float originalY;
    public final RotationHelper rotationHelper;

    private final SwipeFlingAdapterView stack;
    private final Object data;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean flying;

    public CardAnimator(SwipeFlingAdapterView stack, View cardView, Object data) {
        this.stack = stack;
        this.cardView = cardView;
        this.data = data;
        // The position read here is the rest point for every spring-back and fling, so the card
        // should already be placed when this is built.
        this.originalX = cardView.getX();
        this.originalY = cardView.getY();
        this.rotationHelper = new RotationHelper(stack);
        this.touchSlop = ViewConfiguration.get(stack.getContext()).getScaledTouchSlop();
    }

    /** True while the card is held or flying out, so the stack keeps it on top. */
    public boolean isBusy() {
        return this.dragging || this.flying;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Once a fling has started, every touch is consumed and ignored until onAnimationEnd
        // clears the flag.
        if (this.flying) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getRawX();
                this.downY = event.getRawY();
                this.dragging = false;
                this.cardView.animate().cancel();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - this.downX;
                float dy = event.getRawY() - this.downY;
                // Dragging starts only after the finger moves farther than the touch slop in any
                // direction; smaller moves still end as a tap.
                if (!this.dragging && Math.hypot(dx, dy) > this.touchSlop) {
                    this.dragging = true;
                }
                if (this.dragging) {
                    this.cardView.setX(this.originalX + dx);
                    this.cardView.setY(this.originalY + dy);
                    float progress = progress(dx);
                    this.cardView.setRotation(MAX_ROTATION * progress);
                    this.rotationHelper.setScrollProgress(progress);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float dx = event.getRawX() - this.downX;
                // A release without dragging counts as a tap; a cancelled gesture without dragging
                // reports nothing.
                if (!this.dragging) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        this.stack.onCardClicked(this.data);
                    }
                    return true;
                }
                this.dragging = false;
                // Example: a 1080 px wide stack gives a 270 px threshold, so a release at dx =
                // -300 flings left, while dx = 200 springs back.
                float quarter = this.stack.getWidth() / 4.0F;
                if (dx < -quarter) {
                    flingOut(true);
                } else if (dx > quarter) {
                    flingOut(false);
                } else {
                    this.cardView.animate().setDuration(200L).x(this.originalX).y(this.originalY).rotation(0.0F).setListener(null);
                    this.rotationHelper.setScrollProgress(0.0F);
                }
                return true;
            }
            default:
                return false;
        }
    }

    /** Flies the card off the stack's left (or right) edge, then tells the stack it has gone. */
    public void flingOut(final boolean left) {
        if (this.flying) {
            return;
        }
        this.flying = true;
        float width = Math.max(this.stack.getWidth(), this.cardView.getWidth());
        // The card moves twice the larger of the stack and card widths; with width 1080 and
        // originalX 40, a left fling targets -2120.
        float targetX = left ? this.originalX - 2 * width : this.originalX + 2 * width;
        this.rotationHelper.setScrollProgress(left ? -1.0F : 1.0F);
        this.cardView.animate().setDuration(250L).x(targetX).rotation(left ? -MAX_ROTATION : MAX_ROTATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Removes this listener from the view's shared animator before the stack
                        // is told the card has gone.
                        CardAnimator.this.cardView.animate().setListener(null);
                        CardAnimator.this.flying = false;
                        CardAnimator.this.stack.onCardExited(CardAnimator.this.data, left);
                    }
                });
    }

    private float progress(float dx) {
        // dx is divided by half the stack width and clamped to -1..1; with width 1080, dx = 270
        // gives 0.5 and a 7.5 degree tilt. The floor of 1 keeps a zero width from dividing by
        // zero.
        float half = Math.max(1.0F, this.stack.getWidth() / 2.0F);
        return Math.max(-1.0F, Math.min(1.0F, dx / half));
    }

    /** Hands the drag's progress (-1 left .. 1 right) to the stack's fling listener. */
    public static final class RotationHelper {
        private final SwipeFlingAdapterView stack;
        private float progress;

        RotationHelper(SwipeFlingAdapterView stack) {
            this.stack = stack;
        }

        /**
         * Keeps the value for getScrollProgress and forwards every call to the stack, including
         * the 0 of a spring-back and the ±1 of a fling.
         */
        public void setScrollProgress(float progress) {
            this.progress = progress;
            this.stack.onCardScrolled(progress);
        }

        public float getScrollProgress() {
            return this.progress;
        }
    }
}
