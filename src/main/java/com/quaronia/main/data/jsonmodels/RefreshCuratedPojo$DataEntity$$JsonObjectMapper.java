/*
 * Maps the DataEntity payload to and from JSON. parse loops over the object's fields and routes
 * "recommend_tag_list" and "recommend_user_list" to the RecommendTagList.Pojo and
 * RecommendUserList.Pojo mappers. serialize writes those two keys back. There is no parent mapper
 * here, so any other key is read past and dropped, and never reappears on output.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.feed.data.RecommendTagList;
import com.quaronia.main.feed.data.RecommendUserList;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RefreshCuratedPojo$DataEntity$$JsonObjectMapper extends JsonMapper<RefreshCuratedPojo.DataEntity> {
    private static final JsonMapper<RecommendTagList.Pojo> COM_NICE_MAIN_FEED_DATA_RECOMMENDTAGLIST_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendTagList.Pojo.class);
    private static final JsonMapper<RecommendUserList.Pojo> COM_NICE_MAIN_FEED_DATA_RECOMMENDUSERLIST_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendUserList.Pojo.class);

    @Override
    public final RefreshCuratedPojo.DataEntity parse(JsonParser jsonParser) throws IOException {
        RefreshCuratedPojo.DataEntity instance = new RefreshCuratedPojo.DataEntity();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value returns null, and the calling mapper stores that null as its data
        // field.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            // Keys other than the two handled ones reach parseField and are ignored there;
            // skipChildren then steps over their value when it is an object or array, so an
            // unknown "extra": {"a": 1} is passed over whole.
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(RefreshCuratedPojo.DataEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Matching is exact and case-sensitive; if a key appears twice, the later value overwrites
        // the earlier one.
        if ("recommend_tag_list".equals(fieldName)) {
            instance.recommendTagList = COM_NICE_MAIN_FEED_DATA_RECOMMENDTAGLIST_POJO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("recommend_user_list".equals(fieldName)) {
            instance.recommendUserList = COM_NICE_MAIN_FEED_DATA_RECOMMENDUSERLIST_POJO__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public final void serialize(RefreshCuratedPojo.DataEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null members are left out instead of being written as JSON null, and recommend_tag_list
        // is always written before recommend_user_list whatever order the input had; an entity
        // with only a user list serializes to an object with that one key.
        if (object.recommendTagList != null) {
            jsonGenerator.writeFieldName("recommend_tag_list");
            COM_NICE_MAIN_FEED_DATA_RECOMMENDTAGLIST_POJO__JSONOBJECTMAPPER.serialize(object.recommendTagList, jsonGenerator, true);
        }
        if (object.recommendUserList != null) {
            jsonGenerator.writeFieldName("recommend_user_list");
            COM_NICE_MAIN_FEED_DATA_RECOMMENDUSERLIST_POJO__JSONOBJECTMAPPER.serialize(object.recommendUserList, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
