/*
 * Wraps any Drawable as a Glide resource whose size is estimated from its intrinsic dimensions.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class DefaultDrawableResource extends DrawableResource<Drawable> {
    public DefaultDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override
    public final int getSize() {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        // Counts four bytes per pixel, so 100 by 50 gives 20,000; max keeps the result at least 1
        // when a dimension is 0 or -1, e.g. -1 by 10 gives -40, then 1.
        return Math.max(1, drawable.getIntrinsicHeight() * intrinsicWidth * 4);
    }

    @NonNull
    @Override
    public final Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    /**
     * Releases nothing.
     */
    @Override
    public void recycle() {
    }
}
