/*
 * Converts one ExpressType entry to and from a JSON object. Plain strings are read directly, the
 * "content" object goes through the StringWithStyle mapper, and the two flags "is_check" and
 * "type" go through their converters. parse drives the field loop and parseField picks the target
 * field by key. serialize always writes both flags but skips null strings and a null content.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.CheckTypeConverter;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class ExpressTypeData$ExpressType$$JsonObjectMapper extends JsonMapper<ExpressTypeData.ExpressType> {
  /**
   * The converter instances are static and shared by every parse and serialize call.
   */
  protected static final YesNoConverter isCheckConverter = new YesNoConverter();

  protected static final CheckTypeConverter checkTypeConverter = new CheckTypeConverter();

  private static final JsonMapper<StringWithStyle> stringWithStyleMapper = LoganSquare.mapperFor(StringWithStyle.class);

  @Override
  public ExpressTypeData.ExpressType parse(JsonParser jsonParser) throws IOException {
    ExpressTypeData.ExpressType instance = new ExpressTypeData.ExpressType();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null or non-object entry gives null here, which the list-building caller stores as
      // a null element.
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
  public void parseField(ExpressTypeData.ExpressType instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_check".equals(fieldName)) {
      // The converter's Boolean result is unboxed, so it must return a non-null value for any
      // token it is given, JSON null included.
      instance.isCheck = isCheckConverter.parse(jsonParser).booleanValue();
    }else if ("content".equals(fieldName)) {
      // A value that is not an object, such as JSON null, makes the nested mapper return null, so
      // content ends up null.
      instance.content = stringWithStyleMapper.parse(jsonParser);
    }else if ("id".equals(fieldName)) {
      // getValueAsString turns numbers and booleans into text and returns null for JSON null, so
      // "id": 12 becomes "12".
      instance.id = jsonParser.getValueAsString(null);
    } else if ("link_url".equals(fieldName)) {
      instance.linkUrl = jsonParser.getValueAsString(null);
    }else if ("type".equals(fieldName)) {
      instance.checkType = checkTypeConverter.parse(jsonParser).booleanValue();
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ExpressTypeData.ExpressType object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The flags are primitives with no null state, so is_check and type are written on every call,
    // even when the input never had them and they still hold the default false.
    isCheckConverter.serialize(object.isCheck, "is_check", true, jsonGenerator);

    StringWithStyle lcontent = object.content;
    if (lcontent != null) {
      jsonGenerator.writeFieldName("content");
      stringWithStyleMapper.serialize(lcontent, jsonGenerator, true);
    }

    String sid = object.id;
    if (sid != null) {
      jsonGenerator.writeStringField("id", sid);
    }

    String slinkUrl = object.linkUrl;
    if (slinkUrl != null) {
      jsonGenerator.writeStringField("link_url", slinkUrl);
    }

    checkTypeConverter.serialize(object.checkType, "type", true, jsonGenerator);
    String sprice = object.price;
    if (sprice != null) {
      jsonGenerator.writeStringField("price", sprice);
    }

    String stitle = object.title;
    if (stitle != null) {
      jsonGenerator.writeStringField("title", stitle);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
