/*
 * Builds a StoryLensFilter from a LensInfo. Each configured effect entry becomes one GPU filter
 * that uses the rotated vertex shader, with its fragment shader and textures read from files under
 * lensInfo.resDirPath. Textures are added in a fixed order: the video placeholder, the first image
 * frame, the first random frame, then the listed textures. The builder names them
 * inputImageTexture2, 3 and so on in that order, so each sampler's name depends on which entries
 * are set. Read failures are printed and skipped, so a filter is still built, with fewer textures
 * or with the pass-through shader.
 */
package com.quaronia.nicestory.filter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.quaronia.imageprocessor.util.ImageUtils;
import com.quaronia.nicestory.filter.bean.LensEffectFilter;
import com.quaronia.nicestory.filter.bean.LensInfo;
import com.quaronia.utils.FileUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;

public class LensFilterFactory {
    private static final String TAG = "LensFilterFactory";
    private static final String SEPRATOR = File.separator;

    /**
     * Joins the parts with the platform separator and adds none at the end. For example, with "/"
     * as separator, ("a", "b", "c") gives "a/b/c", and no arguments gives an empty string.
     */
    public static String composePath(String... paths) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < paths.length; i++) {
            stringBuilder.append(paths[i]);
            if (i != paths.length - 1)
                stringBuilder.append(SEPRATOR);
        }
        return stringBuilder.toString();
    }

    public static StoryLensFilter create(Context context, LensInfo lensInfo) {
        // The lens id and LensInfo go to the composite filter. The loop below adds one GPU filter
        // to it per effect entry.
        StoryLensFilter finalStoryLensFilter = new StoryLensFilter(lensInfo.id, lensInfo);
        // lensInfo.config and its effectFilters must be non-null here, or this line throws.
        for (LensEffectFilter lensEffectFilter : lensInfo.config.effectFilters) {
            // 读取失败时使用默认片元着色器
            String fragementShaderStr = NiceStoryGPUImageFilter.NO_FILTER_FRAGMENT_SHADER;
            try {
                // If reading fails, the pass-through fragment shader kept above is used, and it
                // samples only inputImageTexture.
                fragementShaderStr = FileUtils.readStringFromFile(
                        composePath(lensInfo.resDirPath, lensEffectFilter.fragmentShader));
            } catch (Exception e) {
                e.printStackTrace();
            }

            NiceStoryGPUImageFilter.Builder builder = new NiceStoryGPUImageFilter.Builder(
                    NiceStoryGPUImageFilter.NO_FILTER_VERTEX_ROTATED_SHADER,
                    fragementShaderStr);

            if (!TextUtils.isEmpty(lensEffectFilter.videoUrl)) {
                // The video path is passed to the composite filter. The shader gets a fixed PNG
                // from assets as its texture, not frames of the video.
                finalStoryLensFilter.setVideoPath(composePath(lensInfo.resDirPath, lensEffectFilter.videoUrl));
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes the asset bitmap without dithering.
                options.inDither = false;
                builder.addGPUImageTexture(ImageUtils.readBitmapFromAsset(context, "filter_story_tod/xh_00.png", options));
            }

            if (!TextUtils.isEmpty(lensEffectFilter.musicPath)) {
                finalStoryLensFilter.setMusicPath(composePath(lensInfo.resDirPath, lensEffectFilter.musicPath));
            }

            if (!TextUtils.isEmpty(lensEffectFilter.imageFrameNames)) {
                try {
                    String imageFrameStr = FileUtils
                            .readStringFromFile(composePath(lensInfo.resDirPath, lensEffectFilter.imageFrameNames));
                    // The frame images are looked up in a directory named by getFileNameNoEx of
                    // the frame list file, under resDirPath.
                    String unzipPath = FileUtils.getFileNameNoEx(lensEffectFilter.imageFrameNames);
                    JSONArray jsonArray = new JSONArray(imageFrameStr);
                    // 帧列表中的第一帧作为初始贴图
                    String first = composePath(lensInfo.resDirPath, unzipPath, jsonArray.opt(0).toString());
                    builder.addGPUImageTexture(ImageUtils.readBitmapFromFile(first));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (lensEffectFilter.isRandomFrame) {
                try {
                    // 随机帧从第 0 组的第一帧开始
                    String imageFrameStr = FileUtils
                            .readStringFromFile(composePath(lensInfo.resDirPath, lensEffectFilter.randomJsonNamePrefix + "0.json"));
                    JSONArray jsonArray = new JSONArray(imageFrameStr);
                    // The group-0 list is read from resDirPath/<prefix>0.json, and its frames are
                    // in resDirPath/<prefix>0/. For example, prefix "r_" gives r_0.json and the
                    // r_0 directory.
                    String first = composePath(lensInfo.resDirPath, lensEffectFilter.randomJsonNamePrefix + "0", jsonArray.optString(0));
                    builder.addGPUImageTexture(ImageUtils.readBitmapFromFile(first));
                    // This is reached only if the first random frame loaded without an exception;
                    // otherwise the sticker index is left unset.
                    finalStoryLensFilter.setStickerIndex(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (null != lensEffectFilter.textures && lensEffectFilter.textures.size() > 0) {
                for (String filename : lensEffectFilter.textures) {
                    // Plain concatenation here gives the same path as composePath(resDirPath,
                    // filename).
                    builder.addGPUImageTexture(ImageUtils.readBitmapFromFile(
                            lensInfo.resDirPath + SEPRATOR + filename));

                }
            }

            // builder() creates the filter and initializes it at once.
            finalStoryLensFilter.addNiceStoryGPUImageFilter(builder.builder());
        }
        return finalStoryLensFilter;
    }
}
