/*
 * Declares the shop server's HTTP endpoints as a Retrofit interface. Each method names a path
 * relative to the endpoint ApiClient configures. Its parameters become path segments, query
 * parameters or a Gson-encoded JSON body, and the result is delivered to an ApiCallback. All
 * methods return void, so each call is asynchronous and its outcome arrives only through the
 * callback's success or failure.
 */
package com.alretia.android.service;

import com.alretia.android.service.response.AddToCartResponse;
import com.alretia.android.service.response.CancelOrderResponse;
import com.alretia.android.service.response.ChangePasswordResponse;
import com.alretia.android.service.response.CheckFavoritesResponse;
import com.alretia.android.service.response.CompletePurchaseResponse;
import com.alretia.android.service.response.ForgotPasswordResponse;
import com.alretia.android.service.response.Get3DSecureApproveResponse;
import com.alretia.android.service.response.GetAddressesResponse;
import com.alretia.android.service.response.GetAutoCompleteResponse;
import com.alretia.android.service.response.GetBasketCountResponse;
import com.alretia.android.service.response.GetBrandsResponse;
import com.alretia.android.service.response.GetCancelDetailsResponse;
import com.alretia.android.service.response.GetCartResponse;
import com.alretia.android.service.response.GetCheckVersionResponse;
import com.alretia.android.service.response.GetCheckoutResponse;
import com.alretia.android.service.response.GetCitiesResponse;
import com.alretia.android.service.response.GetContractsResponse;
import com.alretia.android.service.response.GetCustomerResponse;
import com.alretia.android.service.response.GetFavoritesResponse;
import com.alretia.android.service.response.GetGiftCardsResponse;
import com.alretia.android.service.response.GetHomepageContentResponse;
import com.alretia.android.service.response.GetInstallmentsResponse;
import com.alretia.android.service.response.GetMenuListResponse;
import com.alretia.android.service.response.GetOrderDetailsResponse;
import com.alretia.android.service.response.GetOrderSummaryResponse;
import com.alretia.android.service.response.GetOrdersListResponse;
import com.alretia.android.service.response.GetProductDetailsResponse;
import com.alretia.android.service.response.GetStaticPageResponse;
import com.alretia.android.service.response.GuestCustomerResponse;
import com.alretia.android.service.response.LoginResponse;
import com.alretia.android.service.response.RegisterCustomerResponse;
import com.alretia.android.service.response.SearchResponse;
import com.alretia.android.service.response.UpdateCartResponse;
import com.alretia.android.service.response.UpdateCategoryDataResponse;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * Used only through the instance ApiClient.createApi builds; calling methods before that finds a
 * null api field.
 */
public interface AlretiaAPI {

    /**
     * Takes no parameters; the reply is decoded into GetMenuListResponse.
     */
    @GET("/menu/list")
    void getMenuList(ApiCallback<GetMenuListResponse> callback);

    /**
     * Every map entry becomes one query parameter, so an empty map sends a bare /favorites.
     */
    @GET("/favorites")
    void getFavorites(@QueryMap HashMap<String, String> favoritesRequest, ApiCallback<GetFavoritesResponse> callback);

    /**
     * The id is placed into the path, so id 2 requests /home/list/2.
     */
    @GET("/home/list/{menuGenderTypeId}")
    void getHomepageContent(@Path("menuGenderTypeId") Integer menuGenderTypeId, ApiCallback<GetHomepageContentResponse> callback);

    /**
     * For example, getHomepageContentMore(2, 20) requests /home/listmore/2/20.
     */
    @GET("/home/listmore/{menuGenderTypeId}/{skipFeedItemCount}")
    void getHomepageContentMore(@Path("menuGenderTypeId") Integer menuGenderTypeId, @Path("skipFeedItemCount") Integer skipFeedItemCount, ApiCallback<GetHomepageContentResponse> callback);

    /**
     * Both ids are path segments, so neither may be null.
     */
    @GET("/products/{productID}/{variantID}")
    void getProductDetails(@Path("productID") Integer productId, @Path("variantID") Integer variantId, ApiCallback<GetProductDetailsResponse> callback);

    /**
     * Same query-map form as getFavorites but on /favorites/product.
     */
    @GET("/favorites/product")
    void checkFavorites(@QueryMap HashMap<String, String> checkFavoritesRequest, ApiCallback<CheckFavoritesResponse> callback);

    /**
     * The request map is sent as query parameters on a GET, not as a body.
     */
    @GET("/checkout")
    void getCheckout(@QueryMap HashMap<String, String> checkoutRequest, ApiCallback<GetCheckoutResponse> callback);

    /**
     * Replies with the same response type as getCheckout.
     */
    @GET("/checkout/removecode")
    void removeCouponCode(@QueryMap HashMap<String, String> removeCouponCodeRequest, ApiCallback<GetCheckoutResponse> callback);

    /**
     * Both values are strings placed into the path.
     */
    @GET("/checkout/installments/{cardNo}/{totalAmount}")
    void getInstallments(@Path("cardNo") String cardNo, @Path("totalAmount") String totalAmount, ApiCallback<GetInstallmentsResponse> callback);

    /**
     * The customer guid and the address id fill the two path segments in that order.
     */
    @GET("/checkout/getcontract/{customerGuid}/{addressId}")
    void getContracts(@Path("customerGuid") String customerGuid, @Path("addressId") Integer addressId, ApiCallback<GetContractsResponse> callback);

    /**
     * Mixes a query map with a list; each element of idsList is sent as its own Ids parameter
     * alongside the map entries.
     */
    @GET("/orders/cancelorder")
    void cancelOrder(@QueryMap HashMap<String, String> cancelOrderRequest, @Query("Ids") ArrayList<Integer> idsList, ApiCallback<CancelOrderResponse> callback);

    /**
     * Keyed only by the customer guid in the path.
     */
    @GET("/orders/summary/{customerGuid}")
    void getLastOrderSummary(@Path("customerGuid") String customerGuid, ApiCallback<GetOrderSummaryResponse> callback);

    /**
     * The path placeholder is named guid even though the Java parameter is customerGuid; the
     * annotation value is what Retrofit matches.
     */
    @GET("/address/list/{guid}")
    void getAddresses(@Path("guid") String customerGuid, ApiCallback<GetAddressesResponse> callback);

    /**
     * Query parameters come from the map.
     */
    @GET("/basket")
    void getCart(@QueryMap HashMap<String, String> getCartRequest, ApiCallback<GetCartResponse> callback);
    /**
     * Uses the same query-map form as getCart.
     */
    @GET("/basket/count")
    void getBasketCount(@QueryMap HashMap<String, String> getBasketCountRequest, ApiCallback<GetBasketCountResponse> callback);
    /**
     * No parameters.
     */
    @GET("/brands")
    void getBrands(ApiCallback<GetBrandsResponse> callback);

    /**
     * No parameters; decoded into GetCitiesResponse.
     */
    @GET("/cities/list")
    void getCityCountyData(ApiCallback<GetCitiesResponse> callback);

    /**
     * Despite its name this is a plain GET of /categories/list.
     */
    @GET("/categories/list")
    void updateCategoryData(ApiCallback<UpdateCategoryDataResponse> callback);

    /**
     * The version string is placed into the path.
     */
    @GET("/version/check/{version}")
    void checkVersion(@Path("version") String version, ApiCallback<GetCheckVersionResponse> callback);

    /**
     * The page name is placed into the path, e.g. a name of about gives /staticpage/about.
     */
    @GET("/staticpage/{staticPageName}")
    void getStaticPage(@Path("staticPageName") String staticPageName, ApiCallback<GetStaticPageResponse> callback);

    /**
     * Query parameters come from the map.
     */
    @GET("/customers")
    void getCustomer(@QueryMap HashMap<String, String> getCustomerRequest, ApiCallback<GetCustomerResponse> callback);

    /**
     * Same query-map form as getCustomer.
     */
    @GET("/giftcards")
    void getGiftcards(@QueryMap HashMap<String, String> getGiftcardsRequest, ApiCallback<GetGiftCardsResponse> callback);

    /**
     * Keyed by the customer guid in the path.
     */
    @GET("/orders/list/{customerGuid}")
    void getOrdersList(@Path("customerGuid") String customerGuid, ApiCallback<GetOrdersListResponse> callback);

    /**
     * Order id comes first in the path, then the customer guid.
     */
    @GET("/orders/canceldetail/{orderId}/{customerGuid}")
    void getCancelDetails(@Path("orderId") Integer orderId, @Path("customerGuid") String customerGuid, ApiCallback<GetCancelDetailsResponse> callback);

    /**
     * Same path shape as getCancelDetails.
     */
    @GET("/orders/detail/{orderId}/{customerGuid}")
    void getOrderDetails(@Path("orderId") Integer orderId, @Path("customerGuid") String customerGuid, ApiCallback<GetOrderDetailsResponse> callback);

    /**
     * A GET whose map entries are sent as query parameters.
     */
    @GET("/customers/passwordrecovery")
    void forgotPassword(@QueryMap HashMap<String, String> forgotPasswordRequest, ApiCallback<ForgotPasswordResponse> callback);

    /**
     * The keyword is placed into the path.
     */
    @GET("/search/autocomplete/{keyword}")
    void getAutoComplete(@Path("keyword") String keyword, ApiCallback<GetAutoCompleteResponse> callback);

    /**
     * encodeValues = false sends the map values unencoded, so callers must pass values that are
     * already valid in a URL.
     */
    @GET("/search")
    void search(@QueryMap(encodeValues = false) HashMap<String, String> searchRequest, ApiCallback<SearchResponse> callback);

    /**
     * Each map entry becomes a field of the JSON object in the request body.
     */
    @POST("/basket/delete")
    void deleteCartItem(@Body HashMap<String, String> deleteCartItemRequest, ApiCallback<UpdateCartResponse> callback);

    /**
     * Body is the JSON form of the map; the reply is the favorites response.
     */
    @POST("/favorites/delete")
    void deleteFromFavorites(@Body HashMap<String, String> deleteFromFavoritesRequest, ApiCallback<GetFavoritesResponse> callback);

    /**
     * Same body and reply types as deleteFromFavorites, on the /favorites path.
     */
    @POST("/favorites")
    void addToFavorites(@Body HashMap<String, String> addToFavoritesRequest, ApiCallback<GetFavoritesResponse> callback);

    /**
     * A POST with no body parameter.
     */
    @POST("/customers/guestcustomer")
    void guestCustomer(ApiCallback<GuestCustomerResponse> callback);

    /**
     * Body is the JSON form of the map.
     */
    @POST("/basket")
    void addToCart(@Body HashMap<String, String> addToCartRequest, ApiCallback<AddToCartResponse> callback);

    /**
     * Body is the JSON form of the map; decoded into CompletePurchaseResponse.
     */
    @POST("/checkout/paymentapprove")
    void completePurchase(@Body HashMap<String, String> completePurchaseRequest, ApiCallback<CompletePurchaseResponse> callback);

    /**
     * Replies with a checkout response, like the other /checkout calls.
     */
    @POST("/checkout/usegiftcard")
    void useGiftCard(@Body HashMap<String, String> useGiftcardRequest, ApiCallback<GetCheckoutResponse> callback);

    /**
     * Same body and reply types as useGiftCard.
     */
    @POST("/checkout/usecouponcode")
    void useCouponCode(@Body HashMap<String, String> useCouponCodeRequest, ApiCallback<GetCheckoutResponse> callback);

    /**
     * Decoded into Get3DSecureApproveResponse.
     */
    @POST("/checkout/paymentapprove3dconfirm")
    void paymentApprove3DSecure(@Body HashMap<String, String> transactionId3DRequest, ApiCallback<Get3DSecureApproveResponse> callback);

    /**
     * Shares its response type with paymentApprove3DSecure; the path uses mixed case, which the
     * server receives as written.
     */
    @POST("/checkout/PaymentApprove3dykbconfirm")
    void paymentApprove3DSecureYKB(@Body HashMap<String, String> transactionId3DYKBRequest, ApiCallback<Get3DSecureApproveResponse> callback);

    /**
     * Replies with the favorites response.
     */
    @POST("/favorites/Move")
    void moveToCartFromFavorites(@Body HashMap<String, String> moveToCartFromFavoritesRequest, ApiCallback<GetFavoritesResponse> callback);

    /**
     * POST creates an address; updateAddress below uses PUT on the same path.
     */
    @POST("/address")
    void postNewAddress(@Body HashMap<String, String> newAddressRequest, ApiCallback<GetAddressesResponse> callback);

    /**
     * PUT on the same path as postNewAddress, with the same body and reply types.
     */
    @PUT("/address")
    void updateAddress(@Body HashMap<String, String> updateAddressRequest, ApiCallback<GetAddressesResponse> callback);

    /**
     * Body is the JSON form of the map and replies with UpdateCartResponse, as deleteCartItem
     * does.
     */
    @POST("/basket/updateqty")
    void updateCart(@Body HashMap<String, String> updateCartRequest, ApiCallback<UpdateCartResponse> callback);

    /**
     * POST on /customers, while updateCustomer uses PUT on the same path.
     */
    @POST("/customers")
    void registerCustomer(@Body HashMap<String, String> registerCustomerRequest, ApiCallback<RegisterCustomerResponse> callback);


    /**
     * Body is the JSON form of the map.
     */
    @POST("/customers/changepassword")
    void updatePassword(@Body HashMap<String, String> updatePasswordRequest, ApiCallback<ChangePasswordResponse> callback);

    /**
     * Body is the JSON form of the map; decoded into LoginResponse.
     */
    @POST("/login")
    void login(@Body HashMap<String, String> loginRequest, ApiCallback<LoginResponse> callback);

    /**
     * PUT on /customers, replying with the same type as getCustomer.
     */
    @PUT("/customers")
    void updateCustomer(@Body HashMap<String, String> updateCustomerRequest, ApiCallback<GetCustomerResponse> callback);

    /**
     * Address id comes first in the path, then the guid.
     */
    @DELETE("/address/{addressId}/{guid}")
    void deleteAddress(@Path("addressId") Integer addressId, @Path("guid") String guid, ApiCallback<GetProductDetailsResponse> callback);

}
