package com.SoltaLix.couplephotoeditor.Ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.SoltaLix.couplephotoeditor.Activity.Dashboard_Activity;

/**
 * Launcher screen. It keeps itself in a static field, which the store feed parsers use as their
 * context, then opens the dashboard and finishes.
 */
public class SplashActivity extends AppCompatActivity {
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the dashboard starts, so it is assigned before any screen opened from here
        // runs.
        activity = this;
        startActivity(new Intent(this, Dashboard_Activity.class));
        // Finished at once, so Back from the dashboard does not return here.
        finish();
    }
}
