package com.quaronia.main.chat.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.main.R;
import androidx.fragment.app.FragmentActivity;
import com.quaronia.main.chat.activity.NiceChatActivity_;
import com.quaronia.main.chat.data.ChatListData;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.User;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.BaseEditFragment;
import unnamed.DeviceInfoUtils;
import unnamed.OnSearchItemClickListener;
import com.quaronia.main.search.fragments.SearchResultFragment;

@EFragment
public class ChatSearchFragment extends BaseEditFragment implements OnSearchItemClickListener {
    @ViewById
    public EditText searchInput;
    @ViewById
    public ImageButton clearButton;
    private SearchResultFragment resultsFragment;
    private TextView.OnEditorActionListener editorActionListener =
        new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the action unhandled, so the editor's default behaviour
                // still applies.
                return false;
            }
        };
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String keyword = s.toString();
            if (keyword.isEmpty()) {
                // Emptying the field drops the current results right away.
                resultsFragment.clearResults();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String searchText = s.toString();
            if (searchText.isEmpty()) {
                // The clear button is shown only while there is text.
                clearButton.setVisibility(View.GONE);
            }
            else {
                clearButton.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return super.inflate(R.layout.nice_fragment_chat_search, inflater, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The keyboard is opened as soon as the view exists.
        DeviceInfoUtils.showKeyboard(getActivity(), view);

        try {
            Bundle bundle = new Bundle();
            // The same bundle is passed to newInstance and again to setArguments. It asks the
            // result page for users only.
            bundle.putString("pageType", "user");
            resultsFragment = SearchResultFragment.newInstance(bundle);
            if (resultsFragment != null) {
                resultsFragment.setArguments(bundle);
                // route result clicks to this fragment, also through the adapter if it exists
                SearchResultFragment fragment = resultsFragment;
                fragment.listener = this;
                // The adapter may already exist. If so, it is given the listener too, so its
                // clicks reach this fragment.
                if (fragment.adapter != null) {
                    fragment.adapter.listener = fragment.listener;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        FragmentTransaction tr = getChildFragmentManager().beginTransaction();
        tr.replace(R.id.body, resultsFragment);
        tr.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        tr.setTransition(FragmentTransaction.TRANSIT_NONE);
        // Back pops the result fragment before leaving the screen.
        tr.addToBackStack(null);
        // Commits even after state has been saved; the transaction is lost if the state is later
        // restored.
        tr.commitAllowingStateLoss();
    }

    @Click
    public final void onActionClick(View v) {
        switch (v.getId()) {
        case R.id.close:
            // The keyboard is hidden before popping. The host is the fragment's
            // FragmentActivity.
            DeviceInfoUtils.hideKeyboard(getActivity(), searchInput);
            getActivity().getSupportFragmentManager().popBackStack();
            break;
        case R.id.clear:
            // Text, clear button and results are all reset here. The text watcher would also clear
            // results on the empty text.
            searchInput.setText("");
            clearButton.setVisibility(View.GONE);
            resultsFragment.clearResults();
            break;
        }
    }

    @Click
    public static void onClearClick() {
    }

    @Override
    public final void onUserClick(User user) {
        ChatListData data = new ChatListData();
        // The cast keeps only the low 32 bits of uid. The same value is used as both sender and
        // friend.
        int friend = (int) user.uid;
        data.setSenderId(friend);
        data.setFriendId(friend);
        data.setName(user.getName());
        data.setAvatar(user.avatar);
        // -1L is passed as the cid for a chat opened from search.
        data.setCid(-1L);
        startActivity(NiceChatActivity_.intentBuilder(getActivity()).chatListData(data).get());
    }

    @AfterViews
    protected final void setupSearchInput() {
        // These listeners need searchInput to be bound, so this runs only after the views are
        // found.
        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnEditorActionListener(editorActionListener);
        searchInput.requestFocus();
    }

    @Override
    public final void onBrandClick(Brand brand) {
    }
}
