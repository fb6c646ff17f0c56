package com.belnomex.labsimulator;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class FirstScreen extends AppCompatActivity {
    Handler handler;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //calls methods at start of program
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        //part of the splash screen

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        //sets splash screen orientation.

        handler = new Handler();
        // After 3000 ms the splash starts MainActivity and finishes itself, so pressing back from
        // MainActivity does not return to the splash.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(FirstScreen.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 3000);


    }

    @Override
    protected void onDestroy() {
        // A splash destroyed before its 3000 ms, by rotation or by leaving it, drops its pending
        // start, so MainActivity is started once, by the splash that is still shown.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
