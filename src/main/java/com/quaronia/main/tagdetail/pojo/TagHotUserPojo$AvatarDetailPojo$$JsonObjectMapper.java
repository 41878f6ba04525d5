/*
 * Reads and writes the avatar_detail sub-object, made of width, height and a yes/no thumbnail
 * flag. parse returns null for any non-object value, feeds each member to parseField, and skips
 * unmatched keys together with their nested content. serialize always writes all three fields
 * because they are primitives, so an absent width parses to 0 and is written back as 0.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class TagHotUserPojo$AvatarDetailPojo$$JsonObjectMapper extends JsonMapper<TagHotUserPojo.AvatarDetailPojo> {
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public TagHotUserPojo.AvatarDetailPojo parse(JsonParser jsonParser) throws IOException {
    TagHotUserPojo.AvatarDetailPojo instance = new TagHotUserPojo.AvatarDetailPojo();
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
  public void parseField(TagHotUserPojo.AvatarDetailPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("height".equals(fieldName)) {
      // getValueAsInt yields 0 for missing, null or non-numeric values and parses numeric text, so
      // "1080" becomes 1080.
      instance.height = jsonParser.getValueAsInt();
    } else if ("is_thumb".equals(fieldName)) {
      instance.isThumb = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(TagHotUserPojo.AvatarDetailPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The parent passes true after writing the avatar_detail field name, so the members get their
    // own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("height", object.height);
    yesNoConverter.serialize(object.isThumb, "is_thumb", true, jsonGenerator);
    jsonGenerator.writeNumberField("width", object.width);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
