package app.ads;

import java.io.File;
import java.util.List;

/**
 * Coroutine body that deletes the entries of the StoragePath directory accepted by SuffixFilter.
 */
public final class DeleteFilesTask extends r5.h_2 implements x5.p_2 {
    public final StoragePath $this_removeFile;
    public final List<String> $suffixes;

    public DeleteFilesTask(StoragePath storagePath, List<String> list, p5.e_2 continuation) {
        super(2, continuation);
        this.$this_removeFile = storagePath;
        this.$suffixes = list;
    }

    @Override
    public final p5.e_2 create(Object value, p5.e_2 continuation) {
        return new DeleteFilesTask(this.$this_removeFile, this.$suffixes, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteFilesTask) create((g6.r) scope, (p5.e_2) continuation)).invokeSuspend(l5.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        q5.a coroutineSuspended = q5.a.COROUTINE_SUSPENDED;
        u3.a.H(result);
        StoragePath storagePath = this.$this_removeFile;
        List<String> list = this.$suffixes;
        File file = new File(storagePath.path);
        File[] listFiles = file.listFiles(new SuffixFilter(list));
        // listFiles is null for a missing or unreadable directory, so nothing is deleted. Deletion
        // failures are ignored and subdirectories are not searched.
        if (listFiles != null) {
            for (File file2 : listFiles) {
                file2.delete();
            }
        }
        return l5.u_2.a;
    }
}
