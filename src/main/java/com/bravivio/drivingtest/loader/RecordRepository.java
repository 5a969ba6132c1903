package com.bravivio.drivingtest.loader;

import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.model.LinkItem;

import org.json.JSONException;

/**
 * Each lookup finds a LinkItem by name, name plus type, or name, type and key. The load and query
 * families take the same keys.
 */
public interface RecordRepository {
    public void clearCache(GlobalApplication application);    

    public LinkItem loadByFullKey(GlobalApplication application, String name, String type, String key)    throws JSONException;    
    
    public LinkItem loadByName(GlobalApplication application, String name)    throws JSONException;
    
    public LinkItem loadByNameAndType(GlobalApplication application, String name, String type)    throws JSONException;    
    
    public LinkItem queryByFullKey(GlobalApplication application, String name, String type, String key)    throws JSONException;
    
    public LinkItem queryByName(GlobalApplication application, String name)    throws JSONException;    
    
    public LinkItem queryByNameAndType(GlobalApplication application, String name, String type)    throws JSONException;
}
