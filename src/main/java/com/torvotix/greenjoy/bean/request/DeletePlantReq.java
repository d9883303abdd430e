/*
 * Request body pairing a plant id with a plantSwitch value, both set through the constructor.
 */
package com.torvotix.greenjoy.bean.request;

public class DeletePlantReq {
    public DeletePlantReq(int id, int plantSwitch) {
        this.id = id;
        this.plantSwitch = plantSwitch;
    }

    /**
     * id : 0
     * plantSwitch : 0
     */

    public int id;
    public int plantSwitch;

}
