/*
 * Wraps the bitmap in an ImageView inside a focusable popup that wraps its content and drops down
 * from the anchor. Tapping outside closes it; tapping the image closes it and opens the handle URL
 * when one is given.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.quaronia.main.router.Router;

/**
 * Smart guide popup: shows the downloaded guide image under its anchor view. Tapping the image
 * opens the guide's handle URL and closes the popup.
 */
public class SmartGuidePresenter {

    public static void showGuide(final Context context, View anchor, Bitmap bitmap, final String handleUrl) {
        // Without a window token the anchor is not attached to a window, so showing the popup
        // against it is skipped.
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(bitmap);
        final PopupWindow popupWindow = new PopupWindow(imageView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The transparent background, together with outside touch, lets a tap outside the image
        // close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed first, so it does not stay over the screen the URL opens; an
                // empty URL only closes it.
                popupWindow.dismiss();
                if (!TextUtils.isEmpty(handleUrl)) {
                    Router.handleUrlWithContext(Uri.parse(handleUrl), context);
                }
            }
        });
        popupWindow.showAsDropDown(anchor);
    }
}
