/*
 * Timer task that eases a WheelView's scroll by a set distance. Each run moves about 10% of what
 * remains, and at least 1 unit. The view gets message 1000 after each step and 3000 when the task
 * ends.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class SmoothScrollTask extends TimerTask {
    private final WheelView wheelView;
    private int initialVelocity;
    private int remainingVelocity;
    private int scrollStep;

    public SmoothScrollTask(WheelView wheelView, int initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
        // Integer.MAX_VALUE marks a task that has not run yet. The first run loads initialVelocity
        // in its place.
        this.remainingVelocity = Integer.MAX_VALUE;
        this.scrollStep = 0;
    }

    @Override
    public final void run() {
        if (this.remainingVelocity == Integer.MAX_VALUE) {
            this.remainingVelocity = this.initialVelocity;
        }

        // The float product truncates toward zero. With 25 remaining the step is 2, and with 5 or
        // -5 remaining it would be 0, so it is forced to ±1 below.
        this.scrollStep = (int) ((float) this.remainingVelocity * 0.1F);
        if (this.scrollStep == 0) {
            if (this.remainingVelocity < 0) {
                this.scrollStep = -1;
            } else {
                this.scrollStep = 1;
            }
        }

        // The test uses the distance left before this run's step. The task stops at ±1, so a
        // distance of 3 moves only 2 units.
        if (Math.abs(this.remainingVelocity) <= 1) {
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(3000);
        } else {
            this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() + (float) this.scrollStep);
            if (!this.wheelView.isLoop()) {
                float itemHeight = this.wheelView.getItemHeight();
                float top = (float) (-(this.wheelView.getInitPosition())) * itemHeight;
                float bottom = (float) (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * itemHeight;
                // In non-loop mode, a step that reaches or passes either end is undone and the
                // task ends. remainingVelocity is left as it was.
                if (this.wheelView.getTotalScrollY() <= top || this.wheelView.getTotalScrollY() >= bottom) {
                    this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - (float) this.scrollStep);
                    this.wheelView.cancelFuture();
                    this.wheelView.getHandler().sendEmptyMessage(3000);
                    return;
                }
            }

            this.wheelView.getHandler().sendEmptyMessage(1000);
            // Subtracting a step with the same sign brings the distance toward ±1, where the check
            // above stops the task.
            this.remainingVelocity -= this.scrollStep;
        }
    }
}
