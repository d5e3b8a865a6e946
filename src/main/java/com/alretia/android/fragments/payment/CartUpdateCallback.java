/*
 * After a successful cart update, the response body is not read. The callback shows a success
 * notice in the fragment's notice layout and requests the full cart again for the current
 * customer's guid. The fragment's cartCallback then redraws the screen.
 */
package com.alretia.android.fragments.payment;

import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.UpdateCartResponse;
import com.alretia.android.share.CroutonHelper;

import java.util.HashMap;

import retrofit.client.Response;

class CartUpdateCallback extends ApiCallback {
    final CartFragment fragment;

    CartUpdateCallback(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleUpdateCartResponse((UpdateCartResponse) o, response);
    }

    public void handleUpdateCartResponse(UpdateCartResponse updateCartResponse, Response response) {
        CroutonHelper.showSuccess("Sepetiniz Ba\u015far\u0131yla G\u00fcncellendi", this.fragment.croutonLayout);
        // The key here is the lower-case "guid", while the gift card requests send "Guid".
        HashMap<String, String> arguments = new HashMap<>();
        arguments.put("guid", Customer.current().guid);

        ApiClient.api.getCart(arguments, this.fragment.cartCallback);
    }
}
