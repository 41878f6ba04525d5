/*
 * Reads and writes the log part of a discover timeline response, which holds a single string under
 * "exp_method". Every other key is ignored on reading, and on writing the key is left out when the
 * string is null.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverTimeline$LogEntity$$JsonObjectMapper extends JsonMapper<DiscoverTimeline.LogEntity>
{

    @Override
    public final DiscoverTimeline.LogEntity parse(JsonParser parser) throws IOException
    {
        DiscoverTimeline.LogEntity instance;
        instance = new DiscoverTimeline.LogEntity();
        if (parser.getCurrentToken() == null)
        {
            parser.nextToken();
        }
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
            parser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(DiscoverTimeline.LogEntity instance, String field, JsonParser parser) throws IOException
    {
        if ("exp_method".equals(field))
        {
            // getValueAsString with a null default turns a string or other scalar into its text,
            // so 3 becomes "3". It gives null for JSON null, an object or an array, and parse then
            // skips an object or array value.
            instance.expMethod = parser.getValueAsString((String) null);
        }
    }

    @Override
    public final void serialize(DiscoverTimeline.LogEntity object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd)
        {
            generator.writeStartObject();
        }
        if (object.expMethod != null)
        {
            generator.writeStringField("exp_method", object.expMethod);
        }
        if (writeStartAndEnd)
        {
            generator.writeEndObject();
        }
    }
}
