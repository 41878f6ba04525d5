/*
 * A RelativeLayout whose registered children can be dragged by changing their translation, with
 * taps, long presses and horizontal flings reported to a DragController. Both touch handlers drive
 * a shared DragHelper's fields directly. onInterceptTouchEvent records motion and starts
 * intercepting once dragState turns 1; onTouchEvent then captures, moves the view through the
 * DragCallback clamps, and releases it. Every event reaching onTouchEvent also feeds a
 * GestureDetector, whose listener re-arms dragging on down and lets a long press disarm it. Only
 * views added through addDraggableView or addCenteredView can be captured.
 */
package com.quaronia.ui;

import android.content.Context;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.DragHelper;

public class DragRelativeLayout extends RelativeLayout {
   private static final String TAG = DragRelativeLayout.class.getSimpleName();
   /**
    * Registry of draggable children. DragCallback.tryCaptureView accepts only these,
    * removeDraggableView removes only these, and onFling ignores flings that start or end over
    * one.
    */
   private List<View> childViews = new ArrayList();
   private DragRelativeLayout.DragController dragController;
   /**
    * When true, onTouchEvent skips all DragHelper handling, yet the GestureDetector still sees
    * every event.
    */
   private boolean dragLocked = false;
   /**
    * Cleared when onLongPressAt returns false. MOVE events then bypass the helper until the next
    * down re-arms it in GestureListener.onDown.
    */
   private boolean dragarmed = true;
   private GestureDetectorCompat gestureDetector;
   /**
    * Receives the raw Y of the pointer each time the captured view moves.
    */
   private DragRelativeLayout.PositionListener mDragChirldViewPositionChanged;
   private DragHelper dragHelper;
   /**
    * Built as a field initializer, so it already exists when the constructor passes it to
    * DragHelper.create.
    */
   private DragRelativeLayout.DragCallback dragCallback = new DragRelativeLayout.DragCallback();
   /**
    * Pixels per dp; scales a RotateScaleLayout's offsetWidth and offsetHeight into the pixel
    * overflow the clamps allow.
    */
   public int unitPx;

   public DragRelativeLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.dragHelper = DragHelper.create(this, 1.0F, this.dragCallback);
      this.gestureDetector = new GestureDetectorCompat(this.getContext(), new DragRelativeLayout.GestureListener());
      this.unitPx = 0;
      this.unitPx = DisplayUtils.dp2px(1.0F);
   }

   /**
    * Watches the gesture without moving anything: it saves initial and last motion per pointer id
    * and lets the helper test for a drag start. It returns true only once dragState is 1, so the
    * rest of the gesture goes to onTouchEvent. On DOWN it re-captures only a view already captured
    * while dragState is 2.
    */
   public boolean onInterceptTouchEvent(MotionEvent event) {
      int action = event.getActionMasked();
      boolean intercept;
      // CANCEL and UP end the gesture, reset the helper and never intercept.
      if (action != MotionEvent.ACTION_CANCEL && action != MotionEvent.ACTION_UP) {
         DragHelper helper = this.dragHelper;
         action = MotionEventCompat.getActionMasked(event);
         int actionIndex = MotionEventCompat.getActionIndex(event);
         if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture starts from a reset helper, dropping state left by an earlier one.
            helper.cancel();
         }

         // Created on demand, since the tracker can be null at the start of a gesture.
         if (helper.velocityTracker == null) {
            helper.velocityTracker = VelocityTracker.obtain();
         }

         helper.velocityTracker.addMovement(event);
         float x;
         int pointerId;
         View touchedView;
         switch(action) {
         case MotionEvent.ACTION_DOWN:
            x = event.getX();
            float y = event.getY();
            pointerId = MotionEventCompat.getPointerId(event, 0);
            // Initial positions are stored in arrays indexed by pointer id, which MOVE reads to
            // get the distance travelled since down.
            helper.saveInitialMotion(x, y, pointerId);
            touchedView = helper.findTopChildUnder((int)x, (int)y);
            if (touchedView == helper.capturedView && helper.dragState == 2) {
               helper.tryCaptureViewForDrag(touchedView, pointerId);
            }

            if ((helper.initialEdgesTouched[pointerId] & 0) != 0) {
               ;
            }
            break;
         case MotionEvent.ACTION_MOVE:
            int pointerCount = MotionEventCompat.getPointerCount(event);

            // Stops at the first pointer whose travel starts a drag, so later pointers are not
            // tested.
            for(int index = 0; index < pointerCount; ++index) {
               int movePointerId = MotionEventCompat.getPointerId(event, index);
               float moveX = MotionEventCompat.getX(event, index);
               float moveY = MotionEventCompat.getY(event, index);
               float dx = moveX - helper.initialMotionX[movePointerId];
               float dy = moveY - helper.initialMotionY[movePointerId];
               if (helper.findTopChildUnder((int)moveX, (int)moveY) != null) {
                  ;
               }

               helper.checkDragStart(dx, dy, movePointerId);
               if (helper.dragState == 1) {
                  break;
               }
            }

            // Saved so that onTouchEvent's first move delta is measured from this event.
            helper.saveLastMotion(event);
            break;
         case MotionEvent.ACTION_UP:
         case MotionEvent.ACTION_CANCEL:
            helper.cancel();
            break;
         case MotionEvent.ACTION_POINTER_DOWN:
            pointerId = MotionEventCompat.getPointerId(event, actionIndex);
            float downX = MotionEventCompat.getX(event, actionIndex);
            float downY = MotionEventCompat.getY(event, actionIndex);
            helper.saveInitialMotion(downX, downY, pointerId);
            if (helper.dragState == 0) {
               ;
            } else if (helper.dragState == 2) {
               touchedView = helper.findTopChildUnder((int)downX, (int)downY);
               if (touchedView == helper.capturedView) {
                  helper.tryCaptureViewForDrag(touchedView, pointerId);
               }
            }
            break;
         case MotionEvent.ACTION_POINTER_UP:
            // Forgets the lifted pointer's saved positions, so a reused id starts fresh.
            helper.clearMotionHistory(MotionEventCompat.getPointerId(event, actionIndex));
         }

         intercept = false;
         if (helper.dragState == 1) {
            intercept = true;
         }
      } else {
         this.dragHelper.cancel();
         intercept = false;
      }

      return intercept;
   }

   public void setDragLocked(boolean locked) {
      this.dragLocked = locked;
   }

   public boolean onTouchEvent(MotionEvent event) {
      // Helper handling runs unless drag is locked, or unless dragging is disarmed and this is a
      // MOVE. While disarmed, DOWN, UP and CANCEL still reach the helper, so it is still reset or
      // released.
      if ((this.dragarmed || event.getAction() != MotionEvent.ACTION_MOVE) && !this.dragLocked) {
         DragHelper helper = this.dragHelper;
         int actionMasked = MotionEventCompat.getActionMasked(event);
         int actionIndex = MotionEventCompat.getActionIndex(event);
         if (actionMasked == MotionEvent.ACTION_DOWN) {
            helper.cancel();
         }

         if (helper.velocityTracker == null) {
            helper.velocityTracker = VelocityTracker.obtain();
         }

         helper.velocityTracker.addMovement(event);
         switch(actionMasked) {
         case MotionEvent.ACTION_DOWN:
            float touchX = event.getX();
            float touchY = event.getY();
            int touchPointerId = MotionEventCompat.getPointerId(event, 0);
            View touchedView = helper.findTopChildUnder((int)touchX, (int)touchY);
            helper.saveInitialMotion(touchX, touchY, touchPointerId);
            // Captures on DOWN right away; this layout's DragCallback.tryCaptureView accepts only
            // views in childViews.
            helper.tryCaptureViewForDrag(touchedView, touchPointerId);
            if ((helper.initialEdgesTouched[touchPointerId] & 0) != 0) {
               ;
            }
            break;
         case MotionEvent.ACTION_UP:
            // Releases only a view being dragged, but always resets the helper afterwards.
            if (helper.dragState == 1) {
               helper.releaseViewForPointerUp();
            }

            helper.cancel();
            break;
         case MotionEvent.ACTION_MOVE:
            if (helper.dragState == 1) {
               // Move the captured view through its translation, clamped by the callback.
               int dragIndex = MotionEventCompat.findPointerIndex(event, helper.activePointerId);
               float dragX = MotionEventCompat.getX(event, dragIndex);
               float dragY = MotionEventCompat.getY(event, dragIndex);
               // Deltas come from the active pointer's last saved motion and are truncated, e.g.
               // 100.0 to 103.7 gives dx 3.
               int dx = (int)(dragX - helper.lastMotionX[helper.activePointerId]);
               int dy = (int)(dragY - helper.lastMotionY[helper.activePointerId]);
               int targetLeft = helper.capturedView.getLeft() + dx;
               int targetTop = helper.capturedView.getTop() + dy;
               int rawX = (int)event.getRawX();
               int rawY = (int)event.getRawY();
               int left = helper.capturedView.getLeft();
               int top = helper.capturedView.getTop();
               if (dx != 0) {
                  int clampedLeft = helper.callback.clampViewPositionHorizontal(helper.capturedView, targetLeft);
                  // The layout position never changes, so the clamped left becomes a translation
                  // change. With left 100, translation 20 and dx 10 the target is 110; if the
                  // clamp keeps 110, the translation becomes 110 + 20 - 100 = 30.
                  helper.capturedView.setTranslationX(clampedLeft + helper.capturedView.getTranslationX() - left);
               }

               if (dy != 0) {
                  int clampedTop = helper.callback.clampViewPositionVertical(helper.capturedView, targetTop);
                  helper.capturedView.setTranslationY(clampedTop + helper.capturedView.getTranslationY() - top);
               }

               // The listener gets the pointer's raw screen position, not the view's new position.
               helper.callback.onViewPositionChanged(helper.capturedView, rawX, rawY);
               // Saved so the next MOVE delta is relative to this event rather than to an older
               // one.
               helper.saveLastMotion(event);
            } else {
               // No drag yet: tests each pointer's travel from its down position and stops at the
               // first one that starts a drag.
               int pointerCount = MotionEventCompat.getPointerCount(event);

               for(int index = 0; index < pointerCount; ++index) {
                  int movePointerId = MotionEventCompat.getPointerId(event, index);
                  float moveX = MotionEventCompat.getX(event, index);
                  float moveY = MotionEventCompat.getY(event, index);
                  helper.checkDragStart(moveX - helper.initialMotionX[movePointerId], moveY - helper.initialMotionY[movePointerId], movePointerId);
                  if (helper.dragState == 1) {
                     break;
                  }

                  helper.findTopChildUnder((int)moveX, (int)moveY);
               }

               helper.saveLastMotion(event);
            }
            break;
         case MotionEvent.ACTION_CANCEL:
            if (helper.dragState == 1) {
               // A cancelled drag is released with zero velocity.
               helper.dispatchViewReleased(0.0F, 0.0F);
            }

            helper.cancel();
            break;
         case MotionEvent.ACTION_POINTER_DOWN:
            int downPointerId = MotionEventCompat.getPointerId(event, actionIndex);
            float downX = MotionEventCompat.getX(event, actionIndex);
            float downY = MotionEventCompat.getY(event, actionIndex);
            helper.saveInitialMotion(downX, downY, downPointerId);
            // While idle, a new pointer may capture whatever child it lands on; otherwise it can
            // only join the view already captured.
            if (helper.dragState == 0) {
               helper.tryCaptureViewForDrag(helper.findTopChildUnder((int)downX, (int)downY), downPointerId);
               break;
            }

            if (DragHelper.isViewUnder((int)downX, (int)downY, helper.capturedView)) {
               helper.tryCaptureViewForDrag(helper.capturedView, downPointerId);
            }
            break;
         case MotionEvent.ACTION_POINTER_UP:
            int upPointerId = MotionEventCompat.getPointerId(event, actionIndex);
            if (helper.dragState == 1 && upPointerId == helper.activePointerId) {
               // Hand the drag over to another pointer on the captured view, or release it.
               int upPointerCount = MotionEventCompat.getPointerCount(event);
               int index = 0;
               int newActivePointerId = -1;

               while(index < upPointerCount) {
                  int otherPointerId = MotionEventCompat.getPointerId(event, index);
                  if (otherPointerId != helper.activePointerId
                        && helper.findTopChildUnder((int)MotionEventCompat.getX(event, index), (int)MotionEventCompat.getY(event, index)) == helper.capturedView
                        && helper.tryCaptureViewForDrag(helper.capturedView, otherPointerId)) {
                     newActivePointerId = helper.activePointerId;
                     break;
                  }

                  ++index;
               }

               if (newActivePointerId == -1) {
                  helper.releaseViewForPointerUp();
               }
            }

            // Runs for every lifted pointer, whether or not it was driving the drag.
            helper.clearMotionHistory(upPointerId);
         }
      }

      boolean released;
      // getAction() is ACTION_UP only for the last pointer, not for a secondary pointer lifting.
      if (event.getAction() == MotionEvent.ACTION_UP) {
         released = true;
      } else {
         released = false;
      }

      // The detector is fed every event because its call comes before the released test.
      // onTouchRelease fires on the final UP only if the detector reports that event unhandled and
      // a controller is set.
      if (this.gestureDetector != null && !this.gestureDetector.onTouchEvent(event) && released && this.dragController != null) {
         this.dragController.onTouchRelease();
      }

      // Always consuming the event keeps this layout receiving the rest of every gesture after
      // DOWN.
      return true;
   }

   public final void addCenteredView(View view) {
      // Wraps content and centres it in the parent, then registers the view as draggable.
      LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
      this.addDraggableView(view, params);
   }

   public final void addDraggableView(View view, LayoutParams params) {
      this.addView(view, params);
      this.childViews.add(view);
   }

   public final void removeDraggableView(View view) {
      // Views not added through addDraggableView are left in place, even when they are children of
      // this layout.
      if (this.childViews.contains(view)) {
         this.removeView(view);
         this.childViews.remove(view);
      }

   }

   public void setDragRelativeController(DragRelativeLayout.DragController controller) {
      this.dragController = controller;
   }

   public void setmDragChirldViewPositionChanged(DragRelativeLayout.PositionListener listener) {
      this.mDragChirldViewPositionChanged = listener;
   }

   /**
    * Receives drag start and end, taps and long presses as raw screen coordinates, and the final
    * UP. Swipes arrive as 256 for left-to-right and 257 for right-to-left.
    */
   public interface DragController {
      void onDragStateChanged(View view, boolean dragging);

      void onSingleTap(float rawX, float rawY);

      void onSwipe(int direction);

      void onTouchRelease();

      /**
       * Its result becomes dragarmed; returning false stops MOVE events from dragging until the
       * next down.
       */
      boolean onLongPressAt(float rawX, float rawY);
   }

   public final class DragCallback extends DragHelper.Callback {
      public DragCallback() {
      }

      @Override
      public final void onViewReleased(View view, float xVelocity, float yVelocity) {
         // Runs the base handling first, then tells the controller that dragging has ended for
         // this view.
         super.onViewReleased(view, xVelocity, yVelocity);
         if (DragRelativeLayout.this.dragController != null) {
            DragRelativeLayout.this.dragController.onDragStateChanged(view, false);
         }

      }

      @Override
      public final int clampViewPositionHorizontal(View view, int left) {
         // Only a RotateScaleLayout may overhang the edges; other views get no overflow.
         int overflow = 0;
         if (view instanceof RotateScaleLayout) {
            // offsetWidth is multiplied by unitPx, so it is taken in dp.
            overflow = ((RotateScaleLayout)view).offsetWidth * DragRelativeLayout.this.unitPx;
         }
         // Example: parent 1080, view 200, padding 0, overflow 30px and translation 25. The
         // range is [-55, 885], so the view's drawn left stays within [-30, 910] and may
         // overhang each edge by the overflow. With no overflow and no translation it is [0, 880].
         int minLeft = DragRelativeLayout.this.getPaddingLeft() - (int)view.getTranslationX() - overflow;
         int parentWidth = DragRelativeLayout.this.getWidth();
         int viewWidth = view.getWidth();
         int maxLeft = overflow + (parentWidth - viewWidth - DragRelativeLayout.this.getPaddingRight() - (int)view.getTranslationX());

         // If the view is wider than the room left, maxLeft falls below minLeft and min wins. With
         // parent 100, view 200 and no padding, overflow or translation, minLeft is 0, maxLeft is
         // -100 and the result is -100.
         return Math.min(Math.max(left, minLeft), maxLeft);
      }

      @Override
      public final void onViewPositionChanged(View view, int rawX, int rawY) {
         super.onViewPositionChanged(view, rawX, rawY);
         if (DragRelativeLayout.this.mDragChirldViewPositionChanged != null) {
            // Only the raw Y is forwarded; rawX is dropped.
            DragRelativeLayout.this.mDragChirldViewPositionChanged.onPositionChanged(view, rawY);
         }

      }

      @Override
      public final boolean tryCaptureView(View view) {
         boolean draggable;
         // A view can be captured only while registered in childViews; other children stay fixed.
         if (DragRelativeLayout.this.childViews.contains(view)) {
            draggable = true;
         } else {
            draggable = false;
         }

         return draggable;
      }

      @Override
      public final int clampViewPositionVertical(View view, int top) {
         // Mirrors the horizontal clamp, using top and bottom padding and offsetHeight.
         int overflow = 0;
         if (view instanceof RotateScaleLayout) {
            overflow = ((RotateScaleLayout)view).offsetHeight * DragRelativeLayout.this.unitPx;
         }
         int minTop = DragRelativeLayout.this.getPaddingTop() - (int)view.getTranslationY() - overflow;
         int parentHeight = DragRelativeLayout.this.getHeight();
         int viewHeight = view.getHeight();
         int maxTop = overflow + (parentHeight - viewHeight - DragRelativeLayout.this.getPaddingBottom() - (int)view.getTranslationY());

         return Math.min(Math.max(top, minTop), maxTop);
      }

      @Override
      public final void onViewCaptured(View view, int pointerId) {
         // After the base handling, tells the controller that a drag has begun for the captured
         // view.
         super.onViewCaptured(view, pointerId);
         if (DragRelativeLayout.this.dragController != null) {
            DragRelativeLayout.this.dragController.onDragStateChanged(view, true);
         }

      }
   }

   final class GestureListener extends GestureDetector.SimpleOnGestureListener {
      GestureListener() {
      }

      /**
       * Re-arms dragging at the start of every gesture, so a long press that disarmed it lasts
       * only until the next down.
       */
      public final boolean onDown(MotionEvent event) {
         DragRelativeLayout.this.dragarmed = true;
         if (DragRelativeLayout.this.dragController != null) {
            DragRelativeLayout.DragController controller = DragRelativeLayout.this.dragController;
         }

         return false;
      }

      public final boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
         try {
            // Flings that start or end on a draggable child are not swipes.
            for (View child : DragRelativeLayout.this.childViews) {
               // Hit tests use raw screen coordinates against each registered child.
               if (RotateScaleLayout.isPointInView(end.getRawX(), end.getRawY(), child) || RotateScaleLayout.isPointInView(start.getRawX(), start.getRawY(), child)) {
                  return false;
               }
            }

            // More than 250 px of vertical travel is not a swipe; otherwise horizontal travel over
            // 120 px with |velocityX| over 200 counts. Example: start x 500, end x 300 and
            // velocityX -800 give onSwipe(257).
            if (!(Math.abs(start.getY() - end.getY()) > 250.0F)) {
               if (start.getX() - end.getX() > 120.0F && Math.abs(velocityX) > 200.0F) {
                  if (DragRelativeLayout.this.dragController != null) {
                     DragRelativeLayout.this.dragController.onSwipe(257);
                  }

                  return false;
               }

               if (end.getX() - start.getX() > 120.0F && Math.abs(velocityX) > 200.0F && DragRelativeLayout.this.dragController != null) {
                  DragRelativeLayout.this.dragController.onSwipe(256);
               }
            }
         } catch (Exception e) {
            // Any exception is printed and the fling is reported unhandled.
            e.printStackTrace();
         }

         return false;
      }

      public final void onLongPress(MotionEvent event) {
         if (DragRelativeLayout.this.dragController != null) {
            // The controller's answer decides whether later MOVE events can drag; with no
            // controller, dragarmed keeps its value.
            DragRelativeLayout.this.dragarmed = DragRelativeLayout.this.dragController.onLongPressAt(event.getRawX(), event.getRawY());
         }

      }

      public final boolean onSingleTapConfirmed(MotionEvent event) {
         if (DragRelativeLayout.this.dragController != null) {
            // Confirmed taps are reported only once the detector rules out a double tap, with raw
            // screen coordinates.
            DragRelativeLayout.this.dragController.onSingleTap(event.getRawX(), event.getRawY());
         }

         return false;
      }
   }

   public interface PositionListener {
      void onPositionChanged(View view, int rawY);
   }
}
