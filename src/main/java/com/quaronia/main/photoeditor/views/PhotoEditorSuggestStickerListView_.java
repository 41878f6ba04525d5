/*
 * Subclass that inflates the suggestion layout once. In onViewChanged it sets up a 4-column grid
 * for the list, with an adapter sized from the screen width, a span-size lookup and an item click
 * listener. create builds an instance in code with no attributes and calls onFinishInflate itself,
 * because a view built with new does not get that call from an inflater.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.quaronia.main.photoeditor.views.adapter.StickerSuggestAdapter;

import java.util.ArrayList;

import unnamed.DisplayUtils;
import unnamed.ItemClickListener;
import unnamed.SuggestSpanSizeLookup;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoEditorSuggestStickerListView_ extends PhotoEditorSuggestStickerListView
        implements HasViews, OnViewChangedListener {

    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public PhotoEditorSuggestStickerListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }


    public static PhotoEditorSuggestStickerListView create(Context context, AttributeSet attrs) {
        PhotoEditorSuggestStickerListView_ instance = new
                PhotoEditorSuggestStickerListView_(context, null);
        instance.onFinishInflate();
        return instance;
    }


    @Override
    public final void onFinishInflate() {
        // Guards against inflating twice, for example when create has already called
        // onFinishInflate.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_photo_editor_sticker_suggest, this);
            viewInjector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.suggestList = ((RecyclerView) finder.internalFindViewById(R.id.suggest_list));
        {
            suggestList.setHasFixedSize(true);
            // Rows have four spans. SuggestSpanSizeLookup, set below, decides how many spans each
            // item takes.
            layoutManager = new GridLayoutManager(getContext(), 4);

            getContext();
            // A cell is a quarter of the screen width less 24dp, truncated to int, and the other
            // sizes derive from it. If the screen is 1080px and dpToPx gives 3px per dp, then
            // bigHeigh = (1080-72)/4 = 252, bigWidth = 252-24 = 228, bigHin = 2*252+72 = 576,
            // bigHinWithText = 576+54 = 630, sinHin = 252+81 = 333, and sinWidth = 228.
            int bigHeigh = (int) ((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(24.0F)) / 4.0F);
            int bigWidth = bigHeigh - DisplayUtils.dpToPx(8.0F);
            getContext();
            int normalBigImageHeigh = DisplayUtils.getScreenWidth();
            int bigHin = bigHeigh * 2 + DisplayUtils.dpToPx(24.0F);
            int bigHinWithText = bigHin + DisplayUtils.dpToPx(18.0F);
            getContext();
            int sinHeigh = (int) ((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(24.0F)) / 4.0F);
            int sinHin = sinHeigh + DisplayUtils.dpToPx(27.0F);
            int sinWidth = sinHeigh - DisplayUtils.dpToPx(8.0F);

            suggestAdapter = new StickerSuggestAdapter(bigHinWithText, bigHin, normalBigImageHeigh,
                    bigHeigh, bigWidth, sinHeigh, sinHin, sinWidth);
            // Starts empty, so setIntellijStickerData does nothing until setData supplies groups.
            suggestBeans = new ArrayList<>();
            suggestList.setLayoutManager(layoutManager);
            suggestList.setAdapter(suggestAdapter);
            layoutManager.setSpanSizeLookup(new SuggestSpanSizeLookup(this));
            suggestAdapter.setOnItemClickListener(new ItemClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
