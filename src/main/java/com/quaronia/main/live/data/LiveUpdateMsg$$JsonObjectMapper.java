/*
 * Converts LiveUpdateMsg to and from JSON by combining Jackson streaming with other mappers from
 * the LoganSquare registry. parse walks the top-level object, and parseField either reads a scalar
 * directly, loops over a comment array, or hands a nested object to that type's mapper.
 * red_envelope_packet is the one field that goes through a TypeConverter, which is fetched lazily.
 * serialize always writes the numeric keys, but writes lists and nested objects only when they are
 * non-null.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.live.gift.data.LiveGift;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LiveUpdateMsg$$JsonObjectMapper extends JsonMapper<LiveUpdateMsg> {
  /**
   * Nested mappers are fetched from the LoganSquare registry once, when the class loads, and are
   * shared by every parse and serialize call.
   */
  private static final JsonMapper<SystemNotice> SYSTEMNOTICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(SystemNotice.class);
  private static final JsonMapper<LiveComment> LIVECOMMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveComment.class);
  private static final JsonMapper<AnonymousLiveComment> ANONYMOUSLIVECOMMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(AnonymousLiveComment.class);
  private static final JsonMapper<LiveGift> LIVEGIFT__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveGift.class);

  /**
   * Stays null until getLiveNoticeInfoTypeConverter first runs.
   */
  private static TypeConverter<LiveNoticeInfo> nice_main_live_data_LiveNoticeInfo_type_converter;

  // Looked up lazily on first use
  private static final TypeConverter<LiveNoticeInfo> getLiveNoticeInfoTypeConverter() {
    // There is no synchronization, so two threads making their first call together may each look
    // up and assign the converter.
    if (nice_main_live_data_LiveNoticeInfo_type_converter == null) {
      nice_main_live_data_LiveNoticeInfo_type_converter = LoganSquare.typeConverterFor(LiveNoticeInfo.class);
    }
    return nice_main_live_data_LiveNoticeInfo_type_converter;
  }

  @Override
  public LiveUpdateMsg parse(JsonParser jsonParser) throws IOException {
    LiveUpdateMsg instance = new LiveUpdateMsg();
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
  public void parseField(LiveUpdateMsg instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("anonymous_comments".equals(fieldName)) {
      // The list is built only when the value is an array; any other value, including JSON null,
      // clears the field (see the else branch).
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AnonymousLiveComment> list = new ArrayList<AnonymousLiveComment>();
        // Each nextToken lands on the next element, and the nested parse consumes it through its
        // END_OBJECT. A JSON null element makes the nested parse return null, and that null is
        // added to the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AnonymousLiveComment item = ANONYMOUSLIVECOMMENT__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.anonymousComments = list;
      } else {
        instance.anonymousComments = null;
      }
    } else if ("audience_acc_num".equals(fieldName)) {
      // Counters are read as longs here. A key missing from the JSON keeps the -1 default that
      // LiveUpdateMsg assigns.
      instance.audienceAccNum = jsonParser.getLongValue();
    } else if ("audience_num".equals(fieldName)) {
      instance.audienceNum = jsonParser.getLongValue();
    } else if ("live_coin".equals(fieldName)) {
      instance.liveCoin = jsonParser.getIntValue();
    } else if ("lid".equals(fieldName)) {
      instance.lid = jsonParser.getLongValue();
    } else if ("like_num".equals(fieldName)) {
      instance.likeNum = jsonParser.getLongValue();
    } else if ("comments".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LiveComment> list = new ArrayList<LiveComment>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LiveComment item = LIVECOMMENT__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.comments = list;
      } else {
        instance.comments = null;
      }
    } else if ("live_gift".equals(fieldName)) {
      // The nested mapper returns null if live_gift is not an object.
      instance.liveGift = LIVEGIFT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("live_virality".equals(fieldName)) {
      instance.liveVirality = jsonParser.getLongValue();
    } else if ("nid".equals(fieldName)) {
      instance.nid = jsonParser.getLongValue();
    } else if ("red_envelope_packet".equals(fieldName)) {
      // The registered converter, not a JsonMapper, defines how this value is read.
      instance.redEnvelopePacket = getLiveNoticeInfoTypeConverter().parse(jsonParser);
    } else if ("system_notice".equals(fieldName)) {
      instance.systemNotice = SYSTEMNOTICE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LiveUpdateMsg object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The field is read once into a local before the null check and the loop.
    java.util.List<AnonymousLiveComment> lanonymousComments = object.anonymousComments;
    if (lanonymousComments != null) {
      jsonGenerator.writeFieldName("anonymous_comments");
      jsonGenerator.writeStartArray();
      for (AnonymousLiveComment element : lanonymousComments) {
        // Null elements are dropped, so a parsed list like [comment, null] is written back as
        // [comment].
        if (element != null) {
          ANONYMOUSLIVECOMMENT__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // These numbers are written every time, including the -1 defaults of fields that were never
    // set.
    jsonGenerator.writeNumberField("audience_acc_num", object.audienceAccNum);
    jsonGenerator.writeNumberField("audience_num", object.audienceNum);
    jsonGenerator.writeNumberField("live_coin", object.liveCoin);
    jsonGenerator.writeNumberField("lid", object.lid);
    jsonGenerator.writeNumberField("like_num", object.likeNum);
    java.util.List<LiveComment> lcomments = object.comments;
    if (lcomments != null) {
      jsonGenerator.writeFieldName("comments");
      jsonGenerator.writeStartArray();
      for (LiveComment element : lcomments) {
        if (element != null) {
          LIVECOMMENT__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.liveGift != null) {
      // The field name is written first, and the nested mapper with writeStartAndEnd true then
      // supplies the object's braces.
      jsonGenerator.writeFieldName("live_gift");
      LIVEGIFT__JSONOBJECTMAPPER.serialize(object.liveGift, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("live_virality", object.liveVirality);
    jsonGenerator.writeNumberField("nid", object.nid);
    if (object.redEnvelopePacket != null) {
      // Unlike the nested mappers, the converter writes the field name itself, which is why no
      // writeFieldName comes before this call.
      getLiveNoticeInfoTypeConverter().serialize(object.redEnvelopePacket, "red_envelope_packet", true, jsonGenerator);
    }
    if (object.systemNotice != null) {
      jsonGenerator.writeFieldName("system_notice");
      SYSTEMNOTICE__JSONOBJECTMAPPER.serialize(object.systemNotice, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
