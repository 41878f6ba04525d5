/*
 * Sets the title to the query and adds a ChatGiphyEmoticonsSearchResultFragment built with that
 * query into R.id.container. The fragment's gifClickListener is a ResultGifClickListener bound to
 * this activity.
 */
package com.quaronia.main.chat.activity;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.chat.fragment.ChatGiphyEmoticonsSearchResultFragment;
import com.quaronia.main.chat.fragment.ChatGiphyEmoticonsSearchResultFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import unnamed.ResultGifClickListener;

@EActivity
public class ChatGifSearchResultActivity extends TitledActivity {

    @Extra
    protected String query;

    @AfterViews
    protected final void initFragment() {
        // query stays null if the launch intent carried no "query" extra.
        this.setTitle(this.query);
        ChatGiphyEmoticonsSearchResultFragment fragment =
                ChatGiphyEmoticonsSearchResultFragment_.builder().query(this.query).build();
        fragment.gifClickListener = new ResultGifClickListener(this);
        addFragment(R.id.container, fragment);
    }

}
