/*
 * Reads and writes DefectReason, including its reason_list array of Reason objects, which a nested
 * mapper looked up once at class initialization handles. parse walks the object key by key, and
 * parseField fills the matching field. serialize always writes able_choose and choose_id, and
 * writes the other fields only when they are not null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AfterSaleConfig$DefectReason$$JsonObjectMapper extends JsonMapper<AfterSaleConfig.DefectReason> {
  /**
   * A shared converter handles able_choose in both directions.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();
  private static final JsonMapper<AfterSaleConfig.Reason> COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_REASON__JSONOBJECTMAPPER = LoganSquare.mapperFor(AfterSaleConfig.Reason.class);

  @Override
  public AfterSaleConfig.DefectReason parse(JsonParser jsonParser) throws IOException {
    AfterSaleConfig.DefectReason instance = new AfterSaleConfig.DefectReason();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input gives null, and an array value is skipped whole.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips object or array values under keys that parseField does not read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AfterSaleConfig.DefectReason instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("able_choose".equals(fieldName)) {
      // The converter's Boolean is unboxed into the primitive ableChoose field.
      instance.ableChoose = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("choose_id".equals(fieldName)) {
      // choose_id accepts a number or a numeric string; null or any other value gives 0. A
      // missing key leaves 0.
      instance.chooseId = jsonParser.getValueAsInt();
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("reason_list".equals(fieldName)) {
      // Only an array fills the list. null or any other value sets reasonList to null, and an
      // object value is then skipped by parse.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AfterSaleConfig.Reason> collection1 = new ArrayList<AfterSaleConfig.Reason>();
        // Each element is parsed where it stands. The Reason mapper leaves the parser on the
        // element's END_OBJECT, so the next nextToken reaches the following element or the array's
        // end. A non-object element such as null becomes a null entry, so [{"id":3},null] gives a
        // list of size 2.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AfterSaleConfig.Reason item1 = COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_REASON__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        // An empty array gives an empty list, not null.
        instance.reasonList = collection1;
      } else {
        instance.reasonList = null;
      }
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AfterSaleConfig.DefectReason object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // able_choose is written on every call, even when it is false.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.ableChoose, "able_choose", true, jsonGenerator);

    // choose_id is a primitive and is always written, as 0 when unset.
    jsonGenerator.writeNumberField("choose_id", object.chooseId);
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    List<AfterSaleConfig.Reason> lreasonList = object.reasonList;
    // A null list leaves the key out, while an empty list writes [].
    if (lreasonList != null) {
      jsonGenerator.writeFieldName("reason_list");
      jsonGenerator.writeStartArray();

      for (AfterSaleConfig.Reason element : lreasonList) {
        // Null entries are dropped, so the list [{"id":3},null] parsed above is written back with
        // one element.
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_REASON__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
