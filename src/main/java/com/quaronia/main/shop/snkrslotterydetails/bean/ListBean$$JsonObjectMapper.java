/*
 * Reads and writes ListBean JSON. The keys account, size and size_desc map to strings, and the
 * nested icon object is handed to the IconBean mapper. parse moves to the opening brace, loops
 * over the field names and dispatches each to parseField, while unknown keys are ignored and their
 * values skipped. serialize leaves out every null field, so a bean parsed from JSON that lacked a
 * key is written back without that key.
 */
package com.quaronia.main.shop.snkrslotterydetails.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ListBean$$JsonObjectMapper extends JsonMapper<ListBean> {
  /**
   * Resolved once when the class loads and shared by every parse and serialize call.
   */
  private static final JsonMapper<ListBean.IconBean> ICON_MAPPER = LoganSquare.mapperFor(ListBean.IconBean.class);

  @Override
  public ListBean parse(JsonParser jsonParser) throws IOException {
    ListBean instance = new ListBean();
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
  public void parseField(ListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("account".equals(fieldName)) {
      // With a null default, getValueAsString returns null for JSON null, objects and arrays.
      // Numbers and booleans come back as their text, so 42 becomes "42".
      instance.setAccount(jsonParser.getValueAsString((String) null));
    } else if ("icon".equals(fieldName)) {
      // The parser sits on the icon's START_OBJECT, and the nested mapper reads up to its
      // END_OBJECT. The skipChildren that follows in parse then has nothing to skip. A non-object
      // icon value yields null.
      instance.setIcon(ICON_MAPPER.parse(jsonParser));
    } else if ("size".equals(fieldName)) {
      instance.setSize(jsonParser.getValueAsString((String) null));
    } else if ("size_desc".equals(fieldName)) {
      instance.setSizeDesc(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(ListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAccount() != null) {
      jsonGenerator.writeStringField("account", object.getAccount());
    }
    if (object.getIcon() != null) {
      jsonGenerator.writeFieldName("icon");
      // Passing true makes the nested mapper write its own braces after the field name.
      ICON_MAPPER.serialize(object.getIcon(), jsonGenerator, true);
    }
    if (object.getSize() != null) {
      jsonGenerator.writeStringField("size", object.getSize());
    }
    if (object.getSizeDesc() != null) {
      jsonGenerator.writeStringField("size_desc", object.getSizeDesc());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
