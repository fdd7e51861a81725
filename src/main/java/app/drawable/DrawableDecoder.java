package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import loading.ManagedResource;
import loadoptions.DecodeOptions;

import com.bumptech.glide.load.ResourceDecoder;

import java.io.IOException;

public class DrawableDecoder implements ResourceDecoder {

    @Nullable
    @Override
    public ManagedResource decode(@NonNull Object source, int width, int height,
                 @NonNull DecodeOptions options)
                throws IOException {
        Drawable drawable = (Drawable) source;
        return drawable != null ? new DefaultDrawableResource(drawable) : null;
    }

    @Override
    public boolean handles(@NonNull Object source, @NonNull DecodeOptions options)
            throws IOException {
        Drawable drawable = (Drawable) source;
        return true;
    }
}
