package com.alretia.android.fragments.payment;

class CartRemoveConfirmListener extends com.afollestad.materialdialogs.m {
    final CartRemoveItemListener parent;

    CartRemoveConfirmListener(CartRemoveItemListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(com.afollestad.materialdialogs.f materialDialog) {
        // The base handler runs first, then the item is deleted from the cart.
        super.a(materialDialog);

        this.parent.fragment.deleteItem(this.parent.item);
    }
}
