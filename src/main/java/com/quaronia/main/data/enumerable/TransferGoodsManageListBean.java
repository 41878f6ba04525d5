/*
 * Holds a list page of managed goods: a title, top tips, a search hint, empty-state text, a button
 * name and link, and the order items, on top of whatever BaseNextKeyListPojo declares. Its
 * generated mapper fills it from JSON, and it moves between Android components as a Parcelable.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

/**
 * 卖家交易 商品管理列表
 */
@JsonObject
public class TransferGoodsManageListBean extends BaseNextKeyListPojo implements Parcelable {


  @JsonField(name = "top_tips")
  public String topTips;
  @JsonField(name = "title")
  public String title;
  @JsonField(name = "search_hint")
  public String searchHint;
  @JsonField(name = "empty_tips")
  public String emptyTips;
  @JsonField(name = "button_name")
  public String buttonName;
  @JsonField(name = "button_link")
  public String buttonLink;

  @JsonField(name = "list")
  public List<TransferGoodsOrderItemBean> list;

  /**
   * Rebuilds instances with the protected Parcel constructor.
   */
  public static final Creator<TransferGoodsManageListBean> CREATOR = new Creator<TransferGoodsManageListBean>() {
    @Override
    public TransferGoodsManageListBean createFromParcel(Parcel in) {
      return new TransferGoodsManageListBean(in);
    }

    @Override
    public TransferGoodsManageListBean[] newArray(int size) {
      return new TransferGoodsManageListBean[size];
    }
  };

  /**
   * Empty constructor the JSON mapper calls before filling fields.
   */
  public TransferGoodsManageListBean() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // Only the seven fields declared in this class are written, and the Parcel constructor reads
    // them back in this same order. Nothing inherited from BaseNextKeyListPojo is written here, so
    // a new field must be added at the same position in both places.
    parcel.writeString(title);
    parcel.writeString(searchHint);
    parcel.writeString(topTips);
    parcel.writeString(emptyTips);
    parcel.writeString(buttonName);
    parcel.writeString(buttonLink);
    parcel.writeTypedList(list);
  }

  protected TransferGoodsManageListBean(Parcel in) {
    title = in.readString();
    searchHint = in.readString();
    topTips = in.readString();
    emptyTips = in.readString();
    buttonName = in.readString();
    buttonLink = in.readString();
    // Read with TransferGoodsOrderItemBean.CREATOR to pair with the writeTypedList call.
    list = in.createTypedArrayList(TransferGoodsOrderItemBean.CREATOR);
  }
}
