package com.bravivio.drivingtest.loader;

import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.model.LinkItem;

import org.json.JSONException;

/**
 * The account requests to the backend. Each answer is a LinkItem holding the server's error
 * message, its result message and, after a sign-in, the user's full name.
 */
public interface RecordRepository {
    public void logout(GlobalApplication application);    

    public LinkItem register(GlobalApplication application, String userName, String password, String name)    throws JSONException;    
    
    public LinkItem forgotPassword(GlobalApplication application, String userName)    throws JSONException;
    
    public LinkItem login(GlobalApplication application, String userName, String password)    throws JSONException;    
    
    public LinkItem socialLogin(GlobalApplication application, String email, String password, String name)    throws JSONException;
    
    public LinkItem updateProfile(GlobalApplication application, String name)    throws JSONException;    
    
    public LinkItem updatePassword(GlobalApplication application, String oldPassword, String newPassword)    throws JSONException;
}
