/*
 * Reads and writes BidOfferConfigBean as JSON, following the LoganSquare mapper contract over a
 * Jackson streaming parser and generator. parse walks the keys of one object and passes each key
 * to parseField. parseField stores bid_index, builds goods_info through the SkuDetail.Pojo mapper,
 * and builds each element of list through the TabBean mapper. After the whole object has been
 * read, the bean's OnJsonParseComplete hook runs, so derived fields are set before the instance is
 * returned. serialize writes the same three keys back, delegating nested values to the same two
 * mappers.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.SkuDetail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BidOfferConfigBean$$JsonObjectMapper extends JsonMapper<BidOfferConfigBean> {
	/**
	 * Nested mappers are looked up once through LoganSquare and shared by every parse and
	 * serialize call of this class.
	 */
	private static final JsonMapper<BidOfferConfigBean.TabBean> TAB_BEAN_MAPPER = LoganSquare.mapperFor(BidOfferConfigBean.TabBean.class);
	private static final JsonMapper<SkuDetail.Pojo> SKU_DETAIL_POJO_MAPPER = LoganSquare.mapperFor(SkuDetail.Pojo.class);

  @Override
  public BidOfferConfigBean parse(JsonParser jsonParser) throws IOException {
    BidOfferConfigBean instance = new BidOfferConfigBean();
    // A parser that has just been created has no current token, so it is advanced once. A parser
    // that a parent mapper has already placed on the object's opening brace is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or a number, is skipped and gives null
    // rather than an empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For a key that parseField does not recognise, skipChildren steps over its whole nested
      // object or array, so the loop resumes at the next key. For scalars, and for values a nested
      // mapper has already consumed, it does nothing.
      jsonParser.skipChildren();
    }
    // This must run after the loop so that the hook sees every field already filled.
    instance.OnJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(BidOfferConfigBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bid_index".equals(fieldName)) {
      instance.defaultBidIndex = jsonParser.getValueAsInt();
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfoPojo = SKU_DETAIL_POJO_MAPPER.parse(jsonParser);
    } else  if("list".equals(fieldName)){
		    // A list value that is not an array, including JSON null, leaves list null. An array
		    // entry that is not an object becomes a null element, because the TabBean mapper
		    // returns null for it.
		    if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<BidOfferConfigBean.TabBean> collection1 = new ArrayList<BidOfferConfigBean.TabBean>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            collection1.add(TAB_BEAN_MAPPER.parse(jsonParser));
          }
          instance.list = collection1;
        } else {
          instance.list = null;
        }
    }
  }

  @Override
  public void serialize(BidOfferConfigBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // bid_index is a primitive, so it is always written, as 0 when the parsed input lacked it.
    jsonGenerator.writeNumberField("bid_index", object.defaultBidIndex);

    if (object.goodsInfoPojo != null) {
      jsonGenerator.writeFieldName("goods_info");
      SKU_DETAIL_POJO_MAPPER.serialize(object.goodsInfoPojo, jsonGenerator, true);
    }

	    List<BidOfferConfigBean.TabBean> list = object.list;
		    if (list != null) {
		    jsonGenerator.writeFieldName("list");
		    jsonGenerator.writeStartArray();

		    for (BidOfferConfigBean.TabBean element1 : list) {
            // Null entries are skipped, so a parsed list of three entries with one null serializes
            // as an array of two.
            if (element1 != null) {
              TAB_BEAN_MAPPER.serialize(element1, jsonGenerator, true);
            }
          }

          jsonGenerator.writeEndArray();
		    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
  }
