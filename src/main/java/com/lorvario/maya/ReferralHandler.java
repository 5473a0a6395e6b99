package com.lorvario.maya;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * This install's referral code: made on the first call, then kept in SharedPreferences.
 */
public class ReferralHandler {

    public static String getReferralCode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("referral", Context.MODE_PRIVATE);
        String code = prefs.getString("referralCode", null);
        if (code == null) {
            code = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
            prefs.edit().putString("referralCode", code).commit();
        }
        return code;
    }
}
