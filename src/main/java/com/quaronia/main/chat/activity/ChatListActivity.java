/*
 * Screen hosting the chat list. onCreate puts a NiceChatFragment_ into the fragment container.
 * Once the views are bound, initView sets the centered title to information when
 * MainFragment.isProfileV2() is true, otherwise to pichat.
 */
package com.quaronia.main.chat.activity;

import android.os.Bundle;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.chat.fragment.NiceChatFragment_;
import com.quaronia.main.fragments.MainFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_fragment_container)
public class ChatListActivity extends TitledActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(R.id.fragment, NiceChatFragment_.builder().build());
    }

    @AfterViews
    void initView() {
        setCenterTitle(getString(MainFragment.isProfileV2() ? R.string.information : R.string.pichat));
    }
}
