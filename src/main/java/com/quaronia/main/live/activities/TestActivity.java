/*
 * Hosts a NiceStreamingView and hands it the stream JSON that arrived in the launching intent.
 */
package com.quaronia.main.live.activities;

import android.os.Bundle;

import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.live.data.PublishConfig;
import com.quaronia.main.live.widget.NiceStreamingView;

/**
 * Forwards lifecycle calls to streamingView. TestActivity_ assigns streamingView
 * during onCreate, before onResume runs.
 */
public class TestActivity extends BaseActivity {

    NiceStreamingView streamingView;

    /**
     * TestActivity_ fills this from the intent before this class's onCreate runs, so it is already
     * set when initStreamingView reads it.
     */
    protected String streamJsonStr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PublishConfig config = new PublishConfig();

    }

    /**
     * Prepares the view before passing it the JSON string, and passes a null string through
     * unchanged when the intent had none.
     */
    protected final void initStreamingView() {
        streamingView.prepareStreaming();
        streamingView.setStreamJsonStrFromServer(streamJsonStr);
    }

    @Override
    protected void onResume() {
        super.onResume();

        streamingView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        streamingView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        streamingView.destroy();
    }
}
