package app.support;

import android.widget.ImageView;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/** kotlinx.coroutines' async with its defaults, and the image a view has loaded. */
public final class CoroutineUtils {
    /**
     * A null context becomes the empty context.
     */
    @SuppressWarnings("unchecked")
    public static DeferredResult async(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        // Start is always DEFAULT, so the block is scheduled at once; mask does not change that.
        return new DeferredResult(BuildersKt.async(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block));
    }

    /** The image the view shows once loaded, or null while it has none. */
    public static Object getImageRequest(ImageView view) {
        return view.getDrawable() == null ? null : new LoadedImageRequest(view.getDrawable());
    }
}
