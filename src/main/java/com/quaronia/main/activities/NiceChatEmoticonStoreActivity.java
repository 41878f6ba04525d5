package com.quaronia.main.activities;

import com.quaronia.main.chat.fragment.NiceChatEmoticonStoreFragment_;

public class NiceChatEmoticonStoreActivity extends BaseActivity
{

    static
    {
        NiceChatEmoticonStoreActivity.class.getSimpleName();
    }

    /**
     * Each call puts a newly built store fragment into the container.
     */
    protected final void showEmoticonStore()
    {
        replaceFragment(2131624115, NiceChatEmoticonStoreFragment_.builder().build());
    }
}
