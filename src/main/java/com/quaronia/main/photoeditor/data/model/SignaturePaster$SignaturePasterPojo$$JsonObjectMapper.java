/*
 * Reads and writes SignaturePaster.SignaturePasterPojo as JSON. parse steps through one object and
 * lets parseField fill the three strings, the newestPasters package through the PasterPackage.Pojo
 * mapper, and the two sticker lists element by element through the Sticker mapper. serialize
 * writes the same keys, leaving out null fields, and writes lists as arrays. Both lists follow one
 * rule: an array becomes a list, any other value becomes null.
 */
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

public final class SignaturePaster$SignaturePasterPojo$$JsonObjectMapper extends JsonMapper<SignaturePaster.SignaturePasterPojo>
{

    private static final JsonMapper<PasterPackage.Pojo> COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_PASTERPACKAGE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PasterPackage.Pojo.class);
    private static final JsonMapper<Sticker> COM_NICE_MAIN_DATA_ENUMERABLE_STICKER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sticker.class);
    @Override
    public SignaturePaster.SignaturePasterPojo parse(JsonParser jsonParser) throws IOException {
        SignaturePaster.SignaturePasterPojo instance = new SignaturePaster.SignaturePasterPojo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything but an object, for example null or a string, is skipped and parse returns null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken()!= JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips whatever an unread field left open, so after an unknown key holding an object
            // or array the next nextToken lands on a key again.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SignaturePaster.SignaturePasterPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("allPasters".equals(fieldName)) {
            // Only an array is read; for "allPasters": [] the loop ends at once and the field
            // becomes an empty list, while null or an object sets it to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<Sticker> list = new ArrayList<Sticker>();
                // Each nextToken lands on the start of one element, which the Sticker mapper
                // consumes; whatever it returns, including null, is added.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    Sticker lslocalSticker = COM_NICE_MAIN_DATA_ENUMERABLE_STICKER__JSONOBJECTMAPPER.parse(jsonParser);
                    list.add(lslocalSticker);
                }
                instance.allPasters = list;
            } else {
                instance.allPasters = null;
            }
        } else if ("coverPic".equals(fieldName)) {
            // coverPic, loadingText and title use getValueAsString(null), so JSON null or a nested
            // value leaves them null.
            instance.coverPic = jsonParser.getValueAsString(null);
        } else if ("loadingText".equals(fieldName)) {
            instance.loadingText = jsonParser.getValueAsString(null);
        } else if ("newestPasters".equals(fieldName)) {
            instance.newestPasters = COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_PASTERPACKAGE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("recentlyUsed".equals(fieldName)) {
            // Same array rule as allPasters: only an array yields a list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<Sticker> list = new ArrayList<Sticker>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    Sticker lslocalSticker = COM_NICE_MAIN_DATA_ENUMERABLE_STICKER__JSONOBJECTMAPPER.parse(jsonParser);
                    list.add(lslocalSticker);
                }
                instance.recentlyUsed = list;
            } else {
                instance.recentlyUsed = null;
            }
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(SignaturePaster.SignaturePasterPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
         if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<Sticker> lslocalallPasters = object.allPasters;
         // A null list omits the key, and an empty list writes "allPasters": [].
         if (lslocalallPasters != null) {
            jsonGenerator.writeFieldName("allPasters");
            jsonGenerator.writeStartArray();
            for (Sticker element : lslocalallPasters) {
                 // Null elements are dropped, so a list of three with one null writes an array of
                 // two.
                 if (element != null) {
                    COM_NICE_MAIN_DATA_ENUMERABLE_STICKER__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        String lslocalcoverPic = object.coverPic;
         if (lslocalcoverPic != null) {
            jsonGenerator.writeStringField("coverPic", lslocalcoverPic);
        }
        String lslocalloadingText = object.loadingText;
         if (lslocalloadingText != null) {
            jsonGenerator.writeStringField("loadingText", lslocalloadingText);
        }
         // The package is written as a full nested object through its own mapper.
         if (object.newestPasters != null) {
            jsonGenerator.writeFieldName("newestPasters");
            COM_NICE_MAIN_PHOTOEDITOR_DATA_MODEL_PASTERPACKAGE_POJO__JSONOBJECTMAPPER.serialize(object.newestPasters, jsonGenerator, true);
        }
        List<Sticker> lslocalrecentlyUsed = object.recentlyUsed;
         if (lslocalrecentlyUsed != null) {
            jsonGenerator.writeFieldName("recentlyUsed");
            jsonGenerator.writeStartArray();
            for (Sticker element : lslocalrecentlyUsed) {
                 // As with allPasters, null entries are skipped on output.
                 if (element != null) {
                    COM_NICE_MAIN_DATA_ENUMERABLE_STICKER__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        String lslocaltitle = object.title;
         if (lslocaltitle != null) {
            jsonGenerator.writeStringField("title", lslocaltitle);
        }

         // Closes the object only when this call opened it, so a caller that wrote the start
         // itself can append further fields.
         if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
