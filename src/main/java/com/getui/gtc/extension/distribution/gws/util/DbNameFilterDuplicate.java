/*
 * Accepts a file name only when it contains the given substring and ends with ".db"; the directory
 * argument is not consulted.
 */
package com.getui.gtc.extension.distribution.gws.util;

import java.io.File;
import java.io.FilenameFilter;

final class DbNameFilterDuplicate implements FilenameFilter {
    final String nameContains;

    public DbNameFilterDuplicate(String nameContains) {
        this.nameContains = nameContains;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.contains(nameContains) && (name.endsWith(".db"));
    }
}
