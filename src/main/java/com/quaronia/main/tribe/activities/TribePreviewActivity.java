/*
 * Shows a preview of a tribe: its cover, name, description and a tag line built from the brands
 * array, plus a title-bar action that opens a two-button dialog. setupViews needs tribe, brands
 * and the four content views set before it runs, and onCreate only defers to the parent.
 */
package com.quaronia.main.tribe.activities;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.tribe.data.Tribe;
import com.quaronia.common.image.SquareDraweeView;

import unnamed.DialogBuilder;
import unnamed.TribePreviewButtonClickListener;
import unnamed.TribePreviewNegativeListener;
import unnamed.TribePreviewPositiveListener;

public class TribePreviewActivity extends TitledActivity {


    public Tribe tribe;
    public String[] brands;

    protected SquareDraweeView coverView;
    protected TextView titleView;
    protected TextView tagsView;
    protected TextView descriptionView;
    protected Button actionButton;

    static {
        TribePreviewActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected final void setupViews() {
        super.initTitleBar();
        super.setTitle(getString(R.string.tribe_preview_activity_string));
        super.setActionText(getString(R.string.tribe_preview_activity_string_2));
        // super.actionButton is the parent's title-bar field, which the actionButton field
        // declared here hides. The two are separate references, and this one is bound by id and
        // given the click listener below.
        super.actionButton.setTextColor(Color.parseColor("#999999"));
        this.coverView.setUri(Uri.parse(tribe.coverUrl));
        this.titleView.setText(this.tribe.name);
        this.descriptionView.setText(this.tribe.description);
        String tags = "";
        // Each brand becomes "#brand " and the trailing space is trimmed, so {"a","b"} gives "#a
        // #b" and an empty array gives empty text. brands must be non-null here.
        for (String brand : this.brands) {
            tags = tags + "#" + brand + " ";
        }
        this.tagsView.setText(tags.trim());
        this.actionButton.setOnClickListener(new TribePreviewButtonClickListener(this));
    }

    @Override
    protected final void onActionButtonClick() {
        DialogBuilder dialogBuilder = new DialogBuilder(this.getSupportFragmentManager());
        dialogBuilder.message = getString(R.string.abs_chat_activity_alert_dialog_fragment_title);
        dialogBuilder.negativeText = getString(R.string.bind_account_activity_v2_dialog_negative_text);
        dialogBuilder.negativeListener = new TribePreviewNegativeListener(this);
        dialogBuilder.positiveText = getString(R.string.tribe_preview_activity_dialog_builder_positive_text);
        dialogBuilder.positiveListener = new TribePreviewPositiveListener(this);
        dialogBuilder.show();
    }


}
