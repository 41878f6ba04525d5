/*
 * Pairs a BasePublish bean with an int type tag; TYPE_ONE and TYPE_TWO are the defined tags,
 * though any int is accepted.
 */
package app.publish.model;

import com.quaronia.main.publish.bean.BasePublish;

public class PublishBeanEntry {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    public int type;
    public BasePublish bean;

    public PublishBeanEntry(BasePublish publish, int type) {
        this.type = type;
        bean = publish;
    }
}
