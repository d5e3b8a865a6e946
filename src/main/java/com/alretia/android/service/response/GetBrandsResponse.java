/*
 * Gson target for the brand list: success plus Data wrapping a brands array mapped to the app's
 * Brand model, which is null when the key is absent.
 */
package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;
import com.alretia.android.models.Brand;
import java.util.ArrayList;

public class GetBrandsResponse {

    public GetBrandsResponse() {
    }

    @SerializedName("success")
    public Boolean success;

    @SerializedName("data")
    public GetBrandsResponse.Data data;

    public static class Data {

        @SerializedName("brands")
        public ArrayList<Brand> brands;

    }

}
