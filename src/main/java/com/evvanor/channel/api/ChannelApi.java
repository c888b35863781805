/*
 * Connects HMS game services to the host SDK's channel interfaces. It reads the app id and CP id
 * from manifest meta-data, then initializes the game SDK and checks for updates. It signs the
 * player in and passes the player's signature fields to the platform callback for server
 * verification, and it runs in-app purchases. Most results arrive asynchronously, either through
 * task listeners or through onActivityResult: sign-in uses request code 3000 and the cashier uses
 * 6666. Purchases are reported through noticeOrder and consumed once the platform answers with
 * code 0. After each login, owned purchases are queried and reported again so that purchases left
 * unconsumed earlier still get delivered.
 */
package com.evvanor.channel.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AccountAuthResult;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.game.GamePlayerInfo;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.evvanor.common.QxSDK;
import com.evvanor.common.model.QxInitParams;
import com.evvanor.common.model.QxOrder;
import com.evvanor.common.model.QxRoleData;
import com.evvanor.common.model.QxUser;
import com.evvanor.common.service.SDKManager;
import com.evvanor.common.service.distribute.IActivityCycle;
import com.evvanor.common.service.distribute.IApplication;
import com.evvanor.common.service.distribute.IChannel;
import com.evvanor.common.service.distribute.IPayNotifyBack;
import com.evvanor.common.service.distribute.IPlatformCallback;
import com.evvanor.common.service.distribute.IRoleDataAnaly;
import com.evvanor.common.service.distribute.ISecret;
import com.evvanor.utils.ManifestUtil;
import com.evvanor.utils.callback.Callback1;
import com.evvanor.utils.futils.FLoggerUtil;
import com.evvanor.utils.futils.LoggerUtil;
import com.evvanor.utils.httpdns.HttpsRequest;
import com.evvanor.utils.httpdns.ResultInfo;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the channel, role-data, activity-lifecycle, application and privacy hooks in one
 * object, so a single instance holds the current activity, the platform callback and the login
 * data across all of them.
 */
public class ChannelApi implements IChannel, IRoleDataAnaly, IActivityCycle, IApplication, ISecret {

    private static final String TAG = "qxyx_huawei";
    public static final int REQUEST_CODE = 100;

    private static final int HEARTBEAT_TIME = 15 * 60 * 1000;

    // 登录请求码
    private final static int SIGN_IN_INTENT = 3000;
    private final static int PAY_PROTOCOL_INTENT = 3001;
    private final static int PAY_INTENT = 3002;
    // 支付结果请求码
    public final static int PAY_RESULT = 6666;

    /**
     * Set in init from manifest meta-data, with their key prefixes removed there; appid and cpid
     * are later sent with the login check and the order request.
     */
    private String huawei_appid, huawei_cpid, platform_api_version,sessionId;

    private String playerId;
    private String signResult;
    private AuthHuaweiId authHuaweiId;
    private boolean isInit = false, isLogin;
    private QxSDK.QxSDKListener mBack;
    private String loginName, sdkuid;
    /**
     * The last activity passed to init, login or pay; the asynchronous listeners use this field
     * instead of their own arguments, so it has to be current when their results arrive.
     */
    private Activity mActivity;
    /**
     * Platform-side callback used to report login, fetch order ids and notify purchases; it is
     * assigned in init, so every path that uses it depends on init having run.
     */
    protected IPlatformCallback implCallback;

    String userName = "示例单位甲";

    String notifyUrl = null;

    static IPayNotifyBack iPayNotifyBack;

    /**
     * Non-null while the exit dialog is open; only the continue button clears it, which stops
     * repeated calls from stacking dialogs.
     */
    AlertDialog exitDialog;

    BuoyClient buoyclient;

    /**
     * Full-screen overlay shown after a failed sign-in; it is created once, reused, and attached
     * only while it has no parent.
     */
    FrameLayout reloginLayout;

    @Override
    public void init(final Activity activity, QxInitParams info, QxSDK.QxSDKListener back,
            IPlatformCallback iPlatformCallback) {
        this.mActivity = activity;
        mBack = back;
        implCallback = iPlatformCallback;
        // Values come from getMetaMsg, which returns an empty string when the package lookup
        // fails, so the startsWith checks below still run without error.
        huawei_appid = getMetaMsg(activity, "com.huawei.hms.client.appid");
        huawei_cpid = getMetaMsg(activity, "com.huawei.hms.client.cpid");
        platform_api_version = getMetaMsg(activity, "platform_api_version");
        // Chooses a display name by API version; any value other than 3, 4 or 5 keeps the field's
        // initial value.
        if ("4".equals(platform_api_version)) {
            userName = "示例单位甲";
        } else if ("5".equals(platform_api_version)) {
            userName = "示例单位乙";
        } else if ("3".equals(platform_api_version)) {
            userName = "示例单位丙";
        }
        // Removes the key prefix when it is stored with the value, e.g. appid=12345 becomes 12345
        // by dropping 6 characters; the cpid= prefix is 5 characters.
        if (huawei_appid.startsWith("appid=")) {
            huawei_appid = huawei_appid.substring(6);
        }
        if (huawei_cpid.startsWith("cpid=")) {
            huawei_cpid = huawei_cpid.substring(5);
        }
        LoggerUtil.d("huawei_appid:" + huawei_appid + " huawei_cpid:" + huawei_cpid);
        // Passing false means a successful init only reports onInitSuccess; login has to be
        // requested separately.
        initSDK(false);
    }

    /**
     * Initializes the game SDK with the default game auth params and an anti-addiction exit
     * callback that does nothing, then starts the update check. When needlogin is true, as on the
     * retry from login_new, a successful init goes straight into login. A repeated
     * getCurrentPlayer failure therefore keeps cycling between init and sign-in.
     */
    void initSDK(boolean needlogin) {
        AccountAuthParams mAuthParam = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        AppParams appParams = new AppParams(mAuthParam, new AntiAddictionCallback() {
            @Override
            public void onExit() {

            }
        });

        JosApps.getJosAppsClient(mActivity).init(appParams).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.i(TAG, "初始化成功 | init success");
                mBack.onInitSuccess();
                if(needlogin){
                    login(mActivity);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int statusCode = apiException.getStatusCode();
                    LoggerUtil.d("华为错误：" + statusCode);
                    // Status 7401 from init ends the process outright; any other failure is only
                    // logged, and mBack receives no init callback.
                    if (statusCode == 7401) {
                        System.exit(0);
                    }
                }
            }
        });
        // Starts right after init is scheduled, running alongside it instead of waiting for its
        // success.
        checkUpdate();
    }


    /**
     * Asks the update client whether a newer version exists. The only result acted on is an
     * ApkUpgradeInfo in the extras, which is shown in the client's own update dialog. The status
     * and error extras serve only the log line, and the market and store error callbacks do
     * nothing.
     */
    public void checkUpdate() {
        LoggerUtil.d("=====检查应用更新=====");
        AppUpdateClient client = JosApps.getAppUpdateClient(mActivity);
        client.checkAppUpdate(mActivity, new CheckUpdateCallBack() {
            @Override
            public void onUpdateInfo(Intent intent) {
                if (intent != null) {
                    // 获取异步检查的状态码
                    int status = intent.getIntExtra("status", -1);
                    // 获取应用内更新错误码
                    int failcause = intent.getIntExtra("failcause", -1);
                    // 获取应用内更新错误信息
                    String failReason = intent.getStringExtra("failreason");
                    // 获取强制更新时用户取消安装状态信息
                    boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);
                    // 获取按钮状态
                    int innerCheckStatus = intent.getIntExtra("buttonstatus", -1);
                    Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                    // Without an upgrade info object, for example when no update exists, nothing
                    // is shown or logged.
                    if (info instanceof ApkUpgradeInfo)
                    {
                        ApkUpgradeInfo updateInfo = (ApkUpgradeInfo) info;
                        client.showUpdateDialog(mActivity, updateInfo, false);
                        Log.e(TAG, "onUpdateInfo status: " + status + ",failcause: " + failcause + ",isExit: "
                                + isExit + ",updateInfo: " + info.toString());
                    }
                }
            }

            @Override
            public void onMarketInstallInfo(Intent intent) {

            }

            @Override
            public void onMarketStoreError(int i) {

            }

            @Override
            public void onUpdateStoreError(int i) {

            }
        });
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    break;
            }
        }
    };

    /**
     * Opens the account sign-in screen with the default game auth params. The outcome comes back
     * through onActivityResult with SIGN_IN_INTENT, which either restarts login or hands the data
     * to handleSignInResult.
     */
    @Override
    public void login(final Activity activity) {
        mActivity = activity;
        Intent intent = HuaweiIdAuthManager
                .getService(activity, new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams())
                .getSignInIntent();
        activity.startActivityForResult(intent, SIGN_IN_INTENT);
        LoggerUtil.d("huawei login");
    }

    /**
     * 处理华为帐号登录的返回值
     *
     * @param intent
     */
    private void handleSignInResult(final Activity activity, Intent intent) {
        // A missing intent or an empty result extra ends the flow quietly: no login callback
        // fires, and the user stays signed out until login is called again.
        if (null == intent) {
            Log.i("TAG", "signIn intent is null");
            return;
        }
        String jsonSignInResult = intent.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        if (TextUtils.isEmpty(jsonSignInResult)) {
            LoggerUtil.d("SignIn result is empty");
            return;
        }
        try {
            AccountAuthResult signInResult = new AccountAuthResult().fromJson(jsonSignInResult);
            // Determine whether the sign-in is successful.
            if (0 == signInResult.getStatus().getStatusCode()) {
                LoggerUtil.d("Sign in success.");
                LoggerUtil.d("Sign in result: " + signInResult.toJson());
                // 登录成功，获取用户id
                login_new();

            } else {
                // 重新登陆
                if (reloginLayout == null) {
                    reloginLayout = new FrameLayout(activity);
                }
                // The parent check stops the overlay from being added twice when sign-in fails
                // several times in a row.
                if (reloginLayout.getParent() == null) {
                    activity.addContentView(reloginLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
                // Each failure replaces the listener; a tap detaches the overlay and restarts
                // login on mActivity, so the user retries by touching anywhere on screen.
                reloginLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ViewGroup) reloginLayout.getParent()).removeView(reloginLayout);
                        login(mActivity);
                    }
                });
                // 获取失败，获取用户的登录失败原因
                LoggerUtil.d("Sign in failed: " + signInResult.getStatus().getStatusCode() + " " + signInResult.getStatus().getStatusMessage());
                LoggerUtil.d(signInResult.toJson());
            }
        } catch (JSONException e) {
            LoggerUtil.d("Failed to convert json from signInResult.");
        }
    }

    /**
     * Fetches the signed-in player, then reports appId, cpId, the player id, the level, the sign
     * timestamp and the signature to the platform as the login payload. The method field names the
     * server-side check the platform should run. The JSON is built and reported on a new thread,
     * so onLoginSuccess is not called on the main thread. After reporting, checkpay sends any
     * owned purchases left from earlier sessions.
     */
    private void login_new(){
        final PlayersClientImpl playersClient = (PlayersClientImpl) Games.getPlayersClient(mActivity);
        Task<Player> task = playersClient.getCurrentPlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(final Player player) {
                final JSONObject ob = new JSONObject();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ob.put("appId", huawei_appid);
                            ob.put("ts", player.getSignTs());
                            ob.put("playerId", player.getPlayerId());
                            ob.put("gameAuthSign", player.getPlayerSign());
                            ob.put("platform_api_version", platform_api_version);
                            ob.put("playerLevel", player.getLevel());
                            ob.put("cpId", huawei_cpid);
                            ob.put("method", "external.hms.gs.checkPlayerSign");
                            implCallback.onLoginSuccess(sdkuid,loginName,ob,null,null);
                            checkpay();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if(e instanceof ApiException){
                    ApiException apiException=(ApiException) e;
                    LoggerUtil.d("rtnCode:"+apiException.getStatusCode());
                    // Any ApiException reruns init with needlogin true, which signs in again and
                    // comes back here; other exceptions end the flow with no retry.
                    initSDK(true);
                }
            }
        });
    }

    @Override
    public String getUserId() {
        return QxUser.getInstance().userId;
    }

    @Override
    public void logout(Activity activity) {

    }

    /**
     * Shows a confirm dialog that can't be cancelled; the method returns true in every case,
     * including when the dialog is already open.
     */
    @Override
    public boolean showExitView(Activity context) {
        if (exitDialog != null) {
            LoggerUtil.d("fq", "已弹出");
            return true;
        } else {
            AlertDialog.Builder builder;
            // Uses the Material dialog theme from Lollipop on and the holo light theme before it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(
                        mActivity, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(mActivity, AlertDialog.THEME_HOLO_LIGHT);
            }
            builder.setMessage("确定退出游戏?");
            builder.setCancelable(false);
            builder.setPositiveButton("继续游戏", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    LoggerUtil.d("fq", "点击了继续游戏");
                    exitDialog = null;
                }
            });
            // The neutral button finishes the activity and then ends the process with System.exit.
            builder.setNeutralButton("退出游戏", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    mActivity.finish();
                    System.exit(0);
                }
            });
            exitDialog = builder.create();
            exitDialog.show();
        }
        return true;
    }


    @Override
    public void pay(Activity activity, QxOrder chargeInfo) {
        this.mActivity = activity;
        paymethod_new(activity, chargeInfo);
    }

    /**
     * Starts a cashier purchase for a product configured in the store. The product id is product
     * followed by the order amount divided by 100. The payload joins the game id and the order id,
     * e.g. game 12 and order A1 give 12||A1, so the receipt can be matched back to the order.
     * Price type 0 is consumable, per the mapping noted in createPayReq.
     */
    private void paymethod_new(Activity context, QxOrder chargeInfo){
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId("product"+chargeInfo.getAmount()/100);
        req.setDeveloperPayload(ManifestUtil.getGameId(context) + "||" + chargeInfo.getOrderId());
        req.setPriceType(0);

        Task<PurchaseIntentResult> task = Iap.getIapClient(mActivity).createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                Status status = result.getStatus();
                // The cashier opens only when the status carries a resolution, and its result
                // returns with PAY_RESULT; otherwise the success result is dropped.
                if (status.hasResolution()) {
                    try {
                        status.startResolutionForResult(mActivity, PAY_RESULT);
                    } catch (IntentSender.SendIntentException exp) {
                        exp.printStackTrace();
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException)e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                    LoggerUtil.d("支付失败", "状态" + status + " 错误码 " + returnCode);
                }
            }
        });
    }

    /**
     * Variant that sends the price itself, built in createPayReq, instead of relying on a preset
     * product id.
     */
    private void paymethod(final Activity context, final QxOrder chargeInfo){
        PurchaseIntentWithPriceReq req = createPayReq(context, chargeInfo);
        Task<PurchaseIntentResult> task = Iap.getIapClient(mActivity).createPurchaseIntentWithPrice(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                Status status = result.getStatus();
                if (status.hasResolution()) {
                    try {
                        status.startResolutionForResult(mActivity, PAY_RESULT);
                    } catch (IntentSender.SendIntentException exp) {
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {

            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    int returnCode = iapApiException.getStatusCode();
                    LoggerUtil.d("华为错误：" + returnCode + " " + iapApiException.getStatusMessage());
                    // Codes -1 and 60051 lead to a new query of owned purchases. Code 60050 logs
                    // and then falls through to 60055, whose resolution screen opens with request
                    // code 8888.
                    switch (returnCode) {
                        case -1:
                        case 60051:
                            // 查询未消耗的订单
                            checkpay();
                            break;
                        case 60050:
                            LoggerUtil.d("未登录，无法支付");
                            // fall through
                        case 60055:
                            LoggerUtil.d("未同意协议，无法支付");
                            Status status = iapApiException.getStatus();
                            if (status.hasResolution()) {
                                try {
                                    status.startResolutionForResult(mActivity, 8888);
                                } catch (IntentSender.SendIntentException exp) {
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Queries owned consumable purchases and sends each one's data and signature to the platform
     * through payNotifity. The signature is read at the same index as the data, so both lists are
     * expected to match in length and order. A purchase whose state is 0 is also consumed right
     * here, without waiting for the platform's answer; other states are only reported.
     */
    private void checkpay(){
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(0);
        Task<OwnedPurchasesResult> task = Iap.getIapClient(mActivity).obtainOwnedPurchases(req);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                        String inAppPurchaseDataSignature = result.getInAppSignature().get(i);
                        LoggerUtil.d("补单");
                        // Each owned purchase is reported first, so the platform sees it even when
                        // the switch below consumes it.
                        payNotifity(inAppPurchaseData, inAppPurchaseDataSignature);
                        try {
                            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                            switch (inAppPurchaseDataBean.getPurchaseState()) {
                                case 0:
                                    ConsumeOwnedPurchases(mActivity,inAppPurchaseData);
                                    break;
                                case 1:
                                    break;
                            }
                        } catch (JSONException e) {
                        }
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {

            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException)e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
            }
        });
    }


    /**
     * Builds a priced purchase request in CNY for country CN. The amount is in cents and is
     * formatted with two decimals, e.g. 650 becomes 6.50 and 600 becomes 6.00. The payload has the
     * same gameId||orderId shape as in paymethod_new, but here the game id is read from manifest
     * meta-data.
     */
    private PurchaseIntentWithPriceReq createPayReq(Activity context, QxOrder chargeInfo) {
        PurchaseIntentWithPriceReq payReq = new PurchaseIntentWithPriceReq();
        // 创建PurchaseIntentWithPriceReq对象，指定要购买商品的ID、商品名、货币币种和金额
        DecimalFormat df = new DecimalFormat("0.00");
        payReq.setPriceType(0); // 0: 消耗型 1: 非消耗型 2: 会员类型
        payReq.setAmount(df.format(chargeInfo.getAmount() / 100.0));
        payReq.setProductName(chargeInfo.getProductName());
        payReq.setDeveloperPayload(getMetaMsg(mActivity, "GOWAN_GAMEID") + "||" + chargeInfo.getOrderId());
        payReq.setProductId(chargeInfo.getProductId());

        payReq.setCountry("CN");
        payReq.setCurrency("CNY");
        payReq.setSdkChannel("1");
        payReq.setServiceCatalog("X6");
        return payReq;
    }


    /**
     * Wraps the purchase data and its signature as data and sign and sends them to the platform.
     * The purchase is consumed only when the platform returns code 0, so a rejected notice leaves
     * it owned, and checkpay can pick it up again after a later login.
     */
    private void payNotifity(String inAppPurchaseData, String inAppPurchaseDataSignature) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", inAppPurchaseData);
            jsonObject.put("sign", inAppPurchaseDataSignature);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        implCallback.noticeOrder(jsonObject, new IPayNotifyBack() {
            @Override
            public void getNotifyResult(int code) {
                if (code == 0) {
                    ConsumeOwnedPurchases(mActivity,inAppPurchaseData);
                }
            }
        });
    }

    /**
     * Consumes a purchase using the token parsed from its JSON data; both the success and the
     * failure listener discard their result, so callers learn nothing about the outcome.
     */
    private void ConsumeOwnedPurchases(Activity activity,String inAppPurchaseData){

        String purchaseToken = "";
        try {
            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
            purchaseToken = inAppPurchaseDataBean.getPurchaseToken();
        } catch (JSONException e) {

        }
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        req.setPurchaseToken(purchaseToken);
        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(activity).consumeOwnedPurchase(req);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
            }
        }).addOnFailureListener(new OnFailureListener() {

            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException)e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
            }
        });
    }

    private void addPlayerInfo(final Activity activity, final QxRoleData data) {
        GamePlayerInfo extraData = new GamePlayerInfo();
        extraData.area = data.getServceId();                    //   【必选】用户所在服务器
        extraData.rank = data.getRoleLevel();                //    【必选】用户等级、段位等
        extraData.role = data.getRoleName();
    }

    /**
     * Reads an application meta-data entry as a string. String.valueOf turns a missing key into
     * the text null rather than a Java null, and a fixed five-character prefix is cut off when
     * present. A failed package lookup is logged and returns an empty string.
     */
    public static String getMetaMsg(Context context, String key) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            String value = String.valueOf(applicationInfo.metaData.get(key));
            if (value.startsWith("gowan")) {
                value = value.substring(5);
            }
            return value;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Looper.prepare gives this thread a message queue for any Handler-based calls inside. The
     * looper is quit safely first, so loop() runs what is already queued and the thread ends.
     */
    @Override
    public void submitGameData(final Activity activity, final QxRoleData data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                addPlayerInfo(activity, data);
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
    }

    @Override
    public void roleCreate(Activity activity, QxRoleData data) {

    }

    @Override
    public void roleLevelUpdate(Activity activity, QxRoleData data) {
        // Runs on the caller's thread, unlike submitGameData, which uses a worker thread with its
        // own looper.
        addPlayerInfo(activity, data);
    }

    @Override
    public String getPlatformName() {
        return "huawei";
    }

    @Override
    public String getPlatformVersion() {
        return "6.1.0.301";
    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public boolean isNeedChargeSign() {
        return true;
    }


    /**
     * Sends the channel-specific order fields to the platform's order request: the product name is
     * reused as the description, the merchant id comes from cpid, and the currency is CNY. The
     * platform's ResultInfo is passed unchanged to the caller's callback.
     */
    @Override
    public void getOrderId(QxOrder info, Activity context, final HttpsRequest.ResultInfoCallBack resultInfoCallBack) {

        try {
            JSONObject obj = new JSONObject();
            obj.put("productName", info.getProductName());
            obj.put("productDesc", "" + info.getProductName());
            obj.put("platform_version", 2);
            obj.put("merchantId", huawei_cpid);
            obj.put("currency", "CNY");
            obj.put("urlVer", "2");
            obj.put("sdkChannel", 1);
            implCallback.getOrderId(obj, info, new HttpsRequest.ResultInfoCallBack() {
                @Override
                public void onFinish(ResultInfo resultInfo) {
                    resultInfoCallBack.onFinish(resultInfo);
                }
            });
        } catch (Exception e) {
        }

    }

    @Override
    public void onResume(final Activity activity) {
        LoggerUtil.d("=====onResume=====");
        // The floating button is shown on every resume and hidden on every pause, so it is visible
        // only while the game activity is in the foreground.
        BuoyClient buoyClient = Games.getBuoyClient(activity);
        buoyClient.showFloatWindow();
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {
        LoggerUtil.d("=====onPause=====");
        BuoyClient buoyClient = Games.getBuoyClient(activity);
        buoyClient.hideFloatWindow();
    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    /**
     * Routes results by request code: SIGN_IN_INTENT, PAY_RESULT and 8888 each have a branch, and
     * other codes are ignored. The three checks are separate ifs, but the codes differ, so at most
     * one branch runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LoggerUtil.d("收到华为回调");
        if (requestCode == SIGN_IN_INTENT) {
            LoggerUtil.d("SIGN_IN_INTENT");
            // Result code 7021 restarts sign-in without parsing the returned data.
            if (resultCode == 7021) {
                // 重新触发登录
                login(mActivity);
                return;
            }
            handleSignInResult(mActivity, data);
        }

        if (requestCode == PAY_RESULT) {
            // 调用parsePurchaseResultInfoFromIntent解析支付结果
            LoggerUtil.d("PAY_RESULT");
            // Without data there is no purchase to parse, so nothing is reported.
            if(data == null) {
                Log.e("onActivityResult", "data is null");
                return;
            }

            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(mActivity).parsePurchaseResultInfoFromIntent(data);
            switch (purchaseResultInfo.getReturnCode()) {
                case -1:
                    // 支付失败
                    checkpay();
                    LoggerUtil.d("支付失败",""+purchaseResultInfo.getReturnCode());
                    checkpay();
                    break;
                case 60051:
                    // 商品已拥有，查询未消耗的订单
                    checkpay();
                    break;
                // On success the receipt is sent to the platform, and the purchase is also
                // consumed here directly, whatever the platform answers.
                case 0:
                    // 支付成功
                    String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
                    String inAppDataSignature  = purchaseResultInfo.getInAppDataSignature();
                    LoggerUtil.d("PAY_RESULT:支付成功");
                    FLoggerUtil.d("华为支付后的值："+
                            "inAppPurchaseData："+inAppPurchaseData+" inAppPurchaseDataSignature："+inAppDataSignature);
                    payNotifity(inAppPurchaseData, inAppDataSignature);
                    ConsumeOwnedPurchases(mActivity, inAppPurchaseData);
                    break;
                default:
                    break;
            }

        }

        if(requestCode == 8888) {
            int returnCode = IapClientHelper.parseRespCodeFromIntent(data);
        }
    }

    @Override
    public void applicationOnCreate(Application context) {
        LoggerUtil.d("=====注册Activity的回调监听=====");
        HuaweiMobileServicesUtil.setApplication(context);
    }

    @Override
    public void attachBaseContext(Application application, Context context) {

    }

    /**
     * Shows the shared privacy agreement view and passes its result straight to the caller's
     * callback.
     */
    @Override
    public void onUserAgreement(Activity activity, Callback1 callback1) {
        SDKManager.getInstance().showCommonSecretAgreeView(activity, new Callback1() {
            @Override
            public void onCallBack(Object arg) {
                callback1.onCallBack(arg);
            }
        });
    }

    @Override
    public void showPrivacy(Activity activity, Callback1 callback1) {
        SDKManager.getInstance().showCommonSecretAgreeView(activity);
    }

    /**
     * Builds the string to sign. Keys are sorted in ascending order, the sign key and null values
     * are skipped, and the pairs are joined as key=value with & between them. For example a=1,
     * sign=x, c=null, b=2 gives a=1&b=2, and an empty map gives an empty string.
     */
    public String getSignData(Map<String, String> params) {
        // 待签名字符串
        StringBuffer content = new StringBuffer();
        // 按照key升序排列
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            if ("sign".equals(key)) {
                continue;
            }
            String value = params.get(key);
            if (value != null) {
                // The ampersand goes before every pair except the first, decided by whether
                // anything has been appended yet.
                content.append((content.length() == 0 ? "" : "&") + key + "=" + value);
            }
        }
        return content.toString();
    }
}
