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
    if (p.Q() == null) {
      p.T0();
    }
    // Anything but a JSON object yields null rather than an empty config.
    if (p.Q() != JsonToken.START_OBJECT) {
      p.p1();
      return null;
    }
    while (p.T0() != JsonToken.END_OBJECT) {
      String field = p.P();
      p.T0();
      parseField(instance, field, p);
      p.p1();
    }
    return instance;
  }

  @Override
  public void parseField(SHSkuConfig instance, String fieldName, JsonParser p) throws IOException {
    // Unknown field names are ignored, and fields absent from the input stay null.
    if ("bid_version".equals(fieldName)) {
      instance.bidVersion = p.C0(null);
    } else if ("detail_info".equals(fieldName)) {
      instance.detailInfo = skuDetailMapper.parse(p);
    } else if ("title".equals(fieldName)) {
      instance.title = p.C0(null);
    }
  }

  @Override
  public void serialize(SHSkuConfig object, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      g.j1();
    }
    if (object.bidVersion != null) {
      g.q1("bid_version", object.bidVersion);
    }
    // The field name is written here, and the nested mapper, given true, writes its own braces. A
    // null detailInfo leaves the key out entirely.
    if (object.detailInfo != null) {
      g.x0("detail_info");
      skuDetailMapper.serialize(object.detailInfo, g, true);
    }
    if (object.title != null) {
      g.q1("title", object.title);
    }
    if (writeStartAndEnd) {
      g.u0();
    }
  }
}
