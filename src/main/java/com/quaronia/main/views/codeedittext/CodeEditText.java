/*
 * Turns an EditText into a fixed grid of code cells whose look comes entirely from three drawer
 * objects, each painting into its own full-size bitmap layer. onSizeChanged splits the width into
 * maxLength cells held in the shared rects list and creates the layers. Every edit then reaches
 * onCodeChanged through the TextWatcher, which hands the text and its length to the drawers,
 * redraws and notifies the listener. onDraw stacks the block, text and cursor layers in that
 * order. redraw does nothing until the first non-zero size has filled rects, so state set earlier
 * only shows after layout.
 */
package com.quaronia.main.views.codeedittext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.quaronia.main.views.codeedittext.block.BlockDrawer;
import com.quaronia.main.views.codeedittext.block.DefaultBlockDrawer;
import com.quaronia.main.views.codeedittext.cusor.CursorDrawer;
import com.quaronia.main.views.codeedittext.style.BlockShape;
import com.quaronia.main.views.codeedittext.style.CodeInputType;
import com.quaronia.main.views.codeedittext.text.CircleTextDrawer;
import com.quaronia.main.views.codeedittext.text.TextDrawer;

import java.util.ArrayList;

/**
 * <pre>
 * 验证码/密码输入框：固定位数（默认6位）的格子，每格一个字符。
 * 背景、文字、游标分别由 BlockDrawer、TextDrawer、CursorDrawer 画在各自的图层上，
 * 输入变化时通知 OnTextChangedListener，填满时回调 onTextFilled。
 * </pre>
 */
public class CodeEditText extends AppCompatEditText {

    /**
     * onTextChanged runs after every edit, deletions and clearCode included; onTextFilled follows
     * it in the same call whenever the length equals maxLength.
     */
    public interface OnTextChangedListener {
        void onTextChanged(CharSequence text);

        void onTextFilled(CharSequence text);
    }

    private static final int DEFAULT_LENGTH = 6;

    /**
     * One value drives the length filter, the number of cells and the filled check, so the three
     * always agree.
     */
    private final int maxLength = DEFAULT_LENGTH;
    /**
     * Cell bounds in view coordinates, refilled in place by onSizeChanged; it is the same list
     * object handed to each drawer's setRects, and it stays empty until the view has a non-zero
     * size.
     */
    private final ArrayList<Rect> rects = new ArrayList<>();
    private BlockDrawer blockDrawer;
    private TextDrawer textDrawer;
    private CursorDrawer cursorDrawer;
    /**
     * Full-view layers created in onSizeChanged; they are null before the first layout, and onDraw
     * skips a null layer.
     */
    private Bitmap blockBitmap;
    private Bitmap textBitmap;
    private Bitmap cursorBitmap;
    private OnTextChangedListener onTextChangedListener;

    public CodeEditText(Context context) {
        this(context, null);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Converts dp to px and truncates: at density 2.75, dp(6) is 16.5 and becomes 16.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init() {
        // Caps the text at maxLength characters, so the index passed to the drawers stays within 0
        // to 6.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The system caret, long-press menu and text selection are off; the drawn cursor stands in
        // for the caret and onSelectionChanged pins its position.
        setCursorVisible(false);
        setLongClickable(false);
        setTextIsSelectable(false);
        setBackground(null);
        // The drawers paint everything; the EditText's own text stays invisible.
        setTextColor(Color.TRANSPARENT);
        // Default look: grey cell outlines, a black outline for the selected cell, a light grey
        // fill for filled cells, 1dp strokes and square corners (radius 0).
        blockDrawer = new DefaultBlockDrawer(Color.parseColor("#DDDDDD"), Color.BLACK, Color.parseColor("#F5F5F5"),
                BlockShape.DEFAULT, dp(1), 0);
        textDrawer = new CircleTextDrawer(CodeInputType.CIRCLE, Color.BLACK, dp(16), dp(5));
        cursorDrawer = new CursorDrawer(true, 500, dp(2), dp(20), Color.BLACK);
        // All three drawers receive the same rects list before any size is known.
        blockDrawer.setRects(rects);
        textDrawer.setRects(rects);
        cursorDrawer.setRects(rects);
        // Registered last in init, so text set while the superclass constructor runs does not
        // reach onCodeChanged.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onCodeChanged(s);
            }
        });
    }

    /**
     * The current index is the text length, which is the cell the next character goes into: "123"
     * gives 3, the fourth cell, and a full "123456" gives 6, one past the last cell. Because
     * onSizeChanged also calls this method, the listener is told again on every size change,
     * including onTextFilled when the code is full.
     */
    private void onCodeChanged(CharSequence text) {
        int index = text.length();
        textDrawer.setText(text.toString());
        blockDrawer.setCurrentIndex(index);
        textDrawer.setCurrentIndex(index);
        cursorDrawer.setCurrentIndex(index);
        redraw();
        if (onTextChangedListener != null) {
            onTextChangedListener.onTextChanged(text);
            if (text.length() == maxLength) {
                onTextChangedListener.onTextFilled(text);
            }
        }
    }

    /** Replaces the background drawer (e.g. ProgressBlockDrawer), keeping the cells and state. */
    public void setBlockShape(BlockDrawer drawer) {
        // The new drawer gets the cells, the current index and the focus state before it replaces
        // the old one. If the view has no size yet, its bitmap is left to onSizeChanged. A null
        // drawer is ignored.
        if (drawer == null) {
            return;
        }
        drawer.setRects(rects);
        drawer.setCurrentIndex(codeLength());
        drawer.setHighlighted(hasFocus());
        blockDrawer = drawer;
        if (getWidth() > 0 && getHeight() > 0) {
            blockBitmap = blockDrawer.createBitmap(getWidth(), getHeight());
        }
        redraw();
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.onTextChangedListener = listener;
    }

    /** Empties the input; the cursor goes back to the first cell. */
    public void clearCode() {
        // Goes through the TextWatcher, so the drawers and the listener see length 0.
        setText("");
    }

    /** Ends the input: no cell is highlighted, the cursor stops and the keyboard is hidden. */
    public void finishInput() {
        // If the view had focus, clearFocus also runs onFocusChanged with false.
        clearFocus();
        setHighlighted(false);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private int codeLength() {
        // Treats a null Editable as empty.
        return getText() == null ? 0 : getText().length();
    }

    private void setHighlighted(boolean highlighted) {
        // Applies the same focus state to all three layers, then repaints.
        blockDrawer.setHighlighted(highlighted);
        textDrawer.setHighlighted(highlighted);
        cursorDrawer.setHighlighted(highlighted);
        redraw();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // onFocusChanged can run from the superclass constructor before init has created the
        // drawers, hence the null check.
        if (blockDrawer != null) {
            setHighlighted(focused);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The caret always stays at the end of the code.
        int end = codeLength();
        // A tap at position 1 of "1234" arrives as (1, 1) and becomes setSelection(4). That call
        // comes back here as (4, 4), and only then reaches the superclass.
        if (selStart != end || selEnd != end) {
            setSelection(end);
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rects.clear();
        // A zero size leaves rects empty, which keeps redraw from painting.
        if (w <= 0 || h <= 0) {
            return;
        }
        int gap = dp(6);
        // Cell width is what remains after padding and the maxLength-1 gaps, split evenly. At w
        // 720, no padding and gap 18, (720 - 90) / 6 = 105, so cells start at 0, 123 and 246, and
        // the last ends at 720. Any remainder from the integer division is left as a strip on the
        // right.
        int cell = (w - getPaddingLeft() - getPaddingRight() - gap * (maxLength - 1)) / maxLength;
        for (int i = 0; i < maxLength; i++) {
            int left = getPaddingLeft() + i * (cell + gap);
            rects.add(new Rect(left, getPaddingTop(), left + cell, h - getPaddingBottom()));
        }
        // Layers are rebuilt at the new size, then onCodeChanged repaints them from the current
        // text.
        blockBitmap = blockDrawer.createBitmap(w, h);
        textBitmap = textDrawer.createBitmap(w, h);
        cursorBitmap = cursorDrawer.createBitmap(w, h);
        onCodeChanged(getText() == null ? "" : getText());
    }

    private void redraw() {
        if (rects.isEmpty()) {
            return;
        }
        // The block and text layers are repainted and the cursor layer is refreshed before
        // invalidate asks for onDraw.
        blockDrawer.draw();
        textDrawer.draw();
        cursorDrawer.refreshCursor();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so only these three layers appear, bottom to top.
        if (blockBitmap != null) {
            canvas.drawBitmap(blockBitmap, 0, 0, null);
        }
        if (textBitmap != null) {
            canvas.drawBitmap(textBitmap, 0, 0, null);
        }
        if (cursorBitmap != null) {
            canvas.drawBitmap(cursorBitmap, 0, 0, null);
        }
        // The cursor layer changes from the blink timer's thread, so keep refreshing while active.
        if (cursorDrawer.isActive()) {
            postInvalidateDelayed(250);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the cursor blinking once the view leaves the window.
        cursorDrawer.stopBlink();
        super.onDetachedFromWindow();
    }
}
