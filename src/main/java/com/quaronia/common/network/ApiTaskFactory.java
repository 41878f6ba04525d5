/*
 * Turns an API name and its optional body, parameters, log data and module ids into a Request,
 * then asks a pluggable factory for an IAsyncApiTask bound to the caller's listener. Every
 * convenience overload funnels into get(Request, listener). A factory class registered with
 * setClassImpl is built once with its no-argument constructor and cached in a static field. Until
 * one is registered, or whenever building or calling it throws or it returns null, the built-in
 * default answers with a task whose load methods return null and which ignores any listener.
 * setClassImpl should therefore run before the first request.
 */
package com.quaronia.common.network;

import androidx.annotation.NonNull;

import com.quaronia.common.data.interfaces.IAsyncApiTask;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.utils.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * -- Helper function to create IAsyncApiTask
 * -- implClass is used to create IAsyncApiTask,
 * -- if implClass is not set, will use DefaultApiTaskFactory
 */
public class ApiTaskFactory {

    private static final String TAG = "ApiTaskFactory";
    /**
     * Fallback factory, shared by every request; it always hands back a task that does nothing.
     */
    private static final IApiTaskFactory DEFAULT_FACTORY = new DefaultApiTaskFactory();

    /**
     * Registered factory type; null means the default factory serves all requests.
     */
    private static Class<? extends IApiTaskFactory> implClass;

    /**
     * Lazily built instance of implClass, cleared whenever setClassImpl runs so the next request
     * builds the new type.
     */
    private static volatile IApiTaskFactory cachedImpl;


    /**
     * None of the shorthand overloads set a priority, so their requests keep priority 0 and empty
     * module ids unless they pass module ids.
     */
    public static <T extends AsyncHttpTaskListener<R>, R> IAsyncApiTask get(String api, T listener) {
        return get(Request.builder().api(api).get(), listener);
    }

    public static <T extends AsyncHttpTaskListener<R>, R> IAsyncApiTask get(String api,
                                                                            Map<String, String> data,
                                                                            T listener) {
        return get(Request.builder().api(api).data(data).get(), listener);
    }

    public static <T extends AsyncHttpTaskListener<R>, R> IAsyncApiTask get(String api,
                                                                            Map<String, String> data,
                                                                            String preModuleId,
                                                                            String moduleId,
                                                                            T listener) {
        return get(Request.builder().api(api).data(data).preModuleId(preModuleId).moduleId(moduleId).get(), listener);
    }

    public static <T extends AsyncHttpTaskListener<R>, R> IAsyncApiTask get(String api,
                                                                            JSONObject data,
                                                                            T listener) {
        return get(Request.builder().api(api).data(data).get(), listener);
    }

    public static <T extends AsyncHttpTaskListener<R>, R> IAsyncApiTask get(String api,
                                                                            JSONObject data,
                                                                            String preModuleId,
                                                                            String moduleId,
                                                                            T listener) {
        return get(Request.builder().api(api).data(data).preModuleId(preModuleId).moduleId(moduleId).get(), listener);
    }


    /**
     * A Map body is converted to JSON by the builder, while a JSONObject log is converted to a
     * Map, so Request always holds data as JSON and logData as a Map.
     */
    public static <T extends AsyncHttpTaskListener<R>, R> IAsyncApiTask get(String api,
                                                                            JSONObject data,
                                                                            Map<String, Object> logData,
                                                                            T listener) {
        return get(Request.builder().api(api).data(data).log(logData).get(), listener);
    }

    public static <T extends AsyncHttpTaskListener<R>, R> IAsyncApiTask get(String api,
                                                                            Map<String, String> data,
                                                                            JSONObject logData,
                                                                            T listener) {
        return get(Request.builder().api(api).data(data).log(logData).get(), listener);
    }

    public static <T extends AsyncHttpTaskListener<R>, R> IAsyncApiTask get(String api,
                                                                            Map<String, String> data,
                                                                            String preModuleId,
                                                                            String moduleId,
                                                                            JSONObject logData,
                                                                            T listener) {
        return get(Request.builder().api(api).data(data).log(logData).preModuleId(preModuleId).moduleId(moduleId).get(), listener);
    }

    public static <T extends AsyncHttpTaskListener<R>, R> IAsyncApiTask get(String api,
                                                                            JSONObject data,
                                                                            JSONObject logData,
                                                                            T listener) {
        return get(Request.builder().api(api).data(data).log(logData).get(), listener);
    }

    /**
     * The params map is passed through unchanged, next to the JSON body.
     */
    public static <T extends AsyncHttpTaskListener<R>, R> IAsyncApiTask get(String api,
                                                                            Map<String, String> data,
                                                                            Map<String, Object> params,
                                                                            T listener) {
        return get(Request.builder().api(api).data(data).params(params).get(), listener);
    }

    /**
     * should be called before 'get' method
     */
    public static void setClassImpl(Class<? extends IApiTaskFactory> impl) {
        implClass = impl;
        // Clearing the cache makes the next get construct an instance of the newly set class
        // rather than keep serving the old one.
        cachedImpl = null;  // reset cached impl
    }


    @NonNull
    public static <T extends AsyncHttpTaskListener<R>, R> IAsyncApiTask get(Request request,
                                                                            T listener) {
        // With no class registered, the shared default factory answers, so no reflection is done.
        if (implClass == null) {
            return DEFAULT_FACTORY.get(request, listener);
        }

        // Two threads arriving together may both see null and each build an instance; the later
        // write wins.
        if (cachedImpl == null) {
            try {
                // implClass needs a public no-argument constructor; if construction throws, the
                // error is printed and cachedImpl stays null.
                cachedImpl = implClass.getConstructor().newInstance();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }

        // A null cachedImpl or a throwing factory both end up in the catch below, leaving task
        // null.
        IAsyncApiTask task = null;
        try {
            task = cachedImpl.get(request, listener);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        // Any null result, from a failure or from the factory itself, falls back to the default
        // factory's task.
        return task == null ? DEFAULT_FACTORY.get(request, listener) : task;
    }

    /**
     * Contract for a pluggable factory; implementations are created by reflection through their
     * no-argument constructor.
     */
    public interface IApiTaskFactory {
        <T extends AsyncHttpTaskListener<R>, R> IAsyncApiTask get(Request request,
                                                                  T listener);
    }


    private static class DefaultApiTaskFactory implements IApiTaskFactory {
        @Override
        public <T extends AsyncHttpTaskListener<R>, R> IAsyncApiTask get(Request request, T listener) {
            // A new task on every call, with no state shared between requests.
            return new NoOpApiTask<>();
        }
    }


    /**
     * A No-operation implementation of AsyncHttpTask.
     */
    private static class NoOpApiTask<T, R extends AsyncHttpTaskListener<T>> implements IAsyncApiTask<T, R> {

        /**
         * Returns null for any retry flag, and load() below does the same, so callers must allow a
         * null listener result.
         */
        @Override
        public R load(boolean retryIfTimeout) {
            return null;
        }

        @Override
        public R load() {
            return null;
        }

        @Override
        public void setAsyncHttpTaskListener(R listener) {
        }
    }


    /**
     * Plain holder read by factories; fields are public and only filled through Builder.get.
     */
    public static class Request<R> {
        public String api;
        public JSONObject data;
        public Map<String, Object> params;
        public String preModuleId;
        public String moduleId;
        public Map<String, Object> logData;
        /**
         * Defaults to 0 when the builder's priority is never set.
         */
        public int priority = 0;

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private String api;
            /**
             * Module ids start as empty strings, not null, so a request built without them carries
             * empty values.
             */
            private String preModuleId = "";
            private String moduleId = "";
            private JSONObject data;
            private Map<String, Object> params;
            private Map<String, Object> logData;
            private int priority = 0;

            /**
             * Copies the builder's current values into a fresh Request; calling it again returns
             * another independent Request built from the same builder state.
             */
            public Request get() {
                Request request = new Request();
                request.api = api;
                request.data = data;
                request.logData = logData;
                request.preModuleId = preModuleId;
                request.moduleId = moduleId;
                request.params = params;
                request.priority = priority;
                return request;
            }

            public Builder api(String api) {
                this.api = api;
                return this;
            }

            public Builder preModuleId(String preModuleId) {
                this.preModuleId = preModuleId;
                return this;
            }

            public Builder moduleId(String moduleId) {
                this.moduleId = moduleId;
                return this;
            }

            public Builder data(JSONObject data) {
                this.data = data;
                return this;
            }

            public Builder priority(int priority) {
                this.priority = priority;
                return this;
            }

            /**
             * Each data call replaces the previous body, so the last data or map call made wins.
             */
            public Builder data(Map<String, String> data) {
                this.data = JsonUtils.map2Json(data);
                return this;
            }

            public Builder params(Map<String, Object> params) {
                this.params = params;
                return this;
            }

            public Builder log(Map<String, Object> logData) {
                this.logData = logData;
                return this;
            }

            /**
             * Converts a JSON log to a Map via JsonUtils; like the map overload, it replaces any
             * earlier log value.
             */
            public Builder log(JSONObject logData) {
                this.logData = JsonUtils.json2map(logData);
                return this;
            }
        }
    }
}
