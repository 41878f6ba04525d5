/*
 * Converts SnkrsDetailsResponse.ShareInfoBean.ShareBean to and from JSON through four string keys:
 * description, image, text and url. parse loops over the object's keys and parseField copies the
 * known ones into setters. serialize writes back each non-null value.
 */
package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SnkrsDetailsResponse$ShareInfoBean$ShareBean$$JsonObjectMapper extends JsonMapper<SnkrsDetailsResponse.ShareInfoBean.ShareBean> {
  @Override
  public SnkrsDetailsResponse.ShareInfoBean.ShareBean parse(JsonParser jsonParser) throws IOException {
    SnkrsDetailsResponse.ShareInfoBean.ShareBean instance = new SnkrsDetailsResponse.ShareInfoBean.ShareBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null, which the ShareInfoBean mapper stores in the matching slot.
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
  public void parseField(SnkrsDetailsResponse.ShareInfoBean.ShareBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("description".equals(fieldName)) {
      // All four values are read as text; JSON null, arrays or objects give null, and numbers
      // arrive as their text.
      instance.setDescription(jsonParser.getValueAsString((String) null));
    } else if ("image".equals(fieldName)) {
      instance.setImage(jsonParser.getValueAsString((String) null));
    } else if ("text".equals(fieldName)) {
      instance.setText(jsonParser.getValueAsString((String) null));
    } else if ("url".equals(fieldName)) {
      instance.setUrl(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(SnkrsDetailsResponse.ShareInfoBean.ShareBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each string is written only when set, so a ShareBean with nothing filled in is written as
    // {}.
    if (object.getDescription() != null) {
      jsonGenerator.writeStringField("description", object.getDescription());
    }
    if (object.getImage() != null) {
      jsonGenerator.writeStringField("image", object.getImage());
    }
    if (object.getText() != null) {
      jsonGenerator.writeStringField("text", object.getText());
    }
    if (object.getUrl() != null) {
      jsonGenerator.writeStringField("url", object.getUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
