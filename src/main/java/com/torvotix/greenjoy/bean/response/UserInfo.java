package com.torvotix.greenjoy.bean.response;

/**
 * All numeric fields are boxed and may be null. timeZone is a String.
 */
public class UserInfo {


    /**
     * nickname : xxx
     * name : xxxx
     * id : 22222
     * createdTime : 2
     * password : 2
     * phone :
     * avatar : 2
     * updatedTime : 12
     * email :
     * timeZone : 12
     * clientType : 12
     */

    public String nickname;
    public String name;
    public Integer id;
    public Long createdTime;
    public String password;
    public String phone;
    public String avatar;
    public Long updatedTime;
    public String email;
    public String timeZone;
    public Integer clientType;
}
