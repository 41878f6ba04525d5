package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps ShopTag.Pojo. It has no base mapper to delegate to, so keys it does not recognise are not
 * stored.
 */
public final class ShopTag$Pojo$$JsonObjectMapper extends JsonMapper<ShopTag.Pojo> {

  @Override
  public ShopTag.Pojo parse(JsonParser jsonParser) throws IOException {
    ShopTag.Pojo instance = new ShopTag.Pojo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object value yields null. The list mappers then add that null as an element.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(ShopTag.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("alias".equals(fieldName)) {
      instance.alias = jsonParser.C0((String) null);
    }
    else if ("id".equals(fieldName)) {
      // id and show_num are read as long, and tag_style as int.
      instance.id = jsonParser.z0();
    }
    else if ("name".equals(fieldName)) {
      instance.name = jsonParser.C0((String) null);
    }
    else if ("picture".equals(fieldName)) {
      instance.picture = jsonParser.C0((String) null);
    }
    else if ("sense".equals(fieldName)) {
      instance.sense = jsonParser.C0((String) null);
    }
    else if ("show_num".equals(fieldName)) {
      instance.showNum = jsonParser.z0();
    }
    else if ("tag_style".equals(fieldName)) {
      instance.tagStyle = jsonParser.x0();
    }
    else if ("type".equals(fieldName)) {
      instance.type = jsonParser.C0((String) null);
    }
  }

  @Override
  public void serialize(ShopTag.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    if (object.alias != null) {
      jsonGenerator.q1("alias", object.alias);
    }
    // Numeric fields are always written, so an absent id is written back as 0 rather than left
    // out. Null strings are omitted.
    jsonGenerator.M0("id", object.id);
    if (object.name != null) {
      jsonGenerator.q1("name", object.name);
    }
    if (object.picture != null) {
      jsonGenerator.q1("picture", object.picture);
    }
    if (object.sense != null) {
      jsonGenerator.q1("sense", object.sense);
    }
    jsonGenerator.M0("show_num", object.showNum);
    jsonGenerator.L0("tag_style", object.tagStyle);
    if (object.type != null) {
      jsonGenerator.q1("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
