/*
 * Connects both launcher buttons to one helper, open, which takes the target activity class and
 * asks internet.isconnected on every click, not once at launch. When connected it starts that
 * class by explicit intent; otherwise it only shows a short toast and the screen stays.
 */
package com.quaberex.zubairrahmani.whatsappgrouplinks;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

/**
 * Launcher screen: opens Add_Link or Groups, each only while internet.isconnected says true.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, which would otherwise find
        // no buttons.
        setContentView(R.layout.activity_main);

        findViewById(R.id.addLinkButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(Add_Link.class);
            }
        });

        findViewById(R.id.groupsButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(Groups.class);
            }
        });
    }

    private void open(Class<?> screen) {
        if (internet.isconnected(this)) {
            startActivity(new Intent(this, screen));
        } else {
            Toast.makeText(this, "please check Your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
