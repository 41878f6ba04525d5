/*
 * Reads and writes SnkrsRightDetailData as JSON with LoganSquare over Jackson's streaming parser.
 * parse walks one object field by field and hands each field to parseField. The JSON key "list"
 * fills items through the DetailItem mapper, and every other key goes to the BaseNextKeyListPojo
 * mapper. serialize writes items under "list" and then lets the base mapper add its fields to the
 * same object.
 */
package com.quaronia.main.shop.snkrsrightdetail.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SnkrsRightDetailData$$JsonObjectMapper extends JsonMapper<SnkrsRightDetailData> {
  /**
   * Both mappers are looked up once when the class loads and are shared by all calls.
   */
  private static final JsonMapper<BaseNextKeyListPojo> baseMapper
      = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<SnkrsRightDetailData.DetailItem> detailItemMapper
      = LoganSquare.mapperFor(SnkrsRightDetailData.DetailItem.class);

  @Override
  public SnkrsRightDetailData parse(JsonParser jp) throws IOException {
    SnkrsRightDetailData instance = new SnkrsRightDetailData();
    // At the start of a stream no token is current yet, so one is read first.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A value other than an object, such as null or an array, is skipped and gives null rather
    // than an empty instance.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Steps over any object or array value that parseField did not consume, keeping the loop on
      // field names.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SnkrsRightDetailData instance, String fieldName, JsonParser jp)
      throws IOException {
    if ("list".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SnkrsRightDetailData.DetailItem> list = new ArrayList<SnkrsRightDetailData.DetailItem>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object is added as null, because the item mapper returns
          // null for it. For example, [{"title":"a"}, null] gives two entries, the second null.
          list.add(detailItemMapper.parse(jp));
        }
        instance.items = list;
      } else {
        // A non-array value such as null sets items to null rather than an empty list.
        instance.items = null;
      }
    } else {
      baseMapper.parseField(instance, fieldName, jp);
    }
  }

  @Override
  public void serialize(SnkrsRightDetailData object, JsonGenerator jg, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }
    List<SnkrsRightDetailData.DetailItem> lslist = object.items;
    if (lslist != null) {
      jg.writeFieldName("list");
      jg.writeStartArray();
      for (SnkrsRightDetailData.DetailItem lslistItem : lslist) {
        // Null entries are left out, so a list parsed with nulls is written back shorter.
        if (lslistItem != null) {
          detailItemMapper.serialize(lslistItem, jg, true);
        }
      }
      jg.writeEndArray();
    }
    // With false, the base mapper writes only its fields, inside the object this method opened.
    baseMapper.serialize(object, jg, false);
    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }
}
