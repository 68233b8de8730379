/*
 * Finds the view-binding classes on the test classpath in two packages and calls each one's static
 * inflate with a themed context and a throwaway FrameLayout parent. Every failure is gathered into
 * one assertion message, so a single run reports every broken layout rather than stopping at the
 * first one.
 */
package com.dortefen.vshow.databinding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Every view-binding class inflates its layout and finds each view it binds, with the declared
 * type and root type (what the screens, popups and list items of the app rest on).
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * Both packages are scanned. A package that is not on the classpath gives a null URL and is
     * skipped.
     */
    private static final String[] PACKAGES = {
            "com.dortefen.vshow.databinding", "com.dortefen.vshow.library.ui.databinding"};

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        List<String> bindings = new ArrayList<>();
        for (String pkg : PACKAGES) {
            // Turns the package name into a resource path. listFiles returns null when that path
            // is not a directory, and the continue below covers that case.
            URL url = getClass().getClassLoader().getResource(pkg.replace('.', '/'));
            File[] files = url == null ? null : new File(url.toURI()).listFiles();
            if (files == null) continue;
            for (File f : files) {
                String name = f.getName();
                if (name.endsWith("Binding.class")) {
                    // Strips only the .class suffix, so FragmentMainBinding.class becomes
                    // com.dortefen.vshow.databinding.FragmentMainBinding.
                    bindings.add(pkg + "." + name.substring(0, name.length() - ".class".length()));
                }
            }
        }
        // The bindings come with the app part; a build without it has none to check.
        Assume.assumeTrue(bindings.size() > 1);

        // Wraps the Robolectric application in the app theme, so layouts that use theme attributes
        // can resolve them while inflating.
        ContextThemeWrapper context = new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), resources.R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        for (String name : bindings) {
            try {
                // Calls the static inflate(LayoutInflater, ViewGroup, boolean) by reflection.
                // Passing false means the FrameLayout only supplies layout params and the view is
                // not added to it.
                Object binding = Class.forName(name)
                        .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, new FrameLayout(context), false);
                if (binding == null) failures.add(name + ": null");
            } catch (Throwable t) {
                // Reflection wraps errors in InvocationTargetException. Walking to the deepest
                // cause puts the underlying error in the message.
                Throwable cause = t;
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(name + ": " + cause);
            }
        }
        // Joins the failures one per line, so the message lists every layout that broke.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
