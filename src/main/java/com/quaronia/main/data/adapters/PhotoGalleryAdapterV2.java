/*
 * Shows gallery photos as square tiles, each with a numbered select box, and keeps the chosen
 * photos as an ordered list of URIs. A tile's label is its index in that list plus an offset
 * derived from maxSelect. Taps do not change the selection themselves; the holder reports them
 * through OnSelectPhotoGalleryListener. The selection changes only through addSelectPhotoUri,
 * removeSelectPhotoUri, insertSelect or setSelectPhotoUriList, and each is followed by the refresh
 * that keeps the labels right. The items list is stored as passed, so append and insertSelect
 * modify the caller's list.
 */
package com.quaronia.main.data.adapters;

import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import java.util.ArrayList;
import java.util.List;

import com.quaronia.common.data.enumerable.PhotoGalleryItem;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.common.ResizeOptions;

public class PhotoGalleryAdapterV2
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  private List<PhotoGalleryItem> items;
  private OnSelectPhotoGalleryListener listener;
  private int maxSelect;
  /**
   * Added to a selection index to form its label. maxSelect 9 gives offset 1, so labels run 1 to
   * 9; maxSelect 4 gives offset 6, so labels run 6 to 9.
   */
  private int numberOffset;
  private int photoSize;
  /**
   * The list order is the selection order, and every label depends on it.
   */
  private List<Uri> selectedUris;
  
  public PhotoGalleryAdapterV2(List<PhotoGalleryItem> items, int photoSize, int maxSelect)
  {
    this.items = items;
    this.photoSize = photoSize;
    this.selectedUris = new ArrayList<>();
    this.maxSelect = maxSelect;
    this.numberOffset = (10 - maxSelect);
  }
  
  @Override
  public int getItemCount()
  {
    return this.items.size();
  }
  
  @Override
  public long getItemId(int position)
  {
    // Item ids are just positions, so they change whenever items shift.
    return position;
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    ((PhotoViewHolder)holder).bindItem(this.items.get(holder.getAdapterPosition()));
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_nice_photo_gallery, parent, false), this.photoSize);
  }
  
  public void update(List<PhotoGalleryItem> items)
  {
    this.items = items;
    notifyDataSetChanged();
  }
  
  public void append(List<PhotoGalleryItem> list)
  {
    int size = this.items.size();
    this.items.addAll(list);
    // Only the new range is announced, starting at the old size; items must be a mutable list.
    notifyItemRangeInserted(size, list.size());
  }
  
  /**
   * Inserts a photo and selects it in one step; the full refresh covers the positions shifted by
   * the insert.
   */
  public void insertSelect(PhotoGalleryItem item, int position)
  {
    this.items.add(position, item);
    this.selectedUris.add(item.uri);
    notifyDataSetChanged();
  }
  
  public List<PhotoGalleryItem> getGalleryItems()
  {
    return this.items;
  }
  
  public void setOnSelectPhotoGalleryListener(OnSelectPhotoGalleryListener listener)
  {
    this.listener = listener;
  }
  
  public List<Uri> getSelectPhotoList()
  {
    return this.selectedUris;
  }
  
  public void setSelectPhotoUriList(List<Uri> uris)
  {
    this.selectedUris = uris;
    notifyDataSetChanged();
  }
  
  /**
   * Appending to the end changes no other label, so refreshing this one tile is enough.
   */
  public void addSelectPhotoUri(int position, Uri uri)
  {
    this.selectedUris.add(uri);
    notifyItemChanged(position);
  }
  
  public void removeSelectPhotoUri(int position)
  {
    // Removing an entry shifts the index, and so the label, of every later selection, hence the
    // full refresh. The photo at position must currently be selected; otherwise indexOf gives -1
    // and remove throws.
    this.selectedUris.remove(this.selectedUris.indexOf(this.items.get(position).uri));
    notifyDataSetChanged();
  }
  
  public class PhotoViewHolder
    extends RecyclerView.ViewHolder
    implements View.OnClickListener
  {
    RemoteDraweeView image;
    RelativeLayout selectContainer;
    TextView selectText;
    View mask;
    
    RelativeLayout container;
    
    /**
     * Sizes the tile, image and mask to size by size and the select box to a third of that; for
     * example, 300 px tiles get a 100 px box. Both the tile and the box send their clicks to
     * onClick.
     */
    public PhotoViewHolder(View view, int size)
    {
      super(view);
      this.container = ((RelativeLayout)view.findViewById(R.id.container));
      this.image = ((RemoteDraweeView)view.findViewById(R.id.image));
      this.selectContainer = ((RelativeLayout)view.findViewById(R.id.select_textview_container));
      this.selectText = ((TextView)view.findViewById(R.id.select_textview));
      this.mask = view.findViewById(R.id.mask);
      this.container.getLayoutParams().height = size;
      this.container.getLayoutParams().width = size;
      this.image.getLayoutParams().height = size;
      this.image.getLayoutParams().width = size;
      this.mask.getLayoutParams().height = size;
      this.mask.getLayoutParams().width = size;
      this.selectContainer.getLayoutParams().height = (size / 3);
      this.selectContainer.getLayoutParams().width = (size / 3);
      this.selectContainer.requestLayout();
      this.container.requestLayout();
      this.image.requestLayout();
      this.container.setOnClickListener(this);
      this.selectContainer.setOnClickListener(this);
    }
    
    public void bindItem(PhotoGalleryItem item)
    {
      try
      {
        Uri uri = item.uri;
        // The image tag holds the last URI loaded, so rebinding the same photo skips a new image
        // request.
        if ((this.image.getTag() == null) || (!this.image.getTag().equals(uri)))
        {
          // Decodes at 210 by 210 with auto-rotation, whatever the tile size is.
          ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setLocalThumbnailPreviewsEnabled(false).setResizeOptions(new ResizeOptions(210, 210)).setRotationOptions(RotationOptions.autoRotate()).build();
          this.image.setUri(request);
          this.image.setTag(uri);
        }
        this.selectContainer.setVisibility(View.VISIBLE);
        if (PhotoGalleryAdapterV2.this.selectedUris.contains(PhotoGalleryAdapterV2.this.items.get(getAdapterPosition()).uri))
        {
          // The label is the selection index plus numberOffset; with an offset of 1, the second
          // photo picked shows 2.
          this.selectText.setText(String.valueOf(PhotoGalleryAdapterV2.this.selectedUris.indexOf(PhotoGalleryAdapterV2.this.items.get(getAdapterPosition()).uri) + PhotoGalleryAdapterV2.this.numberOffset));
          this.selectText.setBackgroundResource(R.drawable.common_checkbox_1_selected);
          this.mask.setVisibility(View.VISIBLE);
          return;
        }
        this.selectText.setText("");
        this.selectText.setBackgroundResource(R.drawable.common_checkbox_1);
        this.mask.setVisibility(View.GONE);
        return;
      }
      catch (Exception e)
      {
        return;
      }
    }
    
    @Override
    public void onClick(View view)
    {
      // A holder with no adapter position ignores the tap.
      if (getAdapterPosition() == -1) {
        return;
      }
      switch (view.getId())
      {
      case R.id.container: 
        if (PhotoGalleryAdapterV2.this.listener != null) {
          PhotoGalleryAdapterV2.this.listener.onItemClick(view, getAdapterPosition());
        }
        break;
      case R.id.select_textview_container: 
        // The select box only asks the listener to change the selection. onSelectLimitReached
        // fires instead when maxSelect photos are already chosen, and deselecting is never
        // blocked.
        if (!PhotoGalleryAdapterV2.this.selectedUris.contains(PhotoGalleryAdapterV2.this.items.get(getAdapterPosition()).uri))
        {
          if (PhotoGalleryAdapterV2.this.selectedUris.size() >= PhotoGalleryAdapterV2.this.maxSelect)
          {
            if (PhotoGalleryAdapterV2.this.listener != null) {
              PhotoGalleryAdapterV2.this.listener.onSelectLimitReached();
            }
          }
          else if (PhotoGalleryAdapterV2.this.listener != null)
          {
            PhotoGalleryAdapterV2.this.listener.onSelectChanged(getAdapterPosition(), true);
          }
        }
        else if (PhotoGalleryAdapterV2.this.listener != null)
        {
          PhotoGalleryAdapterV2.this.listener.onSelectChanged(getAdapterPosition(), false);
        }
        break;
      default: 
        break;
      }
    }
  }
  
  /**
   * Receives tile taps, select-box requests and limit hits; every call is skipped while no
   * listener is set.
   */
  public static abstract interface OnSelectPhotoGalleryListener
  {
    public abstract void onItemClick(View view, int position);
    
    public abstract void onSelectChanged(int position, boolean selected);
    
    public abstract void onSelectLimitReached();
  }
}
