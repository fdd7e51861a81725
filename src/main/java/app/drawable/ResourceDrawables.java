package app.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

public final class ResourceDrawables {
    public static volatile boolean enabled = true;

    /**
     * Tries the compat loader first, then falls back to context2's own Resources.
     */
    public static Drawable loadDrawable(Context context, Context context2,
                                        @DrawableRes int id, @Nullable
                                                Resources.Theme theme) {
        try {
            // Once a NoClassDefFoundError clears this volatile flag, every later call skips the
            // compat loader in all threads.
            if (enabled) {
                Context context3 = context2;
                if (theme != null) {
                    // Wrapping context2 lets the compat lookup resolve attributes against the
                    // given theme.
                    context3 = new ContextThemeWrapper(context2, theme);
                }
                return AppCompatResources.getDrawable(context3, id);
            }
        } catch (NoClassDefFoundError noClassDefFoundError) {
            enabled = false;
        } catch (IllegalStateException e) {
            // The error is only absorbed when the two contexts belong to different packages.
            if (context.getPackageName().equals(context2.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(context2, id);
        } catch (Resources.NotFoundException ignored) {
        }
        // Fall back to the plain resources lookup
        if (theme == null) {
            theme = context2.getTheme();
        }
        Resources resources = context2.getResources();
        return resources.getDrawable(id, theme);
    }
}
