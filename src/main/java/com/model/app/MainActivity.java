/*
 * Launcher screen that places a MineFragment as the whole window content, but only on a fresh
 * start.
 */
package com.model.app;

import android.app.Activity;
import android.os.Bundle;

import com.model.user.fragment.MineFragment;

/** The start: shows the Mine tab. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the system is restoring, and the fragment manager re-adds the
        // earlier fragment itself; adding again would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, new MineFragment()).commit();
        }
    }
}
