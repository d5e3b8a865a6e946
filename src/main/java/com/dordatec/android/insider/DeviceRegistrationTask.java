/*
 * Registers the device with Google Cloud Messaging on an AsyncTask worker thread. The resulting
 * registration ID is kept on the owning TrackingSdk and saved as device_token in the InsiderMain
 * preferences, so it goes out with the next session upload. A status or error message is then
 * passed to onRegistered on the UI thread.
 */
package com.dordatec.android.insider;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

class DeviceRegistrationTask extends AsyncTask<Void, Void, String> {

    final String senderId;
    final TrackingSdk owner;
    final Context context;

    DeviceRegistrationTask(TrackingSdk owner, Context appContext, String senderId) {
        super();
        this.owner = owner;
        this.context = appContext;
        this.senderId = senderId;
    }

    @Override
    protected String doInBackground(Void... params) {
        String msg = "";
        try {
            // The GCM client is created on first use and kept on the owner, so later registrations
            // reuse it.
            if (owner.gcm == null) {
                owner.gcm = GoogleCloudMessaging.getInstance(context);
            }
            owner.registrationId = owner.gcm.register(senderId);
            msg = "from PushSdk package Device registered, registration ID=" + owner.registrationId;
            Log.i("PushSdk", msg);
            TrackingSdk.putMainString("device_token", owner.registrationId,context);
        } catch (IOException ex) {
            // On failure nothing is stored, and the owner keeps its previous registration ID, but
            // onRegistered still receives the error text.
            msg = "Error :" + ex.getMessage();
        }
        return msg;
    }

    @Override
    protected void onPostExecute(String msg) {
        onRegistered(msg);
    }

    /**
     * Does nothing here; a subclass overrides it to react to the result message.
     */
    protected void onRegistered(String msg){
    }

}
