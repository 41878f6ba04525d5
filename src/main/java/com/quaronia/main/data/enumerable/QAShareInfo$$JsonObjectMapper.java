/*
 * Reads and writes QAShareInfo as JSON for LoganSquare. parse walks the top-level object one field
 * at a time and hands each value to parseField. parseField stores the four string fields directly,
 * builds the two-level qa_share_info map by hand, and passes qa_share_types and each map leaf to
 * the two mappers held in static fields. serialize writes the same keys back and leaves out any
 * top-level field that is null. Both mappers are looked up once, when the class loads, and every
 * call shares them.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class QAShareInfo$$JsonObjectMapper extends JsonMapper<com.quaronia.main.data.enumerable.QAShareInfo> {
  /**
   * Looked up through LoganSquare once and reused for every leaf of the qa_share_info map, both
   * when parsing and when writing.
   */
  private static final JsonMapper<com.quaronia.common.share.enumerable.ShareRequest.Pojo> COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.quaronia.common.share.enumerable.ShareRequest.Pojo.class);
  private static final JsonMapper<com.quaronia.main.data.enumerable.QAShareInfo.ShareTypes> ANONYMOUS_COM_NICE_MAIN_DATA_ENUMERABLE_QASHAREINFO_SHARETYPES__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.quaronia.main.data.enumerable.QAShareInfo.ShareTypes.class);

  @Override
  public com.quaronia.main.data.enumerable.QAShareInfo parse(JsonParser jsonParser) throws IOException {
    com.quaronia.main.data.enumerable.QAShareInfo instance = new com.quaronia.main.data.enumerable.QAShareInfo();
    // A new parser has no current token yet, so the first one is read here. A parser that an outer
    // mapper has already positioned is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or a string, is skipped whole and yields
    // null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren steps over any object or array value that parseField left unread, such as an
      // unrecognised key holding a nested object, so the loop resumes on the next field name.
      // After a nested value that was fully read, the parser sits on its closing token and this
      // call has no effect.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(com.quaronia.main.data.enumerable.QAShareInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("award".equals(fieldName)) {
      // getValueAsString turns non-string scalars into text, and a JSON null gives null.
      instance.award = jsonParser.getValueAsString((String) null);
    } else if ("rank".equals(fieldName)) {
      instance.rank = jsonParser.getValueAsString((String) null);
    } else if ("remain_income".equals(fieldName)) {
      instance.remainIncome = jsonParser.getValueAsString((String) null);
    } else if ("qa_share_msg".equals(fieldName)) {
      instance.shareMsg = jsonParser.getValueAsString((String) null);
    } else if ("qa_share_info".equals(fieldName)) {
      // The value is read as channel key, then language key, then Pojo. For example
      // {"qq":{"cn":{...}}} yields a map whose "qq" entry holds a map with a single "cn" Pojo.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, Map<String, com.quaronia.common.share.enumerable.ShareRequest.Pojo>> hashMap = new HashMap<String, Map<String, com.quaronia.common.share.enumerable.ShareRequest.Pojo>>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          // A null channel entry is stored as a null value, so the key still exists in the map.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            hashMap.put(key, null);
          } else if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            HashMap<String, com.quaronia.common.share.enumerable.ShareRequest.Pojo> innerHashMap = new HashMap<String, com.quaronia.common.share.enumerable.ShareRequest.Pojo>();
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
              String innerKey = jsonParser.getText();
              jsonParser.nextToken();
              if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                innerHashMap.put(innerKey, null);
              } else {
                // The Pojo mapper reads the whole nested object and leaves the parser on its
                // closing brace, which the inner loop's next call moves past.
                innerHashMap.put(innerKey, COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER.parse(jsonParser));
              }
            }
            hashMap.put(key, innerHashMap);
          } else {
            // A scalar in place of a channel object is stored as null rather than raising an
            // error.
            hashMap.put(key, null);
          }
        }
        instance.shareInfo = hashMap;
      } else {
        instance.shareInfo = null;
      }
    } else if ("qa_share_types".equals(fieldName)) {
      instance.shareTypes = ANONYMOUS_COM_NICE_MAIN_DATA_ENUMERABLE_QASHAREINFO_SHARETYPES__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(com.quaronia.main.data.enumerable.QAShareInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, so a caller that has already
    // opened an object can embed them.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.award != null) {
      jsonGenerator.writeStringField("award", object.award);
    }
    if (object.rank != null) {
      jsonGenerator.writeStringField("rank", object.rank);
    }
    if (object.remainIncome != null) {
      jsonGenerator.writeStringField("remain_income", object.remainIncome);
    }
    if (object.shareMsg != null) {
      jsonGenerator.writeStringField("qa_share_msg", object.shareMsg);
    }
    Map<String, Map<String, com.quaronia.common.share.enumerable.ShareRequest.Pojo>> field2 = object.shareInfo;
    if (field2 != null) {
      jsonGenerator.writeFieldName("qa_share_info");
      jsonGenerator.writeStartObject();
      for (java.util.Map.Entry<String, Map<String, com.quaronia.common.share.enumerable.ShareRequest.Pojo>> entry : field2.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        // A null channel entry is written as a JSON null, so parsing the output restores the same
        // null entry under the same key.
        if (entry.getValue() != null) {
          Map<String, com.quaronia.common.share.enumerable.ShareRequest.Pojo> map2 = entry.getValue();
          if (map2 != null) {
            jsonGenerator.writeStartObject();
            for (java.util.Map.Entry<String, com.quaronia.common.share.enumerable.ShareRequest.Pojo> subEntry : map2.entrySet()) {
              jsonGenerator.writeFieldName(subEntry.getKey().toString());
              if (subEntry.getValue() != null) {
                COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER.serialize(subEntry.getValue(), jsonGenerator, true);
              } else {
                jsonGenerator.writeNull();
              }
            }
            jsonGenerator.writeEndObject();
          }
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (object.shareTypes != null) {
      jsonGenerator.writeFieldName("qa_share_types");
      ANONYMOUS_COM_NICE_MAIN_DATA_ENUMERABLE_QASHAREINFO_SHARETYPES__JSONOBJECTMAPPER.serialize(object.shareTypes, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
