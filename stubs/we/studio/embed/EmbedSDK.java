/*
 * Working replacement for the EmbedSDK event reporting SDK: each report is logged as one event
 * line, tag "EmbedSDK", with its values.
 */
package we.studio.embed;

import android.content.Context;
import android.util.Log;

public class EmbedSDK {

    private static void report(String event, Object... values) {
        StringBuilder line = new StringBuilder(event);
        for (int i = 0; i < values.length; i += 2) {
            line.append(' ').append(values[i]).append('=').append(values[i + 1]);
        }
        Log.i("EmbedSDK", line.toString());
    }

    public static void reportStartPlay(Context context, String name) {
        report("start_play", "name", name);
    }

    public static void reportEndPlay(Context context, String name, String result, int timeS) {
        report("end_play", "name", name, "result", result, "time_s", timeS);
    }

    public static void reportAdSceneShow(Context context, String scene) {
        report("ad_scene_show", "scene", scene);
    }

    public static void reportAdRewardShow(Context context, String scene) {
        report("ad_reward_show", "scene", scene);
    }

    public static void reportResourceRequired(Context context, String resourceType, double value, String source) {
        report("resource_required", "type", resourceType, "value", value, "source", source);
    }

    public static void reportResourceUsed(Context context, String resourceType, double value) {
        report("resource_used", "type", resourceType, "value", value);
    }

    public static void reportWithDraw(Context context, String taskId, double value) {
        report("withdraw", "task_id", taskId, "value", value);
    }

    public static void reportPageView(Context context, String page) {
        report("page_view", "page", page);
    }

    public static void reportButtonClick(Context context, String buttonId, String buttonName, String pageName, String scene, String extra) {
        report("button_click", "button_id", buttonId, "button_name", buttonName, "page", pageName, "scene", scene, "extra", extra);
    }
}
