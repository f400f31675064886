/*
 * Reports an A/B segment at most once per stored marker. It compares a marker in shared
 * preferences with a fixed value. If they differ, it makes sure the event SDK holder exists, sends
 * a w_user_segment event carrying the id and group, and then stores the marker. It also builds the
 * withdraw endpoint URL used by both withdraw calls.
 */
package com.prirato.strategy.normal.internal;

import android.app.Application;
import android.content.Context;

import com.prirato.strategy.base.utils.SPUtil;
import com.satori.sdk.io.event.core.openapi.EventIoConfigFactory;
import com.satori.sdk.io.event.core.openapi.EventIoHolder;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class AbSegmentTracker {


    public static void trackAbSegment(Context context, int abId, String abGroup){
        // Reads the stored marker, and the equalsIgnoreCase check below relies on this result
        // being non-null.
        String segment = SPUtil.getDefault().getString(context, "sp_prirato_normal_strategy_ab_path", "sp_prirato_normal_strategy_ab_status");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Concatenates to "135". Once that is stored, every later call returns at the check below,
        // whatever abId or group arrives afterwards.
        String newVersion = String.valueOf(1) + String.valueOf(3) + String.valueOf(5);
        //  判断标签前后是否一致, 不一致则需要重新上传
        if(segment.equalsIgnoreCase(newVersion)){
            return;
        }
        // 上传事件数据
        try {
            // Creates and starts the holder only when the SDK class is present and no holder
            // exists yet. If the class is absent, Class.forName throws, the catch below absorbs
            // it, and the method continues.
            if (Class.forName("com.satori.sdk.io.event.core.openapi.EventIoConfig") != null &&
                    EventIoHolder.getHolder() == null) {
                EventIoHolder.createHolder(EventIoConfigFactory.toBuilder((Application) context.getApplicationContext())
                        .build()).fire();
            }
        } catch (final Exception | Error e) {
            e.printStackTrace();
        }

        // Without a holder nothing is reported and the marker is not stored, so a later call
        // tries again.
        if (EventIoHolder.getHolder() == null) {
            return;
        }
        Map<String, Object> props = new HashMap<>();
        props.put("description", String.valueOf(abId));
        props.put("type", abGroup);
        EventIoHolder.getHolder().trackEvent("w_user_segment", props);

        // 存储标签
        SPUtil.getDefault().putString(context, "sp_prirato_normal_strategy_ab_path", "sp_prirato_normal_strategy_ab_status", newVersion);
    }

    /**
     * Plain concatenation, so a host that ends in a slash yields a double slash.
     */
    public static String buildWithdrawUrl(String host){
        return host + "/api/v1/strategy/default/withdraw";
    }
}
