/*
 * Reads and writes TagShowsPojo JSON with the Jackson streaming API, using the underscore keys
 * "next_key" and "show_info". parse dispatches each key to parseField, which builds showInfo by
 * running every array element through the TagCardPojo mapper. serialize writes the keys back and
 * omits null fields and null list entries.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TagShowsPojo$$JsonObjectMapper extends JsonMapper<TagShowsPojo> {
  private static final JsonMapper<TagCardPojo> COM_NICE_MAIN_TAGDETAIL_POJO_TAGCARDPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TagCardPojo.class);

  @Override 
  public TagShowsPojo parse(JsonParser jsonParser) throws IOException {
    TagShowsPojo instance = new TagShowsPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or an array here is skipped whole and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested value that parseField left unread; after a parsed array the token is
      // END_ARRAY, which has no children.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override 
  public void parseField(TagShowsPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("next_key".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("show_info".equals(fieldName)) {
      // Any non-array value, including JSON null, leaves showInfo null rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TagCardPojo> collection1 = new ArrayList<TagCardPojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TagCardPojo mapped1 = COM_NICE_MAIN_TAGDETAIL_POJO_TAGCARDPOJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.showInfo = collection1;
      } else {
        instance.showInfo = null;
      }
    }
  }

  @Override 
  public void serialize(TagShowsPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("next_key", object.nextKey);
    }
    // field = "show_info"
    List<TagCardPojo> showInfo2 = object.showInfo;
    // When showInfo is null, the "show_info" key is omitted entirely instead of being written as
    // null.
    if (showInfo2 != null) {
      jsonGenerator.writeFieldName("show_info");
      jsonGenerator.writeStartArray();
      for (TagCardPojo showInfo1 : showInfo2) {
        // Null entries are left out, so the written array can be shorter than the list.
        if (showInfo1 != null) {
          COM_NICE_MAIN_TAGDETAIL_POJO_TAGCARDPOJO__JSONOBJECTMAPPER.serialize(showInfo1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
