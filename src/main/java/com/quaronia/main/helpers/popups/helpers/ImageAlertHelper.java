/*
 * Collects settings for an image alert and shows it as a DialogWithImgAlertFragment under the tag
 * fragment_alert. builder wraps a FragmentManager in an ImageAlertBuilder, whose setters record
 * values and return the builder for chaining. show passes those values to the generated fragment
 * builder, then attaches the listeners and the cancelable flag before showing. With a null
 * manager, show does nothing.
 */
package com.quaronia.main.helpers.popups.helpers;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.quaronia.main.helpers.popups.dialogfragments.DialogWithImgAlertFragment;
import com.quaronia.main.helpers.popups.dialogfragments.DialogWithImgAlertFragment_;

public class ImageAlertHelper {

    public static ImageAlertBuilder builder(FragmentManager manager) {
        return new ImageAlertBuilder(manager);
    }

    public static class ImageAlertBuilder {
        private FragmentManager fragmentManager;
        private Uri imageUri;
        private String message;
        private String negativeText;
        private String positiveText;
        private String title;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        private View.OnClickListener dismissListener;
        /**
         * show passes this value to the fragment as its canceledOnTouchOutside setting, and the
         * value has no other use in this file.
         */
        private boolean showCancelButton = true;
        private boolean cancelable = true;
        public ImageAlertBuilder(FragmentManager manager) {
            fragmentManager = manager;
        }

        public ImageAlertBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ImageAlertBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ImageAlertBuilder setImageUri(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public ImageAlertBuilder setShowCancelButton(boolean show) {
            this.showCancelButton = show;
            return this;
        }

        public ImageAlertBuilder setDismissListener(View.OnClickListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public ImageAlertBuilder setNegativeListener(View.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public ImageAlertBuilder setPositiveListener(View.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public ImageAlertBuilder setNegativeText(String nText) {
            this.negativeText = nText;
            return this;
        }

        public ImageAlertBuilder setPositiveText(String pText) {
            this.positiveText = pText;
            return this;
        }

        public ImageAlertBuilder setTitle(String text) {
            this.title = text;
            return this;
        }

        /**
         * An image Uri is required: with none set, imageUri.toString() throws a
         * NullPointerException, which the catch prints, and no dialog appears. Empty title and
         * message become empty strings, while button texts pass through as given, null included.
         * show returns nothing, so callers cannot tell whether the dialog was shown.
         */
        public void show() {
            if (fragmentManager != null) {
                try {
                    DialogWithImgAlertFragment fragment = DialogWithImgAlertFragment_.builder()
                            .setImgUri(imageUri.toString())
                            .title(TextUtils.isEmpty(title) ? "" : title)
                            .content(TextUtils.isEmpty(message) ? "" : message)
                            .setStrPositive(positiveText)
                            .setStrNegative(negativeText)
                            .canceledOnTouchOutside(showCancelButton)
                            .build();
                    fragment.setPositiveOnClickListener(positiveListener);
                    fragment.setNegativeOnClickListener(negativeListener);
                    fragment.setOnDismissListener(dismissListener);
                    fragment.setCancelable(cancelable);
                    fragment.show(fragmentManager, "fragment_alert");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
