/*
 * Maps three bean classes to their generated JSON mapper classes and serves them to LoganSquare as
 * its mapper index. Both lookups read one shared static concurrent map that the static initializer
 * fills once, and they build a new mapper by reflection on every call. They return null when the
 * class has no entry or when construction throws; the error is printed rather than thrown.
 */
package com.quaronia.nicestory;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.nicestory.filter.bean.LensConfig;
import com.quaronia.nicestory.filter.bean.LensConfig$$JsonObjectMapper;
import com.quaronia.nicestory.filter.bean.LensEffectFilter;
import com.quaronia.nicestory.filter.bean.LensEffectFilter$$JsonObjectMapper;
import com.quaronia.nicestory.filter.bean.LensInfo;
import com.quaronia.nicestory.filter.bean.LensInfo$$JsonObjectMapper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LoganSquareIndex implements LoganSquare.JsonMapperIndex {
    /**
     * Keys are bean classes and values are their mapper classes. The map is public and mutable, so
     * entries can be added after class load.
     */
    public static final Map<Class, Class> CLASSES = new ConcurrentHashMap<>();

    public LoganSquareIndex() {
    }

    static {
        CLASSES.put(LensConfig.class, LensConfig$$JsonObjectMapper.class);
        CLASSES.put(LensEffectFilter.class, LensEffectFilter$$JsonObjectMapper.class);
        CLASSES.put(LensInfo.class, LensInfo$$JsonObjectMapper.class);
    }

    @Override
    public JsonMapper getJsonMapper(Class clazz) {
        JsonMapper jsonMapper = null;
        try {
            if (CLASSES.containsKey(clazz)) {
                // Uses the mapper's no-argument constructor, and nothing is cached between calls.
                jsonMapper = (JsonMapper) CLASSES.get(clazz).newInstance();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return jsonMapper;
    }

    @Override
    public JsonMapper getJsonMapper(Class clazz, Object[] objArray) {
        JsonMapper jsonMapper = null;
        try {
            if (CLASSES.containsKey(clazz)) {
                // Takes whichever constructor reflection lists first and passes objArray as its
                // arguments. A count or type mismatch throws here, and the method then returns
                // null.
                jsonMapper = (JsonMapper) CLASSES.get(clazz).getDeclaredConstructors()[0].newInstance(objArray);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return jsonMapper;
    }
}
