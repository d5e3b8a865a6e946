package com.alretia.android.extensions;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alretia.android.fragments.payment.PaymentApproveFragment;

/**
 * Hands the HTML of every page the 3-D Secure WebView finishes loading to the "HTMLOUT"
 * interface (ThreeDSecureHtmlHandler), which looks for the bank's result fields.
 */
public class PaymentWebViewClient extends WebViewClient {

    final PaymentApproveFragment fragment;

    public PaymentWebViewClient(PaymentApproveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This runs after every finished page, including each redirect of the 3-D Secure flow. The
        // HTMLOUT interface must already be added to this WebView, or nothing reaches the handler.
        view.loadUrl("javascript:window.HTMLOUT.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
    }
}
