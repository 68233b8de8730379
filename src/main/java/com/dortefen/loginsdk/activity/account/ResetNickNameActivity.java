/*
 * Hosts the nickname editing screen by placing a ResetNickNameFragment into its container on first
 * creation.
 */
package com.dortefen.loginsdk.activity.account;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.LoginBaseFragmentActivity;

public class ResetNickNameActivity extends LoginBaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginsdk_activity_reset_nick_name);

        // On recreation the fragment manager restores the existing fragment, so adding one only
        // when there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ResetNickNameFragment fragment = new ResetNickNameFragment();
            ft.add(R.id.container, fragment);
            ft.commit();
        }

    }

}
