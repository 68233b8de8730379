package com.getui.gtc.extension.distribution.gws.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 自定义FilenameFilter，用于寻找文件夹下面的文件
 * <p>
 * 匹配包含传入的子串且以.db结尾的文件
 */
final class DbNameFilter implements FilenameFilter {
    /**
     * 记录传入的子串
     */
    final String nameContains;

    public DbNameFilter(String nameContains) {
        this.nameContains = nameContains;
    }

    /**
     * 遍历dir文件路径的所有文件，寻找文件名与指定子串匹配的文件
     *
     * @param dir  文件路径
     * @param name 需要匹配的文件名
     * @return 是否符合条件
     */
    @Override
    public boolean accept(File dir, String name) {
        // Case-sensitive and both conditions are required. An empty nameContains matches every
        // ".db" name. A null one throws NullPointerException.
        return name.contains(nameContains) && (name.endsWith(".db"));
    }

}
