/*
 * LoganSquare JSON mapper for RedEnvelopeList. parse walks the top-level object, and parseField
 * fills title, sub_title and the list array, passing each array element to the RedEnvelopeInfo
 * mapper. serialize writes the same keys back, leaving out null fields and null list elements.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RedEnvelopeList$$JsonObjectMapper extends JsonMapper<RedEnvelopeList> {

    private static final JsonMapper<RedEnvelopeInfo> RED_ENVELOPE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RedEnvelopeInfo.class);

    @Override
    public RedEnvelopeList parse(JsonParser jsonParser) throws IOException {
        RedEnvelopeList instance = new RedEnvelopeList();
        // Advances a fresh parser to its first token before checking for an object.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, for example JSON null, is skipped and the result is null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested value that parseField left unread, so the next token is a field
            // name or the closing brace.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(RedEnvelopeList instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("list".equals(fieldName)) {
            // Each element is parsed by the RedEnvelopeInfo mapper, which leaves the parser on
            // that element's last token, so nextToken moves on to the next element or to
            // END_ARRAY. An element that is not an object yields null and is still added:
            // [{"id":1},null] gives a two-item list whose second item is null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<RedEnvelopeInfo> collection = new ArrayList<RedEnvelopeInfo>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    RedEnvelopeInfo item = RED_ENVELOPE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
                    collection.add(item);
                }
                instance.items = collection;
            } else {
                // A list value that is not an array, such as null, sets items to null rather than
                // to an empty list.
                instance.items = null;
            }
        } else if ("sub_title".equals(fieldName)) {
            instance.subTitle = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(RedEnvelopeList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<RedEnvelopeInfo> lstItems = object.items;
        // A null items writes no list key at all, while an empty list writes [].
        if (lstItems != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (RedEnvelopeInfo item : lstItems) {
                // Null elements are dropped, so the [{"id":1},null] example above serializes back
                // as a one-element array.
                if (item != null) {
                    RED_ENVELOPE_POJO__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.subTitle != null) {
            jsonGenerator.writeStringField("sub_title", object.subTitle);
        }
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
