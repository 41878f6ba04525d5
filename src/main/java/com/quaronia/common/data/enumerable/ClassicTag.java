/*
 * ClassicTag is a Tag whose type is always CLASSIC and whose position is kept on a 300 by 300
 * grid, scaled to and from view pixels by getCurrentPoint and setCurrentPoint. Its three factories
 * copy the direction, brand, style, icon, text box and picture geometry, either from a Tag parsed
 * from JSON or from an existing Tag. They differ only in position: getInstance resets x and y to
 * 0, while getRawInstance and from keep the source's values. The brand object is shared with the
 * source, not copied.
 */
package com.quaronia.common.data.enumerable;

import android.graphics.Point;

import org.json.JSONObject;

public class ClassicTag extends Tag {
	/**
	 * Parses through Tag.valueOf and keeps everything but the position, which is reset to 0,0.
	 */
	public static ClassicTag getInstance(JSONObject jsonBrand) {
		ClassicTag instance = new ClassicTag();
		Tag raw = Tag.valueOf(jsonBrand);
		instance.x = 0;
		instance.y = 0;
		instance.direct = raw.direct;
		instance.brand = raw.brand;
		instance.type = Type.CLASSIC;
		instance.styleId = raw.styleId;
		instance.iconPath = raw.iconPath;
		instance.textLeftMargin = raw.textLeftMargin;
		instance.textTopMargin = raw.textTopMargin;
		instance.textWidth = raw.textWidth;
		instance.textHeight = raw.textHeight;
		instance.picWidth = raw.picWidth;
		instance.picHeight = raw.picHeight;
		instance.pic_x = raw.pic_x;
		instance.pic_y = raw.pic_y;
		instance.rotate_angle = raw.rotate_angle;
		return instance;
	}

	/**
	 * A new classic tag with the brand, position, side and style of tag (the brand object is shared).
	 */
	public static ClassicTag from(Tag tag) {
		ClassicTag instance = new ClassicTag();
		instance.x = tag.x;
		instance.y = tag.y;
		instance.direct = tag.direct;
		instance.brand = tag.brand;
		instance.type = Type.CLASSIC;
		instance.styleId = tag.styleId;
		instance.iconPath = tag.iconPath;
		instance.textLeftMargin = tag.textLeftMargin;
		instance.textTopMargin = tag.textTopMargin;
		instance.textWidth = tag.textWidth;
		instance.textHeight = tag.textHeight;
		instance.picWidth = tag.picWidth;
		instance.picHeight = tag.picHeight;
		instance.pic_x = tag.pic_x;
		instance.pic_y = tag.pic_y;
		instance.rotate_angle = tag.rotate_angle;
		return instance;
	}

	/**
	 * Same as getInstance except that the parsed x and y are kept.
	 */
	public static ClassicTag getRawInstance(JSONObject jsonBrand) {
		ClassicTag instance = new ClassicTag();
		Tag raw = Tag.valueOf(jsonBrand);
		instance.x = raw.x;
		instance.y = raw.y;
		instance.direct = raw.direct;
		instance.brand = raw.brand;
		instance.type = Type.CLASSIC;
		instance.styleId = raw.styleId;
		instance.iconPath = raw.iconPath;
		instance.textLeftMargin = raw.textLeftMargin;
		instance.textTopMargin = raw.textTopMargin;
		instance.textWidth = raw.textWidth;
		instance.textHeight = raw.textHeight;
		instance.picWidth = raw.picWidth;
		instance.picHeight = raw.picHeight;
		instance.pic_x = raw.pic_x;
		instance.pic_y = raw.pic_y;
		instance.rotate_angle = raw.rotate_angle;
		return instance;
	}

	/**
	 * Scales grid coordinates to pixels and truncates the result. For example x 150 with width
	 * 1080 gives 150 * 1080 / 300 = 540.
	 */
	@Override
	public Point getCurrentPoint(int width, int height) {
		Point point = new Point();
		point.x = (int) (x * width / 300d);
		point.y = (int) (y * height / 300d);
		return point;
	}

	@Override
	public void setCurrentPoint(Point point, int width, int height) {
		// The inverse of getCurrentPoint: 540 px on a width of 1080 gives 540 * 300 / 1080 = 150.
		// Because this is float division, a width of 0 gives Infinity, or NaN for 0/0, instead of
		// throwing.
		this.x = point.x * 300f / width;
		this.y = point.y * 300f / height;
	}
}
