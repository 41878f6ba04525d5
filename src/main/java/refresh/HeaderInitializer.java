package refresh;

import android.content.Context;

import androidx.annotation.NonNull;

import app.refresh.RefreshLayoutApi;

/**
 * Setup hook that receives both the context and the refresh layout.
 */
public interface HeaderInitializer {

    /**
     * 初始化
     * @param context 上下文
     * @param layout  刷新布局
     */
    void initialize(@NonNull Context context, @NonNull RefreshLayoutApi layout);
}
