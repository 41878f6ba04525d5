package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.ManagerFiltersInfo;
import com.quaronia.main.R;
import com.quaronia.main.photoeditor.data.model.FilterManagerSelected;
import com.quaronia.nicevideo.gpuimage.filter.ClarendonVideoFilter;
import com.quaronia.nicevideo.gpuimage.filter.GoldenVideoFilter;
import com.quaronia.nicevideo.gpuimage.filter.MemoryVideoFilter;
import com.quaronia.nicevideo.gpuimage.filter.MoriyamaVideoFilter;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;
import com.quaronia.nicevideo.gpuimage.filter.NormalVideoFilter;
import com.quaronia.nicevideo.gpuimage.filter.NormandVideoFilter;
import com.quaronia.nicevideo.gpuimage.filter.PixarVideoFilter;
import com.quaronia.nicevideo.gpuimage.filter.PrivateFoodVideoFilter;
import com.quaronia.nicevideo.gpuimage.filter.RellenoVideoFilter;
import com.quaronia.nicevideo.gpuimage.filter.SoftFoodVideoFilter;
import com.quaronia.nicevideo.gpuimage.filter.VesporVideoFilter;
import com.quaronia.main.NiceApplication;
import com.quaronia.utils.storage.SharedPrefHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * The old video editor's filter list. A filter's type id is its place in TYPES (0 is the original,
 * the plain filter); the manage entry has id -1. The filter manager saves the user's order and
 * switched-on filters under SELECTION_KEY (written by CustomVideoFilterManagerView); filters holds the
 * strip last loaded: the original, the switched-on filters in the saved order, then the manage entry.
 */
public final class FilterRegistry {

    /** The saved order and selection, a JSON list of FilterManagerSelected. */
    public static final String SELECTION_KEY = "NiceVideoFilters_v4_1";

    private static final String[] TYPES = {"Normal", "Clarendon", "Golden", "Memory", "Moriyama", "Normand",
            "Pixar", "PrivateFood", "Relleno", "SoftFood", "Vespor"};

    public static volatile List<VideoFilter> filters = Collections.emptyList();

    private FilterRegistry() {
    }

    /** Loads the strip (original, switched-on filters, manage entry) into filters and hands it on. */
    public static Single<List<VideoFilter>> load(final Context context) {
        return Single.fromCallable(new Callable<List<VideoFilter>>() {
            @Override
            public List<VideoFilter> call() {
                List<VideoFilter> strip = buildStrip(context);
                filters = strip;
                return strip;
            }
        });
    }

    /** Every filter for the manager, the original first, each marked as the saved selection says. */
    public static Single<List<VideoFilter>> loadFilters(final Context context) {
        return Single.fromCallable(new Callable<List<VideoFilter>>() {
            @Override
            public List<VideoFilter> call() {
                return buildAll(context);
            }
        });
    }

    /** The strip was rebuilt from a new selection: filters is read again from what was saved. */
    public static void onFiltersUpdated() {
        filters = buildStrip(NiceApplication.getApplication());
    }

    /** The place of the filter of this type in filters; 0 (the original) when it is not there. */
    public static int indexOfType(int type) {
        List<VideoFilter> list = filters;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == type) {
                return i;
            }
        }
        return 0;
    }

    public static VideoFilter getOriginalFilter(Context context) {
        return createItem(context, 0);
    }

    public static VideoFilter createItem(Context context, int type) {
        int id = type >= 0 && type < TYPES.length ? type : 0;
        return new VideoFilter(new ManagerFiltersInfo(id, true, TYPES[id]), createGpuFilter(context, id),
                TYPES[id], "res:///" + R.drawable.icon_filter_origin, id);
    }

    public static String getName(int type) {
        return type >= 0 && type < TYPES.length ? TYPES[type] : TYPES[0];
    }

    public static String getManageName(Context context) {
        return context.getString(R.string.editor_filter_manager_tv);
    }

    public static boolean isManageName(String name) {
        return name != null && name.equals(getManageName(NiceApplication.getApplication()));
    }

    public static boolean isManageFilter(VideoFilter filter) {
        return filter != null && filter.getInfo() != null && filter.getInfo().getId() == -1;
    }

    /** A new GPU filter of the type; the plain one when the type's shader can't be read. */
    public static NiceVideoGPUImageFilter createGpuFilter(Context context, int type) {
        try {
            switch (getName(type)) {
                case "Clarendon": return new ClarendonVideoFilter(context);
                case "Golden": return new GoldenVideoFilter(context);
                case "Memory": return new MemoryVideoFilter(context);
                case "Moriyama": return new MoriyamaVideoFilter(context);
                case "Normand": return new NormandVideoFilter(context);
                case "Pixar": return new PixarVideoFilter(context);
                case "PrivateFood": return new PrivateFoodVideoFilter(context);
                case "Relleno": return new RellenoVideoFilter(context);
                case "SoftFood": return new SoftFoodVideoFilter(context);
                case "Vespor": return new VesporVideoFilter(context);
                default: return new NormalVideoFilter(context);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
            return new NormalVideoFilter(context);
        }
    }

    private static List<VideoFilter> buildAll(Context context) {
        List<VideoFilter> list = new ArrayList<>();
        list.add(getOriginalFilter(context));
        List<Integer> order = new ArrayList<>();
        List<Boolean> checked = new ArrayList<>();
        for (FilterManagerSelected selected : readSelection()) {
            int id = selected.getId();
            if (id > 0 && id < TYPES.length && !order.contains(id)) {
                order.add(id);
                checked.add(selected.isChecked());
            }
        }
        // Types the saved selection doesn't name yet are switched on, after the saved ones.
        for (int id = 1; id < TYPES.length; id++) {
            if (!order.contains(id)) {
                order.add(id);
                checked.add(true);
            }
        }
        for (int i = 0; i < order.size(); i++) {
            VideoFilter filter = createItem(context, order.get(i));
            filter.getInfo().setIsChecked(checked.get(i));
            filter.setIndex(list.size());
            list.add(filter);
        }
        return list;
    }

    private static List<VideoFilter> buildStrip(Context context) {
        List<VideoFilter> strip = new ArrayList<>();
        for (VideoFilter filter : buildAll(context)) {
            if (filter.getType() == 0 || filter.getInfo().isChecked()) {
                filter.setIndex(strip.size());
                strip.add(filter);
            }
        }
        strip.add(new VideoFilter(new ManagerFiltersInfo(-1, false, ""), new NormalVideoFilter(context),
                getManageName(context), "res:///" + R.drawable.video_filter_adapter_v2, strip.size()));
        return strip;
    }

    private static List<FilterManagerSelected> readSelection() {
        String saved = SharedPrefHelper.getInstance().getString(SELECTION_KEY, "");
        if (!TextUtils.isEmpty(saved)) {
            try {
                List<FilterManagerSelected> list = LoganSquare.parseList(saved, FilterManagerSelected.class);
                if (list != null) {
                    return list;
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        return Collections.emptyList();
    }
}
