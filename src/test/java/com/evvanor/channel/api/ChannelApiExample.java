/*
 * Drives one full ChannelApi session from a Robolectric game Activity. The Activity creates and
 * inits the channel and forwards results and lifecycle. The test then signs in, fetches an order
 * id, pays and opens the exit dialog, printing what each step hands back. SDK answers every server
 * call inside the call, so the only wait is the latch for the sign-in report.
 */
package com.evvanor.channel.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evvanor.common.model.QxInitParams;
import com.evvanor.common.model.QxOrder;
import com.evvanor.common.service.distribute.IPayNotifyBack;
import com.evvanor.common.service.distribute.IPlatformCallback;
import com.evvanor.utils.httpdns.HttpsRequest;
import com.evvanor.utils.httpdns.ResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The start: a game Activity plays the host and sets ChannelApi going under Robolectric, with the
 * HMS stand-in in stubs/. Run it with {@code mvn -q test -Dtest=ChannelApiExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelApiExample {

    /**
     * onLoginSuccess releases it, and run waits on it for at most 10 seconds. Payment therefore
     * starts after the sign-in report, or after the timeout if no report comes.
     */
    static final CountDownLatch signedIn = new CountDownLatch(1);

    /** The SDK's side: it verifies logins, payments and orders with its server. */
    static final IPlatformCallback SDK = new IPlatformCallback() {
        @Override
        public void onLoginSuccess(String uid, String userName, JSONObject data, String token, String extra) {
            System.out.println("login payload: " + data);
            signedIn.countDown();
        }

        @Override
        public void noticeOrder(JSONObject data, IPayNotifyBack back) {
            System.out.println("pay result: order noticed " + data);
            back.getNotifyResult(0);
        }

        @Override
        public void getOrderId(JSONObject data, QxOrder order, HttpsRequest.ResultInfoCallBack callBack) {
            ResultInfo result = new ResultInfo();
            // The id is built from the current time in milliseconds. onFinish runs inside the
            // call, so the order has its id before getOrderId returns.
            result.data = "QX" + System.currentTimeMillis();
            callBack.onFinish(result);
        }
    };

    /** The game's Activity: it creates the channel and forwards its results and lifecycle. */
    public static class GameActivity extends Activity {

        /**
         * Created along with the Activity object, so it exists before onCreate uses it, and the
         * test can reach it as game.channel.
         */
        final ChannelApi channel = new ChannelApi();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Runs before init, as a game's Application would at start, and hands the Application
            // to HMS.
            channel.applicationOnCreate(getApplication());
            // The lambda is the QxSDKListener; SDK is the IPlatformCallback that later sign-in and
            // payment reports go to.
            channel.init(this, new QxInitParams(), () -> System.out.println("init: reported success"), SDK);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Without this forward, the sign-in and checkout results would stop at the Activity
            // and the channel would never see them.
            channel.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        protected void onResume() {
            super.onResume();
            channel.onResume(this);
        }

        @Override
        protected void onPause() {
            channel.onPause(this);
            super.onPause();
        }
    }

    @Test
    public void run() throws Exception {
        // setup() drives create, start and resume, so init has already reported success by the
        // time get() returns.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        ShadowActivity device = shadowOf(game);

        game.channel.login(game);
        Intent signIn = device.getNextStartedActivityForResult().intent;
        // The sign-in intent is handed back as its own result data with RESULT_OK, and reaches the
        // channel through GameActivity.onActivityResult.
        device.receiveResult(signIn, Activity.RESULT_OK, signIn);
        signedIn.await(10, TimeUnit.SECONDS);

        QxOrder order = new QxOrder();
        order.setProductName("60 gems");
        // 600 fen, which ChannelApiTest shows becomes the product id product6.
        order.setAmount(600);
        // The callback runs before getOrderId returns, so the order id is set before pay.
        game.channel.getOrderId(order, game, result -> order.setOrderId(result.data));
        game.channel.pay(game, order);
        Intent checkout = device.getNextStartedActivityForResult().intent;
        System.out.println("checkout: product " + checkout.getStringExtra("productId")
                + ", payload " + checkout.getStringExtra("developerPayload"));
        // setCheckoutPaid is never called here, so the checkout comes back unpaid and the "order
        // noticed" line is not printed.
        device.receiveResult(checkout, Activity.RESULT_OK, checkout);
        System.out.println("pay result: checkout returned " + IapClientHelper.parseRespCodeFromIntent(checkout));

        game.channel.showExitView(game);
        // Reads the message of the most recent AlertDialog, which is the exit confirmation just
        // shown.
        System.out.println("exit dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
