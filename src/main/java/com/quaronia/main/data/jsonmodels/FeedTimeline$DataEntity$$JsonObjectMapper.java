/*
 * Reads and writes FeedTimeline.DataEntity as JSON with Jackson's streaming parser and generator,
 * following LoganSquare's JsonMapper contract. parse checks that the input is an object, then
 * walks it key by key and hands each value to parseField. parseField fills the matching field,
 * builds the banner and timeline lists through shared item mappers, and passes any other key to
 * the BaseNextKeyListPojo mapper. serialize writes the same keys back, then lets the parent mapper
 * add its fields inside the same object.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.discovery.data.DiscoverData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FeedTimeline$DataEntity$$JsonObjectMapper extends JsonMapper<FeedTimeline.DataEntity> {
  /**
   * Each mapper is looked up once when the class loads and is shared by every call. The
   * parent-class mapper handles the fields that DataEntity inherits.
   */
  private static final JsonMapper<BaseNextKeyListPojo> BASENEXTKEYLISTPOJO___JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();
  private static final JsonMapper<DiscoverData.DiscoverCard> COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERCARD__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverData.DiscoverCard.class);
  private static final JsonMapper<FeedTimeline.FeedItemEntity> COM_NICE_MAIN_DATA_JSONMODELS_FEEDTIMELINE_FEEDITEMENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(FeedTimeline.FeedItemEntity.class);

  @Override
  public FeedTimeline.DataEntity parse(JsonParser jsonParser) throws IOException {
    FeedTimeline.DataEntity instance = new FeedTimeline.DataEntity();
    // A null current token means the parser has not been advanced yet, as at the top of a
    // document. When this mapper is nested, the caller has already placed the parser on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, JSON null or an array included, is skipped whole and yields
    // null rather than an empty entity.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on the start of an object or array it did not read, such as
      // one under an unknown key, this skips to its end so the loop resumes at the next key. After
      // a scalar or a fully read list it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FeedTimeline.DataEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("banner_list".equals(fieldName)) {
      // Anything but an array, such as null or a string, leaves bannerList null. An empty array
      // gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DiscoverData.DiscoverCard> collection = new ArrayList<DiscoverData.DiscoverCard>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DiscoverData.DiscoverCard item = COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERCARD__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.bannerList = collection;
      } else {
        instance.bannerList = null;
      }
    } else if ("empty_feed".equals(fieldName)) {
      // The converter returns a Boolean, which is unboxed into the primitive field.
      instance.emptyFeed = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("avatar_pub_notice".equals(fieldName)) {
      instance.avatarPubNotice = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("show_user_verified".equals(fieldName)) {
      instance.showUserVerified = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("timeline".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FeedTimeline.FeedItemEntity> collection = new ArrayList<FeedTimeline.FeedItemEntity>();
        // A JSON null inside the array becomes a null entry, because the item mapper returns null
        // for non-objects.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          FeedTimeline.FeedItemEntity item = COM_NICE_MAIN_DATA_JSONMODELS_FEEDTIMELINE_FEEDITEMENTITY__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.timeline = collection;
      } else {
        instance.timeline = null;
      }
    } else if ("tab_sub_title".equals(fieldName)) {
      instance.tabSubTitle = jsonParser.getValueAsString(null);
    } else if ("unread_num".equals(fieldName)) {
      // Jackson coerces the value: 7 and "7" both give 7, while null or non-numeric text gives 0.
      instance.unreadNum = jsonParser.getValueAsInt();
    } else if ("update_cnt_text".equals(fieldName)) {
      instance.updateCntText = jsonParser.getValueAsString(null);
    } else  {
      // Keys not matched above go to the parent mapper, so fields inherited from
      // BaseNextKeyListPojo are filled on this same instance.
      BASENEXTKEYLISTPOJO___JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FeedTimeline.DataEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<DiscoverData.DiscoverCard> lslocalbannerList = object.bannerList;
    if (lslocalbannerList != null) {
      jsonGenerator.writeFieldName("banner_list");
      jsonGenerator.writeStartArray();
      for (DiscoverData.DiscoverCard element : lslocalbannerList) {
        // Null entries are left out, so a list [a, null, b] is written as a two-element array.
        if (element != null) {
          COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERCARD__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The three flags are always written, false included, because primitives have no absent state.
    // The converter chooses their JSON form.
    YES_NO_CONVERTER.serialize(object.emptyFeed, "empty_feed", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.avatarPubNotice, "avatar_pub_notice", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.showUserVerified, "show_user_verified", true, jsonGenerator);
    List<FeedTimeline.FeedItemEntity> lslocaltimeline = object.timeline;
    if (lslocaltimeline != null) {
      jsonGenerator.writeFieldName("timeline");
      jsonGenerator.writeStartArray();
      for (FeedTimeline.FeedItemEntity element : lslocaltimeline) {
        if (element != null) {
          COM_NICE_MAIN_DATA_JSONMODELS_FEEDTIMELINE_FEEDITEMENTITY__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String lslocaltabSubTitle = object.tabSubTitle;
    if (lslocaltabSubTitle != null) {
      jsonGenerator.writeStringField("tab_sub_title", lslocaltabSubTitle);
    }
    // Always written, so an entity that never received unread_num writes 0.
    jsonGenerator.writeNumberField("unread_num", object.unreadNum);
    String lslocalupdateCntText = object.updateCntText;
    if (lslocalupdateCntText != null) {
      jsonGenerator.writeStringField("update_cnt_text", lslocalupdateCntText);
    }
    // Passing false makes the parent mapper write its fields inside this object, before the
    // closing brace.
    BASENEXTKEYLISTPOJO___JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
