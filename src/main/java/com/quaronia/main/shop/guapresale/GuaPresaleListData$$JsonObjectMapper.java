/*
 * LoganSquare mapper that reads and writes GuaPresaleListData through Jackson streaming calls.
 * parse walks one JSON object field by field, handing each value to parseField, which fills list,
 * title, tips, right_title and rule_url and passes any other name to the BaseNextKeyListPojo
 * mapper. serialize writes the same names, leaving out null fields, then lets the parent mapper
 * add its fields inside the same object.
 */
package com.quaronia.main.shop.guapresale;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.shop.enumerable.GoodInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GuaPresaleListData$$JsonObjectMapper extends JsonMapper<GuaPresaleListData> {
  private static final JsonMapper<BaseNextKeyListPojo> parentMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<GoodInfo> GOODINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodInfo.class);

  @Override
  public GuaPresaleListData parse(JsonParser jsonParser) throws IOException {
    GuaPresaleListData instance = new GuaPresaleListData();
    // At the start of a stream no token is current yet, so one is read before checking for an
    // object start.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as JSON null or an array, is skipped and yields null instead of
    // an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren passes over any nested object or array a handler left unread, so the loop
      // resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GuaPresaleListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A list value that is not an array, including JSON null, sets list to null rather than an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<GoodInfo> list = new ArrayList<GoodInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GoodInfo item = GOODINFO__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.list = list;
      } else {
        instance.list = null;
      }
    } else if ("right_title".equals(fieldName)) {
      // getValueAsString(null) gives null for values with no string form, such as objects, arrays
      // or JSON null.
      instance.rightTitle = jsonParser.getValueAsString(null);
    } else if ("rule_url".equals(fieldName)) {
      instance.ruleUrl = jsonParser.getValueAsString(null);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else {
      parentMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GuaPresaleListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<GoodInfo> lslist = object.list;
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (GoodInfo lslistItem : lslist) {
        // Null entries are left out, so a list [a, null, b] is written as two objects.
        if (lslistItem != null) {
          GOODINFO__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.rightTitle != null) {
      jsonGenerator.writeStringField("right_title", object.rightTitle);
    }
    if (object.ruleUrl != null) {
      jsonGenerator.writeStringField("rule_url", object.ruleUrl);
    }
    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    // false keeps the parent from opening or closing an object, so its fields join this one.
    parentMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
