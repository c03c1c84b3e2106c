/*
 * Shows only the activity_get_medal layout, with no state and no input handling.
 */
package com.dorlebex.hitfitpro.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlebex.connectgear.R;

public class GetMedalActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_medal);


    }
}
