/*
 * Converts Image.Pojo.ModifyInfoPojo to and from JSON using LoganSquare over Jackson streaming.
 * parse checks that the parser is on an object, then parseField passes the feedRect object to the
 * FeedRect mapper and reads tpl_request_id as a string. Unknown keys are skipped. serialize writes
 * each field only when it is non-null, so an instance with both fields null is written as {}.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Image$Pojo$ModifyInfoPojo$$JsonObjectMapper extends JsonMapper<Image.Pojo.ModifyInfoPojo> {
    /**
     * The FeedRect mapper is fetched once from LoganSquare's registry and reused for every nested
     * rectangle.
     */
    private static final JsonMapper<FeedRect> feedRectMapper = LoganSquare.mapperFor(FeedRect.class);

    @Override
    public Image.Pojo.ModifyInfoPojo parse(JsonParser jsonParser) throws IOException {
        Image.Pojo.ModifyInfoPojo instance = new Image.Pojo.ModifyInfoPojo();
        // A new parser is moved onto its first token. A parser already positioned by the
        // Image.Pojo mapper is left alone.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Image.Pojo.ModifyInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("feedRect".equals(fieldName)) {
            // The parser sits on the feedRect value here. A non-object value, such as null, gives
            // a null feedRectInfo.
            instance.feedRectInfo = feedRectMapper.parse(jsonParser);
        } else if ("tpl_request_id".equals(fieldName)) {
            // A JSON null, object or array yields null. Numbers are converted to their text form.
            instance.tplRequestId = jsonParser.getValueAsString(null);
        } 
    }

    @Override
    public void serialize(Image.Pojo.ModifyInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // writeFieldName must come before the nested serialize call, which then writes the object
        // with its own braces.
        if (object.feedRectInfo != null) {
            jsonGenerator.writeFieldName("feedRect");
            feedRectMapper.serialize(object.feedRectInfo, jsonGenerator, true);
        }

        if (object.tplRequestId != null) {
            jsonGenerator.writeStringField("tpl_request_id", object.tplRequestId);
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
