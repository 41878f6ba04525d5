/*
 * Converts CardListTabHead to and from JSON through Jackson's streaming API. Each nested element
 * type goes through its own mapper, fetched once from LoganSquare and kept in a static field.
 * parse walks the object's fields and hands each one to parseField. parseField builds the banner
 * list, the two-level channel list and the sell tag, and forwards any other name to the
 * BaseRespData mapper. serialize writes those three fields when they are non-null, then lets the
 * base mapper add its fields to the same open object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CardListTabHead$$JsonObjectMapper extends JsonMapper<CardListTabHead> {
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<SellCardTag> sellCardTagMapper = LoganSquare.mapperFor(SellCardTag.class);
  private static final JsonMapper<SkuDiscoverHeaderData.CategoryCard> categoryCardMapper = LoganSquare.mapperFor(SkuDiscoverHeaderData.CategoryCard.class);
  private static final JsonMapper<SkuDiscoverHeaderData.Card> cardMapper = LoganSquare.mapperFor(SkuDiscoverHeaderData.Card.class);

  @Override
  public CardListTabHead parse(JsonParser parser) throws IOException {
    CardListTabHead instance = new CardListTabHead();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // Non-object input, such as a JSON null, is skipped and yields null.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      // Skips any object or array that parseField did not consume, so the loop resumes at the next
      // field name.
      parser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CardListTabHead instance, String fieldName, JsonParser parser) throws IOException {
    if ("banner_list".equals(fieldName)) {
      if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDiscoverHeaderData.Card> banners = new ArrayList<SkuDiscoverHeaderData.Card>();
        while (parser.nextToken() != JsonToken.END_ARRAY) {
          SkuDiscoverHeaderData.Card banner = cardMapper.parse(parser);
          banners.add(banner);
        }
        instance.bannerList = banners;
      } else {
        // A non-array banner_list value leaves the field null.
        instance.bannerList = null;
      }
    } else if ("channel_list".equals(fieldName)) {
      if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<List<SkuDiscoverHeaderData.CategoryCard>> channels = new ArrayList<List<SkuDiscoverHeaderData.CategoryCard>>();
        // Each outer element is read as its own array of category cards. For example, channel_list
        // [[a, b], [c]] becomes a list of two lists, of sizes 2 and 1.
        while (parser.nextToken() != JsonToken.END_ARRAY) {
          List<SkuDiscoverHeaderData.CategoryCard> channel;

          if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList<SkuDiscoverHeaderData.CategoryCard> categoryCards = new ArrayList<SkuDiscoverHeaderData.CategoryCard>();
            while (parser.nextToken() != JsonToken.END_ARRAY) {
              SkuDiscoverHeaderData.CategoryCard categoryCard = categoryCardMapper.parse(parser);
              categoryCards.add(categoryCard);
            }
            channel = categoryCards;
          } else {
            channel = null;
          }
          channels.add(channel);
        }
        instance.channelList = channels;
      } else {
        instance.channelList = null;
      }
    } else if ("sell_card_tag".equals(fieldName)) {
      // The tag mapper's result, including null, is stored as it is.
      instance.sellCardTag = sellCardTagMapper.parse(parser);
    } else {
      baseRespDataMapper.parseField(instance, fieldName, parser);
    }
  }

  @Override
  public void serialize(CardListTabHead object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    List<SkuDiscoverHeaderData.Card> banners = object.bannerList;
    if (banners != null) {
      generator.writeFieldName("banner_list");
      generator.writeStartArray();
      for (SkuDiscoverHeaderData.Card banner : banners) {
        if (banner != null) {
          cardMapper.serialize(banner, generator, true);
        }
      }
      generator.writeEndArray();
    }

    List<List<SkuDiscoverHeaderData.CategoryCard>> channels = object.channelList;
    if (channels != null) {
      generator.writeFieldName("channel_list");
      generator.writeStartArray();
      for (List<SkuDiscoverHeaderData.CategoryCard> channel : channels) {
        // Null inner lists are skipped entirely. [[a], null, [b]] is written as [[a], [b]], so
        // later lists move to lower positions.
        if (channel != null) {
          // Each inner list becomes its own array nested inside the channel_list array.
          generator.writeStartArray();
          for (SkuDiscoverHeaderData.CategoryCard categoryCard : channel) {
            if (categoryCard != null) {
              categoryCardMapper.serialize(categoryCard, generator, true);
            }
          }
          generator.writeEndArray();
        }
      }
      generator.writeEndArray();
    }

    if (object.sellCardTag != null) {
      generator.writeFieldName("sell_card_tag");
      // Passing true makes the tag mapper open and close its own object after the field name
      // written just above.
      sellCardTagMapper.serialize(object.sellCardTag, generator, true);
    }
    // Passing false keeps the base fields inside this object instead of opening a new one.
    baseRespDataMapper.serialize(object, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
