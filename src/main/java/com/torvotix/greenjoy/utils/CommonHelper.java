/*
 * Turns a flat list of linkage points into start/end pairs: points are first filtered by type
 * prefix, then grouped two at a time in their original order.
 */
package com.torvotix.greenjoy.utils;

import com.torvotix.greenjoy.bean.RelationListBean;
import com.torvotix.greenjoy.bean.RelationPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据整理
 */
public class CommonHelper {
    /**
     * 整理lst数组
     *
     * @param points 关系点
     * @return 关系集合
     */
    private static List<RelationPoint> clearRelation(List<RelationPoint> points) {
        List<RelationPoint> relationPoints = new ArrayList<>();
        if (points != null) {
            for (RelationPoint point : points) {
                if (point.pointType != null) {
                    // Only types starting with "2-", "3-" or "4-" are kept; null types and other
                    // prefixes are dropped, and a null list yields an empty one.
                    if (point.pointType.startsWith("2-") || point.pointType.startsWith("3-") || point.pointType.startsWith("4-")) {
                        relationPoints.add(point);
                    }
                }
            }
        }
        return relationPoints;
    }

    /**
     * 格式化开关联动数据
     *
     * @param points 联动点
     * @return RelationBean
     */
    public static List<RelationListBean> formatRelations(List<RelationPoint> points) {
        List<RelationPoint> lst = clearRelation(points);
        List<RelationListBean> relationListBeans = new ArrayList<>();
        RelationListBean relationListBean = null;
        for (int i = 0; i < lst.size(); i++) {
            // Even indexes open a new pair and odd ones close it, so filtered [A, B, C] becomes
            // {A, B} and {C, null}.
            if (i % 2 == 0) {
                relationListBean = new RelationListBean();
                relationListBean.startPoint = lst.get(i);
                relationListBeans.add(relationListBean);
            } else {
                // relationListBean is never null here, because index 0 always creates it before
                // any odd index.
                relationListBean.endPoint = lst.get(i);
            }
        }
        return relationListBeans;
    }
}
