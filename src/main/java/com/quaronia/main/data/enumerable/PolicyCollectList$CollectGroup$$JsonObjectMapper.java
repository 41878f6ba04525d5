/*
 * Maps PolicyCollectList.CollectGroup to and from a JSON object holding a title and an items
 * array, and hands each array element to the CollectItem mapper. The JSON key items feeds the Java
 * field list, so a rename on either side has to keep parseField and serialize in step.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PolicyCollectList$CollectGroup$$JsonObjectMapper extends JsonMapper<PolicyCollectList.CollectGroup> {
  /**
   * CollectItem mapper resolved once through LoganSquare and reused for every element in both
   * directions.
   */
  private static final JsonMapper<PolicyCollectList.CollectItem> COM_NICE_MAIN_DATA_ENUMERABLE_POLICYCOLLECTLIST_COLLECTITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(PolicyCollectList.CollectItem.class);

  @Override
  public PolicyCollectList.CollectGroup parse(JsonParser jsonParser) throws IOException {
    PolicyCollectList.CollectGroup instance = new PolicyCollectList.CollectGroup();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PolicyCollectList.CollectGroup instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("items".equals(fieldName)) {
      // Only an array is read. A missing key leaves the list null, and any non-array value, JSON
      // null included, sets it to null. An empty array [] gives an empty list, not null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PolicyCollectList.CollectItem> collection = new ArrayList<PolicyCollectList.CollectItem>();
        // Stops on the array's closing token. An element that is not an object, such as null, is
        // added as a null entry because the item mapper returns null for it.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_NICE_MAIN_DATA_ENUMERABLE_POLICYCOLLECTLIST_COLLECTITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.list = collection;
      } else {
        instance.list = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PolicyCollectList.CollectGroup object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PolicyCollectList.CollectItem> lslist = object.list;
    if (lslist != null) {
      jsonGenerator.writeFieldName("items");
      jsonGenerator.writeStartArray();
      for (PolicyCollectList.CollectItem lslistElement : lslist) {
        // Null entries are skipped, so the written array can be shorter than the list.
        if (lslistElement != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_POLICYCOLLECTLIST_COLLECTITEM__JSONOBJECTMAPPER.serialize(lslistElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
