// Stand-in for the Aliyun short-video SDK's AliyunComposeFactory (com.aliyun.svideosdk.editor.impl, not served). There is
// no encoder or renderer here: compose reads the project file (AliyunImportCreator's) and, on its own thread, writes a
// clip of the project's length and output size whose frames are one plain colour (PlainVideoWriter), then reports
// progress 100 and completion; a project it can't read or a file it can't write is reported as an error.
package com.aliyun.svideosdk.editor.impl;

import android.content.Context;
import android.graphics.Color;
import com.aliyun.svideosdk.common.impl.PlainVideoWriter;
import com.aliyun.svideosdk.editor.AliyunIBaseCompose;
import com.aliyun.svideosdk.editor.AliyunIComposeCallBack;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AliyunComposeFactory {
    private AliyunComposeFactory() {}

    public static AliyunIBaseCompose createAliyunBaseCompose() {
        return new AliyunIBaseCompose() {
            private volatile boolean canceled;

            @Override
            public int init(Context context) {
                return 0;
            }

            @Override
            public int compose(String projectPath, String outputPath, AliyunIComposeCallBack callback) {
                if (projectPath == null || outputPath == null || !new File(projectPath).isFile()) return -1;
                canceled = false;
                new Thread(() -> {
                    try {
                        JSONObject project = new JSONObject(new String(Files.readAllBytes(new File(projectPath).toPath()),
                                StandardCharsets.UTF_8));
                        JSONArray clips = project.getJSONArray("clips");
                        long duration = 0;
                        for (int i = 0; i < clips.length(); i++) duration += clips.getJSONObject(i).optLong("duration");
                        PlainVideoWriter.write(outputPath, project.optInt("outputWidth"), project.optInt("outputHeight"),
                                30, duration, Color.DKGRAY);
                        if (canceled) {
                            new File(outputPath).delete();
                            return;
                        }
                        callback.onComposeProgress(100);
                        callback.onComposeCompleted();
                    } catch (IOException | JSONException | RuntimeException e) {
                        if (!canceled) callback.onComposeError(-1);
                    }
                }, "compose").start();
                return 0;
            }

            @Override
            public int cancelCompose() {
                canceled = true;
                return 0;
            }

            @Override
            public void release() {
            }
        };
    }
}
