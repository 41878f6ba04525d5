/*
 * Shows the chat emoticon store fragment, built through its builder, in the content container via
 * replaceFragment.
 */
package com.quaronia.main.activities;

import com.quaronia.main.R;
import com.quaronia.main.chat.fragment.NiceChatEmoticonStoreFragment_;

public class NiceChatEmoticonStoreActivity extends BaseActivity
{

    static
    {
        NiceChatEmoticonStoreActivity.class.getSimpleName();
    }

    protected final void showEmoticonStore()
    {
        replaceFragment(R.id.id_user_follow_friends_activity, NiceChatEmoticonStoreFragment_.builder().build());
    }
}
