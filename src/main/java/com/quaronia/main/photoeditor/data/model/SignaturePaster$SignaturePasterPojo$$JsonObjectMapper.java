package com.quaronia.main.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.Sticker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps SignaturePasterPojo to and from JSON, including the two Sticker lists and the nested
 * newestPasters package.
 */
public final class SignaturePaster$SignaturePasterPojo$$JsonObjectMapper extends JsonMapper<SignaturePaster.SignaturePasterPojo>
{

    private static final JsonMapper<PasterPackage.Pojo> COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_PASTERPACKAGE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PasterPackage.Pojo.class);
    private static final JsonMapper<Sticker> COM_NICE_MAIN_DATA_ENUMERABLE_STICKER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sticker.class);
    @Override
    public SignaturePaster.SignaturePasterPojo parse(JsonParser jsonParser) throws IOException {
        SignaturePaster.SignaturePasterPojo instance = new SignaturePaster.SignaturePasterPojo();
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        // A non-object value (for example JSON null) yields a null Pojo instead of one with empty
        // fields.
        if (jsonParser.Q() != JsonToken.START_OBJECT) {
            jsonParser.p1();
            return null;
        }
        while (jsonParser.T0()!= JsonToken.END_OBJECT) {
            String fieldName = jsonParser.P();
            jsonParser.T0();
            parseField(instance, fieldName, jsonParser);
            jsonParser.p1();
        }
        return instance;
    }

    @Override
    public void parseField(SignaturePaster.SignaturePasterPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("allPasters".equals(fieldName)) {
            // Only an array fills allPasters. Any other value sets it to null. Each element goes
            // through the Sticker mapper, which can return null for a non-object entry, and that
            // null is still added to the list.
            if (jsonParser.Q() == JsonToken.START_ARRAY) {
                List<Sticker> list = new ArrayList<Sticker>();
                while (jsonParser.T0() != JsonToken.END_ARRAY) {
                    Sticker lslocalSticker = COM_NICE_MAIN_DATA_ENUMERABLE_STICKER__JSONOBJECTMAPPER.parse(jsonParser);
                    list.add(lslocalSticker);
                }
                instance.allPasters = list;
            } else {
                instance.allPasters = null;
            }
        } else if ("coverPic".equals(fieldName)) {
            instance.coverPic = jsonParser.C0(null);
        } else if ("loadingText".equals(fieldName)) {
            instance.loadingText = jsonParser.C0(null);
        } else if ("newestPasters".equals(fieldName)) {
            instance.newestPasters = COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_PASTERPACKAGE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("recentlyUsed".equals(fieldName)) {
            // recentlyUsed follows the same rule as allPasters: an array gives a list, and
            // anything else gives null.
            if (jsonParser.Q() == JsonToken.START_ARRAY) {
                List<Sticker> list = new ArrayList<Sticker>();
                while (jsonParser.T0() != JsonToken.END_ARRAY) {
                    Sticker lslocalSticker = COM_NICE_MAIN_DATA_ENUMERABLE_STICKER__JSONOBJECTMAPPER.parse(jsonParser);
                    list.add(lslocalSticker);
                }
                instance.recentlyUsed = list;
            } else {
                instance.recentlyUsed = null;
            }
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.C0(null);
        }
    }

    @Override
    public void serialize(SignaturePaster.SignaturePasterPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
         if (writeStartAndEnd) {
            jsonGenerator.j1();
        }
        List<Sticker> lslocalallPasters = object.allPasters;
         if (lslocalallPasters != null) {
            jsonGenerator.x0("allPasters");
            jsonGenerator.f1();
            // Each Sticker is written as a complete object (true), because it sits inside an array
            // the caller opened.
            for (Sticker element : lslocalallPasters) {
                 if (element != null) {
                    COM_NICE_MAIN_DATA_ENUMERABLE_STICKER__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.t0();
        }
        String lslocalcoverPic = object.coverPic;
         if (lslocalcoverPic != null) {
            jsonGenerator.q1("coverPic", lslocalcoverPic);
        }
        String lslocalloadingText = object.loadingText;
         if (lslocalloadingText != null) {
            jsonGenerator.q1("loadingText", lslocalloadingText);
        }
         if (object.newestPasters != null) {
            jsonGenerator.x0("newestPasters");
            COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_PASTERPACKAGE_POJO__JSONOBJECTMAPPER.serialize(object.newestPasters, jsonGenerator, true);
        }
        List<Sticker> lslocalrecentlyUsed = object.recentlyUsed;
         if (lslocalrecentlyUsed != null) {
            jsonGenerator.x0("recentlyUsed");
            jsonGenerator.f1();
            for (Sticker element : lslocalrecentlyUsed) {
                 if (element != null) {
                    COM_NICE_MAIN_DATA_ENUMERABLE_STICKER__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.t0();
        }
        String lslocaltitle = object.title;
         if (lslocaltitle != null) {
            jsonGenerator.q1("title", lslocaltitle);
        }

         if (writeStartAndEnd) {
            jsonGenerator.u0();
        }
    }
}
