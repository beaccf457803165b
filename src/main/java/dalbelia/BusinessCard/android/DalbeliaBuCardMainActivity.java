/*
 * Activity that only shows the bucardresult layout from the app's generated R class and has no
 * logic of its own.
 */
package dalbelia.BusinessCard.android;

import android.app.Activity;
import android.os.Bundle;

import com.cyretia.zhaoshang.R;

public class DalbeliaBuCardMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bucardresult);
    }
}
