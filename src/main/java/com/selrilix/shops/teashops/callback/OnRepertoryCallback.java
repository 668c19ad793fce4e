/*
 * Callback with one method that takes a product for stock and one that takes a boolean state with
 * two products.
 */
package com.selrilix.shops.teashops.callback;

import com.selrilix.shops.entity.ProductsInfo;

public interface OnRepertoryCallback {
    void onStock(ProductsInfo info);

    void onPutAway(boolean state, ProductsInfo info, ProductsInfo info1);
}
