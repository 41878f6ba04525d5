/*
 * Converts TypeFilter, the filter object of MyBidSuggestListData, to and from JSON. parse walks
 * the object's keys, and parseField reads index as a string and builds list by running the shared
 * SkuType mapper over each array element. serialize writes index and the list back, leaving out
 * nulls.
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

public final class MyBidSuggestListData$TypeFilter$$JsonObjectMapper extends JsonMapper<MyBidSuggestListData.TypeFilter> {
  /**
   * Looked up once when the class loads and reused for every list element.
   */
  private static final JsonMapper<MyBidSuggestListData.SkuType> COM_NICE_MAIN_SHOP_ENUMERABLE_MYBIDSUGGESTLISTDATA_SKUTYPE__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyBidSuggestListData.SkuType.class);

  @Override
  public MyBidSuggestListData.TypeFilter parse(JsonParser jp) throws IOException {
    MyBidSuggestListData.TypeFilter instance = new MyBidSuggestListData.TypeFilter();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // "filter": null or a scalar makes this return null, leaving the parent's filter null.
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
  public void parseField(MyBidSuggestListData.TypeFilter instance, String fieldName, JsonParser jp) throws IOException {
    if ("index".equals(fieldName)) {
      // index is kept as text, so a JSON 0 becomes "0".
      instance.index = jp.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      // A non-array value sets list to null; an empty array [] gives an empty list, not null, and
      // that writes back as [].
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MyBidSuggestListData.SkuType> collection1 = new ArrayList<MyBidSuggestListData.SkuType>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_NICE_MAIN_SHOP_ENUMERABLE_MYBIDSUGGESTLISTDATA_SKUTYPE__JSONOBJECTMAPPER.parse(jp));
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    }
  }

  @Override
  public void serialize(MyBidSuggestListData.TypeFilter object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.index != null) {
      jgen.writeStringField("index", object.index);
    }
    List<MyBidSuggestListData.SkuType> lslist = object.list;
    if (lslist != null) {
      jgen.writeFieldName("list");
      jgen.writeStartArray();
      // Null elements, which parse stores for non-object entries, are omitted here.
      for (MyBidSuggestListData.SkuType lslistElement : lslist) {
        if (lslistElement != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_MYBIDSUGGESTLISTDATA_SKUTYPE__JSONOBJECTMAPPER.serialize(lslistElement, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
