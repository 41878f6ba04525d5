package com.quaronia.main.chat.view.chatmenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.quaronia.main.R;

/**
 * One menu cell made of an icon and a caption. The whole cell is clickable.
 */
public class ChatMenuItem extends FrameLayout {
    private ImageView iconView;
    private TextView descView;

    private ChatMenuItemClickListener clickListener;

    public ChatMenuItem(Context context) {
        this(context, null);
    }

    public ChatMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_chat_menu_item, this);

        iconView = findViewById(R.id.iv_menu_item);
        // Taps are taken on the whole cell, icon and caption. With no listener set the tap is ignored.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
        descView = findViewById(R.id.tv_menu_desc);
    }

    public void setImageDrawable(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    public void setImageResource(int resId) {
        iconView.setImageResource(resId);
    }

    public void setImageBitmap(Bitmap bitmap) {
        iconView.setImageBitmap(bitmap);
    }

    /**
     * This overloads View.setBackground and applies to the icon only, not to the cell.
     */
    public void setBackground(@DrawableRes int resId) {
        iconView.setBackgroundResource(resId);
    }

    public void setText(int resId) {
        descView.setText(resId);
    }

    public void setText(String resId) {
        descView.setText(resId);
    }

    /**
     * This overload stores the menu callback fired by icon taps. Passing a View.OnClickListener
     * picks FrameLayout's overload instead, which replaces the cell's tap handling.
     */
    public void setOnClickListener(ChatMenuItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface ChatMenuItemClickListener {
        void onClick();
    }

}
