/*
 * Starts SpectrumService from an activity that shows a single colored text label and then closes
 * itself at once.
 */
package com.galbero.spectrum.service;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class MainActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        TextView textView = new TextView(this);
        textView.setText("业务主界面，用于启动 ScopeService。\r\n只在调试使用，非调试模式不会显示。");
        textView.setBackgroundColor(ContextCompat.getColor(this, R.color.app_main_color));
        setContentView(textView);

        //启动Service
        startService(new Intent(this, SpectrumService.class));
        // Finishing right after startService ends only this activity, because a started service is
        // not bound to the activity's lifecycle.
        finish();
    }
}
