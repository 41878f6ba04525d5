/*
 * Installs a packaged filter archive into app storage and turns its extracted folders into
 * FilterInfo lists. loadFilters wraps loadFiltersInto in a Single. When subscribed, it reuses the
 * cached JSON list or rebuilds it from folders if the extracted directory already has entries.
 * Otherwise it copies the zip from assets when it is absent, unzips it and builds the list from
 * the folders. The result is written back to CommonConfigStore and emitted.
 */
package com.quaronia.main.videoeditor.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.R;
import com.quaronia.main.helpers.db.CommonConfigStore;
import com.quaronia.main.videoeditor.bean.FilterInfo;
import com.quaronia.utils.CloseUtil;
import com.quaronia.utils.StorageUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * video filter manager class
 */
public class VideoFilterManager {

    /**
     * Key in CommonConfigStore for the JSON filter list; loadFiltersInto reads it and rewrites it
     * after every load that succeeds.
     */
    public static final String COLOR_FILTERS_CACHE_KEY = "aliyun_video_color_filters";

    //Aliyun Filter related
    private static final String ASSET_FILTER_DIR_NAME = "aliyun_editor";
    /**
     * The asset name equals FILTER_ZIP_NAME, so the zip copied from assets is the one unzipFilters
     * looks for.
     */
    private static final String ASSET_FILTER_ZIP_NAME = "aliyun_svideo_filter.zip";
    private static final String FILTER_ZIP_NAME = "aliyun_svideo_filter.zip";
    private static final String FILTER_DIR_NAME = "aliyun_svideo_filter";

    /**
     * True only if the extracted directory exists and holds at least one entry, and any file
     * counts, not just filter folders.
     */
    public static boolean hasFilters(@NonNull Context context) {
        File[] fileDirs = getFilterDirs(context);
        return fileDirs != null && fileDirs.length > 0;
    }

    public static boolean copyFiltersFromAssets(@NonNull Context context) {
        File filterDir = StorageUtils.getFileDir(context, EditorDirs.NICE_EDITOR_DIR);
        File zipFile = new File(filterDir, ASSET_FILTER_ZIP_NAME);

        boolean success = false;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = context.getAssets().open(ASSET_FILTER_DIR_NAME + File.separator + ASSET_FILTER_ZIP_NAME);
            outputStream = new FileOutputStream(zipFile);
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtil.close(inputStream);
            CloseUtil.close(outputStream);
        }
        // A failed copy removes the partial zip, so loadFiltersInto's exists check never takes a
        // truncated archive as present.
        if (!success && zipFile.exists()) {
            zipFile.delete();
        }
        return success;
    }

    public static File[] getFilterDirs(@NonNull Context context) {
        File filterDir = StorageUtils.getFileDir(context, EditorDirs.NICE_EDITOR_DIR);
        File filterPath = new File(filterDir, FILTER_DIR_NAME);
        // listFiles returns null when the path is missing or not a directory.
        return filterPath.listFiles();
    }

    @NonNull
    public static Single<List<FilterInfo>> loadFilters(@NonNull Context context) {
        // Nothing runs until subscription, and each subscriber repeats the whole load.
        return Single.create(new SingleOnSubscribe<List<FilterInfo>>() {
            @Override
            public void subscribe(SingleEmitter<List<FilterInfo>> emitter) throws Exception {
                loadFiltersInto(context, emitter);
            }
        }).compose(RxHelper.singleTransformer());
    }

    /**
     * Output follows dirNames order. Names with no matching folder are dropped, and the icon URI
     * is set even if icon.png is absent.
     */
    private static List<FilterInfo> buildFiltersFromDirs(File rootDir, String[] dirNames) {
        List<FilterInfo> filterInfoList = new ArrayList<>();
        for (String dirName : dirNames) {
            File dir = new File(rootDir, dirName);
            if (dir.exists() && dir.isDirectory()) {
                File iconFile = new File(dir, "icon.png");
                FilterInfo filterInfo = new FilterInfo();
                filterInfo.setEnabled(true);
                filterInfo.setName(dirName);
                filterInfo.setIconUri(Uri.fromFile(iconFile));
                filterInfo.setPath(dir.getAbsolutePath());
                filterInfoList.add(filterInfo);
            }
        }
        return filterInfoList;
    }

    private static void loadFiltersInto(Context context, SingleEmitter emitter) throws Exception {
        final File filterDir = StorageUtils.getFileDir(context, EditorDirs.NICE_EDITOR_DIR);
        final File filterZip = new File(filterDir, FILTER_ZIP_NAME);
        final File filterDirs = new File(filterDir, FILTER_DIR_NAME);

        // This array, not a disk listing, decides which folders become filters and in what order.
        String[] filterOrder = context.getResources().getStringArray(R.array.filter_order);

        List<FilterInfo> filterInfoList = new ArrayList<>();
        if (hasFilters(context)) {
            String filterListStr = CommonConfigStore.getValue(COLOR_FILTERS_CACHE_KEY);
            if (TextUtils.isEmpty(filterListStr)) {
                filterInfoList.addAll(buildFiltersFromDirs(filterDirs, filterOrder));
            } else {
                List<FilterInfo> filterInfos = FilterInfo.listFromJson(filterListStr);
                // A null or empty parse leaves the list empty, and that empty list is then cached
                // and emitted as a success.
                if (filterInfos != null && !filterInfos.isEmpty()) {
                    filterInfoList.addAll(filterInfos);
                }
            }
        } else {
            // An existing zip is reused, and short-circuiting skips the asset copy. With no zip,
            // the copy runs first, and a failed copy fails the Single.
            if (filterZip.exists() || copyFiltersFromAssets(context)) {
                if (unzipFilters(context)) {
                    filterInfoList.addAll(buildFiltersFromDirs(filterDirs, filterOrder));
                } else {
                    emitter.onError(new Exception("copyFiltersFromAssets on error"));
                    return;
                }
            } else {
                emitter.onError(new Exception("copyFiltersFromAssets on error"));
                return;
            }
        }

        // Reached on every success path, including the cache path, which writes back the same
        // list.
        CommonConfigStore.saveValue(COLOR_FILTERS_CACHE_KEY, FilterInfo.listToJson(filterInfoList));
        emitter.onSuccess(filterInfoList);
    }

    /**
     * Extracts into the editor directory itself. For getFilterDirs and buildFiltersFromDirs to
     * find the filters, the archive entries must sit under FILTER_DIR_NAME.
     */
    public static boolean unzipFilters(@NonNull Context context) {
        File filterDir = StorageUtils.getFileDir(context, EditorDirs.NICE_EDITOR_DIR);
        File filterZipFile = new File(filterDir, FILTER_ZIP_NAME);
        if (!filterZipFile.exists()) {
            return false;
        }
        boolean success = false;
        try {
            success = unzipFile(filterZipFile.getAbsolutePath(), filterDir.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    private static boolean unzipFile(@NonNull String inputFile,
                                     @NonNull String destDir) {
        ZipInputStream in = null;
        FileOutputStream out = null;
        String strEntry; // 保存每个zip的条目名称
        try {
            in = new ZipInputStream(new FileInputStream(inputFile));
            ZipEntry entry = null;
            while ((entry = in.getNextEntry()) != null) {
                strEntry = entry.getName();

                if (entry.isDirectory()) {
                    // Directory entry names end in a slash, which is trimmed before mkdirs, so
                    // "a/b/" becomes "a/b".
                    strEntry = strEntry.substring(0,
                            strEntry.length() - 1);
                    new File(destDir + File.separator + strEntry).mkdirs();
                    continue;
                }
                File desFile = new File(destDir + File.separator + strEntry);
                // createNewFile throws if the parent folder does not exist, so each file needs an
                // earlier directory entry or an existing folder. That exception ends the whole
                // extraction with false.
                desFile.createNewFile();
                out = new FileOutputStream(desFile);

                byte[] buffer = new byte[1024];
                int readLength = 0;
                // read returns -1 at the end of the current entry, not the archive, so each file
                // gets only its own bytes.
                while ((readLength = in.read(buffer)) != -1) {
                    out.write(buffer, 0, readLength);
                    out.flush();
                }
                // Closed per entry. The finally block covers a stream left open when an exception
                // interrupts a copy.
                CloseUtil.close(out);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            CloseUtil.close(out);
            CloseUtil.close(in);
        }

        return true;
    }
}
