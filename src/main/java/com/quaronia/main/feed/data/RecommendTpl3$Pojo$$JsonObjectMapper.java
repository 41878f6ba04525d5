/*
 * Maps RecommendTpl3.Pojo, a card with a type string, a log_sign, a description block and an image
 * block, to and from JSON. parse reads one object key by key through parseField, which hands the
 * description and image values to their own mappers, fetched once from LoganSquare. serialize
 * writes the fields in a fixed order, skips any that are null, and wraps each of the two nested
 * blocks in its own braces.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecommendTpl3$Pojo$$JsonObjectMapper extends JsonMapper<RecommendTpl3.Pojo> {
  private static final JsonMapper<RecommendTpl3.Pojo.Description> COM_NICE_MAIN_FEED_DATA_RECOMMENDTPL3_POJO_DESCRIPTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendTpl3.Pojo.Description.class);
  private static final JsonMapper<RecommendTpl3.Pojo.Image> COM_NICE_MAIN_FEED_DATA_RECOMMENDTPL3_POJO_IMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendTpl3.Pojo.Image.class);

  @Override
  public final RecommendTpl3.Pojo parse(JsonParser jsonParser) throws IOException {
    RecommendTpl3.Pojo instance = new RecommendTpl3.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object returns null instead of a Pojo, so a JSON null card gives the
    // caller null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop on key boundaries when a skipped key carries a nested object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(RecommendTpl3.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("card_type".equals(fieldName)) {
      // The defaults set in Pojo are replaced whenever the key is present; a JSON null turns
      // log_sign from its empty-string default into null.
      instance.cardType = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      // If the description value is not an object, the nested mapper returns null, which replaces
      // any earlier value.
      instance.description = COM_NICE_MAIN_FEED_DATA_RECOMMENDTPL3_POJO_DESCRIPTION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("image".equals(fieldName)) {
      instance.image = COM_NICE_MAIN_FEED_DATA_RECOMMENDTPL3_POJO_IMAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("log_sign".equals(fieldName)) {
      instance.logSign = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public final void serialize(RecommendTpl3.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out entirely, so a missing key and a null field serialize the same way.
    if (object.cardType != null) {
      jsonGenerator.writeStringField("card_type", object.cardType);
    }
    if (object.description != null) {
      jsonGenerator.writeFieldName("description");
      COM_NICE_MAIN_FEED_DATA_RECOMMENDTPL3_POJO_DESCRIPTION__JSONOBJECTMAPPER.serialize(object.description, jsonGenerator, true);
    }
    if (object.image != null) {
      jsonGenerator.writeFieldName("image");
      COM_NICE_MAIN_FEED_DATA_RECOMMENDTPL3_POJO_IMAGE__JSONOBJECTMAPPER.serialize(object.image, jsonGenerator, true);
    }
    if (object.logSign != null) {
      jsonGenerator.writeStringField("log_sign", object.logSign);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
