/*
 * Maps SHSkuConfig to and from JSON. bid_version and title are plain strings, while detail_info is
 * a nested object handed to the SHSkuDetail mapper in both directions. parse walks the outer keys
 * through parseField, and serialize writes each non-null field, with the detail as a full nested
 * object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SHSkuConfig$$JsonObjectMapper extends JsonMapper<SHSkuConfig> {
  private static final JsonMapper<SHSkuDetail> skuDetailMapper = LoganSquare.mapperFor(SHSkuDetail.class);

  @Override
  public SHSkuConfig parse(JsonParser p) throws IOException {
    SHSkuConfig instance = new SHSkuConfig();
    if (p.getCurrentToken() == null) {
      p.nextToken();
    }
    if (p.getCurrentToken() != JsonToken.START_OBJECT) {
      p.skipChildren();
      return null;
    }
    while (p.nextToken() != JsonToken.END_OBJECT) {
      String field = p.getCurrentName();
      p.nextToken();
      parseField(instance, field, p);
      p.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SHSkuConfig instance, String fieldName, JsonParser p) throws IOException {
    if ("bid_version".equals(fieldName)) {
      instance.bidVersion = p.getValueAsString(null);
    } else if ("detail_info".equals(fieldName)) {
      // The nested mapper consumes the whole object and leaves the parser on its END_OBJECT, so
      // the later skipChildren does nothing. A JSON null here sets detailInfo to null.
      instance.detailInfo = skuDetailMapper.parse(p);
    } else if ("title".equals(fieldName)) {
      instance.title = p.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SHSkuConfig object, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      g.writeStartObject();
    }
    if (object.bidVersion != null) {
      g.writeStringField("bid_version", object.bidVersion);
    }
    if (object.detailInfo != null) {
      // The key must be written before the nested mapper, called with true, opens its own object.
      g.writeFieldName("detail_info");
      skuDetailMapper.serialize(object.detailInfo, g, true);
    }
    if (object.title != null) {
      g.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      g.writeEndObject();
    }
  }
}
