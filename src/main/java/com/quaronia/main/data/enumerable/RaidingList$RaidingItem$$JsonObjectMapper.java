/*
 * Reads and writes RaidingList.RaidingItem, one activity in a RaidingList. parseField fills the
 * text, link, count and status fields, parses first_prize and each prize_list element with the
 * shared PrizeItem mapper, and passes unmatched names to the BaseRespData mapper. serialize writes
 * the fields in a fixed order, nesting PrizeItem objects, and finishes with the parent's fields in
 * the same object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RaidingList$RaidingItem$$JsonObjectMapper extends JsonMapper<RaidingList.RaidingItem> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  /**
   * One PrizeItem mapper serves both the single first_prize object and every prize_list element.
   */
  private static final JsonMapper<RaidingList.PrizeItem> COM_NICE_MAIN_DATA_ENUMERABLE_RAIDINGLIST_PRIZEITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(RaidingList.PrizeItem.class);

  @Override
  public RaidingList.RaidingItem parse(JsonParser jsonParser) throws IOException {
    RaidingList.RaidingItem instance = new RaidingList.RaidingItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including a null element inside RaidingList's array, returns null here.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values left unread, so the field loop resumes at the next name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RaidingList.RaidingItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("button_text".equals(fieldName)) {
      instance.buttonText = jsonParser.getValueAsString(null);
    } else if ("detail_link".equals(fieldName)) {
      instance.detailLink = jsonParser.getValueAsString(null);
    } else if ("first_prize".equals(fieldName)) {
      // A JSON null or other non-object under first_prize makes the PrizeItem mapper return null,
      // which clears firstPrize.
      instance.firstPrize = COM_NICE_MAIN_DATA_ENUMERABLE_RAIDINGLIST_PRIZEITEM__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      // Read as a long, so ids beyond the int range are kept; unreadable values become 0.
      instance.id = jsonParser.getValueAsLong();
    } else if ("page_detail_link".equals(fieldName)) {
      instance.pageDetailLink = jsonParser.getValueAsString(null);
    } else if ("play_times".equals(fieldName)) {
      // play_times and total_times fall back to 0 when their value is not numeric.
      instance.playTimes = jsonParser.getValueAsInt();
    } else if ("prize_list".equals(fieldName)) {
      // prize_list becomes null unless the value is an array; [] yields an empty list, and
      // non-object elements are stored as null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RaidingList.PrizeItem> collection = new ArrayList<RaidingList.PrizeItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RaidingList.PrizeItem result = COM_NICE_MAIN_DATA_ENUMERABLE_RAIDINGLIST_PRIZEITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(result);
        }
        instance.prizeList = collection;
      } else {
        instance.prizeList = null;
      }
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("status_text".equals(fieldName)) {
      instance.statusText = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("total_times".equals(fieldName)) {
      instance.totalTimes = jsonParser.getValueAsInt();
    } else {
      // Unmatched names, including fields declared on BaseRespData, go to the parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RaidingList.RaidingItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.buttonText != null) {
      jsonGenerator.writeStringField("button_text", object.buttonText);
    }
    if (object.detailLink != null) {
      jsonGenerator.writeStringField("detail_link", object.detailLink);
    }
    // A null firstPrize writes no key; otherwise the name is followed by a complete object because
    // true asks the PrizeItem mapper to write its own braces.
    if (object.firstPrize != null) {
      jsonGenerator.writeFieldName("first_prize");
      COM_NICE_MAIN_DATA_ENUMERABLE_RAIDINGLIST_PRIZEITEM__JSONOBJECTMAPPER.serialize(object.firstPrize, jsonGenerator, true);
    }
    // The three numeric fields id, play_times and total_times are written unconditionally, as 0
    // when unset.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.pageDetailLink != null) {
      jsonGenerator.writeStringField("page_detail_link", object.pageDetailLink);
    }
    jsonGenerator.writeNumberField("play_times", object.playTimes);
    List<RaidingList.PrizeItem> prizeList = object.prizeList;
    if (prizeList != null) {
      jsonGenerator.writeFieldName("prize_list");
      jsonGenerator.writeStartArray();
      for (RaidingList.PrizeItem prize : prizeList) {
        // Null prizes are left out, so the written array can be shorter than prizeList.
        if (prize != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_RAIDINGLIST_PRIZEITEM__JSONOBJECTMAPPER.serialize(prize, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (object.statusText != null) {
      jsonGenerator.writeStringField("status_text", object.statusText);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    jsonGenerator.writeNumberField("total_times", object.totalTimes);
    // Parent fields are appended last, inside this item's object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
