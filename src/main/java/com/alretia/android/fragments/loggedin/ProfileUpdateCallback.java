/*
 * Handles the reply to the profile update that the save listener sends. It always closes the
 * loading dialogs first. On success it updates the current customer, hides the soft keyboard,
 * shows a confirmation dialog and pops the back stack; a failed reply gets an error in the form's
 * crouton container instead.
 */
package com.alretia.android.fragments.loggedin;

import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetCustomerResponse;
import com.alretia.android.share.CroutonHelper;
import com.alretia.android.share.LoadingDialogs;

import retrofit.client.Response;

class ProfileUpdateCallback extends ApiCallback<GetCustomerResponse> {
	
	final ProfileDetailsFragment profileFragment;
	
	ProfileUpdateCallback(ProfileDetailsFragment profileFragment){
		this.profileFragment = profileFragment;
	}
	
	@Override
	public void success(GetCustomerResponse result, Response response) {
		onProfileUpdated(result, response);
	}
	
	public void onProfileUpdated(GetCustomerResponse result, Response response) {
		LoadingDialogs.dismissAll();
		
		if (result.success){
			Customer.current().updateWithCustomerResponse(result);
			InputMethodManager imm = (InputMethodManager) MainActivity.instance.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
			// Uses the decor view's window token, so the keyboard is hidden whichever view in the
			// window has focus.
			imm.hideSoftInputFromWindow(MainActivity.instance.getWindow().getDecorView().getWindowToken(), 0);
			
			new MaterialDialog.Builder(MainActivity.instance)
			.title("İşlem Tamam")
			.content("Profil bilgileriniz başarıyla güncellendi.")
			.positiveText("Tamam")
			.icon(MainActivity.instance.getResources().getDrawable(R.drawable.app_icon))
			.show();
			
			// Pops the profile details screen off the back stack once the update succeeds, unless the
			// user has already left it.
			if (profileFragment.isAdded())
				MainActivity.instance.getSupportFragmentManager().popBackStack();
		}
		else {
			// On failure nothing is popped and the customer model stays unchanged, so the form
			// keeps what was typed.
			CroutonHelper.showError("Bilgileriniz güncellenirken bir hata oluştu.", profileFragment.croutonContainer);
		}
	}
	
}
