/*
 * Loads a drawable by resource id for targetContext, optionally under a given theme, trying the
 * AppCompat loader first and the plain Resources lookup last.
 */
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
    /**
     * Shared across threads; once a NoClassDefFoundError is seen it stays false, so every later
     * call goes straight to the plain lookup.
     */
    public static volatile boolean enabled = true;

    /**
     * Tries the compat loader first, then falls back to targetContext's own Resources.
     */
    public static Drawable loadDrawable(Context context, Context targetContext,
                                        @DrawableRes int id, @Nullable
                                                Resources.Theme theme) {
        try {
            if (enabled) {
                Context themedContext = targetContext;
                if (theme != null) {
                    // Wrapping targetContext lets the compat lookup resolve attributes against the
                    // given theme.
                    themedContext = new ContextThemeWrapper(targetContext, theme);
                }
                return AppCompatResources.getDrawable(themedContext, id);
            }
        } catch (NoClassDefFoundError noClassDefFoundError) {
            // Falls through to the plain lookup below instead of failing this call.
            enabled = false;
        } catch (IllegalStateException e) {
            // Rethrown only when both contexts belong to the same package; for another package's
            // resources ContextCompat loads the drawable instead.
            if (context.getPackageName().equals(targetContext.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(targetContext, id);
        } catch (Resources.NotFoundException ignored) {
        }
        // Fall back to the plain resources lookup
        if (theme == null) {
            // Without a given theme the target context's own theme is used for the lookup.
            theme = targetContext.getTheme();
        }
        Resources resources = targetContext.getResources();
        // A missing id throws Resources.NotFoundException here, which is not caught, unlike on the
        // compat path.
        return resources.getDrawable(id, theme);
    }
}
