/*
 * Reads and writes a WantOwnDetailData as a flat JSON object of string fields plus a size_list
 * array of DetailSize.Pojo objects. parse hands each key to parseField, then calls onParseComplete
 * so the object can turn size_list into its DetailSize list; that step runs only after every field
 * has been read. serialize writes the same keys back, using the DetailSize.Pojo mapper for the
 * array. The DetailSize list built after parsing is not written, so a round trip rebuilds it from
 * size_list.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import java.util.ArrayList;
import java.util.ArrayList;
import java.util.List;

public final class WantOwnDetailData$$JsonObjectMapper extends JsonMapper<WantOwnDetailData> {
  /**
   * Shared lookup for the size_list elements, done once at class load.
   */
  private static final JsonMapper<DetailSize.Pojo> DETAILSIZE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DetailSize.Pojo.class);

  @Override
  public WantOwnDetailData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    WantOwnDetailData instance = new WantOwnDetailData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null before onParseComplete, so no DetailSize list is built in
    // that case.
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
    // Runs after the loop, so it sees the final sizePojos whatever the key order. If size_list was
    // missing or not an array, sizePojos is null and the built list ends up empty.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(WantOwnDetailData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("want_id".equals(fieldName)) {
      // getValueAsString turns any scalar into text, so a number like 12 arrives as "12". A JSON
      // null, object or array gives null.
      instance.wantId = jsonParser.getValueAsString(null);
    } else if ("image_url".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("tip".equals(fieldName)) {
      instance.tip = jsonParser.getValueAsString(null);
    } else if ("size_hint".equals(fieldName)) {
      instance.sizeHint = jsonParser.getValueAsString(null);
    } else if ("price_hint".equals(fieldName)) {
      instance.priceHint = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("size_id".equals(fieldName)) {
      instance.sizeId = jsonParser.getValueAsString(null);
    } else if ("size_fixed".equals(fieldName)) {
      instance.sizeFixed = jsonParser.getValueAsString(null);
    } else if ("size_list".equals(fieldName)) {
      // An empty array gives an empty list. Any other value sets sizePojos to null, and the outer
      // loop's skipChildren then steps over an object value.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<DetailSize.Pojo> collection = new ArrayList<DetailSize.Pojo>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection.add(DETAILSIZE_POJO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.sizePojos = collection;
      } else {
        instance.sizePojos = null;
      }
    }
  }

  @Override
  public void serialize(WantOwnDetailData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.wantId != null) {
      jsonGenerator.writeStringField("want_id", object.wantId);
    }
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("image_url", object.imageUrl);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.tip != null) {
      jsonGenerator.writeStringField("tip", object.tip);
    }
    if (object.sizeHint != null) {
      jsonGenerator.writeStringField("size_hint", object.sizeHint);
    }
    if (object.priceHint != null) {
      jsonGenerator.writeStringField("price_hint", object.priceHint);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }
    if (object.sizeId != null) {
      jsonGenerator.writeStringField("size_id", object.sizeId);
    }
    if (object.sizeFixed != null) {
      jsonGenerator.writeStringField("size_fixed", object.sizeFixed);
    }
    final List<DetailSize.Pojo> lslocalsizePojos = object.sizePojos;
    // A null list leaves out size_list. Null elements are skipped, so the written array can be
    // shorter than the list.
    if (lslocalsizePojos != null) {
      jsonGenerator.writeFieldName("size_list");
      jsonGenerator.writeStartArray();
      for (DetailSize.Pojo element : lslocalsizePojos) {
        if (element != null) {
          DETAILSIZE_POJO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
