/*
 * Extends TagConnectUserFragment by restoring connectTag from a Parcelable argument, binding the
 * annotated views, attaching click listeners and then calling initViews. onCreate registers the
 * fragment on its own notifier and reads the arguments. onCreateView keeps the root view, and
 * onViewCreated triggers onViewChanged. The nested builder stores the tag under the same key
 * restoreArguments reads.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.layouts.indexablelistview.IndexableListView;
import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagConnectUserFragment_
    extends TagConnectUserFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Used by both the builder's tag setter and restoreArguments, so the two must stay in step.
     */
    public static final String ARG_TAG = "tag";
    private View rootView;
    private final OnViewChangedNotifier viewsNotifier = new OnViewChangedNotifier();

    public static TagConnectUserFragmentBuilder builder() {
        return new TagConnectUserFragmentBuilder();
    }

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreArguments();
    }

    private void restoreArguments() {
        Bundle args = getArguments();
        // Without the argument, connectTag stays null, and code that reads connectTag.brand, such
        // as createAddUserItem, then fails.
        if ((args!= null)&&args.containsKey(ARG_TAG)) {
            connectTag = ((Tag)(args.getParcelable(ARG_TAG)));
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        searchEdit = ((EditText)(hasViews.internalFindViewById(R.id.txtSearch)));
        searchCancelButton = ((ImageButton)(hasViews.internalFindViewById(R.id.btnSearchCancel)));
        noResultText = ((TextView)(hasViews.internalFindViewById(R.id.txt_no_result)));
        historyListView = ((IndexableListView)(hasViews.internalFindViewById(R.id.history_list_view)));
        resultListView = ((ListView)(hasViews.internalFindViewById(R.id.result_list_view)));
        // These three buttons are found here but not kept as fields. The search-cancel button uses
        // its bound field instead.
        View view_btnCancel = hasViews.internalFindViewById(R.id.btnCancel);
        View view_skip = hasViews.internalFindViewById(R.id.btn_skip);
        View view_tag_contact_user = hasViews.internalFindViewById(R.id.btn_tag_contact_user);
        // btnCancel, btnSearchCancel and btn_skip all call onButtonClick, which chooses its action
        // by view id. btn_tag_contact_user calls onSkipClick instead.
        if (view_btnCancel!= null) {
            view_btnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onButtonClick(view);
                }

            }
            );
        }
        if (searchCancelButton!= null) {
            searchCancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onButtonClick(view);
                }

            }
            );
        }
        if (view_skip!= null) {
            view_skip.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onButtonClick(view);
                }

            }
            );
        }
        if (view_tag_contact_user!= null) {
            view_tag_contact_user.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSkipClick();
                }

            }
            );
        }
        // Called after every field is assigned, because initViews dereferences the edit text and
        // both list views.
        initViews();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored rootView.
        return ((T)(((rootView) == null)?null:rootView.findViewById(id)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The displaced notifier is put back after super.onCreate, so only this fragment's
        // registration lands on viewsNotifier.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after the root is set, so onViewChanged can find the views.
        viewsNotifier.notifyViewChanged(this);
    }

    public static class TagConnectUserFragmentBuilder
        extends FragmentBuilder<TagConnectUserFragmentBuilder, TagConnectUserFragment>
    {


        @Override
        public TagConnectUserFragment build() {
            // Returns the binding subclass, so the argument restore and view binding run.
            TagConnectUserFragment_ fragment_ = new TagConnectUserFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TagConnectUserFragmentBuilder tag(Tag tag) {
            args.putParcelable(ARG_TAG, tag);
            return this;
        }

    }

}
