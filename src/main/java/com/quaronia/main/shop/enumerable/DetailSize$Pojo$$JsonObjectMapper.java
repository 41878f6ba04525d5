package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class DetailSize$Pojo$$JsonObjectMapper extends JsonMapper<DetailSize.Pojo> {
    protected static final YesNoConverter yesNoConverter = new YesNoConverter();

    @Override
    public DetailSize.Pojo parse(JsonParser jsonParser) throws IOException {
        DetailSize.Pojo obj = new DetailSize.Pojo();
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        // A non-object value returns null, not a Pojo with default fields.
        if (jsonParser.Q() != JsonToken.START_OBJECT) {
            jsonParser.p1();
            return null;
        }
        while (jsonParser.T0() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.P();
            jsonParser.T0();
            parseField(obj, fieldName, jsonParser);
            jsonParser.p1();
        }
        return obj;
    }

    @Override
    public void parseField(DetailSize.Pojo obj, String fieldName, JsonParser jsonParser) throws IOException {
        if ("content".equals(fieldName)) {
            obj.content = jsonParser.C0(null);
        } else if ("is_special_size".equals(fieldName)) {
            // The converter's result is unboxed, so it must return a non-null Boolean.
            obj.specialSize = yesNoConverter.parse(jsonParser).booleanValue();
        } else if ("params".equals(fieldName)) {
            // params is kept only when it is an object; any other value, such as an array, sets it
            // to null.
            if (jsonParser.Q() == JsonToken.START_OBJECT) {
                HashMap<String, String> map = new HashMap<String, String>();
                while (jsonParser.T0() != JsonToken.END_OBJECT) {
                    String key = jsonParser.n0();
                    jsonParser.T0();
                    // A JSON null is kept as a key with a null value, so containsKey is still true
                    // for it.
                    if (jsonParser.Q() == JsonToken.VALUE_NULL) {
                        map.put(key, null);
                    } else {
                        map.put(key, jsonParser.C0(null));
                    }
                }
                obj.params = map;
            } else {
                obj.params = null;
            }
        }
    }

    @Override
    public void serialize(DetailSize.Pojo obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.j1();
        }
        if (obj.content != null) {
            jsonGenerator.q1("content", obj.content);
        }
        // specialSize is written on every call, so false is sent as well.
        yesNoConverter.serialize(obj.specialSize, "is_special_size", true, jsonGenerator);
        Map<String, String> params = obj.params;
        if (params != null) {
            jsonGenerator.x0("params");
            jsonGenerator.j1();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                jsonGenerator.x0(entry.getKey().toString());
                // For a null value only the key call runs; no value call follows it.
                if (entry.getValue() != null) {
                    jsonGenerator.o1(entry.getValue());
                }
            }
            jsonGenerator.u0();
        }
        if (writeStartAndEnd) {
            jsonGenerator.u0();
        }
    }
}
