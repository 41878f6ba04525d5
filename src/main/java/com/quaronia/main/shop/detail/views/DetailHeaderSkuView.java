/*
 * Shows a product's SKU entries as wrapped lines of text, with a tip that reveals all lines when
 * the text is clipped. setData stores the list and calls updateContent. updateContent packs the
 * entries into lines by measured pixel width, sets the text, and decides whether to clip to two
 * lines and show the tip. Tapping the tip calls toggleExpanded, which flips the same expanded flag
 * that updateContent set.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 商品SKU信息
 */
@EViewGroup(R.layout.view_detail_header_sku)
public class DetailHeaderSkuView extends RelativeLayout {
    public final static String LOG_TAG = DetailHeaderSkuView.class.getSimpleName();

    /**
     * Separator placed between entries on one line. The 2 * 7 character delete in updateContent
     * removes this separator along with the flushed line.
     */
    public final static String SPACING = "              ";

    public final static int MAX_LINES_COLLAPSED = 2;
    public final static int TEXT_SIZE_PX = ScreenUtils.sp2px(14);
    /**
     * Line budget is the screen width minus 16dp of margin on each side. It is compared against
     * text measured at TEXT_SIZE_PX, and both are computed once when the class loads.
     */
    public final static int MAX_WIDTH_PX = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(16 * 2);

    @ViewById(R.id.tv_content)
    protected NiceEmojiTextView contentText;
    @ViewById(R.id.tv_content_tip)
    protected TextView tipText;

    private List<String> items;
    private boolean expanded;

    public DetailHeaderSkuView(Context context) {
        super(context);
    }

    public DetailHeaderSkuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailHeaderSkuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DetailHeaderSkuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void updateContent() {
        try {
            StringBuilder newContent = new StringBuilder();
            StringBuilder itemContent = new StringBuilder();
            String str;

            int lines = 0;
            String oldContent;
            // Greedy wrap: the first entry on a line is taken without measuring. Each later entry
            // is appended after SPACING and measured, and if it overflows, the line before it is
            // flushed. Example: if A and B fit together but adding C overflows, newContent gets A,
            // SPACING, B and a newline, itemContent keeps C, and the final flush brings lines to
            // 2.
            for (String item : items) {
                oldContent = itemContent.toString();
                if (TextUtils.isEmpty(oldContent)) {
                    itemContent.append(item);
                } else {
                    itemContent.append(SPACING + item);
                    int width = (int) ScreenUtils.getTextDisplayWidth(itemContent.toString(), TEXT_SIZE_PX);
                    if (width > MAX_WIDTH_PX) {
                        newContent.append(oldContent + "\n");
                        lines++;
                        // Drops the flushed text plus the 14 separator characters, so the entry
                        // that overflowed starts the next line.
                        itemContent.delete(0, oldContent.length() + 2 * 7);
                    }
                }
            }

            // The last, partly filled line is never flushed inside the loop, so it is appended and
            // counted here. An empty list leaves lines at 0.
            str = itemContent.toString();
            if (!TextUtils.isEmpty(str)) {
                newContent.append(str);
                lines++;
            }

            // Only more than two lines starts clipped with the tip shown; exactly two lines, as in
            // the example above, shows everything. A null list throws in the loop, and the catch
            // leaves the earlier text in place.
            expanded = lines > MAX_LINES_COLLAPSED;

            int maxLines = expanded ? MAX_LINES_COLLAPSED : Integer.MAX_VALUE;
            contentText.setMaxLines(maxLines);
            contentText.setText(newContent.toString());
            tipText.setVisibility(expanded ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.tv_content_tip)
    protected void toggleExpanded() {
        // Flipping to false shows every line and hides the tip, so the tip cannot be tapped again
        // until setData recomputes the state.
        expanded = !expanded;
        contentText.setMaxLines(expanded ? MAX_LINES_COLLAPSED : Integer.MAX_VALUE);
        if (!expanded) {
            tipText.setVisibility(GONE);
        }
    }

    public void setData(List<String> items) {
        this.items = items;
        updateContent();
    }
}
