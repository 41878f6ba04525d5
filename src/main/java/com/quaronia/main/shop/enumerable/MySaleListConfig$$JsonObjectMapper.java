/*
 * Converts sale-list configuration JSON to and from MySaleListConfig. "tab_index", "tip" and
 * "title" are read as text, "tab_list" becomes a list of tab entries read and written by the
 * StockTabBean mapper, and every other key is passed to the BaseNextKeyListPojo mapper. parse
 * reads each key through parseField and then skips any value left unread. serialize writes the
 * class's own keys and then the parent's fields into the same object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MySaleListConfig$$JsonObjectMapper extends JsonMapper<MySaleListConfig> {
  /**
   * Used for keys this class does not own and for writing inherited fields, so paging data
   * survives a round trip through this subtype.
   */
  private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<MySaleListConfig.StockTabBean> stockTabBeanMapper = LoganSquare.mapperFor(MySaleListConfig.StockTabBean.class);

  @Override
  public MySaleListConfig parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    MySaleListConfig instance = new MySaleListConfig();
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
      // After a key is handled, any nested object or array still unread is skipped, so the next
      // loop step starts at the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MySaleListConfig instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("tab_index".equals(fieldName)) {
      // Held as text; a numeric 2 arrives as "2".
      instance.tabIndex = jsonParser.getValueAsString(null);
    } else if("tab_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MySaleListConfig.StockTabBean> list = new ArrayList<MySaleListConfig.StockTabBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MySaleListConfig.StockTabBean item;
            item = stockTabBeanMapper.parse(jsonParser);

          // A null entry in the array parses to null and is kept in the list.
          list.add(item);
        }
        instance.tabList = list;
      } else {
        // Any value that is not an array, including JSON null, leaves tabList null rather than
        // empty.
        instance.tabList = null;
      }
    } else if ("tip".equals(fieldName)) {
      instance.tip = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else {
      // Unknown keys go to the parent's parseField. The skip in parse then drops any nested value
      // left unread.
      baseMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MySaleListConfig object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.tabIndex != null) {
      jsonGenerator.writeStringField("tab_index", object.tabIndex);
    }

    List<MySaleListConfig.StockTabBean> lstStockTabBean = object.tabList;
    if (lstStockTabBean != null) {
      jsonGenerator.writeFieldName("tab_list");
      jsonGenerator.writeStartArray();
      for (MySaleListConfig.StockTabBean element : lstStockTabBean) {
        if (element != null) {
            // Null tabs are skipped, so the written array can be shorter than tabList.
            stockTabBeanMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.tip != null) {
      jsonGenerator.writeStringField("tip", object.tip);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // false lets the parent write its fields without opening or closing braces of its own.
    baseMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
