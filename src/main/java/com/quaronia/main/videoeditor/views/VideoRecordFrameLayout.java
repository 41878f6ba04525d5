/*
 * Layout that shrinks one side of its given size to keep a widthRatio:heightRatio shape, 3:4
 * unless a subclass changes it.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 能够按照指定的宽高比来展示其内含的视图
 */
public class VideoRecordFrameLayout extends FrameLayout {

  protected int widthRatio = 3;
  protected int heightRatio = 4;

  public VideoRecordFrameLayout(Context context) {
    super(context);
  }

  public VideoRecordFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public VideoRecordFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    int newW = widthSize;
    int newH = heightSize;

    if (widthRatio != 0 && heightRatio != 0) {
      // If the width is narrower than the ratio allows, height shrinks; otherwise width does. E.g.
      // 3:4 in 900x1600: 900 < 1600*3/4 = 1200, so height becomes 4*900/3 = 1200. If either ratio
      // is 0, the given size is kept.
      if (widthSize < heightSize * widthRatio / heightRatio) {
        newH = heightRatio * widthSize / widthRatio;
      } else {
        newW = widthRatio * heightSize / heightRatio;
      }
    }

    // Children are measured against the exact adjusted size, not the incoming specs.
    super.onMeasure(MeasureSpec.makeMeasureSpec(newW, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(newH, MeasureSpec.EXACTLY));
    setMeasuredDimension(newW, newH);
  }
}
