/*
 * The cover and description step of tribe creation, hosted by CreateTribeActivity. It shows the
 * chosen tribe name, opens a photo activity to change the cover, and collects a description. On
 * Next it checks the description and cover URL. It then stores the cover on the host, shows
 * loading, and posts name, cover, description and tags as JSON to "club/createClub". The response
 * goes to a CreateTribeHandler built on the host's tribeParams. Failed checks show a three-second
 * error dialog. The host is reached through activityRef, which onAttach sets before setupViews and
 * onNextClick use it.
 */
package com.quaronia.main.tribe.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.register.activities.PhotoAdapterActivity_;
import unnamed.PublishType;
import com.quaronia.main.activities.PhotoEditorActivity;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.tribe.activities.CreateTribeActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.CoverImageClickListener;
import unnamed.CreateTribeApiListener;
import unnamed.CreateTribeHandler;
import unnamed.DescriptionInputClickListener;
import unnamed.DialogStyle;
import unnamed.KeyboardUtils;
import unnamed.TribeApiListener;
import unnamed.TribeCoverHelper;
import unnamed.TribeCreateParams;
import unnamed.DialogOptions;
import unnamed.DialogHelper;

public class TribeSetCoverAndProfileFragment extends TitledFragment {

    public static final String TAG = TribeSetCoverAndProfileFragment.class.getSimpleName();
    protected EditText descriptionInput;
    protected NiceEmojiconTextView nameView;
    public ImageView coverImage;

    /**
     * Starts empty, so onNextClick rejects the form until something sets a cover URL.
     */
    public String coverUrl = "";
    public Bitmap coverBitmap;

    /**
     * Created in setupViews with the upload callback attached. Public so helper classes can reach
     * it.
     */
    public TribeCreateParams uploader;
    public final TribeCoverHelper coverHelper = new TribeCoverHelper(this);
    /**
     * Both setupViews and onNextClick call get() without a null check, so they depend on the host
     * still existing.
     */
    public WeakReference<CreateTribeActivity> activityRef;
    private TribeApiListener uploadCallback;
    private View.OnClickListener editClickListener = new DescriptionInputClickListener(this);

    /**
     * Static so click helpers can start it. The PublishType string tells the photo activity that
     * this is a tribe cover change.
     */
    public static void launchCoverEditor(TribeSetCoverAndProfileFragment fragment) {
        fragment.startActivity(PhotoAdapterActivity_.intent(fragment.getActivity())
                .type(PublishType.ACT_CHANGE_TRIBE_COVER_STR).get());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(R.layout.tribe_set_cover_and_profile_fragment, inflater, container, savedInstanceState);
    }

    protected final void setupViews() {
        initTitleBar();
        setTitleText(getString(R.string.tribe_set_cover_and_profile_fragment_string));
        setNextButtonText(getString(R.string.simple_photo_editor_activity_text_2));
        // The name is set only when the host already has one; otherwise the view keeps whatever
        // the layout gives it.
        if (activityRef.get().tribeName != null) {
            nameView.setText(activityRef.get().tribeName);
        }
        coverImage.setOnClickListener(new CoverImageClickListener(this));
        descriptionInput.setOnClickListener(editClickListener);
        // The callback and uploader are made again each time the views are set up, replacing the
        // earlier pair.
        uploadCallback = new CreateTribeApiListener(this);
        uploader = new TribeCreateParams();
        uploader.listener = uploadCallback;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws if the host is not a CreateTribeActivity.
        activityRef = new WeakReference<>((CreateTribeActivity) activity);
    }

    @Override
    protected final void onNextClick() {
        KeyboardUtils.hideKeyboard(getActivity(), descriptionInput);
        // The checks run in order and only the first failure is shown. For example, "  hi  " trims
        // to "hi" (2 characters), which passes the description checks. With coverUrl still "", the
        // cover error is shown.
        String description = descriptionInput.getText().toString().trim();
        if (TextUtils.isEmpty(description)) {
            showError(R.string.tribe_set_cover_and_profile_fragment_error_2);
        } else if (description.length() > 140) {
            showError(R.string.tribe_set_cover_and_profile_fragment_error_3);
        } else if (TextUtils.isEmpty(coverUrl)) {
            showError(R.string.tribe_set_cover_and_profile_fragment_error);
        } else {
            CreateTribeActivity activity = activityRef.get();
            // The cover is stored on the host before it is read back, so the request and the host
            // agree on it.
            activity.coverUrl = coverUrl;
            activity.showLoading();
            // The request body uses the host's tribeParams, name and tags. Tags keep the order of
            // the host's list.
            TribeCreateParams tribeParams = activity.tribeParams;
            String name = activity.tribeName;
            String cover = activity.coverUrl;
            List<String> tags = activity.tags;
            JSONObject object = new JSONObject();
            try {
                object.put("name", name);
                object.put("cover", cover);
                object.put("description", description);
                JSONArray array = new JSONArray();
                for (String tag : tags) {
                    array.put(tag);
                }
                object.put("tags", array);
                // An exception while building the JSON or sending goes to tribeParams.onError.
                // Loading has already been shown by this point.
                AppUtils.request("club/createClub", object, new CreateTribeHandler(tribeParams)).send();
            } catch (Exception e) {
                tribeParams.onError(e);
            }
        }
    }

    @Override
    public final void goBack() {
        // The keyboard is hidden before leaving, so it does not stay over the previous step.
        KeyboardUtils.hideKeyboard(getActivity(), descriptionInput);
        super.goBack();
    }

    /**
     * Clears the dialogs already shown for the activity, so errors replace each other instead of
     * stacking. The error lasts 3000 ms, is anchored to R.id.empty_view, and any exception is only
     * printed.
     */
    public final void showError(int res) {
        try {
            DialogHelper.clearFor(getActivity());
            DialogOptions.DialogOptionsBuilder dialogOptionsBuilder = new DialogOptions.DialogOptionsBuilder();
            dialogOptionsBuilder.duration = 3000;
            DialogOptions options = dialogOptionsBuilder.build();
            DialogHelper.show(getActivity(), getString(res), DialogStyle.ERROR, R.id.empty_view, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
