/*
 * Converts LaunchDialogData to and from JSON with Jackson streaming calls, following the
 * LoganSquare JsonMapper contract. parse walks the fields of one object and hands each one to
 * parseField. parseField fills list, req_action and req_page itself and passes every other name to
 * the BaseRespData mapper, so inherited fields are read too. serialize writes the same three names
 * and then lets the parent mapper add its fields inside the same object. Each object in the list
 * is handled by the LaunchItemData mapper, which is looked up once when the class loads.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LaunchDialogData$$JsonObjectMapper extends JsonMapper<LaunchDialogData> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<LaunchDialogData.LaunchItemData> COM_NICE_MAIN_SHOP_ENUMERABLE_LAUNCHDIALOGDATA_LAUNCHITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(LaunchDialogData.LaunchItemData.class);

  @Override
  public LaunchDialogData parse(JsonParser jsonParser) throws IOException {
    LaunchDialogData instance = new LaunchDialogData();
    // A parser that has not been advanced yet has no current token, so it is moved once onto the
    // first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any input other than an object, such as JSON null or a scalar, gives null rather than an
    // empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser may still sit on a nested object or array that no branch read.
      // skipChildren jumps past it, so the next nextToken lands on a field name. It does nothing
      // for scalars or for arrays already read up to END_ARRAY.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LaunchDialogData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LaunchDialogData.LaunchItemData> collection1 = new ArrayList<LaunchDialogData.LaunchItemData>();
        // Each pass moves onto the first token of an element, and the item mapper reads through to
        // that element's end, so [{...},{...}] gives two entries.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_NICE_MAIN_SHOP_ENUMERABLE_LAUNCHDIALOGDATA_LAUNCHITEMDATA__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.items = collection1;
      } else {
        // A JSON null or a non-array value sets items to null instead of keeping any earlier list.
        instance.items = null;
      }
    } else if ("req_action".equals(fieldName)) {
      // getValueAsString(null) returns null when the token is not a scalar, for example a nested
      // object.
      instance.requestAction = jsonParser.getValueAsString(null);
    } else if ("req_page".equals(fieldName)) {
      instance.requestPage = jsonParser.getValueAsString(null);
    } else {
      // Names not handled here may belong to BaseRespData, so the parent mapper gets a chance to
      // store them on the same instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LaunchDialogData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<LaunchDialogData.LaunchItemData> lislistOfResult = object.items;
    if (lislistOfResult != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (LaunchDialogData.LaunchItemData listResult : lislistOfResult) {
        // Null entries are skipped, so a list [a, null, b] is written as two objects.
        if (listResult != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_LAUNCHDIALOGDATA_LAUNCHITEMDATA__JSONOBJECTMAPPER.serialize(listResult, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.requestAction != null) {
      jsonGenerator.writeStringField("req_action", object.requestAction);
    }
    if (object.requestPage != null) {
      jsonGenerator.writeStringField("req_page", object.requestPage);
    }
    // Passing false stops the parent from opening and closing its own object, so its fields join
    // this one before the closing brace.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
