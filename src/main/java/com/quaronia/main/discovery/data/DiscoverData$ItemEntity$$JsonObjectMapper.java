/*
 * Maps DiscoverData.ItemEntity, which holds a group of live entries, a single live or a show.
 * parse feeds each field to parseField, which hands the value to the LiveEntrance, Live.Pojo or
 * Show.Pojo mapper. Only after the whole object is read does parse call initFromPojos, which
 * builds the live and show fields from the parsed pojos. serialize writes only the three pojo
 * fields back.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.live.data.Live;

import java.io.IOException;

public final class DiscoverData$ItemEntity$$JsonObjectMapper extends JsonMapper<DiscoverData.ItemEntity> {
  private static final JsonMapper<Live.Pojo> PUBLICAPI_LIVE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Live.Pojo.class);
  private static final JsonMapper<Show.Pojo> PUBLICAPI_SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);
  private static final JsonMapper<DiscoverData.LiveEntrance> COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERDATA_LIVEENTRANCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverData.LiveEntrance.class);

  @Override
  public DiscoverData.ItemEntity parse(JsonParser jsonParser) throws IOException {
    DiscoverData.ItemEntity instance = new DiscoverData.ItemEntity();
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
    // This call must follow the loop, because live and show are derived from livePojo and
    // showPojo, which may appear in any order in the JSON. A non-object value returns null above
    // and never reaches this call.
    instance.initFromPojos();
    return instance;
  }

  @Override
  public void parseField(DiscoverData.ItemEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("lives".equals(fieldName)) {
      // A nested mapper returns null for a JSON null or non-object value, so the field ends up
      // null. Field names other than these three are ignored.
      instance.lives = COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERDATA_LIVEENTRANCE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("live".equals(fieldName)) {
      instance.livePojo = PUBLICAPI_LIVE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("show".equals(fieldName)) {
      instance.showPojo = PUBLICAPI_SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(DiscoverData.ItemEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The field name is written here, and the nested mapper opens and closes its own object
    // because it is passed true. The derived live and show fields are not written; they are
    // rebuilt on the next parse.
    if (object.lives != null) {
      jsonGenerator.writeFieldName("lives");
      COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERDATA_LIVEENTRANCE__JSONOBJECTMAPPER.serialize(object.lives, jsonGenerator, true);
    }
    if (object.livePojo != null) {
      jsonGenerator.writeFieldName("live");
      PUBLICAPI_LIVE_POJO__JSONOBJECTMAPPER.serialize(object.livePojo, jsonGenerator, true);
    }
    if (object.showPojo != null) {
      jsonGenerator.writeFieldName("show");
      PUBLICAPI_SHOW_POJO__JSONOBJECTMAPPER.serialize(object.showPojo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
