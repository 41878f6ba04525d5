/*
 * Hides and re-shows a header view as a ListView scrolls by comparing the current first visible
 * child against the position, top offset and child view recorded on the previous scroll callback.
 * onListScrolled is meant to be called from a scroll listener. It picks hide or show from the
 * scroll direction and whether the movement reaches SCROLL_THRESHOLD, then stores the new sample.
 * The two animation methods share the isAnimating flag, so neither starts while the other is
 * running. reset() puts the header back at rest, clears the sample and bumps resetCount, so a hide
 * that ends after a reset leaves the header visible.
 */
package com.quaronia.main.feed.util;

import android.animation.Animator;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.quaronia.ui.animationUtils.AnimationType;
import com.quaronia.ui.animationUtils.ViewAnimator;
import com.quaronia.ui.helpers.ViewHelper;
import com.quaronia.utils.Log;

public class ScrollHeaderHelper {

    private static final String TAG = "ScrollHeaderHelper";

    /**
     * Movement in pixels of the first child's top, or across a child boundary, that must build up
     * before the header toggles.
     */
    private static final int SCROLL_THRESHOLD = 200;
    private static final long ANIMATION_DURATION = 200;

    /**
     * The value -1 means no previous sample; reset() restores it.
     */
    private int lastFirstTop = -1;
    /**
     * While this is -1, canScroll is false, so the first callback after construction or reset only
     * records state, and shows the header if the list is at item 0.
     */
    private int lastFirstPosition = -1;
    private View headerView;
    /**
     * The view that was child 0 on the previous sample; its height measures the distance when the
     * first position moves forward.
     */
    private View previousFirstChild;
    private ListView listView;
    /**
     * Set when an animation starts and cleared when it ends or is cancelled; while true, both
     * animation methods return at once.
     */
    private boolean isAnimating;
    /**
     * Counts reset() calls so a running hide can tell, when it ends, that a reset happened during
     * it.
     */
    private int resetCount;

    public ScrollHeaderHelper(View headerView, ListView listView) {
        this.headerView = headerView;
        this.listView = listView;
    }

    /**
     * Returns false when there is no previous sample. At position 0 it returns true only when
     * child 0's screen Y is more than twice the header's measured height from 0. With a 100 px
     * header, Y = -250 gives true and Y = -150 gives false, so near the very top the header is
     * shown rather than toggled. Any other position returns true.
     */
    private boolean canScroll(int firstPosition) {
        if (lastFirstPosition == -1) {
            return false;
        }

        if (firstPosition == 0) {
            View view = listView.getChildAt(0);
            if (view == null) {
                return false;
            }
            int[] pos1 = new int[2];
            view.getLocationOnScreen(pos1);
            Log.i(TAG, "canScroll , pos1=" + pos1[1] + " , h=" + headerView.getMeasuredHeight());
            // Math.abs counts the distance in either direction from the screen's top edge.
            if (Math.abs(pos1[1]) > headerView.getMeasuredHeight() * 2) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Top of child 0 relative to the list, or 0 when the list has no children.
     */
    private int getFirstChildTop() {
        int firstTop = 0;
        View child = listView.getChildAt(0);
        if (child != null) {
            firstTop = child.getTop();
        }
        return firstTop;
    }

    /**
     * Reads only firstVisibleItem from its arguments; tops and children come from the stored
     * listView.
     */
    public void onListScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

        int firstTop = getFirstChildTop();
        boolean canScroll = canScroll(firstVisibleItem);
        // Captured before the branches so it can be saved as previousFirstChild at the end.
        View firstChild = listView.getChildAt(0);
        if (canScroll) {
            // Same first item as last time, so the two tops are compared directly. With
            // lastFirstTop -50 and firstTop -260 the difference is 210, which reaches the
            // threshold; the top moved up, so the header hides.
            if (isAtPosition(firstVisibleItem)) {
                // 滚动距离小于阀值，不处理
                if (Math.abs(firstTop - lastFirstTop) < SCROLL_THRESHOLD) {
                    // Returning before the state update keeps the old top, so small moves add up
                    // against it until one crosses the threshold.
                    return;
                }

                // 第一个元素滑动出可视范围
                if (lastFirstTop > firstTop) {
                    hideHeader();
                } else if (lastFirstTop < firstTop) {
                    showHeader();
                }
            } else if (lastFirstPosition < firstVisibleItem) { // 第一个元素下一个元素开始滑动出可视范围
                // First item moved forward. The distance is estimated as the old child's height
                // minus |lastFirstTop| plus |firstTop|. Height 300, lastFirstTop -250 and firstTop
                // -100 give 300 - 250 + 100 = 150, which is under 200, so nothing happens yet.
                if (previousFirstChild != null
                        && previousFirstChild.getMeasuredHeight() - Math.abs(lastFirstTop)
                        + Math.abs(firstTop)
                        < SCROLL_THRESHOLD) {
                    // As above, the stored sample stays unchanged so the distance keeps building.
                    return;
                }

                hideHeader();

            } else { // 第一个元素上一个元素重新进入可视范围
                // First item moved back. The distance is estimated as the new child's height plus
                // |lastFirstTop| minus |firstTop|. Height 300, lastFirstTop -20 and firstTop -250
                // give 300 + 20 - 250 = 70, so nothing happens.
                if (firstChild != null
                        && firstChild.getMeasuredHeight() + Math.abs(lastFirstTop) - Math.abs(
                        firstTop)
                        < SCROLL_THRESHOLD) {
                    return;
                }

                showHeader();

            }
        } else {
            // With no usable sample, or while close to the top, the only action is to show the
            // header at item 0.
            if (firstVisibleItem == 0) {
                showHeader();
            }
        }
        // Reached only when no early return happened, so this sample becomes the baseline for the
        // next callback.
        lastFirstTop = firstTop;
        lastFirstPosition = firstVisibleItem;
        previousFirstChild = firstChild;
    }

    /**
     * Snaps the header to translation 0 and alpha 1 and makes it visible, but only if an animation
     * is running or the header is not visible. It then clears the sample, so the next scroll
     * callback is treated as the first.
     */
    public void reset() {
        if (isAnimating || headerView.getVisibility() != View.VISIBLE) {
            ViewHelper.setTranslationY(headerView, 0f);
            ViewHelper.setAlpha(headerView, 1f);
            headerView.setVisibility(View.VISIBLE);
        }
        // Cleared at once so later show or hide calls are not blocked, even if an animation is
        // still playing out.
        isAnimating = false;
        // Makes any hide already in flight restore the header instead of hiding it when it ends.
        resetCount++;
        lastFirstTop = -1;
        lastFirstPosition = -1;
        previousFirstChild = null;
    }

    private boolean isAtPosition(int position) {
        return lastFirstPosition == position;
    }

    private void showHeader() {
        showWithAnimation(headerView);
    }

    private void hideHeader() {
        hideWithAnimation(headerView);
    }

    /**
     * Does nothing while an animation runs or when the header is already not visible. Otherwise it
     * plays SLIDEUPHIDE for ANIMATION_DURATION ms.
     */
    private void hideWithAnimation(View view) {
        if (isAnimating) {
            return;
        }
        if (view.getVisibility() == View.VISIBLE) {
            // Snapshot compared in onAnimationEnd to detect a reset() that happened during the
            // animation.
            final int startCount = resetCount;
            ViewAnimator.with(AnimationType.SLIDEUPHIDE).duration(ANIMATION_DURATION)
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            isAnimating = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (startCount != resetCount) {
                                // reset() ran meanwhile, so the header stays visible at rest.
                                ViewHelper.setTranslationY(view, 0f);
                                ViewHelper.setAlpha(view, 1f);
                                return;
                            }
                            // Cleared only on this path; reset() has already cleared it on the
                            // other path.
                            isAnimating = false;
                            // INVISIBLE rather than GONE keeps the header's layout space;
                            // showWithAnimation then sees a non-visible header and can play the
                            // show animation.
                            view.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            // A cancelled hide is handled the same way as a finished one.
                            onAnimationEnd(animation);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).playOn(view);
        }
    }

    /**
     * Plays SLIDEDOWNSHOW only when the header is not visible and no animation is running.
     */
    private void showWithAnimation(View view) {
        if (isAnimating) {
            return;
        }
        if (view.getVisibility() != View.VISIBLE) {
            ViewAnimator.with(AnimationType.SLIDEDOWNSHOW).duration(ANIMATION_DURATION)
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Made visible at the start so the slide-in itself can be seen.
                            view.setVisibility(View.VISIBLE);
                            isAnimating = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            isAnimating = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            onAnimationEnd(animation);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).playOn(view);

        }
    }
}
