package com.torvotix.greenjoy.push;

import cn.jpush.android.service.JCommonService;

/**
 * jPush推送Service
 */
public class JPushService extends JCommonService {
}
