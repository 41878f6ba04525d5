/*
 * Converts TagDetailPojoV3 to and from JSON through Jackson's streaming API as a LoganSquare
 * mapper. parse checks that the input is an object and feeds each key to parseField. parseField
 * stores scalars directly and passes nested objects and arrays to the eight element mappers kept
 * in static fields; each one reads its own value from the same parser. serialize mirrors this,
 * leaving out null strings, objects and lists but always writing userTitle. The share request map
 * is not part of this mapping.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.data.DiscoverDetail;
import com.quaronia.main.tagdetail.bean.LocationInfo;
import com.quaronia.main.tagdetail.bean.TagDetailBanner;

import java.io.IOException;
import java.util.ArrayList;

public final class TagDetailPojoV3$$JsonObjectMapper extends JsonMapper<TagDetailPojoV3> {
  /**
   * These are looked up once at class load and shared by all calls. A nested mapper's parse starts
   * from the parser's current token, so parseField must leave the parser on the value's first
   * token before calling it.
   */
  private static final JsonMapper<TagDetailBanner> COM_NICE_MAIN_TAGDETAIL_BEAN_TAGDETAILBANNER__JSONOBJECTMAPPER = LoganSquare.mapperFor(TagDetailBanner.class);
  private static final JsonMapper<TagDetailHeaderPojo> COM_NICE_MAIN_TAGDETAIL_POJO_TAGDETAILHEADERPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TagDetailHeaderPojo.class);
  private static final JsonMapper<BrandAccount> COM_NICE_MAIN_TAGDETAIL_POJO_BRANDACCOUNT__JSONOBJECTMAPPER = LoganSquare.mapperFor(BrandAccount.class);
  private static final JsonMapper<LocationInfo> COM_NICE_MAIN_TAGDETAIL_BEAN_LOCATIONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LocationInfo.class);
  private static final JsonMapper<Show.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);
  private static final JsonMapper<TagDetailRecommend> COM_NICE_MAIN_TAGDETAIL_POJO_TAGDETAILRECOMMEND__JSONOBJECTMAPPER = LoganSquare.mapperFor(TagDetailRecommend.class);
  private static final JsonMapper<DiscoverDetail.SubCategory> COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERDETAIL_SUBCATEGORY__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverDetail.SubCategory.class);
  private static final JsonMapper<TagHotUserPojo> COM_NICE_MAIN_TAGDETAIL_POJO_TAGHOTUSERPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TagHotUserPojo.class);

  @Override
  public TagDetailPojoV3 parse(JsonParser jsonParser) throws IOException {
    TagDetailPojoV3 instance = new TagDetailPojoV3();
    // Only a parser that has not been advanced yet is moved. When this mapper is called for a
    // nested value, the current token is already the value's start.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any value other than an object, including JSON null, yields null. skipChildren consumes an
      // array value so the enclosing parse resumes at the next key.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key onto its value, so parseField sees the value's first token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips the body of an unknown object or array value that is still on its start token.
      // After a nested mapper or an array loop the parser sits on the closing token, where this
      // call has no effect.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TagDetailPojoV3 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("banner".equals(fieldName)) {
      // The banner mapper reads from START_OBJECT through its END_OBJECT. A JSON null here makes
      // it return null, so banner becomes null.
      instance.banner = COM_NICE_MAIN_TAGDETAIL_BEAN_TAGDETAILBANNER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("brand_account".equals(fieldName)) {
      instance.brandAccount = COM_NICE_MAIN_TAGDETAIL_POJO_BRANDACCOUNT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("channel_style".equals(fieldName)) {
      instance.channelStyle = jsonParser.getValueAsString(null);
    } else if ("head".equals(fieldName)) {
      instance.head = COM_NICE_MAIN_TAGDETAIL_POJO_TAGDETAILHEADERPOJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("userTitle".equals(fieldName)) {
      // A null or non-numeric userTitle gives 0.
      instance.userTitle = jsonParser.getValueAsInt();
    } else if ("location_info".equals(fieldName)) {
      instance.locationInfo = COM_NICE_MAIN_TAGDETAIL_BEAN_LOCATIONINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("nextkey_shows".equals(fieldName)) {
      instance.nextkeyShows = jsonParser.getValueAsString(null);
    } else if ("nextkey_userinfos".equals(fieldName)) {
      instance.nextkeyUserinfos = jsonParser.getValueAsString(null);
    } else if ("shareUrl".equals(fieldName)) {
      instance.shareUrl = jsonParser.getValueAsString(null);
    } else if ("show_map_enable".equals(fieldName)) {
      instance.showMapEnable = jsonParser.getValueAsString(null);
    } else if ("shows".equals(fieldName)) {
      // The field starts as an empty list in TagDetailPojoV3. That default survives only when the
      // key is absent, because a present value that is not an array, such as null, replaces it
      // with null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Show.Pojo> arrayList = new ArrayList<Show.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed in place, and an element that is not an object becomes a null
          // entry. Example: [{...}, null] gives a two-item list whose second item is null.
          Show.Pojo item = COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          arrayList.add(item);
        }
        instance.shows = arrayList;
      } else {
        instance.shows = null;
      }
    } else if ("show_style".equals(fieldName)) {
      instance.showStyle = jsonParser.getValueAsString(null);
    } else if ("style".equals(fieldName)) {
      instance.style = jsonParser.getValueAsString(null);
    } else if ("sub_head".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DiscoverDetail.SubCategory> arrayList = new ArrayList<DiscoverDetail.SubCategory>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DiscoverDetail.SubCategory item = COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERDETAIL_SUBCATEGORY__JSONOBJECTMAPPER.parse(jsonParser);
          arrayList.add(item);
        }
        instance.subHead = arrayList;
      } else {
        instance.subHead = null;
      }
    } else if ("sub_tag_style".equals(fieldName)) {
      instance.subTagStyle = jsonParser.getValueAsString(null);
    } else if ("tag_recommend".equals(fieldName)) {
      instance.tagRecommend = COM_NICE_MAIN_TAGDETAIL_POJO_TAGDETAILRECOMMEND__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("userinfos".equals(fieldName)) {
      // As with shows, a value that is not an array sets userinfos to null instead of keeping the
      // empty default.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TagHotUserPojo> arrayList = new ArrayList<TagHotUserPojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TagHotUserPojo item = COM_NICE_MAIN_TAGDETAIL_POJO_TAGHOTUSERPOJO__JSONOBJECTMAPPER.parse(jsonParser);
          arrayList.add(item);
        }
        instance.userinfos = arrayList;
      } else {
        instance.userinfos = null;
      }
    }
  }

  @Override
  public void serialize(TagDetailPojoV3 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the fields are appended to an object the caller has already
    // opened and will close.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.banner != null) {
      jsonGenerator.writeFieldName("banner");
      // Nested objects get their own braces, because the element mapper is told to write start and
      // end.
      COM_NICE_MAIN_TAGDETAIL_BEAN_TAGDETAILBANNER__JSONOBJECTMAPPER.serialize(object.banner, jsonGenerator, true);
    }
    if (object.brandAccount != null) {
      jsonGenerator.writeFieldName("brand_account");
      COM_NICE_MAIN_TAGDETAIL_POJO_BRANDACCOUNT__JSONOBJECTMAPPER.serialize(object.brandAccount, jsonGenerator, true);
    }
    if (object.channelStyle != null) {
      jsonGenerator.writeStringField("channel_style", object.channelStyle);
    }
    if (object.head != null) {
      jsonGenerator.writeFieldName("head");
      COM_NICE_MAIN_TAGDETAIL_POJO_TAGDETAILHEADERPOJO__JSONOBJECTMAPPER.serialize(object.head, jsonGenerator, true);
    }
    // userTitle is always written, as 0 when it was never set, because an int cannot be null.
    jsonGenerator.writeNumberField("userTitle", object.userTitle);
    if (object.locationInfo != null) {
      jsonGenerator.writeFieldName("location_info");
      COM_NICE_MAIN_TAGDETAIL_BEAN_LOCATIONINFO__JSONOBJECTMAPPER.serialize(object.locationInfo, jsonGenerator, true);
    }
    if (object.nextkeyShows != null) {
      jsonGenerator.writeStringField("nextkey_shows", object.nextkeyShows);
    }
    if (object.nextkeyUserinfos != null) {
      jsonGenerator.writeStringField("nextkey_userinfos", object.nextkeyUserinfos);
    }
    if (object.shareUrl != null) {
      jsonGenerator.writeStringField("shareUrl", object.shareUrl);
    }
    if (object.showMapEnable != null) {
      jsonGenerator.writeStringField("show_map_enable", object.showMapEnable);
    }
    // A list left at its empty default is written as an empty array, e.g. "shows":[], while a null
    // list leaves the key out.
    if (object.shows != null) {
      jsonGenerator.writeFieldName("shows");
      jsonGenerator.writeStartArray();
      for (Show.Pojo element : object.shows) {
        // Null entries are dropped, so a list parsed as [obj, null] is written back as [obj].
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.showStyle != null) {
      jsonGenerator.writeStringField("show_style", object.showStyle);
    }
    if (object.style != null) {
      jsonGenerator.writeStringField("style", object.style);
    }
    if (object.subHead != null) {
      jsonGenerator.writeFieldName("sub_head");
      jsonGenerator.writeStartArray();
      for (DiscoverDetail.SubCategory element : object.subHead) {
        if (element != null) {
          COM_NICE_MAIN_DISCOVERY_DATA_DISCOVERDETAIL_SUBCATEGORY__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.subTagStyle != null) {
      jsonGenerator.writeStringField("sub_tag_style", object.subTagStyle);
    }
    if (object.tagRecommend != null) {
      jsonGenerator.writeFieldName("tag_recommend");
      COM_NICE_MAIN_TAGDETAIL_POJO_TAGDETAILRECOMMEND__JSONOBJECTMAPPER.serialize(object.tagRecommend, jsonGenerator, true);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.userinfos != null) {
      jsonGenerator.writeFieldName("userinfos");
      jsonGenerator.writeStartArray();
      for (TagHotUserPojo element : object.userinfos) {
        if (element != null) {
          COM_NICE_MAIN_TAGDETAIL_POJO_TAGHOTUSERPOJO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
