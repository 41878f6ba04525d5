package com.quaronia.main.chat.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.layouts.indexablelistview.IndexableListView;
import com.quaronia.main.R;
import com.quaronia.main.fragments.TitledFragment;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.ContactsHelper;
import unnamed.ContactsLoadListener;
import unnamed.VerifyCodeRequest;

@EFragment
public class NiceContactsFragment extends TitledFragment {
    private static final String TAG = NiceContactsFragment.class.getSimpleName();

    @ViewById
    public IndexableListView listView;

    private ContactsHelper contactsHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return super.inflateLayout(R.layout.nice_fragment_contacts, inflater, container, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        new WeakReference<>(activity);
    }

    @AfterViews
    protected final void setupContacts() {
        // The empty view is looked up in the activity, not this fragment's view. loading_container
        // must therefore be in the host layout.
        listView.setEmptyView(getActivity().findViewById(R.id.loading_container));
        showLoading();

        final VerifyCodeRequest smsRequest = new VerifyCodeRequest();
        // The listener is built with this fragment, so results are handed back to it.
        smsRequest.listener = new ContactsLoadListener(this);
        smsRequest.execute();
    }

    /**
     * Intentionally empty: this screen sets no title.
     */
    protected final void setupTitle() {
    }
}
