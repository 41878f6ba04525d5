/*
 * Converts a discover timeline response between JSON and DiscoverTimeline objects. Only the two
 * top-level keys "data" and "log" are handled, and each nested object goes to the mapper for its
 * own type. parse walks the object key by key through parseField, so unknown keys are dropped.
 * serialize writes the same two keys back and leaves out any that are null.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverTimeline$$JsonObjectMapper extends JsonMapper<DiscoverTimeline>
{
    private static final JsonMapper<DiscoverTimeline.LogEntity> LOG_ENTITY_MAPPER = LoganSquare.mapperFor(DiscoverTimeline.LogEntity.class);
    private static final JsonMapper<DiscoverTimeline.DataEntity> DATA_ENTITY_MAPPER = LoganSquare.mapperFor(DiscoverTimeline.DataEntity.class);

    @Override
    public final DiscoverTimeline parse(JsonParser parser) throws IOException
    {
        DiscoverTimeline instance;
        instance = new DiscoverTimeline();
        if (parser.getCurrentToken() == null)
        {
            parser.nextToken();
        }
        // A value that is not an object, such as a top-level JSON null, is skipped and gives null
        // instead of an empty instance.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT)
        {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT)
        {
            String field = parser.getCurrentName();
            parser.nextToken();
            parseField(instance, field, parser);
            // After parseField the parser sits on the last token of the value it read. For a key
            // nobody handled, this jumps over its whole object or array, so with
            // {"x":{"y":1},"log":{}} the next loop step lands on "log".
            parser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(DiscoverTimeline instance, String field, JsonParser parser) throws IOException
    {
        if ("data".equals(field))
        {
            instance.data = DATA_ENTITY_MAPPER.parse(parser);
        }
        else if ("log".equals(field))
        {
            instance.log = LOG_ENTITY_MAPPER.parse(parser);
        }
    }

    @Override
    public final void serialize(DiscoverTimeline object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd)
        {
            generator.writeStartObject();
        }
        if (object.data != null)
        {
            generator.writeFieldName("data");
            DATA_ENTITY_MAPPER.serialize(object.data, generator, true);
        }
        if (object.log != null)
        {
            generator.writeFieldName("log");
            LOG_ENTITY_MAPPER.serialize(object.log, generator, true);
        }
        if (writeStartAndEnd)
        {
            generator.writeEndObject();
        }
    }
}
