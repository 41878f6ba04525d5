/*
 * Reads and writes AppraisalPostDetailBean.PostPicBean, which holds a single img_url string, using
 * a streaming Jackson parser and generator. The detail-bean mapper calls it for each element of
 * its two image lists.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppraisalPostDetailBean$PostPicBean$$JsonObjectMapper extends JsonMapper<AppraisalPostDetailBean.PostPicBean> {
  @Override
  public AppraisalPostDetailBean.PostPicBean parse(JsonParser jsonParser) throws IOException {
    AppraisalPostDetailBean.PostPicBean instance = new AppraisalPostDetailBean.PostPicBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as null or a bare string, is skipped and returns null, which the
    // list-building caller stores as a null entry.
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
  public void parseField(AppraisalPostDetailBean.PostPicBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every key other than img_url is ignored here, and the parse loop skips its value.
    if ("img_url".equals(fieldName)) {
      instance.imgUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AppraisalPostDetailBean.PostPicBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null img_url is omitted, so a bean with no URL serializes as {}.
    if (object.imgUrl != null) {
      jsonGenerator.writeStringField("img_url", object.imgUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
