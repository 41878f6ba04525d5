/*
 * Adapts a list of sticker packages to RecyclerView rows, one row per package. Each row is
 * inflated from cell_photo_editor_sticker_package_content and holds a title plus a
 * PhotoEditorStickerPackageViewPager. Binding puts the package's nameCn in the title and hands its
 * subPasters to the pager, along with the five sizes fixed at construction. The list is kept by
 * reference, so the row count follows whatever the caller's list currently holds.
 */
package com.quaronia.main.photoeditor.views.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.PasterPackage;
import com.quaronia.main.photoeditor.views.PhotoEditorStickerPackageViewPager;

import java.util.List;

public class TemplatePackageContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PasterPackage> pasterPackageList; // 贴纸包列表

    private int itemSize;
    private int itemPicSize;
    private int stickerRVWidth;
    private int stickerRVHeight;
    private int stickerTotalHeight;

    public TemplatePackageContentAdapter(List<PasterPackage> pasterPackageList, int itemSize, int itemPicSize,
                                         int stickerRVWidth, int stickerRVHeight, int stickerTotalHeight) {
        this.pasterPackageList = pasterPackageList;
        this.itemSize = itemSize;
        this.itemPicSize = itemPicSize;
        this.stickerRVWidth= stickerRVWidth;
        this.stickerRVHeight = stickerRVHeight;
        this.stickerTotalHeight = stickerTotalHeight;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself. The parent is
        // still passed so the layout's params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_photo_editor_sticker_package_content, parent, false);
        return new PackageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a PackageViewHolder for every
        // viewType.
        PackageViewHolder packageHolder = (PackageViewHolder) holder;
        PasterPackage pasterPackage = this.pasterPackageList.get(position);
        packageHolder.titleText.setText(pasterPackage.nameCn);
        // The argument order differs from the constructor's: total height, RV height, RV width,
        // then the two item sizes. The literal 3 is the same for every package.
        packageHolder.viewPager.setData(pasterPackage.subPasters, 3, this.stickerTotalHeight, this.stickerRVHeight,
                this.stickerRVWidth, this.itemSize, this.itemPicSize);
    }

    @Override
    public int getItemCount() {
        return this.pasterPackageList.size();
    }

    final public class PackageViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        PhotoEditorStickerPackageViewPager viewPager;

        public PackageViewHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView) itemView.findViewById(R.id.title_text_view);
            this.viewPager = (PhotoEditorStickerPackageViewPager) itemView.findViewById(R.id.view_pager);
        }

    }
}
