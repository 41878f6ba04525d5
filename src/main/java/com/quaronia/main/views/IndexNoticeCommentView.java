/*
 * Notice row showing a count, a status text chosen by notice.status, the first image of the
 * notice's first show, and an extra label shown only when the notice has extras. The constructor
 * inflates the layout and fills view fields shared with BaseNoticeView; refresh runs the base
 * refresh first and then fills this view's own parts.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Image;
import com.quaronia.main.data.enumerable.Show;

import java.util.List;

import unnamed.IndexNoticeImageClickListener;
import unnamed.NoticeView;

public class IndexNoticeCommentView extends BaseNoticeView implements NoticeView {
    private static final String TAG = IndexNoticeCommentView.class.getSimpleName();
    private TextView countView;
    private TextView statusView;
    private SquareDraweeView imageView;

    private View.OnClickListener imageClickListener = new IndexNoticeImageClickListener(this);

    public static String getTagName() {
        return TAG;
    }

    public IndexNoticeCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.index_notice_comment_view, this);
        // Taps on the whole row go to the inherited content listener, while taps on the name go to
        // the avatar listener.
        setOnClickListener(contentClickListener);

        nameView = (TextView) findViewById(R.id.name_view);
        nameView.setOnClickListener(avatarClickListener);

        timeView = (TextView) findViewById(R.id.time_view);
        statusView = (TextView) findViewById(R.id.status_view);
        countView = (TextView) findViewById(R.id.count_view);

        extraView = (TextView) findViewById(R.id.extra_view);
        imageView = (SquareDraweeView) findViewById(R.id.image_view);
        imageView.setOnClickListener(imageClickListener);
        imageView.setWebPEnabled(true);
    }

    @Override
    protected final void refresh() {
        super.refresh();
        if (this.notice != null) {
            try {
                // Any exception below, such as one from a null showList, is caught, and the
                // extraView update for this refresh is then skipped.
                this.countView.setText(String.valueOf(this.notice.content));
                // Status 2 selects has_top_tips; any other value, including 0, selects
                // has_not_top_tips.
                if (this.notice.status == 2) {
                    this.statusView.setText(R.string.has_top_tips);
                } else {
                    this.statusView.setText(R.string.has_not_top_tips);
                }

                List<Show> shows = this.notice.showList;
                // Both lists must be non-empty. Otherwise, or when thumbUrl is empty, imageView
                // keeps the image from an earlier refresh.
                if (!shows.isEmpty() && !shows.get(0).images.isEmpty()) {
                    Show show = shows.get(0);
                    List<Image> images = show.images;
                    Image image = images.get(0);
                    if (!TextUtils.isEmpty(image.thumbUrl)) {
                        this.imageView.setUri(Uri.parse(image.thumbUrl));
                    }
                }

                if (this.extraView != null) {
                    int extraCount = this.notice.extraCount;
                    // Only zero hides extraView; any other count, negative included, shows it.
                    if (extraCount == 0) {
                        this.extraView.setVisibility(GONE);
                    } else {
                        this.extraView.setVisibility(VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
