/*
 * Shows the activity_main3 layout and does nothing more; onCreate sets the content view after
 * calling the superclass.
 */
package com.dorlebex.hitfitpro;

import android.app.Activity;
import android.os.Bundle;

import com.dorlebex.connectgear.R;

public class Main3Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
    }

}
