/*
 * Pairs a MyPlantDetail plan record with a PlantDetailResp program record.
 */
package com.torvotix.greenjoy.bean.response;

import com.torvotix.greenjoy.bean.MyPlantDetail;

public class MyPlantDetailResp {
    public MyPlantDetail plantPlanInfo;
    public PlantDetailResp planProgramInfo;
}
