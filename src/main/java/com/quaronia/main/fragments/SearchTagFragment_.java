/*
 * Extends SearchTagFragment by reading its Bundle arguments into the parent's fields, binding its
 * views and click listeners, and sending location-permission handling through
 * SearchTagFragmentPermissionsDispatcher. During onCreate this fragment's own notifier is the
 * current one, so the fragment registers on it and restores its arguments. onCreateView stores the
 * root view. onViewCreated then fires the notifier, and onViewChanged looks up views, attaches
 * listeners and calls initViews. The nested builder writes the same keys that restoreArguments
 * reads.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.IntelligentTag;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchTagFragment_
    extends SearchTagFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the builder setters and restoreArguments. Changing a string on only
     * one side means that argument is silently never restored.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_INTELLIGENT_TAG_LIST = "intelligentTagList";
    public static final String KEY_UPLOAD_THUMB_URI = "uploadThumbUri";
    private View rootView;
    /**
     * Tells onLocationPermissionGranted whether a call is the first one, which goes to the
     * dispatcher, or the dispatcher's re-entry, which runs the parent method.
     * onRequestPermissionsResult clears it.
     */
    private boolean handlingPermission;
    /**
     * This notifier is the current one only inside onCreate, so the registration made in
     * initFromBundle lands here, and onViewCreated notifies through it.
     */
    private final OnViewChangedNotifier viewsNotifier = new OnViewChangedNotifier();

    public static SearchTagFragmentBuilder builder() {
        return newBuilder();
    }

    public static SearchTagFragmentBuilder newBuilder() {
        return new SearchTagFragmentBuilder();
    }

    /**
     * savedInstanceState is not used. The fields come from getArguments, so they are re-read from
     * the original arguments on every onCreate.
     */
    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreArguments();
    }

    /**
     * A field is copied only when its key is present, so an argument that was never set leaves
     * that field unchanged.
     */
    private void restoreArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(KEY_TYPE)) {
                brandType = ((Brand.Type)(args.getSerializable(KEY_TYPE)));
            }
            if (args.containsKey(KEY_LONGITUDE)) {
                longitude = args.getDouble(KEY_LONGITUDE);
            }
            if (args.containsKey(KEY_LATITUDE)) {
                latitude = args.getDouble(KEY_LATITUDE);
            }
            if (args.containsKey(KEY_INTELLIGENT_TAG_LIST)) {
                intelligentTags = ((ArrayList<IntelligentTag> ) args.getSerializable(KEY_INTELLIGENT_TAG_LIST));
            }
            if (args.containsKey(KEY_UPLOAD_THUMB_URI)) {
                imageId = args.getString(KEY_UPLOAD_THUMB_URI);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when rootView is null or the id is absent from the inflated
        // layout, and the field is then left null.
        mainLayout = ((ViewGroup)(hasViews.internalFindViewById(R.id.main)));
        searchEditText = ((NiceEmojiEditText)(hasViews.internalFindViewById(R.id.txt_search)));
        cancelSearchButton = ((ImageButton)(hasViews.internalFindViewById(R.id.btn_search_cancel)));
        resultListView = ((ListView)(hasViews.internalFindViewById(R.id.result_list_view)));
        historyListView = ((ListView)(hasViews.internalFindViewById(R.id.history_list_view)));
        noResultView = ((TextView)(hasViews.internalFindViewById(R.id.txt_no_result)));
        emojiPanel = ((FrameLayout)(hasViews.internalFindViewById(R.id.viewEmojiPanel)));
        emojiButton = ((ImageButton)(hasViews.internalFindViewById(R.id.btn_emoji)));
        {
            // This button has no field of its own. It and cancelSearchButton both call
            // onCancelClick.
            View view = hasViews.internalFindViewById(R.id.btn_cancel);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onCancelClick(view);
                    }

                }
                );
            }
        }
        {
            View view = cancelSearchButton;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onCancelClick(view);
                    }

                }
                );
            }
        }
        {
            ImageButton view = emojiButton;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onEmojiButtonClick();
                    }

                }
                );
            }
        }
        // initViews runs last, so it sees every bound field and listener.
        initViews();
    }

    // The first call goes through the permission check; the re-entry from the dispatcher runs the real method.
    @Override
    void onLocationPermissionGranted() {
        // Trace: on the first call the flag is false, so it is set to true and the dispatcher
        // checks the permission. If the permission is held, the dispatcher calls back in, the flag
        // is true, it is reset, and the parent body runs. Otherwise the flag stays true until
        // onRequestPermissionsResult clears it.
        if (!handlingPermission) {
            handlingPermission = true;
            SearchTagFragmentPermissionsDispatcher.onLocationPermissionGrantedWithPermissionCheck(this);
        } else {
            handlingPermission = false;
            super.onLocationPermissionGranted();
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored rootView. The cast to T is unchecked, so a
        // type mismatch surfaces at the caller's assignment.
        return ((T)(((rootView) == null)?null:rootView.findViewById(id)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier it displaced, and that notifier is restored
        // after super.onCreate so later registrations do not land on this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewsNotifier);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The dispatcher may call onLocationPermissionGranted again, which runs the parent body.
        // The flag is then cleared, so a denied request does not leave the next call taking the
        // re-entry branch.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SearchTagFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        handlingPermission = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after super has run and rootView is set, so the view lookups in onViewChanged
        // can succeed.
        viewsNotifier.notifyViewChanged(this);
    }

    public static class SearchTagFragmentBuilder
        extends FragmentBuilder<SearchTagFragmentBuilder, SearchTagFragment>
    {


        @Override
        public SearchTagFragment build() {
            // build creates the subclass rather than SearchTagFragment, so the argument restore
            // and view binding above take place.
            SearchTagFragment_ fragment_ = new SearchTagFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter writes under the key that restoreArguments reads and returns this for
         * chaining.
         */
        public SearchTagFragmentBuilder withIntelligentTagList(ArrayList<IntelligentTag> intelligentTagList) {
            args.putSerializable(KEY_INTELLIGENT_TAG_LIST, intelligentTagList);
            return this;
        }

        public SearchTagFragmentBuilder withLatitude(double latitude) {
            args.putDouble(KEY_LATITUDE, latitude);
            return this;
        }

        public SearchTagFragmentBuilder withLongitude(double longitude) {
            args.putDouble(KEY_LONGITUDE, longitude);
            return this;
        }

        public SearchTagFragmentBuilder withType(Brand.Type type) {
            args.putSerializable(KEY_TYPE, type);
            return this;
        }

        public SearchTagFragmentBuilder withUploadThumbUri(String uploadThumbUri) {
            args.putString(KEY_UPLOAD_THUMB_URI, uploadThumbUri);
            return this;
        }

    }

}
