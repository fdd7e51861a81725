/*
 * Tests a Glide decoder that wraps a Drawable in a Resource. The resource reports the bitmap's
 * byte count as its size, with a floor of 1. Its get hands out a new drawable that shares the same
 * bitmap, except for a drawable without state, which is handed out as is. A last test checks that
 * ResourceDrawables.loadDrawable resolves a platform drawable against a given theme.
 */
package app.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.PictureDrawable;
import android.graphics.drawable.ShapeDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawableDecoderTest {
    private final DrawableDecoder decoder = new DrawableDecoder();

    @Test
    public void decodedResourceHandsOutCopiesSizedFourBytesAPixel() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888);
        BitmapDrawable drawable = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
        Resource resource = decoder.decode(drawable, 10, 20, new Options());
        // A 10 by 20 ARGB_8888 bitmap takes 4 bytes a pixel: 10 * 20 * 4 = 800.
        assertEquals(800, resource.getSize());
        BitmapDrawable copy = (BitmapDrawable) resource.get();
        assertNotSame(drawable, copy);
        // The copy is a different drawable object but wraps the very same bitmap, so pixels are
        // not duplicated.
        assertSame(bitmap, copy.getBitmap());
    }

    @Test
    public void sizeIsAtLeastOneAndADrawableWithoutStateIsShared() throws Exception {
        // A ShapeDrawable has no bitmap to measure, and the requested size is 0 by 0, yet the size
        // reported is 1, the floor.
        assertEquals(1, decoder.decode(new ShapeDrawable(), 0, 0, new Options()).getSize());
        PictureDrawable stateless = new PictureDrawable(null);
        assertSame(stateless, decoder.decode(stateless, 0, 0, new Options()).get());
    }

    @Test
    public void loadsADrawableAgainstTheGivenTheme() {
        Context context = RuntimeEnvironment.getApplication();
        // The same application context is passed for both context parameters, and its own theme is
        // the one resolved against.
        assertNotNull(ResourceDrawables.loadDrawable(context, context,
                android.R.drawable.ic_delete, context.getTheme()));
    }
}
