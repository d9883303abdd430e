/*
 * One page of shared posts: the paging fields total, size, current, searchCount and pages, plus
 * the records on this page.
 */
package com.torvotix.greenjoy.bean.response;

import java.util.List;

public class ShareListResp {

    /**
     * records : [{"createTime":1596685692000,"nickname":"重置","id":6,"updateTime":1596685692000,"shareText":"6666","avatar":"","customerId":38,"customerName":"", "imgUrlList":[]}]
     * total : 1
     * size : 10
     * current : 1
     * searchCount : true
     * pages : 1
     */

    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    public int pages;
    public List<RecordsBean> records;


    /**
     * A single post with author ids and names, avatar, text, create and update times, and image
     * URLs. imgUrlList may be empty, as in the sample.
     */
    public static class RecordsBean {
        public long createTime;
        public String nickname;
        public int id;
        public long updateTime;
        public String shareText;
        public String avatar;
        public int customerId;
        public String customerName;
        public List<String> imgUrlList;
    }
}
