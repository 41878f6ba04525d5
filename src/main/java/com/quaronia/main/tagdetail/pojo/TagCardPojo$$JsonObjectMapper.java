/*
 * Converts a TagCardPojo to and from a JSON object of seven keys: a nested banner and show_info,
 * each with its own mapper, four strings and one int. parse reads the keys in any order through
 * parseField and ignores unknown ones. serialize writes banner, stat_id, recommend_reason,
 * recommend_txt_color, recommend_txt_size, show_info and type in that order, skipping null
 * references.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TagCardPojo$$JsonObjectMapper extends JsonMapper<TagCardPojo> {
    /**
     * Both nested mappers are looked up once, when this class loads, and reused for every card.
     */
    private static final JsonMapper<ShowInfoPojo> showInfoPojoMapper = LoganSquare.mapperFor(ShowInfoPojo.class);
    private static final JsonMapper<BannerPojo> bannerPojoMapper = LoganSquare.mapperFor(BannerPojo.class);

    @Override
    public TagCardPojo parse(JsonParser jsonParser) throws IOException {
        TagCardPojo instance = new TagCardPojo();
        // The parser is advanced only when no token is current, as at the top level; when this
        // mapper is called for a nested value, the parser already sits on its START_OBJECT.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token; the extra nextToken moves to its value so
        // parseField reads the value, not the name.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(TagCardPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("banner".equals(fieldName)) {
            instance.banner = bannerPojoMapper.parse(jsonParser);
        } else if ("stat_id".equals(fieldName)) {
            instance.statId = jsonParser.getValueAsString(null);
        } else if ("recommend_reason".equals(fieldName)) {
            instance.recommendReason = jsonParser.getValueAsString(null);
        } else if ("recommend_txt_color".equals(fieldName)) {
            instance.recommendTxtColor = jsonParser.getValueAsString(null);
        } else if ("recommend_txt_size".equals(fieldName)) {
            // A missing key leaves recommendTxtSize at 0, and JSON null or non-numeric text also
            // reads as 0.
            instance.recommendTxtSize = jsonParser.getValueAsInt();
        } else if ("show_info".equals(fieldName)) {
            instance.showInfo = showInfoPojoMapper.parse(jsonParser);
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(TagCardPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.banner != null) {
            jsonGenerator.writeFieldName("banner");
            bannerPojoMapper.serialize(object.banner, jsonGenerator, true);
        }
        if (object.statId != null) {
            jsonGenerator.writeStringField("stat_id", object.statId);
        }
        if (object.recommendReason != null) {
            jsonGenerator.writeStringField("recommend_reason", object.recommendReason);
        }
        if (object.recommendTxtColor != null) {
            jsonGenerator.writeStringField("recommend_txt_color", object.recommendTxtColor);
        }
        // Always written, since an int cannot be null, so a card parsed without the key serializes
        // with "recommend_txt_size": 0.
        jsonGenerator.writeNumberField("recommend_txt_size", object.recommendTxtSize);
        if (object.showInfo != null) {
            jsonGenerator.writeFieldName("show_info");
            showInfoPojoMapper.serialize(object.showInfo, jsonGenerator, true);
        }
        if (object.type != null) {
            jsonGenerator.writeStringField("type", object.type);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
