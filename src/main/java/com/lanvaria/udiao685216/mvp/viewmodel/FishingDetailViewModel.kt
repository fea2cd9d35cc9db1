/*
 * Holds the state and network calls behind a fishing-post detail screen and hands results to
 * observers through LiveData fields. Calls go out through RequestCenter with a RequestCallback
 * whose onSuccess casts the response to a module type and publishes it. Some failures publish
 * null, some show a toast, and comment failures are ignored. loadFishDetail fills
 * mFishDetailModule, and isSpotAccessible and followUser read it, so they need that load to have
 * finished. The page, classify and loadingComments fields choose which comment endpoint runs and
 * with what page.
 */
package com.lanvaria.udiao685216.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.hjq.toast.ToastUtils
import com.lanvaria.udiao685216.manager.Cache
import com.lanvaria.udiao685216.module.BalanceModule
import com.lanvaria.udiao685216.module.FIshGoodMoudle
import com.lanvaria.udiao685216.module.FishCollectModule
import com.lanvaria.udiao685216.module.FishCommnetModule
import com.lanvaria.udiao685216.module.FishDetailModule
import com.lanvaria.udiao685216.module.SpotInfoModule
import com.lanvaria.udiao685216.module.TipModule
import com.lanvaria.udiao685216.module.comment.CommentBean
import com.lanvaria.udiao685216.network.http.RequestCenter
import com.lanvaria.udiao685216.utils.RSACoder

import java.io.UnsupportedEncodingException
import java.util.ArrayList

import org.apaches.commons.codec.binary.Base64

import unnamed.ApiError
import unnamed.RequestCallback

class FishingDetailViewModel :ViewModel(){
    companion object {
        /**
         * MODE_FIRST and MODE_SECOND equal the literal 0 and 1 that loadCommentsByMode matches
         * against classify.
         */
        const val MODE_SECOND = 1
        const val MODE_FIRST = 0
        const val KEY_IS_CLICK_COMMENT = "isClickComment"
        const val KEY_FISH_ID = "fishId"
        const val KEY_LOCATION = "location"
        const val KEY_FISH_USERID = "fishUserid"
        const val KEY_LIST_INDEX = "listIndex"
        const val KEY_CURRENT_CLASSIFY = "currentClassify"
    }

    /**
     * It is lateinit and set only in loadFishDetail's success callback, so reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mFishDetailModule: FishDetailModule
    var fishId : String?=null
    var location : String?=null
    var fishUserid : String? = null
    var listIndex : Int = 0
    var commentCount : Int = 0
    var clickComment : Boolean = false
    var loading : Boolean = false
    var classify : Int = 0
    var loadingComments :Boolean = false
    var collecting :Boolean= false
    var liked :Boolean = false
    var replying :Boolean= false
    var hasMore : Boolean = true
    /**
     * Sent as the page number by both comment loaders, and replyComment resets it to 1 when
     * refresh is true.
     */
    var page : Int = 1
    var sortType : Int = 1
    var tabIndex : Int = 1
    var imageUrls : ArrayList<String> = ArrayList()
    var tips : ArrayList<TipModule> = ArrayList()


    var spotInfoLiveData: MutableLiveData<SpotInfoModule> = MutableLiveData()
    var goodLiveData: MutableLiveData<FIshGoodMoudle> = MutableLiveData()
    var collectLiveData: MutableLiveData<FishCollectModule> = MutableLiveData()
    var commentLiveData: MutableLiveData<CommentBean> = MutableLiveData()
    var detailLiveData: MutableLiveData<FishDetailModule> = MutableLiveData()
    var balanceLiveData: MutableLiveData<BalanceModule> = MutableLiveData()

    fun hasFishDetailModule() : Boolean{
        // Lets callers check the lateinit field before calling isSpotAccessible or followUser.
        return ::mFishDetailModule.isInitialized
    }

    fun loadBalance(){
        RequestCenter.getBalance(object :RequestCallback{
            override fun onSuccess(responseObj: Any) {
                val response = responseObj as BalanceModule
                balanceLiveData.postValue(response)
            }

            override fun onFailure(reasonObj: Any) {
                // Publishing null on failure lets observers tell a failed balance load from no
                // result.
                balanceLiveData.postValue(null)
            }
        })
    }

    /**
     * The comment load starts right after the detail request is sent, so the two requests run
     * independently.
     */
    fun loadFishDetail() {
        RequestCenter.getFishingShowDetail(fishId,Cache.getInstance().userInfo.userid,location,object :
            RequestCallback {
            override fun onFailure(reasonObj: Any) {
                // Setting value directly, unlike the postValue calls elsewhere, is only allowed on
                // the main thread.
                detailLiveData.value = null
            }

            override fun onSuccess(responseObj: Any) {
                mFishDetailModule = responseObj as FishDetailModule
                detailLiveData.value = mFishDetailModule
            }

        })
        loadCommentsByMode()
    }

    /**
     * Base64-decodes the input, decrypts it with the decoded private-key bytes through RSACoder,
     * and reads the result as UTF-8. Any exception is printed and an empty string is returned, so
     * callers get "" rather than null on failure.
     */
    fun decryptRsa(data:String?):String?{
        var decryptedString =""
        try {
            val keyBytes = Base64.decodeBase64("YOUR_RSA_PRIVATE_KEY_BASE64")
            val b = RSACoder.decryptByPrivateKey(Base64.decodeBase64(data), keyBytes)
            decryptedString = String(b, charset("utf-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return decryptedString
    }

    fun isSpotAccessible() : Boolean{
        // Returns true if either spotbought or spotmy is the string "1", for example "0" and "1"
        // gives true. It needs mFishDetailModule to be loaded.
        return "1" == mFishDetailModule.data.spot.spotbought || "1" == mFishDetailModule.data.spot.spotmy
    }

    fun followUser(){
        // The null callback means the result of the follow request is not observed.
        RequestCenter.followAuthor(mFishDetailModule.data.user.userid,null)
    }
    fun loadFishGoods(fishId:String?){
        RequestCenter.likeFishing(fishId,object :RequestCallback{
            override fun onSuccess(responseObj: Any) {
                val moudle = responseObj as FIshGoodMoudle
                goodLiveData.value = moudle
            }

            override fun onFailure(reasonObj: Any) {
                // The failure reason is cast to ApiError, so the toast shows only if the reason is
                // of that type.
                ToastUtils.show((reasonObj as ApiError).getErrorMessage().toString())
            }
        })
    }

    fun collectFish(fishId: String?){

        RequestCenter.collectFish(fishId,object : RequestCallback{
            override fun onSuccess(responseObj: Any) {
                val moudle = responseObj as FishCollectModule
                collectLiveData.value = moudle
            }

            override fun onFailure(reasonObj: Any) {
                ToastUtils.show((reasonObj as ApiError).getErrorMessage().toString())

            }

        })
    }
    fun loadFirstComments(fishId: String?){
        // The flag is only read here, and submitComment clears it before reloading.
        if (!loadingComments){
            RequestCenter.getFishComments(fishId,page,object : RequestCallback{
                override fun onSuccess(responseObj: Any) {
                    val response = responseObj as CommentBean
                    commentLiveData.postValue(response)
                }

                override fun onFailure(reasonObj: Any) {

                }
            })
        }
    }

    fun loadCommentsByMode(){
        when(classify){
            // A classify of 0 uses the getFishComments endpoint with an Int page, and 1 uses
            // getFishingEvaluate with the page as a string. Any other value loads nothing.
            0 -> loadFirstComments(fishId)
            1 -> loadMoreComments(fishId)
        }
    }

    fun loadMoreComments(fishId: String?){
        RequestCenter.getFishingEvaluate(fishId,page.toString(),object : RequestCallback{
            override fun onSuccess(responseObj: Any) {
                val response = responseObj as CommentBean
                commentLiveData.postValue(response)
            }

            override fun onFailure(reasonObj: Any) {

            }
        })
    }

    fun submitComment(fishId: String?,userid: String?,value:String?){
        RequestCenter.addFishComment(fishId,userid,value,object : RequestCallback{
            override fun onSuccess(responseObj: Any) {
                val moudle = responseObj as FishCommnetModule
                ToastUtils.show(moudle.message)
                loadingComments = false
                // It reloads using the class fishId property, not the fishId parameter, so the
                // list refreshes for the post shown on screen.
                loadFirstComments(this@FishingDetailViewModel.fishId)
            }

            override fun onFailure(reasonObj: Any) {
                ToastUtils.show((reasonObj as ApiError).getErrorMessage().toString())

            }
        })
    }

    fun replyComment(replyUserid:String,userId: String,floor:String,text:String,refresh : Boolean){
        RequestCenter.replyFishValue(replyUserid,userId,fishId,floor,text,object :RequestCallback{
            override fun onSuccess(responseObj: Any) {
                // With refresh true, a caller on page 3 reloads page 1. With refresh false, page 3
                // is fetched again.
                if (refresh){
                    page = 1
                }
                // It always reloads through getFishingEvaluate, whatever classify is.
                loadMoreComments(fishId)
            }


            override fun onFailure(reasonObj: Any) {
                ToastUtils.show((reasonObj as ApiError).getErrorMessage().toString())

            }
        })
    }
    fun loadSpotInfo(spotid: String?, isSingleSpot: Boolean) {
        RequestCenter.getFishingSpotInfo(spotid,isSingleSpot,object :RequestCallback{
            override fun onSuccess(responeObj: Any) {
                // postValue means this callback may run on any thread, and a failure below posts
                // null.
                spotInfoLiveData.postValue(responeObj as SpotInfoModule)
            }

            override fun onFailure(reasonObj: Any) {
                spotInfoLiveData.postValue(null)
            }
        })
    }

}
