/*
 * parse walks one JSON object and hands each key's value to parseField, which fills the matching
 * field of TagDetailHeaderPojo. serialize writes the same keys back in a fixed order. Numeric
 * fields and the two yes/no flags are always written, while string fields are left out when null,
 * so a parsed-then-written header keeps absent string keys absent. Both yes/no flags go through
 * the same YesNoConverter instance in both directions.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

/**
 * Reads and writes the keys "id", "name", "type", "description", "subtitle", "picture", "logo", "address", "user_num", "show_num", "is_official", "url", "status", "tip", "is_follow", "ownership". Other keys are skipped.
 */
public final class TagDetailHeaderPojo$$JsonObjectMapper extends JsonMapper<TagDetailHeaderPojo> {

  /**
   * One converter instance is shared by the "is_official" and "is_follow" keys for both reading
   * and writing.
   */
  private static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  @Override
  public TagDetailHeaderPojo parse(JsonParser jsonParser) throws IOException {
    TagDetailHeaderPojo instance = new TagDetailHeaderPojo();
    // Lets parse start either on the object's opening token or before it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value yields null instead of an empty header, after skipping past it.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown keys with object or array values are skipped whole here. For scalar values this
      // does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TagDetailHeaderPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // Jackson's getValueAsLong gives 0 when the value cannot be read as a number, such as JSON
      // null.
      instance.id = jsonParser.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      // The null default means a JSON null or a non-scalar value leaves the field null.
      instance.name = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("subtitle".equals(fieldName)) {
      instance.subtitle = jsonParser.getValueAsString(null);
    } else if ("picture".equals(fieldName)) {
      instance.picture = jsonParser.getValueAsString(null);
    } else if ("logo".equals(fieldName)) {
      instance.logo = jsonParser.getValueAsString(null);
    } else if ("address".equals(fieldName)) {
      instance.address = jsonParser.getValueAsString(null);
    } else if ("user_num".equals(fieldName)) {
      // user_num and show_num go to differently named fields, userCount and showCount.
      instance.userCount = jsonParser.getValueAsInt();
    } else if ("show_num".equals(fieldName)) {
      instance.showCount = jsonParser.getValueAsInt();
    } else if ("is_official".equals(fieldName)) {
      // The converter decides which JSON values count as yes, and its Boolean result is unboxed
      // into the primitive field.
      instance.official = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsInt();
    } else if ("tip".equals(fieldName)) {
      instance.tip = jsonParser.getValueAsString(null);
    } else if ("is_follow".equals(fieldName)) {
      instance.followed = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("ownership".equals(fieldName)) {
      instance.ownership = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TagDetailHeaderPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id is written even when it is 0, because the primitive field cannot tell absent from zero.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.subtitle != null) {
      jsonGenerator.writeStringField("subtitle", object.subtitle);
    }
    if (object.picture != null) {
      jsonGenerator.writeStringField("picture", object.picture);
    }
    if (object.logo != null) {
      jsonGenerator.writeStringField("logo", object.logo);
    }
    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }
    jsonGenerator.writeNumberField("user_num", object.userCount);
    jsonGenerator.writeNumberField("show_num", object.showCount);
    // The flag is written through the converter under its key rather than as a plain JSON boolean.
    YES_NO_CONVERTER.serialize(object.official, "is_official", true, jsonGenerator);
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    jsonGenerator.writeNumberField("status", object.status);
    if (object.tip != null) {
      jsonGenerator.writeStringField("tip", object.tip);
    }
    YES_NO_CONVERTER.serialize(object.followed, "is_follow", true, jsonGenerator);
    if (object.ownership != null) {
      jsonGenerator.writeStringField("ownership", object.ownership);
    }
    // The closing brace is written only if this call also wrote the opening one.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
