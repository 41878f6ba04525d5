/*
 * Maps SkuDetail.Record to and from JSON; it holds a link, a title, a subtitle and a nested
 * SkuDetail.Tip. parse checks for an object and gives each key to parseField, which reads the
 * three strings as text and hands "tip" to the Tip mapper. serialize writes each field only when
 * it is not null, and writes the tip through the same mapper.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDetail$Record$$JsonObjectMapper extends JsonMapper<SkuDetail.Record> {
  /**
   * Looked up once when the class loads and shared by parse and serialize.
   */
  private static final JsonMapper<SkuDetail.Tip> tipMapper = LoganSquare.mapperFor(SkuDetail.Tip.class);

  @Override
  public SkuDetail.Record parse(JsonParser jsonParser) throws IOException {
    SkuDetail.Record instance = new SkuDetail.Record();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop on key boundaries by skipping any object or array left under an unmatched
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDetail.Record instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("link_url".equals(fieldName)) {
      instance.linkUrl = jsonParser.getValueAsString(null);
    } else if ("sub_title".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("tip".equals(fieldName)) {
      // A JSON null or any other non-object under "tip" gives null, which serialize then leaves
      // out.
      instance.tip = tipMapper.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDetail.Record object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.linkUrl != null) {
      jsonGenerator.writeStringField("link_url", object.linkUrl);
    }

    if (object.subTitle != null) {
      jsonGenerator.writeStringField("sub_title", object.subTitle);
    }

    if (object.tip != null) {
      // The key is written here, and the Tip mapper opens and closes its own object because it is
      // passed true.
      jsonGenerator.writeFieldName("tip");
      tipMapper.serialize(object.tip, jsonGenerator, true);
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
