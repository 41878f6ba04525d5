/*
 * Lays out a row of sub-category entries in a horizontal scroller and logs ad impressions and taps
 * for them. bindData stores a group, and populateTags rebuilds the container with either square
 * item views or text tag headers, so the flag and tracking fields must be set before binding. The
 * first entries are logged as shown at once, and a touch listener logs later ones as scrolling
 * reveals them. A click logs an event, routes to the entry's url and logs an ad enter action.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.main.discovery.data.DiscoverDetail;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import com.quaronia.main.router.Router;
import unnamed.DensityUtils;
import com.quaronia.router.api.ContextRouteHandler;
/**
 * Discover detail section which can hold a few buttons.
 */
@EViewGroup
public class DiscoverSubCategoryView extends DiscoverDetailBaseView {

	private static final String TAG = DiscoverSubCategoryView.class.getSimpleName();

	@ViewById
	protected LinearLayout subCategoryContainer;

	@ViewById
	protected HorizontalScrollView horizontalScrollView;

    /**
     * Zero selects square item views; any other value selects tag headers and clears this view's
     * padding.
     */
    protected int tagHeaderFlag = 0;
	private DiscoverDetail.SubCategoryGroup data;

    /**
     * Width that fits four items across after 68dp of side space; for a 1080px screen at density 3
     * this is (1080 - 204) / 4 = 219px.
     */
    private int itemWidth = (DensityUtils.screenWidth() - DensityUtils.dpToPx(68.0f)) / 4;
    public String tagName;
    public String tagType;

	// 打点相关
	public String eventName;
	public String channelName;
	public long tagId;
    /**
     * Counts the scroll steps that have already logged an extra impression; reset to 1 on every
     * populate.
     */
    private int adLogIndex;
	public DiscoverSubCategoryView(Context context) {
		super(context);
	}

	public DiscoverSubCategoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DiscoverSubCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

    public void setTagHeaderFlag(int tagHeaderFlag){
        this.tagHeaderFlag = tagHeaderFlag;
    }

    @Override
    public void bindData(Object object) {
		// Null or a different type is ignored, and the previously bound group and children stay.
		if (object != null && object instanceof DiscoverDetail.SubCategoryGroup) {
			this.data = (DiscoverDetail.SubCategoryGroup) object;
			populateTags();
		}
	}

	private void populateTags() {
        // A null or empty list clears the old children and the old touch listener.
        if (data.subCategories != null && data.subCategories.size() > 0) {
            if (subCategoryContainer.getChildCount() > 0) {
                subCategoryContainer.removeAllViews();
            }

            final int adLogSize = data.subCategories.size() >= 4 ? 4 : data.subCategories.size();
            int margin = DensityUtils.dpToPx(12.0f);
            if (data.subCategories.size() > 4) {
                // 超过4个时缩小宽度和间距
                itemWidth = (DensityUtils.screenWidth() - DensityUtils.dpToPx(68.0f)) / 4  - DensityUtils.dpToPx(4.0f);
                margin = DensityUtils.dpToPx(8.0f);
            } 
            for (int i = 0; i < data.subCategories.size(); i++) {
                if (tagHeaderFlag == 0){
                    subCategoryContainer.addView(createItemView(i, margin, data.subCategories.get(i)));
                } else {
                    setPadding(0, 0, 0, 0);
                    // Tag headers size to their text and always use a 12dp gap, ignoring the
                    // narrowed margin.
                    subCategoryContainer.addView(createTagHeaderView(i, DensityUtils.dpToPx(12.0f), data.subCategories.get(i)));
                }
            }
            for (int k = 0; k < adLogSize; k++) {
                AdLogAgent.getInstance().logShow(data.subCategories.get(k));
            }
            adLogIndex = 1;
            horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Each touch event logs at most one entry: once scrollX passes adLogIndex
                    // steps of itemWidth plus 12dp, entry adLogIndex + 3 is logged. With six
                    // entries and a 255px step, scrolling past 255px logs index 4 and past 510px
                    // logs index 5; then 3 + 4 > 6 stops it.
                    if (adLogIndex + 4 <= data.subCategories.size() && view.getScrollX() > (itemWidth + DensityUtils.dpToPx(12.0f)) * adLogIndex) {
                        AdLogAgent.getInstance().logShow(data.subCategories.get(adLogIndex + 3));
                        adLogIndex++;
                    }
                    // Returning false leaves the event to the scroll view, so scrolling still
                    // works.
                    return false;
                }
            });
		} else {
            subCategoryContainer.removeAllViews();
            horizontalScrollView.setOnTouchListener(null);
		}
	}

	/**
	 * Creates a square item of itemWidth, with a left margin on every entry but the first. The
	 * click handler reads the entry from data by position at click time rather than using the
	 * passed category.
	 */
	private View createItemView(int position,int margin, final DiscoverDetail.SubCategory category) {
		DiscoverSubCategoryItemView itemView = DiscoverSubCategoryItemView_.build(this.contextRef.get());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
		if (position > 0) {
			layoutParams.setMargins(margin, 0, 0, 0);
        }
		itemView.setLayoutParams(layoutParams);
		itemView.setData(category);
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 添加打点
				if ("new_tag_detail_tapped".equals(eventName)) {
					logTagSim(position, data.subCategories.get(position).id);
				} else {
					logFunctionTapped(data.subCategories.get(position).id, position);
				}
				
				Router.handleUrl(Uri.parse(data.subCategories.get(position).url), new ContextRouteHandler(contextRef.get()));
				AdLogAgent.getInstance().logAction(data.subCategories.get(position), AdLogAgent.Action.ENTER);
			}
		});
		return itemView;
	}

	/**
	 * Click behaviour matches createItemView, but the header wraps its text instead of taking a
	 * fixed square size.
	 */
	private View createTagHeaderView(int position,int margin, final DiscoverDetail.SubCategory category) {
		DiscoverSubCategoryTagHeaderView tagHeaderView = DiscoverSubCategoryTagHeaderView_.build(this.contextRef.get());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		if (position > 0) {
			layoutParams.setMargins(margin, 0, 0, 0);
		}
		tagHeaderView.setLayoutParams(layoutParams);
		tagHeaderView.setData(category);
		tagHeaderView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 添加打点
				if ("new_tag_detail_tapped".equals(eventName)) {
					logTagSim(position, data.subCategories.get(position).id);
				} else {
					logFunctionTapped(data.subCategories.get(position).id, position);
				}
				
				Router.handleUrl(Uri.parse(data.subCategories.get(position).url), new ContextRouteHandler(contextRef.get()));
				AdLogAgent.getInstance().logAction(data.subCategories.get(position), AdLogAgent.Action.ENTER);
			}
		});
		return tagHeaderView;
	}

	// 公用埋点
	private void logFunctionTapped(String functionId, int position) {
		// Nothing is logged without an event name; channel_name is added only when it is set.
		if (!TextUtils.isEmpty(eventName)) {
			Map<String, String> values = new HashMap<>();
			if (!TextUtils.isEmpty(channelName)) {
				values.put("channel_name", channelName);
			}
			values.put("function_tapped", functionId);
			values.put("position", String.valueOf(position));
			NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), eventName, values);
		}
	}

	// tag sim埋点
	private void logTagSim(int position, String logId) {
		// Unlike logFunctionTapped there is no emptiness check; an unset tagType or tagName goes
		// in as a null value, which HashMap accepts.
		Map<String, String> values = new HashMap<>();
		values.put("tag_id", String.valueOf(tagId));
		values.put("tag_type", tagType);
		values.put("tag_name", tagName);
		values.put("function_tapped", "tag_sim");
		values.put("position", String.valueOf(position));
		values.put("tag_sim_log_id", logId);
		NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), eventName, values);
	}
}
