/*
 * Pages through full-screen PreviewView pages, one for each URI. Check changes from each page go
 * through a shared internal listener to the PreviewActionListener set from outside. The selected
 * list is taken from the ImageEditManager singleton, so the preview works on the same selection
 * that list holds.
 */
package com.quaronia.main.editor.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.quaronia.main.editor.manager.ImageEditManager;
import com.quaronia.main.editor.view.PreviewView;
import com.quaronia.main.editor.view.PreviewView_;

import java.util.List;

public class PreviewAdapter extends PagerAdapter {
    private List<Uri> uris;
    private final ImageEditManager previewManager;
    private final List<Uri> selectedUris;

    public PreviewAdapter(List<Uri> uris) {
        previewManager =  ImageEditManager.getInstance();
        if (uris != null) {
            this.uris = uris;
        }
        // This is the manager's own list object, taken once, so changes made through the manager
        // appear here.
        this.selectedUris = previewManager.getSelectedUris();
    }


    /**
     * Changes the manager's selection list directly and then asks the pager to refresh.
     */
    private void addSelectedUri(int position) {
        Uri uri = uris.get(position);
        previewManager.getSelectedUris().add(uri);
        this.notifyDataSetChanged();
    }

    private void removeSelectedUri(int position) {
        Uri uri = uris.get(position);
        previewManager.getSelectedUris().remove(uri);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return uris.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public View instantiateItem(ViewGroup container, int position) {
        Uri uri = uris.get(position);
        PreviewView view = PreviewView_.create(container.getContext(), null);
        // The position is stored as a tag on the page view; the returned view itself is the key
        // that isViewFromObject compares by identity.
        view.setTag(position);
        view.setListener(internalListener);
        view.setData(uri);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setListener(PreviewActionListener listener) {
        this.listener = listener;
    }

    /**
     * Reads listener at the moment each event arrives, so a listener set after pages were created
     * still receives their events.
     */
    private final PreviewView.OnCheckListener internalListener = new PreviewView.OnCheckListener() {
        @Override
        public void onCheckChanged(Uri uri, boolean checked) throws Exception {
            if (listener != null) {
                listener.onSelectChanged(uri, checked);
            }
        }
        @Override
        public void onError(Exception e) {
            if (listener != null) {
                listener.onError(e);
            }
        }
    };
    private PreviewActionListener listener;

    public interface PreviewActionListener {
        void onSelectChanged(Uri uri, boolean checked) throws Exception;

        void onError(Exception e);
    }
}
