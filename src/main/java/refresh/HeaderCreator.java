package refresh;

import android.content.Context;

import androidx.annotation.NonNull;

import app.refresh.RefreshHeaderDelegate;
import app.refresh.RefreshLayoutApi;

/**
 * 刷新头构造器
 *
 */
public interface HeaderCreator {

    /**
     * 构造头部
     * @param context 上下文
     * @param layout  刷新布局
     * @return 头部
     */
    @NonNull
    RefreshHeaderDelegate createHeader(@NonNull Context context, @NonNull RefreshLayoutApi layout);
}
