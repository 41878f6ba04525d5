/*
 * Popup list of photo buckets that reports the bucket the user taps. Once the list view is bound,
 * initViews creates a BucketAdapter, sets it on the list and hides the list footer. It also routes
 * item clicks to the listener with the adapter's bucket at that position. setPhotoBuckets hands
 * the list to the adapter, which refreshes the rows, so it needs initViews to have run first.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.PhotoBucket;
import com.quaronia.main.R;
import com.quaronia.main.views.listview.NiceListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.fragment_popup_gallery)
public class PopupPhotoBucketsView extends RelativeLayout {

    @ViewById(R.id.list_view)
    protected NiceListView bucketListView;

    private BucketAdapter bucketAdapter;

    private OnBucketSelectedListener listener;

    private List<PhotoBucket> buckets;


    public PopupPhotoBucketsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    protected void initViews() {
        this.bucketAdapter = new BucketAdapter();
        bucketListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
                // The listener is called without a null check, so setListener must come before the
                // first tap.
                listener.onBucketSelected(bucketAdapter.getItem(index));
            }
        });
        bucketListView.setAdapter(this.bucketAdapter);
        bucketListView.setFooterViewShow(false);
    }

    public void setPhotoBuckets(List<PhotoBucket> buckets) {
        this.buckets = buckets;
        bucketAdapter.setBuckets(buckets);
    }

    public void setListener(OnBucketSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnBucketSelectedListener {

        public void onBucketSelected(PhotoBucket bucket);
    }


    public class BucketAdapter extends BaseAdapter {
        /**
         * Starts empty so the list can draw before any buckets arrive; setBuckets replaces it by
         * reference.
         */
        private List<PhotoBucket> buckets = new ArrayList<PhotoBucket>();


        public void setBuckets(List<PhotoBucket> buckets) {
            this.buckets = buckets;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PhotoBucket bucket = getItem(position);
            if (convertView == null) {
                // Rows are recycled: a new item view is built only when there is none to reuse,
                // and either way the row gets its bucket rebound.
                convertView = PhotoBucketItemView_.build(getContext(), null);
            }
            ((PhotoBucketItemView)convertView).setData(bucket);
            return convertView;
        }

        @Override
        public PhotoBucket getItem(int position) {
            return buckets.get(position);
        }

        @Override
        public int getCount() {
            return buckets.size();
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an id names a row slot rather than a particular
            // bucket.
            return position;
        }
    }

}
