/*
 * Reloads mediaMap from the database, grouping every stored DownloadItem by url. It then launches
 * AlbumLoadCoroutine so albums and videos are rebuilt from the new map. reloadMedia starts it on
 * the IO dispatcher.
 */
package media;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class MediaReloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        ResultKt.throwOnFailure(result);

        HashMap<String, ArrayList<DownloadItem>> mediaMap = MediaStoreHelper.mediaMap;
        synchronized (mediaMap) {
            // Cleared first so rows no longer in the table drop out of the map.
            mediaMap.clear();
            // getAll orders by id descending, so each url list starts with its highest-id row.
            // AlbumLoadCoroutine takes the album fields from that row.
            Iterator iterator = MediaDatabase.getMediaDao().getAll().iterator();

            while (iterator.hasNext()) {
                DownloadItem file = (DownloadItem) iterator.next();
                if (MediaStoreHelper.mediaMap.get(file.url) == null) {
                    MediaStoreHelper.mediaMap.put(file.url, new ArrayList<>());
                }
                List list = MediaStoreHelper.mediaMap.get(file.url);
                Intrinsics.checkNotNull(list);
                list.add(file);
            }

            // Not awaited: this returns before the albums are rebuilt. The rebuild runs on the
            // default dispatcher and takes the same lock, so it waits for this block to finish.
            BuildersKt.launch(
                    GlobalScope.INSTANCE,
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new AlbumLoadCoroutine( null)
            );

            return Unit.INSTANCE;
        }
    }

    public MediaReloadCoroutine(Continuation<? super MediaReloadCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        return (Continuation) (new MediaReloadCoroutine((Continuation) completion));
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((MediaReloadCoroutine) (Continuation) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
