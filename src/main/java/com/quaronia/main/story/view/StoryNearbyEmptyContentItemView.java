/*
 * Placeholder row for the nearby-stories list, shown when there is nothing to list. The bound item
 * is a filter string that selects the message. Each gender filter and the all filter get their own
 * message, no_location gets a location prompt with a description and image, and any other value
 * gets a network message.
 */
package com.quaronia.main.story.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class StoryNearbyEmptyContentItemView extends BaseItemView {
    @ViewById
    protected TextView messageText;

    @ViewById
    protected TextView descriptionText;

    @ViewById
    protected ImageView emptyImage;
    private String filterType;

    public StoryNearbyEmptyContentItemView(Context context) {
        super(context);
    }

    public StoryNearbyEmptyContentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoryNearbyEmptyContentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        // The item is cast to String; a null or empty value leaves every child exactly as it was
        // previously bound.
        filterType = (String) this.data.getItem();
        if (!TextUtils.isEmpty(filterType)) {
            // Description and image are hidden up front so that only the no_location case shows
            // them, and a view bound earlier to no_location loses them on rebind.
            descriptionText.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
            switch (filterType) {
                case "male": {
                    setMsgText(R.string.no_male_share_story);
                    break;
                }
                case "female": {
                    setMsgText(R.string.no_female_share_story);
                    break;
                }
                case "all": {
                    setMsgText(R.string.no_people_share_story);
                    break;
                }
                case "no_location": {
                    setMsgText(R.string.allow_to_location);
                    descriptionText.setText(getResources().getString(R.string.view_nearby_nicer_story));
                    descriptionText.setVisibility(View.VISIBLE);
                    emptyImage.setVisibility(View.VISIBLE);
                    break;
                }
                // Any unrecognized filter value falls back to the no-network message, with
                // description and image left hidden.
                default:{
                    setMsgText(R.string.no_network_tip_msg);
                    break;
                }
            }
        }

    }

    private void setMsgText(int strId) {
        messageText.setText(getResources().getString(strId));
    }
}
