/*
 * Maps FashionArtTrade JSON by handling "price_bean" itself and passing every other key to the
 * BaseRespData mapper, so the inherited response fields are read into the same instance. On output
 * the price bean comes first, and the base mapper then adds its fields inside the same object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class FashionArtTrade$$JsonObjectMapper extends JsonMapper<FashionArtTrade> {
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<SkuSellSize.TabBean> tabBeanMapper = LoganSquare.mapperFor(SkuSellSize.TabBean.class);

  @Override
  public FashionArtTrade parse(JsonParser jsonParser) throws IOException {
    FashionArtTrade instance = new FashionArtTrade();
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
  public void parseField(FashionArtTrade instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("price_bean".equals(fieldName)) {
      // A JSON null or non-object value leaves priceBean null, because the TabBean mapper returns
      // null for it.
      instance.priceBean = tabBeanMapper.parse(jsonParser);
    } else {
      // Because "price_bean" is matched first, the base mapper never sees that key; the parse loop
      // then skips any nested value left unread.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FashionArtTrade object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    SkuSellSize.TabBean lpriceBean = object.priceBean;
    if (lpriceBean != null) {
      jsonGenerator.writeFieldName("price_bean");
      tabBeanMapper.serialize(lpriceBean, jsonGenerator, true);
    }

    // Passing false tells the base mapper not to open or close an object, so its fields join this
    // object instead of nesting a new one, and this must run before writeEndObject closes it.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
