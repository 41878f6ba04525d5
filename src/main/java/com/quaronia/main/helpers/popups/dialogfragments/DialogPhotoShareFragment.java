/*
 * Shows a dialog for sharing a photo or video with an optional caption. The @FragmentArg fields,
 * or the setters called before the view is built, supply the image URI, topics, rich text and show
 * type. initViews reads them once to fill the title, the preview and the topic lines. The caption
 * is copied into contentText on each edit so callers can read it from their listeners. Send and
 * cancel each hide the keyboard, call the positive or negative listener and then the dismiss
 * listener; neither button closes the dialog itself.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.utils.SysUtilsNew;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment
public class DialogPhotoShareFragment extends DialogFragment {

    @FragmentArg
    protected boolean cancelable;
    @ViewById(R.id.txt_title)
    protected TextView titleView;
    @ViewById(R.id.img_container)
    protected RemoteDraweeView imageView;
    @ViewById(R.id.et_content)
    protected EditText contentEdit;
    @ViewById(R.id.btn_send)
    protected Button sendButton;
    @ViewById(R.id.btn_cancel)
    protected Button cancelButton;
    @ViewById(R.id.txt1)
    protected AtFriendsTextView topicTextView;
    @ViewById(R.id.txt2)
    protected TextView secondTopicView;
    @ViewById(R.id.short_video_icon)
    protected ImageView videoIconView;
    /**
     * Public copy of the caption, updated after every edit; null until the user types.
     */
    public String contentText;
    @FragmentArg
    protected String photoUri;
    @FragmentArg
    protected String richContent;
    @FragmentArg
    protected ShowTypes showType;
    @FragmentArg
    protected String firstTopic;
    @FragmentArg
    protected String secondTopic;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private View.OnClickListener dismissListener;

    @AfterViews
    protected void initViews() {
        // Only VIDEO shows the video icon and the share_video title. Any other type, including
        // null, gets share_photo.
        if (showType == ShowTypes.VIDEO) {
            videoIconView.setVisibility(View.VISIBLE);
            titleView.setText(R.string.share_video);
        } else {
            titleView.setText(R.string.share_photo);
        }

        // The first topic is prefixed with "#" and cut to one line with an ellipsis.
        if (!TextUtils.isEmpty(firstTopic)) {
            topicTextView.setText("#" + firstTopic);
            topicTextView.setSingleLine(true);
            topicTextView.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (!TextUtils.isEmpty(secondTopic)) {
            secondTopicView.setText("#" + secondTopic);
        } else {
            // With no second topic, the first topic is centred vertically and the second line is
            // removed from the layout.
            topicTextView.setGravity(Gravity.CENTER_VERTICAL);
            secondTopicView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(photoUri)) {
            this.imageView.setUri(Uri.parse(photoUri));
        }

        // Rich content runs after the topic steps and takes over topicTextView, showing up to two
        // ellipsized lines. It also hides the second line even when secondTopic was set.
        if (!TextUtils.isEmpty(richContent)) {
            SpannableString span = new SpannableString("");
            topicTextView.setDataWithSpan(richContent, span, true);
            topicTextView.setGravity(Gravity.CENTER_VERTICAL);
            topicTextView.setMaxLines(2);
            topicTextView.setEllipsize(TextUtils.TruncateAt.END);
            topicTextView.setTextColor(getResources().getColor(R.color.black_text_color));
            secondTopicView.setVisibility(View.GONE);
        }

        this.contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                contentText = contentEdit.getText().toString();
            }
        });

        this.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before the callbacks run, so it does not stay open after they
                // act.
                if (SysUtilsNew.isKeyboardShowed(contentEdit)) {
                    SysUtilsNew.hideSoftInput(getContext(), contentEdit);
                }

                if (positiveListener != null) {
                    positiveListener.onClick(view);
                }

                // The dismiss listener runs after the positive one and receives the send button as
                // its view.
                if (dismissListener != null) {
                    dismissListener.onClick(view);
                }
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SysUtilsNew.isKeyboardShowed(contentEdit)) {
                    SysUtilsNew.hideSoftInput(getContext(), contentEdit);
                }

                if (negativeListener != null) {
                    negativeListener.onClick(view);
                }

                if (dismissListener != null) {
                    dismissListener.onClick(view);
                }
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Uses the cancelable argument. The boolean field is false unless a value was injected.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return dialog;
    }

    /**
     * Setters only update fields. initViews reads them once, so calls made after the view is built
     * do not change the dialog.
     */
    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public void setRichContent(String content) {
        this.richContent = content;
    }

    public void setFirstTopic(String topic) {
        this.firstTopic = topic;
    }

    public void setSecondTopic(String topic) {
        this.secondTopic = topic;
    }

    public void setNegativeOnClickListener(View.OnClickListener listener) {
        this.negativeListener = listener;
    }

    public void setOnDismissListener(View.OnClickListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setPositiveOnClickListener(View.OnClickListener listener) {
        this.positiveListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_photo_share_fragment, container);
    }
}
