package refresh;

import android.content.Context;

import androidx.annotation.NonNull;

import refreshapi.RefreshFooterDelegate;
import app.refresh.RefreshLayoutApi;

/**
 * 刷新尾部构造器
 *
 */
public interface FooterCreator {

    /**
     * 构造尾部
     * @param context 上下文
     * @param layout  刷新布局
     * @return 尾部
     */
    @NonNull
    RefreshFooterDelegate createFooter(@NonNull Context context, @NonNull RefreshLayoutApi layout);
}
