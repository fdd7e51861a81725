/*
 * Base Glide resource holding one non-null Drawable; it prepares bitmaps ahead of drawing and
 * hands out a new instance when the drawable allows it.
 */
package app.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.Objects;

public abstract class DrawableResource<T extends Drawable> implements Resource, Initializable {

    public final T drawable;

    public DrawableResource(T drawable) {
        // A null drawable fails here with a NullPointerException carrying this message.
        this.drawable = Objects.requireNonNull(drawable, "Argument must not be null");
    }

    @Override
    public void initialize() {
        T drawable = this.drawable;
        // Only bitmap and GIF drawables are prepared, the GIF through its first frame; other types
        // are left alone.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }

    @NonNull
    @Override
    public Object get() {
        Drawable.ConstantState constantState = drawable.getConstantState();
        // With constant state each call yields a fresh instance sharing that state; without it the
        // same drawable is returned, so callers share one instance.
        return constantState == null ? drawable : constantState.newDrawable();
    }
}
