/*
 * Declares an IntentService whose onHandleIntent is empty, so each intent it receives is dropped.
 */
package com.dordatec.android.insider;

import android.app.IntentService;
import android.content.Intent;

public class GcmIntentService extends IntentService {

    public GcmIntentService(){
        super("xxxx");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

    }
}
