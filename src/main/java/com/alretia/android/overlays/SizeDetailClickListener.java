/*
 * Click handler for one size option in the size selection overlay. It records the chosen size's
 * matrix id and its color variant on the overlay, then calls showSizeThumbs.
 */
package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.models.ProductDetail.ProductColorSize;
import com.alretia.android.models.ProductDetail.ProductColorSize.SizeDetail;

class SizeDetailClickListener implements View.OnClickListener {

    final ProductColorSize colorVariant;
    final SizeDetail detail;
    final SizeSelectOverlay overlay;

    SizeDetailClickListener(SizeSelectOverlay overlay, SizeDetail detail, ProductColorSize colorVariant) {
        this.overlay = overlay;
        this.detail = detail;
        this.colorVariant = colorVariant;
    }


    @Override
    public void onClick(View view) {
        // Both fields are set before showSizeThumbs runs, so the redraw sees the new choice.
        overlay.selectedMatrixId = detail.matrixId;
        overlay.selectedColorSize = colorVariant;
        overlay.showSizeThumbs();
    }
}
