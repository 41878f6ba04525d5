/*
 * Arranges equally sized square children in centred rows and picks the pattern from the child
 * count. onMeasure measures every child first, so onLayout can read the first child's measured
 * height and use it as the side of every cell. spacing is both the gap between the two columns and
 * the gap between rows. Five children form one centred cell above two rows of two, seven add a
 * third row of two, and any other count uses a staggered four-row pattern.
 */
package com.quaronia.main.views.register;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.DisplayUtils;

public class MultiCircleLayout extends ViewGroup {
    private static final String TAG = MultiCircleLayout.class.getSimpleName();
    /**
     * Both fields stay 0 unless the four-argument constructor runs; onLayout replaces any zero
     * with what DisplayUtils.dp2px returns for 80 and 16.
     */
    private int itemSize;
    private int spacing;

    public MultiCircleLayout(Context context) {
        this(context, null);
    }

    public MultiCircleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiCircleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public MultiCircleLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
        this.itemSize = DisplayUtils.dp2px(context, 80.0F);
        this.spacing = DisplayUtils.dp2px(context, 16.0F);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (this.getChildCount() > 0) {
            if (this.itemSize == 0) {
                this.itemSize = DisplayUtils.dp2px(this.getContext(), 80.0F);
            }

            if (this.spacing == 0) {
                this.spacing = DisplayUtils.dp2px(this.getContext(), 16.0F);
            }

            // Integer division truncates, and when the rows are taller than the view firstRowY
            // turns negative, so the top row starts above this view's top edge.
            int height = this.getMeasuredHeight();
            int width = this.getMeasuredWidth();
            int childCount = this.getChildCount();
            // Every cell takes the first child's measured height as both width and height, so a
            // child of another size is still laid out in this square.
            int size = this.getChildAt(0).getMeasuredHeight();
            // centerX centres one cell and leftX centres a pair of cells with spacing between
            // them: for width 400, size 100 and spacing 32, centerX is (400 - 100) / 2 = 150 and
            // leftX is (400 - 32 - 200) / 2 = 84.
            int centerX = (width - size) / 2;
            int leftX = (width - this.spacing - size * 2) / 2;
            if (childCount == 5) {
                // One centered item on top, then two rows of two.
                int firstRowY = (height - this.spacing * 2 - size * 3) / 2;
                // With the numbers above, rightX is 32 + 84 + 100 = 216, so the pair spans 84 to
                // 316 inside 400; for height 600, firstRowY is (600 - 64 - 300) / 2 = 118, and the
                // next rows start at 250 and 382.
                int rightX = this.spacing + (leftX + size);
                int secondRowY = this.spacing + (firstRowY + size);
                int thirdRowY = this.spacing + (secondRowY + size);
                int positionsCount = this.getChildCount();

                for (int i = 0; i < positionsCount; ++i) {
                    View childAt = this.getChildAt(i);
                    switch (i) {
                        case 0:
                            childAt.layout(centerX, firstRowY, centerX + size, firstRowY + size);
                            break;
                        case 1:
                            childAt.layout(leftX, secondRowY, leftX + size, secondRowY + size);
                            break;
                        case 2:
                            childAt.layout(rightX, secondRowY, rightX + size, secondRowY + size);
                            break;
                        case 3:
                            childAt.layout(leftX, thirdRowY, leftX + size, thirdRowY + size);
                            break;
                        case 4:
                            childAt.layout(rightX, thirdRowY, rightX + size, thirdRowY + size);
                            break;
                        default:
                            break;
                    }
                }
            } else if (childCount == 7) {
                // One centered item on top, then three rows of two.
                int firstRowY = (height - this.spacing * 3 - size * 4) / 2;
                // Four rows need three gaps, so with height 600, size 100 and spacing 32 firstRowY
                // is (600 - 96 - 400) / 2 = 52.
                int rightX = this.spacing + (leftX + size);
                int secondRowY = this.spacing + (firstRowY + size);
                int thirdRowY = this.spacing + (secondRowY + size);
                int fourthRowY = this.spacing + (thirdRowY + size);
                int positionsCount = this.getChildCount();

                for (int i = 0; i < positionsCount; ++i) {
                    View childAt = this.getChildAt(i);
                    switch (i) {
                        case 0:
                            childAt.layout(centerX, firstRowY, centerX + size, firstRowY + size);
                            break;
                        case 1:
                            childAt.layout(leftX, secondRowY, leftX + size, secondRowY + size);
                            break;
                        case 2:
                            childAt.layout(rightX, secondRowY, rightX + size, secondRowY + size);
                            break;
                        case 3:
                            childAt.layout(leftX, thirdRowY, leftX + size, thirdRowY + size);
                            break;
                        case 4:
                            childAt.layout(rightX, thirdRowY, rightX + size, thirdRowY + size);
                            break;
                        case 5:
                            childAt.layout(leftX, fourthRowY, leftX + size, fourthRowY + size);
                            break;
                        case 6:
                            childAt.layout(rightX, fourthRowY, rightX + size, fourthRowY + size);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                // Staggered layout over four rows.
                int firstRowY = (height - this.spacing * 3 - size * 4) / 2;
                // Every count except 5 and 7 lands here, including 1 to 4 and more than 7, and the
                // vertical centring always assumes four rows.
                int rightX = this.spacing + (leftX + size);
                int secondRowY = this.spacing + (firstRowY + size);
                int thirdRowY = this.spacing + (secondRowY + size);
                int fourthRowY = this.spacing + (thirdRowY + size);
                int positionsCount = this.getChildCount();

                for (int i = 0; i < positionsCount; ++i) {
                    View childAt = this.getChildAt(i);
                    // Index 0 sits alone at the left of the first row and index 5 alone at the
                    // right of the fourth; indices 6 and up get no layout call and keep whatever
                    // bounds they had.
                    switch (i) {
                        case 0:
                            childAt.layout(leftX, firstRowY, leftX + size, firstRowY + size);
                            break;
                        case 1:
                            childAt.layout(leftX, secondRowY, leftX + size, secondRowY + size);
                            break;
                        case 2:
                            childAt.layout(rightX, secondRowY, rightX + size, secondRowY + size);
                            break;
                        case 3:
                            childAt.layout(leftX, thirdRowY, leftX + size, thirdRowY + size);
                            break;
                        case 4:
                            childAt.layout(rightX, thirdRowY, rightX + size, thirdRowY + size);
                            break;
                        case 5:
                            childAt.layout(rightX, fourthRowY, rightX + size, fourthRowY + size);
                            break;
                        default:
                            break;
                    }
                }
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children must be measured before onLayout reads child 0's measured height, or the cell
        // size would be 0; super.onMeasure then sizes this view from the specs and its minimum
        // size, not from the children.
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
