/*
 * Sends one session's data to the analytics server as a single JSON POST on its own thread. String
 * attributes become top-level string fields and event counts become integer fields. Sale data and
 * the push log are nested as the objects sale and push_log, followed by fixed markers for app
 * start and SDK version. The request uses HTTP Basic authentication and the response body is
 * discarded.
 */
package com.dordatec.android.insider;

import android.os.Looper;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

final class SessionUploadThread extends Thread {
    /**
     * Snapshots of the InsiderMain, InsiderEvent, InsiderSale and InsiderPushLog preferences,
     * handed over by TrackingSdk.onSessionEnd.
     */
    final Map attributes;
    final Map integerAttributes;
    final Map saleData;
    final Map pushLog;
    final String email;
    final String password;
    final String partnerName;

    SessionUploadThread(String email, String password,String partnerName, Map attributes, Map integerAttributes, Map saleData,Map pushLog) {
        super();
        this.email = email;
        this.password = password;
        this.partnerName = partnerName;
        this.attributes = attributes;
        this.integerAttributes = integerAttributes;
        this.saleData = saleData;
        this.pushLog = pushLog;
    }


    @Override
    public void run() {
        // Gives this thread its own Looper; it is quit below before loop() is entered, so loop()
        // returns instead of blocking the thread.
        Looper.prepare();
        HttpClient client = new DefaultHttpClient();
        // Sets a 10 second limit on opening the connection; once connected, reading the response
        // has no limit here.
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
        HttpResponse response;
        JSONObject json = new JSONObject();
        JSONObject saleJson = new JSONObject();
        JSONObject pushJson = new JSONObject();
        try {
            // Written first, so a main-preferences entry named partner_name replaces it in the
            // loop below.
            json.put("partner_name",this.partnerName);
            HttpPost post = new HttpPost(System.getProperty("insider.upload.url", TrackingSdk.uploadUrl));
            Credentials auth =  new UsernamePasswordCredentials(email, password);
            post.addHeader(BasicScheme.authenticate(auth, "UTF-8", false));
            Iterator userAttributeIterator = attributes.entrySet().iterator();
            while(userAttributeIterator.hasNext()) {
                Map.Entry pair = (Map.Entry)userAttributeIterator.next();
                json.put(pair.getKey().toString(),pair.getValue().toString());
            }
            Iterator integerAttributeIterator = integerAttributes.entrySet().iterator();
            while(integerAttributeIterator.hasNext()) {
                Map.Entry pair = (Map.Entry)integerAttributeIterator.next();
                // Event counts are stored as ints, so they parse back to integers; a non-numeric
                // value throws, and the catch below then drops the whole upload.
                json.put(pair.getKey().toString(),Integer.valueOf(pair.getValue().toString()));
            }
            Iterator saleDataIterator = saleData.entrySet().iterator();
            while(saleDataIterator.hasNext()) {
                Map.Entry pair = (Map.Entry)saleDataIterator.next();
                saleJson.put(pair.getKey().toString(),pair.getValue().toString());
            }
            Iterator pushLogIterator = pushLog.entrySet().iterator();
            while(pushLogIterator.hasNext()) {
                Map.Entry pair = (Map.Entry)pushLogIterator.next();
                pushJson.put(pair.getKey().toString(),pair.getValue().toString());
            }

            // JSONObject.put replaces existing keys, so these four fixed entries override any
            // attribute of the same name.
            json.put("sale",saleJson);
            json.put("push_log",pushJson);
            json.put("app_started_android",1);
            json.put("sdk_version","1.6");

            StringEntity entity = new StringEntity(json.toString(),HTTP.UTF_8);
            entity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,"application/json"));
            post.setEntity(entity);

            response = client.execute(post);
            /*Checking response */
            if(response!=null){
                // The status code is not checked, and the body is closed without being read.
                InputStream in = response.getEntity().getContent(); //Get the data in the entity
                in.close();
            }

        } catch(Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the connection manager is shut down whether or not the upload
        // succeeded.
        client.getConnectionManager().shutdown();
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
