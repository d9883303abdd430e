/*
 * FAQ entry with question, answer, type, product ids, keyword, remark and timestamps.
 */
package com.torvotix.greenjoy.bean;

public class Faq {
    public String faqType;
    public String question;
    public String answer;
    public String productLineId;
    public String productTypeId;
    public int id;
    public String keyword;
    public String remark;
    public long createTime;
    public long updateTime;
}
