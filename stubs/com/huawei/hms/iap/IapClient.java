package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Stand-in for the HMS SDK, which no registry here serves: the in-app purchase client.
 * A checkout is unpaid (60000, cancelled) unless a test has called setCheckoutPaid(true); a paid
 * checkout makes the purchase owned until it is consumed. */
public class IapClient {

    private static boolean checkoutPaid;
    /** Owned purchases: purchase token to {purchase data, signature}. */
    private static final Map<String, String[]> OWNED = new LinkedHashMap<>();

    /** A test's own call: whether the checkouts started from now on are paid. */
    public static void setCheckoutPaid(boolean paid) {
        checkoutPaid = paid;
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        Intent checkout = new Intent("com.huawei.hms.iap.CHECKOUT")
                .putExtra("productId", req.getProductId())
                .putExtra("developerPayload", req.getDeveloperPayload())
                .putExtra(IapClientHelper.RETURN_CODE, 60000);
        // In this stub a paid purchase becomes owned when the intent is made, before any checkout
        // screen, and nothing is charged; in HMS it is owned only after the user pays.
        if (checkoutPaid) {
            String token = UUID.randomUUID().toString();
            String data;
            try {
                data = new JSONObject().put("productId", req.getProductId())
                        .put("developerPayload", req.getDeveloperPayload())
                        .put("purchaseToken", token).put("purchaseState", 0).toString();
            } catch (JSONException e) {
                return Task.failed(new IapApiException(new Status(-1, e.getMessage())));
            }
            String signature = UUID.nameUUIDFromBytes(data.getBytes()).toString();
            synchronized (OWNED) {
                OWNED.put(token, new String[] {data, signature});
            }
            checkout.putExtra(IapClientHelper.RETURN_CODE, 0)
                    .putExtra("inAppPurchaseData", data).putExtra("inAppDataSignature", signature);
        }
        return Task.succeeded(new PurchaseIntentResult(new Status(0, "checkout", checkout)));
    }

    public Task<PurchaseIntentResult> createPurchaseIntentWithPrice(PurchaseIntentWithPriceReq req) {
        // The price fields are dropped in this stub; HMS charges the amount the request sets.
        return createPurchaseIntent(req);
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(IapClientHelper.parseRespCodeFromIntent(data),
                data.getStringExtra("inAppPurchaseData"), data.getStringExtra("inAppDataSignature"));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        List<String> data = new ArrayList<>(), signatures = new ArrayList<>();
        synchronized (OWNED) {
            for (String[] purchase : OWNED.values()) {
                data.add(purchase[0]);
                signatures.add(purchase[1]);
            }
        }
        return Task.succeeded(new OwnedPurchasesResult(data, signatures));
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        synchronized (OWNED) {
            if (OWNED.remove(req.getPurchaseToken()) == null) {
                return Task.failed(new IapApiException(new Status(-1, "no owned purchase has that token")));
            }
        }
        return Task.succeeded(new ConsumeOwnedPurchaseResult());
    }
}
