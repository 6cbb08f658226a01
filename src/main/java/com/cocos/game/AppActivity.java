package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

import com.cocos.service.SDKWrapper;

/**
 * The start: Android launches this activity. It starts the Cocos services through SDKWrapper and
 * every manager that the game's script calls, and hands its lifecycle on to SDKWrapper.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKWrapper.shared().init(this);
        GoogleAdmobManager.init(this);
        GooglePayManager.init(this);
        FirebaseAnalyticsManager.init(this);
        GooglePlayPraise.init(this);
        NetState.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.shared().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.shared().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKWrapper.shared().onDestroy();
    }
}
