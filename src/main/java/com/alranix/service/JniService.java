/*
 * Every method here is a static entry point that Unity calls, and most of them hand an anonymous
 * callback to one SDK and return at once. When the SDK answers, that callback flattens the
 * returned bean into a JSONObject whose keys are the getter names, so result.getCoins() is stored
 * under "getCoins", and then sends the JSON text to Unity. Nested lists and maps are copied as
 * JSON arrays and objects in SDK order. A few helpers (permission check, notch check, device id,
 * ad readiness, QR code) return their answer directly. The activity, WeChat app id and debug flag
 * are shared static state, read at call time.
 */
package com.alranix.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.prirato.base.CommonBuilder;
import com.prirato.base.CommonCallback;
import com.prirato.base.InitCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.PriraToUser;
import com.prirato.base.bean.user.SpecificUserInfo;
import com.prirato.base.bean.user.UserBean;
import com.prirato.base.bean.user.UserTokenBean;
import com.prirato.base.bean.user.WechatBean;
import com.prirato.sect.PriraToSect;
import com.prirato.sect.bean.ApprenticeInfo;
import com.prirato.sect.bean.ApprenticeList;
import com.prirato.sect.bean.AwardInfo;
import com.prirato.sect.bean.ChiefInfo;
import com.prirato.sect.bean.Contribution;
import com.prirato.sect.bean.ContributionRecord;
import com.prirato.sect.bean.RedPacketRecords;
import com.prirato.sect.bean.SectInfo;
import com.prirato.sect.bean.SectSettings;
import com.prirato.sect.bean.TransformInfo;
import com.prirato.share.PriraToShare;
import com.prirato.share.ShareCallback;
import com.prirato.strategy.base.bean.StrategyAsset;
import com.prirato.strategy.base.bean.StrategyExchangeTask;
import com.prirato.strategy.base.bean.StrategyMissionTask;
import com.prirato.strategy.base.bean.StrategyWithdrawRecord;
import com.prirato.strategy.normal.ROXNormalStrategy;
import com.prirato.strategy.normal.bean.NormalAssetStock;
import com.prirato.strategy.normal.bean.NormalAssetsInfo;
import com.prirato.strategy.normal.bean.NormalMissionResult;
import com.prirato.strategy.normal.bean.NormalStrategyConfig;
import com.prirato.strategy.normal.bean.NormalStrategyWithdrawTask;
import com.prirato.strategy.normal.bean.NormalTransformResult;
import com.taurusx.ads.core.api.TaurusXAdLoader;
import com.taurusx.ads.core.api.ad.RewardedVideoAd;
import com.taurusx.ads.core.api.listener.AdError;
import com.taurusx.ads.core.api.listener.newapi.RewardedVideoAdListener;
import com.taurusx.ads.core.api.model.ILineItem;
import com.taurusx.ads.core.api.utils.LogUtil;
import com.tgcenter.unified.sdk.api.TGCenter;
import com.tgcenter.unified.sdk.h.WeChatHelper;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.we.modoo.callback.LoginCallback;
import com.we.modoo.core.LoginType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import we.studio.embed.EmbedSDK;

/**
 * Static bridge between the Unity game and the Android SDKs. Every asynchronous result goes back
 * to Unity as a JSON string sent to the GameObject "Platform". PriraTo user, strategy, sect and
 * share results go to the method "TGCenterCallBack". Ad events go to "TaurusXAdLoaderAdCallBack".
 * All state is static, so the bridge serves one activity at a time, and init must run before
 * anything that uses sUnityPlayerActivity.
 */
public class JniService {
    /**
     * Set only by init. Almost every method passes it straight to an SDK or framework call, so
     * before init those calls receive null. Only priraToGenDefaultDeviceId checks for that.
     */
    public static UnityPlayerActivity sUnityPlayerActivity;
    /**
     * Holds the WeChat app id given by setWXId and starts as null. startBindAccount and
     * registerWithWechat read it when they are called, so a later setWXId has no effect on a
     * request that has already gone to the SDK.
     */
    public static String ModooplayWXId;
    /**
     * Starts false, the default for a static boolean, so LogD prints nothing until
     * setDebugLog(true) runs. Only LogD reads this flag.
     */
    public static boolean IsDebug;

    /**
     * Gate for debug output: str becomes the Log.d tag and content the message, and the call is
     * dropped while IsDebug is false. The caller builds the message before this check, so string
     * concatenation such as result.toString() in the callbacks still runs with logging switched
     * off.
     */
    public static void LogD(String str, String content) {
        if (IsDebug) {
            Log.d(str, content);
        }
    }

    /**
     * Stores the activity that almost every other method passes to an SDK. A second call replaces
     * it. Runnables that ToastMakeText, toShare and vibrate have already posted read the field
     * when they run, not when they were posted, so they use whichever activity is current at that
     * moment.
     */
    public static void init(UnityPlayerActivity unityPlayerActivity) {
        JniService.sUnityPlayerActivity = unityPlayerActivity;
    }

    /**
     * Call before startBindAccount or registerWithWechat. Both pass this value to PriraToUser as
     * the WeChat app id.
     */
    public static void setWXId(String wxid) {
        ModooplayWXId = wxid;
    }

    /**
     * Sets the flag that LogD checks. It takes effect on the next LogD call, including calls
     * inside SDK callbacks for requests that were started before the change.
     */
    public static void setDebugLog(boolean isDebug) {
        IsDebug = isDebug;
    }

    /**
     * Needs init first, because the activity is the Toast context. Like toShare and vibrate, this
     * moves to the main thread, so Unity may call it from a thread without a Looper.
     */
    public static void ToastMakeText(final String Text) {
        // runOnUiThread runs the Runnable at once when the caller is already on the UI thread and
        // otherwise queues it, so the toast may appear after this method returns.
        sUnityPlayerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Text is captured through the final parameter. The activity is read again from
                // the static field at the moment the Runnable runs.
                Toast.makeText(sUnityPlayerActivity, Text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns true only when the permission is granted at the moment of the call, and false for
     * any other result, including a denial. It never asks the user for the permission;
     * dynamicPermissionByWrite does that.
     */
    public static boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(sUnityPlayerActivity, permission) == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Configures PermissionUtils with the activity, request code 1000 and the single permission
     * given, then calls request(). This method returns nothing and sends no Unity message, so
     * checkPermission is the way this class offers to read the grant state afterwards.
     */
    public static void dynamicPermissionByWrite(String permission) {
        PermissionUtils.create(sUnityPlayerActivity).addRequestCode(1000)
                .permissions(permission)
                .request();
    }

    /**
     * Posts to a Handler bound to the main Looper, so ShareUtil.shareImage runs on the main thread
     * after this method has returned, whichever thread Unity called from. Unlike runOnUiThread,
     * this post is queued even when the caller is already on the main thread.
     */
    public static void toShare(String taskId, String title, String url) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ShareUtil.shareImage(sUnityPlayerActivity, url);
            }
        });
    }

    /**
     * Asks the system media scanner to index one file by broadcasting
     * ACTION_MEDIA_SCANNER_SCAN_FILE with that file as the data URI. The result is not reported to
     * Unity.
     */
    public static void scanFile(String filePath) {
        LogD("Unity scanFile", "------------filePath" + filePath);
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri dataUri = Uri.fromFile(new File(filePath));
        scanIntent.setData(dataUri);
        // The broadcast is sent with the activity as the context, so init must have run first.
        sUnityPlayerActivity.sendBroadcast(scanIntent);
    }


    public static void vibrate(final int time) {
        sUnityPlayerActivity.runOnUiThread(new Runnable() {
            @SuppressLint("MissingPermission")
            @Override
            public void run() {
                DeviceUtil.vibrator(sUnityPlayerActivity, time);
            }
        });
    }


    /**
     * The answer comes only from ScreenUtil.hasNotchInScreen for the current activity. No device
     * model is checked in this method.
     */
    public static boolean isIphoneX() {
        return ScreenUtil.hasNotchInScreen(sUnityPlayerActivity);
    }


    /**
     * PriraTo SDK
     */
    public static void priraToInit(String callBackName, String appId, String appKey, String hostUrl, String deviceId, String channel) {
        // Starts the PriraTo SDK. Unity learns the outcome only through the reply tagged
        // callBackName, and the PriraTo user, strategy and sect calls below assume it succeeded.
        // appKey goes to the builder but is not part of this debug line.
        LogD("Unity PriraTo initSdk " , "appId " + appId + " hostUrl " + hostUrl + " deviceId " + deviceId + " channel " + channel);
        // Each argument goes into the builder unchanged, with no checks for null or empty values.
        // The built CommonBuilder is used only by the PriraTo.init call below.
        CommonBuilder commonBuilder = new CommonBuilder.Builder()
                .setAppId(appId)
                .setAppKey(appKey)
                .setHostUrl(hostUrl)
                .setDeviceId(deviceId)
                .setChannel(channel)
                .build();

        // PriraTo.init returns before the SDK finishes, and the outcome arrives later in onSuccess
        // or onFailed. The success reply carries only status and callBackName, while the failure
        // reply adds the SDK's code and msg.
        PriraTo.init(sUnityPlayerActivity, commonBuilder, new InitCallback() {
            @Override
            public void onSuccess() {
                LogD("Unity PriraTo initSdk ","Init success");
                try {
                    JSONObject json = new JSONObject();
                    // Throughout this class, status 1 marks success and 0 failure. Every PriraTo
                    // reply carries callBackName so Unity can match it to the request that sent
                    // it.
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // code and msg are passed through unchanged, so their meaning is defined by the
                // SDK. If msg is null, JSONObject.put removes the name instead of storing null, so
                // Unity then receives no msg key at all.
                LogD("Unity PriraTo initSdk", "Init result code is : " + code + " msg is : " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns null when init has not run yet, rather than passing a null context to PriraTo.
     */
    public static String priraToGenDefaultDeviceId() {
        if (sUnityPlayerActivity == null) {
            return null;
        }
        return PriraTo.genDefaultDeviceId(sUnityPlayerActivity);
    }


    /**
     * The EmbedSDK report methods below pass their arguments straight through with the activity as
     * context and return at once. None of them sends anything back to Unity.
     */
    public static void reportStartPlay(String name) {
        LogD("Unity reportStartPlay", "name: " + name);
        EmbedSDK.reportStartPlay(sUnityPlayerActivity, name);
    }

    /**
     * name, result and timeS are forwarded as given. This method neither checks nor converts
     * timeS.
     */
    public static void reportEndPlay(String name, String result, int timeS) {
        LogD("Unity reportEndPlay", "name: " + name + " result:" + result + " timeS:" + timeS);
        EmbedSDK.reportEndPlay(sUnityPlayerActivity, name, result, timeS);

    }

    /**
     * Unity calls this and reportAdRewardShow itself. showRewardedVideo does not call either of
     * them, even though it also takes a scene string.
     */
    public static void reportAdSceneShow(String scene) {
        LogD("Unity reportAdSceneShow", "scene: " + scene);
        EmbedSDK.reportAdSceneShow(sUnityPlayerActivity, scene);
    }

    public static void reportAdRewardShow(String scene) {
        LogD("Unity reportAdRewardShow", "scene: " + scene);
        EmbedSDK.reportAdRewardShow(sUnityPlayerActivity, scene);
    }

    /**
     * value is a double and is forwarded without rounding, so 2.5 reaches EmbedSDK as 2.5.
     */
    public static void reportResourceRequired(String resourceType, double value, String source) {
        LogD("Unity reportResourceRequired", "resourceType: " + resourceType + " value:" + value + " source:" + source);
        EmbedSDK.reportResourceRequired(sUnityPlayerActivity, resourceType, value, source);
    }

    public static void reportResourceUsed(String resourceType, double value) {
        LogD("Unity reportResourceUsed", "resourceType: " + resourceType + " value:" + value);
        EmbedSDK.reportResourceUsed(sUnityPlayerActivity, resourceType, value);
    }

    /**
     * This only reports to EmbedSDK. It starts no withdrawal; withdraw and extremeWithdraw do that
     * through the strategy SDK.
     */
    public static void reportWithDraw(String taskId, double value) {
        LogD("Unity reportWithDraw", "taskId: " + taskId + " value:" + value);
        EmbedSDK.reportWithDraw(sUnityPlayerActivity, taskId, value);
    }

    public static void reportPageView(String page) {
        LogD("Unity reportPageView", "page: " + page);
        EmbedSDK.reportPageView(sUnityPlayerActivity, page);
    }

    /**
     * Forwards all five strings, extra included, in the order given. Unlike the other report
     * methods, it writes no debug log.
     */
    public static void reportButtonClick(String buttonId, String buttonName, String pageName, String scene, String extra) {
        EmbedSDK.reportButtonClick(sUnityPlayerActivity, buttonId, buttonName, pageName, scene, extra);
    }

    /**
     * Passes the activity to TGCenter.clearCache and returns. Unity is not told when, or whether,
     * the clearing finished.
     */
    public static void clearCache() {
        TGCenter.clearCache(sUnityPlayerActivity);
    }

    /**
     * Registers a visitor account for deviceId, with source as the first SDK argument. On success
     * the UserBean is flattened into exactly the same keys as in startBindAccount,
     * registerWithWechat and getUserInfo, so Unity can read all four replies with one parser.
     */
    public static void registerVisitor(final String callBackName, String deviceId, int source) {
        PriraToUser.registerVisitor(source, deviceId, new CommonCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean result) {
                LogD("Unity registerVisitor", "the response is :" + result.toString());
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    // Unique ID of the user
                    json.put("getId", result.getId());
                    // Name of the user
                    json.put("getName", result.getName());
                    // User's avatar link
                    json.put("getAvatar", result.getAvatar());
                    // The gender of the user
                    json.put("getGender", result.getGender());
                    // User's login device number
                    json.put("getDeviceId", result.getDeviceId());
                    // User's mobile number
                    json.put("getPhone", result.getPhone());
                    // User's wechat APP ID
                    json.put("getWechatAppId", result.getWechatAppId());
                    // User's wechat binding time
                    json.put("getWechatBindTime", result.getWechatBindTime());
                    // User's wechat OPEN ID
                    json.put("getWechatOpenId", result.getWechatOpenId());
                    // The gold coin number owned by a user
                    json.put("getCoins", result.getCoins());
                    // The amount of money owned by a user
                    json.put("getCash", result.getCash());
                    // User enabled status
                    json.put("isEnabled", result.isEnabled());
                    // Whether to have a withdrawal
                    json.put("isHasWithdraw", result.isHasWithdraw());
                    // User install time
                    json.put("getInstallAt", result.getInstallAt());
                    // Whether it is a new user
                    json.put("isNew", result.isNew());
                    // getWechat is added only when the bean has WeChat data. A visitor without it
                    // gets a reply with no getWechat key, not an empty object.
                    if (result.getWechat() != null) {
                        WechatBean wechatBean = result.getWechat();
                        JSONObject wechatJsonObj = new JSONObject();
                        // User's wechat APP ID
                        wechatJsonObj.put("getAppId", wechatBean.getAppId());
                        // Wechat user ID specific to the application
                        wechatJsonObj.put("getOpenId", wechatBean.getOpenId());
                        // Wechat user ID common to mobile apps
                        wechatJsonObj.put("getUnionId", wechatBean.getUnionId());
                        // Wechat user nick name
                        wechatJsonObj.put("getNickName", wechatBean.getNickName());
                        // Wechat user gender
                        wechatJsonObj.put("getSex", wechatBean.getSex());
                        // Wechat user province
                        wechatJsonObj.put("getProvince", wechatBean.getProvince());
                        // Wechat user city
                        wechatJsonObj.put("getCity", wechatBean.getCity());
                        // Wechat user Country
                        wechatJsonObj.put("getCountry", wechatBean.getCountry());
                        //The wechat user's headimgurl link
                        wechatJsonObj.put("getHeadimgurl", wechatBean.getHeadimgurl());
                        json.put("getWechat", wechatJsonObj);
                    }
                    // This is sent after the optional getWechat block, so the nested object is
                    // already in json. A JSONException from any earlier put skips this send.
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failure replies carry status 0, callBackName, code and msg. deviceId and source
                // are not echoed, so callBackName is the only field that ties the reply to its
                // request.
                LogD("Unity registerVisitor", "code is " + code + " msg: " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Binds the current account to WeChat with the fixed platform name "wechat" and the app id
     * held in ModooplayWXId. accessToken is passed through untouched and appears in neither reply
     * nor any log line.
     */
    public static void startBindAccount(final String callBackName, String accessToken) {
        PriraToUser.startBindAccount("wechat", ModooplayWXId, accessToken, new CommonCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean result) {
                LogD("Unity startBindAccount", "the response is :" + result);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    // Unique ID of the user
                    json.put("getId", result.getId());
                    // Name of the user
                    json.put("getName", result.getName());
                    // User's avatar link
                    json.put("getAvatar", result.getAvatar());
                    // The gender of the user
                    json.put("getGender", result.getGender());
                    // User's login device number
                    json.put("getDeviceId", result.getDeviceId());
                    // User's mobile number
                    json.put("getPhone", result.getPhone());
                    // User's wechat APP ID
                    json.put("getWechatAppId", result.getWechatAppId());
                    // User's wechat binding time
                    json.put("getWechatBindTime", result.getWechatBindTime());
                    // User's wechat OPEN ID
                    json.put("getWechatOpenId", result.getWechatOpenId());
                    // The gold coin number owned by a user
                    json.put("getCoins", result.getCoins());
                    // The amount of money owned by a user
                    json.put("getCash", result.getCash());
                    // User enabled status
                    json.put("isEnabled", result.isEnabled());
                    // Whether to have a withdrawal
                    json.put("isHasWithdraw", result.isHasWithdraw());
                    // User install time
                    json.put("getInstallAt", result.getInstallAt());
                    // Whether it is a new user
                    json.put("isNew", result.isNew());
                    // The nested getWechat object copies nine WeChat fields. It is left out
                    // entirely when the bind result carries no WeChat data.
                    if (result.getWechat() != null) {
                        WechatBean wechatBean = result.getWechat();
                        JSONObject wechatJsonObj = new JSONObject();
                        // User's wechat APP ID
                        wechatJsonObj.put("getAppId", wechatBean.getAppId());
                        // Wechat user ID specific to the application
                        wechatJsonObj.put("getOpenId", wechatBean.getOpenId());
                        // Wechat user ID common to mobile apps
                        wechatJsonObj.put("getUnionId", wechatBean.getUnionId());
                        // Wechat user nick name
                        wechatJsonObj.put("getNickName", wechatBean.getNickName());
                        // Wechat user gender
                        wechatJsonObj.put("getSex", wechatBean.getSex());
                        // Wechat user province
                        wechatJsonObj.put("getProvince", wechatBean.getProvince());
                        // Wechat user city
                        wechatJsonObj.put("getCity", wechatBean.getCity());
                        // Wechat user Country
                        wechatJsonObj.put("getCountry", wechatBean.getCountry());
                        //The wechat user's headimgurl link
                        wechatJsonObj.put("getHeadimgurl", wechatBean.getHeadimgurl());
                        json.put("getWechat", wechatJsonObj);
                    }
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The failure reply has the same shape as for the other user calls: the SDK's code and
            // msg, plus callBackName.
            @Override
            public void onFailed(int code, String msg) {
                Log.d("Unity startBindAccount", "code is " + code + " msg: " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The listener is registered before login starts, so it is in place whenever a result arrives.
     * All three outcomes reply under the same callBackName. Success carries the login code as
     * WXCode. Failure and cancel both send status 0 with the SDK's text in msg and no code key, so
     * Unity can tell those two apart only by reading msg.
     */
    public static void weChatLogin(final String callBackName) {
        WeChatHelper.setLoginCallback(new LoginCallback() {
            @Override
            public void loginSuccess(String code) {
                LogD("Unity weChatLogin","loginSuccess, code: " + code);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    // The code is forwarded as received. This method does not exchange it for a
                    // token or user; that needs a separate call.
                    json.put("WXCode", code);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed login carries only the SDK's result text. A null result removes the msg
            // key, leaving just status and callBackName.
            @Override
            public void loginFailed(String result) {
                LogD("Unity weChatLogin","loginFailed, result: " + result);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("msg", result);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A cancel is reported with status 0, the same as a failure. Unless Unity inspects
            // msg, it handles a user who backed out the same way as an error.
            @Override
            public void loginCancel(String result) {
                LogD("Unity weChatLogin","loginCancel, result: " + result);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("msg", result);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // LoginType.Wechat selects the WeChat flow. This method returns at once, and one of the
        // three callbacks above answers later.
        WeChatHelper.login(LoginType.Wechat);
    }

    /**
     * Requests the current session token. The reply holds getUserId, getToken and getRefreshTime.
     * Only the user id goes to the debug log; the token does not.
     */
    public static void getUserToken(final String callBackName) {
        PriraToUser.getUserToken(new CommonCallback<UserTokenBean>() {
            @Override
            public void onSuccess(UserTokenBean result) {
                LogD("Unity getUserToken", "the response is :" + result.getUserId());
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    // User Id
                    json.put("getUserId", result.getUserId());
                    // User's Token
                    json.put("getToken", result.getToken());
                    // Token expiration time
                    json.put("getRefreshTime", result.getRefreshTime());
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity getUserToken", "code is " + code + " msg: " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Registers with WeChat using ModooplayWXId, wechatCode and inviteCode, in that argument
     * order. Neither code is echoed in the replies. On success the layout matches the other
     * UserBean replies, getWechat block included.
     */
    public static void registerWithWechat(final String callBackName, String wechatCode, String inviteCode) {
        PriraToUser.registerWithWechat(ModooplayWXId, wechatCode, inviteCode, new CommonCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean result) {
                LogD("Unity registerWithWechat", "the response is :" + result.toString());
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    // Unique ID of the user
                    json.put("getId", result.getId());
                    // Name of the user
                    json.put("getName", result.getName());
                    // User's avatar link
                    json.put("getAvatar", result.getAvatar());
                    // The gender of the user
                    json.put("getGender", result.getGender());
                    // User's login device number
                    json.put("getDeviceId", result.getDeviceId());
                    // User's mobile number
                    json.put("getPhone", result.getPhone());
                    // User's wechat APP ID
                    json.put("getWechatAppId", result.getWechatAppId());
                    // User's wechat binding time
                    json.put("getWechatBindTime", result.getWechatBindTime());
                    // User's wechat OPEN ID
                    json.put("getWechatOpenId", result.getWechatOpenId());
                    // The gold coin number owned by a user
                    json.put("getCoins", result.getCoins());
                    // The amount of money owned by a user
                    json.put("getCash", result.getCash());
                    // User enabled status
                    json.put("isEnabled", result.isEnabled());
                    // Whether to have a withdrawal
                    json.put("isHasWithdraw", result.isHasWithdraw());
                    // User install time
                    json.put("getInstallAt", result.getInstallAt());
                    // Whether it is a new user
                    json.put("isNew", result.isNew());
                    // This is the same nine-field getWechat block as in registerVisitor. It is
                    // absent, not empty, when getWechat() returns null.
                    if (result.getWechat() != null) {
                        WechatBean wechatBean = result.getWechat();
                        JSONObject wechatJsonObj = new JSONObject();
                        // User's wechat APP ID
                        wechatJsonObj.put("getAppId", wechatBean.getAppId());
                        // Wechat user ID specific to the application
                        wechatJsonObj.put("getOpenId", wechatBean.getOpenId());
                        // Wechat user ID common to mobile apps
                        wechatJsonObj.put("getUnionId", wechatBean.getUnionId());
                        // Wechat user nick name
                        wechatJsonObj.put("getNickName", wechatBean.getNickName());
                        // Wechat user gender
                        wechatJsonObj.put("getSex", wechatBean.getSex());
                        // Wechat user province
                        wechatJsonObj.put("getProvince", wechatBean.getProvince());
                        // Wechat user city
                        wechatJsonObj.put("getCity", wechatBean.getCity());
                        // Wechat user Country
                        wechatJsonObj.put("getCountry", wechatBean.getCountry());
                        //The wechat user's headimgurl link
                        wechatJsonObj.put("getHeadimgurl", wechatBean.getHeadimgurl());
                        json.put("getWechat", wechatJsonObj);
                    }
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity registerWithWechat", "code is " + code + " msg: " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads a UserBean without naming any user in the request, so which profile comes back is
     * decided inside PriraToUser. The reply keys match registerVisitor, so a Unity parser written
     * for one fits the other.
     */
    public static void getUserInfo(final String callBackName) {
        PriraToUser.getUserInfo(new CommonCallback<UserBean>() {
            @Override
            public void onSuccess(final UserBean result) {
                LogD("Unity getUserInfo", "the response is :" + result);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    // Unique ID of the user
                    json.put("getId", result.getId());
                    // Name of the user
                    json.put("getName", result.getName());
                    // User's avatar link
                    json.put("getAvatar", result.getAvatar());
                    // The gender of the user
                    json.put("getGender", result.getGender());
                    // User's login device number
                    json.put("getDeviceId", result.getDeviceId());
                    // User's mobile number
                    json.put("getPhone", result.getPhone());
                    // User's wechat APP ID
                    json.put("getWechatAppId", result.getWechatAppId());
                    // User's wechat binding time
                    json.put("getWechatBindTime", result.getWechatBindTime());
                    // User's wechat OPEN ID
                    json.put("getWechatOpenId", result.getWechatOpenId());
                    // The gold coin number owned by a user
                    json.put("getCoins", result.getCoins());
                    // The amount of money owned by a user
                    json.put("getCash", result.getCash());
                    // User enabled status
                    json.put("isEnabled", result.isEnabled());
                    // Whether to have a withdrawal
                    json.put("isHasWithdraw", result.isHasWithdraw());
                    // User install time
                    json.put("getInstallAt", result.getInstallAt());
                    // Whether it is a new user
                    json.put("isNew", result.isNew());
                    // When there is no WeChat data the reply has no getWechat key, exactly as for
                    // the other UserBean replies.
                    if (result.getWechat() != null) {
                        WechatBean wechatBean = result.getWechat();
                        JSONObject wechatJsonObj = new JSONObject();
                        // User's wechat APP ID
                        wechatJsonObj.put("getAppId", wechatBean.getAppId());
                        // Wechat user ID specific to the application
                        wechatJsonObj.put("getOpenId", wechatBean.getOpenId());
                        // Wechat user ID common to mobile apps
                        wechatJsonObj.put("getUnionId", wechatBean.getUnionId());
                        // Wechat user nick name
                        wechatJsonObj.put("getNickName", wechatBean.getNickName());
                        // Wechat user gender
                        wechatJsonObj.put("getSex", wechatBean.getSex());
                        // Wechat user province
                        wechatJsonObj.put("getProvince", wechatBean.getProvince());
                        // Wechat user city
                        wechatJsonObj.put("getCity", wechatBean.getCity());
                        // Wechat user Country
                        wechatJsonObj.put("getCountry", wechatBean.getCountry());
                        //The wechat user's headimgurl link
                        wechatJsonObj.put("getHeadimgurl", wechatBean.getHeadimgurl());
                        json.put("getWechat", wechatJsonObj);
                    }
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity getUserInfo", "code is " + code + " msg: " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * strArray must be a JSON array of strings. For example, ["u1","u2"] becomes the list [u1, u2]
     * in the same order. A malformed string is only printed, and the request still goes out with
     * whatever ids were read before the error, which may be none. An empty array "[]" sends an
     * empty list.
     */
    public static void getSpecificUsersInfo(final String callBackName, String strArray) {
        List<String> userIds = new ArrayList<>();
        try {
            // 创建 JSONArray 对象
            JSONArray jsonArray = new JSONArray(strArray);
            // 遍历 JSONArray 中的元素
            for (int i = 0; i < jsonArray.length(); i++) {
                // 获取 JSONArray 中的元素
                String str = (String) jsonArray.get(i);
                // Duplicates are kept, so ["u1","u1"] sends u1 twice.
                userIds.add(str);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PriraToUser.getSpecificUsersInfo(userIds, new CommonCallback<List<SpecificUserInfo>>() {
            @Override
            public void onSuccess(List<SpecificUserInfo> result) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    // A null or empty result still gives status 1, only without the
                    // getSpecificUserInfos key. Unity must treat a missing key as "no users
                    // returned".
                    if (result != null && result.size() > 0) {
                        JSONArray uinfoJsonArr = new JSONArray();
                        // The array is attached to json before it is filled. JSONObject keeps a
                        // reference to it, so the entries added in the loop still appear when
                        // json.toString() runs. The same pattern is used for most arrays and
                        // nested objects below.
                        json.put("getSpecificUserInfos", uinfoJsonArr);
                        for (SpecificUserInfo user : result) {
                            LogD("Unity getSpecificUsersInfo","the response is :" + user);
                            JSONObject uinfoJsonObj = new JSONObject();
                            uinfoJsonArr.put(uinfoJsonObj);
                            // User's Nick Name
                            uinfoJsonObj.put("getName", user.getName());
                            // Avatar
                            uinfoJsonObj.put("getAvatar", user.getAvatar());
                            // User Id
                            uinfoJsonObj.put("getUserId", user.getUserId());
                        }
                    }
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity getSpecificUsersInfo", "code is " + code + " msg: " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * ROXNormalStrategy.getInstance(strategyId) selects the strategy object for that id. Every
     * strategy reply, success or failure, echoes strategyId so that Unity can route answers when
     * several strategies are in use.
     */
    public static void getStrategyConfig(final String callBackName, final int strategyId) {
        ROXNormalStrategy.getInstance(strategyId).getStrategyConfig(new CommonCallback<NormalStrategyConfig>() {
            @Override
            public void onSuccess(NormalStrategyConfig normalStrategyConfig) {
                LogD("Unity getStrategyConfig", "the common info is " + normalStrategyConfig.toString());
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    json.put("strategyId", strategyId);
                    // Strategy ID
                    json.put("getId", normalStrategyConfig.getId());
                    // Policy Type
                    json.put("getStrategyType", normalStrategyConfig.getStrategyType());
                    // Strategy Name
                    json.put("getName", normalStrategyConfig.getName());
                    // Activity start time
                    json.put("getBeginTime", normalStrategyConfig.getBeginTime());
                    // Activity end time
                    json.put("getEndTime", normalStrategyConfig.getEndTime());
                    // Application ID corresponding to the policy
                    json.put("getAppId", normalStrategyConfig.getAppId());
                    // Payment Description
                    json.put("getPayRemark", normalStrategyConfig.getPayRemark());

                    // Layout: the top-level config fields, then getMissionTaskInfo holding three
                    // arrays (tasks, assets, exchanges), and getWithdrawTaskList at the top level.
                    // getWithdrawTaskList sits there because it is read from the config itself
                    // rather than from getMissionTaskInfo().
                    JSONObject strategyJsonObj = new JSONObject();
                    // Policy Task Information
                    json.put("getMissionTaskInfo", strategyJsonObj);
                    // Task List
                    JSONArray missionTaskListJsonArr = new JSONArray();
                    strategyJsonObj.put("getMissionTaskList",missionTaskListJsonArr);
                    List<StrategyMissionTask> missionTaskList = normalStrategyConfig.getMissionTaskInfo().getMissionTaskList();
                    LogD("Unity getStrategyConfig","the mission task is: ");
                    // Tasks keep the SDK's list order, so index 0 in the JSON array is the first
                    // task the SDK returned. Each entry has seven fields.
                    for (StrategyMissionTask task: missionTaskList) {
                        LogD("Unity getStrategyConfig",task.toString());
                        JSONObject task_json = new JSONObject();
                        // Task Id
                        task_json.put("getId",task.getId());
                        // Task Name
                        task_json.put("getName",task.getName());
                        // Asset name obtained for task completion
                        task_json.put("getAssetName",task.getAssetName());
                        // Frequency of tasks
                        task_json.put("getFrequency",task.getFrequency());
                        // Frequency type of tasks
                        task_json.put("getFrequencyType",task.getFrequencyType());
                        // Prize Amount
                        task_json.put("getPrizeAmount",task.getPrizeAmount());
                        // Prize Type
                        task_json.put("getPrizeType",task.getPrizeType());
                        missionTaskListJsonArr.put(task_json);
                    }

                    JSONArray strategyAssetListJsonArr = new JSONArray();
                    strategyJsonObj.put("getStrategyAssetList",strategyAssetListJsonArr);
                    List<StrategyAsset> strategyAssetList = normalStrategyConfig.getMissionTaskInfo().getStrategyAssetList();
                    LogD("Unity getStrategyConfig","the  strategy asset task is: ");
                    // getExchangeRate is copied as the SDK returns it. This bridge does no
                    // arithmetic with it; any conversion is left to Unity or the SDK.
                    for (StrategyAsset asset: strategyAssetList) {
                        LogD("Unity getStrategyConfig",asset.toString());
                        JSONObject asset_json = new JSONObject();
                        // Asset name
                        asset_json.put("getAssetName",asset.getAssetName());
                        // Asset Exchange Ratio
                        asset_json.put("getExchangeRate",asset.getExchangeRate());
                        strategyAssetListJsonArr.put(asset_json);
                    }

                    JSONArray strategyExchangeTaskListJsonArr = new JSONArray();
                    strategyJsonObj.put("getStrategyExchangeTaskList",strategyExchangeTaskListJsonArr);
                    List<StrategyExchangeTask> strategyExchangeTaskList = normalStrategyConfig.getMissionTaskInfo().getStrategyExchangeTaskList();
                    LogD("Unity getStrategyConfig","the exchange task is: ");
                    // Each exchange entry pairs an origin asset name and amount with the exchange
                    // asset name and amount, five fields in all, copied in SDK order.
                    for (StrategyExchangeTask task: strategyExchangeTaskList) {
                        LogD("Unity getStrategyConfig",task.toString());
                        JSONObject exchange_task_json = new JSONObject();
                        // Exchange Id
                        exchange_task_json.put("getExchangeId",task.getExchangeId());
                        // Original Asset Name
                        exchange_task_json.put("getOriginAssetName",task.getOriginAssetName());
                        // Number of Original Assets
                        exchange_task_json.put("getOriginAssetAmount",task.getOriginAssetAmount());
                        // Exchange Asset Name
                        exchange_task_json.put("getExchangeAssetName",task.getExchangeAssetName());
                        // Exchange Asset Amount
                        exchange_task_json.put("getExchangeAssetAmount",task.getExchangeAssetAmount());
                        strategyExchangeTaskListJsonArr.put(exchange_task_json);
                    }


                    JSONArray withDrawTaskListJsonArr = new JSONArray();
                    json.put("getWithdrawTaskList",withDrawTaskListJsonArr);
                    List<NormalStrategyWithdrawTask> withdrawTaskList = normalStrategyConfig.getWithdrawTaskList();
                    LogD("Unity getStrategyConfig","the withdraw task is: ");
                    // isExtreme is copied for each withdraw task. This bridge does not filter or
                    // sort tasks by it.
                    for (NormalStrategyWithdrawTask task: withdrawTaskList) {
                        LogD("Unity getStrategyConfig",task.toString());
                        JSONObject withdraw_task_json = new JSONObject();
                        //Withdraw Task ID
                        withdraw_task_json.put("getId",task.getId());
                        // Amount of cash obtained for withdrawal
                        withdraw_task_json.put("getRewardAmount",task.getRewardAmount());
                        // Cost assets for withdraw jobs
                        withdraw_task_json.put("getCostAssets",task.getCostAssets());
                        // Frequency Type
                        withdraw_task_json.put("getFrequencyType",task.getFrequencyType());
                        // Whether to display withdrawal extremes
                        withdraw_task_json.put("isExtreme",task.isExtreme());
                        withDrawTaskListJsonArr.put(withdraw_task_json);
                    }
                    // The send happens only after all four lists are built. A JSONException in any
                    // entry aborts the whole reply rather than sending part of the config.
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity getStrategyConfig",  "the code is " + code + " the msg is : " + msg);
                // Here the JSONObject is created before the try. Only the puts can throw, and if
                // one does, no failure reply is sent.
                JSONObject json = new JSONObject();
                try {
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("strategyId", strategyId);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs taskId for the strategy, passing prizeAmount to the SDK. Both replies echo taskId and
     * prizeAmount as missionId and amount. A prizeAmount that is NaN or infinite makes
     * JSONObject.put throw, so even after a successful SDK call nothing would reach Unity.
     */
    public static void doMission(final String callBackName, final int strategyId, final String taskId, final double prizeAmount) {
        ROXNormalStrategy.getInstance(strategyId).doMission(taskId, prizeAmount, new CommonCallback<NormalMissionResult>() {
            @Override
            public void onSuccess(NormalMissionResult result) {
                LogD("Unity doMission", "the result is  " + result.toString());
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    json.put("strategyId", strategyId);
                    json.put("missionId", taskId);
                    json.put("amount", prizeAmount);
                    // Asset name for task completion
                    json.put("getAssetName", result.getAssetName());
                    // Current task completion income
                    json.put("getDeltaAmount", result.getDeltaAmount());
                    // Staged Task Progress Value
                    json.put("getTotalAmount", result.getTotalAmount());
                    // getDeltaAmount and getTotalAmount describe this mission. getAssetList copies
                    // every asset stock the SDK returned, so Unity can refresh its balances from
                    // this reply without a separate queryAssetInfo call.
                    JSONArray assetArray = new JSONArray();
                    // List of user assets
                    json.put("getAssetList", assetArray);
                    List<NormalAssetStock> assetStocks = result.getAssetList();
                    LogD("Unity doMission", "the stocks is  " + result.toString());
                    for (NormalAssetStock stock : assetStocks) {
                        LogD("Unity doMission", stock.toString());
                        JSONObject stockJson = new JSONObject();
                        // Asset name
                        stockJson.put("getAssetName", stock.getAssetName());
                        // User's total assets
                        stockJson.put("getAssetAmount", stock.getAssetAmount());
                        assetArray.put(stockJson);
                    }
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity doMission",  "the code is " + code + " the msg is : " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("strategyId", strategyId);
                    json.put("missionId", taskId);
                    json.put("amount", prizeAmount);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses the doMission overload that takes no prize amount. Both replies therefore carry
     * missionId but no amount key, which separates them from doMission replies even when they
     * share a callBackName.
     */
    public static void fixedDoMission(final String callBackName, final int strategyId, final String taskId) {
        ROXNormalStrategy.getInstance(strategyId).doMission(taskId, new CommonCallback<NormalMissionResult>() {
            @Override
            public void onSuccess(NormalMissionResult result) {
                LogD("Unity fixedDoMission", "the result is  " + result.toString());
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    json.put("strategyId", strategyId);
                    json.put("missionId", taskId);
                    // Asset name for task completion
                    json.put("getAssetName", result.getAssetName());
                    // Current task completion income
                    json.put("getDeltaAmount", result.getDeltaAmount());
                    // Staged Task Progress Value
                    json.put("getTotalAmount", result.getTotalAmount());
                    JSONArray assetArray = new JSONArray();
                    // List of user assets
                    json.put("getAssetList", assetArray);
                    List<NormalAssetStock> assetStocks = result.getAssetList();
                    LogD("Unity fixedDoMission", "the stocks is  " + result.toString());
                    for (NormalAssetStock stock : assetStocks) {
                        LogD("Unity fixedDoMission", stock.toString());
                        JSONObject stockJson = new JSONObject();
                        // Asset name
                        stockJson.put("getAssetName", stock.getAssetName());
                        // User's total assets
                        stockJson.put("getAssetAmount", stock.getAssetAmount());
                        // Asset stocks are appended in SDK order, one object per stock with name
                        // and amount, the same shape doMission produces.
                        assetArray.put(stockJson);
                    }
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity fixedDoMission",  "the code is " + code + " the msg is : " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("strategyId", strategyId);
                    json.put("missionId", taskId);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A null result still sends status 1, with only callBackName and strategyId. Otherwise the
     * reply adds getUid, getStrategyId, the asset stock list and the withdraw records.
     */
    public static void queryAssetInfo(final String callBackName, final int strategyId) {
        ROXNormalStrategy.getInstance(strategyId).queryAssetInfo(new CommonCallback<NormalAssetsInfo>() {
            @Override
            public void onSuccess(NormalAssetsInfo result) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    json.put("strategyId", strategyId);
                    if (result != null) {
                        LogD("Unity queryAssetInfo", "the result is  " + result.toString());

                        LogD("Unity queryAssetInfo", "the asset list :");
                        // User Id
                        json.put("getUid", result.getUid());
                        // User policy Id
                        json.put("getStrategyId", result.getStrategyId());

                        JSONArray assetJsonArr = new JSONArray();
                        // User asset list
                        json.put("getAssetStockList", assetJsonArr);
                        List<NormalAssetStock> assetStockList = result.getAssetStockList();
                        for (NormalAssetStock stock : assetStockList) {
                            LogD("Unity queryAssetInfo", assetStockList.toString());
                            JSONObject asset_json = new JSONObject();
                            // Asset name
                            asset_json.put("getAssetName", stock.getAssetName());
                            // User's total assets
                            asset_json.put("getAssetAmount", stock.getAssetAmount());
                            assetJsonArr.put(asset_json);
                        }

                        // Withdrawal records
                        JSONArray withDrawInfoJsonArr = new JSONArray();
                        json.put("getWithdrawRecords", withDrawInfoJsonArr);
                        LogD("Unity queryAssetInfo", "the withdraw list :");
                        List<StrategyWithdrawRecord> withdrawList = result.getWithdrawRecords();
                        // Each withdraw record copies eight fields, getStatus included. Status
                        // values pass through without interpretation here.
                        for (StrategyWithdrawRecord withdraw : withdrawList) {
                            LogD("Unity queryAssetInfo", withdraw.toString());
                            JSONObject withdrawJson = new JSONObject();
                            // Withdrawal record Id
                            withdrawJson.put("getId", withdraw.getId());
                            // Id of the withdrawal task
                            withdrawJson.put("getWithdrawTaskId", withdraw.getWithdrawTaskId());
                            // User Id
                            withdrawJson.put("getUserId", withdraw.getUserId());
                            // Withdraw Desc
                            withdrawJson.put("getPayRemark", withdraw.getPayRemark());
                            // Withdraw amount
                            withdrawJson.put("getCashAmount", withdraw.getCashAmount());
                            // Day of submitting an order
                            withdrawJson.put("getRequestDay", withdraw.getRequestDay());
                            // Channel of withdrawal
                            withdrawJson.put("getWithdrawChannel", withdraw.getWithdrawChannel());
                            // Status of the order
                            withdrawJson.put("getStatus", withdraw.getStatus());
                            withDrawInfoJsonArr.put(withdrawJson);
                        }
                    }
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity queryAssetInfo",  "the code is " + code + " the msg is : " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("strategyId", strategyId);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Status 1 means only that the SDK answered through onSuccess. The Boolean it returned is sent
     * separately as ret, so a reply can carry status 1 together with ret false, and Unity must
     * check both.
     */
    public static void extremeWithdraw(final String callBackName, final int strategyId, final String taskId) {
        ROXNormalStrategy.getInstance(strategyId).extremeWithdraw(taskId, new CommonCallback<Boolean> () {
            @Override
            public void onSuccess(Boolean ret) {
                LogD("Unity extremeWithdraw", "the result is  " + ret);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    json.put("strategyId", strategyId);
                    json.put("missionId", taskId);
                    json.put("ret", ret);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity extremeWithdraw",  "the code is " + code + " the msg is : " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("strategyId", strategyId);
                    json.put("missionId", taskId);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * RealName, CardId and PhoneNumber go to the SDK and are echoed in both replies as realName,
     * cardId and phoneNumber, so these personal values are part of the JSON string Unity receives.
     * Only ret and the failure code and msg reach the debug log.
     */
    public static void withdraw(final String callBackName, final int strategyId, final String taskId, final String RealName, final String CardId, final String PhoneNumber) {
        ROXNormalStrategy.getInstance(strategyId).withdraw(taskId, RealName, CardId, PhoneNumber, new CommonCallback<Boolean>(){
            @Override
            public void onSuccess(Boolean ret) {
                LogD("Unity withdraw", "the result is  " + ret);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    json.put("strategyId", strategyId);
                    json.put("missionId", taskId);
                    json.put("realName", RealName);
                    json.put("cardId", CardId);
                    json.put("phoneNumber", PhoneNumber);
                    // As with extremeWithdraw, ret holds the SDK's Boolean, and status 1 alone
                    // does not mean it was true.
                    json.put("ret", ret);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity withdraw",  "the code is " + code + " the msg is : " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("strategyId", strategyId);
                    json.put("missionId", taskId);
                    json.put("realName", RealName);
                    json.put("cardId", CardId);
                    json.put("phoneNumber", PhoneNumber);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs exchange exchangeId for Amount. Amount is echoed under the key amounts, plural. The
     * success reply holds two TransformAssetInfo objects, one for the asset moved out and one for
     * the asset moved in, each with name, delta and new total, plus the full asset list.
     */
    public static void transform(final String callBackName, final int strategyId, final String exchangeId, final double Amount) {
        ROXNormalStrategy.getInstance(strategyId).transform(exchangeId, Amount, new CommonCallback<NormalTransformResult>() {
            @Override
            public void onSuccess(NormalTransformResult normalTransformResult) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    json.put("strategyId", strategyId);
                    json.put("exchangeId", exchangeId);
                    json.put("amounts", Amount);
                    // When the SDK returns null, the reply still has status 1 and the echoed
                    // request fields, but none of getOriginAsset, getDestinationAsset or
                    // getAssetList.
                    if (normalTransformResult != null) {
                        JSONObject originJsonObj = new JSONObject();
                        json.put("getOriginAsset", originJsonObj);
                        // Transaction out asset information
                        NormalTransformResult.TransformAssetInfo originAsset = normalTransformResult.getOriginAsset();
                        LogD("Unity transform", "the original is  " + originAsset.toString());
                        // Asset name
                        originJsonObj.put("getAssetName", originAsset.getAssetName());
                        // Asset Increment
                        originJsonObj.put("getPrizeDelta", originAsset.getPrizeDelta());
                        // Asset Quantity After Update
                        originJsonObj.put("getPrizeTotal", originAsset.getPrizeTotal());

                        JSONObject destinationJsonObj = new JSONObject();
                        json.put("getDestinationAsset", destinationJsonObj);
                        // Transfer-in Asset Information
                        NormalTransformResult.TransformAssetInfo destinationAsset = normalTransformResult.getDestinationAsset();
                        LogD("Unity transform", "the destination is  " + destinationAsset.toString());
                        // Asset name
                        destinationJsonObj.put("getAssetName", destinationAsset.getAssetName());
                        // Asset Increment
                        destinationJsonObj.put("getPrizeDelta", destinationAsset.getPrizeDelta());
                        // Asset Quantity After Update
                        destinationJsonObj.put("getPrizeTotal", destinationAsset.getPrizeTotal());
                        JSONArray assetJsonArr = new JSONArray();
                        // Total Assets
                        json.put("getAssetList", assetJsonArr);
                        LogD("Unity transform", "the asset list :");
                        List<NormalAssetStock> assetStocks = normalTransformResult.getAssetList();
                        for (NormalAssetStock stock : assetStocks) {
                            LogD("Unity transform", assetStocks.toString());
                            JSONObject asset_json = new JSONObject();
                            // asset name
                            asset_json.put("getAssetName", stock.getAssetName());
                            // Asset quantity
                            asset_json.put("getAssetAmount",stock.getAssetAmount() );
                            assetJsonArr.put(asset_json);
                        }
                    } else {
                        LogD("Unity transform", "normalTransformResult is null");
                    }
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity transform",  "the code is " + code + " the msg is : " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("strategyId", strategyId);
                    json.put("exchangeId", exchangeId);
                    json.put("amounts", Amount);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses the SDK transform overload that takes no amount. Neither reply has an amounts key;
     * otherwise the success layout matches transform.
     */
    public static void transformAll(final String callBackName, final int strategyId, final String exchangeId) {
        ROXNormalStrategy.getInstance(strategyId).transform(exchangeId, new CommonCallback<NormalTransformResult> () {
            @Override
            public void onSuccess(NormalTransformResult normalTransformResult) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    json.put("strategyId", strategyId);
                    json.put("exchangeId", exchangeId);
                    if (normalTransformResult != null) {
                        JSONObject originJsonObj = new JSONObject();
                        json.put("getOriginAsset", originJsonObj);
                        // Transaction out asset information
                        NormalTransformResult.TransformAssetInfo originAsset = normalTransformResult.getOriginAsset();
                        LogD("Unity transformAll", "the original is  " + originAsset.toString());
                        originJsonObj.put("getAssetName", originAsset.getAssetName());
                        originJsonObj.put("getPrizeDelta", originAsset.getPrizeDelta());
                        originJsonObj.put("getPrizeTotal", originAsset.getPrizeTotal());

                        JSONObject destinationJsonObj = new JSONObject();
                        json.put("getDestinationAsset", destinationJsonObj);
                        NormalTransformResult.TransformAssetInfo destinationAsset = normalTransformResult.getDestinationAsset();
                        LogD("Unity transformAll", "the destination is  " + destinationAsset.toString());
                        destinationJsonObj.put("getAssetName", destinationAsset.getAssetName());
                        destinationJsonObj.put("getPrizeDelta", destinationAsset.getPrizeDelta());
                        destinationJsonObj.put("getPrizeTotal", destinationAsset.getPrizeTotal());

                        JSONArray assetJsonArr = new JSONArray();
                        json.put("getAssetList",assetJsonArr);
                        LogD("Unity transformAll", "the asset list :");
                        List<NormalAssetStock> assetStocks = normalTransformResult.getAssetList();
                        for (NormalAssetStock stock : assetStocks) {
                            LogD("Unity transform", assetStocks.toString());
                            JSONObject asset_json = new JSONObject();
                            asset_json.put("getAssetName",stock.getAssetName());
                            asset_json.put("getAssetAmount",stock.getAssetAmount());
                            assetJsonArr.put(asset_json);
                        }
                    } else {
                        LogD("Unity transform", "normalTransformResult is null");
                    }
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity transformAll",  "the code is " + code + " the msg is : " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("strategyId", strategyId);
                    json.put("exchangeId", exchangeId);
                    json.put("msg", "normalTransformResult == null");
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Success sends only status 1 and callBackName. The Boolean from the SDK goes to the debug log
     * but not to Unity.
     */
    public static void logout(final String callBackName) {
        PriraToUser.logout(new CommonCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                LogD("Unity logout", "the response is :" + result);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity logout", "code is " + code + " msg: " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * TaurusX ads
     */
    public static void taurusXAdLoaderGetRewardedVideo(String adUnit) {
        // The listener is attached to the RewardedVideoAd for adUnit first, and loading starts
        // afterwards, so the listener is in place before any load event. Each event replies with
        // fcName set to the event's name, and most also carry adUnitID. There is no callBackName,
        // so Unity routes these messages by fcName.
        Log.d("Unity", "taurusXAdLoaderGetRewardedVideo: " + adUnit);
        TaurusXAdLoader.getRewardedVideo(sUnityPlayerActivity, adUnit).setADListener(new RewardedVideoAdListener() {
            @Override
            public void onAdLoaded(ILineItem iLineItem) {
                LogD("Unity" ,"onAdLoaded: " + iLineItem.getName());
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("fcName", "onAdLoaded");
                    // adUnitID is taken from the line item's own ad unit, not from the adUnit
                    // argument, so it names the unit the SDK reports for this event.
                    json.put("adUnitID",iLineItem.getAdUnit().getId());
                    UnityPlayer.UnitySendMessage("Platform", "TaurusXAdLoaderAdCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAdShown(ILineItem iLineItem) {
                LogD("Unity" ,"onAdShown: " + iLineItem.getName());
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("fcName", "onAdShown");
                    json.put("adUnitID",iLineItem.getAdUnit().getId());
                    UnityPlayer.UnitySendMessage("Platform", "TaurusXAdLoaderAdCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAdClicked(ILineItem iLineItem) {
                LogD("Unity" ,"onAdClicked: " + iLineItem.getName());
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("fcName", "onAdClicked");
                    json.put("adUnitID",iLineItem.getAdUnit().getId());
                    UnityPlayer.UnitySendMessage("Platform", "TaurusXAdLoaderAdCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClosed(ILineItem iLineItem) {
                LogD("Unity" ,"onAdClosed: " + iLineItem.getName());
                // The unit id is read once and used for both the reload and the reply. Because the
                // reload comes first, a new ad is already loading by the time Unity hears
                // onAdClosed.
                String adUnitId = iLineItem.getAdUnit().getId();
                taurusXAdReloadAd(adUnitId);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("fcName", "onAdClosed");
                    json.put("adUnitID", adUnitId);
                    UnityPlayer.UnitySendMessage("Platform", "TaurusXAdLoaderAdCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                // This event has no line item, so the reply has no adUnitID. With several units
                // loading at once, this message alone does not say which one failed.
                LogUtil.e("Unity" ,"onAdFailedToLoad: " + adError);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("fcName", "onAdFailedToLoad");
                    UnityPlayer.UnitySendMessage("Platform", "TaurusXAdLoaderAdCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onVideoStarted(ILineItem iLineItem) {
                LogD("Unity" ,"onVideoStarted: " + iLineItem.getName());
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("fcName", "onVideoStarted");
                    json.put("adUnitID",iLineItem.getAdUnit().getId());
                    UnityPlayer.UnitySendMessage("Platform", "TaurusXAdLoaderAdCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onVideoCompleted(ILineItem iLineItem) {
                LogD("Unity" ,"onVideoCompleted: " + iLineItem.getName());
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("fcName", "onVideoCompleted");
                    json.put("adUnitID",iLineItem.getAdUnit().getId());
                    UnityPlayer.UnitySendMessage("Platform", "TaurusXAdLoaderAdCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRewarded(ILineItem iLineItem, RewardedVideoAd.RewardItem rewardItem) {
                // rewardItem appears only in the debug log. Unity receives the event name and unit
                // id, not the reward item's contents.
                LogD("Unity" , "onRewarded: " + iLineItem.getName() + ", rewardItem: " + rewardItem);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("fcName", "onRewarded");
                    json.put("adUnitID",iLineItem.getAdUnit().getId());
                    UnityPlayer.UnitySendMessage("Platform", "TaurusXAdLoaderAdCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRewardFailed(ILineItem iLineItem) {
                LogD("Unity" ,"onRewardFailed: " + iLineItem.getName());
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("fcName", "onRewardFailed");
                    json.put("adUnitID",iLineItem.getAdUnit().getId());
                    UnityPlayer.UnitySendMessage("Platform", "TaurusXAdLoaderAdCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Loading starts here with the activity as context. Readiness can then be polled with
        // isRewardedVideoReady or awaited through the onAdLoaded message.
        TaurusXAdLoader.loadRewardedVideo(sUnityPlayerActivity, adUnit);
    }

    /**
     * This is a synchronous check returned straight to the caller; no Unity message is sent.
     */
    public static boolean isRewardedVideoReady(String adUnitId) {
        return TaurusXAdLoader.isRewardedVideoReady(adUnitId);
    }

    /**
     * Does nothing when no ad is ready for adUnit, and sends Unity no message in that case.
     * Callers that need to know should check isRewardedVideoReady first. scene is handed to the
     * SDK together with the show.
     */
    public static void showRewardedVideo(String adUnit, String scene) {
        if (TaurusXAdLoader.isRewardedVideoReady(adUnit)) {
            TaurusXAdLoader.showRewardedVideo(sUnityPlayerActivity, adUnit, scene);
        }
    }

    /**
     * Passes adUnitID to TaurusXAdLoader.destroyAd and returns. No message goes to Unity.
     */
    public static void taurusXAdLoaderDestroyAd(String adUnitID) {
        TaurusXAdLoader.destroyAd(adUnitID);
    }

    /**
     * Calls loadAd on the RewardedVideoAd obtained for adUnitID, and skips it when that lookup
     * returns null. onAdClosed uses this, and Unity can also call it directly.
     */
    public static void taurusXAdReloadAd(String adUnitID) {
        RewardedVideoAd rewardedVideoAd = TaurusXAdLoader.getRewardedVideo(sUnityPlayerActivity, adUnitID);
        if (rewardedVideoAd != null) {
            rewardedVideoAd.loadAd();
        }
    }


    /**
     * sect api
     * */
    public static void getSectInfo(final String callBackName) {
        // A null SectInfo and a null chief are handled separately. With no SectInfo the reply is
        // just status 1 and callBackName. With a SectInfo but no chief it has getApprenticeMap and
        // no getChiefInfo.
        PriraToSect.getSectInfo(new CommonCallback<SectInfo>() {

            @Override
            public void onSuccess(SectInfo sectInfo) {
                LogD("Unity getSectInfo", String.valueOf(sectInfo));
                try {
                    ChiefInfo chiefInfo = sectInfo == null ? null : sectInfo.getChiefInfo();
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    if (chiefInfo != null) {
                        JSONObject chiefInfoJsonObj = new JSONObject();
                        json.put("getChiefInfo", chiefInfoJsonObj);
                        // User Id of the master
                        chiefInfoJsonObj.put("getMasterUid",chiefInfo.getMasterUid());
                        // If the user has been verified or not
                        chiefInfoJsonObj.put("isHasVerified",chiefInfo.isHasVerified());
                        // Contribution to be claimed and drawn
                        chiefInfoJsonObj.put("getCurrentContribution",chiefInfo.getCurrentContribution());
                        // Number of Apprentices
                        chiefInfoJsonObj.put("getTotalApprentices",chiefInfo.getTotalApprentices());
                        // Number of verified apprenticed users
                        chiefInfoJsonObj.put("getTotalVerifiedApprentices",chiefInfo.getTotalVerifiedApprentices());
                        // Number of times money is transferred
                        chiefInfoJsonObj.put("getTransformCounts",chiefInfo.getTransformCounts());
                        LogD("Unity getSectInfo",chiefInfo.toString());

                        // Teacher Invitation Rewards
                        JSONObject inviteAwardMapJsonObj = new JSONObject();
                        chiefInfoJsonObj.put("getInviteAwardMap", inviteAwardMapJsonObj);
                        // getInviteAwardMap entries are copied key by key. HashMap iteration order
                        // is unspecified, which does no harm here because JSON object keys carry
                        // no order.
                        HashMap<String, Integer> inviteAwardMap = chiefInfo.getInviteAwardMap();
                        for (String key : inviteAwardMap.keySet()) {
                            LogD("Unity getSectInfo" , "key is " + key + " and value is " + inviteAwardMap.get(key));
                            inviteAwardMapJsonObj.put(key, inviteAwardMap.get(key));
                        }
                    }

                    if (sectInfo != null) {
                        JSONObject apprenticeMapJsonObj = new JSONObject();
                        json.put("getApprenticeMap", apprenticeMapJsonObj);
                        // getApprenticeMap becomes a JSON object keyed by the same strings as the
                        // SDK map, logged as levels. Each value is one page with total, page size,
                        // page index and that page's apprentices.
                        HashMap<String, ApprenticeList> apprenticeListHashMap = sectInfo.getApprenticeMap();
                        for (String key : apprenticeListHashMap.keySet()) {
                            LogD("Unity getSectInfo","the level is " + key);
                            ApprenticeList list = apprenticeListHashMap.get(key);
                            LogD("Unity getSectInfo","the level " + key +" has total : " + list.getTotal());
                            JSONObject listJsonObj = new JSONObject();
                            apprenticeMapJsonObj.put(key, listJsonObj);
                            // Total apprentice number
                            listJsonObj.put("getTotal",list.getTotal());
                            // size of a single table
                            listJsonObj.put("getPageSize",list.getPageSize());
                            // pagination index
                            listJsonObj.put("getPageIndex",list.getPageIndex());

                            JSONArray apprenticeJsonArr = new JSONArray();
                            // Apprentice List
                            listJsonObj.put("getApprenticeList",apprenticeJsonArr);
                            List<ApprenticeInfo> apprenticeList = list.getApprenticeList();
                            for (ApprenticeInfo apprentice: apprenticeList) {
                                LogD("Unity getSectInfo", apprentice.toString());
                                // Apprentice List
                                JSONObject apprentice_json = new JSONObject();
                                apprenticeJsonArr.put(apprentice_json);
                                // Apprenticed UID
                                apprentice_json.put("getApprenticeUid",apprentice.getApprenticeUid());
                                // Master's uid
                                apprentice_json.put("getMasterUid",apprentice.getMasterUid());
                                // If the user has completed testing
                                apprentice_json.put("isHasVerified",apprentice.isHasVerified());
                                // Contribution to be claimed and drawn
                                apprentice_json.put("getUnclaimedContribution",apprentice.getUnclaimedContribution());
                                // Total contribution
                                apprentice_json.put("getTotalContribution",apprentice.getTotalContribution());
                                // current level
                                apprentice_json.put("getCurrentLevel",apprentice.getCurrentLevel());

                                JSONObject rewardsJsonObj = new JSONObject();
                                apprentice_json.put("getDailyRewardMap",rewardsJsonObj);
                                // Each apprentice carries its own getDailyRewardMap, copied entry
                                // by entry with the SDK's keys and Integer values.
                                HashMap<String, Integer> dailyRewardMap = apprentice.getDailyRewardMap();
                                for (String key1 : dailyRewardMap.keySet()) {
                                    rewardsJsonObj.put(key1,dailyRewardMap.get(key1));
                                }
                            }
                        }
                    }
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity getSectInfo","code is: " + code + " msg : " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches apprentices at level without page arguments. level is echoed in both replies, so
     * answers for different levels can be told apart. getPageSize and getPageIndex report the page
     * that was actually returned.
     */
    public static void getApprenticeList(final String callBackName, final int level) {
        PriraToSect.getApprenticeList(level, new CommonCallback<ApprenticeList>() {

            @Override
            public void onSuccess(ApprenticeList apprenticeList) {
                LogD("Unity getApprenticeList", apprenticeList.toString());
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    json.put("level", level);
                    // Total apprentice number
                    json.put("getTotal", apprenticeList.getTotal());
                    // size of a single table
                    json.put("getPageSize", apprenticeList.getPageSize());
                    // pagination index
                    json.put("getPageIndex", apprenticeList.getPageIndex());

                    JSONArray apprenticeJsonArr = new JSONArray();
                    // Apprentice List
                    json.put("getApprenticeList",apprenticeJsonArr);
                    List<ApprenticeInfo> apprentices = apprenticeList.getApprenticeList();
                    for (ApprenticeInfo apprentice: apprentices) {
                        LogD("Unity getApprenticeList", apprentice.toString());
                        // Apprentice List
                        JSONObject apprentice_json = new JSONObject();
                        apprenticeJsonArr.put(apprentice_json);
                        // Apprenticed UID
                        apprentice_json.put("getApprenticeUid",apprentice.getApprenticeUid());
                        // Master's uid
                        apprentice_json.put("getMasterUid",apprentice.getMasterUid());
                        // If the user has completed testing
                        apprentice_json.put("isHasVerified",apprentice.isHasVerified());
                        // Contribution to be claimed and drawn
                        apprentice_json.put("getUnclaimedContribution",apprentice.getUnclaimedContribution());
                        // Total contribution
                        apprentice_json.put("getTotalContribution",apprentice.getTotalContribution());
                        // current level
                        apprentice_json.put("getCurrentLevel",apprentice.getCurrentLevel());

                        JSONObject rewardsJsonObj = new JSONObject();
                        apprentice_json.put("getDailyRewardMap",rewardsJsonObj);
                        HashMap<String, Integer> dailyRewardMap = apprentice.getDailyRewardMap();
                        for (String key : dailyRewardMap.keySet()) {
                            rewardsJsonObj.put(key,dailyRewardMap.get(key));
                        }
                    }
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity getApprenticeList","code is: " + code + " msg : " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("level", level);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * pageIndex and pageSize go to the SDK but are not echoed. Unity reads which page it got from
     * getPageIndex and getPageSize in the success reply, and the failure reply carries only level.
     */
    public static void getApprenticeListByCustom(final String callBackName, final int level, int pageIndex, int pageSize) {
        PriraToSect.getApprenticeList(level, pageIndex, pageSize, new CommonCallback<ApprenticeList>() {

            @Override
            public void onSuccess(ApprenticeList apprenticeList) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    json.put("level", level);
                    // Total apprentice number
                    json.put("getTotal", apprenticeList.getTotal());
                    // size of a single table
                    json.put("getPageSize", apprenticeList.getPageSize());
                    // pagination index
                    json.put("getPageIndex", apprenticeList.getPageIndex());

                    JSONArray apprenticeJsonArr = new JSONArray();
                    // Apprentice List
                    json.put("getApprenticeList",apprenticeJsonArr);
                    List<ApprenticeInfo> apprentices = apprenticeList.getApprenticeList();
                    for (ApprenticeInfo apprentice: apprentices) {
                        LogD("Unity getApprenticeListByCustom", apprentice.toString());
                        // Apprentice List
                        JSONObject apprentice_json = new JSONObject();
                        apprenticeJsonArr.put(apprentice_json);
                        // Apprenticed UID
                        apprentice_json.put("getApprenticeUid",apprentice.getApprenticeUid());
                        // Master's uid
                        apprentice_json.put("getMasterUid",apprentice.getMasterUid());
                        // If the user has completed testing
                        apprentice_json.put("isHasVerified",apprentice.isHasVerified());
                        // Contribution to be claimed and drawn
                        apprentice_json.put("getUnclaimedContribution",apprentice.getUnclaimedContribution());
                        // Total contribution
                        apprentice_json.put("getTotalContribution",apprentice.getTotalContribution());
                        // current level
                        apprentice_json.put("getCurrentLevel",apprentice.getCurrentLevel());

                        JSONObject rewardsJsonObj = new JSONObject();
                        apprentice_json.put("getDailyRewardMap",rewardsJsonObj);
                        HashMap<String, Integer> dailyRewardMap = apprentice.getDailyRewardMap();
                        for (String key : dailyRewardMap.keySet()) {
                            rewardsJsonObj.put(key,dailyRewardMap.get(key));
                        }
                    }
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity getApprenticeListByCustom","code is: " + code + " msg : " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("level", level);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Looks up one apprentice by studentUid, which is echoed under the key apprenticeId. A null
     * answer gives status 1 without getApprenticeInfo, so a missing key is how Unity sees that
     * nothing came back.
     */
    public static void getApprenticeInfo(final String callBackName, final String studentUid) {
        PriraToSect.getApprenticeInfo(studentUid, new CommonCallback<ApprenticeInfo>() {

            @Override
            public void onSuccess(ApprenticeInfo student) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    json.put("apprenticeId", studentUid);
                    if (student != null) {
                        LogD("Unity getApprenticeInfo", student.toString());
                        JSONObject studentJsonObj = new JSONObject();
                        json.put("getApprenticeInfo", studentJsonObj);
                        // Apprenticed UID
                        studentJsonObj.put("getApprenticeUid",student.getApprenticeUid());
                        // Master's uid
                        studentJsonObj.put("getMasterUid",student.getMasterUid());
                        // If the user has completed testing
                        studentJsonObj.put("isHasVerified",student.isHasVerified());
                        // Contribution to be claimed and drawn
                        studentJsonObj.put("getUnclaimedContribution",student.getUnclaimedContribution());
                        // Total contribution
                        studentJsonObj.put("getTotalContribution",student.getTotalContribution());
                        // current level
                        studentJsonObj.put("getCurrentLevel",student.getCurrentLevel());

                        JSONObject rewardsJsonObj = new JSONObject();
                        studentJsonObj.put("getDailyRewardMap",rewardsJsonObj);
                        HashMap<String, Integer> dailyRewardMap = student.getDailyRewardMap();
                        for (String key : dailyRewardMap.keySet()) {
                            rewardsJsonObj.put(key,dailyRewardMap.get(key));
                        }
                    } else {
                        LogD("Unity getApprenticeInfo", "student is null");

                    }
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity getApprenticeInfo","code is " + code + " msg: " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("apprenticeId", studentUid);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Passes action to PriraToSect.genContribution and echoes it in both replies. A null result
     * gives status 1 without getContribution.
     */
    public static void genContribution(final String callBackName, final int action) {
        PriraToSect.genContribution(action, new CommonCallback<Contribution>() {

            @Override
            public void onSuccess(Contribution contribution) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    json.put("action", action);
                    // The keys getTotalContribution and getReceivedContribution match
                    // getContribution and getAllContribution, so one parser fits all three
                    // replies.
                    if (contribution != null) {
                        LogD("Unity genContribution", contribution.toString());
                        JSONObject contributionJsonObj = new JSONObject();
                        json.put("getContribution", contributionJsonObj);
                        // total contribution
                        contributionJsonObj.put("getTotalContribution",contribution.getTotalContribution());
                        // Extracted Contributions
                        contributionJsonObj.put("getReceivedContribution",contribution.getReceivedContribution());
                    } else {
                        LogD("Unity genContribution", "student is null");

                    }
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity genContribution","code is " + code + " msg: " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("action", action);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests the contribution for the apprentice named by studentUid, which is echoed under the
     * same key. A null answer leaves out getContribution but keeps status 1.
     */
    public static void getContribution(final String callBackName,final String studentUid) {
        PriraToSect.getContribution(studentUid, new CommonCallback<Contribution>() {

            @Override
            public void onSuccess(Contribution contribution) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    json.put("studentUid", studentUid);
                    if (contribution != null) {
                        LogD("Unity getContribution", contribution.toString());
                        JSONObject contributionJsonObj = new JSONObject();
                        json.put("getContribution", contributionJsonObj);
                        // total contribution
                        contributionJsonObj.put("getTotalContribution",contribution.getTotalContribution());
                        // Extracted Contributions
                        contributionJsonObj.put("getReceivedContribution",contribution.getReceivedContribution());
                    } else {
                        LogD("Unity getContribution", "student is null");
                    }
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity getContribution","code is " + code + " msg: " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("studentUid", studentUid);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same layout as getContribution, with no request fields to echo; callBackName alone links the
     * reply to the call.
     */
    public static void getAllContribution(final String callBackName) {
        PriraToSect.getAllContribution(new CommonCallback<Contribution>() {

            @Override
            public void onSuccess(Contribution contribution) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    if (contribution != null) {
                        LogD("Unity getAllContribution", contribution.toString());
                        JSONObject contributionJsonObj = new JSONObject();
                        json.put("getContribution", contributionJsonObj);
                        // total contribution
                        contributionJsonObj.put("getTotalContribution",contribution.getTotalContribution());
                        // Extracted Contributions
                        contributionJsonObj.put("getReceivedContribution",contribution.getReceivedContribution());
                    } else {
                        LogD("Unity getAllContribution", "student is null");
                    }
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity getAllContribution","code is " + code + " msg: " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * current is passed to the SDK and echoed under the key count, not current, in both replies.
     */
    public static void getInviteAward(final String callBackName, final int current) {
        PriraToSect.getInviteAward(current, new CommonCallback<AwardInfo>() {

            @Override
            public void onSuccess(AwardInfo awardInfo) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    json.put("count", current);
                    if (awardInfo != null) {
                        LogD("Unity getInviteAward", awardInfo.toString());
                        JSONObject awardJsonObj = new JSONObject();
                        json.put("getAwardInfo", awardJsonObj);
                        // Reward type
                        awardJsonObj.put("getAwardType",awardInfo.getAwardType());
                        // total contribution
                        awardJsonObj.put("getTotalContribution",awardInfo.getTotalContribution());
                        // Claimed quantity
                        awardJsonObj.put("getReceivedAccount", awardInfo.getReceivedAccount());
                        // Total cash
                        awardJsonObj.put("getTotalCash", awardInfo.getTotalCash());
                    } else {
                        LogD("Unity getInviteAward", "student is null");
                    }
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity getInviteAward","code is " + code + " msg: " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("count", current);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A null or empty list gives status 1 with no getInviteAwardData key. Otherwise each entry
     * keeps SDK order and carries level, award type and amount.
     */
    public static void getInviteAwardList(final String callBackName) {
        PriraToSect.getInviteAwardList(new CommonCallback<List<SectSettings.InviteAward>>() {
            @Override
            public void onSuccess(List<SectSettings.InviteAward> inviteAwardList) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    if (inviteAwardList != null && inviteAwardList.size() > 0) {
                        JSONArray awardArray = new JSONArray();
                        json.put("getInviteAwardData", awardArray);
                        for (SectSettings.InviteAward settings: inviteAwardList) {
                            LogD("Unity getInviteAwardList", settings.toString());
                            JSONObject awardObj = new JSONObject();
                            awardArray.put(awardObj);
                            // Award level
                            awardObj.put("getInvitedLevel", settings.getInvitedLevel());
                            // Reward type
                            awardObj.put("getAwardType", settings.getAwardType());
                            // Reward amount
                            awardObj.put("getAwardAmount", settings.getAwardAmount());
                        }
                    } else {
                        LogD("Unity getInviteAwardList", "student is null");
                    }
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity getInviteAwardList","code is " + code + " msg: " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Binds inviterUid, which is echoed in both replies. Status 1 means onSuccess ran, and the
     * SDK's Boolean is in getSuccess, so Unity must check both.
     */
    public static void bindInviter(final String callBackName, final String inviterUid) {
        PriraToSect.bindInviter(inviterUid, new CommonCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                LogD("Unity bindInviter", "success is " + success);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    json.put("inviterUid", inviterUid);
                    json.put("getSuccess", success);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity bindInviter","code is " + code + " msg: " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("inviterUid", inviterUid);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * year and month go to the SDK as given and are echoed in both replies. The result map's keys,
     * logged as dates, become the keys of getRecordsMap, and a null map leaves that key out.
     */
    public static void getContributionRecordByDay(final String callBackName, final int year, final int month) {
        PriraToSect.getContributionRecordByDay(year, month, new CommonCallback<Map<String, ContributionRecord>>() {
            @Override
            public void onSuccess(Map<String, ContributionRecord> result) {
                LogD("Unity getContributionRecordByDay","the list is :");
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    json.put("year", year);
                    json.put("month", month);
                    if (result != null) {
                        JSONObject recordsJsonObj = new JSONObject();
                        json.put("getRecordsMap", recordsJsonObj);
                        for (String key : result.keySet()) {
                            ContributionRecord cRecord = result.get(key);
                            LogD("Unity getContributionRecordByDay", "date : " + key + " , " + cRecord.toString());
                            JSONObject recordJsonObj = new JSONObject();
                            recordsJsonObj.put(key, recordJsonObj);
                            // Total contribution to mentors
                            recordJsonObj.put("getTotal", cRecord.getTotal());
                            // Contribution per level
                            JSONObject lContributionsJsonObj = new JSONObject();
                            recordJsonObj.put("getLevelContribution", lContributionsJsonObj);
                            // levelContribution is read as a field, not through a getter. Its keys
                            // and Integer values are copied unchanged into getLevelContribution.
                            HashMap<String, Integer> levelContributions = cRecord.levelContribution;
                            for (String level: levelContributions.keySet()) {
                                lContributionsJsonObj.put(level, levelContributions.get(level));
                            }
                        }
                    }
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity getContributionRecordByDay","code is " + code + " msg: " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("year", year);
                    json.put("month", month);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * This overload passes no paging values. getTotal, getPageSize and getCurrentPage in the reply
     * show which page came back, and a null result leaves all of them out.
     */
    public static void getRedPacketRecord(final String callBackName) {
        PriraToSect.getRedPacketRecord(new CommonCallback<RedPacketRecords>() {
            @Override
            public void onSuccess(RedPacketRecords packetRecords) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    if (packetRecords != null) {
                        LogD("Unity getRedPacketRecord", packetRecords.toString());
                        // Total Records
                        json.put("getTotal",packetRecords.getTotal());
                        // page size
                        json.put("getPageSize",packetRecords.getPageSize());
                        // current page
                        json.put("getCurrentPage",packetRecords.getCurrentPage());

                        JSONArray packetRecordsJsonArr = new JSONArray();
                        // detailed list
                        json.put("getRecordList",packetRecordsJsonArr);
                        List<RedPacketRecords.Item> recordList = packetRecords.getRecordList();
                        LogD("Unity getRedPacketRecord", "the list info: ");
                        for (RedPacketRecords.Item item: recordList) {
                            LogD("Unity getRedPacketRecord", item.toString());
                            JSONObject recordJsonObj = new JSONObject();
                            packetRecordsJsonArr.put(recordJsonObj);
                            // Master: main UID of the student at the time
                            recordJsonObj.put("getMasterId", item.getMasterId());
                            // Reward type
                            recordJsonObj.put("getType", item.getType());
                            // Grade level
                            recordJsonObj.put("getSectLevel", item.getSectLevel());
                            // Rewards
                            recordJsonObj.put("getAmount", item.getAmount());
                            // Number
                            recordJsonObj.put("getTimePacketCount", item.getTimePacketCount());
                            // transfer money
                            recordJsonObj.put("getTransformCount", item.getTransformCount());
                            // Gain time
                            recordJsonObj.put("getPacketGetTime", item.getPacketGetTime());
                        }
                    } else {
                        LogD("Unity getRedPacketRecord", "packetRecords is null");
                    }

                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity getRedPacketRecord","code is " + code + " msg: " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Overload with explicit pageSize and currentPage. The failure reply echoes both, while the
     * success reply reports the SDK's own getPageSize and getCurrentPage instead.
     */
    public static void getRedPacketRecord(final String callBackName, int pageSize, int currentPage) {
        PriraToSect.getRedPacketRecord(pageSize, currentPage, new CommonCallback<RedPacketRecords>() {
            @Override
            public void onSuccess(RedPacketRecords packetRecords) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    if (packetRecords != null) {
                        LogD("Unity getRedPacketRecord", packetRecords.toString());
                        // Total Records
                        json.put("getTotal",packetRecords.getTotal());
                        // page size
                        json.put("getPageSize",packetRecords.getPageSize());
                        // current page
                        json.put("getCurrentPage",packetRecords.getCurrentPage());

                        JSONArray packetRecordsJsonArr = new JSONArray();
                        // detailed list
                        json.put("getRecordList",packetRecordsJsonArr);
                        List<RedPacketRecords.Item> recordList = packetRecords.getRecordList();
                        LogD("Unity getRedPacketRecord", "the list info: ");
                        for (RedPacketRecords.Item item: recordList) {
                            LogD("Unity", item.toString());
                            JSONObject recordJsonObj = new JSONObject();
                            packetRecordsJsonArr.put(recordJsonObj);
                            // Master: main UID of the student at the time
                            recordJsonObj.put("getMasterId", item.getMasterId());
                            // Reward type
                            recordJsonObj.put("getType", item.getType());
                            // Grade level
                            recordJsonObj.put("getSectLevel", item.getSectLevel());
                            // Rewards
                            recordJsonObj.put("getAmount", item.getAmount());
                            // Number
                            recordJsonObj.put("getTimePacketCount", item.getTimePacketCount());
                            // transfer money
                            recordJsonObj.put("getTransformCount", item.getTransformCount());
                            // Gain time
                            recordJsonObj.put("getPacketGetTime", item.getPacketGetTime());
                        }
                    } else {
                        LogD("Unity getRedPacketRecord", "packetRecords is null");
                    }

                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity getRedPacketRecord","code is " + code + " msg: " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("pageSize", pageSize);
                    json.put("currentPage", currentPage);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Runs PriraToSect.transform on the user's sect contribution. getPacketList is copied in SDK
     * order. getCashDelta is this call's cash change and getCurrentCash the balance afterwards.
     */
    public static void transformPriraToSect(final String callBackName) {
        PriraToSect.transform(new CommonCallback<TransformInfo>() {
            @Override
            public void onSuccess(TransformInfo transformInfo) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    if (transformInfo != null) {
                        LogD("Unity transformPriraToSect", transformInfo.toString());
                        JSONObject transJsonObj = new JSONObject();
                        json.put("getTransformInfo", transJsonObj);

                        JSONArray packetListJsonArr = new JSONArray();
                        // List of packet amounts
                        transJsonObj.put("getPacketList", packetListJsonArr);
                        // Each Double is appended in list order, giving a plain JSON number array
                        // such as [0.3, 0.5].
                        List<Double> packetList = transformInfo.getPacketList();
                        for (Double packet: packetList) {
                            packetListJsonArr.put(packet);
                        }
                        // Current contributions to be claimed
                        transJsonObj.put("getCurrentContribution", transformInfo.getCurrentContribution());
                        // transfer times
                        transJsonObj.put("getTransformTimes", transformInfo.getTransformTimes());
                        // Cash increment of this transform
                        transJsonObj.put("getCashDelta", transformInfo.getCashDelta());
                        // Current cash
                        transJsonObj.put("getCurrentCash", transformInfo.getCurrentCash());
                    } else {
                        LogD("Unity transformPriraToSect", "transformInfo is null");
                    }
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity transformPriraToSect","code is " + code + " msg: " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * PriraTo share SDK
     */
    public static void priraToShareInit() {
        LogD("Unity priraToShareInit","priraToShareInit");
        // Hands the activity to PriraToShare.init and returns. Nothing is reported back, so this
        // method gives Unity no sign of success or failure.
        PriraToShare.init(sUnityPlayerActivity);
    }

    /**
     * Builds four parameters: uid, fission_activity_name from activityId, fission_share_channel_id
     * from channelId, and the constant sourceId "fission". With uid 42, activityId a1 and
     * channelId c1, the map holds uid=42, fission_activity_name=a1, fission_share_channel_id=c1,
     * sourceId=fission. key is passed separately and appears neither in the map nor in the reply.
     */
    public static void genShareUrl(final String callBackName, String key, String uid, String activityId, String channelId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("fission_activity_name", activityId);
        params.put("fission_share_channel_id", channelId);
        params.put("sourceId", "fission");
        PriraToShare.genShareUrl(key, params, new ShareCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogD("Unity genShareUrl","the result is " + result);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    // The generated string from the SDK is returned under result, unchanged.
                    json.put("result", result);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity genShareUrl","the code is " + code + " the msg is " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies every entry of the install parameter map into getParams. A null map gives status 1
     * with no getParams key, and an entry with a null value is dropped, because JSONObject.put
     * removes a name whose value is null.
     */
    public static void getInstallParams(final String callBackName) {
        PriraToShare.getInstallParams(new ShareCallback<HashMap<String, Object>>() {
            @Override
            public void onSuccess(HashMap<String, Object> result) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    json.put("callBackName", callBackName);
                    if (result != null) {
                        JSONObject resultJsonObj = new JSONObject();
                        json.put("getParams", resultJsonObj);
                        LogD("Unity getInstallParams", "get the params:");
                        for (String key : result.keySet()) {
                            LogD("Unity getInstallParams", "the key is" + key + " the value is " + result.get(key));
                            resultJsonObj.put(key,result.get(key));
                        }
                    }
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity getInstallParams","the code is " + code + " the msg is " + msg);
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 0);
                    json.put("callBackName", callBackName);
                    json.put("code", code);
                    json.put("msg", msg);
                    UnityPlayer.UnitySendMessage("Platform", "TGCenterCallBack", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns the QR code directly to the caller as a string instead of sending it through
     * UnitySendMessage. No callBackName or status is involved.
     */
    public static String getQRCodeBytes(String shareUrl, int width, int height) {
        LogD("Unity getQRCodeBytes","url " + shareUrl );
        // width and height go to PriraToShare unchanged; this method does no scaling.
        byte[] qrCodeBytes = PriraToShare.getQRCodeBytes(shareUrl, width, height);
        // Base64.DEFAULT wraps output at 76 characters and ends with a newline. For example, 100
        // bytes become 136 characters, split into a 76-character line and a 60-character line,
        // each followed by a newline, so the Unity side must decode with whitespace allowed.
        return Base64.encodeToString(qrCodeBytes, Base64.DEFAULT);
    }

    /**
     * These share report methods only forward to PriraToShare and send nothing back to Unity.
     */
    public static void reportBindEvent() {
        LogD("Unity reportBindEvent","reportBindEvent");
        PriraToShare.reportBindEvent();
    }

    public static void reportOpenShare() {
        LogD("Unity reportOpenShare","reportOpenShare");
        PriraToShare.reportOpenShare();
    }

    public static void reportStartShare() {
        LogD("Unity reportStartShare","reportStartShare");
        PriraToShare.reportStartShare();
    }

    public static void reportShowShare() {
        LogD("Unity reportShowShare","reportShowShare");
        PriraToShare.reportShowShare();
    }

    public static void reportShareSuccess() {
        LogD("Unity reportShareSuccess","reportShareSuccess");
        PriraToShare.reportShareSuccess();
    }



    public static void hideLogo() {
    }

    public static void enterUdesk() {
    }
}
