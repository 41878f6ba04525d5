/*
 * Reads and writes the DataEntity page object. The "discover" array becomes a list of
 * DiscoverItemEntity objects, read one element at a time through the item mapper. Every other key
 * is passed to the BaseNextKeyListPojo mapper, so the inherited fields are filled in on the same
 * instance. serialize writes the list first and then lets the parent mapper add its own fields
 * inside the same braces.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverTimeline$DataEntity$$JsonObjectMapper extends JsonMapper<DiscoverTimeline.DataEntity>
{
    private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
    private static final JsonMapper<DiscoverTimeline.DiscoverItemEntity> DISCOVER_ITEM_ENTITY_MAPPER = LoganSquare.mapperFor(DiscoverTimeline.DiscoverItemEntity.class);

    @Override
    public final DiscoverTimeline.DataEntity parse(JsonParser parser) throws IOException
    {
        DiscoverTimeline.DataEntity instance;
        instance = new DiscoverTimeline.DataEntity();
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
    public final void parseField(DiscoverTimeline.DataEntity instance, String field, JsonParser parser) throws IOException
    {
        if ("discover".equals(field))
        {
            // A value that is not an array, such as null or an object, leaves discover null rather
            // than an empty list, while [] gives an empty list.
            if (parser.getCurrentToken() == JsonToken.START_ARRAY)
            {
                ArrayList<DiscoverTimeline.DiscoverItemEntity> list = new ArrayList<DiscoverTimeline.DiscoverItemEntity>();
                // Each element is read by the item mapper, which returns null for a non-object
                // element, so [null, {...}] gives a two-entry list with a null first entry. The
                // loop ends on the array's closing token, which the caller's skipChildren then
                // leaves alone.
                while (parser.nextToken() != JsonToken.END_ARRAY)
                {
                    DiscoverTimeline.DiscoverItemEntity _item;
                    _item = DISCOVER_ITEM_ENTITY_MAPPER.parse(parser);
                    list.add(_item);
                }
                instance.discover = list;
            }
            else
            {
                instance.discover = null;
            }
        }
        else
        {
            parentObjectMapper.parseField(instance, field, parser);
        }
    }

    @Override
    public final void serialize(DiscoverTimeline.DataEntity object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd)
        {
            generator.writeStartObject();
        }
        List<DiscoverTimeline.DiscoverItemEntity> discover = object.discover;
        if (discover != null)
        {
            generator.writeFieldName("discover");
            generator.writeStartArray();
            java.util.Iterator<DiscoverTimeline.DiscoverItemEntity> iterator1 = discover.iterator();
            // Null entries are skipped, so the [null, {...}] list above is written back as a
            // one-element array.
            do
            {
                if (!iterator1.hasNext())
                {
                    break;
                }
                DiscoverTimeline.DiscoverItemEntity valueItem = iterator1.next();
                if (valueItem != null)
                {
                    DISCOVER_ITEM_ENTITY_MAPPER.serialize(valueItem, generator, true);
                }
            } while (true);
            generator.writeEndArray();
        }
        // Passing false keeps the parent mapper from opening or closing an object, so its fields
        // go into the object already open here, after "discover".
        parentObjectMapper.serialize(object, generator, false);
        if (writeStartAndEnd)
        {
            generator.writeEndObject();
        }
    }
}
