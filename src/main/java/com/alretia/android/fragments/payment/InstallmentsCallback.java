package com.alretia.android.fragments.payment;

import com.alretia.android.AlretiaApp;
import com.alretia.android.models.Installment;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetInstallmentsResponse;

import retrofit.client.Response;

class InstallmentsCallback extends ApiCallback {
    final PaymentFragment fragment;

    InstallmentsCallback(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object responseObj, Response response) {
        // The raw response is cast to GetInstallmentsResponse. Any other type throws
        // ClassCastException.
        onInstallmentsLoaded((GetInstallmentsResponse) responseObj, response);
    }

    public void onInstallmentsLoaded(GetInstallmentsResponse result, Response response) {
        // first installment is selected by default, then shown
        Installment defaultInstallment = result.data.installments.get(0);
        fragment.selectedInstallment = defaultInstallment;
        fragment.selectedInstallmentId = defaultInstallment.id;

        // Phones show only the selected option, opened later through a picker. Tablets render the
        // full list.
        if (!AlretiaApp.isTablet) {
            fragment.showSelectedInstallment(result);
        } else {
            fragment.showInstallments(result);
        }
    }
}
