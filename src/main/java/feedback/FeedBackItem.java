package feedback;

import android.net.Uri;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaronia.common.data.enumerable.ReportData;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of the feedback page: a report type (0) with its text and up to three images when
 * selected, the QA entry (1) or the footer tip (2).
 */
public class FeedBackItem implements MultiItemEntity {

    public static final int TYPE_REPORT = 0;

    private final int itemType;
    public String footerTips;
    public ReportData reportData;
    public boolean selected;
    public final List<Uri> images = new ArrayList<>();

    public FeedBackItem(int itemType, String footerTips) {
        this.itemType = itemType;
        this.footerTips = footerTips;
    }

    public FeedBackItem(ReportData reportData) {
        this.itemType = TYPE_REPORT;
        this.reportData = reportData;
        this.footerTips = "";
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
