/*
 * Converts DetailScoreBean.VoteTextBean to and from JSON. The bean holds four optional strings:
 * the text for the fashion and silly sides of a vote and a comment for each side. parse yields
 * null for a non-object value; otherwise it fills fields by key through parseField and drops
 * unknown keys. serialize emits only the non-null fields, always in the same order.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DetailScoreBean$VoteTextBean$$JsonObjectMapper extends JsonMapper<DetailScoreBean.VoteTextBean> {
  @Override
  public DetailScoreBean.VoteTextBean parse(JsonParser jsonParser) throws IOException {
    DetailScoreBean.VoteTextBean instance = new DetailScoreBean.VoteTextBean();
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
  public void parseField(DetailScoreBean.VoteTextBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comment_fashion".equals(fieldName)) {
      instance.commentFashion = jsonParser.getValueAsString(null);
    } else if ("comment_silly".equals(fieldName)) {
      instance.commentSilly = jsonParser.getValueAsString(null);
    } else if ("fashion".equals(fieldName)) {
      instance.leftContent = jsonParser.getValueAsString(null);
    } else if ("silly".equals(fieldName)) {
      instance.rightContent = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DetailScoreBean.VoteTextBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.commentFashion != null) {
      jsonGenerator.writeStringField("comment_fashion", object.commentFashion);
    }
    if (object.commentSilly != null) {
      jsonGenerator.writeStringField("comment_silly", object.commentSilly);
    }
    // Writing reverses the mapping, so leftContent goes back out under fashion and rightContent
    // under silly; renaming a key means changing parseField and serialize together.
    if (object.leftContent != null) {
      jsonGenerator.writeStringField("fashion", object.leftContent);
    }
    if (object.rightContent != null) {
      jsonGenerator.writeStringField("silly", object.rightContent);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
