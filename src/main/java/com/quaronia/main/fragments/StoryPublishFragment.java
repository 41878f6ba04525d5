/*
 * Shows a publish screen from the story_camera_fragment layout, with a fixed title, a hidden back
 * button and a publish button. Clicking publish hands a newly created StoryScene to the registered
 * listener; if no listener is set, the click does nothing.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.story.data.StoryScene;

import org.androidannotations.annotations.EFragment;

@EFragment
public class StoryPublishFragment extends BaseFragment {

    private TextView titleView;
    private Button backButton;
    private Button publishButton;

    /**
     * Read when the button is clicked, not when the view is built, so it may be set at any time
     * before the click.
     */
    private OnPublishFinishListener publishFinishListener;

    public void setOnPublishFinishListener(OnPublishFinishListener listener) {
        this.publishFinishListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.story_camera_fragment, container, false);

        this.titleView = root.findViewById(R.id.text_view);
        // The title and button text are fixed in code, replacing whatever the layout sets.
        this.titleView.setText("准备发布");


        this.backButton = root.findViewById(R.id.back_btn);
        this.backButton.setVisibility(View.GONE);

        this.publishButton = root.findViewById(R.id.publish_btn);
        this.publishButton.setText("发布");
        this.publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (publishFinishListener != null) {
                    // Constructed here; no values from this screen are set on it before it is
                    // handed on.
                    StoryScene story = new StoryScene();
                    publishFinishListener.onPublishFinishBtnClick(story);
                }
            }
        });

        return root;
    }

    /**
     * Implemented by the host to receive the story when publish is clicked.
     */
    public interface OnPublishFinishListener {
        void onPublishFinishBtnClick(StoryScene story);
    }
}
