package app.ads;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.model.SortableItem;

/**
 * Coroutine body that collects the ".jpg" entries of a StoragePath directory as SortableItems in
 * their natural order.
 */
public final class ListImagesTask extends r5.h_2 implements x5.p_2 {
    public final StoragePath $this_loadImages;

    public ListImagesTask(StoragePath storagePath, p5.e_2 continuation) {
        super(2, continuation);
        this.$this_loadImages = storagePath;
    }

    @Override
    public final p5.e_2 create(Object value, p5.e_2 continuation) {
        return new ListImagesTask(this.$this_loadImages, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ListImagesTask) create((g6.r) scope, (p5.e_2) continuation)).invokeSuspend(l5.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        q5.a coroutineSuspended = q5.a.COROUTINE_SUSPENDED;
        u3.a.H(result);

        StoragePath storagePath = this.$this_loadImages;
        File file = new File(storagePath.path);
        ArrayList<SortableItem> arrayList = new ArrayList<>();
        java.io.FilenameFilter filter = new java.io.FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return e6.l_2.w0(name, ".jpg");
            }
        };
        String[] files = file.list(filter);
        // A missing or unreadable directory gives an empty list, not an error.
        if (files != null) {
            for (String s : files) {
                File file2 = new File(file, s);
                SortableItem sortableItem = new SortableItem();
                String name = file2.getName();
                sortableItem.sortKey = e6.l_2.N0(name, ".jpg", "", false);
                String absolutePath = file.getAbsolutePath();
                sortableItem.description = absolutePath;
                arrayList.add(sortableItem);
            }
        }
        // Sorting uses SortableItem's natural order and is skipped for zero or one item.
        if (arrayList.size() > 1) {
            Collections.sort(arrayList);
        }
        return arrayList;
    }
}
