/*
 * Shows up to four icon-and-label buttons described by a JSON object, and routes a tapped button's
 * click_action URL through the Router. The view fields are bound by CustomButtonsView_, which then
 * calls collectViews to put them into parallel lists indexed by button position. setData fills the
 * views in those lists from the "buttons" array and stores each button's JSON as its container's
 * tag. onButtonClick reads that tag back.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.RemoteDraweeView;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
public class CustomButtonsView extends RelativeLayout {
    private static final String TAG = CustomButtonsView.class.getSimpleName();

    protected LinearLayout firstRow;
    protected LinearLayout secondRow;
    protected RemoteDraweeView iconView2;
    protected TextView labelView4;
    protected RelativeLayout buttonContainer4;
    protected RemoteDraweeView iconView1;
    protected TextView labelView2;
    protected TextView labelView1;
    protected RelativeLayout buttonContainer2;
    protected RemoteDraweeView iconView3;
    protected RelativeLayout buttonContainer3;
    protected RemoteDraweeView iconView4;
    protected TextView labelView3;
    protected RelativeLayout buttonContainer1;

    private JSONObject data;
    private List<RemoteDraweeView> iconViews = new ArrayList<>();
    private List<TextView> labelViews = new ArrayList<>();
    private List<RelativeLayout> buttonContainers = new ArrayList<>();

    public CustomButtonsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomButtonsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomButtonsView(Context context) {
        this(context, null);
    }

    /**
     * Must run once, after the fields are bound. List position i, counted from 0, pairs icon,
     * label and container number i + 1 with entry i of the JSON array.
     */
    final protected void collectViews() {
        iconViews.add(iconView1);
        iconViews.add(iconView2);
        iconViews.add(iconView3);
        iconViews.add(iconView4);

        labelViews.add(labelView1);
        labelViews.add(labelView2);
        labelViews.add(labelView3);
        labelViews.add(labelView4);

        buttonContainers.add(buttonContainer1);
        buttonContainers.add(buttonContainer2);
        buttonContainers.add(buttonContainer3);
        buttonContainers.add(buttonContainer4);
    }

    public void setData(JSONObject data) {
        this.data = data;
        try {
            if (this.data.has("buttons")) {
                JSONArray buttons = this.data.getJSONArray("buttons");
                // Row visibility follows the button count: 3 buttons show firstRow and hide
                // secondRow, and 1 button hides both. Without a "buttons" key, nothing changes.
                secondRow.setVisibility(buttons.length() >= 4 ? View.VISIBLE : View.GONE);
                firstRow.setVisibility(buttons.length() >= 2 ? View.VISIBLE : View.GONE);
                // Only four slots exist, so a fifth entry makes the list lookup throw. The catch
                // prints the error, and the first four slots stay filled. A missing "icon" or
                // "label" key also stops the loop at that entry.
                for (int i = 0; i < buttons.length(); i++) {
                    JSONObject button = (JSONObject) buttons.get(i);
                    new StringBuilder("icon is: ").append(button.getString("icon")).append(" label is: ")
                            .append(button.getString("label")).append(" iconView is: ").append(iconViews.get(i));
                    iconViews.get(i).setUri(Uri.parse(button.getString("icon")));
                    labelViews.get(i).setText(button.getString("label"));
                    // This tag is what onButtonClick reads back.
                    buttonContainers.get(i).setTag(button);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onButtonClick(View v) {
        // A container never filled by setData has no tag, so the lookup fails and the catch only
        // prints the error. Otherwise the URL is routed with a handler wrapping this view's
        // context.
        JSONObject button = (JSONObject) v.getTag();
        try {
            Uri uri = Uri.parse(button.getString("click_action"));
            Router.handleUrl(uri, new ContextRouteHandler(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
