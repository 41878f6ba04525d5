/*
 * Reads and writes PasterPackage as JSON through LoganSquare with a Jackson streaming parser and
 * generator. parse walks the top-level object and passes each field to parseField. parseField
 * fills ad_info, is_advert, status and sub_pasters and hands any other name to the
 * BaseStickerGroup mapper. serialize writes these four fields, then lets the parent mapper add its
 * own fields inside the same object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PasterPackage$$JsonObjectMapper
        extends JsonMapper<PasterPackage> {
    /**
     * Mapper for the superclass fields, used both ways for names this class does not handle.
     */
    private static final JsonMapper<com.quaronia.common.data.enumerable.BaseStickerGroup> parentObjectMapper
            = LoganSquare.mapperFor(com.quaronia.common.data.enumerable.BaseStickerGroup.class);
    private static final JsonMapper<Sticker> STICKER_MAPPER
            = LoganSquare.mapperFor(Sticker.class);


    @Override
    public final PasterPackage parse(JsonParser jsonParser) throws IOException {
        PasterPackage object = new PasterPackage();
        // A fresh parser has no current token yet, so it is moved onto the first one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, such as null or an array, is skipped whole and gives null
        // instead of a PasterPackage.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Steps from the field name onto its value, which parseField expects as the current
            // token.
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // If parseField left an object or array unconsumed, this skips past it so the loop
            // next lands on a field name. For consumed values it does nothing.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public final void parseField(PasterPackage object, String fieldName,
                                 JsonParser jsonParser) throws IOException {
        // Each ad_info value is stored as its text form, and JSON null is kept as a null entry. An
        // ad_info that is not an object sets the map to null.
        if ("ad_info".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                HashMap<String, String> map = new HashMap<String, String>();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String key = jsonParser.getText();
                    jsonParser.nextToken();
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        map.put(key, null);
                    } else {
                        map.put(key, jsonParser.getValueAsString(null));
                    }
                }
                object.adInfo = map;
            } else {
                object.adInfo = null;
            }
        } else if ("is_advert".equals(fieldName)) {
            // getValueAsInt gives 0 when the value cannot be read as an int.
            object.advertFlag = jsonParser.getValueAsInt();
        } else if ("status".equals(fieldName)) {
            object.status = jsonParser.getValueAsString(null);
        } else if ("sub_pasters".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Sticker> list
                        = new ArrayList<Sticker>();
                // Each element is parsed with the parser on its first token. A null element
                // becomes a null entry, so [{...}, null] gives a two-entry list.
                while (jsonParser
                        .nextToken() != JsonToken.END_ARRAY) {
                    Sticker item
                            = STICKER_MAPPER.parse(jsonParser);
                    list.add(item);
                }
                object.subPasters = list;
            } else {
                object.subPasters = null;
            }
        } else {
            parentObjectMapper.parseField(object, fieldName, jsonParser);
        }
    }

    @Override
    public final void serialize(PasterPackage object, JsonGenerator jsonGenerator,
                                boolean writeStartAndEnd) throws IOException {
        // writeStartAndEnd is false when the caller has already opened the enclosing object.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // ad_info, status and sub_pasters are written only when non-null. is_advert is always
        // written, as 0 when unset.
        Map<String, String> map = object.adInfo;
        if (map != null) {
            jsonGenerator.writeFieldName("ad_info");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                if (entry.getValue() != null) {
                    jsonGenerator.writeString(entry.getValue());
                } else {
                    jsonGenerator.writeNull();
                }
            }

            jsonGenerator.writeEndObject();
        }
        jsonGenerator.writeNumberField("is_advert", object.advertFlag);
        if (object.status != null) {
            jsonGenerator.writeStringField("status",
                    object.status);
        }
        List<Sticker> lslist =
                object.subPasters;
        if (lslist != null) {
            jsonGenerator.writeFieldName("sub_pasters");
            jsonGenerator.writeStartArray();

            for (Sticker lsobject : lslist) {
                // Null stickers are dropped, so the [{...}, null] list above is written with one
                // element.
                if (lsobject != null) {
                    STICKER_MAPPER.serialize(lsobject, jsonGenerator,
                            true);
                }
            }

            jsonGenerator.writeEndArray();
        }
        // Passing false keeps the parent mapper from opening a second object, so its fields join
        // this one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
