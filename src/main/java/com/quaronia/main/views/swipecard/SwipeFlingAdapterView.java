package com.quaronia.main.views.swipecard;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;

import unnamed.CardAnimator;

/**
 * A stack of cards from an adapter: the adapter's first item is the top card, the next few lie
 * under it. The top card follows a drag; let go far enough to the side, it flies out and the
 * fling listener hears which side it left by (the listener then drops that item from the
 * adapter); let go short of that, it springs back. A tap on the top card goes to the click
 * listener.
 */
public class SwipeFlingAdapterView extends BaseFlingAdapterView {

    /** Cards laid out at once; the rest wait in the adapter. */
    private static final int MAX_VISIBLE = 4;
    /** When the adapter holds this many items or fewer, the listener is asked for more. */
    private static final int MIN_ADAPTER_STACK = 6;

    private Adapter adapter;
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };
    private OnCardFlingListener flingListener;
    private OnCardClickListener clickListener;
    private View topCard;
    private CardAnimator cardAnimator;
    private boolean inLayout;

    public SwipeFlingAdapterView(Context context) {
        super(context);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFlingListener(OnCardFlingListener flingListener) {
        this.flingListener = flingListener;
    }

    public void setOnItemClickListener(OnCardClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public Adapter getAdapter() {
        return this.adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(this.dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(this.dataSetObserver);
        }
        requestLayout();
    }

    /** The top card, or null while the stack is empty. */
    @Override
    public View getSelectedView() {
        return this.topCard;
    }

    /** The drag helper of the top card (null while the stack is empty). */
    public CardAnimator getCardAnimator() {
        return this.cardAnimator;
    }

    @Override
    public void requestLayout() {
        if (!this.inLayout) {
            super.requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.adapter == null) {
            return;
        }
        this.inLayout = true;
        int count = this.adapter.getCount();
        if (count == 0) {
            removeAllViewsInLayout();
            this.topCard = null;
            this.cardAnimator = null;
        } else {
            View oldTop = this.topCard;
            // The top card is kept while it is dragged or flies; the cards under it are rebuilt.
            boolean keepTop = oldTop != null && this.cardAnimator != null && this.cardAnimator.isBusy();
            removeAllViewsInLayout();
            int visible = Math.min(count, MAX_VISIBLE);
            for (int position = visible - 1; position >= 0; position--) {
                View card = position == 0 && keepTop ? oldTop : this.adapter.getView(position, null, this);
                addCard(card, right - left, bottom - top, position);
                if (position == 0) {
                    this.topCard = card;
                }
            }
            if (!keepTop) {
                this.cardAnimator = new CardAnimator(this, this.topCard, this.adapter.getItem(0));
                this.topCard.setOnTouchListener(this.cardAnimator);
            }
        }
        this.inLayout = false;
        if (this.flingListener != null && count <= MIN_ADAPTER_STACK) {
            this.flingListener.onAdapterAboutToEmpty(count);
        }
    }

    private void addCard(View card, int width, int height, int position) {
        LayoutParams lp = card.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(card, -1, lp, true);
        int widthSpec = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        card.measure(widthSpec, heightSpec);
        card.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + card.getMeasuredWidth(),
                getPaddingTop() + card.getMeasuredHeight());
        // Cards under the top one sit a little lower and smaller, so the stack shows.
        float scale = 1.0F - 0.04F * position;
        card.setScaleX(scale);
        card.setScaleY(scale);
        card.setTranslationY(position * 12 * getResources().getDisplayMetrics().density);
    }

    /** Flies the top card out to the left, as a drag let go there does. */
    public void swipeLeft() {
        if (this.cardAnimator != null) {
            this.cardAnimator.flingOut(true);
        }
    }

    /** Flies the top card out to the right, as a drag let go there does. */
    public void swipeRight() {
        if (this.cardAnimator != null) {
            this.cardAnimator.flingOut(false);
        }
    }

    /** Called by the top card's animator once the card has left; the next card comes up. */
    public void onCardExited(Object data, boolean left) {
        this.cardAnimator = null;
        this.topCard = null;
        if (this.flingListener != null) {
            this.flingListener.removeFirstObjectInAdapter();
            if (left) {
                this.flingListener.onLeftCardExit(data);
            } else {
                this.flingListener.onRightCardExit(data);
            }
        }
        requestLayout();
    }

    /** Called by the top card's animator on a tap. */
    public void onCardClicked(Object data) {
        if (this.clickListener != null) {
            this.clickListener.onItemClicked(0, data);
        }
    }

    /** Called by the top card's animator while it is dragged: -1 at the left edge to 1 at the right. */
    public void onCardScrolled(float progress) {
        if (this.flingListener != null) {
            this.flingListener.onScroll(progress);
        }
    }

    /** Hears cards leave the stack. */
    public interface OnCardFlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onScroll(float scrollProgressPercent);
    }

    /** Hears taps on the top card. */
    public interface OnCardClickListener {
        void onItemClicked(int itemPosition, Object dataObject);
    }
}
