/*
 * Blank placeholder page with an optional background colour, two tip texts and an icon, all passed
 * as fragment arguments. After the views are bound, initViews shows each tip or icon only when its
 * argument is set and hides it otherwise.
 */
package com.quaronia.main.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment
public class BlankPageFragment extends BaseFragment {

    @ViewById(R.id.blank_page)
    protected LinearLayout blankPageContainer;

    @ViewById(R.id.first_tip)
    protected TextView firstTipView;

    @ViewById(R.id.second_tip)
    protected TextView secondTipView;

    @ViewById(R.id.tipIcon)
    protected ImageView tipIconView;


    @FragmentArg
    protected String firstTip;

    @FragmentArg
    protected String secondTip;

    /**
     * 只可接收非渐变的背景色（如：#FFFFFFFF）。
     */
    @FragmentArg
    protected String backgroundColor = null;

    /**
     * -1 means no icon; any other value is used as a drawable resource id.
     */
    @FragmentArg
    protected int tipIconRes = -1;

    @AfterViews
    protected void initViews() {
        try {
            // Color.parseColor throws on an unknown format; the catch only prints it, and the tip
            // and icon views are then left as inflated.
            if (this.backgroundColor != null && !TextUtils.isEmpty(this.backgroundColor)) {
                blankPageContainer.setBackgroundColor(Color.parseColor(this.backgroundColor));
            }

            // Null or empty tips are set to GONE so they take no space.
            if (this.firstTip != null && !TextUtils.isEmpty(this.firstTip)) {
                firstTipView.setText(this.firstTip);
                firstTipView.setVisibility(View.VISIBLE);
            } else {
                firstTipView.setVisibility(View.GONE);
            }

            if (this.secondTip != null && !TextUtils.isEmpty(this.secondTip)) {
                secondTipView.setText(this.secondTip);
                secondTipView.setVisibility(View.VISIBLE);
            } else {
                secondTipView.setVisibility(View.GONE);
            }
            // The icon is shown only when a resource id was supplied.
            if (this.tipIconRes != -1) {
                tipIconView.setImageResource(this.tipIconRes);
                tipIconView.setVisibility(View.VISIBLE);
            } else {
                tipIconView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_blank_page, inflater, container, savedInstanceState);
    }

}
