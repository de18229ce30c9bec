/*
 * Lists images from the owner's file service on the IO dispatcher and posts them to its image
 * LiveData, returning early without a service.
 */
package app.coroutine

import app.ads.ListImagesTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LifecycleSyncContinuation(private val owner: GalleryViewModel) {

    suspend fun sync(){

        val storagePath = owner.fileService ?: return
        val liveData = owner.listFileImage

        val res = withContext(Dispatchers.IO){
            ListImagesTask(storagePath).run()
        }
        liveData.postValue(res)
    }
}
