/*
 * Converts TradingHead objects to and from JSON with the streaming Jackson parser and generator.
 * parse confirms the value is an object, then hands each field value to parseField. parseField
 * builds the banner and channel card lists, reads the sell-card tag and the trading config through
 * their own mappers, and passes any other name to the BaseRespData mapper. serialize mirrors this:
 * it writes each non-null field, then has the base mapper append the inherited fields into the
 * same open object.
 */
package com.quaronia.main.shop.enumerable.art;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.SellCardTag;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TradingHead$$JsonObjectMapper extends JsonMapper<TradingHead> {
  /**
   * Each mapper is looked up once, at class load, and shared across all calls.
   */
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<SellCardTag> sellCardTagMapper = LoganSquare.mapperFor(SellCardTag.class);
  private static final JsonMapper<SkuDiscoverHeaderData.CategoryCard> categoryCardMapper = LoganSquare.mapperFor(SkuDiscoverHeaderData.CategoryCard.class);
  private static final JsonMapper<SkuDiscoverHeaderData.Card> cardMapper = LoganSquare.mapperFor(SkuDiscoverHeaderData.Card.class);
  private static final JsonMapper<TradingHead.TradingConfig> tradingConfigMapper = LoganSquare.mapperFor(TradingHead.TradingConfig.class);

  @Override
  public TradingHead parse(JsonParser jsonParser) throws IOException {
    TradingHead instance = new TradingHead();
    // Advances a fresh parser onto its first token and leaves an already positioned parser alone.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null, yields null rather than an empty
    // TradingHead.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField did not consume, so the loop lands on the
      // next field name. After a list is read the parser is on END_ARRAY, and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TradingHead instance, String fieldName,
                         JsonParser jsonParser) throws IOException {
    if ("banner_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDiscoverHeaderData.Card> collection1 = new ArrayList<SkuDiscoverHeaderData.Card>();
        // Each result from the card mapper is added as it is, so the list keeps one slot per JSON
        // element.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(cardMapper.parse(jsonParser));
        }
        instance.bannerList = collection1;
      } else {
        instance.bannerList = null;
      }
    } else if ("channel_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<List<SkuDiscoverHeaderData.CategoryCard>> collection1 = new ArrayList<List<SkuDiscoverHeaderData.CategoryCard>>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An inner entry that is not an array, such as null, is stored as a null inner list.
          ArrayList<SkuDiscoverHeaderData.CategoryCard> collection2 = null;
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            collection2 = new ArrayList<SkuDiscoverHeaderData.CategoryCard>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              collection2.add(categoryCardMapper.parse(jsonParser));
            }
          }
          collection1.add(collection2);
        }
        instance.channelList = collection1;
      } else {
        instance.channelList = null;
      }
    } else if ("sell_card_tag".equals(fieldName)) {
      instance.sellCardTag = sellCardTagMapper.parse(jsonParser);
    } else if ("trading_config".equals(fieldName)) {
      // The TradingConfig mapper returns null for any value that is not an object, so a JSON null
      // here leaves tradingConfig null.
      instance.tradingConfig = tradingConfigMapper.parse(jsonParser);
    } else {
      // Remaining names go to the base response mapper, so the inherited fields land on this
      // instance.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(TradingHead object, JsonGenerator generator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    List<SkuDiscoverHeaderData.Card> bannerList = object.bannerList;
    // Null fields are omitted rather than written as JSON null. A missing key reads back as null,
    // so the round trip matches.
    if (bannerList != null) {
      generator.writeFieldName("banner_list");
      generator.writeStartArray();

      for (SkuDiscoverHeaderData.Card element : bannerList) {
        // Null cards are skipped, so a three-card list with one null is written as two elements.
        if (element != null) {
          cardMapper.serialize(element, generator, true);
        }
      }

      generator.writeEndArray();
    }

    List<List<SkuDiscoverHeaderData.CategoryCard>> channelList = object.channelList;
    if (channelList != null) {
      generator.writeFieldName("channel_list");
      generator.writeStartArray();

      for (List<SkuDiscoverHeaderData.CategoryCard> element : channelList) {
        // Null inner lists are dropped entirely, so [[a], null, [b]] is written as [[a], [b]].
        if (element != null) {
          generator.writeStartArray();
          for (SkuDiscoverHeaderData.CategoryCard childElement : element) {
            if (childElement != null) {
              categoryCardMapper.serialize(childElement, generator, true);
            }
          }

          generator.writeEndArray();
        }
      }

      generator.writeEndArray();
    }

    if (object.sellCardTag != null) {
      generator.writeFieldName("sell_card_tag");
      sellCardTagMapper.serialize(object.sellCardTag, generator, true);
    }

    if (object.tradingConfig != null) {
      generator.writeFieldName("trading_config");
      tradingConfigMapper.serialize(object.tradingConfig, generator, true);
    }

    // With false, the base mapper writes into the object opened above. It has to run before the
    // closing brace.
    baseRespDataMapper.serialize(object, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
