/*
 * Converts AppraiserResultBean to and from JSON with LoganSquare's streaming Jackson API. parse
 * moves the parser onto an object's start, then loops over each field name, steps to its value and
 * passes both to parseField. parseField copies recognised keys into the matching String field and
 * ignores any other key. serialize writes the non-null fields back under their JSON keys, and can
 * optionally wrap them in braces. Parsing accepts both "examine_id" and "id" for the same field,
 * but writing uses only "examine_id".
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppraiserResultBean$$JsonObjectMapper extends JsonMapper<AppraiserResultBean> {
    @Override
    public AppraiserResultBean parse(JsonParser jsonParser) throws IOException {
        // The instance is created before the token check, so for input that is not an object it is
        // dropped and the method returns null.
        AppraiserResultBean instance = new AppraiserResultBean();
        // A fresh parser has no current token yet; advancing once lets this method accept either a
        // fresh parser or one already sitting on the object start.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any other value, such as an array, a string or JSON null, is skipped as a whole
        // (skipChildren does nothing for scalars) and the method returns null instead of a partial
        // bean.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each iteration starts on a FIELD_NAME token, and the loop stops at the object's closing
        // brace.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Steps from the key to its value, so parseField reads the value token and not the
            // name.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // If the value was an object or array that parseField did not consume, this skips past
            // its closing token so the next nextToken lands on the following key; for scalar
            // values it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(AppraiserResultBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        // getValueAsString(null) gives null for JSON null and for objects or arrays, while numbers
        // and booleans come back as text, e.g. 95 becomes "95". Keys not listed here fall through
        // with no effect.
        if ("brand_name".equals(fieldName)) {
            instance.brandName = jsonParser.getValueAsString(null);
        } else if ("category_name".equals(fieldName)) {
            instance.categoryName = jsonParser.getValueAsString(null);
        } else if ("examine_id".equals(fieldName) || "id".equals(fieldName)) {
            instance.examineId = jsonParser.getValueAsString(null);
        } else if ("examine_score".equals(fieldName)) {
            instance.examineScore = jsonParser.getValueAsString(null);
        } else if ("examine_score_desc".equals(fieldName)) {
            instance.examineScoreDesc = jsonParser.getValueAsString(null);
        } else if ("examine_status".equals(fieldName)) {
            instance.examineStatus = jsonParser.getValueAsString(null);
        } else if ("examine_status_desc".equals(fieldName)) {
            instance.examineStatusDesc = jsonParser.getValueAsString(null);
        } else if ("img_url".equals(fieldName)) {
            instance.imgUrl = jsonParser.getValueAsString(null);
        } else if ("jump_url".equals(fieldName)) {
            instance.jumpUrl = jsonParser.getValueAsString(null);
        } else if ("publish_time".equals(fieldName)) {
            instance.publishTime = jsonParser.getValueAsString(null);
        } else if ("result_img".equals(fieldName)) {
            instance.resultImg = jsonParser.getValueAsString(null);
        } else if ("series_name".equals(fieldName)) {
            instance.seriesName = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(AppraiserResultBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When this is false the caller must supply the surrounding braces, which lets these
        // fields be written into an object opened elsewhere.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null fields are left out instead of being written as JSON null, so parsing the output
        // leaves them null again.
        if (object.brandName != null) {
            jsonGenerator.writeStringField("brand_name", object.brandName);
        }
        if (object.categoryName != null) {
            jsonGenerator.writeStringField("category_name", object.categoryName);
        }
        // An examineId that was read from "id" is written back under "examine_id".
        if (object.examineId != null) {
            jsonGenerator.writeStringField("examine_id", object.examineId);
        }
        if (object.examineScore != null) {
            jsonGenerator.writeStringField("examine_score", object.examineScore);
        }
        if (object.examineScoreDesc != null) {
            jsonGenerator.writeStringField("examine_score_desc", object.examineScoreDesc);
        }
        if (object.examineStatus != null) {
            jsonGenerator.writeStringField("examine_status", object.examineStatus);
        }
        if (object.examineStatusDesc != null) {
            jsonGenerator.writeStringField("examine_status_desc", object.examineStatusDesc);
        }
        if (object.imgUrl != null) {
            jsonGenerator.writeStringField("img_url", object.imgUrl);
        }
        if (object.jumpUrl != null) {
            jsonGenerator.writeStringField("jump_url", object.jumpUrl);
        }
        if (object.publishTime != null) {
            jsonGenerator.writeStringField("publish_time", object.publishTime);
        }
        if (object.resultImg != null) {
            jsonGenerator.writeStringField("result_img", object.resultImg);
        }
        if (object.seriesName != null) {
            jsonGenerator.writeStringField("series_name", object.seriesName);
        }
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
