package com.dortefen.vshow.app.net

// 通用数据载体
data class CommonData<T>(
    var list: List<T> = emptyList(),
    var total: Int = 0
)
