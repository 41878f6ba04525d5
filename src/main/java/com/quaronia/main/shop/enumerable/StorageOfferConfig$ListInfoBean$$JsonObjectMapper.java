/*
 * Maps the object under the top-level list key, which wraps a second list key holding an array of
 * SellingRateItemData. parse checks for an object and walks its keys. parseField builds the array
 * element by element through the item mapper. serialize writes the array back inside this wrapper
 * object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class StorageOfferConfig$ListInfoBean$$JsonObjectMapper extends JsonMapper<StorageOfferConfig.ListInfoBean> {
  /**
   * Looked up once, when the class is initialized, and used for every array element in both
   * directions.
   */
  private static final JsonMapper<SellingRateItemData> sellingRateItemMapper = LoganSquare.mapperFor(SellingRateItemData.class);

  @Override
  public StorageOfferConfig.ListInfoBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    StorageOfferConfig.ListInfoBean instance = new StorageOfferConfig.ListInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StorageOfferConfig.ListInfoBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A non-array value, including null, sets list to null, while an empty array gives an empty
      // list rather than null.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<SellingRateItemData> items = new ArrayList<SellingRateItemData>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          // The loop needs the item mapper to leave the parser on each element's last token, so
          // that the next nextToken reaches the following element or END_ARRAY.
          items.add(sellingRateItemMapper.parse(jsonParser));
        }
        instance.list = items;
      } else {
        instance.list = null;
      }
    }
  }

  @Override
  public void serialize(StorageOfferConfig.ListInfoBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<SellingRateItemData> collection = object.list;
    if (collection != null) {
      jsonGenerator.writeFieldName("list");

      jsonGenerator.writeStartArray();

      // Null elements are not written, so the serialized array can be shorter than the list.
      for (SellingRateItemData item : collection) {
        if (item != null) {
          sellingRateItemMapper.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
