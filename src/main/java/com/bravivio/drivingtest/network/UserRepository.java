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
    public final LinkItem loadByFullKey(GlobalApplication application, String userName, String password, String name) throws JSONException {
        LinkItem userObject = null;
        String inputString = "op=register&username=" + encode(userName) +
                "&password=" + hashPassword(password) + "&name=" + encode(name);
        String result = ApiClient.sendRequest(application, "https://quizhost.example/v3/drive-app/user", inputString);
        JSONObject jsonObject = new JSONObject(result);
        userObject = new LinkItem();
        userObject.setUrl(jsonObject.getString("error"));
        userObject.setTitle(jsonObject.getString("result"));
        return userObject;
    }

    @Override
    public final LinkItem loadByNameAndType(GlobalApplication application, String userName, String password) throws JSONException {
        String result = "";
        LinkItem userObject = null;
        String inputString = "op=login&username=" + encode(userName) +
                "&password=" + hashPassword(password);
        result = ApiClient.sendRequest(application, "https://quizhost.example/v3/drive-app/user", inputString);
        JSONObject jsonObject = new JSONObject(result);
        userObject = new LinkItem();
        userObject.setUrl(jsonObject.getString("error"));
        if (TextUtils.isEmpty(userObject.getUrl())) {
            JSONObject jsonUserObject = jsonObject.getJSONObject("result");
            userObject.setSubtitle(jsonUserObject.getString("name"));
        }
        return userObject;
    }

    @Override
    public final LinkItem queryByFullKey(GlobalApplication application, String email, String accountType, String userName) throws JSONException {
        String result = "";
        LinkItem userObject = null;
        String inputString = "op=g_login&username=" + encode(email) +
                "&password=" + hashPassword(accountType) + "&name=" + encode(userName);
        result = ApiClient.sendRequest(application, "https://quizhost.example/v3/drive-app/user", inputString);
        JSONObject jsonObject = new JSONObject(result);
        userObject = new LinkItem();
        userObject.setUrl(jsonObject.getString("error"));
        if (TextUtils.isEmpty(userObject.getUrl())) {
            userObject.setTitle(jsonObject.getString("result"));
            userObject.setSubtitle(userName);
        }
        return userObject;
    }

    @Override
    public final LinkItem loadByName(GlobalApplication application, String userName) throws JSONException {
        String result = "";
        LinkItem userObject = null;
        String inputString = "op=forgot_password&username=" + encode(userName);
        result = ApiClient.sendRequest(application, "https://quizhost.example/v3/drive-app/user", inputString);
        JSONObject jsonObject = new JSONObject(result);
        userObject = new LinkItem();
        userObject.setUrl(jsonObject.getString("error"));
        userObject.setTitle(jsonObject.getString("result"));
        return userObject;
    }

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
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            return value;
        }
    }


    @Override
    public final void clearCache(GlobalApplication application) {
        String inputString = "op=logout";
        ApiClient.sendRequest(application, "https://quizhost.example/v3/drive-app/user", inputString);
    }

    @Override
    public final LinkItem queryByNameAndType(GlobalApplication application, String oldPassword, String newPassword) throws JSONException {
        String result = "";
        LinkItem userObject = null;
        String inputString = "op=update_password&password=" + hashPassword(oldPassword)
                + "&new_password=" + hashPassword(newPassword);
        result = ApiClient.sendRequest(application, "https://quizhost.example/v3/drive-app/user", inputString);
        JSONObject jsonObject = new JSONObject(result);
        userObject = new LinkItem();
        userObject.setUrl(jsonObject.getString("error"));
        if (TextUtils.isEmpty(userObject.getUrl())) {
            userObject.setTitle(jsonObject.getString("result"));
        }
        return userObject;
    }

    @Override
    public final LinkItem queryByName(GlobalApplication application, String userName) throws JSONException {
        String result = "";
        LinkItem userObject = null;
        String inputString = "op=update_profile&name=" + encode(userName);
        result = ApiClient.sendRequest(application, "https://quizhost.example/v3/drive-app/user", inputString);
        JSONObject jsonObject = new JSONObject(result);
        userObject = new LinkItem();
        userObject.setUrl(jsonObject.getString("error"));
        if (TextUtils.isEmpty(userObject.getUrl())) {
            userObject.setTitle(jsonObject.getString("result"));
        }
        return userObject;
    }
}
