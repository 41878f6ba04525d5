/*
 * A centered dialog that lists the red envelopes of one live room. The static show() builds it,
 * makes the window transparent and sizes it after show() has triggered onCreate. onCreate wires
 * the list and starts loading through RedEnvelopeProvider, and bindData fills the title, subtitle
 * and rows. The adapter's listener opens a user page on a user tap and unlocks an envelope on an
 * envelope tap, closing the dialog once unlocking completes. The load subscription is disposed in
 * onStop and restarted in onStart only if no data had arrived.
 */
package com.quaronia.main.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.adapter.RedEnvelopeListAdapter;
import com.quaronia.main.live.data.RedEnvelopeInfo;
import com.quaronia.main.live.data.RedEnvelopeList;
import com.quaronia.main.live.data.providable.RedEnvelopeProvider;
import com.quaronia.main.router.Router;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class RedEnvelopeListDialog extends Dialog {

    /**
     * Offsets for ItemSpacingDecoration: EDGE_MARGIN replaces the top of the first row and the
     * bottom of the last row, TOP_MARGIN separates the other rows, and SIDE_MARGIN pads left and
     * right.
     */
    private static final int EDGE_MARGIN = ScreenUtils.dp2px(11);
    private static final int TOP_MARGIN = ScreenUtils.dp2px(16);
    private static final int SIDE_MARGIN = ScreenUtils.dp2px(8);

    private long liveId;
    private RedEnvelopeList data;
    private TextView titleView;
    private TextView subTitleView;
    private RecyclerView listView;
    private RedEnvelopeListAdapter adapter;
    private Disposable listDisposable;

    public RedEnvelopeListDialog(@NonNull Context context, long liveId) {
        super(context, R.style.MyDialog);
        this.liveId = liveId;
        this.setCanceledOnTouchOutside(true);
    }


    /**
     * 展示红包详细列表
     *
     * @param context
     * @param liveId
     * @return
     */
    public static RedEnvelopeListDialog show(Context context, long liveId) {
        // Any exception is printed and swallowed. The result is null if the constructor threw, or
        // a dialog that may be unsized if a later step threw.
        RedEnvelopeListDialog dlg = null;
        try {
            dlg = new RedEnvelopeListDialog(context, liveId);
            Window dialogWindow = dlg.getWindow();
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            dlg.show();
            // The attributes are changed after dlg.show() and then reapplied: the width is the
            // screen width minus 32dp and the height a fixed 347dp.
            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            attributes.width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(32);
            attributes.height = ScreenUtils.dp2px(347);
            dlg.getWindow().setAttributes(attributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dlg;
    }

    /**
     * 展示红包数据
     *
     * @param data
     */
    public void bindData(RedEnvelopeList data) {
        // A null response keeps what is already shown. A response without items updates the texts
        // but leaves the rows unchanged. Storing data also stops onStart from reloading.
        if (data == null) {
            return;
        }
        this.data = data;
        titleView.setText(data.title);
        subTitleView.setText(data.subTitle);
        if (data.items != null) {
            adapter.update(data.items);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_envelope_list);
        titleView = (TextView) findViewById(R.id.red_envelope_list_title);
        subTitleView = (TextView) findViewById(R.id.red_envelope_list_sub_title);
        listView = (RecyclerView) findViewById(R.id.live_red_envelope_list);
        adapter = new RedEnvelopeListAdapter(listener);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.addItemDecoration(new ItemSpacingDecoration());
        listView.setAdapter(adapter);
        // 获取红包列表
        loadList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads only when an earlier request was disposed before any data was bound, for example
        // when onStop ended it before the response arrived.
        if (listDisposable != null && listDisposable.isDisposed() && data == null) {
            loadList();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (listDisposable != null) {
            listDisposable.dispose();
        }
    }

    private void loadList() {
        // The new disposable replaces the previous one. Load errors are only printed, which leaves
        // data null.
        listDisposable = RedEnvelopeProvider.getRedEnvelopeList(liveId)
                .subscribe(this::bindData, Throwable::printStackTrace);
    }

    /**
     * Assigned during construction, so the listener exists before onCreate passes it to the
     * adapter.
     */
    private RedEnvelopeActionListener listener = new RedEnvelopeActionListener() {
        @Override
        public void onUserClick(User user) {
            Router.handleUrlWithContext(Router.userUri(user), getContext());
        }

        @Override
        public void onEnvelopeClick(RedEnvelopeInfo info) {
            // 拆红包
            RedEnvelopeProvider.unlockRedPacket(info.envelopeId)
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onComplete() {
                            dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
    };

    private static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Worked example with three rows: row 0 gets an 11dp top, row 1 a 16dp top, and row 2
            // a 16dp top with an 11dp bottom, all with 8dp sides. With a single row only the first
            // branch runs, so its bottom stays 0.
            outRect.set(SIDE_MARGIN, TOP_MARGIN, SIDE_MARGIN, 0);
            int index = parent.getChildAdapterPosition(view);
            if (index == 0) {
                outRect.top = EDGE_MARGIN;
            } else if (index == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = EDGE_MARGIN;
            }
        }
    }

    public interface RedEnvelopeActionListener {
        void onUserClick(User user);

        void onEnvelopeClick(RedEnvelopeInfo info);
    }
}
