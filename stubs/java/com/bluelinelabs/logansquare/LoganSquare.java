// Stand-in for the entry class of the app's LoganSquare build, which adds mapper indexes (JsonMapperIndex,
// registerJsonMapperIndex) to the served logansquare 1.3.7. It replaces that jar's LoganSquare class; the jar's
// JsonMapper, ParameterizedType, type converters and built-in mappers do the work.
package com.bluelinelabs.logansquare;

import com.bluelinelabs.logansquare.internal.objectmappers.BooleanMapper;
import com.bluelinelabs.logansquare.internal.objectmappers.DoubleMapper;
import com.bluelinelabs.logansquare.internal.objectmappers.FloatMapper;
import com.bluelinelabs.logansquare.internal.objectmappers.IntegerMapper;
import com.bluelinelabs.logansquare.internal.objectmappers.ListMapper;
import com.bluelinelabs.logansquare.internal.objectmappers.LongMapper;
import com.bluelinelabs.logansquare.internal.objectmappers.MapMapper;
import com.bluelinelabs.logansquare.internal.objectmappers.ObjectMapper;
import com.bluelinelabs.logansquare.internal.objectmappers.StringMapper;
import com.bluelinelabs.logansquare.typeconverters.DefaultCalendarConverter;
import com.bluelinelabs.logansquare.typeconverters.DefaultDateConverter;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;
import com.fasterxml.jackson.core.JsonFactory;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoganSquare {

    /** Gives the generated mapper of a model class, or null when it doesn't know the class. */
    public interface JsonMapperIndex {
        JsonMapper getJsonMapper(Class clazz);

        /** The mapper of a generic model class, built with these constructor arguments. */
        JsonMapper getJsonMapper(Class clazz, Object[] args);
    }

    public static final JsonFactory JSON_FACTORY = new JsonFactory();

    private static final List<JsonMapperIndex> INDEXES = new CopyOnWriteArrayList<>();
    private static final Map<Class, JsonMapper> MAPPERS = new ConcurrentHashMap<>();
    private static final Map<ParameterizedType, JsonMapper> TYPED_MAPPERS = new ConcurrentHashMap<>();
    private static final Map<Class, TypeConverter> CONVERTERS = new ConcurrentHashMap<>();

    static {
        ListMapper list = new ListMapper();
        MapMapper map = new MapMapper();
        for (Class c : Arrays.asList(List.class, ArrayList.class, LinkedList.class)) MAPPERS.put(c, list);
        for (Class c : Arrays.asList(Map.class, HashMap.class, LinkedHashMap.class, TreeMap.class)) MAPPERS.put(c, map);
        MAPPERS.put(String.class, new StringMapper());
        MAPPERS.put(Integer.class, new IntegerMapper());
        MAPPERS.put(Long.class, new LongMapper());
        MAPPERS.put(Float.class, new FloatMapper());
        MAPPERS.put(Double.class, new DoubleMapper());
        MAPPERS.put(Boolean.class, new BooleanMapper());
        MAPPERS.put(Object.class, new ObjectMapper());
        CONVERTERS.put(Date.class, new DefaultDateConverter());
        CONVERTERS.put(Calendar.class, new DefaultCalendarConverter());
    }

    public static void registerJsonMapperIndex(JsonMapperIndex index) {
        INDEXES.add(index);
    }

    /**
     * The app's mappers hold each other in static fields, in cycles (a user's mapper holds a live's, which leads on to a
     * post's, which holds a user's): two threads that each start loading one of a cycle would wait on each other's
     * class initialisation for ever. Mappers are therefore looked up and loaded by one thread at a time.
     */
    @SuppressWarnings("unchecked")
    public static <E> JsonMapper<E> mapperFor(Class<E> cls) throws NoSuchMapperException {
        JsonMapper<E> mapper = MAPPERS.get(cls);
        if (mapper != null) return mapper;
        synchronized (LoganSquare.class) {
            return load(cls);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> JsonMapper<E> load(Class<E> cls) throws NoSuchMapperException {
        JsonMapper<E> mapper = MAPPERS.get(cls);
        if (mapper == null) {
            // Registered indexes are asked first, in registration order, and the first non-null
            // mapper wins and is cached. The public LoganSquare has no indexes and goes straight
            // to the class named with the mapper suffix.
            for (JsonMapperIndex index : INDEXES) {
                mapper = index.getJsonMapper(cls);
                if (mapper != null) break;
            }
            if (mapper == null) {
                try {
                    mapper = (JsonMapper<E>) Class.forName(cls.getName() + Constants.MAPPER_CLASS_SUFFIX).newInstance();
                } catch (Exception e) {
                    throw (NoSuchMapperException) new NoSuchMapperException(cls).initCause(e);
                }
            }
            MAPPERS.put(cls, mapper);
        }
        return mapper;
    }

    public static <E> JsonMapper<E> mapperFor(ParameterizedType<E> type) throws NoSuchMapperException {
        return mapperFor(type, null);
    }

    /** A generic model's mapper is built with its type arguments; typeMap holds the ones under construction. */
    @SuppressWarnings("unchecked")
    public static <E> JsonMapper<E> mapperFor(ParameterizedType<E> type, SimpleArrayMap<ParameterizedType, JsonMapper> typeMap)
            throws NoSuchMapperException {
        if (type.typeParameters.isEmpty()) return mapperFor((Class<E>) type.rawType);
        if (typeMap != null && typeMap.containsKey(type)) return typeMap.get(type);
        JsonMapper<E> mapper = TYPED_MAPPERS.get(type);
        if (mapper != null) return mapper;
        if (MAPPERS.containsKey(type.rawType)) return MAPPERS.get(type.rawType);
        synchronized (LoganSquare.class) {
            return load(type, typeMap);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> JsonMapper<E> load(ParameterizedType<E> type, SimpleArrayMap<ParameterizedType, JsonMapper> typeMap)
            throws NoSuchMapperException {
        JsonMapper<E> mapper = TYPED_MAPPERS.get(type);
        if (mapper != null) return mapper;
        try {
            Object[] args = new Object[type.typeParameters.size() + 2];
            args[0] = type;
            for (int i = 1; i < args.length - 1; i++) args[i] = type.typeParameters.get(i - 1);
            args[args.length - 1] = typeMap != null ? typeMap : new SimpleArrayMap<ParameterizedType, JsonMapper>();
            // Each index gets the same array the reflected constructor would get: the type, then
            // each type argument, then the map of mappers under construction. For example, a type
            // with two arguments gives four entries. The public LoganSquare only uses the
            // reflected constructor.
            for (JsonMapperIndex index : INDEXES) {
                mapper = index.getJsonMapper(type.rawType, args);
                if (mapper != null) break;
            }
            if (mapper == null) {
                Class<?> cls = Class.forName(type.rawType.getName() + Constants.MAPPER_CLASS_SUFFIX);
                Constructor<?> constructor = cls.getDeclaredConstructors()[0];
                mapper = (JsonMapper<E>) constructor.newInstance(args);
            }
        } catch (Exception e) {
            throw (NoSuchMapperException) new NoSuchMapperException(type.rawType).initCause(e);
        }
        TYPED_MAPPERS.put(type, mapper);
        return mapper;
    }

    @SuppressWarnings("unchecked")
    public static <E> TypeConverter<E> typeConverterFor(Class<E> cls) throws NoSuchTypeConverterException {
        TypeConverter<E> converter = CONVERTERS.get(cls);
        if (converter == null) throw new NoSuchTypeConverterException(cls);
        return converter;
    }

    public static <E> void registerTypeConverter(Class<E> cls, TypeConverter<E> converter) {
        CONVERTERS.put(cls, converter);
    }

    public static <E> E parse(InputStream is, Class<E> cls) throws IOException {
        return mapperFor(cls).parse(is);
    }

    public static <E> E parse(String json, Class<E> cls) throws IOException {
        return mapperFor(cls).parse(json);
    }

    public static <E> E parse(InputStream is, ParameterizedType<E> type) throws IOException {
        return mapperFor(type).parse(is);
    }

    public static <E> E parse(String json, ParameterizedType<E> type) throws IOException {
        return mapperFor(type).parse(json);
    }

    public static <E> List<E> parseList(InputStream is, Class<E> cls) throws IOException {
        return mapperFor(cls).parseList(is);
    }

    public static <E> List<E> parseList(String json, Class<E> cls) throws IOException {
        return mapperFor(cls).parseList(json);
    }

    public static <E> Map<String, E> parseMap(InputStream is, Class<E> cls) throws IOException {
        return mapperFor(cls).parseMap(is);
    }

    public static <E> Map<String, E> parseMap(String json, Class<E> cls) throws IOException {
        return mapperFor(cls).parseMap(json);
    }

    @SuppressWarnings("unchecked")
    public static <E> String serialize(E object) throws IOException {
        return mapperFor((Class<E>) object.getClass()).serialize(object);
    }

    public static <E> String serialize(E object, ParameterizedType<E> type) throws IOException {
        return mapperFor(type).serialize(object);
    }

    public static <E> String serialize(List<E> list, Class<E> cls) throws IOException {
        return mapperFor(cls).serialize(list);
    }

    public static <E> String serialize(Map<String, E> map, Class<E> cls) throws IOException {
        return mapperFor(cls).serialize(map);
    }
}
