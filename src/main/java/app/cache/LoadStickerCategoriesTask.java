/*
 * Coroutine body that reads the cached sticker category JSON from the sticker_pref preferences of
 * StickerSyncManager's context. It decodes the JSON into a list of Category with
 * kotlinx.serialization.
 */
package app.cache;

import java.util.ArrayList;
import java.util.List;

import app.ads.StickerSyncManager;
import app.model.Category;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

public final class LoadStickerCategoriesTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public LoadStickerCategoriesTask(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new LoadStickerCategoriesTask(completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadStickerCategoriesTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List list;
        StickerSyncManager stickerSyncManager = StickerSyncManager.instance;
        String string = stickerSyncManager.context.getSharedPreferences("sticker_pref", 0).getString("StickerImageService_categories_data_key", "");
        // Categories are cached as a JSON list
        if (string == null || string.length() == 0) {
            // A missing or empty value yields an empty list without trying to parse.
            list = new ArrayList();
        } else {
            Json json = Json.Default;
            // Malformed JSON throws from decodeFromString, and nothing here catches it.
            list = (List) json.decodeFromString(BuiltinSerializersKt.ListSerializer(Category.Companion.serializer()), string);
        }
        return list;
    }
}
