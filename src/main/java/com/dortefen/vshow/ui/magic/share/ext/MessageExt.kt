/*
 * Three Int extensions turn numeric share result codes into Chinese messages for display. Each is
 * a single when over constant codes, so branch order does not matter, and any code not listed,
 * including negatives or zero, falls to the unknown-error text.
 */
package com.dortefen.vshow.ui.magic.share.ext

/**
 * A smaller set of Douyin codes; 20003 and 20017 read differently here than in
 * douyinShareErrorFormat, so callers must pick the matching function.
 */
fun Int.douyinShareContactErrorFormat(): String {
    return when (this) {
        20000 -> "分享成功"
        20008 -> "图片个数不符合要求或分享图片路径不符合要求"
        20006 -> "网络问题"
        20005 -> "用户未授权使用相册"
        20004 -> "用户手动取消登录"
        20017 -> "无效 URL"
        20003 -> "无分享权限 (检测一下你的包名和 client key 是否对应，或有无申请该权限)"
        20013 -> "用户手动取消发布"
        else -> "未知错误"
    }
}

/**
 * Listing 20015 before 20014 changes nothing, because each branch matches a single distinct value.
 */
fun Int.douyinShareErrorFormat(): String {
    return when (this) {
        20002 -> "无效请求参数"
        20003 -> "应用包名与官网填写不对应或者无 aweme.share 权限。请检查应用是否正常或者包名是否匹配。"
        20004 -> "用户手动取消登录"
        20005 -> "用户未授权使用相册"
        20006 -> "网络出错"
        20007 -> "视频格式或长度不支持"
        20008 -> "图文格式不支持"
        20010 -> "解析媒体资源失败"
        20011 -> "视频尺寸或比例不支持"
        20012 -> "视频格式不支持（要求 mp4）"
        20013 -> "用户手动取消发布"
        20015 -> "用户存为草稿"
        20014 -> "有正在上传的作品，需要发布完成后才能下一次发布"
        22001 -> "不支持的分辨率（Android 独有）"
        20018 -> "无效的用户"
        20017 -> "无效的链接"
        20041 -> "请检查应用包名是否匹配"
        20029 -> "当前为基本模式"
        20030 -> "当前处于防沉迷时间锁阻断状态"
        20031 -> "当前处于防沉迷蒙层展示状态"
        20035 -> "视频状态非公开"
        20036 -> "当前抖音版本不支持，请升级到最新抖音版本"
        20037 -> "内部异常"
        else -> "未知错误"
    }
}

/**
 * Kwai codes use 1 for success, -1 for cancel, and -10xx values for failures.
 */
fun Int.kwaiMessageFormat(): String {
    return when (this) {
        -1010 -> "参数传递失败"
        1 -> "分享成功"
        -1 -> "分享取消"
        -1005 -> "没有安装快手App"
        -1006 -> "不支持此功能"
        -1011 -> "快手App没有登录"
        -1013 -> "拒绝当次分享动作"
        -1014 -> "快手App开着青少年模式，关闭即可。"
        -1015 -> "网络出现异常，可以稍后试试"
        -1016 -> "快手App没有存储权限"
        -1017 -> "分享的图片损坏"
        -1018 -> "3s内不能重复分享"
        -1019 -> "视频size太大"
        else -> "未知错误"
    }
}
