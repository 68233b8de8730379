/*
 * Tells whether code is running in the app's main process by comparing the current process name
 * with the package name, reading that name from Application on API 28+ and from the
 * running-process list before that.
 */
package com.dortefen.vshow.app.util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/**
 * 进程工具类
 * 
 * 提供获取进程相关信息的实用方法
 */
object ProcessUtils {
    
    /**
     * 判断当前是否是主进程
     * 
     * @param context 上下文对象，用于获取包名
     * @return 如果当前是主进程返回true，否则返回false
     */
    fun isMainProcess(context: Context): Boolean {
        // 主进程的包名就是应用的包名，子进程会添加后缀（如 ":remote"）
        val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
                ?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
        }
        // If no name was found before P, the comparison with null gives false.
        return context.packageName == processName
    }
}
