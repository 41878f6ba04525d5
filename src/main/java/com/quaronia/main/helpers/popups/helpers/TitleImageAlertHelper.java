/*
 * Collects settings for a dialog with a title, message and image, and shows it as a
 * DialogWithTitleAndImgFragment under a tag the caller chooses. builder pairs a FragmentManager
 * with that tag, and the setters record values and return the builder for chaining. show builds
 * the fragment, attaches the listeners and the cancelable flag, then shows it. Unlike
 * ImageAlertHelper, title and message reach the fragment unchanged, so a null stays null.
 */
package com.quaronia.main.helpers.popups.helpers;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.quaronia.main.helpers.popups.dialogfragments.DialogWithTitleAndImgFragment;
import com.quaronia.main.helpers.popups.dialogfragments.DialogWithTitleAndImgFragment_;

public class TitleImageAlertHelper {

    /**
     * The tag is passed to FragmentManager when the fragment is shown, so
     * FragmentManager.findFragmentByTag can later look the dialog up by it.
     */
    public static TitleImageAlertBuilder builder(FragmentManager manager, @NonNull String tag) {
        return new TitleImageAlertBuilder(manager, tag);
    }

    public static class TitleImageAlertBuilder {
        private FragmentManager fragmentManager;
        private String dialogTag;
        private Uri imageUri;
        private String title;
        private String message;
        private String negativeText;
        private String positiveText;

        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        private View.OnClickListener dismissListener;
        /**
         * show passes this value to the fragment as its canceledOnTouchOutside setting, and the
         * value has no other use in this file.
         */
        private boolean showCancelButton = true;
        private boolean cancelable = true;

        public TitleImageAlertBuilder(FragmentManager manager, @NonNull String tag) {
            fragmentManager = manager;
            dialogTag = tag;
        }

        public TitleImageAlertBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public TitleImageAlertBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public TitleImageAlertBuilder setImageUri(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public TitleImageAlertBuilder setShowCancelButton(boolean show) {
            this.showCancelButton = show;
            return this;
        }

        public TitleImageAlertBuilder setDismissListener(View.OnClickListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public TitleImageAlertBuilder setNegativeListener(View.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public TitleImageAlertBuilder setPositiveListener(View.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public TitleImageAlertBuilder setNegativeText(String nText) {
            this.negativeText = nText;
            return this;
        }

        public TitleImageAlertBuilder setPositiveText(String pText) {
            this.positiveText = pText;
            return this;
        }

        public TitleImageAlertBuilder setTitle(String text) {
            this.title = text;
            return this;
        }

        /**
         * With a null manager nothing happens. A missing image Uri makes imageUri.toString() throw
         * a NullPointerException, which is printed, and no dialog appears. show returns nothing,
         * so callers cannot tell whether the dialog was shown.
         */
        public void show() {
            if (fragmentManager != null) {
                try {
                    DialogWithTitleAndImgFragment fragment = DialogWithTitleAndImgFragment_.builder()
                            .title(title)
                            .content(message)
                            .imgUri(imageUri.toString())
                            .setStrPositive(positiveText)
                            .setStrNegative(negativeText)
                            .canceledOnTouchOutside(showCancelButton)
                            .build();
                    fragment.setPositiveOnClickListener(positiveListener);
                    fragment.setNegativeOnClickListener(negativeListener);
                    fragment.setOnDismissListener(dismissListener);
                    fragment.setCancelable(cancelable);
                    fragment.show(fragmentManager, dialogTag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
