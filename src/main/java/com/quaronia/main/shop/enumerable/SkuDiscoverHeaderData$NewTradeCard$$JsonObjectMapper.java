/*
 * Converts between a JSON object and a SkuDiscoverHeaderData.NewTradeCard: four string keys, a
 * need_top_margin value read and written through a YesNoConverter, and a nested text_info object
 * handled by the shared TextInfo mapper. parse loops over the keys, parseField routes each one by
 * name, and serialize writes them back in a fixed order.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SkuDiscoverHeaderData$NewTradeCard$$JsonObjectMapper extends JsonMapper<SkuDiscoverHeaderData.NewTradeCard> {
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();
  private static final JsonMapper<SkuDiscoverHeaderData.TextInfo> textInfoMapper = LoganSquare.mapperFor(SkuDiscoverHeaderData.TextInfo.class);

  @Override
  public SkuDiscoverHeaderData.NewTradeCard parse(JsonParser jp) throws IOException {
    SkuDiscoverHeaderData.NewTradeCard instance = new SkuDiscoverHeaderData.NewTradeCard();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDiscoverHeaderData.NewTradeCard instance, String fieldName, JsonParser jp) throws IOException {
    if ("cover".equals(fieldName)) {
      instance.cover = jp.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jp.getValueAsString(null);
    } else if ("need_top_margin".equals(fieldName)) {
      // The converter reads the value at the current token itself; the result type and how the
      // value is mapped live in YesNoConverter.
      instance.needTopMargin = yesNoConverter.parse(jp);
    } else if ("text_info".equals(fieldName)) {
      // A text_info value that is not an object, such as null, leaves textInfo null, because the
      // nested mapper returns null for it.
      instance.textInfo = textInfoMapper.parse(jp);
    } else if("name".equals(fieldName)) {
      instance.name = jp.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDiscoverHeaderData.NewTradeCard object, JsonGenerator jg, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }

    if (object.cover != null) {
      jg.writeStringField("cover", object.cover);
    }

    if (object.url!= null) {
      jg.writeStringField("url", object.url);
    }

    // Unlike the other fields, this one has no null check. The converter gets the key and true so
    // that it writes the field name itself, and what it emits for an unset value is its own
    // choice.
    yesNoConverter.serialize(object.needTopMargin, "need_top_margin", true, jg);

    if (object.textInfo != null) {
      jg.writeFieldName("text_info");
      textInfoMapper.serialize(object.textInfo, jg, true);
    }

    if (object.name!= null) {
      jg.writeStringField("name", object.name);
    }

    if(object.type != null) {
      jg.writeStringField("type", object.type);
    }

    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }
}
