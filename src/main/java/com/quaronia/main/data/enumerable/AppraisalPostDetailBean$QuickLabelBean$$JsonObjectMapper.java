/*
 * Reads and writes AppraisalPostDetailBean.QuickLabelBean, which holds a single remark string, as
 * a JSON object. The detail-bean mapper calls it for every element of the refuse, replenish and
 * unverifiable reason lists.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppraisalPostDetailBean$QuickLabelBean$$JsonObjectMapper extends JsonMapper<AppraisalPostDetailBean.QuickLabelBean> {
  @Override
  public AppraisalPostDetailBean.QuickLabelBean parse(JsonParser jsonParser) throws IOException {
    AppraisalPostDetailBean.QuickLabelBean instance = new AppraisalPostDetailBean.QuickLabelBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object is skipped and gives null instead of a bean, which the calling list
    // stores as a null entry.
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
  public void parseField(AppraisalPostDetailBean.QuickLabelBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only remark is read, through getValueAsString with a null default, so a JSON null leaves it
    // null; other keys are skipped by the parse loop.
    if ("remark".equals(fieldName)) {
      instance.remark = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AppraisalPostDetailBean.QuickLabelBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Omitted when null, so with writeStartAndEnd true an empty label writes {}.
    if (object.remark != null) {
      jsonGenerator.writeStringField("remark", object.remark);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
