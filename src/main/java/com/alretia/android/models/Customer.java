/*
 * Keeps the single app-wide customer, guest or logged in, and syncs it with server replies and
 * device storage. Login and logout replies overwrite the profile fields and then request the
 * basket count, whose reply sets itemsInBasket and sends a local CART_UPDATED broadcast. The
 * customer can be stored as JSON in the default SharedPreferences under one key and read back.
 * Loading replaces the static instance, so references obtained earlier from current() keep
 * pointing at the old object.
 */
package com.alretia.android.models;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.GetBasketCountResponse;
import com.alretia.android.service.response.GetCustomerResponse;
import com.alretia.android.service.response.GuestCustomerResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import retrofit.client.Response;

public class Customer {

    /**
     * Each value carries a code string used in server data; toString returns that code.
     */
    public enum Gender {
        MALE("100001"),
        FEMALE("100002"),
        UNDEFINED("100003");
        private final String code;

        private Gender(String code) {
            this.code = code;
        }

        /**
         * Overloads rather than overrides Object.equals, comparing against a code string and
         * returning false for null; enum identity comparisons are unaffected.
         */
        public boolean equals(String otherCode) {
            return otherCode != null && code.equals(otherCode);
        }

        public String toString() {
            return this.code;
        }
    }

    /**
     * The instance methods act on this static field, not on the object they are called through;
     * the two differ once loadSavedCustomer has replaced it.
     */
    private static Customer currentCustomer = new Customer();

    public String guid;
    public String firstName;
    public String lastName;
    public Gender gender;
    public String email;
    public String mobile;
    public String phone;
    public Date dateOfBirth;
    public Integer itemsInBasket;
    public ArrayList<String> recentSearches;
    public Boolean isLoggedIn;
    public Boolean shouldSaveUser;

    public static Customer current() {
        return currentCustomer;
    }

    /**
     * Guest defaults: undefined gender, zero basket items, empty recent searches, not logged in,
     * saving enabled.
     */
    private Customer() {
        gender = Gender.UNDEFINED;
        itemsInBasket = 0;
        recentSearches = new ArrayList<>();
        isLoggedIn = false;
        shouldSaveUser = true;
    }

    public void updateWithCustomerResponse(GetCustomerResponse customerResponse) {
        currentCustomer.isLoggedIn = true;
        currentCustomer.guid = customerResponse.data.guid;
        currentCustomer.firstName = customerResponse.data.firstName;
        currentCustomer.lastName = customerResponse.data.lastName;
        // The male and undefined codes map to their values and any other code to female; a null
        // gender throws.
        currentCustomer.gender = customerResponse.data.gender.equals(Gender.MALE.toString()) ? Gender.MALE : customerResponse.data.gender.equals(Gender.UNDEFINED.toString()) ? Gender.UNDEFINED : Gender.FEMALE;
        currentCustomer.email = customerResponse.data.email;
        currentCustomer.phone = customerResponse.data.phone;
        currentCustomer.mobile = customerResponse.data.mobile;
        currentCustomer.dateOfBirth = customerResponse.data.dateOfBirth;
        // Runs after guid is set above, so the count is requested for the logged-in customer's
        // guid.
        updateBasketCount();
    }

    /**
     * recentSearches and shouldSaveUser are kept; guid switches to the guest guid before the
     * basket count is requested for it.
     */
    public void onLogout(GuestCustomerResponse guestCustomerResponse) {
        currentCustomer.isLoggedIn = false;
        currentCustomer.guid = guestCustomerResponse.data.guid;
        currentCustomer.firstName = null;
        currentCustomer.lastName = null;
        currentCustomer.gender = Gender.UNDEFINED;
        currentCustomer.email = null;
        currentCustomer.phone = null;
        currentCustomer.mobile = null;
        currentCustomer.dateOfBirth = null;
        updateBasketCount();
    }

    /**
     * Asynchronous: itemsInBasket changes only when the reply arrives, not when this returns.
     */
    public void updateBasketCount() {
        HashMap<String, String> getBasketQtyParams = new HashMap<>();
        getBasketQtyParams.put("guid", currentCustomer.guid);
        ApiClient.api.getBasketCount(getBasketQtyParams, new ApiCallback<GetBasketCountResponse>() {
            @Override
            public void success(GetBasketCountResponse getBasketCountResponse, Response response) {
                if(getBasketCountResponse.success) {
                    currentCustomer.itemsInBasket = getBasketCountResponse.data.totalQty;
                } else {
                    // An unsuccessful reply sets the count to 0 rather than keeping the previous
                    // value.
                    currentCustomer.itemsInBasket = 0;
                }
                // Sent in both branches, so CART_UPDATED receivers are notified of a zeroed count
                // too.
                Intent intent = new Intent("CART_UPDATED");
                LocalBroadcastManager.getInstance(MainActivity.appContext).sendBroadcast(intent);
            }
        });
    }


    // SAVE CUSTOMER

    public Boolean savedCustomerExists(Context context) {
        // Returns true only when a non-empty JSON string is stored under the key.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String currentUserJson = sharedPref.getString("SavedCustomerJson", "");
        return currentUserJson.length() > 0;
    }

    public void loadSavedCustomer(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String currentUserJson = sharedPref.getString("SavedCustomerJson", "");
        Gson gson = new Gson();
        // Replaces the static instance with the decoded one; with nothing stored Gson gets an
        // empty string and returns null, and current() then returns null, so check
        // savedCustomerExists first.
        currentCustomer = gson.fromJson(currentUserJson, Customer.class);
    }

    public void saveCurrentCustomer(Context context) {
        Gson gson = new Gson();
        // Gson writes every field, including recentSearches, itemsInBasket and the login flag;
        // apply() commits the edit in the background.
        String currentUserJson = gson.toJson(currentCustomer);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("SavedCustomerJson", currentUserJson);
        editor.apply();
    }

    public void clearSavedCustomer(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        // Putting null removes the key, so savedCustomerExists returns false afterwards.
        editor.putString("SavedCustomerJson", null);
        editor.apply();
    }
}
