/*
 * Reads and writes the tips block of the coupon configuration: a name plus a list of tip entries.
 * parseField builds the list by handing each array element to the tip-entry mapper stored in the
 * static field. serialize writes each non-null entry through that same mapper, so both directions
 * share one element format.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BidV3CouponConfig$CouponTipsConfig$$JsonObjectMapper extends JsonMapper<BidV3CouponConfig.CouponTipsConfig> {
  /**
   * Looked up once from the LoganSquare registry when the class loads.
   */
  private static final JsonMapper<BidV3CouponConfig.CouponTipsBean> COUPONTIPSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(BidV3CouponConfig.CouponTipsBean.class);

  @Override
  public BidV3CouponConfig.CouponTipsConfig parse(JsonParser jsonParser) throws IOException {
    BidV3CouponConfig.CouponTipsConfig instance = new BidV3CouponConfig.CouponTipsConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field steps past object or array values that parseField did not
    // read, so a key nested inside an unknown value cannot be mistaken for a key of this object.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BidV3CouponConfig.CouponTipsConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // Anything but an array sets list to null. For [{"text":"a"},5] the list gets two entries,
      // the tip and a null, because the element mapper returns null for the number.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BidV3CouponConfig.CouponTipsBean> collection1 = new ArrayList<BidV3CouponConfig.CouponTipsBean>();
        // The loop stops on the array's END_ARRAY, and on that token the skipChildren call in
        // parse does nothing.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BidV3CouponConfig.CouponTipsBean collection1_item = COUPONTIPSBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BidV3CouponConfig.CouponTipsConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    java.util.List<BidV3CouponConfig.CouponTipsBean> lslistList = object.list;
    if (lslistList != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      // Null entries are skipped, so the written array can be shorter than the list.
      for (BidV3CouponConfig.CouponTipsBean lslistListElement : lslistList) {
        if (lslistListElement != null) {
          COUPONTIPSBEAN__JSONOBJECTMAPPER.serialize(lslistListElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // A null name is left out of the output.
    String lslistName = object.name;
    if (lslistName != null) {
      jsonGenerator.writeStringField("name", lslistName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
