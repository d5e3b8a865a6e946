/*
 * Handles a successful reply to the cancel-order request that step three sends. It closes all
 * loading dialogs, puts the reply's message into step three's messageView and makes its hidden
 * success layout visible.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.CancelOrderResponse;
import com.alretia.android.share.LoadingDialogs;

import retrofit.client.Response;

class CancelOrderCallback extends ApiCallback<CancelOrderResponse> {
	
	final CancelOrderStep3Fragment cancelStep3Fragment;
	
	CancelOrderCallback(CancelOrderStep3Fragment cancelStep3Fragment) {
		this.cancelStep3Fragment = cancelStep3Fragment;
	}
	
	@Override
	public void success(CancelOrderResponse result, Response response) {
		showCancelResult(result, response);
	}
	
	public void showCancelResult(CancelOrderResponse result, Response response){
		LoadingDialogs.dismissAll();
		
		cancelStep3Fragment.messageView.setText(result.message);
		cancelStep3Fragment.successLayout.setVisibility(View.VISIBLE);
	}
	
}
