/*
 * Reads and writes CouponList as JSON through Jackson's streaming parser and generator. parse
 * walks one object key by key and passes each value to parseField. parseField fills the coupon
 * fields, builds the list through the CouponItem mapper and hands any other key to the
 * BaseRespData mapper. serialize writes the same keys, then the inherited ones, into the same
 * object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CouponList$$JsonObjectMapper extends JsonMapper<CouponList> {
  private static final JsonMapper<CouponItem> couponItemMapper = LoganSquare.mapperFor(CouponItem.class);
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public CouponList parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    CouponList instance = new CouponList();
    // Only a parser with no current token is advanced, so a nested call that is already on
    // START_OBJECT starts in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a JSON null, is skipped and yields null rather than an empty
    // CouponList.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any array or object value that parseField left unread, so the loop resumes at the
      // next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CouponList instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("command_show".equals(fieldName)) {
      instance.setCommandShow(jsonParser.getValueAsString((null)));
    } else if ("count".equals(fieldName)) {
      instance.setCount(jsonParser.getValueAsInt());
    } else if ("count_desc".equals(fieldName)) {
      instance.setCountDesc(jsonParser.getValueAsString((null)));
    } else if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CouponItem> arrayList = new ArrayList<CouponItem>();
        // Elements that are not objects parse to null and are still added, so positions match the
        // JSON array.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CouponItem entry = couponItemMapper.parse(jsonParser);
          arrayList.add(entry);
        }
        instance.setList(arrayList);
      } else {
        instance.setList(null);
      }
    } else if ("nextkey".equals(fieldName) || "next".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString((null));
    } else {
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CouponList object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String str;
    if(object.getCommandShow()!=null){
      jsonGenerator.writeStringField("command_show", object.getCommandShow());
    }
		// count is a primitive, so it is always written, as 0 when it was never set.
		jsonGenerator.writeNumberField("count", object.getCount());
    if(object.getCountDesc()!=null){
      jsonGenerator.writeStringField("count_desc", object.getCountDesc());
    }
    List<CouponItem> lits = object.getList();
    if (lits != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (CouponItem e : lits) {
        // Null entries are dropped, so a list [a, null, b] is written as two elements.
        if (e != null) {
          couponItemMapper.serialize(e, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    str = object.nextKey;
    if (str != null) {
      jsonGenerator.writeStringField("nextkey", str);
    }
    // Passing false keeps the parent fields inside the object opened here instead of nesting a new
    // one.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
