/*
 * Reports analytics events to several SDKs through two nested static helpers. Firebase.sendEvent
 * logs one event name, with empty parameters, to both Firebase Analytics and AppsFlyer.
 * Adbrix.retention reports an event to Adbrix three ways (first-time experience, a purchase record
 * and a retention event) and then sets cohort 1 to the login state. Most SDK calls sit in their
 * own try block, so one failing call does not stop the others.
 */
package com.aldarix.gamejob.managers;

import android.content.Context;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.igaworks.adbrix.IgawAdbrix;
import com.igaworks.adbrix.interfaces.ADBrixInterface;
import com.igaworks.commerce.IgawCommerce;
import com.igaworks.commerce.IgawCommerceProductCategoryModel;
import com.igaworks.commerce.IgawCommerceProductModel;
import com.aldarix.gamejob.config.Login;
import com.aldarix.gamejob.lib.util.JKLog;
import com.aldarix.gamejob.ui.common.CommonActivity;

import java.util.HashMap;

/**
 * 트래킹 매니저
 *
 */

public class TrackerManager {
    public static class Firebase {
        public static void sendEvent(Context context, String event) {
            // A null context sends nothing. SDK exceptions are only logged through JKLog.
            if (context == null) return;

            try {
                // 파이어베이스 전송
                FirebaseAnalytics.getInstance(context).logEvent(event, new Bundle());
                // 앱스플라이어 전송
                AppsFlyerLib.getInstance().logEvent(context, event, new HashMap<String, Object>());
            } catch (Exception e) {
                JKLog.d(e.getMessage());
            }
        }
    }

    public static class Adbrix {
        public static void retention(Context context, String Event) {
            // The empty category chooses the one-argument retention call further down.
            retention(context, Event, "");
        }

        // 게임잡 에드브릭스 스크립트 설치
        public static void retention(Context context, String event, String category) {
            try {
                // Skips all reporting when a CommonActivity says it is not running. Contexts of
                // other types always report.
                if (context instanceof CommonActivity) {
                    if (((CommonActivity) context).isRun() == false) return;
                }
            } catch (Exception e) {
                e.printStackTrace(); return;
            }
            try {
                IgawAdbrix.firstTimeExperience(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Also reports the event name as a product in a purchase record, in KRW, under the
                // given category.
                IgawAdbrix.purchase(context, "", IgawCommerceProductModel.create("", event, 1.d, 0.d, 1, IgawCommerce.Currency.KR_KRW, IgawCommerceProductCategoryModel.create(category), null), IgawCommerce.IgawPaymentMethod.MobilePayment);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The category must not be null: equals would throw here, and the outer catch
                // would then skip both the retention call and the cohort update.
                if (category.equals("")) {
                    IgawAdbrix.retention(event);
                } else {
                    IgawAdbrix.retention(event, category);
                }

                try {
                    // Runs only if the retention call above did not throw. It sets cohort 1 to
                    // "login" or "logout" based on the current login state.
                    IgawAdbrix.setCustomCohort(ADBrixInterface.CohortVariable.COHORT_1, Login.isLogin(context) ? "login" : "logout");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
