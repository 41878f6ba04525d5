/*
 * Converts LensEffectFilter to and from JSON for LoganSquare. parse walks one object and sends
 * each key to parseField, which sets the matching field and ignores unknown keys. The two flag
 * fields go through YesNoConverter, so they travel as "yes"/"no" strings and not as JSON booleans.
 * serialize writes the string fields only when they are non-null, but always writes both flags and
 * randomFrameCount, so the primitive fields survive a round trip.
 */
package com.quaronia.nicestory.filter.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LensEffectFilter$$JsonObjectMapper extends JsonMapper<LensEffectFilter> {
    /**
     * One converter instance serves both flag fields in parse and in serialize; YesNoConverter has
     * no fields, so sharing it carries no state between calls.
     */
    protected static final LensConfig.YesNoConverter COM_NICE_NICESTORY_FILTER_BEAN_LENSCONFIG_YESNOCONVERTER = new LensConfig.YesNoConverter();

    public LensEffectFilter parse(JsonParser jsonParser) throws IOException {
        LensEffectFilter instance = new LensEffectFilter();
        // A fresh parser is moved onto its first token; a parser already placed on the object is
        // not moved.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value such as JSON null is skipped and yields null, not an empty filter.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a key: the name is read, the parser moves to the value, parseField
        // consumes it, and skipChildren drops any nested value left unread.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(LensEffectFilter instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("fragmentShader".equals(fieldName)) {
            instance.fragmentShader = jsonParser.getValueAsString(null);
        } else if ("imageFrameNames".equals(fieldName)) {
            instance.imageFrameNames = jsonParser.getValueAsString(null);
        } else if ("imageFramePlayOnce".equals(fieldName)) {
            // The value is read as text and given to getFromString, so "yes" in any case gives
            // true and all other text gives false.
            instance.imageFramePlayOnce = COM_NICE_NICESTORY_FILTER_BEAN_LENSCONFIG_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("isRandomFrame".equals(fieldName)) {
            instance.isRandomFrame = COM_NICE_NICESTORY_FILTER_BEAN_LENSCONFIG_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("musicPath".equals(fieldName)) {
            instance.musicPath = jsonParser.getValueAsString(null);
        } else if ("randomFrameCount".equals(fieldName)) {
            // getValueAsInt turns numeric text such as "3" into 3 and falls back to 0 for a value
            // it cannot convert, such as a JSON object.
            instance.randomFrameCount = jsonParser.getValueAsInt();
        } else if ("randomJsonNamePrefix".equals(fieldName)) {
            instance.randomJsonNamePrefix = jsonParser.getValueAsString(null);
        } else if ("textures".equals(fieldName)) {
            // The array is consumed here up to END_ARRAY, so the skipChildren after parseField has
            // nothing left to skip. Any other value, JSON null included, sets textures to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(jsonParser.getValueAsString(null));
                }
                instance.textures = arrayList;
            } else {
                instance.textures = null;
            }
        } else if ("video_url".equals(fieldName)) {
            instance.videoUrl = jsonParser.getValueAsString(null);
        }
    }

    public void serialize(LensEffectFilter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.fragmentShader != null) {
            jsonGenerator.writeStringField("fragmentShader", object.fragmentShader);
        }
        if (object.imageFrameNames != null) {
            jsonGenerator.writeStringField("imageFrameNames", object.imageFrameNames);
        }
        // Both flags are always written, false as "no", instead of being left out.
        COM_NICE_NICESTORY_FILTER_BEAN_LENSCONFIG_YESNOCONVERTER.serialize(Boolean.valueOf(object.imageFramePlayOnce), "imageFramePlayOnce", true, jsonGenerator);
        COM_NICE_NICESTORY_FILTER_BEAN_LENSCONFIG_YESNOCONVERTER.serialize(Boolean.valueOf(object.isRandomFrame), "isRandomFrame", true, jsonGenerator);
        if (object.musicPath != null) {
            jsonGenerator.writeStringField("musicPath", object.musicPath);
        }
        // Written even when it is 0, unlike the string fields, which are left out when null.
        jsonGenerator.writeNumberField("randomFrameCount", object.randomFrameCount);
        if (object.randomJsonNamePrefix != null) {
            jsonGenerator.writeStringField("randomJsonNamePrefix", object.randomJsonNamePrefix);
        }
        List<String> list = object.textures;
        if (list != null) {
            jsonGenerator.writeFieldName("textures");
            jsonGenerator.writeStartArray();
            // Null entries are dropped, so ["a", null, "b"] is written as ["a","b"] and the
            // entries after a null move down one place.
            for (String str : list) {
                if (str != null) {
                    jsonGenerator.writeString(str);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.videoUrl != null) {
            jsonGenerator.writeStringField("video_url", object.videoUrl);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
