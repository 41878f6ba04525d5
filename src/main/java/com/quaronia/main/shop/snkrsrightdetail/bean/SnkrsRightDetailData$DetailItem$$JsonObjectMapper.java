/*
 * Reads and writes one detail entry as a flat JSON object of four string fields with LoganSquare.
 * parse checks for an object and hands each key to parseField, which maps amount, icon, sub_title
 * and title onto the matching fields. serialize writes the same keys back, leaving out null
 * fields.
 */
package com.quaronia.main.shop.snkrsrightdetail.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SnkrsRightDetailData$DetailItem$$JsonObjectMapper extends JsonMapper<SnkrsRightDetailData.DetailItem> {

  @Override
  public SnkrsRightDetailData.DetailItem parse(JsonParser jp) throws IOException {
    SnkrsRightDetailData.DetailItem instance = new SnkrsRightDetailData.DetailItem();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A non-object value, such as null or a string, is skipped and gives null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // For an unknown key whose value is an object or array, this drops the whole value.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SnkrsRightDetailData.DetailItem instance, String fieldName, JsonParser jp)
      throws IOException {
    // getValueAsString turns numbers and booleans into text and gives null for JSON null, objects
    // and arrays; for example, "amount": 12.5 becomes "12.5". Unknown keys change nothing.
    if ("amount".equals(fieldName)) {
      instance.amount = jp.getValueAsString((String) null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jp.getValueAsString((String) null);
    } else if ("sub_title".equals(fieldName)) {
      instance.subTitle = jp.getValueAsString((String) null);
    } else if ("title".equals(fieldName)) {
      instance.title = jp.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(SnkrsRightDetailData.DetailItem object, JsonGenerator jg, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }
    // Null fields are left out instead of written as JSON null; parsing the output still gives
    // null for them.
    if (object.amount != null) {
      jg.writeStringField("amount", object.amount);
    }
    if (object.icon != null) {
      jg.writeStringField("icon", object.icon);
    }
    if (object.subTitle != null) {
      jg.writeStringField("sub_title", object.subTitle);
    }
    if (object.title != null) {
      jg.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }
}
