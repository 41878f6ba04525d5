/*
 * Maps PolicyCollectList.CollectItem, six string fields, to and from a flat JSON object whose keys
 * match the field names. parse loops over the object's fields and lets parseField copy each known
 * key's value as text. serialize writes every non-null field in alphabetical key order and leaves
 * out nulls.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PolicyCollectList$CollectItem$$JsonObjectMapper extends JsonMapper<PolicyCollectList.CollectItem> {

  @Override
  public PolicyCollectList.CollectItem parse(JsonParser jsonParser) throws IOException {
    PolicyCollectList.CollectItem instance = new PolicyCollectList.CollectItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value, such as an array element that is JSON null, yields null, and the
      // CollectGroup mapper then stores that null in its list.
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
  public void parseField(PolicyCollectList.CollectItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // When a key appears twice, the last value wins. Unknown keys are dropped without error, and
    // the caller's skipChildren discards their nested contents.
    if ("collect".equals(fieldName)) {
      instance.collect = jsonParser.getValueAsString(null);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("purpose".equals(fieldName)) {
      instance.purpose = jsonParser.getValueAsString(null);
    } else if ("range".equals(fieldName)) {
      instance.range = jsonParser.getValueAsString(null);
    } else if ("scene".equals(fieldName)) {
      instance.scene = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PolicyCollectList.CollectItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is omitted, so a parsed {"link": null} is written back as {}.
    if (object.collect != null) {
      jsonGenerator.writeStringField("collect", object.collect);
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    if (object.purpose != null) {
      jsonGenerator.writeStringField("purpose", object.purpose);
    }
    if (object.range != null) {
      jsonGenerator.writeStringField("range", object.range);
    }
    if (object.scene != null) {
      jsonGenerator.writeStringField("scene", object.scene);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
