package app.coroutine

import app.ads.DeleteFilesTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListSyncContinuation(private val owner: GalleryViewModel, private val inputList: MutableList<Any>) {


    suspend fun sync(){
        // Without a storage path, nothing is deleted and listColors keeps its list.
        val storagePath = owner.fileService ?: return
        withContext(Dispatchers.IO) {
            DeleteFilesTask(storagePath, inputList as List<String>).run()
        }

        // This runs only after the deletion has finished.
        owner.listColors.postValue(inputList)
    }
}
