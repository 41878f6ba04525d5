/*
 * Maps TagV2Pojo to and from a JSON object, in the same way as the TagPojo mapper but with seven
 * keys. parse positions the parser on an object start and loops over the fields, and parseField
 * assigns the matching field and ignores unknown keys. serialize emits bid and is_personal on
 * every call, emits ext_point_info, name, picture, sense and type only when they are non-null, and
 * writes the keys in alphabetical order.
 */
package com.quaronia.main.tagwall.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class TagV2Pojo$$JsonObjectMapper extends JsonMapper<TagV2Pojo> {
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public TagV2Pojo parse(JsonParser jsonParser) throws IOException {
    TagV2Pojo instance = new TagV2Pojo();
    // Advances a parser that has not yet read a token, so a freshly created parser can be passed
    // straight in.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for any non-object value, after skipping past an array's contents so that
    // parsing can continue after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends on the object's END_OBJECT. Skipping children after each field leaves the
    // parser on the last token of a nested structure, so the next nextToken reaches the following
    // field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TagV2Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bid".equals(fieldName)) {
      instance.bid = jsonParser.getValueAsLong();
    } else if ("ext_point_info".equals(fieldName)) {
      // getValueAsString(null) turns a JSON null into null and returns text for scalar values.
      instance.extPointInfo = jsonParser.getValueAsString(null);
    } else if ("is_personal".equals(fieldName)) {
      // The converter result is unboxed into the primitive field.
      instance.isPersonal = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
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
  public void serialize(TagV2Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields inside an enclosing object it manages itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("bid", object.bid);
    if (object.extPointInfo != null) {
      jsonGenerator.writeStringField("ext_point_info", object.extPointInfo);
    }
    // is_personal is written through the converter on every call, because the primitive has no
    // null state.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isPersonal, "is_personal", true, jsonGenerator);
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
