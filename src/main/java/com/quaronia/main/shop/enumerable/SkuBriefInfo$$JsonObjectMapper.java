/*
 * Reads and writes SkuBriefInfo as JSON: two nested objects go through the ChatCard and Consult
 * mappers, a list of string maps is handled inline, and every other key is handed to the
 * BaseRespData mapper so the inherited fields are filled as well. parse drives the key loop and
 * parseField does the dispatch. serialize writes the subclass fields first, then lets the parent
 * mapper append its own fields into the same open object. The nested and parent mappers are looked
 * up once, when the class loads, and shared by all calls.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SkuBriefInfo$$JsonObjectMapper extends JsonMapper<SkuBriefInfo> {
    private static final JsonMapper<SkuBriefInfo.ChatCard> CHAT_CARD__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBriefInfo.ChatCard.class);
    /**
     * Mapper of the superclass; it receives unmatched keys in parseField and writes the inherited
     * fields in serialize.
     */
    private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
    private static final JsonMapper<SkuBriefInfo.Consult> CONSULT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBriefInfo.Consult.class);

    @Override
    public SkuBriefInfo parse(JsonParser jp) throws IOException {
        SkuBriefInfo instance = new SkuBriefInfo();
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(instance, fieldName, jp);
            jp.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SkuBriefInfo instance, String fieldName, JsonParser jp) throws IOException {
        if ("chat_card".equals(fieldName)) {
            // The ChatCard mapper returns null when the value is not an object, for example
            // "chat_card": null, and otherwise stops on the card's closing brace, so the outer
            // skipChildren has nothing left to skip.
            instance.chatCard = CHAT_CARD__JSONOBJECTMAPPER.parse(jp);
        } else if ("consult_source".equals(fieldName)) {
            instance.consultSource = CONSULT__JSONOBJECTMAPPER.parse(jp);
        } else if ("questioner_info".equals(fieldName)) {
            // Anything other than an array, including null or a single object, sets the list to
            // null; the outer skipChildren then steps past an unexpected object.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Map<String, String>> collection = new ArrayList<Map<String, String>>();
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // An element that is null or a scalar is added as a null entry, so positions
                    // are kept: [{"a":"1"}, null] gives two entries, the second null.
                    Map<String, String> mapValue = null;
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        mapValue = new HashMap<String, String>();
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            // Inside the element object each step lands on a field name, so
                            // getText returns the key.
                            String key = jp.getText();
                            String value = null;
                            jp.nextToken();
                            // A JSON null is stored as a present key with a null value, which
                            // keeps it distinct from a missing key.
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                mapValue.put(key, null);
                            } else {
                                value = jp.getValueAsString(null);
                                mapValue.put(key, value);
                            }
                        }
                    }
                    collection.add(mapValue);
                }
                instance.questionerInfo = collection;
            } else {
                instance.questionerInfo = null;
            }
        } else {
            // Keys not matched above, including ones the parent does not know, are offered to the
            // BaseRespData mapper.
            parentObjectMapper.parseField(instance, fieldName, jp);
        }
    }

    @Override
    public void serialize(SkuBriefInfo object, JsonGenerator jGen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jGen.writeStartObject();
        }
        if (object.chatCard != null) {
            jGen.writeFieldName("chat_card");
            CHAT_CARD__JSONOBJECTMAPPER.serialize(object.chatCard, jGen, true);
        }
        if (object.consultSource != null) {
            jGen.writeFieldName("consult_source");
            CONSULT__JSONOBJECTMAPPER.serialize(object.consultSource, jGen, true);
        }
        List<Map<String, String>> list = object.questionerInfo;
        if (list != null) {
            jGen.writeFieldName("questioner_info");
            jGen.writeStartArray();
            for (Map<String, String> statusesItem : list) {
                // Null entries are left out on output, so a parsed [{"a":"1"}, null] is written
                // back as a one-element array.
                if (statusesItem != null) {
                    jGen.writeStartObject();
                    for (Map.Entry<String, String> entry : statusesItem.entrySet()) {
                        jGen.writeFieldName(entry.getKey().toString());
                        if (entry.getValue() != null) {
                            jGen.writeString(entry.getValue());
                        } else {
                            jGen.writeNull();
                        }
                    }
                    jGen.writeEndObject();
                }
            }
            jGen.writeEndArray();
        }
        // false makes the inherited fields go into the object opened above instead of a new one;
        // this must run before the closing brace below.
        parentObjectMapper.serialize(object, jGen, false);
        if (writeStartAndEnd) {
            jGen.writeEndObject();
        }
    }
}
