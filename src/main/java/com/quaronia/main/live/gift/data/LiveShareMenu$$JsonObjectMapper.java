/*
 * Converts a LiveShareMenu to and from JSON with Jackson streaming tokens, as a LoganSquare
 * JsonMapper. parse reads one object key by key through parseField. parseField fills the string
 * fields directly and builds the source list by handing each element to the Source mapper.
 * serialize writes the same keys and leaves out every field that is null.
 */
package com.quaronia.main.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LiveShareMenu$$JsonObjectMapper extends JsonMapper<LiveShareMenu> {

    private static final JsonMapper<LiveShareMenu.Source> sourceMapper
            = LoganSquare.mapperFor(LiveShareMenu.Source.class);

    @Override
    public LiveShareMenu parse(JsonParser jsonParser) throws IOException {
        LiveShareMenu object = new LiveShareMenu();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as JSON null, returns null and is skipped past, so an
        // enclosing parse stays aligned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Jumps over nested values that parseField did not consume, for example an unknown key
            // holding an array, so the next loop step reads a key.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(LiveShareMenu object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("content".equals(fieldName)) {
            object.content = jsonParser.getValueAsString(null);
        } else if ("icon_url".equals(fieldName)) {
            object.iconUrl = jsonParser.getValueAsString(null);
        } else if ("source".equals(fieldName)) {
            // A non-array source value, JSON null included, leaves source null, and
            // applyLiveOptions then changes nothing because its size call throws and the exception
            // is caught.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<LiveShareMenu.Source> collection = new ArrayList<LiveShareMenu.Source>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A JSON null element, or any non-object element, becomes a null entry in the
                    // list, since Source parsing returns null for it.
                    LiveShareMenu.Source item = sourceMapper.parse(jsonParser);

                    collection.add(item);
                }
                object.source = collection;
            } else {
                object.source = null;
            }
        } else if ("short_tips_url".equals(fieldName)) {
            object.shortTipsUrl = jsonParser.getValueAsString(null);
        } else if ("long_tips_url".equals(fieldName)) {
            object.longTipsUrl = jsonParser.getValueAsString(null);
        } else if ("reward".equals(fieldName)) {
            object.reward = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            object.title = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(LiveShareMenu object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.content != null) {
            jsonGenerator.writeStringField("content", object.content);
        }
        if (object.iconUrl != null) {
            jsonGenerator.writeStringField("icon_url", object.iconUrl);
        }
        List<LiveShareMenu.Source> sourceList = object.source;
        // An empty list still writes "source": [], which parses back to an empty list, not null.
        if (sourceList != null) {
            jsonGenerator.writeFieldName("source");
            jsonGenerator.writeStartArray();
            for (LiveShareMenu.Source source : sourceList) {
                // Null entries are dropped, so a parsed list that holds nulls comes back shorter
                // after a round trip.
                if (source != null) {
                    sourceMapper.serialize(source, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.shortTipsUrl != null) {
            jsonGenerator.writeStringField("short_tips_url", object.shortTipsUrl);
        }
        if (object.longTipsUrl != null) {
            jsonGenerator.writeStringField("long_tips_url", object.longTipsUrl);
        }
        if (object.reward != null) {
            jsonGenerator.writeStringField("reward", object.reward);
        }
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
