/*
 * Glide decoder that passes an already built Drawable through, wrapping it in a
 * DefaultDrawableResource without using the requested width, height or options.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public class DrawableDecoder implements ResourceDecoder {

    @Nullable
    @Override
    public Resource decode(@NonNull Object source, int width, int height,
                 @NonNull Options options)
                throws IOException {
        // A source that is not a Drawable makes this cast throw ClassCastException; a null source
        // yields a null resource.
        Drawable drawable = (Drawable) source;
        return drawable != null ? new DefaultDrawableResource(drawable) : null;
    }

    @Override
    public boolean handles(@NonNull Object source, @NonNull Options options)
            throws IOException {
        // Accepts every source, so the cast in decode is the only type check.
        return true;
    }
}
