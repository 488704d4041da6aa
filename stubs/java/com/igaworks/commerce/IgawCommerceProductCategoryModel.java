// Stand-in for the IGAWorks commerce SDK's product category (SDK not served; the adbrix stand-in records nothing).
package com.igaworks.commerce;

public class IgawCommerceProductCategoryModel {
    public static IgawCommerceProductCategoryModel create(String category) {
        return new IgawCommerceProductCategoryModel();
    }
}
