// Stand-in for the Qiyu SDK's product card (com.qiyukf.unicorn.api.ProductDetail, not served), built as the SDK's is.
package com.qiyukf.unicorn.api;

public class ProductDetail {
    private String title;
    private String desc;
    private String note;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getNote() {
        return note;
    }

    public static class Builder {
        private final ProductDetail product = new ProductDetail();

        public Builder setTitle(String title) {
            product.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            product.desc = desc;
            return this;
        }

        public Builder setNote(String note) {
            product.note = note;
            return this;
        }

        public Builder setUrl(String url) {
            product.url = url;
            return this;
        }

        public ProductDetail create() {
            return product;
        }
    }
}
