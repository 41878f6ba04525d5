/*
 * Holds a configuration tree of nine section beans plus a top-level title string. Every section
 * bean carries is_require, subtitle, title and warn_tips strings, and some add tips, desc, a
 * limit, release bounds or a list of entries. LoganSquare reads and writes the tree by the
 * @JsonField names, going through the getters and setters and the public title field. GenderBean
 * and its ListBeanX entries can also be written to and rebuilt from a Parcel. The selected flags
 * on list entries are local state with no JSON key.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布商品创建单品的数据
 */

@JsonObject
public class CreateProConfig {


    /**
     * Every section member is null until set. The mapper leaves it null when the key is absent or
     * its value is not a JSON object, so callers must check before use.
     */
    @JsonField(name = "brand")
    private BrandBean brand;
    @JsonField(name = "gender")
    private GenderBean gender;
    @JsonField(name = "photos")
    private PhotosBean photos;
    @JsonField(name = "product")
    private ProductBean product;
    @JsonField(name = "product_name")
    private ProductNameBean productName;
    @JsonField(name = "release_time")
    private ReleaseTimeBean releaseTime;
    @JsonField(name = "sku")
    private SkuBean sku;
    @JsonField(name = "size")
    private SizeBean size;
    @JsonField(name = "tab_category")
    private TabCategoryBean tabCategory;
    /**
     * Public and without accessors, unlike the other members, so the mapper reads and writes it
     * directly.
     */
    @JsonField(name = "title")
    public String title;

    /**
     * The section accessors are plain field reads and writes. The mapper calls the setters while
     * parsing and the getters while writing, so renaming one means changing the mapper too.
     */
    public BrandBean getBrand() {
        return brand;
    }

    public void setBrand(BrandBean brand) {
        this.brand = brand;
    }

    public GenderBean getGender() {
        return gender;
    }

    public void setGender(GenderBean gender) {
        this.gender = gender;
    }

    public PhotosBean getPhotos() {
        return photos;
    }

    public void setPhotos(PhotosBean photos) {
        this.photos = photos;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public ProductNameBean getProductName() {
        return productName;
    }

    public void setProductName(ProductNameBean productName) {
        this.productName = productName;
    }

    public ReleaseTimeBean getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(ReleaseTimeBean releaseTime) {
        this.releaseTime = releaseTime;
    }

    public SizeBean getSize() {
        return size;
    }

    public void setSize(SizeBean size) {
        this.size = size;
    }

    public SkuBean getSku() {
        return sku;
    }

    public void setSku(SkuBean sku) {
        this.sku = sku;
    }

    public TabCategoryBean getTabCategory() {
        return tabCategory;
    }

    public void setTabCategory(TabCategoryBean tabCategory) {
        this.tabCategory = tabCategory;
    }


    /**
     * Five strings, each null unless the matching key was present with a scalar value. desc is its
     * only field beyond the common four.
     */
    @JsonObject
    public static class BrandBean {
        @JsonField(name = "desc")
        private String desc;
        /**
         * is_require is kept as a string, not a boolean, so any scalar, for example true or 1,
         * arrives as its text.
         */
        @JsonField(name = "is_require")
        private String isRequire;
        @JsonField(name = "subtitle")
        private String subtitle;
        @JsonField(name = "title")
        private String title;
        @JsonField(name = "warn_tips")
        private String warnTips;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIsRequire() {
            return isRequire;
        }

        public void setIsRequire(String isRequire) {
            this.isRequire = isRequire;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWarnTips() {
            return warnTips;
        }

        public void setWarnTips(String warnTips) {
            this.warnTips = warnTips;
        }
    }


    /**
     * Section bean with a list of options that can also be written to a Parcel and rebuilt from
     * one; JSON and Parcel use separate code paths.
     */
    @JsonObject
    public static class GenderBean implements Parcelable {

        @JsonField(name = "is_require")
        private String isRequire;
        @JsonField(name = "subtitle")
        private String subtitle;
        @JsonField(name = "title")
        private String title;
        @JsonField(name = "warn_tips")
        private String warnTips;
        /**
         * Typed as ArrayList, not List, matching setList, which the mapper calls with an ArrayList
         * it builds. It is null when the key is absent or its value is not an array.
         */
        @JsonField(name = "list")
        private ArrayList<ListBeanX> list;

        public String getIsRequire() {
            return isRequire;
        }

        public void setIsRequire(String isRequire) {
            this.isRequire = isRequire;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWarnTips() {
            return warnTips;
        }

        public void setWarnTips(String warnTips) {
            this.warnTips = warnTips;
        }

        public ArrayList<ListBeanX> getList() {
            // Returns the stored list itself, so changes made by the caller change this bean.
            return list;
        }

        public void setList(ArrayList<ListBeanX> list) {
            this.list = list;
        }


        /**
         * 0 declares that the parceled content holds no special objects such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes title, subtitle, isRequire, list and warnTips in that order. The Parcel
         * constructor reads back in exactly this order, so any change must be made in both places
         * or values land in the wrong fields. writeList writes each ListBeanX through its own
         * writeToParcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.subtitle);
            dest.writeString(this.isRequire);
            dest.writeList(this.list);
            dest.writeString(this.warnTips);
        }

        /**
         * No-argument constructor the mapper uses to create an empty instance before filling it.
         */
        public GenderBean() {
        }

        /**
         * Reads fields in the order writeToParcel wrote them. list is always a new ArrayList here,
         * filled by readList using ListBeanX's class loader to find its CREATOR, so an unparceled
         * GenderBean never has a null list.
         */
        protected GenderBean(Parcel in) {
            this.title = in.readString();
            this.subtitle = in.readString();
            this.isRequire = in.readString();
            this.list = new ArrayList<ListBeanX>();
            in.readList(this.list, ListBeanX.class.getClassLoader());
            this.warnTips = in.readString();
        }

        /**
         * Used by Parcel to rebuild a GenderBean, and arrays of them, from parceled data.
         */
        public static final Creator<GenderBean> CREATOR = new Creator<GenderBean>() {
            @Override
            public GenderBean createFromParcel(Parcel source) {
                return new GenderBean(source);
            }

            @Override
            public GenderBean[] newArray(int size) {
                return new GenderBean[size];
            }
        };

         /**
          * Option entry inside GenderBean's list, with a numeric id, a name, a desc and a public
          * selected flag.
          */
         @JsonObject
        public static class ListBeanX implements Parcelable {

            @JsonField(name = "desc")
            private String desc;
            /**
             * Primitive long, so it is 0 rather than null when the key is absent or cannot be read
             * as a number.
             */
            @JsonField(name = "id")
            private long id;
            @JsonField(name = "name")
            private String name;
            /**
             * Not annotated for JSON and not written to a Parcel, so it starts false after parsing
             * or unparceling; only code holding the object sets it.
             */
            public boolean selected;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes id, name and desc in that order, matching the Parcel constructor; selected is
             * left out.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.id);
                dest.writeString(this.name);
                dest.writeString(this.desc);
            }

            public ListBeanX() {
            }

            /**
             * Reads id, name and desc in the order writeToParcel wrote them. Reordering either
             * side swaps name and desc without any error, since both are strings.
             */
            protected ListBeanX(Parcel in) {
                this.id = in.readLong();
                this.name = in.readString();
                this.desc = in.readString();
            }

            /**
             * Lets GenderBean's readList rebuild each entry, found through ListBeanX's class
             * loader.
             */
            public static final Parcelable.Creator<ListBeanX> CREATOR = new Parcelable.Creator<ListBeanX>() {
                @Override
                public ListBeanX createFromParcel(Parcel source) {return new ListBeanX(source);}

                @Override
                public ListBeanX[] newArray(int size) {return new ListBeanX[size];}
            };
        }
    }


    /**
     * Five-string section bean, the same shape as ProductNameBean and SkuBean; tips is its field
     * beyond the common four.
     */
    @JsonObject
    public static class ProductBean {
        @JsonField(name = "is_require")
        private String isRequire;
        @JsonField(name = "subtitle")
        private String subtitle;
        @JsonField(name = "tips")
        private String tips;
        @JsonField(name = "title")
        private String title;
        @JsonField(name = "warn_tips")
        private String warnTips;

        public String getIsRequire() {
            return isRequire;
        }

        public void setIsRequire(String isRequire) {
            this.isRequire = isRequire;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWarnTips() {
            return warnTips;
        }

        public void setWarnTips(String warnTips) {
            this.warnTips = warnTips;
        }
    }

      /**
       * Section bean that adds an int limit and tips to the common four strings.
       */
      @JsonObject
    public static class PhotosBean {
        @JsonField(name = "is_require")
        private String isRequire;
        /**
         * Primitive int, 0 when the key is absent or unreadable, and always written back, so
         * absence and 0 cannot be told apart.
         */
        @JsonField(name = "limit")
        private int limit;
        @JsonField(name = "subtitle")
        private String subtitle;
        @JsonField(name = "tips")
        private String tips;
        @JsonField(name = "title")
        private String title;
        @JsonField(name = "warn_tips")
        private String warnTips;

        public String getIsRequire() {
            return isRequire;
        }

        public void setIsRequire(String isRequire) {
            this.isRequire = isRequire;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWarnTips() {
            return warnTips;
        }

        public void setWarnTips(String warnTips) {
            this.warnTips = warnTips;
        }
    }


    /**
     * Same five string keys as ProductBean and SkuBean, mapped by its own mapper.
     */
    @JsonObject
    public static class ProductNameBean {
        @JsonField(name = "is_require")
        private String isRequire;
        @JsonField(name = "subtitle")
        private String subtitle;
        @JsonField(name = "tips")
        private String tips;
        @JsonField(name = "title")
        private String title;
        @JsonField(name = "warn_tips")
        private String warnTips;

        public String getIsRequire() {
            return isRequire;
        }

        public void setIsRequire(String isRequire) {
            this.isRequire = isRequire;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWarnTips() {
            return warnTips;
        }

        public void setWarnTips(String warnTips) {
            this.warnTips = warnTips;
        }
    }

     /**
      * Section bean with tips and a start and an end release time. This class stores both bounds
      * as given strings, without parsing them or comparing start with end.
      */
     @JsonObject
    public static class ReleaseTimeBean {
        @JsonField(name = "is_require")
        private String isRequire;
        @JsonField(name = "release_time_end")
        private String releaseTimeEnd;
        @JsonField(name = "release_time_start")
        private String releaseTimeStart;
        @JsonField(name = "subtitle")
        private String subtitle;
        @JsonField(name = "tips")
        private String tips;
        @JsonField(name = "title")
        private String title;
        @JsonField(name = "warn_tips")
        private String warnTips;

        public String getIsRequire() {
            return isRequire;
        }

        public void setIsRequire(String isRequire) {
            this.isRequire = isRequire;
        }

        public String getReleaseTimeEnd() {
            return releaseTimeEnd;
        }

        public void setReleaseTimeEnd(String releaseTimeEnd) {
            this.releaseTimeEnd = releaseTimeEnd;
        }

        public String getReleaseTimeStart() {
            return releaseTimeStart;
        }

        public void setReleaseTimeStart(String releaseTimeStart) {
            this.releaseTimeStart = releaseTimeStart;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWarnTips() {
            return warnTips;
        }

        public void setWarnTips(String warnTips) {
            this.warnTips = warnTips;
        }
    }

    /**
     * Section bean whose extra field is desc, the same shape as BrandBean.
     */
    @JsonObject
    public static class SizeBean {
        @JsonField(name = "desc")
        private String desc;
        @JsonField(name = "is_require")
        private String isRequire;
        @JsonField(name = "subtitle")
        private String subtitle;
        @JsonField(name = "title")
        private String title;
        @JsonField(name = "warn_tips")
        private String warnTips;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIsRequire() {
            return isRequire;
        }

        public void setIsRequire(String isRequire) {
            this.isRequire = isRequire;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWarnTips() {
            return warnTips;
        }

        public void setWarnTips(String warnTips) {
            this.warnTips = warnTips;
        }
    }


    /**
     * Same five string keys as ProductBean.
     */
    @JsonObject
    public static class SkuBean {
        @JsonField(name = "is_require")
        private String isRequire;
        @JsonField(name = "subtitle")
        private String subtitle;
        @JsonField(name = "tips")
        private String tips;
        @JsonField(name = "title")
        private String title;
        @JsonField(name = "warn_tips")
        private String warnTips;

        public String getIsRequire() {
            return isRequire;
        }

        public void setIsRequire(String isRequire) {
            this.isRequire = isRequire;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWarnTips() {
            return warnTips;
        }

        public void setWarnTips(String warnTips) {
            this.warnTips = warnTips;
        }
    }

    /**
     * Section bean whose list holds category entries. Unlike GenderBean, it is not Parcelable and
     * its list is typed as List.
     */
    @JsonObject
    public static class TabCategoryBean {
        @JsonField(name = "is_require")
        private String isRequire;
        @JsonField(name = "subtitle")
        private String subtitle;
        @JsonField(name = "title")
        private String title;
        @JsonField(name = "warn_tips")
        private String warnTips;
        /**
         * Null when the key is absent or its value is not an array. It may contain null entries
         * where an array element was not an object.
         */
        @JsonField(name = "list")
        private List<ListBean> list;

        public String getIsRequire() {
            return isRequire;
        }

        public void setIsRequire(String isRequire) {
            this.isRequire = isRequire;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWarnTips() {
            return warnTips;
        }

        public void setWarnTips(String warnTips) {
            this.warnTips = warnTips;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Category entry in which every JSON value, including category_id and sort, is stored as a
         * string; a JSON number arrives as its text.
         */
        @JsonObject
        public static class ListBean {
            @JsonField(name = "category_id")
            private String categoryId;
            @JsonField(name = "category_name")
            private String categoryName;
            @JsonField(name = "category_name_en")
            private String categoryNameEn;
            @JsonField(name = "sort")
            private String sort;
            /**
             * Private, unlike ListBeanX's public flag, and with no JSON key. It starts false on
             * every new entry, including freshly parsed ones, and changes only through
             * setSelected.
             */
            private boolean selected = false;

            public String getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public String getCategoryNameEn() {
                return categoryNameEn;
            }

            public void setCategoryNameEn(String categoryNameEn) {
                this.categoryNameEn = categoryNameEn;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            /**
             * The only accessors for selected; neither the mapper nor JSON touches it.
             */
            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

        }

    }
}
