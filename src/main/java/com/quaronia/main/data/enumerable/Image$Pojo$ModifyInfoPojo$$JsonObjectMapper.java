/*
 * Reads and writes the modify_info sub-object of an image. parse walks the object's fields, and
 * parseField picks out feedRect, handled by the shared FeedRect mapper, and tpl_request_id, read
 * as a string. serialize writes each field back only when it is non-null, so an empty
 * ModifyInfoPojo becomes {}.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.FeedRect;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class Image$Pojo$ModifyInfoPojo$$JsonObjectMapper extends JsonMapper<Image.Pojo.ModifyInfoPojo> {
  private static final JsonMapper<FeedRect> feedRectMapper = LoganSquare.mapperFor(FeedRect.class);

  @Override
  public Image.Pojo.ModifyInfoPojo parse(JsonParser jsonParser) throws IOException {
    Image.Pojo.ModifyInfoPojo object = new Image.Pojo.ModifyInfoPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or other non-object value yields null. Image.fromPojo then sees a null
    // modifyInfo and leaves feedRect and tplRequestId unset.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips the nested content of unrecognised fields, so the loop lands on the next field name.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(Image.Pojo.ModifyInfoPojo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("feedRect".equals(fieldName)) {
      object.feedRect = feedRectMapper.parse(jsonParser);
    } else if ("tpl_request_id".equals(fieldName)) {
      object.tplRequestId = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(Image.Pojo.ModifyInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if(object.feedRect != null) {
        jsonGenerator.writeFieldName("feedRect");
        feedRectMapper.serialize(object.feedRect, jsonGenerator, true);
    }
    if(object.tplRequestId != null) jsonGenerator.writeStringField("tpl_request_id", object.tplRequestId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
