package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Mapper for LogEntity. It has no parent or child mappers, so it needs no static lookups.
 */
public final class DiscoverTimeline$LogEntity$$JsonObjectMapper extends JsonMapper<DiscoverTimeline.LogEntity>
{

    @Override
    public final DiscoverTimeline.LogEntity parse(JsonParser parser) throws IOException
    {
        DiscoverTimeline.LogEntity instance;
        instance = new DiscoverTimeline.LogEntity();
        if (parser.c() == null)
        {
            parser.a();
        }
        // A "log" value that is not an object leaves DiscoverTimeline.log null.
        if (parser.c() != JsonToken.START_OBJECT)
        {
            parser.b();
            return null;
        }
        while (parser.a() != JsonToken.END_OBJECT)
        {
            String field = parser.d();
            parser.a();
            parseField(instance, field, parser);
            parser.b();
        }
        return instance;
    }

    @Override
    public final void parseField(DiscoverTimeline.LogEntity instance, String field, JsonParser parser) throws IOException
    {
        // Only "exp_method" is read; any other key sets nothing.
        if ("exp_method".equals(field))
        {
            instance.expMethod = parser.a((String) null);
        }
    }

    @Override
    public final void serialize(DiscoverTimeline.LogEntity object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd)
        {
            generator.c();
        }
        // A null expMethod writes no "exp_method" key rather than a JSON null.
        if (object.expMethod != null)
        {
            generator.a("exp_method", object.expMethod);
        }
        if (writeStartAndEnd)
        {
            generator.d();
        }
    }
}
