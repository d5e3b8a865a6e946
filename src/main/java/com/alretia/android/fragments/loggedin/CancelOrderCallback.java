package com.alretia.android.fragments.loggedin;

import android.view.View;

import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.CancelOrderResponse;
import com.alretia.android.share.LoadingDialogs;

import retrofit.client.Response;

/**
 * Shows the server's message after a cancel request. Only success is handled here.
 */
class CancelOrderCallback extends ApiCallback<CancelOrderResponse> {
	
	final CancelOrderStep3Fragment cancelStep3Fragment;
	
	CancelOrderCallback(CancelOrderStep3Fragment cancelStep3Fragment) {
		this.cancelStep3Fragment = cancelStep3Fragment;
	}
	
	@Override
	public void success(CancelOrderResponse inst, Response response) {
		showCancelResult(inst, response);
	}
	
	public void showCancelResult(CancelOrderResponse response, Response e2){
		// Closes the progress dialog opened in CancelOrderStep3Fragment.onCreateView.
		LoadingDialogs.dismissAll();
		
		// The message text comes from the server and is shown as it is.
		cancelStep3Fragment.messageView.setText(response.message);
		cancelStep3Fragment.successLayout.setVisibility(View.VISIBLE);
	}
	
}
