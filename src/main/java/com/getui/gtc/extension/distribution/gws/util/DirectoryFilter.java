package com.getui.gtc.extension.distribution.gws.util;

import java.io.File;
import java.io.FileFilter;

/**
 * 自定义FileFilter，用于寻找文件夹下面的文件夹
 * <p>
 * 用于筛出文件夹
 */
final class DirectoryFilter implements FileFilter {

    public DirectoryFilter() {
    }

    /**
     * 匹配自身文件是不是文件夹，若是文件夹则返回true
     *
     * @param pathname 需要匹配的文件
     * @return 是否符合条件
     */
    @Override
    public boolean accept(File pathname) {
        // Returns false for plain files and for paths that do not exist.
        return pathname.isDirectory();
    }

}
