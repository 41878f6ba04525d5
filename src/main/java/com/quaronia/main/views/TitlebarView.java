/*
 * Draws a title bar with a title, a back control and an optional action button, styled from
 * TitleBar attributes in XML. The two-argument constructor inflates the layout, reads the
 * attributes with defaults, applies them and wires the clicks. Later the setters change the title
 * or the action button, and the TitlebarListener given to setListener hears back and action taps.
 * Only the one- and two-argument constructors inflate, so the child views exist only when one of
 * those is used.
 */
package com.quaronia.main.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import unnamed.DrawableUtils;

public class TitlebarView extends RelativeLayout {
    private NiceEmojiTextView titleView;
    private LinearLayout actionContainer;
    private LinearLayout backView;
    private Button actionButton;
    private View actionView;

    private Drawable titleBackground;
    private String titleText;
    private float titleSize;
    private int titleColor;
    private Drawable actionBackground;
    private String actionText;
    private float actionTextSize;
    private int actionTextColor;

    /**
     * May be null; each click handler checks it before calling.
     */
    private TitlebarListener listener;

    public TitlebarView(Context context) {
        this(context, null);
    }

    public TitlebarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Inflating before the lookups is what lets the findViewById calls below find the titlebar
        // children.
        LayoutInflater.from(context).inflate(R.layout.titlebar, this);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.TitleBar);
        titleBackground = a.getDrawable(4);
        titleText = a.getString(7);
        // Without the attribute, 18sp is converted to pixels and rounded, e.g. 36 px at a scaled
        // density of 2.0; setTextSize later takes the value as pixels, so it is not scaled twice.
        titleSize = a.getDimensionPixelSize(6, Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics())));
        titleColor = a.getColor(5, getResources()
                .getColor(R.color.black_text_color));
        actionBackground = a
                .getDrawable(0);
        actionText = a.getString(3);
        actionTextSize = a.getDimensionPixelSize(
                2, Math.round(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics())));
        actionTextColor = a.getColor(1,
                getResources().getColor(R.color.own_button_normal_color));
        // Recycled only after every value has been copied into fields.
        a.recycle();

        titleView = (NiceEmojiTextView) findViewById(R.id.titlebar_title);
        backView = (LinearLayout) findViewById(R.id.titlebar_return);
        actionContainer = (LinearLayout) findViewById(R.id.titlebar_action_container);
        actionButton = (Button) findViewById(R.id.titlebar_action_btn);

        // 初始化
        titleView.setText(titleText == null ? "" : titleText);
        // Falls back to btn_title_return_bg when no title background is given.
        DrawableUtils
                .setBackground(
                        titleView,
                        titleBackground == null ? getResources().getDrawable(
                                R.drawable.btn_title_return_bg)
                                : titleBackground);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        backView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A back tap acts only when the context is an Activity: the Activity handles back
                // first and the listener is told after; with any other context, neither happens.
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();

                    if (listener != null) {
                        listener.onBackClick();
                    }
                }
            }
        });
        // With no action text, the button keeps its layout defaults and gets no click handler
        // until setBtnActionText is called.
        if (!TextUtils.isEmpty(actionText)) {
            // 显示
            actionButton.setText(actionText);
            DrawableUtils
                    .setBackground(
                            actionButton,
                            actionBackground == null ? getResources()
                                    .getDrawable(
                                            R.drawable.btn_title_return_bg)
                                    : actionBackground);
            actionButton.setTextColor(actionTextColor);
            actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextSize);
            actionButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onActionClick();
                    }
                }
            });
        }
    }

    /**
     * Calls only super, so on its own this constructor leaves the child views unset.
     */
    public TitlebarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Styles the action button as the constructor does and sets a new click handler on each call,
     * so it also sets up the button when no action text was given in XML.
     */
    public void setBtnActionText(String actionNewText) {
        // 显示
        actionButton.setText(actionNewText);
        DrawableUtils
                .setBackground(
                        actionButton,
                        actionBackground == null ? getResources().getDrawable(
                                R.drawable.btn_title_return_bg)
                                : actionBackground);
        actionButton.setTextColor(actionTextColor);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextSize);
        actionButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onActionClick();
                }
            }
        });
    }

    public void setBtnTitle(String titleNewText) {
        titleView.setText(titleNewText);
    }

    public View getActionView() {
        return actionView;
    }

    /**
     * Adds the view directly to the title bar rather than to actionContainer; a second call adds
     * another view, and getActionView returns only the latest.
     */
    public void setActionView(View actionView) {
        this.actionView = actionView;
        addView(actionView);
    }

    public LinearLayout getActionContainer() {
        return actionContainer;
    }

    public void setListener(TitlebarListener listener) {
        this.listener = listener;
    }

    public void setBtnActionEnabled(boolean enable) {
        actionButton.setEnabled(enable);
    }

    public interface TitlebarListener {
        void onBackClick();

        void onActionClick();
    }
}
