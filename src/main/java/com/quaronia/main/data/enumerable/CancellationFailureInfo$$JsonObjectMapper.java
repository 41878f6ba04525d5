/*
 * Converts CancellationFailureInfo to and from JSON. YesNoConverter handles the two flags,
 * claim_list is read as an array of CancellationFailureItem through that item's mapper, and the
 * toast config goes through the StringWithStyle mapper. There is no superclass mapper, so
 * parseField drops unknown keys and parse's skipChildren skips their object or array values.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CancellationFailureInfo$$JsonObjectMapper extends JsonMapper<CancellationFailureInfo> {
  /**
   * One converter instance is shared by both flags, in parse and in serialize.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();
  private static final JsonMapper<CancellationFailureItem> COM_NICE_MAIN_DATA_ENUMERABLE_CANCELLATIONFAILUREITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(CancellationFailureItem.class);
  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);

  @Override
  public CancellationFailureInfo parse(JsonParser jsonParser) throws IOException {
    CancellationFailureInfo instance = new CancellationFailureInfo();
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
  public void parseField(CancellationFailureInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_passed".equals(fieldName)) {
      // The converter's Boolean result is unboxed here, so it must not be null for a present key.
      instance.isPassed = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("is_show_unbind_and_delete".equals(fieldName)) {
      instance.isShowUnbindAndDelete = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("claim_list".equals(fieldName)) {
      // Only an array token builds a list. Any other value, including JSON null, sets resultList
      // to null. Elements that are not objects come back from the item mapper as null and are
      // kept. For example, [{"text":"a"}, 5] gives a two-element list whose second entry is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<CancellationFailureItem> items = new ArrayList<CancellationFailureItem>();
        // Each nextToken lands on an element's first token. The item mapper reads through that
        // element's END_OBJECT, so the next call reaches the following element or END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          items.add(COM_NICE_MAIN_DATA_ENUMERABLE_CANCELLATIONFAILUREITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.resultList = items;
      } else {
        instance.resultList = null;
      }
    } else if ("unbind_and_delete_toast_config".equals(fieldName)) {
      instance.unbindAndDeleteAlert = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CancellationFailureInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both flags are always written, even when false. The converter receives the key name and
    // writes the key itself.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isPassed, "is_passed", true, jsonGenerator);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isShowUnbindAndDelete, "is_show_unbind_and_delete", true, jsonGenerator);
    List<CancellationFailureItem> resultList = object.resultList;
    // A null list leaves out the key, while an empty list writes [].
    if (resultList != null) {
      jsonGenerator.writeFieldName("claim_list");
      jsonGenerator.writeStartArray();
      for (CancellationFailureItem item : resultList) {
        // Null elements are skipped, so the array can be shorter than the list. The parsed
        // [{"text":"a"}, 5] example is written back with a single element.
        if (item != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_CANCELLATIONFAILUREITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.unbindAndDeleteAlert != null) {
      jsonGenerator.writeFieldName("unbind_and_delete_toast_config");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.unbindAndDeleteAlert, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
