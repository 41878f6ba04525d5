// Stand-in for the Aliyun short-video SDK's AliyunImportCreator (com.aliyun.svideosdk.importer.impl, not served): writes the clips and output format to a project file in the cache and returns its path.
package com.aliyun.svideosdk.importer.impl;

import android.content.Context;
import com.aliyun.svideosdk.common.struct.common.AliyunClip;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam;
import com.aliyun.svideosdk.importer.AliyunIImport;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AliyunImportCreator {
    private AliyunImportCreator() {}

    public static AliyunIImport getImportInstance(Context context) {
        return new Importer(context.getApplicationContext());
    }

    static final class Importer implements AliyunIImport {
        private final Context context;
        private final List<AliyunClip> clips = new ArrayList<>();
        private AliyunVideoParam param;

        Importer(Context context) {
            this.context = context;
        }

        @Override
        public void setVideoParam(AliyunVideoParam param) {
            this.param = param;
        }

        @Override
        public int addMediaClip(AliyunClip clip) {
            clips.add(clip);
            return 0;
        }

        /**
         * Only the clip fields and output size are written, which is what the compose in
         * AliyunComposeFactory sums and reads back; without setVideoParam there is no output size,
         * and compose reads 0 for both.
         */
        @Override
        public String generateProjectConfigure() {
            try {
                JSONArray list = new JSONArray();
                for (AliyunClip c : clips) {
                    list.put(new JSONObject().put("id", c.getId()).put("source", c.source)
                            .put("startTime", c.startTime).put("endTime", c.endTime).put("duration", c.duration));
                }
                JSONObject project = new JSONObject().put("clips", list);
                if (param != null) {
                    project.put("outputWidth", param.getOutputWidth()).put("outputHeight", param.getOutputHeight());
                }
                File dir = new File(context.getCacheDir(), "aliyun_projects");
                if (!dir.isDirectory() && !dir.mkdirs()) return null;
                File file = new File(dir, "project_" + System.currentTimeMillis() + ".json");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(project.toString().getBytes(StandardCharsets.UTF_8));
                }
                return file.getAbsolutePath();
            } catch (JSONException | IOException e) {
                return null;
            }
        }

        @Override
        public void release() {
            clips.clear();
        }
    }
}
