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
     * One shared converter instance serves both yes/no flags.
     */
    protected static final LensConfig.YesNoConverter COM_NICE_NICESTORY_FILTER_BEAN_LENSCONFIG_YESNOCONVERTER = new LensConfig.YesNoConverter();

    public LensEffectFilter parse(JsonParser jsonParser) throws IOException {
        LensEffectFilter instance = new LensEffectFilter();
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        // Returns null, not an empty filter, when Q() is not START_OBJECT.
        if (jsonParser.Q() != JsonToken.START_OBJECT) {
            jsonParser.p1();
            return null;
        }
        while (jsonParser.T0() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.P();
            jsonParser.T0();
            parseField(instance, fieldName, jsonParser);
            jsonParser.p1();
        }
        return instance;
    }

    public void parseField(LensEffectFilter instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("fragmentShader".equals(fieldName)) {
            instance.fragmentShader = jsonParser.C0(null);
        } else if ("imageFrameNames".equals(fieldName)) {
            instance.imageFrameNames = jsonParser.C0(null);
        } else if ("imageFramePlayOnce".equals(fieldName)) {
            // getFromString never yields null, so booleanValue() cannot throw here.
            instance.imageFramePlayOnce = COM_NICE_NICESTORY_FILTER_BEAN_LENSCONFIG_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("isRandomFrame".equals(fieldName)) {
            instance.isRandomFrame = COM_NICE_NICESTORY_FILTER_BEAN_LENSCONFIG_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("musicPath".equals(fieldName)) {
            instance.musicPath = jsonParser.C0(null);
        } else if ("randomFrameCount".equals(fieldName)) {
            instance.randomFrameCount = jsonParser.x0();
        } else if ("randomJsonNamePrefix".equals(fieldName)) {
            instance.randomJsonNamePrefix = jsonParser.C0(null);
        } else if ("textures".equals(fieldName)) {
            // Any value other than an array sets textures to null rather than to an empty list.
            if (jsonParser.Q() == JsonToken.START_ARRAY) {
                ArrayList<String> arrayList = new ArrayList<>();
                while (jsonParser.T0() != JsonToken.END_ARRAY) {
                    arrayList.add(jsonParser.C0(null));
                }
                instance.textures = arrayList;
            } else {
                instance.textures = null;
            }
        } else if ("video_url".equals(fieldName)) {
            instance.videoUrl = jsonParser.C0(null);
        }
    }

    public void serialize(LensEffectFilter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.j1();
        }
        if (object.fragmentShader != null) {
            jsonGenerator.q1("fragmentShader", object.fragmentShader);
        }
        if (object.imageFrameNames != null) {
            jsonGenerator.q1("imageFrameNames", object.imageFrameNames);
        }
        // Both flags are always written, as "yes" or "no", even when false.
        COM_NICE_NICESTORY_FILTER_BEAN_LENSCONFIG_YESNOCONVERTER.serialize(Boolean.valueOf(object.imageFramePlayOnce), "imageFramePlayOnce", true, jsonGenerator);
        COM_NICE_NICESTORY_FILTER_BEAN_LENSCONFIG_YESNOCONVERTER.serialize(Boolean.valueOf(object.isRandomFrame), "isRandomFrame", true, jsonGenerator);
        if (object.musicPath != null) {
            jsonGenerator.q1("musicPath", object.musicPath);
        }
        // Written even when 0, so the key is always present in the output.
        jsonGenerator.L0("randomFrameCount", object.randomFrameCount);
        if (object.randomJsonNamePrefix != null) {
            jsonGenerator.q1("randomJsonNamePrefix", object.randomJsonNamePrefix);
        }
        List<String> list = object.textures;
        // A null list writes no "textures" key at all.
        if (list != null) {
            jsonGenerator.x0("textures");
            jsonGenerator.f1();
            // Null entries are dropped: ["a", null, "b"] is written as ["a", "b"], so indexes
            // shift after a round trip.
            for (String str : list) {
                if (str != null) {
                    jsonGenerator.o1(str);
                }
            }
            jsonGenerator.t0();
        }
        if (object.videoUrl != null) {
            jsonGenerator.q1("video_url", object.videoUrl);
        }
        if (writeStartAndEnd) {
            jsonGenerator.u0();
        }
    }
}
