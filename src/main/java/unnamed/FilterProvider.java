/*
 * Builds the video story's filter list on demand and publishes it in a shared static field.
 * loadFilters wraps the work in an Observable, so nothing is built until something subscribes.
 * Each subscription walks the fixed name list, asks create for a GPU filter per name, and wraps it
 * in a holder. A filter whose constructor throws is logged and skipped, and the finished list
 * replaces filters.
 */
package unnamed;

import android.content.Context;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * The video story's filters, in the order a swipe walks them: the plain one first, then the
 * tree's video filters. A filter whose shader can't be made is left out. filters holds the last
 * list loaded.
 */
public final class FilterProvider {

    /**
     * Written by each completed load; it is volatile so another thread reading it sees the whole
     * new list. It stays null until the first load finishes.
     */
    public static volatile List<VideoFilterHolder> filters;

    private FilterProvider() {
    }

    public static Observable<List<VideoFilterHolder>> loadFilters(final Context context) {
        return Observable.fromCallable(new Callable<List<VideoFilterHolder>>() {
            @Override
            public List<VideoFilterHolder> call() {
                List<VideoFilterHolder> list = new ArrayList<>();
                // This order is the swipe order. Because failed filters are dropped, positions can
                // shift: if Golden fails, Memory sits at index 2 instead of 3.
                String[] names = {"Normal", "Clarendon", "Golden", "Memory", "Moriyama", "Normand", "Pixar",
                        "PrivateFood", "Relleno", "SoftFood", "Vespor"};
                for (String name : names) {
                    try {
                        list.add(new VideoFilterHolder(name, name, create(context, name)));
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }
                filters = list;
                return list;
            }
        });
    }

    /**
     * Maps a name to its filter. Normal and any name not listed here fall through to the default
     * plain filter.
     */
    private static NiceVideoGPUImageFilter create(Context context, String name) throws Exception {
        switch (name) {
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
    }
}
