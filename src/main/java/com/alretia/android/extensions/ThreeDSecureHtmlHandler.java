/*
 * Receives a 3D Secure result page's HTML through a WebView JavaScript bridge and parses it with
 * Jsoup. If the page matches one of two hidden-field layouts, every hidden form input is handed to
 * the payment fragment as a name-to-value map. A page without a non-empty eci input is checked for
 * MerchantPacket, BankPacket and Sign and, if they are present, goes to approve3DSecure. A page
 * with eci must carry a fixed list of fields before onThreeDSResult is called. Anything else is
 * only logged.
 */
package com.alretia.android.extensions;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import com.alretia.android.fragments.payment.PaymentApproveFragment;

public class ThreeDSecureHtmlHandler {

    /**
     * Fragment that receives the collected fields from either branch.
     */
    private PaymentApproveFragment listener;

    public ThreeDSecureHtmlHandler(PaymentApproveFragment listener) {
        this.listener = listener;
    }

    /**
     * Callable from page JavaScript because of the annotation. html must not be null, since the
     * second log calls html.length() directly.
     */
    @JavascriptInterface
    public void processHTML(String html) {

        // The page carries card data, so only its length is logged
        com.analytics.logging.Logger.log(Log.ASSERT, "Processing HTML", "length: " + (html == null ? 0 : html.length()));

        Element body = Jsoup.parse(html).body();

        com.analytics.logging.Logger.log(Log.ASSERT, "Processing HTML 2", "length: " + html.length());

        // first() is null-checked before attr, so a page with no eci input falls into this branch
        // instead of throwing.
        if (body.select("input[name=eci]").first() == null || body.select("input[name=eci]").first().attr("value").equalsIgnoreCase("")) {

            if (body.select("input[name=MerchantPacket]").first() != null && !body.select("input[name=MerchantPacket]").first().attr("value").equalsIgnoreCase("")) {

                // YKB 3D Secure
                com.analytics.logging.Logger.log(Log.ASSERT, "YKB Parameters", "!!!!!!!!FOUND!!!!!!!!!!");

                // BankPacket and Sign use attr on the whole selection, which yields the first
                // match's value, or an empty string when nothing matches.
                if (!TextUtils.isEmpty(body.select("input[name=MerchantPacket]").first().attr("value")) &&
                    !TextUtils.isEmpty(body.select("input[name=BankPacket]").attr("value")) &&
                    !TextUtils.isEmpty(body.select("input[name=Sign]").attr("value"))) {

                    Map<String, String> result = new HashMap<>();
                    // Every hidden input inside any form is collected, not only the checked
                    // fields, and a repeated name keeps its last value.
                    Elements input = body.select("form").select("input[type=hidden]");
                    for (Element e : input) {
                        result.put(e.attr("name"), e.attr("value"));
                    }
                    listener.approve3DSecure(result);
                }
            }


        } else {

            com.analytics.logging.Logger.log(Log.ASSERT, "Standart Parameters", "!!!!!!!!FOUND!!!!!!!!!!");

            // Any one of these fifteen fields being empty ends the call with a log line and no
            // listener call. eci's first() cannot be null here because the outer test found it.
            if (TextUtils.isEmpty(body.select("input[name=oid]").attr("value")) ||
                    TextUtils.isEmpty(body.select("input[name=mdStatus]").attr("value")) ||
                    TextUtils.isEmpty(body.select("input[name=HASHPARAMS]").attr("value")) ||
                    TextUtils.isEmpty(body.select("input[name=HASHPARAMSVAL]").attr("value")) ||
                    TextUtils.isEmpty(body.select("input[name=HASH]").attr("value")) ||
                    TextUtils.isEmpty(body.select("input[name=xid]").attr("value")) ||
                    TextUtils.isEmpty(body.select("input[name=md]").attr("value")) ||
                    TextUtils.isEmpty(body.select("input[name=Ecom_Payment_Card_ExpDate_Month]").attr("value")) ||
                    TextUtils.isEmpty(body.select("input[name=Ecom_Payment_Card_ExpDate_Year]").attr("value")) ||
                    TextUtils.isEmpty(body.select("input[name=MaskedPan]").attr("value")) ||
                    TextUtils.isEmpty(body.select("input[name=cvc2]").attr("value")) ||
                    TextUtils.isEmpty(body.select("input[name=eci]").first().attr("value")) ||
                    TextUtils.isEmpty(body.select("input[name=cavv]").attr("value")) ||
                    TextUtils.isEmpty(body.select("input[name=rnd]").attr("value")) ||
                    TextUtils.isEmpty(body.select("input[name=clientid]").attr("value"))) {

                com.analytics.logging.Logger.log(Log.ASSERT, "Failed", "Required Parameters Missing");

            } else {

                Map<String, String> result = new HashMap<>();
                Elements input = body.select("form").select("input[type=hidden]");
                for (Element e : input) {
                    result.put(e.attr("name"), e.attr("value"));
                }

                com.analytics.logging.Logger.log(Log.ASSERT, "Success", "Calling on3DSecurePaymentSucceed");
                listener.onThreeDSResult(result);
            }
        }
    }


}
