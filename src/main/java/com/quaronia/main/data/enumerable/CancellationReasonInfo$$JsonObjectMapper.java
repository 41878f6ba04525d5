/*
 * A LoganSquare mapper that turns a cancellation-reason JSON object into a CancellationReasonInfo
 * and writes one back out. parse walks the object's fields and passes each name to parseField.
 * parseField fills alertContent from "toast" through the shared StringWithStyle mapper, and fills
 * list from "reason_list" through the CancellationReason mapper. serialize mirrors this and writes
 * only the fields that are non-null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CancellationReasonInfo$$JsonObjectMapper extends JsonMapper<CancellationReasonInfo> {
  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);
  private static final JsonMapper<CancellationReason> COM_NICE_MAIN_DATA_ENUMERABLE_CANCELLATIONREASON__JSONOBJECTMAPPER = LoganSquare.mapperFor(CancellationReason.class);

  @Override
  public CancellationReasonInfo parse(JsonParser jsonParser) throws IOException {
    CancellationReasonInfo instance = new CancellationReasonInfo();
    // parse may be handed a parser that has not been advanced yet, so it steps onto the first
    // token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, is skipped whole and yields
    // null, not an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips a nested value that parseField ignored. For a value parseField consumed, the
      // current token is an end token, so the skip does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CancellationReasonInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("toast".equals(fieldName)) {
      instance.alertContent = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("reason_list".equals(fieldName)) {
      // A non-array value such as JSON null leaves list null rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CancellationReason> list = new ArrayList<CancellationReason>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CancellationReason item = COM_NICE_MAIN_DATA_ENUMERABLE_CANCELLATIONREASON__JSONOBJECTMAPPER.parse(jsonParser);
          // An element that is not an object comes back null from the mapper and is still added,
          // so the list can hold nulls.
          list.add(item);
        }
        instance.list = list;
      } else {
        instance.list = null;
      }
    }
  }

  @Override
  public void serialize(CancellationReasonInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.alertContent != null) {
      jsonGenerator.writeFieldName("toast");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.alertContent, jsonGenerator, true);
    }
    List<CancellationReason> lslist = object.list;
    if (lslist != null) {
      jsonGenerator.writeFieldName("reason_list");
      jsonGenerator.writeStartArray();
      for (CancellationReason lslistElement : lslist) {
        // Null elements are dropped on write, so a list holding [a, null] is written as [a].
        if (lslistElement != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_CANCELLATIONREASON__JSONOBJECTMAPPER.serialize(lslistElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
