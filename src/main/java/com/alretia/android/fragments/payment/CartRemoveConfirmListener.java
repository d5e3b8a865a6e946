/*
 * Runs when the remove-item confirmation is accepted: after the base positive handler runs, it
 * asks the parent listener's fragment to delete that listener's item.
 */
package com.alretia.android.fragments.payment;

class CartRemoveConfirmListener extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final CartRemoveItemListener parent;

    CartRemoveConfirmListener(CartRemoveItemListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog materialDialog) {
        super.onPositive(materialDialog);

        this.parent.fragment.deleteItem(this.parent.item);
    }
}
