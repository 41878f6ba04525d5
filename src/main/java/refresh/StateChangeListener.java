package refresh;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.refresh.RefreshLayoutApi;

/**
 * 刷新界面状态改变监听器
 *
 */
public interface StateChangeListener {
    /**
     * @param refreshLayout RefreshLayout
     * @param oldState      旧状态
     * @param newState      新状态
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateUpdated(@NonNull RefreshLayoutApi refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
