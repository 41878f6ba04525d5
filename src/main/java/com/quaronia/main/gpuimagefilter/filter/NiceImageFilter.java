/*
 * Keeps one instance per process, tied to the GPUImageView it was first built with. On
 * construction it chains seven adjustment filters into a shared group and sets that group on the
 * view. changeFilter puts the group back and pushes a FilterEntity's values into each of the seven
 * filters. getNiceFilter builds a new group that holds one preset effect, and adjustFilter tunes
 * any single filter and re-renders. Every method that renders goes through mGPUImageView.
 */
package com.quaronia.main.gpuimagefilter.filter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.quaronia.main.R;
import com.quaronia.main.gpuimagefilter.FilterEntity;
import com.quaronia.main.gpuimagefilter.GPUImageFilterTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import unnamed.ImageSizeReader;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

public class NiceImageFilter {

    /**
     * The only key that initNiceFilter puts into niceFilters. It holds a default FilterEntity.
     */
    public static final int TYPE_1 = 0;

    /**
     * singleton
     */
    private static NiceImageFilter mInstance;

    /**
     * 滤镜接口
     */
    private GPUImageFilter mFilter;
    /**
     * The view set by the constructor. switchFilterTo pushes filters onto it, and requestRender
     * and adjustFilter ask it to redraw.
     */
    private GPUImageView mGPUImageView;
    /**
     * Holds the adjustment filters in the order they are chained: brightness, contrast, exposure,
     * saturation, vignette, sepia, sharpen.
     */
    private List<GPUImageFilter> filters;
    private GPUImageFilterGroup filterGroup;
    public GPUImageBrightnessFilter mGPUImageBrightnessFilter;
    public GPUImageContrastFilter mGPUImageContrastFilter;
    public GPUImageExposureFilter mGPUImageExposureFilter;
    public GPUImageSaturationFilter mGPUImageSaturationFilter;
    public GPUImageSharpenFilter mGPUImageSharpenFilter;
    public GPUImageSepiaToneFilter mGPUImageSepiaFilter;
    public GPUImageVignetteFilter mGPUImageVignetteFilter;
    private GPUImageFilterTools.FilterAdjuster mFilterAdjuster;

    /**
     * Only the first call builds the instance from its argument. Later calls return the same
     * instance, still bound to that first view, whatever view they pass.
     */
    public static NiceImageFilter getInstance(GPUImageView GPUImageView) {
        if (mInstance == null) {
            initializeInstance(GPUImageView);
        }
        return mInstance;
    }

    /**
     * Only drops the reference. The next getInstance builds a new instance with new filters for
     * the view it is given.
     */
    public static void destroyInstance() {
        if (mInstance != null) {
            mInstance = null;
        }
    }

    /**
     * Call this method once to init
     *
     * @param GPUImageView: image
     */
    public static void initializeInstance(GPUImageView GPUImageView) {
        // Checks the instance again inside the lock, so that two threads arriving together cannot
        // both build one.
        if (mInstance == null) {
            synchronized (NiceImageFilter.class) {
                if (mInstance == null) {
                    mInstance = new NiceImageFilter(GPUImageView);
                }
            }
        }
    }


    /**
     * 滤镜集合
     */
    private Map<Integer, FilterEntity> niceFilters = new HashMap<>();

    /**
     * 获取滤镜
     */
    public Map<Integer, FilterEntity> getGroupFilters() {
        // Returns the live map, not a copy, so changes made by the caller are visible here.
        return niceFilters;
    }

    /**
     * Returns a new GPUImageFilterGroup holding one filter for types 1 to 13; any other type gives an
     * empty group.
     */
    public GPUImageFilter getNiceFilter(int type,Context context) {
        // Every call builds new filter instances, so groups from separate calls share nothing.
        List<GPUImageFilter> fils = new LinkedList<>();
        // Both helper filters are created on every call, even for types that do not use them.
        GPUImageLookupFilter lookup1 = new GPUImageLookupFilter();
        GPUImageToneCurveFilter lookupNative = new GPUImageToneCurveFilter();
        switch (type) {
            case 1:
                fils.add(new AmaroFilter());
                break;
            case 2:
                fils.add(new RiseFilter());
                break;
            case 3:
                fils.add(new ValenciaFilter());
                break;
            case 4:
                fils.add(new HudsonFilter());
                break;
            case 5:
                fils.add(new SierraFilter());
                break;
            case 6:
                fils.add(new LomoFiImageFilter());
                break;
            case 7:
                fils.add(new EarlyBirdFilter());
                break;
            case 8:
                fils.add(new BrannanFilter());
                break;
            case 9:
                fils.add(new InkwellFilter());
                break;
            case 10:
                // Cases 10, 12 and 13 share one GPUImageToneCurveFilter and differ only in the raw
                // resource they read.
                lookupNative.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.nice_image_filter_open_raw_resource_2));
                fils.add(lookupNative);
                break;
            case 11:
                // Type 11 uses the asset lookup_amatorka_02.png as the colour lookup table.
                lookup1.setBitmap(ImageSizeReader.getImageFromAssets(context,"lookup_amatorka_02.png"));
                fils.add(lookup1);
                break;
            case 12:
                lookupNative.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.nice_image_filter_open_raw_resource_3));
                fils.add(lookupNative);
                break;
            case 13:
                lookupNative.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.nice_image_filter_open_raw_resource));
                fils.add(lookupNative);
                break;
        }
        return new GPUImageFilterGroup(fils);

    }


    /**
     * 调整
     */
    public void adjustFilter(GPUImageFilter mFilter, int progress) {
        // A new adjuster is built around the given filter on each call. How progress maps onto the
        // filter's setting depends on GPUImageFilterTools.
        new GPUImageFilterTools.FilterAdjuster(mFilter).adjust(progress);
        mGPUImageView.requestRender();
    }


    /**
     * 私有化的构造
     */
    private NiceImageFilter(GPUImageView GPUImageView) {
        // Must be set before initFilters, because that method calls switchFilterTo, which calls
        // setFilter on this view.
        mGPUImageView = GPUImageView;
        //初始化一些滤镜的基本属性
        initFilters();
        //设置nice滤镜
        initNiceFilter();
    }

    /**
     * 初始化nice滤镜
     */
    private void initNiceFilter() {

        // A default FilterEntity stands for the no-filter entry under TYPE_1.
        FilterEntity entity = new FilterEntity();


        //无滤镜
        niceFilters.put(TYPE_1, entity);


    }

    /**
     * Builds the given two-input filter class by reflection, so that class needs a public
     * no-argument constructor. Its second input is the drawable resource id. Any exception is
     * printed and gives null, so callers must handle a null result.
     */
    public GPUImageFilter createBlendFilter(Context context, Class<? extends GPUImageTwoInputFilter> filterClass, int id) {
        GPUImageTwoInputFilter blendFilter;
        try {
            blendFilter = filterClass.newInstance();
            blendFilter.setBitmap(BitmapFactory.decodeResource(context.getResources(), id));
        } catch (Exception e) {
            e.printStackTrace();
            blendFilter = null;
        }


        return blendFilter;
    }


    /**
     * 初始化各个滤镜的属性
     */
    private void initFilters() {
        filters = new ArrayList<GPUImageFilter>();
        // Brightness 0, contrast 1, exposure 0, saturation 1, sepia 0 and sharpen 0 are the values
        // at which these filters leave the image unchanged.
        mGPUImageBrightnessFilter = new GPUImageBrightnessFilter(0);
        mGPUImageContrastFilter = new GPUImageContrastFilter(1);
        mGPUImageExposureFilter = new GPUImageExposureFilter(0);
        mGPUImageSaturationFilter = new GPUImageSaturationFilter(1);
        PointF centerPoint = new PointF();
        centerPoint.x = 0.5f;
        centerPoint.y = 0.5f;
        // The vignette is centred on the middle of the image in black, with start and end both
        // 0.75.
        mGPUImageVignetteFilter = new GPUImageVignetteFilter(centerPoint, new float[]{0.0f, 0.0f, 0.0f}, 0.75f, 0.75f);
        mGPUImageSepiaFilter = new GPUImageSepiaToneFilter(0.0f);
        mGPUImageSharpenFilter = new GPUImageSharpenFilter(0.0f);
        filters.add(mGPUImageBrightnessFilter);
        filters.add(mGPUImageContrastFilter);
        filters.add(mGPUImageExposureFilter);
        filters.add(mGPUImageSaturationFilter);
        filters.add(mGPUImageVignetteFilter);
        filters.add(mGPUImageSepiaFilter);
        filters.add(mGPUImageSharpenFilter);
        // GPUImageFilterGroup runs its filters in list order. Each one's output becomes the next
        // one's input.
        filterGroup = new GPUImageFilterGroup(filters);
        // Sets the group on the view right away, so the view shows the seven-filter chain from the
        // start.
        switchFilterTo(filterGroup);
        requestRender();
    }


    /**
     * 切换滤镜
     *
     * @param filter 要切换到的滤镜
     */
    public void switchFilterTo(final GPUImageFilter filter) {
        // Once a filter is set, passing null is ignored. Any non-null filter replaces the current
        // one and is set on the view.
        if (mFilter == null || filter != null) {
            mFilter = filter;
            mGPUImageView.setFilter(mFilter);
        }
    }

    /**
     * 刷新滤镜
     */
    public void requestRender() {
        if (mGPUImageView != null)
            mGPUImageView.requestRender();
    }


    /**
     * Switches back to the shared seven-filter group, which replaces any preset group set earlier.
     * It then sets each filter from the matching field of filterEntity (bright, contrast,
     * exposure, saturation, vignette, sepia, sharp) and redraws once.
     */
    public void changeFilter(FilterEntity filterEntity) {

        switchFilterTo(filterGroup);
        // Each call wraps the seven filters in new adjusters. No adjuster is kept between calls.
        GPUImageFilterTools.FilterAdjuster mGPUImageBrightnessFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mGPUImageBrightnessFilter);
        GPUImageFilterTools.FilterAdjuster mGPUImageContrastAdjuster = new GPUImageFilterTools.FilterAdjuster(mGPUImageContrastFilter);
        GPUImageFilterTools.FilterAdjuster mGPUImageExposureAdjuster = new GPUImageFilterTools.FilterAdjuster(mGPUImageExposureFilter);
        GPUImageFilterTools.FilterAdjuster mGPUImageSaturationAdjuster = new GPUImageFilterTools.FilterAdjuster(mGPUImageSaturationFilter);
        GPUImageFilterTools.FilterAdjuster mGPUImageVignetteFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mGPUImageVignetteFilter);
        GPUImageFilterTools.FilterAdjuster mGPUImageSepiaFilteAdjuster = new GPUImageFilterTools.FilterAdjuster(mGPUImageSepiaFilter);
        GPUImageFilterTools.FilterAdjuster mGPUImageSharpenFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mGPUImageSharpenFilter);

        if (mGPUImageSepiaFilteAdjuster != null) {
            mGPUImageSepiaFilteAdjuster.adjust(filterEntity.sepia);
        }
        if (mGPUImageSharpenFilterAdjuster != null) {
            mGPUImageSharpenFilterAdjuster.adjust(filterEntity.sharp);
        }
        if (mGPUImageBrightnessFilterAdjuster != null) {
            mGPUImageBrightnessFilterAdjuster.adjust(filterEntity.bright);
        }
        if (mGPUImageContrastAdjuster != null) {
            mGPUImageContrastAdjuster.adjust(filterEntity.contrast);
        }
        if (mGPUImageExposureAdjuster != null) {
            mGPUImageExposureAdjuster.adjust(filterEntity.exposure);
        }
        if (mGPUImageSaturationAdjuster != null) {
            mGPUImageSaturationAdjuster.adjust(filterEntity.saturation);
        }
        if (mGPUImageVignetteFilterAdjuster != null) {
            mGPUImageVignetteFilterAdjuster.adjust(filterEntity.vignette);
        }
        // Redraws once, after all seven values have been set.
        requestRender();
    }


    /**
     * Range of the filter as float
     */
    private float range(final int percentage, final float start, final float end) {
        // Maps a percentage linearly onto the range from start to end. For example, range(25, -1f,
        // 1f) gives 2 * 25 / 100 - 1 = -0.5. A value of 0 gives start, 100 gives end, and values
        // outside 0 to 100 carry on past either end.
        return (end - start) * percentage / 100.0f + start;
    }
}
