/*
 * Converts SkuDetail.DealTrend to and from JSON. parse walks the keys of one object, and
 * parseField fills the nested EmptyInfo through its own mapper, two flags through the
 * YesNoConverter and the title as text. serialize writes them back: a null emptyInfo or title is
 * left out, while both flags are passed to the converter on every call.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SkuDetail$DealTrend$$JsonObjectMapper extends JsonMapper<SkuDetail.DealTrend> {
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  private static final JsonMapper<SkuDetail.EmptyInfo> emptyInfoMapper = LoganSquare.mapperFor(SkuDetail.EmptyInfo.class);

  @Override
  public SkuDetail.DealTrend parse(JsonParser jsonParser) throws IOException {
    SkuDetail.DealTrend instance = new SkuDetail.DealTrend();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null or an array, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array left under an unmatched key, so the loop resumes at the
      // next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDetail.DealTrend instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("empty_info".equals(fieldName)) {
      instance.emptyInfo = emptyInfoMapper.parse(jsonParser);
    } else if ("enable_show_pic".equals(fieldName)) {
      instance.enableShowPic = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("is_show".equals(fieldName)) {
      instance.isShow = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("title".equals(fieldName)) {
      // getValueAsString gives the text of any scalar, so 3 becomes "3". It gives null for a JSON
      // null or for an object or array.
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDetail.DealTrend object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.emptyInfo != null) {
      jsonGenerator.writeFieldName("empty_info");
      emptyInfoMapper.serialize(object.emptyInfo, jsonGenerator, true);
    }

    // Both flags are written on every call, enable_show_pic first and then is_show.
    yesNoConverter.serialize(object.enableShowPic, "enable_show_pic", true, jsonGenerator);
    yesNoConverter.serialize(object.isShow, "is_show", true, jsonGenerator);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
