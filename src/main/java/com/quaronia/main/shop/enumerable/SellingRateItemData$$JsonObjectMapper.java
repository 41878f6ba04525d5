/*
 * Converts SellingRateItemData to and from JSON. Scalar keys are read straight into public fields,
 * "type" goes through PriceChangeTypeConverter, and the "detail" array is built element by element
 * with the DetailItemData mapper. serialize writes strings and the list only when non-null, but
 * always writes the three numbers and hands "type" to the converter.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SellingRateItemData$$JsonObjectMapper extends JsonMapper<SellingRateItemData> {
  /**
   * This mapper has its own converter instance, separate from the one in the DetailItemData
   * mapper.
   */
  protected static final PriceChangeTypeConverter typeConverter = new PriceChangeTypeConverter();

  private static final JsonMapper<SellingRateItemData.DetailItemData> DETAILITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SellingRateItemData.DetailItemData.class);

  @Override
  public SellingRateItemData parse(JsonParser jsonParser) throws IOException {
    SellingRateItemData instance = new SellingRateItemData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Non-object input returns null after skipping its contents.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values under unknown keys; after the "detail" array the parser rests on its
      // closing token, so this does nothing there.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SellingRateItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("category".equals(fieldName)) {
      instance.category = jsonParser.getValueAsString(null);
    } else if ("detail".equals(fieldName)) {
      // A "detail" value that is not an array, such as JSON null, sets detail to null rather than
      // to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SellingRateItemData.DetailItemData> collection1 = new ArrayList<SellingRateItemData.DetailItemData>();
        // Each element is parsed as an object. An element that is not an object, for example null,
        // is added as null, so the list can contain nulls.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SellingRateItemData.DetailItemData object1 = DETAILITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(object1);
        }
        instance.detail = collection1;
      } else {
        instance.detail = null;
      }
    } else if ("max".equals(fieldName)) {
      // getValueAsDouble returns 0.0 for a value it cannot read as a number, and an absent key
      // also leaves 0.0. Either way the bound is 0, not negative, so calculateAdjustment treats it
      // as a real bound.
      instance.max = jsonParser.getValueAsDouble();
    } else if ("min".equals(fieldName)) {
      instance.min = jsonParser.getValueAsDouble();
    } else if ("ratio".equals(fieldName)) {
      instance.ratio = jsonParser.getValueAsDouble();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("toast".equals(fieldName)) {
      instance.toast = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // The converter reads the current value token itself.
      instance.type = typeConverter.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SellingRateItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.category != null) {
      jsonGenerator.writeStringField("category", object.category);
    }
    // Null elements are left out on output, so a parsed list holding nulls comes back shorter.
    List<SellingRateItemData.DetailItemData> lists = object.detail;
    if (lists != null) {
      jsonGenerator.writeFieldName("detail");
      jsonGenerator.writeStartArray();
      for (SellingRateItemData.DetailItemData listItem1 : lists) {
        if (listItem1 != null) {
          DETAILITEMDATA__JSONOBJECTMAPPER.serialize(listItem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The primitive doubles are written on every call, even when 0, unlike the optional strings.
    jsonGenerator.writeNumberField("max", object.max);
    jsonGenerator.writeNumberField("min", object.min);
    jsonGenerator.writeNumberField("ratio", object.ratio);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.toast != null) {
      jsonGenerator.writeStringField("toast", object.toast);
    }
    // Called even when type is null; PriceChangeTypeConverter decides what that writes.
    typeConverter.serialize(object.type, "type", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
