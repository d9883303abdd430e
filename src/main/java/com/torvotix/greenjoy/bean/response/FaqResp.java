/*
 * One page of FAQ records plus paging fields: current page, page count, page size and total.
 */
package com.torvotix.greenjoy.bean.response;

import com.torvotix.greenjoy.bean.Faq;

import java.util.List;

public class FaqResp {

    public int current;
    public int pages;
    public List<Faq> records;
    public boolean searchCount;
    public int size;
    public int total;
}
