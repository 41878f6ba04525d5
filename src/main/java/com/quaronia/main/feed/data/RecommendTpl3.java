/*
 * Holds a recommendation card in two forms. RecommendTpl3 itself carries eight strings and a
 * weight, which travel between Android components as a Parcel or through Java serialization. The
 * nested Pojo classes describe the card's JSON through LoganSquare annotations and are filled by
 * the matching mappers. The two forms share no fields.
 */
package com.quaronia.main.feed.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import unnamed.RecommendTpl3Creator;

public class RecommendTpl3 implements Parcelable, Serializable {

	public static final Parcelable.Creator<RecommendTpl3> CREATOR = new RecommendTpl3Creator();

	/**
	 * The strings start empty, so a newly built card holds no null text, though a Parcel that
	 * carries null strings restores nulls.
	 */
	public String firstText = "";
	public String secondText = "";
	public String thirdText = "";
	public String fourthText = "";
	public String fifthText = "";
	private String sixthText = "";
	private String seventhText = "";
	private String eighthText = "";
	private float weight;

	public RecommendTpl3() {
	}

	/**
	 * Reads values in exactly the order writeToParcel writes them, with weight between the second
	 * and third strings; changing either method alone would shift every later value.
	 */
	public RecommendTpl3(Parcel in) {
		this.firstText = in.readString();
		this.secondText = in.readString();
		this.weight = in.readFloat();
		this.thirdText = in.readString();
		this.fourthText = in.readString();
		this.fifthText = in.readString();
		this.sixthText = in.readString();
		this.seventhText = in.readString();
		this.eighthText = in.readString();
	}

	@Override
	public int describeContents() {
		// The parcel holds only strings and a float, with no file descriptors, so no content flags
		// are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.firstText);
		dest.writeString(this.secondText);
		dest.writeFloat(this.weight);
		dest.writeString(this.thirdText);
		dest.writeString(this.fourthText);
		dest.writeString(this.fifthText);
		dest.writeString(this.sixthText);
		dest.writeString(this.seventhText);
		dest.writeString(this.eighthText);
	}

	@JsonObject
	public static class Pojo {

		/** 卡片的类型 **/
		@JsonField(name = "card_type")
		public String cardType;
		/**
		 * log_sign starts empty, but parsing a JSON null replaces it with null.
		 */
		@JsonField(name = "log_sign")
		public String logSign = "";
		@JsonField(name = "description")
		public Description description;
		@JsonField(name = "image")
		public Image image;

		@JsonObject
		public static class Description {

			@JsonField(name = "text")
			public String text = "";
			@JsonField(name = "click_action")
			public String clickAction = "";
		}

		/** 卡片的image信息 **/
		@JsonObject
		public static class Image {

			@JsonField(name = "img_url")
			public String imgUrl = "";
			/**
			 * height defaults to 0.0, and the Image mapper always writes it to JSON, even when the
			 * key was never read.
			 */
			@JsonField(name = "height")
			public float height = 0.0f;
			@JsonField(name = "head_title")
			public String headTitle;
			@JsonField(name = "footer_desc")
			public String footerDesc;
			@JsonField(name = "click_action")
			public String clickAction = "";
		}

	}
}
