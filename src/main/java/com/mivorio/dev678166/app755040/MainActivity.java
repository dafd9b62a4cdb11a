/*
 * Home screen with three buttons. The gallery and website buttons start their screens through
 * Navigator, so the interstitial runs before each change; any other click runs the store intent.
 */
package com.mivorio.dev678166.app755040;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Home screen: one entry for each of the app's screens and the store link.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the lookups below, or findViewById returns null.
        setContentView(R.layout.main);
        findViewById(R.id.gallery).setOnClickListener(this);
        findViewById(R.id.website).setOnClickListener(this);
        findViewById(R.id.market).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gallery:
                Navigator.startActivity(this, new Intent(this, Gallery131158.class));
                break;
            case R.id.website:
                Navigator.startActivity(this, new Intent(this, Website474872.class));
                break;
            // The market button lands here, as would any other view this listener were set on.
            default:
                new Market234480().runIntent(this);
        }
    }
}
