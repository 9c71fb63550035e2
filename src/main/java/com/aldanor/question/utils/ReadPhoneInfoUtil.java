package com.aldanor.question.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.math.BigInteger;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;

/**
 * Device identifiers for the request bodies. Each returns "" where the system refuses it, as it
 * does without READ_PHONE_STATE or from Android 10 on.
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class ReadPhoneInfoUtil {

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getImei(Context context, int slot) {
        try {
            String imei = telephony(context).getImei(slot);
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getMeid(Context context) {
        try {
            String meid = telephony(context).getMeid();
            return meid == null ? "" : meid;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getPhoneNumber(Context context) {
        try {
            String number = telephony(context).getLine1Number();
            return number == null ? "" : number;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        String imei = getImei(context, 0);
        return imei.isEmpty() ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : imei;
    }

    public static String getTem_Release() {
        return Build.VERSION.RELEASE;
    }

    public static String getTem_Model() {
        return Build.MODEL;
    }

    public static String getScreen() {
        return Resources.getSystem().getDisplayMetrics().widthPixels + "*" + Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if ("wlan0".equalsIgnoreCase(nif.getName()) && mac != null) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * The middle 16 hex digits of the text's MD5.
     */
    public static String md5Decode16(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest)).substring(8, 24);
        } catch (Exception e) {
            return "";
        }
    }
}
