/*
 * Timer task that plays one step of a fling on a WheelView each time it runs. The scroll moves by
 * velocity/100, and the velocity decays by 20 toward zero. In non-loop mode it bounces at the
 * ends. It posts handler message 1000 after each step and 2000 once it stops.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class FlingTask extends TimerTask {
    private final WheelView wheelView;
    private final float initialVelocity;
    private float currentVelocity;

    public FlingTask(WheelView wheelView, float initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
        // Integer.MAX_VALUE marks the velocity as not yet initialised
        this.currentVelocity = 2.14748365E9F;
    }

    @Override
    public final void run() {
        byte limitVelocity = 20;
        // On the first run only, the sentinel is replaced by the initial velocity capped at ±2000,
        // so 3500 becomes 2000 and -500 stays -500.
        if(this.currentVelocity == 2.14748365E9F) {
            if((double)Math.abs(this.initialVelocity) > (double)2000.0F) {
                if(this.initialVelocity > 0.0F) {
                    this.currentVelocity = 2000.0F;
                } else {
                    this.currentVelocity = -2000.0F;
                }
            } else {
                this.currentVelocity = this.initialVelocity;
            }
        }

        if((double)Math.abs(this.currentVelocity) >= (double)0.0F && (double)Math.abs(this.currentVelocity) <= (double)limitVelocity) {
            // When the speed is at most 20 the timer is cancelled and the view gets message 2000.
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(2000);
        } else {
            int i;
            // The step truncates toward zero, and a positive velocity lowers totalScrollY. With
            // velocity 2000, i is 20.
            i = (int)(this.currentVelocity / 100.0F);
            this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - (float)i);
            if(!this.wheelView.isLoop()) {
                float top;
                float bottom;
                float itemHeight = this.wheelView.getItemHeight();
                // These are the scroll limits. With 10 items, initPosition 3 and itemHeight 50,
                // top is -150 and bottom is 300.
                top = -(this.wheelView.getInitPosition()) * itemHeight;
                bottom = (float)(this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * itemHeight;
                if((double)this.wheelView.getTotalScrollY() - (double)itemHeight 
                        * 0.25D < (double)top) {
                    // Within a quarter item of an edge, that bound moves to the position before
                    // this step, so the test below sends the scroll back there.
                    top = (float)((double)this.wheelView.getTotalScrollY() + (double)i);
                } else if((double)this.wheelView.getTotalScrollY() + (double)itemHeight 
                        * 0.25D > (double)bottom) {
                    bottom = (float)((double)this.wheelView.getTotalScrollY() + (double)i);
                }

                if(this.wheelView.getTotalScrollY() <= (double)top) {
                    // After a bounce the velocity becomes ±40. The decay below brings it to ±20,
                    // so the next run stops.
                    this.currentVelocity = 40.0F;
                    this.wheelView.setTotalScrollY((int)top);
                } else if(this.wheelView.getTotalScrollY() >= bottom) {
                    this.wheelView.setTotalScrollY((int)bottom);
                    this.currentVelocity = -40.0F;
                }
            }

            if((double)this.currentVelocity < (double)0.0F) {
                // Every moving run takes 20 off the speed. Starting from 2000, it takes 99 runs to
                // reach 20.
                this.currentVelocity = this.currentVelocity + 20.0F;
            } else {
                this.currentVelocity = this.currentVelocity - 20.0F;
            }

            this.wheelView.getHandler().sendEmptyMessage(1000);
        }

    }
}
