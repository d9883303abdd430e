/*
 * One plant program in a list: id, name, product type, description, two timestamps as longs, a
 * deleted flag and the variety id.
 */
package com.torvotix.greenjoy.bean.response;

public class PlantListResp {

    /**
     * id : 1
     * name : chi_mao
     * productTypeId : 21542671025938432
     * description : Good_Vegetative_Growth
     * createdTime : 1580726400000
     * updatedTime : 1581424098000
     * deleted : 0
     * plantVarietyId : 1
     */

    public Integer id;
    /**
     * id above is a boxed Integer that can be null, while the other numbers default to 0.
     */
    public String name;
    public String productTypeId;
    public String description;
    public long createdTime;
    public long updatedTime;
    public int deleted;
    public int plantVarietyId;

}
