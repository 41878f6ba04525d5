/*
 * Holds the point-info list that the JSON mapper above reads and writes.
 */
package com.quaronia.main.tagdetail.bean;

import java.util.List;

public class PointDetail {

    public static class Pojo {

        public List<PointInfo.Pojo> pointInfo;

    }

}
