package com.soltanex.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Composes the verse on the background chosen in the reader and shares it as a picture.
 */
public class ImageShareActivity extends AppCompatActivity {

    /**
     * Grid position of the chosen background.
     */
    public static int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
