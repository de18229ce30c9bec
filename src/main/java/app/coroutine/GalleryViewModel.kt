package app.coroutine

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads.StoragePath
import app.cache.BaseViewModel
import app.model.SortableItem
import kotlinx.coroutines.launch

/**
 * The gallery's model: lists the drawings of [fileService] into [listFileImage] and posts the keys
 * it deleted to [listColors].
 */
class GalleryViewModel(application: Application) : BaseViewModel(application) {
    var fileService: StoragePath? = null
    val listFileImage = MutableLiveData<List<SortableItem>>()
    val listColors = MutableLiveData<List<Any>>()

    fun reload() {
        viewModelScope.launch { LifecycleSyncContinuation(this@GalleryViewModel).sync() }
    }

    suspend fun delete(keys: MutableList<Any>) = ListSyncContinuation(this, keys).sync()
}
