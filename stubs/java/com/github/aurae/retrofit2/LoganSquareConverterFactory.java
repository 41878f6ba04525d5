// Stand-in for converter-logansquare (com.github.aurae.retrofit2, not served): a Retrofit Converter.Factory that
// reads and writes bodies with the served LoganSquare and its generated mappers.
package com.github.aurae.retrofit2;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class LoganSquareConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    private LoganSquareConverterFactory() {}

    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    /** LoganSquare's own type token for a reflected type (its concrete subclass is not public). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static ParameterizedType<Object> token(Type type) {
        try {
            Constructor<?> c = Class.forName("com.bluelinelabs.logansquare.ParameterizedType$ConcreteParameterizedType")
                    .getDeclaredConstructor(Type.class);
            c.setAccessible(true);
            return (ParameterizedType<Object>) c.newInstance(type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build a LoganSquare type for " + type, e);
        }
    }

    private static Class<?> argClass(Type t) {
        if (t instanceof Class) return (Class<?>) t;
        if (t instanceof java.lang.reflect.ParameterizedType) return (Class<?>) ((java.lang.reflect.ParameterizedType) t).getRawType();
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type instanceof Class) {
            Class<?> cls = (Class<?>) type;
            if (cls == String.class || cls == ResponseBody.class) return null;
            return body -> {
                try (InputStream in = body.byteStream()) {
                    return LoganSquare.parse(in, cls);
                }
            };
        }
        if (type instanceof java.lang.reflect.ParameterizedType) {
            java.lang.reflect.ParameterizedType p = (java.lang.reflect.ParameterizedType) type;
            Type[] args = p.getActualTypeArguments();
            Class<?> arg = args.length > 0 ? argClass(args[args.length - 1]) : null;
            if (p.getRawType() == List.class && args[0] instanceof Class) {
                return body -> {
                    try (InputStream in = body.byteStream()) {
                        return LoganSquare.parseList(in, arg);
                    }
                };
            }
            if (p.getRawType() == Map.class && args[1] instanceof Class) {
                return body -> {
                    try (InputStream in = body.byteStream()) {
                        return LoganSquare.parseMap(in, arg);
                    }
                };
            }
            ParameterizedType<Object> token = token(type);
            return body -> {
                try (InputStream in = body.byteStream()) {
                    return LoganSquare.parse(in, token);
                }
            };
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type == String.class) return null;
        return value -> RequestBody.create(JSON, serialize(value, type));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static String serialize(Object value, Type type) throws IOException {
        if (value instanceof List && type instanceof java.lang.reflect.ParameterizedType) {
            Class<?> arg = argClass(((java.lang.reflect.ParameterizedType) type).getActualTypeArguments()[0]);
            return LoganSquare.serialize((List) value, (Class) arg);
        }
        if (value instanceof Map && type instanceof java.lang.reflect.ParameterizedType) {
            Class<?> arg = argClass(((java.lang.reflect.ParameterizedType) type).getActualTypeArguments()[1]);
            return LoganSquare.serialize((Map) value, (Class) arg);
        }
        if (type instanceof java.lang.reflect.ParameterizedType) return LoganSquare.serialize(value, (ParameterizedType) token(type));
        return LoganSquare.serialize(value);
    }
}
