package com.dortefen.loginsdk.router;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

/**
 * The page a component works for (a Fragment already has both members).
 */
public interface IBaseComponmentHandler {

    Bundle getArguments();

    FragmentManager getFragmentManager();
}
