/*
 * Converts between a JSON object and ImageCDNLogAgent.LocalPojo, whose only field is the "logs"
 * array of NetworkPerfLogActor.LogInfo. parse reads the object field by field, and parseField
 * builds the list element by element with the LogInfo mapper. serialize writes the list back as an
 * array.
 */
package com.quaronia.common.analytics.extensions.cdn;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ImageCDNLogAgent$LocalPojo$$JsonObjectMapper extends JsonMapper<ImageCDNLogAgent.LocalPojo> {
  /**
   * The LogInfo mapper is resolved once and is then shared for every element that is read or
   * written.
   */
  private static final JsonMapper<NetworkPerfLogActor.LogInfo> LOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(NetworkPerfLogActor.LogInfo.class);

  @Override
  public ImageCDNLogAgent.LocalPojo parse(JsonParser jsonParser) throws IOException {
    ImageCDNLogAgent.LocalPojo instance = new ImageCDNLogAgent.LocalPojo();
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
  public void parseField(ImageCDNLogAgent.LocalPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("logs".equals(fieldName)) {
      // A "logs" value that is not an array, including JSON null, sets logs to null instead of an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NetworkPerfLogActor.LogInfo> collection1 = new ArrayList<NetworkPerfLogActor.LogInfo>();
        // Each array element goes to the LogInfo mapper, and its result is added as returned, one
        // entry per element, until END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          NetworkPerfLogActor.LogInfo item1;
          item1 = LOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.logs = collection1;
      } else {
        instance.logs = null;
      }
    }
  }

  @Override
  public void serialize(ImageCDNLogAgent.LocalPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<NetworkPerfLogActor.LogInfo> list = object.logs;
    if (list != null) {
      jsonGenerator.writeFieldName("logs");
      jsonGenerator.writeStartArray();
      for (NetworkPerfLogActor.LogInfo item : list) {
        // Null entries are skipped when writing, so a list [a, null, b] serializes as a
        // two-element array.
        if (item != null) {
          LOGINFO__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
