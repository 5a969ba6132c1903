package com.bravivio.drivingtest.loader;

import android.content.Context;

import com.bravivio.drivingtest.session.ExamSession;

import java.util.List;

import org.json.JSONException;

public interface PreferenceStore {
    public String readString(Context context, String key)    throws JSONException;
    
    public List<ExamSession> readList(Context context, String   key, Integer count) throws JSONException;
       
    public void writeString(Context context, String key, String value);

    /**
     * Unlike writeString, this takes no key, so the implementation decides where the value is
     * stored.
     */
    public void writeInt(Context context, Integer value);
}
