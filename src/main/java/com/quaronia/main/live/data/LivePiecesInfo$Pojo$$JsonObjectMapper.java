/*
 * Converts LivePiecesInfo.Pojo to and from JSON as a LoganSquare mapper. parse walks one object
 * through parseField, which reads detail and detail_url as strings, builds the contributor list
 * element by element with the ContributorPojo mapper, and hands star_pieces to the LiveStarPieces
 * mapper. serialize mirrors this and writes the list as a JSON array.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LivePiecesInfo$Pojo$$JsonObjectMapper extends JsonMapper<LivePiecesInfo.Pojo> {
  private static final JsonMapper<LiveStarPieces> COM_NICE_MAIN_LIVE_DATA_LIVESTARPIECES__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveStarPieces.class);

  private static final JsonMapper<LivePiecesInfo.ContributorPojo> COM_NICE_MAIN_LIVE_DATA_LIVEPIECESINFO_CONTRIBUTORPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LivePiecesInfo.ContributorPojo.class);

  @Override
  public LivePiecesInfo.Pojo parse(JsonParser jsonParser) throws IOException {
    LivePiecesInfo.Pojo instance = new LivePiecesInfo.Pojo();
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
  public void parseField(LivePiecesInfo.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contributor_list".equals(fieldName)) {
      // Only an array value becomes a list: an empty array gives an empty list, while JSON null or
      // any other value sets contributors to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LivePiecesInfo.ContributorPojo> collection1 = new ArrayList<LivePiecesInfo.ContributorPojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed from its own first token, and a null or non-object element is
          // added as null, so the list can hold null entries.
          collection1.add(COM_NICE_MAIN_LIVE_DATA_LIVEPIECESINFO_CONTRIBUTORPOJO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.contributors = collection1;
      } else {
        instance.contributors = null;
      }
    } else if ("detail".equals(fieldName)) {
      instance.detail = jsonParser.getValueAsString(null);
    } else if ("detail_url".equals(fieldName)) {
      instance.detailUrl = jsonParser.getValueAsString(null);
    } else if ("star_pieces".equals(fieldName)) {
      // The nested mapper consumes the whole object, so the skipChildren after parseField finds
      // nothing more to skip.
      instance.starPieces = COM_NICE_MAIN_LIVE_DATA_LIVESTARPIECES__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LivePiecesInfo.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null list is left out entirely, while an empty list is written as [].
    List<LivePiecesInfo.ContributorPojo> lslocalcontributors = object.contributors;
    if (lslocalcontributors != null) {
      jsonGenerator.writeFieldName("contributor_list");
      jsonGenerator.writeStartArray();
      for (LivePiecesInfo.ContributorPojo element : lslocalcontributors) {
        // Null elements are skipped, so a list parsed with null entries comes back shorter: [null,
        // {…}] is written as a one-element array.
        if (element != null) {
          COM_NICE_MAIN_LIVE_DATA_LIVEPIECESINFO_CONTRIBUTORPOJO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }

      }
      jsonGenerator.writeEndArray();
    }

    if (object.detail != null) {
      jsonGenerator.writeStringField("detail", object.detail);
    }
    if (object.detailUrl != null) {
      jsonGenerator.writeStringField("detail_url", object.detailUrl);
    }
    if (object.starPieces != null) {
      jsonGenerator.writeFieldName("star_pieces");
      COM_NICE_MAIN_LIVE_DATA_LIVESTARPIECES__JSONOBJECTMAPPER.serialize(object.starPieces, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
