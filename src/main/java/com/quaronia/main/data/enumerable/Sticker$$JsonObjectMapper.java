/*
 * Fields outside Sticker.Pojo, such as downloaded, recommended or packagePosition, are never read
 * from or written to JSON by this mapper, and a JSON null or non-object value gives a null
 * sticker, because Sticker.valueOf returns null for a null Pojo. parseField works one field at a
 * time by converting the whole sticker to a Pojo and back.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * LoganSquare mapper for Sticker. The JSON form is Sticker.Pojo: this parses a Pojo and builds
 * the sticker from it, and writes a sticker as its Pojo.
 */
public final class Sticker$$JsonObjectMapper extends JsonMapper<Sticker> {
  /**
   * Resolved once when the class loads and reused for every call.
   */
  private static final JsonMapper<Sticker.Pojo> pojoMapper = LoganSquare.mapperFor(Sticker.Pojo.class);

  @Override
  public Sticker parse(JsonParser jsonParser) throws IOException {
    return Sticker.valueOf(pojoMapper.parse(jsonParser));
  }

  @Override
  public void parseField(Sticker instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Turns the current state into a Pojo so the Pojo mapper can set the named field on it, then
    // rebuilds a sticker from the result; valueOf also turns a null icon_url into "".
    Sticker.Pojo pojo = instance.toPojo();
    pojoMapper.parseField(pojo, fieldName, jsonParser);
    Sticker parsed = Sticker.valueOf(pojo);
    // Copies the rebuilt values back one by one because the caller keeps the instance it passed
    // in; a field added to both Sticker and Pojo must be added here too, or a value parsed for it
    // is lost.
    instance.id = parsed.id;
    instance.name = parsed.name;
    instance.description = parsed.description;
    instance.desc = parsed.desc;
    instance.hint = parsed.hint;
    instance.picUrl = parsed.picUrl;
    instance.normalPic = parsed.normalPic;
    instance.smallPic = parsed.smallPic;
    instance.adverPic = parsed.adverPic;
    instance.iconUrl = parsed.iconUrl;
    instance.coverUrl = parsed.coverUrl;
    instance.previewUrl = parsed.previewUrl;
    instance.previewPicUrl = parsed.previewPicUrl;
    instance.usePreview = parsed.usePreview;
    instance.stickerPositionInfo = parsed.stickerPositionInfo;
    instance.isSceneSticker = parsed.isSceneSticker;
    instance.hasScene = parsed.hasScene;
    instance.sceneName = parsed.sceneName;
    instance.banCollect = parsed.banCollect;
    instance.isLock = parsed.isLock;
    instance.isSign = parsed.isSign;
    instance.isNew = parsed.isNew;
    instance.available = parsed.available;
    instance.showPubIcon = parsed.showPubIcon;
    instance.hotShowNum = parsed.hotShowNum;
    instance.lastShowNum = parsed.lastShowNum;
    instance.shows = parsed.shows;
  }

  @Override
  public void serialize(Sticker object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    // The Pojo carries no runtime flags, so locked, downloaded and the like aren't written.
    pojoMapper.serialize(object.toPojo(), generator, writeStartAndEnd);
  }
}
