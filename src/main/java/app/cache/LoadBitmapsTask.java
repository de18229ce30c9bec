/*
 * Coroutine body that decodes each ItemSticker's path into a Bitmap and returns the bitmaps in
 * list order.
 */
package app.cache;

import android.graphics.BitmapFactory;

import app.model.ItemSticker;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;

public final class LoadBitmapsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List $list;

    public LoadBitmapsTask(List list, Continuation completion) {
        super(2, completion);
        this.$list = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new LoadBitmapsTask(this.$list, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadBitmapsTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Iterable<ItemSticker> iterable = this.$list;
            // The capacity is the list size, or 10 when the iterable is not a collection.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (ItemSticker itemSticker : iterable) {
                // A file that fails to decode adds null, which keeps positions aligned with the
                // input.
                arrayList.add(BitmapFactory.decodeFile(itemSticker.path));
            }
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }
}
