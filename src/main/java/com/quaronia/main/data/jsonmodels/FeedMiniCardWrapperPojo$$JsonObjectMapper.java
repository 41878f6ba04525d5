/*
 * Reads and writes a response that wraps one FeedMiniCard.Pojo under "data". Every other key is
 * handled by the BaseResponsePojo mapper, so the inherited response fields land on the same
 * instance. parse walks the object key by key through parseField, and serialize writes data
 * followed by the parent's fields inside one pair of braces.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.main.feed.data.FeedMiniCard;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FeedMiniCardWrapperPojo$$JsonObjectMapper extends JsonMapper<FeedMiniCardWrapperPojo>
{
    private static final JsonMapper<BaseResponsePojo> parentObjectMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
    private static final JsonMapper<FeedMiniCard.Pojo> FEED_MINI_CARD_MAPPER = LoganSquare.mapperFor(FeedMiniCard.Pojo.class);

    @Override
    public final FeedMiniCardWrapperPojo parse(JsonParser parser) throws IOException
    {
        FeedMiniCardWrapperPojo instance;
        instance = new FeedMiniCardWrapperPojo();
        if (parser.getCurrentToken() == null)
        {
            parser.nextToken();
        }
        // A non-object value, such as a top-level null, is skipped and gives null instead of an
        // empty wrapper.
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
            // Skips the object or array value of a key that parseField did not consume, so the
            // loop stays on field names.
            parser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(FeedMiniCardWrapperPojo instance, String field, JsonParser parser) throws IOException
    {
        if ("data".equals(field))
        {
            instance.data = FEED_MINI_CARD_MAPPER.parse(parser);
        }
        else
        {
            parentObjectMapper.parseField(instance, field, parser);
        }
    }

    @Override
    public final void serialize(FeedMiniCardWrapperPojo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd)
        {
            generator.writeStartObject();
        }
        if (object.data != null)
        {
            generator.writeFieldName("data");
            FEED_MINI_CARD_MAPPER.serialize(object.data, generator, true);
        }
        // Passing false lets the parent mapper add its fields without opening a second object.
        parentObjectMapper.serialize(object, generator, false);
        if (writeStartAndEnd)
        {
            generator.writeEndObject();
        }
    }
}
