/*
 * Draws one manager row: an avatar, a name with an online marker, and a remove button. bind stores
 * the manager and redraws it. Clicks on the avatar or name go to onUserClicked, and clicks on the
 * button go to onRemoveClicked with the position the adapter stored through setAdapterPos. The
 * click methods and the annotated fields are wired up in LiveManagerItemView_.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.live.data.LiveManagerInfo;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_live_manager_item)
public class LiveManagerItemView extends RelativeLayout implements ViewWrapper.ItemBinder<LiveManagerInfo.LiveManager> {


    @ViewById(R.id.avatar)
    protected Avatar40View avatarView;
    @ViewById(R.id.tv_name)
    protected NiceEmojiTextView nameView;

    @ViewById(R.id.btn_remove)
    protected Button removeButton;

    private LiveManagerInfo.LiveManager manager;

    private LiveManagerItemClickListener clickListener;

    private int adapterPos;


    public LiveManagerItemView(Context context) {
        super(context);
    }

    public LiveManagerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveManagerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LiveManagerItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void refreshView() {
        // Nothing is drawn before the first bind.
        if (this.manager == null) return;
        // Any exception while drawing is printed and swallowed, for example from a manager without
        // a user, so the row may be left partly drawn.
        try {
            this.avatarView.setData(this.manager.getUser());
            this.nameView.setText(this.manager.getUser().getName());

            // An online manager gets an icon right of the name with 4 dp padding.
            if (this.manager.online) {
                this.nameView.setCompoundDrawablePadding(ScreenUtils.dp2px(4f));
                this.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.ic_live_manager_online), null);
            } else {
                // Cleared explicitly because rows are reused. Without this, an offline manager
                // could keep the icon from an earlier online bind.
                this.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bind(LiveManagerInfo.LiveManager manager) {
        this.manager = manager;
        refreshView();
    }

    /**
     * Reports the stored manager and adapterPos. Nothing happens until a listener is set.
     */
    @Click(R.id.btn_remove)
    protected void onRemoveClicked() {
        if (this.clickListener != null) {
            this.clickListener.onRemoveClicked(this.manager, this.adapterPos);
        }
    }

    @Click({R.id.avatar, R.id.tv_name})
    protected void onContentClicked() {
        if (this.clickListener != null) {
            this.clickListener.onUserClicked(this.manager);
        }
    }

    /**
     * Set on every bind by the adapter, so it always matches the latest bound position.
     */
    public void setAdapterPos(int adapterPos) {
        this.adapterPos = adapterPos;
    }

    public void setOnItemClickListener(LiveManagerItemClickListener itemListener) {
        this.clickListener = itemListener;
    }

    public interface LiveManagerItemClickListener {
        void onUserClicked(LiveManagerInfo.LiveManager manager);

        void onRemoveClicked(LiveManagerInfo.LiveManager manager, int adapterPos);
    }
}
