/*
 * Maps the button_info object of the publish configuration to and from a ButtonInfoBean that holds
 * two strings, desc and title. parse returns null unless the current value is a JSON object;
 * otherwise it fills the bean key by key through parseField and skips unknown keys along with
 * their nested content. serialize writes each non-null string under the same key, and adds braces
 * only when asked to.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppraisalPublishConfigBean$ButtonInfoBean$$JsonObjectMapper extends JsonMapper<AppraisalPublishConfigBean.ButtonInfoBean> {
  @Override
  public AppraisalPublishConfigBean.ButtonInfoBean parse(JsonParser jsonParser) throws IOException {
    AppraisalPublishConfigBean.ButtonInfoBean instance = new AppraisalPublishConfigBean.ButtonInfoBean();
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
  public void parseField(AppraisalPublishConfigBean.ButtonInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any key other than desc and title is left to the skipChildren call in parse. A repeated key
    // keeps the last value.
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AppraisalPublishConfigBean.ButtonInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    // A null field omits its key, so a bean with both fields null writes {} when braces are
    // requested.
    String lslocaldesc = object.desc;
    if (lslocaldesc != null) {
      jsonGenerator.writeStringField("desc", lslocaldesc);
    }
    
    String lslocaltitle = object.title;
    if (lslocaltitle != null) {
      jsonGenerator.writeStringField("title", lslocaltitle);
    }
    
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
