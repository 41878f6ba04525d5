/*
 * Shows weekly star-collecting progress from a LiveStarGift in a bottom dialog: a progress image
 * picked from gift.numerator, an optional description, a row of seven day icons with labels, and a
 * ViewPager with one page per day from Monday through today. onCreate sizes the window, then runs
 * bindViews, initDayData, refreshViews and bindListeners in that order, because each step reads
 * views or lists filled by the step before it. Three parallel lists of icons, labels and statuses
 * share one index from 0 for Monday to 6 for Sunday. Day taps and pager swipes both go through
 * selectDay, which clamps the index to today, recolours the row and moves the pager.
 */
package com.quaronia.main.live.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.live.data.LiveStarGift;
import com.quaronia.main.router.Router;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

// 直播打星的弹框
public class LiveStarInfoDialog extends Dialog implements View.OnClickListener {

    /**
     * Day row views and statuses in Monday-to-Sunday order; one index picks a day's icon, its
     * label and its status in all three lists.
     */
    private List<ImageView> dayImages;
    private List<TextView> dayTexts;
    private List<LiveStarGift.DayStatus> dayStatuses;

    /**
     * Status of the day most recently passed to updateDayStates; initDayData first sets it to
     * today's status.
     */
    private LiveStarGift.DayStatus currentStatus;

    private DayPagerAdapter adapter;
    private LiveStarGift gift;

    private ImageView processImage;
    private TextView descText;
    private LinearLayout ruleLayout;
    private ImageView monImage;
    private TextView monText;
    private ImageView tuesImage;
    private TextView tuesText;
    private ImageView wedImage;
    private TextView wedText;
    private ImageView thursImage;
    private TextView thursText;
    private ImageView firImage;
    private TextView firText;
    private ImageView satImage;
    private TextView satText;
    private ImageView sunImage;
    private TextView sunText;
    private ViewPager viewPager;

    /**
     * The gift is only stored here; views are looked up and filled in onCreate, so the gift is
     * first read when the dialog is shown.
     */
    public LiveStarInfoDialog(@NonNull Context context, LiveStarGift gift) {
        super(context);
        this.gift = gift;
    }

    public LiveStarInfoDialog(@NonNull Context context, int themeResId, LiveStarGift gift) {
        super(context, themeResId);
        this.gift = gift;
    }

    protected LiveStarInfoDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener, LiveStarGift gift) {
        super(context, cancelable, cancelListener);
        this.gift = gift;
    }

    /**
     * A day is enabled when it falls between Monday and today inclusive; with todayIndex 2,
     * indices 0 to 2 are enabled and 3 to 6 are not.
     */
    private boolean isDayEnabled(int todayIndex, int dayIndex) {
        return dayIndex >= 0 && dayIndex <= todayIndex;
    }

    private void scrollToPage(int index) {
        viewPager.setCurrentItem(index, true);
    }

    /**
     * Clamps the index so no day after today can be chosen: tapping Sunday (6) when todayIndex is
     * 3 selects 3. onPageSelected also calls this, so a swipe recolours the row as well.
     */
    private void selectDay(int index) {
        index = Math.min(index, LiveStarGift.getWeekdayIndex(gift.today));
        updateDayStates(index);
        scrollToPage(index);
    }

    /**
     * Must run after setContentView in onCreate, because findViewById searches the inflated
     * dialog_live_star_info layout.
     */
    private void bindViews() {
        processImage = (ImageView) findViewById(R.id.iv_process);
        descText = (TextView) findViewById(R.id.tv_desc);
        ruleLayout = (LinearLayout) findViewById(R.id.ll_rule);
        monImage = (ImageView) findViewById(R.id.iv_mon);
        monText = (TextView) findViewById(R.id.tv_mon);
        tuesImage = (ImageView) findViewById(R.id.iv_tues);
        tuesText = (TextView) findViewById(R.id.tv_tues);
        wedImage = (ImageView) findViewById(R.id.iv_wed);
        wedText = (TextView) findViewById(R.id.tv_wed);
        thursImage = (ImageView) findViewById(R.id.iv_thurs);
        thursText = (TextView) findViewById(R.id.tv_thurs);
        firImage = (ImageView) findViewById(R.id.iv_fir);
        firText = (TextView) findViewById(R.id.tv_fir);
        satImage = (ImageView) findViewById(R.id.iv_sat);
        satText = (TextView) findViewById(R.id.tv_sat);
        sunImage = (ImageView) findViewById(R.id.iv_sun);
        sunText = (TextView) findViewById(R.id.tv_sun);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    /**
     * Maps the string count in gift.numerator to one of six progress images for 0 to 5; "3" gives
     * live_star_progress_3, and any other text such as "7" falls back to live_star_progress_0. A
     * null numerator makes the string switch throw NullPointerException, which refreshViews
     * catches.
     */
    private Drawable getProgressDrawable() {
        int resId;
        switch (gift.numerator) {
            case "0":
                resId = R.drawable.live_star_progress_0;
                break;
            case "1":
                resId = R.drawable.live_star_progress_1;
                break;
            case "2":
                resId = R.drawable.live_star_progress_2;
                break;
            case "3":
                resId = R.drawable.live_star_progress_3;
                break;
            case "4":
                resId = R.drawable.live_star_progress_4;
                break;
            case "5":
                resId = R.drawable.live_star_progress_5;
                break;
            default:
                resId = R.drawable.live_star_progress_0;
                break;
        }
        return getContext().getResources().getDrawable(resId);
    }

    /**
     * Builds the three parallel lists in Monday-to-Sunday order so that index i means the same day
     * in each of them.
     */
    private void initDayData() {
        dayImages = new ArrayList<>();
        dayImages.add(monImage);
        dayImages.add(tuesImage);
        dayImages.add(wedImage);
        dayImages.add(thursImage);
        dayImages.add(firImage);
        dayImages.add(satImage);
        dayImages.add(sunImage);

        dayTexts = new ArrayList<>();
        dayTexts.add(monText);
        dayTexts.add(tuesText);
        dayTexts.add(wedText);
        dayTexts.add(thursText);
        dayTexts.add(firText);
        dayTexts.add(satText);
        dayTexts.add(sunText);

        LiveStarGift.Status status = gift.status;
        dayStatuses = new ArrayList<>();
        dayStatuses.add(status.monday);
        dayStatuses.add(status.tuesday);
        dayStatuses.add(status.wednesday);
        dayStatuses.add(status.thursday);
        dayStatuses.add(status.friday);
        dayStatuses.add(status.saturday);
        dayStatuses.add(status.sunday);

        // todayIndex must be within 0 to 6 because it indexes the seven-entry status list.
        int todayIndex = LiveStarGift.getWeekdayIndex(gift.today);
        currentStatus = dayStatuses.get(todayIndex);
        // The adapter builds its own status list cut down to today, so the pager has todayIndex +
        // 1 pages.
        adapter = new DayPagerAdapter(gift);
        viewPager.setAdapter(adapter);
    }

    /**
     * Runs last in onCreate, after refreshViews has already scrolled to today, so that first
     * scroll does not pass through the page listener.
     */
    private void bindListeners() {
        ruleLayout.setOnClickListener(this);
        monImage.setOnClickListener(this);
        monText.setOnClickListener(this);
        tuesImage.setOnClickListener(this);
        tuesText.setOnClickListener(this);
        wedImage.setOnClickListener(this);
        wedText.setOnClickListener(this);
        thursImage.setOnClickListener(this);
        thursText.setOnClickListener(this);
        firImage.setOnClickListener(this);
        firText.setOnClickListener(this);
        satImage.setOnClickListener(this);
        satText.setOnClickListener(this);
        sunImage.setOnClickListener(this);
        sunText.setOnClickListener(this);

        // Page i is day i because pages start at Monday, so a swipe selects the matching day in
        // the row.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                selectDay(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Any exception in these steps is printed and the remaining steps are skipped.
     */
    private void refreshViews() {
        if (gift == null) {
            return;
        }
        try {
            processImage.setImageDrawable(getProgressDrawable());
            if (!TextUtils.isEmpty(gift.desc)) {
                descText.setText(gift.desc);
            }
            int todayIndex = LiveStarGift.getWeekdayIndex(gift.today);
            // Only today's label text is replaced with the today string; the other labels keep the
            // text from the layout.
            dayTexts.get(todayIndex).setText(getContext().getResources().getString(R.string.today));
            updateDayStates(todayIndex);

            // Today is the pager's last page, because the adapter has todayIndex + 1 pages.
            scrollToPage(todayIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For every day up to today it enables the icon, marks the icon selected when that day's
     * status is finished, and colours the label green for the chosen day and gray for the others;
     * days after today only get a disabled icon. For example, with todayIndex 4 and dayIndex 1,
     * icons 0 to 4 are enabled, label 1 is green, labels 0, 2, 3 and 4 are gray, and icons 5 and 6
     * are disabled.
     */
    private void updateDayStates(int dayIndex) {
        if (gift == null || gift.status == null) {
            return;
        }
        // Out-of-range indices are ignored so that dayStatuses.get cannot throw.
        if (dayIndex < 0 || dayIndex > 6) {
            return;
        }
        currentStatus = dayStatuses.get(dayIndex);
        int todayIndex = LiveStarGift.getWeekdayIndex(gift.today);
        int size10 = ScreenUtils.sp2px(10);
        int size9 = ScreenUtils.sp2px(9);
        int greenColor = getContext().getResources().getColor(R.color.main_color);
        int grayColor = getContext().getResources().getColor(R.color.hint_text_color);
        for (int i = 0; i < dayImages.size(); i++) {
            ImageView imageView = dayImages.get(i);
            TextView textView = dayTexts.get(i);
            if (isDayEnabled(todayIndex, i)) {
                imageView.setEnabled(true);
                // A missing status for a day counts as not finished.
                imageView.setSelected(dayStatuses.get(i) == null ? false : dayStatuses.get(i).finished);
                textView.setTextColor(i == dayIndex ? greenColor : grayColor);
            } else {
                imageView.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (gift == null) {
            return;
        }
        try {
            // The image and the label of a day map to the same index. A day after today still
            // reaches selectDay, which clamps it to today, the pager's last page.
            switch (view.getId()) {
                // The rules row opens gift.ruleUrl through the app's router.
                case R.id.ll_rule:
                    Uri uri = Uri.parse(gift.ruleUrl);
                    Router.handleUrlWithContext(uri, getContext());
                    break;
                case R.id.iv_mon:
                case R.id.tv_mon:
                    selectDay(0);
                    break;
                case R.id.iv_tues:
                case R.id.tv_tues:
                    selectDay(1);
                    break;
                case R.id.iv_wed:
                case R.id.tv_wed:
                    selectDay(2);
                    break;
                case R.id.iv_thurs:
                case R.id.tv_thurs:
                    selectDay(3);
                    break;
                case R.id.iv_fir:
                case R.id.tv_fir:
                    selectDay(4);
                    break;
                case R.id.iv_sat:
                case R.id.tv_sat:
                    selectDay(5);
                    break;
                case R.id.iv_sun:
                case R.id.tv_sun:
                    selectDay(6);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The window feature request must come before setContentView, which Android requires.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_live_star_info);
        // Transparent background, anchored to the bottom, with no dimming behind it and a
        // bottom-bar window animation.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setDimAmount(0f);
        getWindow().setWindowAnimations(R.style.anim_menu_bottombar);
        // Full screen width and 70% of screen height; a 2000 px tall screen gives a dialog 1400 px
        // high.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidthPx();
        layoutParams.height = (int) (ScreenUtils.getScreenHeightPx() * 0.7);
        getWindow().setAttributes(layoutParams);
        bindViews();
        initDayData();
        refreshViews();
        bindListeners();
    }


    /**
     * Holds one page per day from Monday to today, each a LiveStarDayItemView bound to its
     * position, the gift and that day's status. Built pages are cached in a SparseArray by
     * position and removed when the pager destroys them, so a page that comes back is built and
     * bound again.
     */
    private static class DayPagerAdapter extends PagerAdapter {

        private SparseArray<LiveStarDayItemView> views;
        private LiveStarGift gift;
        private List<LiveStarGift.DayStatus> statuses;

        public DayPagerAdapter(LiveStarGift gift) {
            this.gift = gift;
            views = new SparseArray<>();
            statuses = new ArrayList<>();
            if (gift != null && gift.status != null) {
                statuses.add(gift.status.monday);
                statuses.add(gift.status.tuesday);
                statuses.add(gift.status.wednesday);
                statuses.add(gift.status.thursday);
                statuses.add(gift.status.friday);
                statuses.add(gift.status.saturday);
                statuses.add(gift.status.sunday);
            }
            // Keeps only Monday through today; a todayIndex of 2 leaves three entries and so three
            // pages.
            statuses = statuses.subList(0, LiveStarGift.getWeekdayIndex(gift.today) + 1);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key returned by instantiateItem is the view itself.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container,
                                int position, Object object) {
            container.removeView((LiveStarDayItemView) object);
            views.delete(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reuses a page still cached for this position; otherwise it builds and binds a new
            // one.
            LiveStarDayItemView view = views.get(position);
            if (view == null) {
                view = LiveStarDayItemView_.build(container.getContext());
                view.bind(position, gift, statuses.get(position));
                views.put(position, view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return statuses.size();
        }
    }


}
