/*
 * An avatar whose size comes from its XML attributes: the smaller of the two declared dimensions
 * becomes the square avatar size. With no attributes, or a size of zero, no child views are
 * created.
 */
package com.quaronia.main.views.avatars;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.quaronia.main.R;

public class AvatarFreeView extends BaseAvatarView {

    private static final String TAG = AvatarFreeView.class.getSimpleName();

    public AvatarFreeView(Context context) {
        this(context, null);
    }

    public AvatarFreeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarFreeView(final Context context, AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            try {
                TypedArray typedArray = this.avatarContext.get().obtainStyledAttributes(attrs, R.styleable.AvatarFreeView);
                float width = typedArray.getDimension(1, 0);
                float height = typedArray.getDimension(0, 0);
                typedArray.recycle();
                // The value at index 1 goes into width and the value at index 0 into height, and
                // the smaller one is kept. For example, 120px by 90px gives a 90px square.
                float size = width;

                if (width > height) {
                    size = height;
                }

                if (size > 0) {
                    initViews((int) size);
                } else {
                    // This is thrown only to reach the catch below, which prints it. The view then
                    // has no children, and the null-guarded methods of BaseAvatarView do nothing.
                    throw new Exception(TAG + ": the size of AvatarFreeView is 0");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
