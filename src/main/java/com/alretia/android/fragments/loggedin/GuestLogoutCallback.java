/*
 * Handles the reply to the guest-customer request that LogoutDialogCallback sends once logout is
 * confirmed. On success it clears the saved customer, hands the reply to Customer.onLogout,
 * refreshes the left menu's login state, shows a confirmation dialog and leaves the logged-in
 * screens. A failed reply only gets an error dialog.
 */
package com.alretia.android.fragments.loggedin;

import android.support.v4.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GuestCustomerResponse;

import retrofit.client.Response;

class GuestLogoutCallback extends ApiCallback<GuestCustomerResponse> {
	
	final LogoutDialogCallback logoutDialog;
	
	GuestLogoutCallback(LogoutDialogCallback logoutDialog) {
		this.logoutDialog = logoutDialog;
	}
	
	@Override
	public void success(GuestCustomerResponse result, Response response) {
		onGuestLogout(result, response);
	}
	
	public void onGuestLogout(GuestCustomerResponse result, Response response){
		if (result.success) {
			Customer.current().clearSavedCustomer(MainActivity.instance);
			Customer.current().onLogout(result);
			// Runs after both customer calls, so the menu reads the logged-out state.
			MainActivity.instance.leftMenuFragment.updateLoginState();
			new MaterialDialog.Builder(MainActivity.instance)
				.title("İşlem Tamam")
				.content("Başarıyla çıkış yapıldı.")
				.positiveText("Tamam")
				.icon(MainActivity.instance.getResources().getDrawable(R.drawable.app_icon))
				.show();
			
			// In overlay mode the overlay is closed; otherwise the back stack is popped up to and
			// including "BeforeLoggedIn".
			if (AlretiaApp.overlayMode)
				MainActivity.instance.removeOverlay();
			else
				MainActivity.instance.getSupportFragmentManager().popBackStackImmediate("BeforeLoggedIn", FragmentManager.POP_BACK_STACK_INCLUSIVE);
				
		} else {
			// With success false the customer and the screens stay as they were; only this dialog
			// appears.
			new MaterialDialog.Builder(MainActivity.instance)
				.title("Hata")
				.content("Çıkış yapılırken bir hata oluştu.")
				.positiveText("Tamam")
				.icon(MainActivity.instance.getResources().getDrawable(R.drawable.app_icon))
				.show();
		}
	}
	
}
