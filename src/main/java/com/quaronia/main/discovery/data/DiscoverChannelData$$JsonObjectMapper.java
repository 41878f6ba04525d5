/*
 * Reads and writes DiscoverChannelData as JSON with Jackson's streaming parser and generator, in
 * the LoganSquare mapper style. parse walks the top-level object one field at a time and hands
 * each value to parseField. parseField fills the channel and tabs lists by calling the
 * DiscoverChannel mapper on each array element, and copies channel_position as a string. serialize
 * writes the same three keys back and leaves out any field that is null.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DiscoverChannelData$$JsonObjectMapper extends JsonMapper<DiscoverChannelData> {
    /**
     * Looked up once and shared by every call. Each element of both lists passes through it when
     * reading and when writing.
     */
    private static final JsonMapper<DiscoverChannelData.DiscoverChannel> DISCOVERCHANNEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverChannelData.DiscoverChannel.class);

    @Override
    public DiscoverChannelData parse(JsonParser jsonParser)  throws IOException {
        DiscoverChannelData instance = new DiscoverChannelData();
        // A parser that has not yet been advanced has no current token, so one step moves it onto
        // the first token of the value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as a JSON null or an array, is skipped whole and
        // yields null rather than an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads the field name, steps to its value and lets parseField consume it.
        // skipChildren then jumps past any object or array that parseField left unread, so the
        // next nextToken lands on the following field name. Unknown keys are dropped this way.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(DiscoverChannelData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("channel".equals(fieldName)) {
            // Only a JSON array fills the list; null or any other value sets it to null. The
            // element mapper returns null for a non-object element, so the list can hold null
            // entries.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<DiscoverChannelData.DiscoverChannel> collection1 = new ArrayList<DiscoverChannelData.DiscoverChannel>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    DiscoverChannelData.DiscoverChannel item1 = DISCOVERCHANNEL__JSONOBJECTMAPPER.parse(jsonParser);
                    collection1.add(item1);
                }
                instance.channel = collection1;
            } else {
                instance.channel = null;
            }
        } else if ("tabs".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<DiscoverChannelData.DiscoverChannel> collection2 = new ArrayList<DiscoverChannelData.DiscoverChannel>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    DiscoverChannelData.DiscoverChannel item2 = DISCOVERCHANNEL__JSONOBJECTMAPPER.parse(jsonParser);
                    collection2.add(item2);
                }
                instance.tabs = collection2;
            } else {
                instance.tabs = null;
            }
        } else if ("channel_position".equals(fieldName)) {
            // getValueAsString(null) gives the text of a string, number or boolean, and null for a
            // JSON null or a nested value.
            instance.channelPosition = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(DiscoverChannelData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, the fields are written into an object the caller has
        // already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<DiscoverChannelData.DiscoverChannel> lslocalchannel =  object.channel;
        if (lslocalchannel != null) {
            jsonGenerator.writeFieldName("channel");
            jsonGenerator.writeStartArray();
            for (DiscoverChannelData.DiscoverChannel lslocalchannelElement : lslocalchannel) {
                // Null elements are left out, so a list that held nulls comes back shorter. For
                // example, [a, null, b] is written as two objects.
                if (lslocalchannelElement != null) {
                    DISCOVERCHANNEL__JSONOBJECTMAPPER.serialize(lslocalchannelElement, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        List<DiscoverChannelData.DiscoverChannel> lstabs =  object.tabs;
        if (lstabs != null) {
            jsonGenerator.writeFieldName("tabs");
            jsonGenerator.writeStartArray();
            for (DiscoverChannelData.DiscoverChannel lstabsElement : lstabs) {
                if (lstabsElement != null) {
                    DISCOVERCHANNEL__JSONOBJECTMAPPER.serialize(lstabsElement, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        String channelPosition = object.channelPosition;
        // A null field writes no key at all rather than a JSON null.
        if (channelPosition != null) {
            jsonGenerator.writeStringField("channel_position", channelPosition);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
