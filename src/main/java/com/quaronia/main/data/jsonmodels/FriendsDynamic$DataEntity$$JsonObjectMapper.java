/*
 * Reads and writes FriendsDynamic.DataEntity as JSON, which holds a behavior_list array of
 * FriendsDynamicPojo items and a nextkey string. parse loops over the object's fields and routes
 * each value through parseField, which delegates every list element to the FriendsDynamicPojo
 * mapper. serialize writes the same two keys back. There is no parent mapper here, so keys other
 * than these two are skipped when reading.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FriendsDynamic$DataEntity$$JsonObjectMapper extends JsonMapper<FriendsDynamic.DataEntity> {
  /**
   * The element mapper is looked up from LoganSquare once, when the class loads.
   */
  private static final JsonMapper<FriendsDynamic.FriendsDynamicPojo> FRIENDSDYNAMICPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(FriendsDynamic.FriendsDynamicPojo.class);

  @Override
  public FriendsDynamic.DataEntity parse(JsonParser jsonParser) throws IOException {
    FriendsDynamic.DataEntity instance = new FriendsDynamic.DataEntity();
    // If the parser has not been started yet, it is moved onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null after its whole value is skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any value that parseField did not consume, for example an array under an unknown
      // key, so that the next iteration starts on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FriendsDynamic.DataEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("behavior_list".equals(fieldName)) {
      // A null or scalar behavior_list sets the list to null, while [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FriendsDynamic.FriendsDynamicPojo> collection1 = new ArrayList<FriendsDynamic.FriendsDynamicPojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(FRIENDSDYNAMICPOJO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.behaviorList = collection1;
      } else {
        instance.behaviorList = null;
      }
      
    } else if ("nextkey".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null or for an object or array, and turns a
      // number such as 42 into the text "42".
      instance.nextKey = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FriendsDynamic.DataEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<FriendsDynamic.FriendsDynamicPojo> lslistBehaviorList = object.behaviorList;
    // A null list leaves out behavior_list entirely, and null elements inside the list are not
    // written.
    if (lslistBehaviorList != null) {
      jsonGenerator.writeFieldName("behavior_list");
      jsonGenerator.writeStartArray();
      for (FriendsDynamic.FriendsDynamicPojo lslistBehaviorListElement : lslistBehaviorList) {
        if (lslistBehaviorListElement != null) {
          FRIENDSDYNAMICPOJO__JSONOBJECTMAPPER.serialize(lslistBehaviorListElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // nextkey is written only when it is set, so a null key is absent rather than written as
    // "nextkey": null.
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
