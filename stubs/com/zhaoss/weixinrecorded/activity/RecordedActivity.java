/*
 * Stand-in for the WeiXinRecorded module's com.zhaoss.weixinrecorded.activity.RecordedActivity (a
 * camera video recorder), which no registry here serves. There is no camera to record with here, so
 * the screen closes at once and hands back no recording: RESULT_CANCELED, as when the user leaves
 * the recorder without recording.
 */
package com.zhaoss.weixinrecorded.activity;

import android.app.Activity;
import android.os.Bundle;

public class RecordedActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
