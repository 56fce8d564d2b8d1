/*
 * Keeps the app's settings, feature flags and records in the default MMKV store. Each one sits
 * behind a property or get/set pair on one object and maps to one fixed string key. Primitive and
 * string reads pass a default that applies until the key is first written. Parcelable records are
 * stored whole, so a caller reads a record, changes it and assigns it back to persist the change.
 * Only taskConfig and taskRecord catch decode exceptions and fall back to new instances. Every
 * accessor goes straight to the file-level kv instance, with no caching in between.
 */
package com.veldavia.mateai.utils

import com.veldavia.mateai.bean.InterAdRecord
import com.veldavia.mateai.bean.InterstitialAdConfig
import com.veldavia.mateai.bean.app.ConfigAnalyseBean
import com.veldavia.mateai.bean.remoteconfig.TaskConfig
import com.veldavia.mateai.bean.remoteconfig.TaskRecord
import com.veldavia.mateai.bean.user.UserVipBean
import com.veldavia.mateai.constant.GPTChatModel
import com.veldavia.mateai.constant.LANGUAGE
import com.veldavia.mateai.manager.ChatUsageRecord
import com.tencent.mmkv.MMKV
import app.ai.state.PopUpRecord

/**
 * A single MMKV instance that every accessor in AppPrefs shares. It is created when this file's
 * top-level class first loads, and MMKV requires MMKV.initialize to have run before defaultMMKV is
 * called.
 */
private val kv = MMKV.defaultMMKV()

object AppPrefs {
    var taskConfig: TaskConfig
        get() = try {
            // The decode default means a missing key gives a fresh TaskConfig. The catch turns any
            // decode exception into a fresh TaskConfig too, so this getter does not throw. Each
            // read builds a new object, so changes to it persist only after it is assigned back.
            kv.decodeParcelable("taskConfig", TaskConfig::class.java,TaskConfig())!!

        } catch (e: Exception) {
            TaskConfig()
        }
        set(config) {
            // Writes the whole parcel, replacing whatever was stored under the key.
            kv.encode("taskConfig",config)
        }
    var taskRecord: TaskRecord
        get() = try {
            // checkTime() runs on every read. The checked record is returned but not written back
            // here, so callers save it through taskRecord if it must persist.
            val record = kv.decodeParcelable("taskRecord", TaskRecord::class.java,TaskRecord())!!
            record.checkTime()
            record
        } catch (e: Exception) {
            // Any exception from decoding or from checkTime yields an empty TaskRecord, which is
            // not saved here.
            TaskRecord()
        }
        set(record) {
            kv.encode("taskRecord",record)
        }
    var hasShowWelcomeGuidePage: Boolean
        get() = kv.decodeBool("hasShowWelcomeGuidePage",false)
        set(isHas) {
            kv.encode("hasShowWelcomeGuidePage",isHas)
        }

    fun setUid(uid: String) {
        kv.encode("uid",uid)
    }
    fun getUid(): String {
        // Returns an empty string when no uid has been stored.
        return kv.decodeString("uid","").toString()
    }

    fun getUserAgreementUrl(): String {
        return kv.decodeString("userAgree","https://app.example/protocol/usegreement.html")!!
    }
    fun setUserAgreementUrl(url: String) {
        kv.encode("userAgree",url)
    }
    fun getUserPrivacyUrl(): String {
        return kv.decodeString("userPrivacy","https://app.example/protocol/privacypolicy.html")!!
    }
    fun setUserPrivacyUrl(url: String) {
        kv.encode("userPrivacy",url)
    }
    var userVipBean: UserVipBean
        get() = kv.decodeParcelable("userVipBean", UserVipBean::class.java, UserVipBean(UserVipBean.VipInfo("",0)))!!
        set(vipBean) {
            kv.encode("userVipBean",vipBean)
        }
    fun setVipPackagePageType(type:Int){
        kv.encode("vipPackagePageType",type)
    }
    fun getVipPackagePageType(): Int {
        // Returns 1 until a page type has been stored.
        return kv.decodeInt("vipPackagePageType",1)
    }
    fun setVipSubscribeStatus(status: VipStatus) {
        kv.encode("vipSubscribeStatus",status)
    }
    fun getVipSubscribeStatus(): VipStatus {
        // A missing key returns a newly built VipStatus. As with the other parcel getters, the
        // result must be passed back to setVipSubscribeStatus for any change to persist.
        return kv.decodeParcelable("vipSubscribeStatus",VipStatus::class.java, VipStatus())!!
    }
    fun setAndroidId(id:String?){
        kv.encode("androidID",id)
    }
    fun getAndroidId(): String? {
        // Returns an empty string when no id has been stored.
        return kv.decodeString("androidID","")
    }
    fun setChatUsageRecord(record:ChatUsageRecord){
        kv.encode("chatUsageRecord",record)
    }
    fun getChatUsageRecord(): ChatUsageRecord {
        return  kv.decodeParcelable("chatUsageRecord", ChatUsageRecord::class.java,
            ChatUsageRecord())!!
    }

    fun setChristmasVipEnable(isEnable: Boolean) {
        kv.encode("christmasVipEnable",isEnable)
    }

    fun isChristmasVipEnable(): Boolean {
        return kv.decodeBool("christmasVipEnable",false)
    }
    fun setChristmasVipEndTimestamp(timeStamp:Long){
        kv.encode("christmasVipEndTimestamp",timeStamp)
    }
    fun getChristmasVipEndTimestamp(): Long {
        // 0L means no end timestamp has been stored.
        return kv.decodeLong("christmasVipEndTimestamp",0L)
    }
    var configAnalyseBean: ConfigAnalyseBean?
        // The type is nullable, so callers must handle null.
        get() = kv.decodeParcelable("configAnalyseBean", ConfigAnalyseBean::class.java,
            ConfigAnalyseBean())
        set(bean) {
            kv.encode("configAnalyseBean",bean)
        }
    fun setGuideNativeAdSwitch(isGuideNativeAdSwitch: Boolean) {
        kv.encode("guideNativeAdSwitch",isGuideNativeAdSwitch)
    }
    fun getIsGuideNativeAdSwitch(): Boolean {
        return kv.decodeBool("guideNativeAdSwitch",false)
    }
    var language: LANGUAGE?
        get() = kv.decodeParcelable("language",LANGUAGE::class.java)
        set(language) {
            kv.encode("language",language)
        }


    fun setPurchaseTokenRecord(purchaseTokenRecord: PurchaseTokenRecord) {
        kv.encode("PurchaseTokenRecord",purchaseTokenRecord)
    }
    fun getPurchaseTokenRecord(): PurchaseTokenRecord {
        return kv.decodeParcelable("PurchaseTokenRecord", PurchaseTokenRecord::class.java,PurchaseTokenRecord())!!
    }
    fun setCustomDeviceUuid(uuid: String?) {
        kv.encode("customDeviceUUID",uuid)
    }
    fun getCustomDeviceUuid(): String? {
        return kv.decodeString("customDeviceUUID","")
    }
    // Defaults to 0. An increment such as enterAppTimes++ runs the getter and then the setter, so
    // it makes two separate storage calls.
    var enterAppTimes: Int
        get() = kv.decodeInt("enterAppTimes",0)
        set(times) {
            kv.encode("enterAppTimes",times)
        }

    var lastSessionId: Int
        get() = kv.decodeInt("lastSessionId",0)
        set(id) {
            kv.encode("lastSessionId",id)
        }

    fun setNeedShowCreateImageGuide(need: Boolean) {
        kv.encode("needShowCreateImageGuide",need)
    }
    fun isNeedShowCreateImageGuide(): Boolean {
        // All five guide flags default to true, so each guide counts as needed until its setter
        // stores false.
        return kv.decodeBool("needShowCreateImageGuide",true)
    }

    fun setNeedShowLogoDesignGuide(need: Boolean) {
        kv.encode("needShowLogoDesignGuide",need)
    }
    fun isNeedShowLogoDesignGuide(): Boolean {
        return kv.decodeBool("needShowLogoDesignGuide",true)
    }

    fun setNeedShowAnalyzeDataGuide(need: Boolean) {
        kv.encode("needShowAnalyzeDataGuide",need)
    }
    fun isNeedShowAnalyzeDataGuide(): Boolean {
        return kv.decodeBool("needShowAnalyzeDataGuide",true)
    }

    fun setNeedShowVisualInputGuide(need: Boolean) {
        kv.encode("needShowVisualInputGuide",need)
    }
    fun isNeedShowVisualInputGuide(): Boolean {
        return kv.decodeBool("needShowVisualInputGuide",true)
    }

    fun setNeedShowAiDetectGuide(need: Boolean) {
        kv.encode("needShowAiDetectGuide",need)
    }
    fun isNeedShowAiDetectGuide(): Boolean {
        return kv.decodeBool("needShowAiDetectGuide",true)
    }
    fun setInterstitialAdConfig(config:InterstitialAdConfig) {
        kv.encode("interstitialAdConfig",config)
    }
    fun getInterstitialAdConfig(): InterstitialAdConfig {
        return kv.decodeParcelable("interstitialAdConfig", InterstitialAdConfig::class.java,
            InterstitialAdConfig())!!
    }
    // Writes the flag read by isInterstitialAdSwitch, which defaults to true.
    fun setInterstitialAdSwitch(isSwitch: Boolean) {
        kv.encode("interstitialAdSwitch",isSwitch)
    }
    fun isInterstitialAdSwitch(): Boolean {
        return kv.decodeBool("interstitialAdSwitch",true)
    }
    fun setInterAdRecord(record:InterAdRecord){
        kv.encode("interAdRecord",record)
    }
    fun getInterAdRecord(): InterAdRecord {
        return kv.decodeParcelable("interAdRecord", InterAdRecord::class.java, InterAdRecord())!!
    }
    fun setIsHasTryAudioToText(isHas: Boolean) {
        kv.encode("hasTryAudioToText",isHas)
    }
    fun getIsHasTryAudioToText(): Boolean {
        return kv.decodeBool("hasTryAudioToText",false)
    }
    fun setGoodReviewsPopUp(dailyLimit:Long){
        kv.encode("goodReviewsPopUp",dailyLimit)
    }
    fun getGoodReviewsPopUp(): Long {
        // Returns 3 until setGoodReviewsPopUp has stored a value.
        return kv.decodeLong("goodReviewsPopUp",3L)
    }
    fun setPopUpRecord(record: PopUpRecord) {
        kv.encode("popUpRecord",record)
    }
    fun getPopUpRecord(): PopUpRecord {
        return kv.decodeParcelable("popUpRecord", PopUpRecord::class.java, PopUpRecord())!!
    }
    fun setFreeNum(num: Int){
        kv.encode("freeNum",num)
    }
    fun getFreeNum(): Int {
        // Returns 0 until a value is stored.
        return kv.decodeInt("freeNum",0)
    }

    var googleAdId: String?
        get() = kv.decodeString("googleAdId","")
        set(googleAdId) {
            kv.encode("googleAdId",googleAdId)
        }
    fun setTaskButtonClickable(isClickable: Boolean) {
        kv.encode("taskButtonClickable",isClickable)
    }
    fun getIsTaskButtonClickable(): Boolean {
        // Defaults to true, so the task button is clickable until false is stored.
        return kv.decodeBool("taskButtonClickable",true)
    }

    var gptChatModel: GPTChatModel
        get() = kv.decodeParcelable("GPT_ChatModel", GPTChatModel::class.java, GPTChatModel.GPT4oMini) ?: GPTChatModel.GPT4oMini
        set(model) {
            kv.encode("GPT_ChatModel",model)
        }
}
