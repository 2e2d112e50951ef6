/*
 * Activity screen that only runs the base AppCompatActivity setup and sets no layout.
 */
package com.example.videomodule;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
