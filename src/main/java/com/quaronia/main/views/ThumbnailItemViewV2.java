/*
 * Grid thumbnail for a ShowThumbnailData. It shows a count badge for multi-image shows and loads
 * the first image at a size chosen by the device's year class. On click, it passes the stored data
 * to the listener and logs a tap event. setData keeps the data that the click handler and
 * logTapEvent read, and setShowThumbnailListener supplies the listener, which must be set before
 * any click. ThumbnailItemViewV2_ binds the @ViewById fields and then calls setupViews.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.views.SquareRelativeLayout;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.ShowThumbnailListViewAdapterV2;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.ShowThumbnailData;
import com.quaronia.utils.YearClass;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_thumbnail_item)
public class ThumbnailItemViewV2 extends SquareRelativeLayout {
    private static final String LOG_TAG = "ThumbnailItemViewV2";
    // 0: not checked yet, 1: year class 2013 or newer, -1: older
    private static int yearClassCache = 0;

    @ViewById(R.id.img)
    protected RemoteDraweeView image;

    @ViewById(R.id.txt_multi_photo)
    protected TextView multiPhotoText;

    protected WeakReference<Context> contextRef;

    private ShowThumbnailListViewAdapterV2.ThumbnailListener listener;
    private ShowThumbnailData data;

    public ThumbnailItemViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }

    /**
     * After the first call, the answer is cached in the static field, and later calls return it
     * for any context without asking YearClass again.
     */
    public static boolean isModernDevice(Context context) {
        if (yearClassCache != 0) {
            return yearClassCache == 1;
        }
        if (YearClass.get(context) >= 2013) {
            yearClassCache = 1;
        } else {
            yearClassCache = -1;
        }
        return yearClassCache == 1;

    }

    @AfterViews
    protected void setupViews() {
        if (this.image != null) {
            this.image.setWebPEnabled(true);
        }

        // The handler reads listener and data at click time, so setShowThumbnailListener must have
        // been called first; data is null until setData runs.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShowUpdated(data);

                logTapEvent("Photo_Content");
            }
        });


    }

    public void logTapEvent(String function) {

        Map<String, String> map = new HashMap<>();

        try {
            // user_id stays "0" when no data or no user is set.
            String userId = "0";
            if (data != null && data.user != null) {
                userId = String.valueOf(data.user.uid);
            }
            map.put("user_id", userId);
            map.put("Function_Tapped", function);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // contextRef is weak, so get() may return null once the context is gone; the value is
        // passed on as is.
        NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "user_profile_tapped", map);
    }

    public void reset() {
        if (this.image != null) {
            this.multiPhotoText.setVisibility(GONE);
            this.image.setImageResource(android.R.color.transparent);
            this.image.setBackgroundResource(android.R.color.transparent);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        if (this.image != null) {
            this.image.setBackgroundColor(color);
        }
    }


    public void setData(ShowThumbnailData data) {
        if (data == null) {
            return;
        }
        // data is stored before any view update, so a later click reports this show even if
        // loading its image below fails.
        this.data = data;
        Show show = data.show;
        if (show.images != null && show.images.size() > 1) {
            this.multiPhotoText.setVisibility(VISIBLE);
            multiPhotoText.setText(String.valueOf(show.images.size()));

        } else {
            this.multiPhotoText.setVisibility(GONE);
        }

        try {
            if (show.images != null && show.images.size() > 0) {
                final Image firstImage = show.images.get(0);
                String url = "";
                // Year class 2013 or newer loads the 320 URL, and older devices load the smaller
                // 210 URL; both fall back to the 640 URL when theirs is empty.
                if (isModernDevice(getContext())) {
                    if (!TextUtils.isEmpty(firstImage.pic320Url)) {
                        url = firstImage.pic320Url;
                    } else {
                        url = firstImage.pic640Url;
                    }
                } else {
                    if (!TextUtils.isEmpty(firstImage.pic210Url)) {
                        url = firstImage.pic210Url;
                    } else {
                        url = firstImage.pic640Url;
                    }
                }
                this.image.setUri(Uri.parse(url));
            } else {
                // With no images, the image is cleared with a null URI.
                this.image.setUri((String) null);
            }

        } catch (Exception ex) {
            // Load failures are only logged, and the badge set above is kept.
            ex.printStackTrace();
        }
    }


    public void setShowThumbnailListener(ShowThumbnailListViewAdapterV2.ThumbnailListener listener) {
        this.listener = listener;
    }
}
