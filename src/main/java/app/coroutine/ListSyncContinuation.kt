package app.coroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListSyncContinuation(private val owner: GalleryViewModel, private val inputList: MutableList<Any>) {


    suspend fun sync(){
        // Without a storage path, nothing is deleted and listHolder keeps its list.
        val storagePath = owner.storagePath ?: return
        withContext(Dispatchers.IO) {
            storagePath.deleteFiles(inputList)
        }

        // This runs only after the deletion has finished.
        owner.listHolder.h(inputList)
    }
}
