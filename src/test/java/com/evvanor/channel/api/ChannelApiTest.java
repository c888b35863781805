/*
 * Exercises ChannelApi through the same calls the SDK makes, using an IPlatformCallback that
 * records sign-ins, payment notices and order requests. Each test starts from a fresh Activity and
 * a channel already initialised in setUp. Results are fed straight into channel.onActivityResult,
 * with request code 3000 for sign-in and ChannelApi.PAY_RESULT for checkout. Paid checkouts and
 * update prompts are switched on through static setters on IapClient and AppUpdateClient, which
 * tearDown resets.
 */
package com.evvanor.channel.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.evvanor.common.model.QxInitParams;
import com.evvanor.common.model.QxOrder;
import com.evvanor.common.model.QxRoleData;
import com.evvanor.common.service.distribute.IPayNotifyBack;
import com.evvanor.common.service.distribute.IPlatformCallback;
import com.evvanor.utils.httpdns.HttpsRequest;
import com.evvanor.utils.httpdns.ResultInfo;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs ChannelApi as the SDK calls it, under Robolectric with the HMS stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelApiTest {

    private Activity activity;
    private ShadowActivity device;
    private ChannelApi channel;
    /**
     * Counts init success reports; the init in setUp makes it 1 before any test body runs.
     */
    private int inits;
    /**
     * The code noticeOrder gives back; it stays 0 unless a test sets it.
     */
    private int noticeAnswer;
    /**
     * Blocking queues let a test wait, with poll and a timeout, for reports that may come from
     * another thread.
     */
    private final BlockingQueue<JSONObject> logins = new LinkedBlockingQueue<>();
    private final BlockingQueue<JSONObject> notices = new LinkedBlockingQueue<>();
    private JSONObject orderRequest;
    /**
     * A single shared answer, so a test can check that the channel passes this same object back.
     */
    private final ResultInfo orderAnswer = new ResultInfo();

    private final IPlatformCallback sdk = new IPlatformCallback() {
        @Override
        public void onLoginSuccess(String uid, String userName, JSONObject data, String token, String extra) {
            logins.add(data);
        }

        @Override
        public void noticeOrder(JSONObject data, IPayNotifyBack back) {
            back.getNotifyResult(noticeAnswer);
            notices.add(data); // after the answer, so a polled notice has been answered
        }

        @Override
        public void getOrderId(JSONObject data, QxOrder order, HttpsRequest.ResultInfoCallBack callBack) {
            orderRequest = data;
            callBack.onFinish(orderAnswer);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        device = shadowOf(activity);
        channel = new ChannelApi();
        channel.init(activity, new QxInitParams(), () -> inits++, sdk);
    }

    @After
    public void tearDown() {
        // These settings are static and would otherwise carry into the next test.
        IapClient.setCheckoutPaid(false);
        AppUpdateClient.setUpgradeInfo(null);
    }

    /**
     * Takes the next activity started for a result and fails unless it used the given request
     * code.
     */
    private ShadowActivity.IntentForResult nextStarted(int requestCode) {
        ShadowActivity.IntentForResult started = device.getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    /**
     * Starts sign-in, feeds the started intent back as the result, and waits up to 10 seconds for
     * the payload, giving null on timeout.
     */
    private JSONObject signIn() throws Exception {
        channel.login(activity);
        channel.onActivityResult(3000, Activity.RESULT_OK, nextStarted(3000).intent);
        return logins.poll(10, TimeUnit.SECONDS);
    }

    /**
     * Pays with only the amount and order id set, and returns the checkout intent so the caller
     * chooses whether to hand it back.
     */
    private Intent checkout(int amount, String orderId) {
        QxOrder order = new QxOrder();
        order.setAmount(amount);
        order.setOrderId(orderId);
        channel.pay(activity, order);
        return nextStarted(ChannelApi.PAY_RESULT).intent;
    }

    /**
     * The count is read right after addOnSuccessListener, which works only because Task here runs
     * the listener inside that call.
     */
    private int ownedPurchases() {
        int[] count = new int[1];
        Iap.getIapClient(activity).obtainOwnedPurchases(new OwnedPurchasesReq())
                .addOnSuccessListener(result -> count[0] = result.getInAppPurchaseDataList().size());
        return count[0];
    }

    private void clickLatestDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling the main looper runs the click handling and dismissal that the button posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void applicationOnCreateHandsTheApplicationToHms() {
        channel.applicationOnCreate(activity.getApplication());
        assertSame(activity.getApplication(), HuaweiMobileServicesUtil.getApplication());
    }

    @Test
    public void initReportsSuccessAndReadsTheManifestIdsWithoutPrefixes() throws Exception {
        // The 1 comes from setUp. The manifest ids only show in the sign-in payload, so the test
        // signs in to read them.
        assertEquals(1, inits);
        JSONObject payload = signIn();
        assertEquals("100000001", payload.getString("appId"));
        assertEquals("200000001", payload.getString("cpId"));
        assertEquals("4", payload.getString("platform_api_version"));
    }

    @Test
    public void signInReportsThePlayerAndRestartsOnCode7021() throws Exception {
        JSONObject payload = signIn();
        assertEquals(PlayersClientImpl.PLAYER_ID, payload.getString("playerId"));
        assertEquals(1, payload.getInt("playerLevel"));
        assertEquals("external.hms.gs.checkPlayerSign", payload.getString("method"));

        // Result code 7021 for the sign-in request makes the channel start sign-in again at once,
        // which nextStarted confirms.
        channel.onActivityResult(3000, 7021, null);
        nextStarted(3000);
    }

    @Test
    public void failedSignInPutsUpAnOverlayWhoseTapSignsInAgain() {
        // Result data whose status code is 2012 counts as a failed sign-in.
        Intent failed = new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", "{\"status\":{\"statusCode\":2012}}");
        channel.onActivityResult(3000, Activity.RESULT_OK, failed);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The overlay is taken to be the last child added to the content view.
        View overlay = content.getChildAt(content.getChildCount() - 1);
        // No retry starts until the overlay is tapped.
        assertNull(device.getNextStartedActivityForResult());

        overlay.performClick();
        nextStarted(3000);
        // A tap both restarts sign-in and removes the overlay, and still no login is reported.
        assertNull(overlay.getParent());
        assertTrue(logins.isEmpty());
    }

    @Test
    public void missingSignInResultDoesNothing() {
        // Neither null data nor an intent without the sign-in extra adds an overlay, starts
        // sign-in or reports a login.
        channel.onActivityResult(3000, Activity.RESULT_OK, null);
        channel.onActivityResult(3000, Activity.RESULT_OK, new Intent());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(0, content.getChildCount());
        assertNull(device.getNextStartedActivityForResult());
        assertTrue(logins.isEmpty());
    }

    @Test
    public void payAsksForTheProductWithGameAndOrderAndUnpaidSendsNoNotice() {
        Intent checkout = checkout(600, "o-1");
        // The product id is "product" plus the amount in whole yuan: 600 fen gives product6, and
        // the recovery test expects product12 for 1200.
        assertEquals("product6", checkout.getStringExtra("productId"));
        // The payload joins the manifest game id 1001, which getMetaMsg also gives, to the order
        // id with two bars.
        assertEquals("1001||o-1", checkout.getStringExtra("developerPayload"));

        // With checkoutPaid false, the checkout carries return code 60000 and no purchase data, so
        // no notice reaches the SDK.
        channel.onActivityResult(ChannelApi.PAY_RESULT, Activity.RESULT_OK, checkout);
        assertTrue(notices.isEmpty());
    }

    @Test
    public void paidCheckoutIsNoticedAndConsumedAndANullResultDoesNothing() throws Exception {
        IapClient.setCheckoutPaid(true);
        Intent checkout = checkout(600, "o-2");
        // The null result is ignored, yet the purchase is already owned, because IapClient records
        // a paid purchase when the intent is made.
        channel.onActivityResult(ChannelApi.PAY_RESULT, Activity.RESULT_OK, null);
        assertTrue(notices.isEmpty());
        assertEquals(1, ownedPurchases());

        noticeAnswer = 1; // the server's answer is not awaited: the purchase is consumed anyway
        // Handing back the checkout intent itself delivers the purchase data and its signature.
        channel.onActivityResult(ChannelApi.PAY_RESULT, Activity.RESULT_OK, checkout);
        JSONObject notice = notices.poll();
        // The notice's data field holds the purchase data as a JSON string, and sign holds its
        // signature.
        assertEquals("1001||o-2", new JSONObject(notice.getString("data")).getString("developerPayload"));
        assertEquals(checkout.getStringExtra("inAppDataSignature"), notice.getString("sign"));
        assertEquals(0, ownedPurchases());
    }

    @Test
    public void purchaseWhoseResultNeverCameBackIsRecoveredAtTheNextSignIn() throws Exception {
        IapClient.setCheckoutPaid(true);
        // The checkout result is never handed back, so the purchase stays owned.
        checkout(1200, "o-3");
        // Signing in makes the channel find the owned purchase, notice it and consume it; the
        // notice is awaited because it may come from another thread.
        signIn();
        JSONObject notice = notices.poll(10, TimeUnit.SECONDS);
        assertEquals("product12", new JSONObject(notice.getString("data")).getString("productId"));
        assertEquals(0, ownedPurchases());
    }

    @Test
    public void getOrderIdHandsTheHuaweiFieldsToTheSdkAndItsAnswerBack() throws Exception {
        QxOrder order = new QxOrder();
        order.setProductName("60 gems");
        ResultInfo[] answer = new ResultInfo[1];
        // The SDK's answer reaches the callback inside getOrderId, so answer is already set for
        // the assertions.
        channel.getOrderId(order, activity, result -> answer[0] = result);
        assertEquals("60 gems", orderRequest.getString("productName"));
        // The merchant id matches the cpId that the sign-in payload reads from the manifest.
        assertEquals("200000001", orderRequest.getString("merchantId"));
        assertEquals("CNY", orderRequest.getString("currency"));
        assertEquals(1, orderRequest.getInt("sdkChannel"));
        assertSame(orderAnswer, answer[0]);
    }

    @Test
    public void exitViewShowsOneDialogUntilContinued() {
        // The first call shows the confirmation; a second call while it is up leaves the same
        // dialog as the latest.
        channel.showExitView(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出游戏?", shadowOf(dialog).getMessage().toString());
        channel.showExitView(activity);
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        // Once the positive button closes it, the next call builds a new dialog.
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        channel.showExitView(activity);
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void buoyShowsOnResumeAndHidesOnPause() {
        // BuoyClient records whether the float window is shown, so the test reads that state
        // directly.
        channel.onResume(activity);
        assertTrue(BuoyClient.isFloatWindowShown());
        channel.onPause(activity);
        assertFalse(BuoyClient.isFloatWindowShown());
    }

    @Test
    public void userAgreementHandsTheAnswerToTheCallback() {
        Object[] answer = new Object[1];
        // The dialog's positive button gives the callback Boolean true.
        channel.onUserAgreement(activity, arg -> answer[0] = arg);
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(true, answer[0]);
    }

    @Test
    public void initShowsTheUpdateDialogOnlyWhenAnUpdateIsFound() {
        // AppUpdateClient had no upgrade info, so the init in setUp found no update and showed no
        // dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        AppUpdateClient.setUpgradeInfo(new ApkUpgradeInfo());
        // A second init after setting upgrade info brings up the update dialog.
        channel.init(activity, new QxInitParams(), () -> inits++, sdk);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void submitGameDataThreadEndsOnceTheRoleIsRead() throws Exception {
        // The overridden getRoleName captures the thread that reads the role, so the test can
        // check that this thread finishes.
        BlockingQueue<Thread> readers = new LinkedBlockingQueue<>();
        channel.submitGameData(activity, new QxRoleData() {
            @Override
            public String getRoleName() {
                readers.add(Thread.currentThread());
                return super.getRoleName();
            }
        });
        Thread reader = readers.poll(5, TimeUnit.SECONDS);
        // join waits at most 5 seconds, and isAlive then tells whether the thread stopped.
        reader.join(5000);
        assertFalse(reader.isAlive());
    }

    @Test
    public void signDataSortsKeysAndSkipsSignAndNullValues() {
        Map<String, String> params = new HashMap<>();
        // An empty map gives an empty string.
        assertEquals("", channel.getSignData(params));
        params.put("b", "2");
        params.put("a", null);
        // A null value drops its key altogether, so no "a=" is written.
        assertEquals("b=2", channel.getSignData(params));
        params.put("a", "1");
        params.put("sign", "x");
        params.put("c", null);
        // Keys are sorted, sign is left out whatever its value, and pairs are joined with &: {b=2,
        // a=1, sign=x, c=null} gives a=1&b=2.
        assertEquals("a=1&b=2", channel.getSignData(params));
    }

    @Test
    public void metaMsgDropsGowanAndGivesNullForAMissingKey() {
        assertEquals("1001", ChannelApi.getMetaMsg(activity, "GOWAN_GAMEID"));
        // A missing key yields the text "null", not null.
        assertEquals("null", ChannelApi.getMetaMsg(activity, "missing"));
    }
}
