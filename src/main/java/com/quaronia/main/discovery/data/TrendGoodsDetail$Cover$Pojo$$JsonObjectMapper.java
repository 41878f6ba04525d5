/*
 * Converts one cover-show entry between JSON and Cover.Pojo. parse checks for an object, then
 * feeds each key and its value to parseField. parseField fills scalar fields directly and builds
 * the images list with the shared Image.Pojo mapper, and serialize emits the same keys. Numbers
 * are always written, while strings and the list are written only when non-null, so a null string
 * stays null on a round trip.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.data.enumerable.Image;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendGoodsDetail$Cover$Pojo$$JsonObjectMapper extends JsonMapper<TrendGoodsDetail.Cover.Pojo> {
  /**
   * Resolved once when the class loads and reused for every image element, both when parsing and
   * when writing.
   */
  private static final JsonMapper<Image.Pojo> imagePojoMapper = LoganSquare.mapperFor(Image.Pojo.class);

  @Override
  public TrendGoodsDetail.Cover.Pojo parse(JsonParser jsonParser) throws IOException {
    TrendGoodsDetail.Cover.Pojo instance = new TrendGoodsDetail.Cover.Pojo();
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
  public void parseField(TrendGoodsDetail.Cover.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      // getValueAsLong falls back to 0 for JSON null and for values Jackson cannot convert, such
      // as an object.
      instance.addTime = jsonParser.getValueAsLong((long) 0);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString((String) null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong((long) 0);
    } else if ("images_count".equals(fieldName)) {
      instance.imagesCount = jsonParser.getValueAsInt(0);
    } else if ("images".equals(fieldName)) {
      // Only a JSON array builds a list, and JSON null or any other token sets images to null. An
      // empty array gives an empty list, not null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Image.Pojo> collection1;
        // The loop body is empty. The update clause parses each element after nextToken has
        // stepped onto it, and the loop stops at END_ARRAY. A non-object element parses to null
        // and is still added, so [ {...}, 5 ] gives a two-entry list whose second entry is null.
        for (collection1 = new ArrayList<Image.Pojo>(); jsonParser.nextToken() != JsonToken.END_ARRAY; collection1.add(imagePojoMapper.parse(jsonParser))) {
        }
        instance.images = collection1;
      } else {
        instance.images = null;
      }
    } else if ("nice_time".equals(fieldName)) {
      instance.niceTime = jsonParser.getValueAsString((String) null);
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(TrendGoodsDetail.Cover.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("add_time", object.addTime);

    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }

    jsonGenerator.writeNumberField("id", object.id);

    jsonGenerator.writeNumberField("images_count", object.imagesCount);

    List<Image.Pojo> lslocalimages = object.images;
    if (lslocalimages != null) {
      jsonGenerator.writeFieldName("images");
      jsonGenerator.writeStartArray();

      // Null entries are skipped, so the two-entry example above is written back as a one-element
      // array.
      for (Image.Pojo lslocalimage : lslocalimages) {
        if (lslocalimage != null) {
          imagePojoMapper.serialize(lslocalimage, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.niceTime != null) {
      jsonGenerator.writeStringField("nice_time", object.niceTime);
    }

    if (object.picUrl != null) {
      jsonGenerator.writeStringField("pic_url", object.picUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
