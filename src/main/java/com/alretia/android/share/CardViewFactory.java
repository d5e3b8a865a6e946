/*
 * Builds the card and row views the app shows for cart items, favourites, homepage brands and feed
 * entries, gift cards, order detail lines and cancellable order items. Each static method inflates
 * its own layout against the given parent without attaching it, looks up the child views, applies
 * shared AppFonts typefaces, copies fields from one model object into text and visibility, and
 * starts a Picasso image load where the card has a picture. Product picture paths are rewritten
 * from "alphaimages" to "images" before loading. Cart cards also get a SwipeToggleListener so a
 * tap on the card body opens or closes its swipe panel.
 */
package com.alretia.android.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.CartItem;
import com.alretia.android.models.GiftCard;
import com.alretia.android.service.response.GetCancelDetailsResponse;
import com.alretia.android.service.response.GetFavoritesResponse;
import com.alretia.android.service.response.GetHomepageContentResponse;
import com.alretia.android.service.response.GetOrderDetailsResponse;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CardViewFactory {
    public static View createCartItemView(Context context, ViewGroup root, CartItem item) {
        // Inflating with attachToRoot false lets root supply layout params while leaving the
        // caller to add the returned view; this inflater is the static one held by MainActivity.
        View v = MainActivity.layoutInflater.inflate(R.layout.card_cartproduct, root, false);

        final SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(R.id.swipeContainer);
        ImageView productImage = (ImageView) v.findViewById(R.id.productImage);
        TextView brandName = (TextView) v.findViewById(R.id.txtBrandName);
        TextView productName = (TextView) v.findViewById(R.id.txtProductName);
        TextView colorSize = (TextView) v.findViewById(R.id.txtColorSize);
        TextView quantity = (TextView) v.findViewById(R.id.txtQuantity);
        TextView productPrice = (TextView) v.findViewById(R.id.txtProductPrice);
        TextView qtyPlus = (TextView) v.findViewById(R.id.txtQtyPlus);
        TextView qtyMinus = (TextView) v.findViewById(R.id.txtQtyMinus);
        TextView qtyText = (TextView) v.findViewById(R.id.btnQtyText);
        LinearLayout mainLayout = (LinearLayout) v.findViewById(R.id.mainLL);

        brandName.setTypeface(AppFonts.regular);
        productName.setTypeface(AppFonts.regular);
        colorSize.setTypeface(AppFonts.regular);
        quantity.setTypeface(AppFonts.regular);
        // Only the price is set in the bold face; every other label on the card uses the regular
        // face.
        productPrice.setTypeface(AppFonts.bold);
        qtyPlus.setTypeface(AppFonts.regular);
        qtyMinus.setTypeface(AppFonts.regular);
        qtyText.setTypeface(AppFonts.regular);

        brandName.setText(item.brandName);
        productName.setText(item.productName);
        // A positive qty is shown with the unit suffix, e.g. 3 becomes "3 Adet"; zero or a
        // negative qty shows the fixed message instead.
        quantity.setText(item.qty > 0 ? item.qty + " Adet" : "Ürün tükendi");
        productPrice.setText(item.salesPrice);
        // Concatenating with an empty string turns the int into text for the quantity stepper, so
        // 0 shows as "0".
        qtyText.setText(item.qty + "");

        // Color and size are joined with a slash, e.g. color "Red" and size "M" give "Red / M";
        // with no color the label stays empty.
        String color_size_text = "";
        if(item.color != null) {
            color_size_text += item.color;
            if(item.size != null)
                color_size_text += " / " + item.size;
        }
        colorSize.setText(color_size_text);

        String url = item.picturePath;
        // String.replace swaps every occurrence, so a path containing alphaimages/1.jpg loads
        // images/1.jpg instead.
        url = url.replace("alphaimages", "images");

        // Picasso loads the image asynchronously, so the view is returned before the picture
        // arrives and the ImageView fills in later.
        Picasso.with(context).load(url).into(productImage);

        // A new listener per card keeps each card's open or closed state separate from every other
        // card.
        mainLayout.setOnClickListener(new SwipeToggleListener(swipeLayout));

        return v;
    }

    public static View createFavoriteView(Context context, ViewGroup root, GetFavoritesResponse.FavoriteItem item) {
        // Unlike the cart card, this inflater comes from the passed context's system service
        // rather than MainActivity.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.card_favorite, root, false);

        ImageView productPicture = (ImageView) v.findViewById(R.id.productImage);
        TextView brandName = (TextView) v.findViewById(R.id.brandNameTV);
        TextView productName = (TextView) v.findViewById(R.id.productNameTV);
        TextView productColor = (TextView) v.findViewById(R.id.productColorTV);
        TextView price = (TextView) v.findViewById(R.id.priceTV);
        TextView txtAddToCart = (TextView) v.findViewById(R.id.txtAddToCart);

        brandName.setTypeface(AppFonts.regular);
        productName.setTypeface(AppFonts.regular);
        productColor.setTypeface(AppFonts.regular);
        price.setTypeface(AppFonts.bold);
        txtAddToCart.setTypeface(AppFonts.bold);

        brandName.setText(item.brandName);
        productName.setText(item.productName);
        price.setText(item.salesPrice);

        String url = item.picturePath;
        url = url.replace("alphaimages", "images");

        Picasso.with(context).load(url).into(productPicture);

        // The separator is added only when both parts exist, so color only gives "Red", size only
        // gives "M" and both give "Red / M".
        String color_size_text = "";
        if(item.color != null) { //RENK NULL?
            color_size_text += item.color;
        }
        if(item.color != null && item.size != null) {
            color_size_text += " / ";
        }
        if(item.size != null) { //BEDEN NULL?
            color_size_text += item.size;
        }
        productColor.setText(color_size_text);

        return v;
    }

    public static View createBrandView(Context context, ViewGroup root, GetHomepageContentResponse.Data.HomepageItem item) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.card_homepage_brand, root, false);

        ImageView brandImage = (ImageView) v.findViewById(R.id.brandIV);
        // imageName is used as the URL as it stands, without the path rewrite applied to product
        // pictures.
        Picasso.with(context).load(item.imageName).into(brandImage);

        return v;
    }

    public static View createFeedView(Context context, ViewGroup root, GetHomepageContentResponse.Data.HomepageItem item) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.card_homepage_feed, root, false);

        ImageView image = (ImageView) v.findViewById(R.id.feedIV);
        TextView title = (TextView) v.findViewById(R.id.titleTV);
        TextView description = (TextView) v.findViewById(R.id.descriptionTV);
        TextView action = (TextView) v.findViewById(R.id.actionTV);

        title.setText(item.title);
        description.setText(item.description);

        Picasso.with(context).load(item.imageName).into(image);

        // On phones the action text is never set and keeps its layout default;
        // title and description are shown bold.
        if(!AlretiaApp.isTablet) {
            title.setTypeface(AppFonts.bold);
            description.setTypeface(AppFonts.bold);
        } else {
            // On tablets the labels stay regular and the action label is filled from linkText in
            // the bold face.
            title.setTypeface(AppFonts.regular);
            description.setTypeface(AppFonts.regular);
            action.setTypeface(AppFonts.bold);
            action.setText(item.linkText);
        }

        return v;
    }

    public static View createGiftCardView(Context context, ViewGroup root, GiftCard giftCard) {
        View v = MainActivity.layoutInflater.inflate(R.layout.card_giftcard, root, false);

        // UI elements

        TextView txtDiscountType = (TextView) v.findViewById(R.id.txtDiscountType);
        TextView txtDiscountAmount = (TextView) v.findViewById(R.id.txtDiscountAmount);
        TextView txtMinimumPurchaseTitle = (TextView) v.findViewById(R.id.txtMinimumPurchaseTitle);
        TextView txtMinimumPurchase = (TextView) v.findViewById(R.id.txtMinimumPurchase);
        TextView txtStartDateTitle = (TextView) v.findViewById(R.id.txtStartDateTitle);
        TextView txtStartDate = (TextView) v.findViewById(R.id.txtStartDate);
        TextView txtEndDateTitle = (TextView) v.findViewById(R.id.txtEndDateTitle);
        TextView txtEndDate = (TextView) v.findViewById(R.id.txtEndDate);

        LinearLayout minPurchaseLayout = (LinearLayout) v.findViewById(R.id.minimumPurchaseLL);

        // Typefaces

        txtDiscountType.setTypeface(AppFonts.regular);
        txtDiscountAmount.setTypeface(AppFonts.regular);
        txtMinimumPurchaseTitle.setTypeface(AppFonts.regular);
        txtMinimumPurchase.setTypeface(AppFonts.regular);
        txtStartDateTitle.setTypeface(AppFonts.regular);
        txtStartDate.setTypeface(AppFonts.regular);
        txtEndDateTitle.setTypeface(AppFonts.regular);
        txtEndDate.setTypeface(AppFonts.regular);

        // Data to UI

        if(!giftCard.amount.equals("0")) {
            txtDiscountType.setText("İndirim Kupon Tutarı:");
            txtDiscountAmount.setText(giftCard.amount + " " + giftCard.currency);
        } else if(!giftCard.discountRate.equals("0")) {
            txtDiscountType.setText("İndirim Kupon Oranı:");
            txtDiscountAmount.setText("%" + giftCard.discountRate);
        }

        // A null or empty minimum hides the whole row with GONE so it takes no space; VISIBLE is
        // set explicitly in the other branch.
        if(giftCard.minShoppingAmount != null && giftCard.minShoppingAmount.length() > 0) {
            minPurchaseLayout.setVisibility(View.VISIBLE);
            txtMinimumPurchase.setText(giftCard.minShoppingAmount + " " + giftCard.currency);
        } else {
            minPurchaseLayout.setVisibility(View.GONE);
        }

        // Both dates use a two-digit day, two-digit month and four-digit year separated by
        // slashes, formatted with Locale.ROOT so the digits and order do not depend on the device
        // locale.
        txtStartDate.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(giftCard.startDate));
        txtEndDate.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(giftCard.expireDate));

        return v;
    }

    /**
     * There is no Context parameter, so the image load below uses MainActivity.appContext.
     */
    public static View createOrderDetailView(ViewGroup root, GetOrderDetailsResponse.OrderDetailItem item) {
        View v = MainActivity.layoutInflater.inflate(R.layout.card_orderdetail_item, root, false);

        ImageView productImage = (ImageView) v.findViewById(R.id.productImage);
        TextView brandName = (TextView) v.findViewById(R.id.txtBrandName);
        TextView productName = (TextView) v.findViewById(R.id.txtProductName);
        TextView colorSize = (TextView) v.findViewById(R.id.txtColorSize);
        TextView quantity = (TextView) v.findViewById(R.id.txtQuantity);
        TextView productPrice = (TextView) v.findViewById(R.id.txtProductPrice);
        TextView orderStatus = (TextView) v.findViewById(R.id.txtOrderStatus);

        brandName.setTypeface(AppFonts.regular);
        productName.setTypeface(AppFonts.regular);
        colorSize.setTypeface(AppFonts.regular);
        quantity.setTypeface(AppFonts.regular);
        orderStatus.setTypeface(AppFonts.regular);
        productPrice.setTypeface(AppFonts.bold);

        productName.setText(item.name);
        quantity.setText(item.orderItemQty + " Adet");
        // The price goes through the shared MainActivity.numberFormat before the item's own
        // currency code is appended.
        productPrice.setText(MainActivity.numberFormat.format(item.orderItemPrice) + " " + item.currency);

        String url = item.picturePath;
        url = url.replace("alphaimages", "images");

        Picasso.with(MainActivity.appContext).load(url).into(productImage);

        // The status line appears only for a non-empty description; otherwise it is removed from
        // the layout with GONE.
        if(item.statusDescription != null && item.statusDescription.length() > 0) {
            orderStatus.setText(item.statusDescription);
            orderStatus.setVisibility(View.VISIBLE);
        } else {
            orderStatus.setVisibility(View.GONE);
        }

        String color_size_text = "";
        if(item.color != null) {
            color_size_text += item.color;
        }
        if(item.color != null && item.size != null) {
            color_size_text += " / ";
        }
        if(item.size != null) {
            color_size_text += item.size;
        }
        colorSize.setText(color_size_text);

        return v;
    }

    public static View createCancelItemView(ViewGroup root, GetCancelDetailsResponse.CancelItem item) {
        View v = MainActivity.layoutInflater.inflate(R.layout.row_cancel_item, root, false);

        // UI elements
        ImageView ivCheckbox = (ImageView) v.findViewById(R.id.ivCheckbox);
        TextView txtProductName = (TextView) v.findViewById(R.id.txtProductName);
        TextView txtProductQty = (TextView) v.findViewById(R.id.txtProductQty);
        TextView txtProductPrice = (TextView) v.findViewById(R.id.txtProductPrice);

        // Set fonts
        txtProductName.setTypeface(AppFonts.regular);
        txtProductQty.setTypeface(AppFonts.regular);
        txtProductPrice.setTypeface(AppFonts.regular);

        // Set data to UI elements
        ivCheckbox.setImageResource(item.isSelected ? R.drawable.common_checkbox_active : R.drawable.common_checkbox_passive);
        txtProductName.setText(item.name);
        txtProductQty.setText(item.qty + " Adet");
        // The price uses the shared number format with a fixed " TL" suffix, not a currency field
        // from the item.
        txtProductPrice.setText(MainActivity.numberFormat.format(item.price) + " TL");

        return v;
    }
}
