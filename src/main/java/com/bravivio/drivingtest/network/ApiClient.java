/*
 * Sends every form-encoded POST the app makes and returns the response body as text, or the word
 * UNKNOWN_HOST or SERVER_NOT_AVAILABLE when the call fails. sendRequest appends device values that
 * collectDeviceInfo gathers once and caches in a static list, then hands the body to postRequest.
 * postRequest builds the request and attaches the saved Dtg and Cookie headers. After each reply
 * it saves any new values of both into AppPreferences, so the first response carrying a Dtg header
 * sets what every later request sends back.
 */
package com.bravivio.drivingtest.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okhttp3.internal.Util;

import com.crashlytics.android.Crashlytics;
import com.bravivio.drivingtest.AppConfig;
import com.bravivio.drivingtest.prefs.AppPreferences;

public class ApiClient {
    private static final String TAG = "c";
    /**
     * Filled on the first collectDeviceInfo call and reused for the life of the process; if
     * collection threw partway, the shorter list stays cached.
     */
    private static List<String> deviceInfo;
    private static MediaType formMediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    public static String sendRequest(Context context,
                                     String url, String inputString) {
        String responseString = "";
        List deviceDetails = collectDeviceInfo(context);
        // Relies on the list holding five entries in the order installer, package name, signature
        // hash, platform letter, first-call timestamp; they are appended as they are, after the
        // caller's parameters.
        inputString += "&cc=ca&info1=" + deviceDetails.get(0) + "&info2=" + deviceDetails.get(1) + "&info3=" + deviceDetails.get(2) + "&info4=" + deviceDetails.get(3) + "&info5=" + deviceDetails.get(4);
        if (AppConfig.defaultFlag) {
            android.util.Log.e(TAG, inputString);
        }

        responseString = postRequest(context, url, inputString);

        return responseString;
    }

    private static String postRequest(Context context, String url, String content) {
        String responseString = "";
        // Limits the connection to TLS 1.1 or 1.2 and the listed AES-GCM suites; a new client is
        // built on every call, so requests share no connection pool.
        ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_1, TlsVersion.TLS_1_2).cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256).build();
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectionSpecs(Collections.singletonList(spec)).build();
        Request httpRequest;
        Request.Builder builder = new Request.Builder();
        if (url == null) {
            throw new NullPointerException("url == null");
        }
        // web socket URLs are sent as their HTTP(S) counterparts
        if (url.regionMatches(true, 0, "ws:", 0, 3)) {
            url = "http:" + url.substring(3);
        } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
            url = "https:" + url.substring(4);
        }
        //******************************* HttpMethod.POST *********************************//
        MediaType contentType = formMediaType;
        // HttpUrl.get throws IllegalArgumentException for a malformed url, and since this runs
        // before the try below, that exception reaches the caller instead of becoming an error
        // word.
        Request.Builder requestBuilder = builder.url(HttpUrl.get(url));
        Charset charset;
        MediaType mediaType = contentType;
        charset = Util.UTF_8;
        // formMediaType already names utf-8, so charset is taken from it; the fallback only adds a
        // charset when a media type lacks one.
        if (mediaType != null) {
            charset = mediaType.charset((Charset) null);
            if (charset == null) {
                charset = Util.UTF_8;
                mediaType = MediaType.parse(mediaType + "; charset=utf-8");
            }
        }
        builder = requestBuilder.method("POST", RequestBody.create(mediaType, content.getBytes(charset)));
        //******************************* HttpMethod.POST *********************************//

        if (context != null) {
            AppPreferences appPreference = AppPreferences.getInstance(context);
            // Both headers are sent only once an earlier response has saved a Dtg; the Cookie
            // value is what that response's Set-Cookie left behind.
            if (!TextUtils.isEmpty(appPreference.getDtg())) {
                builder.addHeader("Dtg", appPreference.getDtg());
                builder.addHeader("Cookie", appPreference.getPassword());
            }
        }
        httpRequest = builder.build();
        try {
            Response httpResponse = okHttpClient.newCall(httpRequest).execute();
            if (httpResponse != null) {
                Headers headers = httpResponse.headers();
                AppPreferences appPreferences = AppPreferences.getInstance(context);
                // A reply carrying Dtg replaces both saved values, and the cookie keeps only the
                // text before the first semicolon, so "sid=abc; Path=/" stores "sid=abc". A Dtg
                // header without Set-Cookie throws here, and the call reports
                // SERVER_NOT_AVAILABLE.
                if (headers.get("Dtg") != null) {
                    appPreferences.setDtg(headers.get("Dtg"));
                    appPreferences.setPassword(headers.get("Set-Cookie").split(";")[0]);
                }
                // The body is read whatever the HTTP status, so an error page is returned as text
                // like any other reply.
                responseString = httpResponse.body().string();
                if (AppConfig.defaultFlag) {
                    android.util.Log.e(TAG, responseString);
                }
                httpResponse.body().close();
            } else {
                responseString = "";
            }
        } catch (UnknownHostException ex) {
            Crashlytics.logException(ex);
            ex.printStackTrace();
            responseString = "UNKNOWN_HOST";
        } catch (Exception ex) {
            Crashlytics.logException(ex);
            ex.printStackTrace();
            responseString = "SERVER_NOT_AVAILABLE";
        }
        return responseString;
    }

    private static List<String> collectDeviceInfo(Context context) {
        if (deviceInfo == null) {
            deviceInfo = new ArrayList<String>();
            try {
                // Taken once when the list is first built, so info5 carries the same value on
                // every request until the process restarts.
                Date timeStamp = Calendar.getInstance().getTime();
                String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                deviceInfo.add(installer);
                deviceInfo.add(context.getPackageName());
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                Signature appInfo = info.signatures[0];
                // "SHA" selects SHA-1; flag 0 is Base64.DEFAULT, which ends the text with a line
                // break, and that exact text is what sha256Hex hashes.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(appInfo.toByteArray());
                String sign = Base64.encodeToString(md.digest(), 0);
                deviceInfo.add(sha256Hex(sign));
                deviceInfo.add("A");
                deviceInfo.add(String.valueOf((timeStamp.getTime())));
            } catch (Exception ex) {
                Crashlytics.logException(ex);
                ex.printStackTrace();
            }
        }
        return deviceInfo;
    }

    private static String sha256Hex(final String input) {
        try {
            if (input != null && input.length() > 0) {
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                md.update(input.getBytes());
                byte[] digest = md.digest();
                StringBuffer result = new StringBuffer();
                for (int i = 0; i < digest.length; i++) {
                    // Adding 0x100 forces three hex digits and substring(1) drops the leading 1,
                    // so every byte gives two lowercase digits: 0x0a becomes 10a and then 0a.
                    result.append(Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1));
                }
                return result.toString();
            }
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
        // Null or empty input, or a digest failure, returns the input unchanged.
        return input;
    }

}
