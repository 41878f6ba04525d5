/*
 * Static helpers for the tag editor. They compute RelativeLayout margins that place a tag view at
 * its point inside a square box, optionally scaled, and read an index from a view name. They treat
 * two tag views as overlapping when their on-screen intersection covers at least half of either
 * one. They also show delete, overlap and filter-limit dialogs and log which editor function was
 * tapped.
 */
package com.quaronia.main.editor.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.ClassicTag;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.R;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.views.TagEditView;
import com.quaronia.main.views.TagView;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 标签布局辅助类
 *
 */
public class TagLayoutHelper {
    /**
     * 获取标签布局参数
     *
     * @param tag
     * @param context
     * @param boxSize box size
     * @return layout params {@link RelativeLayout.LayoutParams}
     */
    public static RelativeLayout.LayoutParams layoutParamsFor(ClassicTag tag, Context context, int boxSize) {
        // The 15dp offset lifts the view so its arrow's centre sits on the tag point.
        int offset = ScreenUtils.dp2px(15.0F);
        // The same boxSize is passed for both dimensions, so the box is square.
        int y = tag.getCurrentPoint(boxSize, boxSize).y;
        int parentCenterY = y;
        int arrowCenterY = parentCenterY - offset;

        // A LEFT tag starts 15dp left of the point. Otherwise the tag is right-aligned to end 15dp
        // past the point. For example, point x 500, offset 45px and width 200 give 455 for LEFT,
        // otherwise 500 + 45 − 200 = 345.
        int x = tag.direct == Tag.Direction.LEFT ?
                tag.getCurrentPoint(boxSize, boxSize).x - offset :
                tag.getCurrentPoint(boxSize, boxSize).x + offset - TagView.getTagWidthCompat(context, tag.brand.name);

        RelativeLayout.LayoutParams layoutParams
                = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the left and top margins position the view. Its size stays wrap-content.
        layoutParams.setMargins(x, arrowCenterY, 0, 0);

        return layoutParams;
    }

    /**
     * 获取标签布局参数
     *
     * @param tag
     * @param context
     * @param boxSize box size
     * @return layout params {@link RelativeLayout.LayoutParams}
     */
    public static RelativeLayout.LayoutParams scaledLayoutParams(
            ClassicTag tag, Context context, int boxSize, double ratio) {

        int offset = ScreenUtils.dp2px(15.0F);
        // The point is scaled first, and only y is shifted by the offset. For example, y 300,
        // ratio 0.5 and offset 45 give 105.
        int y = (int) (tag.getCurrentPoint(boxSize, boxSize).y * ratio - offset);
        // Unlike layoutParamsFor, no horizontal offset is applied. A LEFT tag starts at the scaled
        // point, and any other tag ends there.
        int x = tag.direct == Tag.Direction.LEFT ?
                (int) (tag.getCurrentPoint(boxSize, boxSize).x * ratio) :
                (int) (tag.getCurrentPoint(boxSize, boxSize).x * ratio - TagView.getTagWidthCompat(context, tag.brand.name));

        RelativeLayout.LayoutParams layoutParams
                = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(x, y, 0, 0);

        return layoutParams;
    }

    /**
     * 从名字中解析tag index
     *
     * @param name string
     * @return int
     */
    public static int parseIndex(String name) {
        // A null or empty name gives 0. Otherwise the digits from character 14 on are parsed. A
        // shorter name or a non-numeric tail throws to the caller.
        if (TextUtils.isEmpty(name)) {
            return 0;
        } else {
            return Integer.valueOf(name.substring(14));
        }
    }

    /**
     * 判断是否有重叠的标签
     *
     * @param tags
     * @param tagView
     * @return
     */
    public static boolean overlapsAny(List<TagEditView> tags, View tagView) {
        for (TagEditView another : tags) {
            // The dragged view itself is skipped by identity. The first overlapping tag ends the
            // search.
            if (another != tagView) {
                if (isOverlapping(tagView, another)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isOverlapping(View first, View second) {
        // Compute for r1
        int[] firstPosition = new int[2];
        // Screen coordinates let views inside different parents be compared.
        first.getLocationOnScreen(firstPosition);
        int r1Left = firstPosition[0];
        int r1Top = firstPosition[1];
        int r1Width = first.getWidth();
        int r1Height = first.getHeight();
        int r1Right = r1Left + r1Width;
        int r1Bottom = r1Top + r1Height;

        // Compute for r2
        int[] secondPosition = new int[2];
        second.getLocationOnScreen(secondPosition);
        int r2Left = secondPosition[0];
        int r2Top = secondPosition[1];
        int r2Width = second.getWidth();
        int r2Height = second.getHeight();
        int r2Right = r2Left + r2Width;
        int r2Bottom = r2Top + r2Height;

        // Compute for is or not Overlapping
        int totalWidth = Math.max(r2Right, r1Right) - Math.min(r2Left, r1Left);
        final int intersectionWidth = r2Width + r1Width - totalWidth;

        int totalHeight = Math.max(r2Bottom, r1Bottom) - Math.min(r2Top, r1Top);
        final int intersectionHeight = r2Height + r1Height - totalHeight;

        // A zero-size view always lands here, because its intersection cannot be positive. That is
        // why the divisions below never divide by zero.
        if (intersectionWidth <= 0 || intersectionHeight <= 0) {
            return false;
        } else {

            float intersectionArea = intersectionWidth * intersectionHeight;

            float intersectionRate1  = intersectionArea / (r1Width * r1Height);
            float intersectionRate2  = intersectionArea / (r2Width * r2Height);

            // Overlap counts when it covers half of either view. For example, a 40×50 intersection
            // of two 100×50 views is 0.4 of each, so the answer is false.
            if (intersectionRate1 >= 0.5 || intersectionRate2 >= 0.5) {
                return true;
            }
        }
        return false;
    }

    public static void showDeleteTagDialog(Context context, FragmentManager fragmentManager, Runnable action) {
        // Only the positive button runs the action. The negative button gets an
        // EmptyClickListener.
        new AlertDialogHelper.AlertDialogBuilder(fragmentManager).setTitle(context.getResources().getString(R.string.whether_del_tag))
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        action.run();
                    }
                })
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .show();
    }

    public static void showDeleteSkuDialog(Context context, FragmentManager fragmentManager, Runnable action) {
        new AlertDialogHelper.AlertDialogBuilder(fragmentManager).setTitle(context.getResources().getString(R.string.whether_del_sku))
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        action.run();
                    }
                })
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .show();
    }

    public static void showOverlayTagDialog(final Context context, final FragmentManager fragmentManager) {
        // A null context shows nothing. The dialog has only an acknowledge button.
        if (context != null) {
            new AlertDialogHelper.AlertDialogBuilder(fragmentManager).setTitle(context.getResources().getString(R.string.overlay_tag))
                    .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                    .show();
        }
    }

    public static void showFilterOverloadDialog(final Context context, final FragmentManager fragmentManager) {
        // Posted to the main thread, so callers on any thread can request the dialog.
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                new AlertDialogHelper.AlertDialogBuilder(fragmentManager).setTitle(context.getResources().getString(R.string.filter_overload_title))
                        .setContent(context.getResources().getString(R.string.filter_overload_desc))
                        .show();
            }
        });
    }

    public static void logFunctionTapped(Context context, String functionName) {
        Map<String, String> items = new HashMap<>();
        try {
            items.put("function_tapped", functionName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Sends one entry, function_tapped, under a fixed event name.
        NiceLogAgent.onActionEventByWorker(context, "pub_photo_brand_tapped", items);
    }
}
