/*
 * Screen that hosts a QuoteListFragment for quoteId under the title passed in.
 * initViewsAndFragment uses a fixed centre title when the title extra is empty; otherwise
 * setTitleText fits the given text into the title bar. It tries one line at 14sp, then one line at
 * 12sp, and finally breaks it at spaces into two lines. The available width is the screen width
 * minus 130dp.
 */
package com.quaronia.main.shop.detail;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.detail.fragment.QuoteListFragment_;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * 行情列表页面
 */
@EActivity(R.layout.activity_fragment_container)
public class QuoteListActivity extends TitledActivity {

    //支持标题
    @Extra
    public String title;
    /**
     * Passed unchanged to the fragment builder's setId.
     */
    @Extra
    public long quoteId;

    @AfterViews
    protected void initViewsAndFragment() {
        // An empty or null title falls back to the fixed text in setCenterTitle.
        if (TextUtils.isEmpty(title)) {
            setCenterTitle("行情列表");
        } else {
            setTitleText(title);
        }

        // The fragment fills the R.id.fragment container of activity_fragment_container.
        replaceFragment(R.id.fragment, QuoteListFragment_.builder().setId(quoteId).build());
    }

    /**
     * 设置标题
     *
     * @param titleString 标题文字
     */
    public void setTitleText(String titleString) {
        // Any exception, such as a missing title view, is only printed, and the title is left as
        // it was.
        try {
            if (!TextUtils.isEmpty(titleString)) {
                TextView titleView = findViewById(R.id.titlebar_center_title);
                //重新设置默认字体大小和行数
                titleView.setTextSize(12);
                titleView.setMaxLines(2);
                titleView.setEllipsize(null);
                //重新设置文字居中展示
                titleView.setGravity(Gravity.CENTER);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);

                //标题最大展示宽度
                int maxWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(130);

                //判断长度描述文字小于最大长度（测试14字号）
                if (ScreenUtils.getTextWidth(titleString, 14f) <= maxWidth) {
                    titleView.setTextSize(14);
                    titleView.setText(titleString);
                } else if (ScreenUtils.getTextWidth(titleString, 12f) <= maxWidth) {
                    titleView.setTextSize(12);
                    titleView.setText(titleString);
                } else {//拆分为两行
                    //分隔字符串
                    String[] titles = titleString.split(" ");
                    StringBuilder firstText = new StringBuilder();
                    StringBuilder secondText = new StringBuilder();
                    int index = 0;
                    // Adds words to the first line while the width measured at 14sp still fits,
                    // and stops at the first word that does not. index records that word's
                    // position. For "A B C", where "A B" fits but C does not, index is 2.
                    for (int i = 0, length = titles.length; i < length; i++) {
                        String itemTitle = titles[i];
                        if (ScreenUtils.getTextWidth(firstText + " " + itemTitle, 14) <= maxWidth) {
                            firstText.append(itemTitle).append(" ");
                        } else {
                            index = i;
                            break;
                        }
                    }

                    //第一行字段为空，添加值
                    if (index == 0) {
                        firstText.append(titles[0]);
                        index = 1;
                    }

                    //第二行文字
                    for (int i = index; i < titles.length; i++) {
                        secondText.append(titles[i]).append(" ");
                    }

                    //删除多余的空格
                    if (firstText.length() > 0 && TextUtils.equals(String.valueOf(firstText.charAt(firstText.length() - 1)), " ")) {
                        firstText.deleteCharAt(firstText.length() - 1);
                    }

                    //删除多余的空格
                    if (secondText.length() > 0 && TextUtils.equals(String.valueOf(secondText.charAt(secondText.length() - 1)), " ")) {
                        secondText.deleteCharAt(secondText.length() - 1);
                    }

                    // Shown as two lines at the 12sp set earlier, within the two-line limit.
                    titleView.setText(firstText + "\n" + secondText);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
