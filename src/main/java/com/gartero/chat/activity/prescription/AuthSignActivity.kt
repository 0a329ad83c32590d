/*
 * Collects a handwritten signature, uploads it as a JPEG through OssService, and saves the upload
 * result on the server as the user's signature. The submit click compresses the panel's bitmap,
 * stores the upload result in signature, then calls handleMessage2(1) to post it. On success,
 * onSuccess2 tag 1 returns that same value to the caller in the result Intent and closes the
 * screen.
 */
package com.gartero.chat.activity.prescription

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_auth_sign.*
import network.HttpClient
import oss.OssService
import org.json.JSONObject
import java.io.ByteArrayOutputStream

class AuthSignActivity : BaseCommonActivity<Any?>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_auth_sign
    }

    /**
     * Holds the upload result between the submit click and the save request; it must be set before
     * handleMessage2(1) runs, because tag 1 posts it and onSuccess2 returns it.
     */
    var signature: String?=null
    /**
     * Builds a fresh request map on every call and picks the endpoint by tag; the tag and any
     * strings are handed to handleResponseString along with the body, and onSuccess2 branches on
     * the same tag values.
     */
    override fun handleMessage2(tag:Int, vararg strings:String) {
        dataMap= HashMap()
        showLoading()

        when (tag) {
            1->{
                dataMap.put("signature",signature)
                cachedString= ApiUrls.settingSignatureUrl

            }

        }

        HttpClient.postRaw(
            this,
            cachedString,
            dataMap,
            object : StringCallback() {
                override fun onError(response: Response<String?>) {
                    super.onError(response)
                    LogUtils.log(simpleName,"onError:"+response.body())
                    showNetworkError()
                }

                override fun onSuccess(response: Response<String?>) {
                    LogUtils.log(simpleName,"onSuccess:"+response.body())
                    dismissLoading()
                    handleResponseString(tag, response.body(), *strings)


                }
            })
    }

    override fun initView2(arguments: Bundle?) {
        tv_title.text="授权签名"

    }

    override fun onSuccess2(tag:Int, jsonObject:JSONObject?, msg:String?, vararg strings:String) {
        when(tag){
            1->{
                val intent = Intent()
                intent.putExtra("signature",signature)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }
        }
    }

    /**
     * Request code 4000 ends this screen with RESULT_OK and no data once the started screen
     * reports success; any other result code is ignored.
     */
    override fun onActivityResult(requestCode:Int, resultCode:Int, data:Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode!= RESULT_OK){
            return
        }
        when(requestCode){
            4000->{
                setResult(RESULT_OK)
                finish()
            }


        }
    }

    @OnClick(R.id.iv_back,R.id.btn_submit,R.id.btn_reset)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_submit->{
                // Nothing happens when the panel has no bitmap, and the save request is sent only
                // if the upload returned a non-empty value.
                if(ll_sign_panel.bitmap!=null){
                 var bitmap= ll_sign_panel.bitmap
                    var byteArrayOutputStream=ByteArrayOutputStream()

                    bitmap.compress(Bitmap.CompressFormat.JPEG,100,byteArrayOutputStream)

                    signature = OssService.uploadImgFromMemory(byteArrayOutputStream.toByteArray())
                    if(!TextUtils.isEmpty(signature)){
                        handleMessage2(1)
                    }
                }

            }
            R.id.btn_reset->{
                ll_sign_panel.redo();
            }

            R.id.iv_back->{
                finish()

            }

        }
    }

}
