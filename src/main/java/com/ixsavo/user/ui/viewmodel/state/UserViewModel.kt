/*
 * Scrapes a usage-guide web page into section titles and video sources and publishes them as a
 * UseGuideBean through useGuideModel. The page is fetched and parsed on the IO dispatcher inside
 * viewModelScope, and the result is assigned back on the scope's main dispatcher.
 */
package com.ixsavo.user.ui.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ixsavo.module_base.UseGuideBean
import com.ixsavo.module_base.viewmodel.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jsoup.Jsoup

class UserViewModel : BaseViewModel() {

    //使用说明
    var useGuideModel: MutableLiveData<UseGuideBean> = MutableLiveData()

    //获取使用说明
    fun getUseGuideData(url:String){
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO){
                val doc = Jsoup.connect(url).get()
                val titleList = arrayListOf<String>()
                val videoList = arrayListOf<String>()
                val elements = doc.getElementsByClass("item")
                for (tmp in elements){
                    val title = tmp.text()
                    titleList.add(title)
                }
                val elements2 = doc.select("iframe")
                for (tmp in elements2) {
                    //属性的值
                    var videoSrc  = tmp.attr("src")
                    if (videoSrc.isNotEmpty()){
                        val start = videoSrc.indexOf("file=")
                        // Only the text after "file=" is kept, so "player?file=a.mp4" becomes
                        // "a.mp4". A src that starts with "file=" (index 0) or lacks it is kept
                        // whole, and an empty src is still added.
                        if (start > 0){
                            videoSrc =  videoSrc.substring(start + 5)
                        }
                    }

                    videoList.add(videoSrc)
                }
                UseGuideBean(titleList = titleList,videoList = videoList)
            } }.onSuccess { useGuideModel.value = it } // a page that cannot be read leaves the tabs empty
        }
    }

}
