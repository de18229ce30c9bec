package app.cache

import app.model.Category
import app.model.ItemSticker
import app.model.StickerData
import java.io.File

/**
 * Finds the loaded category named [key] and fills its stickerList from the synced packs in the
 * Stickers folder (owner.name): each file of a pack's folder <title>/ is a sticker; a pack not
 * synced yet gives a loading row (empty path and pack). Returns null when no category has that name.
 */
class FindCategoryTask(private val owner: PaintViewModel, private val key: String) {
    fun run(): Category? {
        val categories = owner.loading.value as List<*>? ?: return null
        val category = categories.filterIsInstance<Category>().firstOrNull { it.name == key } ?: return null
        val stickers = ArrayList<ItemSticker>()
        for (pack in category.items.filterIsInstance<StickerData>()) {
            val files = File(owner.name, pack.title).listFiles { file -> file.isFile }?.sortedBy { it.name }
            if (files.isNullOrEmpty()) {
                stickers.add(ItemSticker(null, null, null, category.name, 7))
            } else {
                files.forEach { stickers.add(ItemSticker(it.absolutePath, pack.title, it.name, category.name, 0)) }
            }
        }
        category.stickerList.clear()
        category.stickerList.addAll(stickers)
        return category
    }
}
