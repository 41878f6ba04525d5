/*
 * Builds classic tags from JSON by parsing a general Tag and copying its fields onto a ClassicTag
 * whose type is always CLASSIC. One factory resets x and y to zero; the other keeps the parsed
 * position. Positions are stored on a 300-unit scale, so they do not depend on image size.
 */
package com.quaronia.main.data.enumerable;

import android.graphics.Point;

import org.json.JSONObject;

public class ClassicTag extends Tag {

	public static ClassicTag fromJsonAtOrigin(JSONObject tagJSON) {
		ClassicTag stickerRef = new ClassicTag();
		Tag tag = Tag.fromJson(tagJSON);
		stickerRef.x = 0;
		stickerRef.y = 0;
		stickerRef.id = tag.id;
		stickerRef.name = tag.name;
		stickerRef.type = Type.CLASSIC;
		stickerRef.direction = tag.direction;
		stickerRef.sense = tag.sense;
		stickerRef.brand = tag.brand;
		stickerRef.user = tag.user;
		stickerRef.picture = tag.picture;
		stickerRef.showCount = tag.showCount;
		stickerRef.sourceType = tag.sourceType;
		stickerRef.poiId = tag.poiId;
		stickerRef.desc = tag.desc;
		stickerRef.iconPic = tag.iconPic;
		stickerRef.personal = tag.personal;
		return stickerRef;
	}

	public static ClassicTag fromJsonWithPosition(JSONObject tagJSON) {
		ClassicTag stickerRef = new ClassicTag();
		Tag tag = Tag.fromJson(tagJSON);
		stickerRef.x = tag.x;
		stickerRef.y = tag.y;
		stickerRef.id = tag.id;
		stickerRef.name = tag.name;
		stickerRef.type = Type.CLASSIC;
		stickerRef.direction = tag.direction;
		stickerRef.sense = tag.sense;
		stickerRef.brand = tag.brand;
		stickerRef.user = tag.user;
		stickerRef.picture = tag.picture;
		stickerRef.showCount = tag.showCount;
		stickerRef.sourceType = tag.sourceType;
		stickerRef.poiId = tag.poiId;
		stickerRef.desc = tag.desc;
		stickerRef.iconPic = tag.iconPic;
		stickerRef.personal = tag.personal;
		return stickerRef;
	}

	/**
	 * 将像素坐标换算为以 300 为基准的相对坐标
	 */
	@Override
	public void setPosition(Point center, int w, int h) {
		// Example: a centre x of 540 on a 1080-wide image stores 150. A width of zero gives
		// Infinity, or NaN when the coordinate is also zero, without throwing.
		x = center.x * 300.0f / (float) w;
		y = center.y * 300.0f / (float) h;
	}

	@Override
	public Point getPosition(int w, int h) {
		Point coord = new Point();
		// Reverses the scaling and truncates toward zero. A stored 150 on a 720-wide view gives
		// 360; a stored 100 on a 1000-wide view gives 333.
		coord.x = (int) ((double) x * w / 300.0f);
		coord.y = (int) ((double) y * h / 300.0f);
		return coord;
	}

}
