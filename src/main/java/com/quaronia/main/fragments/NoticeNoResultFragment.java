/*
 * Shows an empty-result notice in the fragment_notice_no_result layout: an icon chosen by pageType
 * and a message taken from text.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment
public class NoticeNoResultFragment extends BaseFragment {

    @ViewById(R.id.tipIcon)
    protected ImageView iconView;
    @ViewById(R.id.tipInfo)
    protected TextView infoText;
    @FragmentArg
    protected int pageType;
    @FragmentArg
    protected String text;

    @FragmentArg
    protected boolean isShowGuide = false;

    @AfterViews
    protected void initViews() {
        // An exception while filling the views is printed, and the notice is left as far as it
        // got.
        try {
            switch (this.pageType) {
                // pageType 0 shows the note image and 1 shows the like image. Case 2 falls through
                // to default, so 2 and any other value, such as 5, show the activity image.
                case 0:
                    iconView.setImageResource(R.drawable.ic_me_notifications_note_blank_image);
                    break;
                case 1:
                    iconView.setImageResource(R.drawable.ic_me_notifications_like_blank_image);
                    break;
                case 2:

                default:
                    iconView.setImageResource(R.drawable.ic_me_notifications_activity_blank_image);
            }
            // Displays the text argument as given, after the icon has been chosen.
            infoText.setText(this.text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tipIcon and tipInfo views bound in initViews must come from this layout.
        return this.inflateLayout(R.layout.fragment_notice_no_result, inflater, container, savedInstanceState);
    }
}
