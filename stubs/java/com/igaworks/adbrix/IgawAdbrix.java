// Stand-in for the IGAWorks adbrix SDK (not served): records and sends nothing.
package com.igaworks.adbrix;

import android.content.Context;

import com.igaworks.adbrix.interfaces.ADBrixInterface;
import com.igaworks.commerce.IgawCommerce;
import com.igaworks.commerce.IgawCommerceProductModel;

public class IgawAdbrix {
    public static void firstTimeExperience(String name) {
    }

    public static void purchase(Context context, String orderId, IgawCommerceProductModel product, IgawCommerce.IgawPaymentMethod paymentMethod) {
    }

    public static void retention(String name) {
    }

    public static void retention(String name, String param) {
    }

    public static void setCustomCohort(ADBrixInterface.CohortVariable cohort, String value) {
    }
}
