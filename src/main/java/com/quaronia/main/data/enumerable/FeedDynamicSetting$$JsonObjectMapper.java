/*
 * Converts FeedDynamicSetting objects to and from JSON with Jackson streaming calls, as a
 * LoganSquare mapper. parse walks one JSON object key by key and hands each value to parseField.
 * parseField fills the two flags through the shared YesNoConverter and passes the nested
 * "settings" object to the DynamicSettingData mapper. serialize writes the same three keys back.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class FeedDynamicSetting$$JsonObjectMapper extends JsonMapper<FeedDynamicSetting> {
    /**
     * Looked up once when the class loads and reused for every nested "settings" value, in both
     * directions.
     */
    private static final JsonMapper<FeedDynamicSetting.DynamicSettingData> dynamicSettingDataMapper = LoganSquare.mapperFor(FeedDynamicSetting.DynamicSettingData.class);
    protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

    @Override
    public FeedDynamicSetting parse(JsonParser jsonParser) throws IOException {
        FeedDynamicSetting setting = new FeedDynamicSetting();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }

        // Any other top-level value, such as JSON null or an array, yields null. skipChildren
        // moves past it when it is an array or object, so the caller's parser stays in step.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                this.parseField(setting, fieldName, jsonParser);
                // Consumes whatever part of a value parseField left unread, such as an unknown key
                // holding an object, so the next nextToken lands on the following key or
                // END_OBJECT. After a value that was fully handled it does nothing.
                jsonParser.skipChildren();
            }

            return setting;
        }
    }

    @Override
    public void parseField(FeedDynamicSetting setting, String fieldName, JsonParser jsonParser) throws IOException {
        if ("is_show".equals(fieldName)) {
            setting.isShow = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("need_reset".equals(fieldName)) {
            setting.needReset = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("settings".equals(fieldName)) {
            setting.settingData = dynamicSettingDataMapper.parse(jsonParser);
        }

    }

    @Override
    public void serialize(FeedDynamicSetting setting, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Both flags are primitives, so they are always written, even when false. Only settingData
        // can be absent from the output.
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(setting.isShow, "is_show", true, jsonGenerator);

        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(setting.needReset, "need_reset", true, jsonGenerator);

        if (setting.settingData != null) {
            jsonGenerator.writeFieldName("settings");
            dynamicSettingDataMapper.serialize(setting.settingData, jsonGenerator, true);
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }

    }
}
