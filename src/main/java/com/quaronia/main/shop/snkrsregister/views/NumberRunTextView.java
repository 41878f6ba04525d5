/*
 * Text view that counts its number up to a target with a ValueAnimator. setContent can skip
 * repeated values and routes to the decimal or integer path by animationMode. The decimal path
 * animates BigDecimal values from 0 through BigDecimalEvaluator and formats each frame to two
 * decimals. It optionally inserts thousands separators and then cuts off the fraction. The integer
 * path animates ints from a start value. Values below a minimum, or that fail to parse, are shown
 * as given without animation.
 */
package com.quaronia.main.shop.snkrsregister.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.quaronia.main.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 滚动文本数字
 */
public class NumberRunTextView extends AppCompatTextView {
    /**
     * 增长模式: 整数
     */
    private static final int MODE_INTEGER = 1;
    /**
     * 增长模式: 小数
     */
    private static final int MODE_DECIMAL = 0;

    /**
     * 总运行时间
     */
    private int duration;

    /**
     * 动画模式: 浮点数字或者整数
     */
    private int animationMode;

    /**
     * 使用逗号分割，例如: 1,000,000
     */
    private boolean useThousandsSeparator;

    /**
     * 当返回相同content时，不运行动画
     */
    private boolean skipSameContent;

    /**
     * 判断是否有动画，最小整数
     */
    private int minIntegerValue;

    /**
     * 判断是否有动画，最小浮点数
     */
    private float minDecimalValue;

    /**
     * 内容
     */
    private String content;

    /**
     * 保留两位小数
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public NumberRunTextView(Context context) {
        this(context, null);
    }

    public NumberRunTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NumberRunTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by position in the R.styleable.NumberRunTextView array, so indices 0
        // to 5 must match that array's order. The defaults are 1000 ms, decimal mode, separators
        // on, same-content skipping on, integer minimum 3 and decimal minimum 0.1.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberRunTextView);
        duration = a.getInt(0, 1000);
        animationMode = a.getInt(4, 0);
        useThousandsSeparator = a.getBoolean(5, true);
        skipSameContent = a.getBoolean(3, true);
        minIntegerValue = a.getInt(2, 3);
        minDecimalValue = a.getFloat(1, 0.1f);

        // The bundled font is applied only when it resolves to a non-null typeface.
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.dinalternatebold);
        if (typeface != null) {
            setTypeface(typeface);
        }
        // Recycled only after all reads, since the TypedArray must not be used once recycled.
        a.recycle();
    }

    /**
     * 增加逗号分割符
     *
     * @param content 内容，比如:12345678.00, 表示保留两位小数点后面的内容
     * @return 返回的内容: 12,345,678.00 表示添加逗号分割之后的内容
     */
    private String addThousandsSeparators(String content) {
        // Works on the reversed string in chunks of three and expects the two-decimal form from
        // decimalFormat, so the first chunk holds the fraction and point. For 12345678.00, the
        // reverse 00.87654321 becomes 00.,876,543,21, which reads 12,345,678,.00 when reversed
        // back; the comma before the point is then removed.
        String tmpContent = new StringBuilder(content).reverse().toString();
        if (tmpContent.equals("0")) {
            return tmpContent;
        } else {
            String contentValue = "";
            int MAX_LENGTH = 3;
            for (int i = 0; i < tmpContent.length(); i++) {
                int start = i * MAX_LENGTH;
                int end = (i + 1) * MAX_LENGTH;
                if (end > tmpContent.length()) {
                    contentValue += (tmpContent.substring(start, tmpContent.length()));
                    break;
                }
                contentValue += (tmpContent.substring(start, end) + ",");
            }

            if (contentValue.endsWith(",")) {
                contentValue = contentValue.substring(0, contentValue.length() - 1);
            }
            String value = new StringBuilder(contentValue).reverse().toString();
            // Drops the last comma, which sits just before the decimal point.
            return value.substring(0, value.lastIndexOf(",")) + value.substring((value.lastIndexOf(",") + 1), value.length());
        }
    }

    /**
     * 执行数字动画
     */
    private void animateByMode(String content) {
        // Mode 0 animates decimals from zero and mode 1 integers from zero; any other value leaves
        // the text unchanged.
        if (animationMode == MODE_DECIMAL) {
            animateDecimal(content);
        } else if (animationMode == MODE_INTEGER) {
            animateIntegerFromZero(content);
        }
    }

    /**
     * 从默认值0掉到指定的值
     *
     * @param endContent 最终结果的内容
     */
    public void animateDecimal(String endContent) {
        if (TextUtils.isEmpty(endContent)) {
            setText("0");
            return;
        }
        // Commas and minus signs are removed before parsing, so -1,200.5 animates to 1200.5.
        String tmpContent = endContent.replace(",", "");
        tmpContent = tmpContent.replace("-", "");
        try {
            BigDecimal bigDecimal = new BigDecimal(tmpContent);
            // Compared as a float: 0.05 against the default minimum 0.1 is shown directly as the
            // original text.
            if (bigDecimal.floatValue() < minDecimalValue) {
                // 如果数值小于最小值，则不执行动画
                setText(endContent);
                return;
            }
            ValueAnimator animator = ValueAnimator.ofObject(new BigDecimalEvaluator(), new BigDecimal(0), bigDecimal);
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    BigDecimal currentValue = (BigDecimal) animation.getAnimatedValue();
                    // Per frame, 1234.5 formats to 1234.50, gains separators as 1,234.50, then
                    // loses its last three characters to show 1,234.
                    String animateTextContent = decimalFormat.format(Double.parseDouble(currentValue.toString()));
                    if (useThousandsSeparator) {
                        animateTextContent = addThousandsSeparators(animateTextContent);
                    }
                    if (!TextUtils.isEmpty(animateTextContent)) {
                        // 去掉末尾的小数部分
                        if (animateTextContent.length() > 3) {
                            if (animateTextContent.contains(".")) {
                                animateTextContent = animateTextContent.substring(0, animateTextContent.length() - 3);
                            }
                        }
                    }
                    setText(animateTextContent);
                }
            });
            animator.start();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Unparseable input is shown unchanged.
            setText(endContent);
        }
    }

    /**
     * 从开始的值增长到指定的值
     * <p>
     * 说明:
     * 小于最小值时, 直接显示内容<br>
     *
     * @param startContent 开始的内容
     * @param endContent   最终结果的内容
     */
    public void animateInteger(String startContent, String endContent) {
        String tmpStartContent = startContent.replace(",", "");
        tmpStartContent = tmpStartContent.replace("-", "");
        String tmpEndContent = endContent.replace(",", "");
        tmpEndContent = tmpEndContent.replace("-", "");
        try {
            // An empty start counts as 0, and only the end value is checked against
            // minIntegerValue.
            int startInt = TextUtils.isEmpty(tmpStartContent) ? 0 : Integer.parseInt(tmpStartContent);
            int endInt = Integer.parseInt(tmpEndContent);
            if (endInt < minIntegerValue) {
                setText(endContent);
                return;
            }
            ValueAnimator valueAnimator = ValueAnimator.ofInt(startInt, endInt);
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    // Frames show plain digits with no thousands separators.
                    setText(String.valueOf(value));
                }
            });
            valueAnimator.start();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            setText(endContent);
        }
    }

    /**
     * 从默认值0开始增长到指定的值
     *
     * @param toIntegerContent 整数内容, 例如: 100000
     */
    public void animateIntegerFromZero(String toIntegerContent) {
        animateInteger("", toIntegerContent);
    }

    /**
     * 设置内容
     *
     * @param content
     */
    public void setContent(String content) {
        // With skipping on, a call while the stored value is empty animates and stores it, an
        // equal value does nothing, and a different one is stored and animated. With skipping off,
        // nothing is stored and every call animates.
        if (skipSameContent) {
            if (TextUtils.isEmpty(this.content)) {
                // 第一次跳过检验，直接执行动画，并记录内容
                this.content = content;
                animateByMode(content);
                return;
            } else if (this.content.equals(content)) {
                return;
            } else {
                // 内容不同，则更新内容
                this.content = content;
            }
        }
        animateByMode(content);
    }
}
