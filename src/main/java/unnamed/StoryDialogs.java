/*
 * Static helpers for the story scene viewer. Both confirmations go through confirm(), which
 * reports yes or cancel through View.OnClickListeners called with a null view. The switch guide is
 * a dimmed full-screen PopupWindow whose dismiss listener is also called when the guide cannot be
 * shown. setInputArea stores the reply input's bounds in a static array that isInInputArea reads,
 * and setScrollDuration replaces ViewPager's private scroller through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.story.data.StoryCell;
import com.quaronia.main.story.data.StoryMedia;

import java.lang.reflect.Field;

import app.story.StoryType;

/**
 * Dialogs and small view set-ups of the story scene viewer: unsubscribe and delete confirmations,
 * saving a story, the one-time switch guide, the reply input's touch area and the page-turn
 * speed.
 */
public final class StoryDialogs {
    /**
     * Top, bottom, left and right, shared statically by every viewer; until it is set all four are
     * zero, so only the point (0,0) counts as inside.
     */
    private static final int[] inputArea = new int[4];

    private StoryDialogs() {
    }

    public static void showUnsubscribeDialog(Context context, String name, final View.OnClickListener onConfirm,
                                             DialogOptions.Builder options, final View.OnClickListener onCancel) {
        // The name follows a space; with a null name the message is the unsubscribe text alone.
        String message = context.getString(R.string.story_unsubscribe) + (name == null ? "" : " " + name);
        confirm(context, message, R.string.confirm, onConfirm, onCancel);
    }

    public static void showDeleteDialog(Context context, StoryMedia.Type type, final View.OnClickListener onConfirm,
                                        DialogOptions.Builder options, final View.OnClickListener onCancel) {
        // Only VIDEO picks the video text; any other type, null included, gets the photo text.
        confirm(context, context.getString(type == StoryMedia.Type.VIDEO ? R.string.delete_the_video : R.string.delete_photo_confirm),
                R.string.delete, onConfirm, onCancel);
    }

    /** onConfirm on yes; onCancel whenever the dialog closes without yes. */
    private static void confirm(Context context, String message, int yes, final View.OnClickListener onConfirm,
                                final View.OnClickListener onCancel) {
        // No dialog is shown for a null context or a finishing activity, and then neither callback
        // runs.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // A one-element array lets the anonymous listeners share a changeable flag. The positive
        // click sets it before the dialog dismisses itself, so the dismiss listener then skips
        // onCancel.
        final boolean[] confirmed = {false};
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmed[0] = true;
                        if (onConfirm != null) {
                            onConfirm.onClick(null);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!confirmed[0] && onCancel != null) {
                            onCancel.onClick(null);
                        }
                    }
                })
                .show();
    }

    public static void saveStory(Context context, StoryCell cell, final ImageSaver.SaveCallback callback) {
        // Turns StoryMediaSaver's callback into the caller's ImageSaver.SaveCallback; with a null
        // callback the save still runs but reports to nobody.
        StoryMediaSaver.save(context, cell, new StoryMediaSaver.Callback() {
            @Override
            public void onSaveFinished(boolean success) {
                if (callback != null) {
                    callback.onSaved(success);
                }
            }
        });
    }

    /** Sends the story to the chat user clientId after a confirmation (see StoryActionHelper). */
    public static void showShareDialog(Activity activity, String clientId, StoryCell cell, StoryType sceneType,
                                       long sceneId, View.OnClickListener onDismiss) {
        StoryActionHelper.showShareDialog(activity, clientId, cell, sceneType, sceneId, onDismiss);
    }

    /** The one-time hint over the viewer that tapping the sides switches stories; a tap closes it. */
    public static void showSwitchGuide(Activity activity, PopupWindow.OnDismissListener onDismiss) {
        if (activity == null || activity.isFinishing()) {
            // When no guide can be shown, the dismiss callback runs at once so the caller's next
            // step still happens.
            if (onDismiss != null) {
                onDismiss.onDismiss();
            }
            return;
        }
        TextView text = new TextView(activity);
        text.setText(R.string.story_tips);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        final PopupWindow window = new PopupWindow(text, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The translucent black background dims the viewer behind the hint; a background drawable
        // is also what lets outside touches close the popup.
        window.setBackgroundDrawable(new ColorDrawable(0x99000000));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(onDismiss);
        // The text view fills the whole window, so a tap anywhere on the guide closes it.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        try {
            window.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            ErrorLogger.log(e);
            // A failure to show is logged and handled as if the guide had been closed.
            if (onDismiss != null) {
                onDismiss.onDismiss();
            }
        }
    }

    /** Where the reply input sits (top, bottom, left, right in px); kept for touch checks. */
    public static void setInputArea(View inputView, int top, int bottom, int left, int right) {
        inputArea[0] = top;
        inputArea[1] = bottom;
        inputArea[2] = left;
        inputArea[3] = right;
    }

    /**
     * The bounds are inclusive: with an area of top 100, bottom 200, left 0 and right 500, the
     * point x=0, y=200 is inside and y=201 is not.
     */
    public static boolean isInInputArea(float x, float y) {
        return y >= inputArea[0] && y <= inputArea[1] && x >= inputArea[2] && x <= inputArea[3];
    }

    /** Makes every page turn of the pager take durationMs (ViewPager's scroller is private). */
    public static void setScrollDuration(Context context, ViewPager viewPager, final int durationMs) {
        try {
            // This depends on the private field name; if it is not found, the exception is logged
            // and the pager keeps its own scroller and timing.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            // The new scroller is built without an interpolator, so it uses Scroller's default
            // easing instead of the pager's.
            field.set(viewPager, new Scroller(context) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // Both overloads ignore the duration they are given, so every page turn the
                    // pager starts, swipe or programmatic, lasts durationMs.
                    super.startScroll(startX, startY, dx, dy, durationMs);
                }

                @Override
                public void startScroll(int startX, int startY, int dx, int dy) {
                    super.startScroll(startX, startY, dx, dy, durationMs);
                }
            });
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
