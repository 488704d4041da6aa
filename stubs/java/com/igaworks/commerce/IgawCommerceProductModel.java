// Stand-in for the IGAWorks commerce SDK's product (SDK not served; the adbrix stand-in records nothing).
package com.igaworks.commerce;

import java.util.Map;

public class IgawCommerceProductModel {
    public static IgawCommerceProductModel create(String productId, String productName, Double price, Double discount, Integer quantity, IgawCommerce.Currency currency, IgawCommerceProductCategoryModel category, Map<String, String> extraAttrs) {
        return new IgawCommerceProductModel();
    }
}
