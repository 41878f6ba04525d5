/*
 * Holds a size table, bound to JSON keys through LoganSquare annotations. The table has a title, a
 * header row of cells, body rows and a bottom row of cells. Helper methods build rows tagged as
 * header or bottom.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.List;

@JsonObject
public class BatchBuySizeTableInfo {
    /**
     * These are the row kinds stored in TableDataBean.type. 0 is also the default of an unset int,
     * so a row whose type is never set counts as info.
     */
    public static final int TYPE_INFO = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_BOTTOM = 2;
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "table_title")
    public List<TableItem> tableTitle;
    @JsonField(name = "table_data")
    public List<TableDataBean> tableData;
    @JsonField(name = "table_bottom")
    public List<TableItem> tableBottom;

    /**
     * Wraps the given cells in a row marked TYPE_BOTTOM. The list reference is stored as given,
     * not copied.
     */
    public static TableDataBean generaBottomData(List<TableItem> lineItem) {
        TableDataBean bottom = new TableDataBean();
        bottom.lineItem = lineItem;
        bottom.type = TYPE_BOTTOM;
        return bottom;
    }

    public static TableDataBean generaHeaderData(List<TableItem> lineItem) {
        TableDataBean header = new TableDataBean();
        header.lineItem = lineItem;
        header.type = TYPE_HEADER;
        return header;
    }

    @JsonObject
    public static class TableDataBean {
        @JsonField(name = "line")
        public List<TableItem> lineItem;
        /**
         * type is not a JSON field, so it lives only in memory and is lost when the row is
         * serialized.
         */
        public int type;

        public boolean isBottom() {
            return TYPE_BOTTOM == type;
        }

        public boolean isHeader() {
            return TYPE_HEADER == type;
        }

        public boolean isInfo() {
            return type == TYPE_INFO;
        }
    }

    @JsonObject
    public static class TableItem {
        @JsonField(name = "value")
        public String value;
        @JsonField(name = "type")
        public String type;
        @JsonField(name = "bold", typeConverter = YesNoConverter.class)
        public boolean isBold;
        @JsonField(name = "text_color")
        public String textColor;
        @JsonField(name = "weight")
        public String weight;
    }

}
