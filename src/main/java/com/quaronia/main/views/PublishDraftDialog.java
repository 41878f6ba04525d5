/*
 * Dialog that shows the images of a saved photo draft in a horizontal thumbnail strip and offers
 * two buttons. The constructor keeps the draft's AlbumOperationState and builds an adapter over
 * its operation list. onCreate inflates the layout, fills a count message and the strip, and hooks
 * both buttons to onClick. Cancel saves the draft and clears the shared EditManager selection.
 * Continue saves the draft in the background, loads its images into EditManager and opens the
 * photo editor. Both paths log an analytics event and dismiss the dialog.
 */
package com.quaronia.main.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.editor.activity.PhotoEditActivity_;
import com.quaronia.main.editor.event.UpdateSelectEvent;
import com.quaronia.main.editor.manager.EditManager;
import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivity;
import com.quaronia.main.photoeditor.imageoperation.AlbumOperationState;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.DraftManager;
import unnamed.ErrorLogger;
import org.greenrobot.eventbus.EventBus;
import com.facebook.imagepipeline.request.ImageRequest;
import unnamed.ThreadUtils;

/**
 * 发表图片时草稿弹窗
 */
public class PublishDraftDialog extends Dialog implements View.OnClickListener {
    private TextView descriptionText;
    private Button cancelButton;
    private Button continueButton;
    private RecyclerView photoDraftList;

    private LinearLayoutManager layoutManager;
    private RecyclerView.Adapter adapter;

    private EditManager editManager = EditManager.getInstance();

    private WeakReference<Activity> activityRef;

    private AlbumOperationState operationState;

    public PublishDraftDialog(Context context, int themeResId,AlbumOperationState albumState) {
        super(context, themeResId);
        // The context must be a NicePhotoSelectActivity or this cast throws; the activity is held
        // weakly and read back when opening the editor and logging events.
        this.activityRef = new WeakReference<>((NicePhotoSelectActivity) context);
        operationState = albumState;
        // The adapter is built here, before onCreate, from the same album state the buttons later
        // use.
        adapter =  new PhotoDraftAdapter(albumState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_draft_layout);
        descriptionText = (TextView) findViewById(R.id.draft_description_tv1);
        photoDraftList = (RecyclerView) findViewById(R.id.photo_draft_rv);
        try {
            // The message shows the number of draft images; for example, 4 operations fills the
            // format string with "4". Any failure here is logged, and the text stays as laid out.
            int size = operationState.getOperations().size();
            String draftContent1 = getContext().getResources().getString(R.string.publish_draft_content1);
            draftContent1 = String.format(draftContent1, String.valueOf(size));
            descriptionText.setText(draftContent1);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        layoutManager = new LinearLayoutManager(
                getContext(), LinearLayoutManager.HORIZONTAL, false);
        photoDraftList.setLayoutManager(layoutManager);
        photoDraftList.setAdapter(adapter);
        // With the false flag, each thumbnail except the last gets 3 dp of space on its right.
        photoDraftList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(3), false));
        cancelButton = (Button) findViewById(R.id.draft_cancel_btn);
        continueButton = (Button) findViewById(R.id.draft_continue_btn);
        cancelButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Activity activity = getOwnerActivity();
        if (activity != null) {
        }
    }

    class PhotoDraftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<ImageOperationState> imageStates;
        private AlbumOperationState operationState;

        public PhotoDraftAdapter(List<ImageOperationState> states) {
            this.imageStates = states;
        }

        public PhotoDraftAdapter(AlbumOperationState state) {
            this.operationState = state;
            imageStates = operationState.getOperations();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = View.inflate(getContext(), R.layout.photo_draft_itemview_layout, null);
            return new PhotoDraftViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ImageOperationState imageState = imageStates.get(i);
            // Prefers the edited image with tag, then the plain edited image, then the source
            // image, so each thumbnail shows the latest available edit.
            Uri imageUri = imageState.getEditedImageUriWithTag() != null ? imageState.getEditedImageUriWithTag() :
                    imageState.getEditedImageUri() != null ? imageState.getEditedImageUri() : imageState.getSourceImageUri();
            // Local thumbnail previews are enabled, and FULL_FETCH as the lowest permitted level
            // lets the request use any source, including a full fetch.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri).setLocalThumbnailPreviewsEnabled(true).
                    setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH).build();
            ((PhotoDraftViewHolder) viewHolder).thumbnail.setWebPEnabled(false);
            ((PhotoDraftViewHolder) viewHolder).thumbnail.setUri(request);
        }

        @Override
        public int getItemCount() {
            return imageStates.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }
    }

    public static class PhotoDraftViewHolder extends RecyclerView.ViewHolder {
        public SquareDraweeView thumbnail;

        public PhotoDraftViewHolder(View itemView) {
            super(itemView);
            thumbnail = (SquareDraweeView) itemView.findViewById(R.id.img_pic);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel saves the draft on the calling thread, empties the EditManager selection and
            // posts UpdateSelectEvent so subscribers can refresh. With no album state, only the
            // event report and the dismiss run.
            case R.id.draft_cancel_btn:
                if (operationState != null) {
                    DraftManager.getInstance().updateDraft(operationState);
                    editManager.setSelectedUris((ArrayList<Uri>)null);
                    editManager.setOperationStates((ArrayList<ImageOperationState>)null);
                    editManager.setSelectedCount(0);
                    EventBus.getDefault().post(new UpdateSelectEvent());
                }
                reportDraftEvent("Post_Draft_Showed", "0");
                this.dismiss();
                break;
            case R.id.draft_continue_btn:
                reportDraftEvent("Post_Draft_Showed", "1");
                // The save runs on a background thread and is not awaited, so it may finish before
                // or after the editor opens.
                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        DraftManager.getInstance().updateDraft(operationState);
                    }
                });
                // Copies the operations into a new list and collects each source URI in the same
                // order, so the selected URIs and states line up by index and the count equals
                // their number.
                ArrayList<ImageOperationState> imageStates = new ArrayList<>(operationState.getOperations());
                ArrayList<Uri> selectUris = new ArrayList<>();
                for (ImageOperationState state : imageStates) {
                    selectUris.add(state.getSourceImageUri());
                }
                editManager.setSelectedUris(selectUris);
                editManager.setOperationStates(imageStates);
                editManager.setSelectedCount(selectUris.size());
                Intent intent = PhotoEditActivity_.intent(activityRef.get()).get();
                // Request code 100 is the value the activity's onActivityResult receives when the
                // editor returns.
                activityRef.get().startActivityForResult(intent, 100);
                this.dismiss();
                break;
        }
    }

    static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;
        private boolean skipLast;

        /**
         * When skipLast is true every item gets right spacing. When it is false the last adapter
         * position gets none; for example, with 4 items positions 0 to 2 get the gap and position
         * 3 does not.
         */
        public SpaceItemDecoration(int spacing, boolean isSkiped) {
            this.spacing = spacing;
            skipLast = isSkiped;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (skipLast) {
                outRect.right = spacing;
            } else {
                if (position != parent.getAdapter().getItemCount() - 1) {
                    outRect.right = spacing;
                }
            }
        }
    }

    /**
     * Sends Photo_Post_Tapped with state under Function_Tapped and "0" for cancel or "1" for
     * continue under Draft_Countinue, using the held activity as context.
     */
    private void reportDraftEvent(String state,String isRestCount){
        HashMap<String,String> tags = new HashMap<>();
        tags.put("Function_Tapped",state);
        tags.put("Draft_Countinue",isRestCount);
        NiceLogAgent.onActionDelayEventByWorker(activityRef.get(),"Photo_Post_Tapped", tags);
    }
}
