/*
 * Builds FilterOption objects for the editor's GPU filters, pairing each filter class with a fixed
 * id string and with the entries at one fixed position of three string-array resources read once
 * at class initialisation. Each create method makes a new GPU filter and FilterOption on every
 * call. It sets the path from the name array, the title from the description array and a thumbnail
 * asset URI derived from the name. createDefaultFilters and createAllFilters assemble fixed,
 * ordered lists from these methods, and createFilterById maps an id string back to its create
 * method so FilterManager can rebuild filters from configuration entries. Three filters are left
 * out of the full list, and refused by id, on devices DeviceEncodeUtils reports as low end.
 */
package com.quaronia.main.editor.manager;

import com.quaronia.common.imageprocessor.filter.AutumnFilter;
import com.quaronia.common.imageprocessor.filter.BrooklynFilter;
import com.quaronia.common.imageprocessor.filter.ClarendonFilter;
import com.quaronia.common.imageprocessor.filter.FreudFilter;
import com.quaronia.common.imageprocessor.filter.FujiSuperia800Filter;
import com.quaronia.common.imageprocessor.filter.GinghamFilter;
import com.quaronia.common.imageprocessor.filter.HarajukuFilter;
import com.quaronia.common.imageprocessor.filter.LostFilter;
import com.quaronia.common.imageprocessor.filter.MemoryFilter;
import com.quaronia.common.imageprocessor.filter.MulhollandFilter;
import com.quaronia.common.imageprocessor.filter.NormalFilter;
import com.quaronia.common.imageprocessor.filter.NormandFilter;
import com.quaronia.common.imageprocessor.filter.OrangeFilter;
import com.quaronia.common.imageprocessor.filter.PhewaFilter;
import com.quaronia.common.imageprocessor.filter.PixarFilter;
import com.quaronia.common.imageprocessor.filter.PrivateFoodFilter;
import com.quaronia.common.imageprocessor.filter.RuckerFilter;
import com.quaronia.common.imageprocessor.filter.SkinBeautyFilter;
import com.quaronia.common.imageprocessor.filter.SoftFoodFilter;
import com.quaronia.common.imageprocessor.filter.SunsetFilter;
import com.quaronia.common.imageprocessor.filter.TrainspottingFilter;
import com.quaronia.common.imageprocessor.filter.VeronicaFilter;
import com.quaronia.common.imageprocessor.filter.VesporFilter;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.editor.bean.FilterOption;
import com.quaronia.main.live.utils.DeviceEncodeUtils;
import com.quaronia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 滤镜工厂
 */
public class FilterFactory {
    private static final String TAG = "FilterFactory";

    /**
     * Position i of filterNames and filterDescriptions describes the same filter; the create
     * methods read fixed positions 0 to 22, so both arrays need at least 23 entries or the
     * matching create method throws ArrayIndexOutOfBoundsException.
     */
    private static String[] filterNames;//滤镜名字
    private static String[] filterDescriptions;//滤镜描述
    /**
     * Read only by getThumbnailUri, which indexes it with a position found in filterNames, so it
     * has to be at least as long as filterNames and keep the same order.
     */
    private static String[] filterHelpers;//滤镜缩略图辅助名字（用于中文转英文）
    private static String editorFilterTitle;
    static {
        // Loaded once during class initialisation through the application object, so the
        // application has to exist before any FilterFactory member is touched; the arrays are not
        // read again, so every option built later uses these values.
        filterNames = NiceApplication.getApplication().getResources().getStringArray(R.array.camera_filter_name_v2);
        filterDescriptions = NiceApplication.getApplication().getResources().getStringArray(R.array.camera_filter_name_description);
        filterHelpers = NiceApplication.getApplication().getResources().getStringArray(R.array.camera_filter_name_v2_helper);
        editorFilterTitle = NiceApplication.getApplication().getResources().getString(R.string.editor_filter_manager_tv);
    }

    /**
     * Builds the option at position 17 of the resource arrays; like every create method it makes a
     * new GPU filter and FilterOption per call, so two calls never share a filter object. It
     * appears in createAllFilters only.
     */
    public static FilterOption createVesporFilter() throws Exception{
        FilterOption filterOption = new FilterOption();
        filterOption.setGpuFilter(new VesporFilter(NiceApplication.getApplication()));
        filterOption.setId("filter_normal_vespor");
        filterOption.setPath(filterNames[17]);
        filterOption.setTitle(filterDescriptions[17]);
        filterOption.setThumbnail(getThumbnailUri(filterNames[17]));

        return filterOption;
    }


    /**
     * Returns true when at least one character of str lies in the range U+4E00 to U+9FA5, the
     * common CJK ideographs; find scans the whole string, so a Latin name with a single such
     * character still counts. The pattern is compiled again on every call, and a null str makes
     * matcher throw NullPointerException.
     */
    private static boolean containsChinese(String str) {
        String regex = "[\u4e00-\u9fa5]";
        Pattern pattern = Pattern.compile(regex);
        java.util.regex.Matcher m = pattern.matcher(str);
        return m.find();
    }


    /**
     * Position 11; tenth in createDefaultFilters and also part of createAllFilters.
     */
    public static FilterOption createAutumnFilter() throws Exception{
        FilterOption filterOption = new FilterOption();
        filterOption.setGpuFilter(new AutumnFilter(NiceApplication.getApplication()));
        filterOption.setId("filter_normal_autumn");
        filterOption.setPath(filterNames[11]);
        filterOption.setTitle(filterDescriptions[11]);
        filterOption.setThumbnail(getThumbnailUri(filterNames[11]));

        return filterOption;
    }

    /**
     * Position 1; in createAllFilters only, between the rucker and memory options.
     */
    public static FilterOption createBrooklynFilter() throws Exception{
        FilterOption filterOption = new FilterOption();
        filterOption.setGpuFilter(new BrooklynFilter(NiceApplication.getApplication()));
        filterOption.setId("filter_normal_brooklyn");
        filterOption.setPath(filterNames[1]);
        filterOption.setTitle(filterDescriptions[1]);
        filterOption.setThumbnail(getThumbnailUri(filterNames[1]));

        return filterOption;
    }

    /**
     * Position 16; the first entry of createAllFilters.
     */
    public static FilterOption createClarendonFilter() throws Exception{
        FilterOption filterOption = new FilterOption();
        filterOption.setGpuFilter(new ClarendonFilter(NiceApplication.getApplication()));
        filterOption.setId("filter_normal_clarendon");
        filterOption.setPath(filterNames[16]);
        filterOption.setTitle(filterDescriptions[16]);
        filterOption.setThumbnail(getThumbnailUri(filterNames[16]));

        return filterOption;
    }

    /**
     * Builds 13 new options in a fixed order, with no low-end device check and without the normal
     * filter at position 0. FilterManager.loadBasicFilters takes this list as its selection when
     * the basic configuration cannot be parsed, so this order becomes the order after the default
     * filter in its list.
     */
    public static List<FilterOption> createDefaultFilters() throws Exception{
        List<FilterOption> defaultFilterList = new ArrayList<>();
        defaultFilterList.add(createRuckerFilter());
        defaultFilterList.add(createMemoryFilter());
        defaultFilterList.add(createOrangeFilter());
        defaultFilterList.add(createHarajukuFilter());
        defaultFilterList.add(createTrainspottingFilter());
        defaultFilterList.add(createVeronicaFilter());
        defaultFilterList.add(createSunsetFilter());
        defaultFilterList.add(createFreudFilter());
        defaultFilterList.add(createLostFilter());
        defaultFilterList.add(createAutumnFilter());
        defaultFilterList.add(createNormandFilter());
        defaultFilterList.add(createMulhollandFilter());
        defaultFilterList.add(createPhewaFilter());
        return defaultFilterList;
    }

    /**
     * Builds 22 new options in a fixed order, or 19 when DeviceEncodeUtils reports a low-end
     * device; the normal filter is not included. From the rucker option on, the list equals
     * createDefaultFilters with the brooklyn option inserted second.
     * FilterManager.loadNormalFilters falls back to it.
     */
    public static List<FilterOption> createAllFilters() throws Exception{
        List<FilterOption> allFilterList = new ArrayList<>();

        allFilterList.add(createClarendonFilter());
        allFilterList.add(createFujiSuperia800Filter());
        // 低端机不加载 Gingham、SkinBeauty、PrivateFood 滤镜
        if (!DeviceEncodeUtils.isLowEndDevice(NiceApplication.getApplication())) {
            // createFilterById refuses these same three ids on low-end devices, so a configuration
            // naming them cannot bring them back there either.
            allFilterList.add(createGinghamFilter());
            allFilterList.add(createSkinBeautyFilter());
            allFilterList.add(createPrivateFoodFilter());
        }
        allFilterList.add(createSoftFoodFilter());
        allFilterList.add(createPixarFilter());
        allFilterList.add(createVesporFilter());
        allFilterList.add(createRuckerFilter());
        allFilterList.add(createBrooklynFilter());
        allFilterList.add(createMemoryFilter());
        allFilterList.add(createOrangeFilter());
        allFilterList.add(createHarajukuFilter());
        allFilterList.add(createTrainspottingFilter());
        allFilterList.add(createVeronicaFilter());
        allFilterList.add(createSunsetFilter());
        allFilterList.add(createFreudFilter());
        allFilterList.add(createLostFilter());
        allFilterList.add(createAutumnFilter());
        allFilterList.add(createNormandFilter());
        allFilterList.add(createMulhollandFilter());
        allFilterList.add(createPhewaFilter());
        return allFilterList;
    }

    /**
     * Maps each of the 23 id strings the create methods set back to that method; as with any
     * String switch, matching is exact and case-sensitive. Returns null for an id
     * StringUtils.isEmpty reports empty, for an unknown id, and for the three heavy ids on a
     * low-end device: "filter_normal_gingham" gives null there and a new option elsewhere. Unlike
     * the two list builders it also accepts "filter_normal_normal".
     */
    public static FilterOption createFilterById(String id) throws Exception{
        if (StringUtils.isEmpty(id)) {
            return null;
        }

        switch (id) {
            case "filter_normal_clarendon":
                return createClarendonFilter();
            case "filter_normal_fujisuperia":
                return createFujiSuperia800Filter();
            case "filter_normal_gingham":
                return DeviceEncodeUtils.isLowEndDevice(NiceApplication.getApplication()) == true ? null : createGinghamFilter();
            case "filter_normal_pixar":
                return createPixarFilter();
            case "filter_normal_vespor":
                return createVesporFilter();
            case "filter_normal_skinbeauty":
                return DeviceEncodeUtils.isLowEndDevice(NiceApplication.getApplication()) == true ? null : createSkinBeautyFilter();
            case "filter_normal_soft_food":
                return createSoftFoodFilter();
            case "filter_normal_private_food":
                return DeviceEncodeUtils.isLowEndDevice(NiceApplication.getApplication()) == true ? null : createPrivateFoodFilter();
            case "filter_normal_rucker":
                return createRuckerFilter();
            case "filter_normal_brooklyn":
                return createBrooklynFilter();
            case "filter_normal_orange":
                return createOrangeFilter();
            case "filter_normal_normal":
                return createNormalFilter();
            case "filter_normal_memory":
                return createMemoryFilter();
            case "filter_normal_harajuku":
                return createHarajukuFilter();
            case "filter_normal_sunset":
                return createSunsetFilter();
            case "filter_normal_trainspotting":
                return createTrainspottingFilter();
            case "filter_normal_phewa":
                return createPhewaFilter();
            case "filter_normal_veronica":
                return createVeronicaFilter();
            case "filter_normal_freud":
                return createFreudFilter();
            case "filter_normal_normand":
                return createNormandFilter();
            case "filter_normal_lost":
                return createLostFilter();
            case "filter_normal_autumn":
                return createAutumnFilter();
            case "filter_normal_mulholland":
                return createMulhollandFilter();
            default:
                break;
        }

        return null;
    }

    /**
     * Position 13; eighth in createDefaultFilters.
     */
    public static FilterOption createFreudFilter() throws Exception{
        FilterOption filterOption = new FilterOption();
        filterOption.setGpuFilter(new FreudFilter(NiceApplication.getApplication()));
        filterOption.setId("filter_normal_freud");
        filterOption.setPath(filterNames[13]);
        filterOption.setTitle(filterDescriptions[13]);
        filterOption.setThumbnail(getThumbnailUri(filterNames[13]));
        return filterOption;
    }

    /**
     * Position 18; second in createAllFilters and never in the default list.
     */
    public static FilterOption createFujiSuperia800Filter() throws Exception{
        FilterOption filterOption = new FilterOption();
        filterOption.setGpuFilter(new FujiSuperia800Filter(NiceApplication.getApplication()));
        filterOption.setId("filter_normal_fujisuperia");
        filterOption.setPath(filterNames[18]);
        filterOption.setTitle(filterDescriptions[18]);
        filterOption.setThumbnail(getThumbnailUri(filterNames[18]));

        return filterOption;
    }

    /**
     * Position 19; one of the three options createAllFilters skips on low-end devices and
     * createFilterById refuses there.
     */
    public static FilterOption createGinghamFilter() throws Exception{
        FilterOption filterOption = new FilterOption();
        filterOption.setGpuFilter(new GinghamFilter(NiceApplication.getApplication()));
        filterOption.setId("filter_normal_gingham");
        filterOption.setPath(filterNames[19]);
        filterOption.setTitle(filterDescriptions[19]);
        filterOption.setThumbnail(getThumbnailUri(filterNames[19]));

        return filterOption;
    }

    /**
     * Position 5; fourth in createDefaultFilters.
     */
    public static FilterOption createHarajukuFilter() throws Exception{
        FilterOption filterOption = new FilterOption();
        filterOption.setGpuFilter(new HarajukuFilter(NiceApplication.getApplication()));
        filterOption.setId("filter_normal_harajuku");
        filterOption.setPath(filterNames[5]);
        filterOption.setTitle(filterDescriptions[5]);
        filterOption.setThumbnail(getThumbnailUri(filterNames[5]));

        return filterOption;
    }

    /**
     * Position 10; ninth in createDefaultFilters.
     */
    public static FilterOption createLostFilter() throws Exception{
        FilterOption filterOption = new FilterOption();
        filterOption.setGpuFilter(new LostFilter(NiceApplication.getApplication()));
        filterOption.setId("filter_normal_lost");
        filterOption.setPath(filterNames[10]);
        filterOption.setTitle(filterDescriptions[10]);
        filterOption.setThumbnail(getThumbnailUri(filterNames[10]));

        return filterOption;
    }

    /**
     * Position 12; second in createDefaultFilters.
     */
    public static FilterOption createMemoryFilter() throws Exception {
        FilterOption filterOption = new FilterOption();
        filterOption.setGpuFilter(new MemoryFilter(NiceApplication.getApplication()));
        filterOption.setId("filter_normal_memory");
        filterOption.setPath(filterNames[12]);
        filterOption.setTitle(filterDescriptions[12]);
        filterOption.setThumbnail(getThumbnailUri(filterNames[12]));

        return filterOption;
    }

    /**
     * Position 9; twelfth in createDefaultFilters, just before the phewa option.
     */
    public static FilterOption createMulhollandFilter() throws Exception{
        FilterOption filterOption = new FilterOption();
        filterOption.setGpuFilter(new MulhollandFilter(NiceApplication.getApplication()));
        filterOption.setId("filter_normal_mulholland");
        filterOption.setPath(filterNames[9]);
        filterOption.setTitle(filterDescriptions[9]);
        filterOption.setThumbnail(getThumbnailUri(filterNames[9]));
        return filterOption;
    }

    /**
     * Position 14; eleventh in createDefaultFilters.
     */
    public static FilterOption createNormandFilter() throws Exception{
        FilterOption filterOption = new FilterOption();
        filterOption.setGpuFilter(new NormandFilter(NiceApplication.getApplication()));
        filterOption.setId("filter_normal_normand");
        filterOption.setPath(filterNames[14]);
        filterOption.setTitle(filterDescriptions[14]);
        filterOption.setThumbnail(getThumbnailUri(filterNames[14]));
        return filterOption;
    }

    /**
     * Position 2; third in createDefaultFilters.
     */
    public static FilterOption createOrangeFilter() throws Exception{
        FilterOption filterOption = new FilterOption();
        filterOption.setGpuFilter(new OrangeFilter(NiceApplication.getApplication()));
        filterOption.setId("filter_normal_orange");
        filterOption.setPath(filterNames[2]);
        filterOption.setTitle(filterDescriptions[2]);
        filterOption.setThumbnail(getThumbnailUri(filterNames[2]));
        return filterOption;
    }

    /**
     * Position 0, the option FilterManager places at the head of its list. It is the only create
     * method without a throws clause, which lets FilterManager call it from updateFilterList and
     * loadDefaultFilter without catching anything; neither list builder includes it, though
     * createFilterById accepts its id.
     */
    public static FilterOption createNormalFilter() {
        FilterOption filterOption = new FilterOption();
        filterOption.setGpuFilter(new NormalFilter(NiceApplication.getApplication()));
        filterOption.setId("filter_normal_normal");
        filterOption.setPath(filterNames[0]);
        filterOption.setTitle(filterDescriptions[0]);
        filterOption.setThumbnail(getThumbnailUri(filterNames[0]));
        return filterOption;
    }

    /**
     * Position 4; last in both createDefaultFilters and createAllFilters.
     */
    public static FilterOption createPhewaFilter() throws Exception{
        FilterOption filterOption = new FilterOption();
        filterOption.setGpuFilter(new PhewaFilter(NiceApplication.getApplication()));
        filterOption.setId("filter_normal_phewa");
        filterOption.setPath(filterNames[4]);
        filterOption.setTitle(filterDescriptions[4]);
        filterOption.setThumbnail(getThumbnailUri(filterNames[4]));
        return filterOption;
    }

    /**
     * Position 3; in createAllFilters only, right after the soft food option.
     */
    public static FilterOption createPixarFilter() throws Exception{
        FilterOption filterOption = new FilterOption();
        filterOption.setGpuFilter(new PixarFilter(NiceApplication.getApplication()));
        filterOption.setId("filter_normal_pixar");
        filterOption.setPath(filterNames[3]);
        filterOption.setTitle(filterDescriptions[3]);
        filterOption.setThumbnail(getThumbnailUri(filterNames[3]));

        return filterOption;
    }

    /**
     * Position 20; skipped on low-end devices together with the gingham and skin beauty options.
     */
    public static FilterOption createPrivateFoodFilter() throws Exception{
        FilterOption filterOption = new FilterOption();
        filterOption.setGpuFilter(new PrivateFoodFilter(NiceApplication.getApplication()));
        filterOption.setId("filter_normal_private_food");
        filterOption.setPath(filterNames[20]);
        filterOption.setTitle(filterDescriptions[20]);
        filterOption.setThumbnail(getThumbnailUri(filterNames[20]));

        return filterOption;
    }

    /**
     * Position 6; first in createDefaultFilters.
     */
    public static FilterOption createRuckerFilter() throws Exception{
        FilterOption filterOption = new FilterOption();
        filterOption.setGpuFilter(new RuckerFilter(NiceApplication.getApplication()));
        filterOption.setId("filter_normal_rucker");
        filterOption.setPath(filterNames[6]);
        filterOption.setTitle(filterDescriptions[6]);
        filterOption.setThumbnail(getThumbnailUri(filterNames[6]));

        return filterOption;
    }

    /**
     * Position 22, the highest position any create method reads, which sets the 23-entry minimum
     * of the arrays; skipped on low-end devices.
     */
    public static FilterOption createSkinBeautyFilter() throws Exception{
        FilterOption filterOption = new FilterOption();
        filterOption.setGpuFilter(new SkinBeautyFilter(NiceApplication.getApplication()));
        filterOption.setId("filter_normal_skinbeauty");
        filterOption.setPath(filterNames[22]);
        filterOption.setTitle(filterDescriptions[22]);
        filterOption.setThumbnail(getThumbnailUri(filterNames[22]));
        return filterOption;
    }

    /**
     * Position 21; in createAllFilters only, placed right after the block that low-end devices
     * skip.
     */
    public static FilterOption createSoftFoodFilter() throws Exception{
        FilterOption filterOption = new FilterOption();
        filterOption.setGpuFilter(new SoftFoodFilter(NiceApplication.getApplication()));
        filterOption.setId("filter_normal_soft_food");
        filterOption.setPath(filterNames[21]);
        filterOption.setTitle(filterDescriptions[21]);
        filterOption.setThumbnail(getThumbnailUri(filterNames[21]));
        return filterOption;
    }
    
    /**
     * Position 8; seventh in createDefaultFilters.
     */
    public static FilterOption createSunsetFilter() throws Exception{
        FilterOption filterOption = new FilterOption();
        filterOption.setGpuFilter(new SunsetFilter(NiceApplication.getApplication()));
        filterOption.setId("filter_normal_sunset");
        filterOption.setPath(filterNames[8]);
        filterOption.setTitle(filterDescriptions[8]);
        filterOption.setThumbnail(getThumbnailUri(filterNames[8]));
        return filterOption;
    }

    /**
     * Turns a display name into the asset URI string of its thumbnail: a name holding CJK
     * ideographs is first swapped for the helper entry at the same position, then lower-cased and
     * placed into the asset path. For example, a plain name "Sunset" becomes
     * "filter_thumbnails_new/filter_thumb_sunset.webp" before ImageUtils.getAssetUri turns it into
     * a URI.
     */
    private static String getThumbnailUri(String name) {
        if (containsChinese(name)) {
            // Finds the name's position by exact comparison; when no entry matches, the CJK name
            // is kept and goes into the path as it is.
            for (int i = 0; i < filterNames.length; i++) {
                if (name.equals(filterNames[i])) {
                    name = filterHelpers[i];
                    break;
                }
            }
        }
        // Replaces the spelling with an accented o, matched case-insensitively, by the plain ASCII
        // spelling, so the asset file name holds no accented letter.
        if (name.equalsIgnoreCase("Flj\u00f3tavik")) {
            name = "Fljotavik";
        }
        // toLowerCase here uses the default locale, so the lower-cased name follows the device's
        // locale rules.
        return ImageUtils.getAssetUri("filter_thumbnails_new/filter_thumb_" + name.toLowerCase() + ".webp").toString();
    }

    /**
     * Position 7; fifth in createDefaultFilters.
     */
    public static FilterOption createTrainspottingFilter() throws Exception{
        FilterOption filterOption = new FilterOption();
        filterOption.setGpuFilter(new TrainspottingFilter(NiceApplication.getApplication()));
        filterOption.setId("filter_normal_trainspotting");
        filterOption.setPath(filterNames[7]);
        filterOption.setTitle(filterDescriptions[7]);
        filterOption.setThumbnail(getThumbnailUri(filterNames[7]));

        return filterOption;
    }

    /**
     * Position 15; sixth in createDefaultFilters.
     */
    public static FilterOption createVeronicaFilter() throws Exception{
        FilterOption filterOption = new FilterOption();
        filterOption.setGpuFilter(new VeronicaFilter(NiceApplication.getApplication()));
        filterOption.setId("filter_normal_veronica");
        filterOption.setPath(filterNames[15]);
        filterOption.setTitle(filterDescriptions[15]);
        filterOption.setThumbnail(getThumbnailUri(filterNames[15]));

        return filterOption;
    }
}
