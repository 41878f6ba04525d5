/*
 * Converts DetailScoreBean.IconBean to and from JSON, mapping four icon keys onto the bean's
 * fields: the fashion keys fill the left icons and the custom keys fill the right ones, each in a
 * default and a selected form. parse returns null for any non-object value; otherwise it fills
 * fields through parseField and skips the nested values of unknown keys. serialize writes only the
 * non-null fields, so an absent icon is omitted rather than written as null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DetailScoreBean$IconBean$$JsonObjectMapper extends JsonMapper<DetailScoreBean.IconBean> {
  @Override
  public DetailScoreBean.IconBean parse(JsonParser jsonParser) throws IOException {
    DetailScoreBean.IconBean instance = new DetailScoreBean.IconBean();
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
  public void parseField(DetailScoreBean.IconBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Key names differ from field names: vote_fashion_yes_icon is the selected left icon and
    // vote_custom_icon is the default right icon. Keys not listed here leave the instance
    // untouched, and a non-text value such as an object leaves the field null.
    if ("vote_fashion_icon".equals(fieldName)) {
      instance.voteLeftDefaultIcon = jsonParser.getValueAsString(null);
    } else if ("vote_fashion_yes_icon".equals(fieldName)) {
      instance.voteLeftSelectIcon = jsonParser.getValueAsString(null);
    } else if ("vote_custom_icon".equals(fieldName)) {
      instance.voteRightDefaultIcon = jsonParser.getValueAsString(null);
    } else if ("vote_custom_yes_icon".equals(fieldName)) {
      instance.voteRightSelectIcon = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DetailScoreBean.IconBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Each field is guarded separately, so a bean with only some icons set produces an object with
    // only those keys.
    if (object.voteLeftDefaultIcon != null) {
      jsonGenerator.writeStringField("vote_fashion_icon", object.voteLeftDefaultIcon);
    }
    if (object.voteLeftSelectIcon != null) {
      jsonGenerator.writeStringField("vote_fashion_yes_icon", object.voteLeftSelectIcon);
    }
    if (object.voteRightDefaultIcon != null) {
      jsonGenerator.writeStringField("vote_custom_icon", object.voteRightDefaultIcon);
    }
    if (object.voteRightSelectIcon != null) {
      jsonGenerator.writeStringField("vote_custom_yes_icon", object.voteRightSelectIcon);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
