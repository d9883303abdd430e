/*
 * Fixed network settings and strings: MQTT broker address and credentials, MQTT topic patterns,
 * JSON texts used in device binding, and the legal pages PolicyDialog opens. Each topic contains a
 * literal {pid} token, so these are patterns rather than topic names that can be used as they
 * stand.
 */
package com.torvotix.greenjoy.http;

public class NetConstants {

    public static final String TEST_IMG_AVATAR =
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1600334415596&di" +
                    "=1482ae88e9ee106c2c4e9d9af5380c7d&imgtype=0&src=http%3A%2F%2Fpic2.zhimg" +
                    ".com%2F50%2Fv2-591dc87d2a82d45be807a0575bbbbcbf_hd.jpg";

    //mqtt服务
    public static final String MQTT_SERVICE = "tcp://203.0.113.10:1883";
    //mqtt用户名
    public static final String MQTT_USERNAME = "admin";
    public static final String MQTT_PASSWORD = "<MQTT_PASSWORD>";
    //ssl密码
    public static final String SSL_PASSWORD = "";

    //mqtt subscribe主题 设备物模型
    public static final String TOPIC_DEVICE_PHYSICS = "bios/{pid}/event/physics/post";
    //mqtt subscribe主题 产品物模型
    public static final String TOPIC_PRODUCT_PHYSICS = "bios/{pid}/event/physics/post";
    //mqtt subscribe主题 实时数据
    public static final String TOPIC_REAL_DATA = "bios/{pid}/event/realdata/post";
    //mqtt subscribe主题 设备在线状态
    public static final String TOPIC_DEVICE_STATUS = "bios/{pid}/event/status/post";
    //mqtt subscribe主题 报警
    public static final String TOPIC_ALARM = "bios/{pid}/event/alarm/post";
    //mqtt subscribe主题 上报类型
    public static final String TOPIC_ACK = "bios/{pid}/service/{上报类型}/set/response";
    //mqtt subscribe主题 历史数据
    public static final String TOPIC_SYNC_DATA = "bios/{pid}/event/sync_data/post";
    //mqtt publish主题 下发设置
    public static final String TOPIC_SET = "bios/{pid}/service/property/set";

    /**
     * Raw JSON texts kept as plain strings, with different spacing after the colon in the two.
     */
    public static final String BIND_MSG_CHANGE_SUC = "{\"wifi\": \"changed\"}";
    public static final String BIND_MSG_BIND_FAIL = "{\"greenjoy\":\"binding\"}";

    /**
     * PolicyDialog picks between the two license pages by the locale's country, while the privacy
     * page has one version.
     */
    public static final String URL_LICENSE_ZH = "https://www.company.example/license/protocol_zh_CN.html";
    public static final String URL_LICENSE_EN = "https://www.company.example/license/protocol_en.html";
    public static final String URL_PRIVACY = "https://www.company.example/license/privacy.html";
}
