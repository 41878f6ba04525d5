/*
 * Turns an API name and parameters into an upload URL through the application context, then passes
 * that URL, the same parameters, and the file name and bytes to the shared upload task.
 */
package com.quaronia.main.data.tasks;

import android.content.Context;

import com.quaronia.common.network.AsyncUploadTask;
import com.quaronia.main.data.network.UrlGenerator;

import java.util.Map;

public class ApiUploadTask extends AsyncUploadTask {
    public ApiUploadTask(Context context, String api, Map<String, String> params, String fileName,
                         byte[] fileContent) {
        super(UrlGenerator.buildUrlFromParams(context.getApplicationContext(), api, params), params,
                fileName, fileContent);
    }
}
