/*
 * Maps TagPojo to and from a JSON object using a streaming parser and generator. parse checks that
 * the parser is on an object start, then walks the fields and hands each key and its value to
 * parseField. parseField fills the six known keys and ignores any other key. serialize writes the
 * same keys back: bid and is_like every time, and the string fields only when they are non-null.
 */
package com.quaronia.main.tagwall.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class TagPojo$$JsonObjectMapper extends JsonMapper<TagPojo> {
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public TagPojo parse(JsonParser jsonParser) throws IOException {
    TagPojo instance = new TagPojo();
    // A fresh parser has no current token yet, so it is advanced once; a parser already placed on
    // a value is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object gives null. skipChildren moves past a whole array so the
    // caller's parser stays in step, and it does nothing on a scalar.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass lands on a field name and then steps to its value. After parseField, skipChildren
    // jumps over any nested object or array that was not read. For example, with
    // {"bid":5,"x":[1,2],"name":"a"}, the array under x is skipped, and bid=5 and name="a" are
    // set.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TagPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bid".equals(fieldName)) {
      // getValueAsLong gives 0 when the value cannot be converted, which is the same result as a
      // missing key.
      instance.bid = jsonParser.getValueAsLong();
    } else if ("is_like".equals(fieldName)) {
      instance.isLike = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("picture".equals(fieldName)) {
      instance.picture = jsonParser.getValueAsString(null);
    } else if ("sense".equals(fieldName)) {
      instance.sense = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TagPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields go into an object the caller has already opened and
    // will close.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("bid", object.bid);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isLike, "is_like", true, jsonGenerator);
    // A null string is left out, so after a round trip it reads back as null again.
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.picture != null) {
      jsonGenerator.writeStringField("picture", object.picture);
    }
    if (object.sense != null) {
      jsonGenerator.writeStringField("sense", object.sense);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
