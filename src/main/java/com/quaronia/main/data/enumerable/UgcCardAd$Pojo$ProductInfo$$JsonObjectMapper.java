/*
 * Converts UgcCardAd.Pojo.ProductInfo to and from a JSON object. parseField copies seven string
 * keys and reads "price" as an int. serialize writes the strings only when they are non-null but
 * always writes "price", since an int field has no absent state.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.UgcCardAd.Pojo.ProductInfo;

import java.io.IOException;

public final class UgcCardAd$Pojo$ProductInfo$$JsonObjectMapper extends JsonMapper<ProductInfo> {

  @Override
  public ProductInfo parse(JsonParser jsonParser) throws IOException {
    ProductInfo instance = new ProductInfo();
    // Starts the parser when no token has been read, so the same method serves top-level input and
    // values nested under "product_info".
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input yields null, which leaves the parent's productInfo null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past an unread object or array under a key this mapper ignores.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProductInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("help_url".equals(fieldName)) {
      instance.helpUrl = jsonParser.getValueAsString(null);
    } else if ("pic_cover".equals(fieldName)) {
      instance.picCover = jsonParser.getValueAsString(null);
    } else if ("pic_cover_1080".equals(fieldName)) {
      instance.picCover1080 = jsonParser.getValueAsString(null);
    } else if ("pic_cover_210".equals(fieldName)) {
      instance.picCover210 = jsonParser.getValueAsString(null);
    } else if ("pic_cover_640".equals(fieldName)) {
      instance.picCover640 = jsonParser.getValueAsString(null);
    } else if ("pid".equals(fieldName)) {
      instance.pid = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // getValueAsInt converts where it can and otherwise gives 0: 25 stays 25, "25" becomes 25,
      // 9.9 is truncated to 9, and null or "abc" give 0.
      instance.price = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProductInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String helpUrl = object.helpUrl;
    if (helpUrl != null) {
      jsonGenerator.writeStringField("help_url", helpUrl);
    }
    String picCover = object.picCover;
    if (picCover != null) {
      jsonGenerator.writeStringField("pic_cover", picCover);
    }
    String picCover1080 = object.picCover1080;
    if (picCover1080 != null) {
      jsonGenerator.writeStringField("pic_cover_1080", picCover1080);
    }
    String picCover210 = object.picCover210;
    if (picCover210 != null) {
      jsonGenerator.writeStringField("pic_cover_210", picCover210);
    }
    String picCover640 = object.picCover640;
    if (picCover640 != null) {
      jsonGenerator.writeStringField("pic_cover_640", picCover640);
    }
    String pid = object.pid;
    if (pid != null) {
      jsonGenerator.writeStringField("pid", pid);
    }
    // A missing or unreadable price was parsed as 0, so it is written back as "price": 0 rather
    // than left out.
    jsonGenerator.writeNumberField("price", object.price);
    String title = object.title;
    if (title != null) {
      jsonGenerator.writeStringField("title", title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
