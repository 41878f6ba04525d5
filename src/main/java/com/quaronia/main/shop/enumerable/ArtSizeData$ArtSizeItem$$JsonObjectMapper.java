/*
 * Reads and writes one ArtSizeItem, the element type of ArtSizeData's list, which has five string
 * fields keyed size_id, value, label, img_url and num. There is no parent mapper, so parseField
 * ignores any other key. serialize writes only these five keys and leaves out each one that is
 * null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class ArtSizeData$ArtSizeItem$$JsonObjectMapper extends JsonMapper<ArtSizeData.ArtSizeItem> {

  @Override
  public ArtSizeData.ArtSizeItem parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    ArtSizeData.ArtSizeItem instance = new ArtSizeData.ArtSizeItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends at the object's closing brace, which leaves the parser on END_OBJECT. The
    // array loop in the ArtSizeData mapper then steps past it to the next element.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ArtSizeData.ArtSizeItem instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    // getValueAsString(null) turns a number or boolean into its text, so 3 becomes "3". JSON null,
    // an object or an array gives null, and the parse loop then skips any nested value.
    if ("size_id".equals(fieldName)) {
      instance.sizeId = jsonParser.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      instance.value = jsonParser.getValueAsString(null);
    } else if ("label".equals(fieldName)) {
      instance.label = jsonParser.getValueAsString(null);
    } else if ("img_url".equals(fieldName)) {
      // The JSON key img_url is held in imageUrl, and getImgUrl reads the same field. parseField
      // and serialize must keep that pairing.
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("num".equals(fieldName)) {
      // A key not matched here changes nothing, and its value is skipped by the parse loop.
      instance.num = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ArtSizeData.ArtSizeItem object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.sizeId != null) {
      jsonGenerator.writeStringField("size_id", object.sizeId);
    }
    if (object.value != null) {
      jsonGenerator.writeStringField("value", object.value);
    }
    if (object.label != null) {
      jsonGenerator.writeStringField("label", object.label);
    }
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("img_url", object.imageUrl);
    }
    // num is written back as a string, so a count that came in as the number 3 goes out as "3".
    if (object.num != null) {
      jsonGenerator.writeStringField("num", object.num);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
