/*
 * Detail of a plant program: the variety it belongs to, the program's id, name and description,
 * and its list of periods.
 */
package com.torvotix.greenjoy.bean.response;

import com.torvotix.greenjoy.bean.PeriodListBean;

import java.util.List;

public class PlantDetailResp {
    /**
     * periodList : [{"periodName":"period-test","ctrlBoxObjList":[{"boxName":"AA-CA-08","boxSn":"AA-CA-08"}],"duration":100},{"periodName":"11111","ctrlBoxObjList":[{"boxName":"AA-CA-08","boxSn":"AA-CA-08"}],"duration":1111},{"periodName":"22222","ctrlBoxObjList":[{"boxName":"AA-CA-08","boxSn":"AA-CA-08"}],"duration":22222},{"periodName":"33333","ctrlBoxObjList":[{"boxName":"AA-CA-08","boxSn":"AA-CA-08"}],"duration":33333},{"periodName":"44444","ctrlBoxObjList":[{"boxName":"AA-CA-08","boxSn":"AA-CA-08"}],"duration":44444}]
     * varietyName : period_guang_chun_si_bai
     * programName : chi_mao
     * programId : 1
     * varietyId : 1
     */

    public int varietyId;
    /**
     * varietyId and programId are primitive ints, so they hold 0 rather than null when unset.
     */
    public String varietyName;
    public String programDesc;
    public String programName;
    public int programId;
    /**
     * Each entry describes one period. In the sample, each has a name, a duration and the control
     * boxes it uses, and the sample lists five.
     */
    public List<PeriodListBean> periodList;
}
