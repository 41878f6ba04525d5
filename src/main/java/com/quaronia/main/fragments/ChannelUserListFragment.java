/*
 * Shows a channel's users in a pull-to-refresh list backed by ChannelUserAdapter, whose callbacks
 * go to ChannelUserListListener. fetchData runs one ApiRequest at a time, guarded by loading, and
 * reports back through ChannelUserRequestListener. reload clears the guard, and hasMore always
 * returns false.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import java.lang.ref.WeakReference;

import unnamed.ApiRequest;
import unnamed.ChannelUserAdapter;
import unnamed.ChannelUserListListener;
import unnamed.ChannelUserRequestListener;

public class ChannelUserListFragment extends PullToRefreshListFragment {

    static final String TAG = ChannelUserListFragment.class.getSimpleName();
    private WeakReference<Context> contextRef;
    /**
     * Set by fetchData. In the shown code only reload clears it, so a second fetch waits until
     * reload runs.
     */
    private boolean loading;
    private boolean hasMore = false;

    private ChannelUserAdapter.Listener loadListener = new ChannelUserListListener(this);

    public ChannelUserListFragment() {
        super();
    }

    // 供外部监听类访问私有成员
    public static WeakReference getContextRef(ChannelUserListFragment fragment) {
        return fragment.contextRef;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        contextRef = new WeakReference<Context>((Context) activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = new ChannelUserAdapter(contextRef.get(), loadListener, 1, getFragmentManager());
        // Clears both flags before any view exists, so the first fetchData call goes ahead.
        reload();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.inflateLayout(R.layout.fragment_user_list, inflater, container, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void reload() {
        hasMore = false;
        loading = false;
    }

    @Override
    protected final boolean hasMore() {
        return false;
    }

    @Override
    protected final void fetchData() {
        // Any call while a request is outstanding is ignored, so repeated triggers produce no
        // duplicate requests.
        if (!loading) {
            loading = true;
            ApiRequest request = new ApiRequest();
            request.listener = new ChannelUserRequestListener(this);
            request.load(true);
        }
    }
}
