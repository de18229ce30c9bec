package app.coroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LifecycleSyncContinuation(private val owner: GalleryViewModel) {

    suspend fun sync(){

        val storagePath = owner.storagePath ?: return
        val liveData = owner.liveData

        // Listing runs on IO, and the result is posted afterward.
        val res = withContext(Dispatchers.IO){
            storagePath.listImages()
        }
        liveData.h(res)
    }
}
