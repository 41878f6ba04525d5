/*
 * Reads and writes a SharePlatforms object as JSON through Jackson's streaming parser and
 * generator, mapping each of its eighteen string-list fields to one snake_case key. parse opens
 * the object and, for each key, moves the parser onto the value and hands it to parseField, which
 * fills the matching list or leaves unknown keys alone; skipChildren then steps over any nested
 * value left unread. serialize writes the same keys, omitting null lists and dropping null items,
 * so parsing its output gives back the same lists minus those null items.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields of its own; all state lives in the parser, the generator and the
 * SharePlatforms passed in.
 */
public final class SharePlatforms$$JsonObjectMapper extends JsonMapper<SharePlatforms> {
  /**
   * Returns a new SharePlatforms filled from the object at the parser's position, or null when
   * that position is not an object; keys that never appear leave their list null.
   */
  @Override
  public SharePlatforms parse(JsonParser jsonParser) throws IOException {
    SharePlatforms instance = new SharePlatforms();
    // A fresh parser has no current token yet, so it is advanced once; a parser the caller already
    // placed on START_OBJECT is used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other token means the input is not an object: skipChildren consumes a whole array if one
    // starts here, and a scalar or JSON null just returns null, so the input [1,2] yields null
    // with the parser left on the closing bracket.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn starts on a FIELD_NAME token, and the loop stops at this object's own END_OBJECT
    // because nested values are always fully consumed before the next nextToken.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value, so parseField sees START_ARRAY, a scalar, or the start
      // of a nested object.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a list key the parser sits on END_ARRAY, where this does nothing; after an unknown
      // key holding an object or array, or a known key holding an object, it jumps to the matching
      // end token so the next loop turn lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Sets at most one field, chosen by exact key match; unknown keys fall through every branch and
   * change nothing. Each branch follows one rule: a JSON array becomes a new ArrayList of its
   * elements in order, and any other value, JSON null included, sets the field to null. A repeated
   * key replaces the list from its earlier occurrence.
   */
  @Override
  public void parseField(SharePlatforms instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ad_detail".equals(fieldName)) {
      // An empty array gives an empty list, not null, so callers can tell [] apart from a missing
      // or null value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // With null as the fallback, a JSON null element is stored as a null entry, so
          // ["a",null] gives a two-item list whose second item is null.
          collection1.add(jsonParser.getValueAsString(null));
        }
        instance.adDetail = collection1;
      } else {
        // A string, number or object here also clears any list set by an earlier occurrence of the
        // same key.
        instance.adDetail = null;
      }
    } else if ("ad_feed".equals(fieldName)) {
      // Same shape as the ad_detail branch; only the key and the target field differ.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(jsonParser.getValueAsString(null));
        }
        instance.adFeed = collection;
      } else {
        instance.adFeed = null;
      }
    } else if ("live_create_me".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection2 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection2.add(jsonParser.getValueAsString(null));
        }
        instance.liveCreateMe = collection2;
      } else {
        instance.liveCreateMe = null;
      }
    } else if ("live_end_me".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection3 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection3.add(jsonParser.getValueAsString(null));
        }
        instance.liveEndMe = collection3;
      } else {
        instance.liveEndMe = null;
      }
    } else if ("live_normal_me".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection4 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection4.add(jsonParser.getValueAsString(null));
        }
        instance.liveNormalMe = collection4;
      } else {
        instance.liveNormalMe = null;
      }
    } else if ("live_normal_other".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection5 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection5.add(jsonParser.getValueAsString(null));
        }
        instance.liveNormalOther = collection5;
      } else {
        instance.liveNormalOther = null;
      }
    } else if ("live_replay_me".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection6 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection6.add(jsonParser.getValueAsString(null));
        }
        instance.liveReplayMe = collection6;
      } else {
        instance.liveReplayMe = null;
      }
    } else if ("live_replay_other".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection7 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection7.add(jsonParser.getValueAsString(null));
        }
        instance.liveReplayOther = collection7;
      } else {
        instance.liveReplayOther = null;
      }
    } else if ("photo_normal_me".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection8 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection8.add(jsonParser.getValueAsString(null));
        }
        instance.photoNormalMe = collection8;
      } else {
        instance.photoNormalMe = null;
      }
    } else if ("photo_normal_other".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection9 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection9.add(jsonParser.getValueAsString(null));
        }
        instance.photoNormalOther = collection9;
      } else {
        instance.photoNormalOther = null;
      }
    } else if ("profile_detail".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection10 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection10.add(jsonParser.getValueAsString(null));
        }
        instance.profileDetail = collection10;
      } else {
        instance.profileDetail = null;
      }
    } else if ("sticker_detail".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection11 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection11.add(jsonParser.getValueAsString(null));
        }
        instance.stickerDetail = collection11;
      } else {
        instance.stickerDetail = null;
      }
    } else if ("story_detail_me".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection12 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection12.add(jsonParser.getValueAsString(null));
        }
        instance.storyDetailMe = collection12;
      } else {
        instance.storyDetailMe = null;
      }
    } else if ("story_detail_other".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection13 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection13.add(jsonParser.getValueAsString(null));
        }
        instance.storyDetailOther = collection13;
      } else {
        instance.storyDetailOther = null;
      }
    } else if ("tag_detail".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection14 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection14.add(jsonParser.getValueAsString(null));
        }
        instance.tagDetail = collection14;
      } else {
        instance.tagDetail = null;
      }
    } else if ("trade_dynamic".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection15 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection15.add(jsonParser.getValueAsString(null));
        }
        instance.tradeDynamic = collection15;
      } else {
        instance.tradeDynamic = null;
      }
    } else if ("video_normal_me".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection16 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection16.add(jsonParser.getValueAsString(null));
        }
        instance.videoNormalMe = collection16;
      } else {
        instance.videoNormalMe = null;
      }
    } else if ("video_normal_other".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection17 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection17.add(jsonParser.getValueAsString(null));
        }
        instance.videoNormalOther = collection17;
      } else {
        instance.videoNormalOther = null;
      }
    }
  }

  /**
   * Writes the non-null lists as arrays under their keys; when writeStartAndEnd is false only the
   * key-value pairs are written, so the caller must already have opened an object on the generator
   * and must close it afterwards.
   */
  @Override
  public void serialize(SharePlatforms object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each block reads the field once into a local and leaves the key out entirely when it is
    // null, so a null list and a missing key look the same to parse, while an empty list is
    // written as [].
    List<String> lslocaladDetail = object.adDetail;
    if (lslocaladDetail != null) {
      jsonGenerator.writeFieldName("ad_detail");
      jsonGenerator.writeStartArray();
      for (String lslocadDetailItem : lslocaladDetail) {
        // Null items are left out of the array, so ["a", null, "b"] is written as ["a","b"] and
        // the list shrinks from three items to two on the next parse.
        if (lslocadDetailItem != null) {
          jsonGenerator.writeString(lslocadDetailItem);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Keys are written in the same alphabetical order that parseField checks them in; parse itself
    // accepts them in any order.
    List<String> lslocaladFeed = object.adFeed;
    if (lslocaladFeed != null) {
      jsonGenerator.writeFieldName("ad_feed");
      jsonGenerator.writeStartArray();
      for (String lslocadFeedItem : lslocaladFeed) {
        if (lslocadFeedItem != null) {
          jsonGenerator.writeString(lslocadFeedItem);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lsliveCreateMe = object.liveCreateMe;
    if (lsliveCreateMe != null) {
      jsonGenerator.writeFieldName("live_create_me");
      jsonGenerator.writeStartArray();
      for (String lsliveCreateMeItem : lsliveCreateMe) {
        if (lsliveCreateMeItem != null) {
          jsonGenerator.writeString(lsliveCreateMeItem);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lsliveEndMe = object.liveEndMe;
    if (lsliveEndMe != null) {
      jsonGenerator.writeFieldName("live_end_me");
      jsonGenerator.writeStartArray();
      for (String lsliveEndMeItem : lsliveEndMe) {
        if (lsliveEndMeItem != null) {
          jsonGenerator.writeString(lsliveEndMeItem);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lsliveNormalMe = object.liveNormalMe;
    if (lsliveNormalMe != null) {
      jsonGenerator.writeFieldName("live_normal_me");
      jsonGenerator.writeStartArray();
      for (String lsliveNormalMeItem : lsliveNormalMe) {
        if (lsliveNormalMeItem != null) {
          jsonGenerator.writeString(lsliveNormalMeItem);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lsliveNormalOther = object.liveNormalOther;
    if (lsliveNormalOther != null) {
      jsonGenerator.writeFieldName("live_normal_other");
      jsonGenerator.writeStartArray();
      for (String lsliveNormalOtherItem : lsliveNormalOther) {
        if (lsliveNormalOtherItem != null) {
          jsonGenerator.writeString(lsliveNormalOtherItem);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lsliveReplayMe = object.liveReplayMe;
    if (lsliveReplayMe != null) {
      jsonGenerator.writeFieldName("live_replay_me");
      jsonGenerator.writeStartArray();
      for (String lsliveReplayMeItem : lsliveReplayMe) {
        if (lsliveReplayMeItem != null) {
          jsonGenerator.writeString(lsliveReplayMeItem);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lsliveReplayOther = object.liveReplayOther;
    if (lsliveReplayOther != null) {
      jsonGenerator.writeFieldName("live_replay_other");
      jsonGenerator.writeStartArray();
      for (String lsliveReplayOtherItem : lsliveReplayOther) {
        if (lsliveReplayOtherItem != null) {
          jsonGenerator.writeString(lsliveReplayOtherItem);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lsphotoNormalMe = object.photoNormalMe;
    if (lsphotoNormalMe != null) {
      jsonGenerator.writeFieldName("photo_normal_me");
      jsonGenerator.writeStartArray();
      for (String lsphotoNormalMeItem : lsphotoNormalMe) {
        if (lsphotoNormalMeItem != null) {
          jsonGenerator.writeString(lsphotoNormalMeItem);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lsphotoNormalOther = object.photoNormalOther;
    if (lsphotoNormalOther != null) {
      jsonGenerator.writeFieldName("photo_normal_other");
      jsonGenerator.writeStartArray();
      for (String lsphotoNormalOtherItem : lsphotoNormalOther) {
        if (lsphotoNormalOtherItem != null) {
          jsonGenerator.writeString(lsphotoNormalOtherItem);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lsprofileDetail = object.profileDetail;
    if (lsprofileDetail != null) {
      jsonGenerator.writeFieldName("profile_detail");
      jsonGenerator.writeStartArray();
      for (String lsprofileDetailItem : lsprofileDetail) {
        if (lsprofileDetailItem != null) {
          jsonGenerator.writeString(lsprofileDetailItem);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lsstickerDetail = object.stickerDetail;
    if (lsstickerDetail != null) {
      jsonGenerator.writeFieldName("sticker_detail");
      jsonGenerator.writeStartArray();
      for (String lsstickerDetailItem : lsstickerDetail) {
        if (lsstickerDetailItem != null) {
          jsonGenerator.writeString(lsstickerDetailItem);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lsstoryDetailMe = object.storyDetailMe;
    if (lsstoryDetailMe != null) {
      jsonGenerator.writeFieldName("story_detail_me");
      jsonGenerator.writeStartArray();
      for (String lsstoryDetailMeItem : lsstoryDetailMe) {
        if (lsstoryDetailMeItem != null) {
          jsonGenerator.writeString(lsstoryDetailMeItem);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lsstoryDetailOther = object.storyDetailOther;
    if (lsstoryDetailOther != null) {
      jsonGenerator.writeFieldName("story_detail_other");
      jsonGenerator.writeStartArray();
      for (String lsstoryDetailOtherItem : lsstoryDetailOther) {
        if (lsstoryDetailOtherItem != null) {
          jsonGenerator.writeString(lsstoryDetailOtherItem);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lstagDetail = object.tagDetail;
    if (lstagDetail != null) {
      jsonGenerator.writeFieldName("tag_detail");
      jsonGenerator.writeStartArray();
      for (String lstagDetailItem : lstagDetail) {
        if (lstagDetailItem != null) {
          jsonGenerator.writeString(lstagDetailItem);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lstradeDynamic = object.tradeDynamic;
    if (lstradeDynamic != null) {
      jsonGenerator.writeFieldName("trade_dynamic");
      jsonGenerator.writeStartArray();
      for (String lstradeDynamicItem : lstradeDynamic) {
        if (lstradeDynamicItem != null) {
          jsonGenerator.writeString(lstradeDynamicItem);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lsvideoNormalMe = object.videoNormalMe;
    if (lsvideoNormalMe != null) {
      jsonGenerator.writeFieldName("video_normal_me");
      jsonGenerator.writeStartArray();
      for (String lsvideoNormalMeItem : lsvideoNormalMe) {
        if (lsvideoNormalMeItem != null) {
          jsonGenerator.writeString(lsvideoNormalMeItem);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lsvideoNormalOther = object.videoNormalOther;
    if (lsvideoNormalOther != null) {
      jsonGenerator.writeFieldName("video_normal_other");
      jsonGenerator.writeStartArray();
      for (String lsvideoNormalOtherItem : lsvideoNormalOther) {
        if (lsvideoNormalOtherItem != null) {
          jsonGenerator.writeString(lsvideoNormalOtherItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Closes only an object this call opened; with writeStartAndEnd false the object stays open
    // for the caller's further fields.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
