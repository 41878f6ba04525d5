/*
 * Converts MyBulkPurchaseData to and from JSON using streaming Jackson tokens. parse walks the
 * fields of one object and hands each to parseField. parseField fills orders, showSearch and title
 * itself and passes every other field name to the BaseNextKeyListPojo mapper. serialize writes the
 * same fields back, then lets that base mapper add its fields inside the same object. Orders are
 * always read and written through the shared Order mapper.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MyBulkPurchaseData$$JsonObjectMapper extends JsonMapper<MyBulkPurchaseData> {
  /**
   * The mappers and the converter are looked up once when the class loads and are shared by every
   * call; the base mapper handles the fields inherited from BaseNextKeyListPojo.
   */
  private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<MyBulkPurchaseData.Order> orderMapper = LoganSquare.mapperFor(MyBulkPurchaseData.Order.class);
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public MyBulkPurchaseData parse(JsonParser jsonParser) throws IOException {
    MyBulkPurchaseData instance = new MyBulkPurchaseData();
    // A fresh parser has no current token yet, so it is moved to the first token before checking
    // for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null, is skipped whole and yields null instead
    // of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value so that parseField sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, this skips past it so the loop resumes
      // at the next field name; after a fully read array it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyBulkPurchaseData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MyBulkPurchaseData.Order> list = new ArrayList<MyBulkPurchaseData.Order>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object comes back as null and is still added, so [{...},
          // null] gives a list of two entries whose second is null.
          list.add(orderMapper.parse(jsonParser));
        }
        instance.orders = list;
      } else {
        // A value that is not an array, including JSON null, sets the list to null.
        instance.orders = null;
      }
    } else if ("show_search".equals(fieldName)) {
      instance.showSearch = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else {
      baseMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MyBulkPurchaseData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    List<MyBulkPurchaseData.Order> lslist = object.orders;
    if (lslist != null) {
      generator.writeFieldName("list");
      generator.writeStartArray();
      for (MyBulkPurchaseData.Order lslistItem : lslist) {
        // Null entries are dropped, so the two-entry list from the example above is written back
        // with one element.
        if (lslistItem != null) {
          orderMapper.serialize(lslistItem, generator, true);
        }
      }
      generator.writeEndArray();
    }

    yesNoConverter.serialize(object.showSearch, "show_search", true, generator);
    if (object.title != null) {
      generator.writeStringField("title", object.title);
    }

    // Passing false writes the inherited fields into the object already open here instead of a
    // nested one, so this call must come before the closing brace.
    baseMapper.serialize(object, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
