/*
 * A time range made of a start point and an end point. Equality uses only the start point's
 * `dataPointId`, which is how `TimeSettingAdapter` finds beans when removing them from its pool.
 */
package com.torvotix.greenjoy.bean;

public class RelationListBean {
    public RelationPoint startPoint;
    public RelationPoint endPoint;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof RelationListBean) {
            BasePoint another = ((RelationListBean)obj).startPoint;
            if (another != null && startPoint != null && startPoint.dataPointId == another.dataPointId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals by using the same id; without a start point, 0.
        return startPoint == null ? 0 : startPoint.dataPointId;
    }
}
