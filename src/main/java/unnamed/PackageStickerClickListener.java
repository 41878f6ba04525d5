package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.views.adapter.PhotoEditorStickerPackageAdapter;

/**
 * Tap on a sticker of a package grid: hands the holder's sticker to the adapter's item listener.
 * Nothing happens before the holder is bound or without a listener.
 */
public class PackageStickerClickListener implements View.OnClickListener {
    private final PhotoEditorStickerPackageAdapter.PackageStickerViewHolder holder;
    private final PhotoEditorStickerPackageAdapter adapter;
    private final View itemView;

    public PackageStickerClickListener(PhotoEditorStickerPackageAdapter.PackageStickerViewHolder holder,
                                       PhotoEditorStickerPackageAdapter adapter, View itemView) {
        this.holder = holder;
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (holder.sticker != null && adapter.mOnItemClickLitener != null) {
            adapter.mOnItemClickLitener.onItemClick(holder.sticker);
        }
    }
}
