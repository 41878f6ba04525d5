/*
 * After a post is published, shows a guide dialog with one image of the post and its tags, plus a
 * confirm button. setupTagView chooses the image and closes the dialog when no usable image
 * exists. The caller's dismiss listener runs once per dismissal. It is called either by the button
 * with the button view, or by onDismiss with null. The dismissListenerCalled flag keeps the two
 * paths from both calling it.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 在发帖后给点击tag指导
 *
 */
@EFragment
public class NewSessionTagClickGuideFragment extends DialogFragment {

    @FragmentArg
    protected Show show;

    @FragmentArg
    protected boolean canceledOnTouchOutside;

    @ViewById(R.id.imgandtag)
    protected OneImgTagView tagView;

    @ViewById(R.id.btn_know)
    protected Button knowButton;

    private View.OnClickListener dismissListener;

    /**
     * True only between a button-triggered listener call and the following onDismiss.
     */
    private boolean dismissListenerCalled;

    @AfterViews
    protected void setupTagView() {
        // A missing show or an empty image list closes the dialog before any view is used.
        if (show == null
                || show.images == null
                || show.images.size() <= 0) {
            dismiss();
            return;
        }
        // With several images and none of them tagged, the guide closes itself.
        Show s = new Show();
        // A single image is shown as is, tagged or not.
        if (show.images.size() == 1) {
            s = show;
        } else if (show.images.size() > 1) {
            // show only the first image that carries tags
            for (int i = 0; i < show.images.size(); i++) {
                // For example, images [untagged, tagged, tagged] give s a one-element list holding
                // the image at index 1. The other fields of s keep their defaults.
                if (show.images.get(i).tags != null && show.images.get(i).tags.size() > 0) {
                    Image img = show.images.get(i);
                    List<Image> images = new ArrayList<Image>();
                    images.add(img);
                    s.images = images;
                    break;
                }
            }
            // The loop found no tagged image.
            if (s.images == null || s.images.size() <= 0) {
                dismiss();
                return;
            }
        }
        // The tag view is put into guide mode and given the chosen data only after the selection
        // succeeded.
        tagView.setIsNeedShowTag(true);
        tagView.setShowImageWith320(true);
        tagView.guideMode = true;
        tagView.applyGuideMode();
        tagView.setData(s);

        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener gets the button here. onDismiss then does not call it again.
                try {
                    if (dismissListener != null) {
                        dismissListener.onClick(view);
                        // The flag is set after the call, so if the listener throws, onDismiss can
                        // still call it.
                        dismissListenerCalled = true;
                    }
                    // Inside the try, so an exception from the listener skips dismiss and is only
                    // printed.
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_tag_click_guide, container);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Covers dismissals that bypass the button, such as a back press or the automatic closes
        // in setupTagView.
        if (dismissListener != null && !dismissListenerCalled) {
            dismissListener.onClick(null);
        }
        // Reset on every dismissal, so a later dismissal of the same instance notifies again.
        dismissListenerCalled = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            int width = ScreenUtils.getScreenWidthPx();

            // The dialog is the screen width less 40dp converted by ScreenUtils.dp2px. If that
            // conversion gives 120px on a 1080px-wide screen, the width is 960px.
            getDialog().getWindow().setLayout(width - ScreenUtils.dp2px(40.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnDismissListener(View.OnClickListener listener) {
        this.dismissListener = listener;
    }

}
