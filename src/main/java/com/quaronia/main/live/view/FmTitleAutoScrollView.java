/*
 * Shows a title in a horizontal scroll view and, when the text is wider than the view, scrolls it
 * once from start to end over 2.5 s. setTitle stores a non-empty title and applies it, and
 * refreshTitle applies the stored one again. Each apply cancels any running scroll first.
 */
package com.quaronia.main.live.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;

import unnamed.ThreadUtils;

public class FmTitleAutoScrollView extends RelativeLayout
{
    protected NiceEmojiTextView titleView;
    protected HorizontalScrollView scrollView;
    protected ObjectAnimator scrollAnimator;

    /**
     * Last title passed to setTitle, reused by refreshTitle; an empty or null title is stored but
     * never applied.
     */
    private String title;

    public FmTitleAutoScrollView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    protected void refreshTitle()
    {
        if (!TextUtils.isEmpty(title))
        {
            updateTitle(title);
        }
    }

    public void setTitle(final String text)
    {
        title = text;
        if (!TextUtils.isEmpty(title))
        {
            updateTitle(title);
        }
    }

    public void updateTitle(final String text)
    {
        try
        {
            ThreadUtils.runOnUiThread(() -> applyText(text));
            if (scrollAnimator != null)
            {
                // Listeners are dropped before the cancel so none of them sees it; the scroll then
                // goes back to 0 so the new title starts at its left edge.
                scrollAnimator.removeAllListeners();
                scrollAnimator.cancel();
                scrollView.setScrollX(0);
            }
            if (scrollView != null)
            {
                // The overflow check is posted to the scroll view's queue, so it runs later on the
                // UI thread rather than within this call.
                scrollView.post(() -> scrollIfOverflow());
            }
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
    }

    private void applyText(final String text)
    {
        if (titleView != null)
        {
            titleView.setText(text);
        }
    }

    private void scrollIfOverflow()
    {
        if (scrollView.getChildCount() > 0)
        {
            View firstChild = scrollView.getChildAt(0);
            // The child's right edge stands for the content width. Example: 800 px of text in a
            // 600 px view scrolls 200 px.
            int childWidth = firstChild.getRight();
            int scrollViewWidth = scrollView.getMeasuredWidth();
            if (childWidth <= scrollViewWidth)
            {
                return;
            }
            this.animateScroll(childWidth - scrollViewWidth);
        }
    }

    private void animateScroll(final int offsetX)
    {
        // Plays once, with no repeat, from 0 to offsetX over 2500 ms.
        scrollAnimator = ObjectAnimator.ofInt(scrollView, "scrollX", new int[]{0, offsetX}).setDuration(2500);
        scrollAnimator.start();
    }
}
