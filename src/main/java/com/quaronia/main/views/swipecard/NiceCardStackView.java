/*
 * Shows adapter views as a stack of overlapping cards whose top card can be dragged and flung
 * sideways. setAdapter creates up to four cards and queues them in visibleViews, with the head as
 * the top card. onMeasure walks that queue from the bottom. It gives the touch listener only to
 * the head and lets layoutCard offset, scale or rotate each card. SwipeTouchListener turns finger
 * moves into translations of the top card and keeps the offsets in shared drag fields that
 * layoutCard reads. A release past the threshold dequeues the card, pulls the next adapter item
 * into the back of the stack and animates the old card away; otherwise the card animates back. The
 * static setters and recycleView let code outside an instance write those fields and feed the
 * recycle queue.
 */
package com.quaronia.main.views.swipecard;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.design.widget.NavigationView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import com.quaronia.main.R;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.BounceBackListener;
import unnamed.BounceBackUpdateListener;
import unnamed.SwipeOutListener;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class NiceCardStackView extends RelativeLayout {

    private static int visibleCount = 4; //可视区域最多显示的View数目
    private static int maxRotation = 20; //最大旋转角度
    /**
     * The head is the card that takes touches and is swiped out first; the tail is the bottom
     * card, and new cards are offered there.
     */
    protected LinkedList<View> visibleViews = new LinkedList<>();
    private BaseAdapter adapter; //适配器
    private int dragRange; //拖动块滑动范围
    private int swipeThreshold; //松手后视为移动个体的滑动距离
    private int nextIndex; //下一个数据索引
    /**
     * Views given to recycleView wait here and are passed to adapter.getView as convert views when
     * a swipe pulls in the next item. poll yields null when the queue is empty, so the adapter
     * then gets nothing to reuse.
     */
    private LinkedList<View> recycledViews = new LinkedList<View>();
    private LinkedList<Object> items = new LinkedList<Object>();
    /**
     * Set to the top card on every move event and cleared when a swipe completes. While it is
     * non-null, layoutCard rotates that card and onMeasure leaves the bottom card where it is.
     */
    private View topCard;
    private int dragDeltaX;
    private int touchStartX;
    private int touchStartY;
    private int dragDeltaY;
    private SwipeTouchListener touchListener;
    private NavigationView.a cardStackListener; //回调

    /**
     * Each static setter writes one drag field of the given stack and returns the written value,
     * so a caller can assign and use it in one expression.
     */
    public static int setTouchStartX(NiceCardStackView stackView, int touchStartX) {
        stackView.touchStartX = touchStartX;
        return touchStartX;
    }

    public static int setTouchStartY(NiceCardStackView stackView, int touchStartY) {
        stackView.touchStartY = touchStartY;
        return touchStartY;
    }

    public static View setTopCard(NiceCardStackView stackView, View topCard) {
        stackView.topCard = topCard;
        return topCard;
    }

    public static int setDragDeltaX(NiceCardStackView stackView, int dragDeltaX) {
        stackView.dragDeltaX = dragDeltaX;
        return dragDeltaX;
    }

    /**
     * 将View从父容器移除并放入回收队列
     */
    public static void recycleView(NiceCardStackView stackView, View cardView) {
        ((ViewGroup) cardView.getParent()).removeView(cardView);
        // getParent() must be non-null, else the cast and removeView throw a NullPointerException.
        // Once queued, the view can serve the next swipe refill.
        stackView.recycledViews.offer(cardView);
    }

    public static int setDragDeltaY(NiceCardStackView stackView, int dragDeltaY) {
        stackView.dragDeltaY = dragDeltaY;
        return dragDeltaY;
    }

    /**
     * 默认构造函数
     *
     * @param context
     */
    public NiceCardStackView(Context context) {
        super(context);
        init();
    }

    /**
     * 带参构造函数，参数来自于xml文件
     *
     * @param context
     * @param attrs
     */
    public NiceCardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 带参构造函数，参数来自于xml文件
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public NiceCardStackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Both distances are given in dp and turned into pixels for the screen density. At density
        // 2, for example, dragRange is 100 px and swipeThreshold is 80 px.
        Resources r = getContext().getResources();

        // 拖动范围
        dragRange = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, r.getDisplayMetrics());
        // 滑动触发限制
        swipeThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, r.getDisplayMetrics());

        if (isInEditMode()) {
            // Layout previews run in edit mode with no adapter set, so a placeholder adapter
            // supplies cards.
            this.adapter = new PlaceholderAdapter(getContext());
        }

        //初始化nextIndex
        nextIndex = 0;
    }

    /**
     * 设置适配器
     *
     * @param adapter
     */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        //清空数据和视图
        recycledViews.clear();
        visibleViews.clear();
        removeAllViews();

        nextIndex = 0;
        // The loop stops after visibleCount items or at the end of the adapter, and index ends as
        // the number of cards made. That is 4 for a ten-item adapter or 2 for a two-item one, and
        // it becomes nextIndex.
        int index = 0;
        //初始化list,填充view
        for (index = 0; (index < nextIndex + visibleCount)
                && (index < this.adapter.getCount()); index++) {
            items.offer(adapter.getItem(index));
            View cardView = adapter.getView(index, null, null);
            visibleViews.offer(cardView);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Inserting at child index 0 puts each new card behind those already added. So adapter
            // item 0 is drawn on top and matches the head of visibleViews.
            addView(cardView, 0, params);
            touchListener = new SwipeTouchListener();
        }

        //更新nextIndex
        nextIndex += index;
    }

    /**
     * 测量时对子View重新布局
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (topCard != null) {
            // Reading the translation back lets the stack follow the top card while an animation,
            // not a finger, moves it.
            dragDeltaX = (int) topCard.getTranslationX();
            dragDeltaY = (int) topCard.getTranslationY();
        }

        // Walks from the tail, so num is 0 for the bottom card and highest for the top card.
        Iterator iterator = visibleViews.descendingIterator();
        int num = 0;
        while (iterator.hasNext()) {
            View cardView = (View) iterator.next();
            //如果view为null，跳出循环
            if (cardView == null) break;
            //如果为最顶层，设置触摸监听
            if (isTopCard(cardView)) {
                cardView.setOnTouchListener(touchListener);
            } else {
                cardView.setOnTouchListener(null);
            }
            //对子view进行布局
            if ((num == 0) && hasMoreItems()) {
                // With more items waiting, the bottom card is laid out with 1, the same slot as
                // num 1 (position 3), so it hides behind that card. During a drag it keeps its
                // last place instead.
                if (topCard != null) {
                    num++;
                    continue;
                }
                layoutCard(1, cardView);
            } else {
                layoutCard(num, cardView);
            }

            num++;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 判断是否可以填充更多项
     *
     * @return
     */
    private boolean hasMoreItems() {
        // nextIndex is the next adapter position to turn into a card.
        return nextIndex < adapter.getCount();
    }

    /**
     * 判断是否是最上层View
     *
     * @return
     */
    private boolean isTopCard(View cardView) {
        return cardView == visibleViews.peek();
    }

    /**
     * 布局子View
     *
     * @param num
     * @param cardView
     */
    private void layoutCard(int num, View cardView) {
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // Only the dragged card rotates, against the drag direction and in proportion to
        // horizontal drag. With swipeThreshold at 80 px, a 200 px drag to the right gives 200 /
        // 400 = 0.5, so -10 degrees. Rotation is capped at maxRotation from 400 px on.
        if (cardView == topCard) {
            //如果为最上层View
            int direction = dragDeltaX > 0 ? -1 : 1;
            float absoluteDrag = Math.abs(dragDeltaX);
            float dragProgress = absoluteDrag / (swipeThreshold * 5);
            float rotateDegree = linearInterpolator.getInterpolation(Math.min(dragProgress, 1)) * maxRotation;
            cardView.setRotation(direction * rotateDegree);
        } else {
            //非最上层View
            float dragProgress = 0;
            if (topCard != null) {
                // Straight-line distance, so vertical drags also move the lower cards; progress
                // reaches 1 at dragRange.
                float dragDistance = (float) Math.sqrt(dragDeltaX * dragDeltaX + dragDeltaY * dragDeltaY);
                dragProgress = Math.min(dragDistance / dragRange, 1);
                dragProgress = linearInterpolator.getInterpolation(dragProgress);
                dragProgress = Math.min(dragProgress, 1);
            }

            // num 0 is the bottom card, so with four cards the positions run 4, 3, 2, 1 from
            // bottom to top.
            int position = visibleCount - num;

            //识别出应该显示的部分
            float viewOffset = position - dragProgress;
            // Subtracting progress slides each lower card up toward the next slot as the top card
            // moves away. Position 2 at progress 0.5 gives offset 1.5, which is 15 dp down and a
            // scale of 1 - 0.0375 = 0.9625.
            int translateYDistance = 10;
            int distance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, translateYDistance,
                    getContext().getResources().getDisplayMetrics());

            //对视图进行缩放
            float scaleOffset = 0.025f * (viewOffset);

            cardView.setTranslationY(distance * viewOffset);
            cardView.setTranslationX(0);
            cardView.setRotation(0);

            cardView.setScaleX(1 - scaleOffset);
            cardView.setScaleY(1 - scaleOffset);
        }
    }

    public void setCardStackListener(NavigationView.a cardStackListener) {
        this.cardStackListener = cardStackListener;
    }


    /**
     * 触摸监听
     */
    public final class SwipeTouchListener implements View.OnTouchListener {

        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public final boolean onTouch(final View view, MotionEvent event) {
            if (isTopCard(view)) {
                final int X = (int) event.getRawX();
                final int Y = (int) event.getRawY();
                final int action = event.getAction() & MotionEvent.ACTION_MASK;
                switch (action) {
                    //当前事件类型为按下时
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates keep the deltas right while the view itself is
                        // being translated.
                        touchStartX = X;
                        touchStartY = Y;
                        break;
                    //当前事件类型为松开时，在这里，我们判断这个事件导致的滑动距离
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // A release with no move before it leaves topCard null, so the event is
                        // not consumed and nothing animates.
                        if (topCard != null) {
                            // Only a lift past the threshold horizontally counts as a swipe. A
                            // cancel always bounces back, and vertical drag alone never swipes.
                            if (action == MotionEvent.ACTION_UP && Math.abs(dragDeltaX) > swipeThreshold) {
                                // 如果移动距离超过一定的距离,将topCard移动开
                                View removed = visibleViews.poll();
                                View pushedChild = null;
                                //从回收队列中取出View填充下一项
                                if (hasMoreItems()) {
                                    View recycled = recycledViews.poll();
                                    // Post-increment moves nextIndex on, so no adapter position is
                                    // fetched twice.
                                    pushedChild = adapter.getView(nextIndex++, recycled, null);
                                }
                                if (pushedChild != null) {
                                    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                                    params.addRule(CENTER_IN_PARENT);
                                    visibleViews.offer(pushedChild);
                                    // Added at child index 0 and at the tail, the new card sits
                                    // behind every other card.
                                    addView(pushedChild, 0, params);
                                }

                                int direction = dragDeltaX > 0 ? 1 : -1;
                                boolean swipedRight = dragDeltaX > 0;

                                // Resetting drag state before animating makes the next layout put
                                // the remaining cards back at their resting slots.
                                topCard = null;
                                dragDeltaX = 0;
                                dragDeltaY = 0;
                                touchStartX = 0;
                                touchStartY = 0;

                                // Moves the card 1000 px toward the drag side in 300 ms, keeping
                                // its current rotation.
                                ObjectAnimator translationAnimator =
                                        ObjectAnimator.ofFloat(removed, "translationX", new float[]{direction * 1000})
                                                .setDuration(300);
                                translationAnimator.addListener(new SwipeOutListener(this, swipedRight, removed, view));
                                translationAnimator.start();
                            } else {
                                // 如果不超过，bounce back
                                requestLayout();
                                AnimatorSet set = new AnimatorSet();
                                final ObjectAnimator y = ObjectAnimator.ofFloat(topCard, "translationY", new float[]{0.0F});
                                final ObjectAnimator x = ObjectAnimator.ofFloat(topCard, "translationX", new float[]{0.0F});
                                set.playTogether(x, y);
                                set.setDuration(100);
                                set.addListener(new BounceBackListener(this));
                                BounceBackUpdateListener temp = new BounceBackUpdateListener(this, view);
                                y.addUpdateListener(temp);
                                x.addUpdateListener(temp);
                                set.start();
                            }
                        } else {
                            return false;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float absoluteDrag = Math.abs(dragDeltaX);
                        float dragProgress = absoluteDrag / (swipeThreshold * 5);
                        LinearInterpolator linearInterpolator = new LinearInterpolator();
                        dragProgress = linearInterpolator.getInterpolation(Math.min(dragProgress, 1));
                        // The card follows the finger by its offset from the down position, and
                        // the same deltas are stored for layoutCard.
                        view.setTranslationX(X - touchStartX);
                        view.setTranslationY(Y - touchStartY);
                        dragDeltaX = X - touchStartX;
                        dragDeltaY = Y - touchStartY;
                        topCard = view;
                        // Requesting layout on every move makes onMeasure rotate this card and
                        // pull up the cards beneath.
                        requestLayout();
                        break;
                    default:
                        break;
                }
                // Every event on the top card is consumed, so the moves and the release after the
                // down event keep arriving.
                return true;
            }
            return false;
        }
    }

    /**
     * 编辑模式下使用的Adapter类
     */
    static final class PlaceholderAdapter extends BaseAdapter {

        private Context context;
        private List<String> labels;

        public PlaceholderAdapter(Context context) {
            this.context = context;
            this.labels = new ArrayList<String>();
            // Fills labels with 1 to 14, so the preview adapter has 14 items.
            for (int i = 1; i < 15; i++) {
                labels.add("" + i);
            }
        }

        @Override
        public final int getCount() {
            return this.labels.size();
        }

        @Override
        public final Object getItem(int position) {
            return this.labels.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return (long) position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // A new ImageView with the same drawable is built on every call, whatever the position
            // or convertView.
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.nice_card_stack_view_image_resource);

            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, context.getResources().getDisplayMetrics());
            new LayoutParams(px, px);
            return imageView;
        }
    }
}
