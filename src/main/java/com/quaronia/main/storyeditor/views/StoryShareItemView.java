/*
 * One selectable row in the story share list. The constructor inflates view_story_share_item and
 * finds its children, and bind fills them from a StorySceneInfo. A tap asks the
 * SceneSelectionListener for the scene's new state and shows that answer on the checkbox.
 */
package com.quaronia.main.storyeditor.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.storyeditor.bean.StorySceneInfo;
import com.quaronia.main.storyeditor.fragments.PublishStoryFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class StoryShareItemView extends RelativeLayout {

    protected RemoteDraweeView iconView;
    protected TextView nameText;
    private TextView titleText;
    protected CheckBox checkBox;
    private StorySceneInfo sceneInfo;

    private PublishStoryFragment.SceneSelectionListener checkListener;

    /**
     * Inflates the layout and looks up the children eagerly, so the fields are usable before
     * onFinishInflate runs; the generated subclass only adds the click bindings.
     */
    public StoryShareItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(this.getContext(), R.layout.view_story_share_item, this);
        nameText = (TextView) view.findViewById(R.id.story_share_name);
        checkBox = (CheckBox) view.findViewById(R.id.story_share_checkbox);
        iconView = (RemoteDraweeView) view.findViewById(R.id.share_icon);
        titleText = (TextView) view.findViewById(R.id.share_title);
    }

    @AfterViews
    protected void afterViews() {
    }

    /**
     * info must not be null, because its name and checked fields are read directly. The title's
     * visibility follows showTitle; when showTitle is true but the title is empty, the text set
     * earlier is kept.
     */
    public void bind(boolean showTitle, String title, StorySceneInfo info) {
        this.sceneInfo = info;
        if (showTitle) {
            titleText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
        } else {
            titleText.setVisibility(View.GONE);
        }
        nameText.setText(sceneInfo.name);
        checkBox.setChecked(info.checked);
        if (!TextUtils.isEmpty(sceneInfo.picUrl)) {
            iconView.setUri(Uri.parse(sceneInfo.picUrl));
        } else {
            iconView.setUri(Uri.parse("res:///" + R.drawable.story_share_item_view_parse));
        }
    }

    /**
     * The listener decides the new state: the checkbox is set to whatever onSceneToggled returns,
     * so a listener can refuse a toggle by returning the current value. setCheckListener must be
     * called before the first tap, because the listener is used without a null check.
     */
    @Click
    protected void toggleChecked() {
        boolean checked = this.checkListener.onSceneToggled(sceneInfo);
        checkBox.setChecked(checked);
    }

    public void setCheckListener(PublishStoryFragment.SceneSelectionListener listener) {
        this.checkListener = listener;
    }

}
