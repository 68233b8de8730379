package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

//口播文案请求信息
@Keep
@Parcelize
data class SpokenScriptConfig(
    @SerializedName("videoComponent")
    val videoComponent: VideoComponent = VideoComponent(
        "请录制视频",
        "（只有本人入镜，不要出现多人脸）",
        "点击录制视频",
        10,
        60,
        "您可以录制有人出镜或或者无人出镜的视频\n若有人出镜，请保证只有您本人的脸露出",
        "看向摄像头\n自然说话，保持轻松\n适当使用肢体语言\n避免遮挡嘴部",
        0,
        2000000,
    ),

    @SerializedName("audioComponent")
    val audioComponent: AudioComponent = AudioComponent(
        "请录制音频",
        "（假装你是一名主播，语速可以快一些）",
        "“家人们！刚进直播间的宝子们先别划走！今天这个宠粉福利真的错过拍大腿！平时线下要 998 的套餐，今天直播间直接砍到 698 都不要！现在下单，只要 98 块就能带回家！这个价格我真的只敢上这一次，库存就剩最后几十组了！想薅羊毛的宝子，赶紧点下方小黄车，手慢真的就没了！”",
        "开始录音",
        10,
        60,
        System.getProperty("vshow.media.host", "https://media.example/") + "audio/EverydayConversations.mp3",
        System.getProperty("vshow.media.host", "https://media.example/") + "audio/KnowledgeSharing.mp3",
        "为什么别人做选择又好又省钱，你却总踩雷呢？核心就在于抓住重点！我们第一看口碑反馈，第二看核心保障，第三看实际体验。这三个维度都达标，基本就不会出错啦！",
    ),

    @SerializedName("contentComponent")
    val contentComponent: ContentComponent = ContentComponent(
        "请输入文案",
        "（口播需要讲解的内容）",
        100,
        500,
        "AI帮您自动生成视频文案，展示推广优势，吸引商家咨询",
    ),

    @SerializedName("buttonComponent")
    val buttonComponent: ButtonComponent = ButtonComponent("生成视频"),

) : Parcelable
