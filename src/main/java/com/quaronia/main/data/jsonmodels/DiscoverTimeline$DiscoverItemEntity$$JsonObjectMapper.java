/*
 * Maps one entry of the discover list between JSON and DiscoverItemEntity. Each of nine keys
 * carries a different card template object, read or written by the mapper for that template's Pojo
 * type. parse loops over the entry's keys and hands each to parseField, which stores the parsed
 * template in the matching field; keys outside the nine are ignored. serialize writes back each
 * non-null field under its key, so an entry holding only a live card comes out as a single-key
 * object.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.discovery.data.DiscoverEmptyTpl;
import com.quaronia.main.discovery.data.DiscoverLive;
import com.quaronia.main.discovery.data.DiscoverLiveForShowTpl;
import com.quaronia.main.discovery.data.DiscoverRecommendProductSimple;
import com.quaronia.main.discovery.data.DiscoverRecommendProductTop;
import com.quaronia.main.discovery.data.DiscoverRecommendTag;
import com.quaronia.main.discovery.data.DiscoverRecommendUser;
import com.quaronia.main.discovery.data.DiscoverStickerEvent;
import com.quaronia.main.discovery.data.DiscoverTrendGoods;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverTimeline$DiscoverItemEntity$$JsonObjectMapper extends JsonMapper<DiscoverTimeline.DiscoverItemEntity>
{
    /**
     * One mapper per template type, looked up once when the class is initialised and shared by
     * every parse and serialize call.
     */
    private static final JsonMapper<DiscoverRecommendUser.Pojo> RECOMMEND_USER_MAPPER = LoganSquare.mapperFor(DiscoverRecommendUser.Pojo.class);
    private static final JsonMapper<DiscoverRecommendProductSimple.Pojo> GOODS_SIMPLE_MAPPER = LoganSquare.mapperFor(DiscoverRecommendProductSimple.Pojo.class);
    private static final JsonMapper<DiscoverTrendGoods.Pojo> GOODS_MAPPER = LoganSquare.mapperFor(DiscoverTrendGoods.Pojo.class);
    private static final JsonMapper<DiscoverRecommendTag.Pojo> RECOMMEND_TAG_MAPPER = LoganSquare.mapperFor(DiscoverRecommendTag.Pojo.class);
    private static final JsonMapper<DiscoverLive.Pojo> LIVE_MAPPER = LoganSquare.mapperFor(DiscoverLive.Pojo.class);
    private static final JsonMapper<DiscoverStickerEvent.Pojo> STICKER_EVENT_MAPPER = LoganSquare.mapperFor(DiscoverStickerEvent.Pojo.class);
    private static final JsonMapper<DiscoverLiveForShowTpl.Pojo> LIVE_EMPTY_TPL_MAPPER = LoganSquare.mapperFor(DiscoverLiveForShowTpl.Pojo.class);
    private static final JsonMapper<DiscoverRecommendProductTop.Pojo> GOODS_TOP_MAPPER = LoganSquare.mapperFor(DiscoverRecommendProductTop.Pojo.class);
    private static final JsonMapper<DiscoverEmptyTpl.Pojo> EMPTY_TPL_MAPPER = LoganSquare.mapperFor(DiscoverEmptyTpl.Pojo.class);


    @Override
    public final DiscoverTimeline.DiscoverItemEntity parse(JsonParser parser) throws IOException
    {

        DiscoverTimeline.DiscoverItemEntity instance;
        instance = new DiscoverTimeline.DiscoverItemEntity();
        // When parse is the first call on a fresh parser there is no current token yet, so the
        // parser is advanced to the first one. A value that is not an object, such as a null array
        // element, is skipped and gives null, and the DataEntity mapper still adds that null to
        // its list.
        if (parser.getCurrentToken() == null)
        {
            parser.nextToken();
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT)
        {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT)
        {
            String field = parser.getCurrentName();
            parser.nextToken();

            parseField(instance, field, parser);
            // If parseField read a template, the parser already sits on that object's closing
            // brace and this does nothing. For an ignored key with an object or array value, it
            // skips the whole value so the next nextToken reaches the following key.
            parser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(DiscoverTimeline.DiscoverItemEntity instance, String field, JsonParser parser) throws IOException
    {
        // Each key sets exactly one field. If the same key appears twice in an entry, the later
        // value replaces the earlier one.
        if ("discover_empty_tpl".equals(field))
        {
            instance.emptyTpl = EMPTY_TPL_MAPPER.parse(parser);
        }
        else if ("discover_live_empty_tpl".equals(field))
        {
            instance.liveEmptyTpl = LIVE_EMPTY_TPL_MAPPER.parse(parser);
        }
        else if ("tpl_live_living".equals(field))
        {
            instance.live = LIVE_MAPPER.parse(parser);
        }
        else if ("tpl_find_activity".equals(field))
        {
            instance.stickerEvent = STICKER_EVENT_MAPPER.parse(parser);
        }
        else if ("tpl_goods_simple".equals(field))
        {
            instance.goodsSimple = GOODS_SIMPLE_MAPPER.parse(parser);
        }
        else if ("tpl_goods_top".equals(field))
        {
            instance.goodsTop = GOODS_TOP_MAPPER.parse(parser);
        }
        else if ("tpl_find_recommend_tag".equals(field))
        {
            instance.recommendTag = RECOMMEND_TAG_MAPPER.parse(parser);
        }
        else if ("tpl_find_recommend_user".equals(field))
        {
            instance.recommendUser = RECOMMEND_USER_MAPPER.parse(parser);
        }
        else if ("tpl_goods".equals(field))
        {
            instance.goods = GOODS_MAPPER.parse(parser);
        }
    }

    @Override
    public final void serialize(DiscoverTimeline.DiscoverItemEntity object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException
    {
        // With writeStartAndEnd false the fields are written into an object the caller opened,
        // while every nested template gets its own braces. Output key order follows these checks,
        // not the order the fields are declared in the class, so discover_empty_tpl comes first
        // and tpl_goods last.
        if (writeStartAndEnd)
        {
            generator.writeStartObject();
        }
        if (object.emptyTpl != null)
        {
            generator.writeFieldName("discover_empty_tpl");
            EMPTY_TPL_MAPPER.serialize(object.emptyTpl, generator, true);
        }
        if (object.liveEmptyTpl  != null)
        {
            generator.writeFieldName("discover_live_empty_tpl");
            LIVE_EMPTY_TPL_MAPPER.serialize(object.liveEmptyTpl, generator, true);
        }
        if (object.live  != null)
        {
            generator.writeFieldName("tpl_live_living");
            LIVE_MAPPER.serialize(object.live, generator, true);
        }
        if (object.stickerEvent  != null)
        {
            generator.writeFieldName("tpl_find_activity");
            STICKER_EVENT_MAPPER.serialize(object.stickerEvent, generator, true);
        }
        if (object.goodsSimple  != null)
        {
            generator.writeFieldName("tpl_goods_simple");
            GOODS_SIMPLE_MAPPER.serialize(object.goodsSimple, generator, true);
        }
        if (object.goodsTop  != null)
        {
            generator.writeFieldName("tpl_goods_top");
            GOODS_TOP_MAPPER.serialize(object.goodsTop, generator, true);
        }
        if (object.recommendTag  != null)
        {
            generator.writeFieldName("tpl_find_recommend_tag");
            RECOMMEND_TAG_MAPPER.serialize(object.recommendTag, generator, true);
        }
        if (object.recommendUser  != null)
        {
            generator.writeFieldName("tpl_find_recommend_user");
            RECOMMEND_USER_MAPPER.serialize(object.recommendUser, generator, true);
        }
        if (object.goods  != null)
        {
            generator.writeFieldName("tpl_goods");
            GOODS_MAPPER.serialize(object.goods, generator, true);
        }
        if (writeStartAndEnd)
        {
            generator.writeEndObject();
        }
    }
}
