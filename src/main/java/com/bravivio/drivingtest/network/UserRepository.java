/*
 * Runs account operations against the user endpoint: register, login, social login, password
 * reset, password change, profile update and logout. Each builds a form body, sends it with
 * ApiClient and copies the reply's error and result fields into a LinkItem, where an empty error
 * means success. Passwords are sent only as SHA-256 hex, and free text is form-encoded. ApiClient
 * keeps the session by saving the server's Dtg and cookie and sending them back on later calls. A
 * failed request returns an error word that is not JSON, so it throws JSONException here.
 */
package com.bravivio.drivingtest.network;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.loader.RecordRepository;
import com.bravivio.drivingtest.model.LinkItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRepository implements RecordRepository {

    private static RecordRepository instance = null;
    private final String tag = UserRepository.class
            .getSimpleName();

    private UserRepository() {

    }

    public static RecordRepository getInstance() {
        if (instance == null) {
            instance = new UserRepository();
        }
        return instance;
    }

    @Override
    public final LinkItem register(GlobalApplication application, String userName, String password, String name) throws JSONException {
        LinkItem userObject = null;
        // A null name or password reaches the body as the text null, since encode and hashPassword
        // return null unchanged.
        String inputString = "op=register&username=" + encode(userName) +
                "&password=" + hashPassword(password) + "&name=" + encode(name);
        String result = ApiClient.sendRequest(application, "https://quizhost.example/v3/drive-app/user", inputString);
        JSONObject jsonObject = new JSONObject(result);
        userObject = new LinkItem();
        userObject.setErrorMessage(jsonObject.getString("error"));
        // The result is copied as the message even when error is set.
        userObject.setMessage(jsonObject.getString("result"));
        return userObject;
    }

    @Override
    public final LinkItem login(GlobalApplication application, String userName, String password) throws JSONException {
        String result = "";
        LinkItem userObject = null;
        String inputString = "op=login&username=" + encode(userName) +
                "&password=" + hashPassword(password);
        result = ApiClient.sendRequest(application, "https://quizhost.example/v3/drive-app/user", inputString);
        JSONObject jsonObject = new JSONObject(result);
        userObject = new LinkItem();
        userObject.setErrorMessage(jsonObject.getString("error"));
        if (TextUtils.isEmpty(userObject.getErrorMessage())) {
            // The name is read from the result object only on success; on failure that field is
            // not read.
            JSONObject jsonUserObject = jsonObject.getJSONObject("result");
            userObject.setFullName(jsonUserObject.getString("name"));
        }
        return userObject;
    }

    @Override
    public final LinkItem socialLogin(GlobalApplication application, String email, String password, String userName) throws JSONException {
        String result = "";
        LinkItem userObject = null;
        String inputString = "op=g_login&username=" + encode(email) +
                "&password=" + hashPassword(password) + "&name=" + encode(userName);
        result = ApiClient.sendRequest(application, "https://quizhost.example/v3/drive-app/user", inputString);
        JSONObject jsonObject = new JSONObject(result);
        userObject = new LinkItem();
        userObject.setErrorMessage(jsonObject.getString("error"));
        if (TextUtils.isEmpty(userObject.getErrorMessage())) {
            userObject.setMessage(jsonObject.getString("result"));
            // The full name comes from the caller's userName, not from the reply.
            userObject.setFullName(userName);
        }
        return userObject;
    }

    @Override
    public final LinkItem forgotPassword(GlobalApplication application, String userName) throws JSONException {
        String result = "";
        LinkItem userObject = null;
        String inputString = "op=forgot_password&username=" + encode(userName);
        result = ApiClient.sendRequest(application, "https://quizhost.example/v3/drive-app/user", inputString);
        JSONObject jsonObject = new JSONObject(result);
        userObject = new LinkItem();
        userObject.setErrorMessage(jsonObject.getString("error"));
        userObject.setMessage(jsonObject.getString("result"));
        return userObject;
    }

    /**
     * Produces the lowercase two-digit hex of the input's SHA-256 digest, exactly as
     * ApiClient.sha256Hex does; empty or null input is returned unchanged, so an empty password is
     * sent empty.
     */
    private static String hashPassword(final String input) {
        try {
            if (input != null && input.length() > 0) {
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                md.update(input.getBytes());
                byte[] digest = md.digest();
                StringBuffer result = new StringBuffer();
                for (int i = 0; i < digest.length; i++) {
                    result.append(Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1));
                }
                return result.toString();
            }
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
        return input;
    }

    // Form-encodes a user supplied value so it cannot add or alter request parameters.
    private static String encode(final String value) {
        if (value == null) {
            return null;
        }
        try {
            // Spaces become + and reserved characters become percent escapes, so "a&b=c" is sent
            // as a%26b%3Dc.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            return value;
        }
    }


    @Override
    public final void logout(GlobalApplication application) {
        // The body carries no user identifier; ApiClient attaches the saved Dtg and Cookie
        // headers, and the reply is ignored.
        String inputString = "op=logout";
        ApiClient.sendRequest(application, "https://quizhost.example/v3/drive-app/user", inputString);
    }

    @Override
    public final LinkItem updatePassword(GlobalApplication application, String oldPassword, String newPassword) throws JSONException {
        String result = "";
        LinkItem userObject = null;
        // Both passwords go through hashPassword, the same form that register and login send.
        String inputString = "op=update_password&password=" + hashPassword(oldPassword)
                + "&new_password=" + hashPassword(newPassword);
        result = ApiClient.sendRequest(application, "https://quizhost.example/v3/drive-app/user", inputString);
        JSONObject jsonObject = new JSONObject(result);
        userObject = new LinkItem();
        userObject.setErrorMessage(jsonObject.getString("error"));
        if (TextUtils.isEmpty(userObject.getErrorMessage())) {
            userObject.setMessage(jsonObject.getString("result"));
        }
        return userObject;
    }

    @Override
    public final LinkItem updateProfile(GlobalApplication application, String userName) throws JSONException {
        String result = "";
        LinkItem userObject = null;
        String inputString = "op=update_profile&name=" + encode(userName);
        result = ApiClient.sendRequest(application, "https://quizhost.example/v3/drive-app/user", inputString);
        JSONObject jsonObject = new JSONObject(result);
        userObject = new LinkItem();
        userObject.setErrorMessage(jsonObject.getString("error"));
        if (TextUtils.isEmpty(userObject.getErrorMessage())) {
            userObject.setMessage(jsonObject.getString("result"));
        }
        return userObject;
    }
}
