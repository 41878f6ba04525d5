/*
 * Inflates the sticker list layout into the view once and binds its two lists, their layout
 * managers and the item sizes. The constructor registers the view in its own notifier, and
 * onFinishInflate inflates the layout and fires that notifier, so onViewChanged runs against the
 * fresh children. create builds an instance in code and triggers the same inflate step.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

import com.quaronia.main.R;
import unnamed.DisplayUtils;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoEditorAllStickerListView_
        extends PhotoEditorAllStickerListView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards the inflate so a second onFinishInflate does not add the layout again.
     */
    private boolean viewInjected = false;

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public PhotoEditorAllStickerListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier p = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(p);
    }

    public static PhotoEditorAllStickerListView create(Context context, AttributeSet attrs) {
        PhotoEditorAllStickerListView_ instance
                = new PhotoEditorAllStickerListView_(context, null);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!this.viewInjected) {
            this.viewInjected = true;
            inflate(this.getContext(), R.layout.photo_editor_all_sticker_list_view, this);
            this.viewHelper.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.contentList = (RecyclerView) finder.internalFindViewById(R.id.content_list);
        this.categoryList = (RecyclerView) finder.internalFindViewById(R.id.category_list);

        // 初始化 layout manager
        this.categoryLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        this.categoryList.setLayoutManager(categoryLayoutManager);
        this.contentLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        this.contentList.setLayoutManager(contentLayoutManager);

        // 初始化 content adapter 的常量值
        getContext();
        // Three items share the screen width less 112 dp, truncated to whole pixels. With a
        // 1080-pixel screen and a density where dp(112.0F) is 336, the item width is 248, the
        // image 224, the row 744, the second row 568 and the third 622.
        this.itemWidth = (int) ((DisplayUtils.getScreenWidth() - DisplayUtils.dp(112.0F)) / 3.0F);
        this.itemImageSize = itemWidth - DisplayUtils.dp(8.0F);
        this.rowWidth = itemWidth * 3;
        this.secondRowHeight = itemWidth * 2 + DisplayUtils.dp(24.0F);
        this.thirdRowHeight = this.secondRowHeight + DisplayUtils.dp(18.0F);
    }

    /**
     * Plain findViewById on this view; the cast to T is unchecked, so a wrong type fails where the
     * result is used.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
