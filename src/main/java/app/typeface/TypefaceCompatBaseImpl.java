/*
 * Base strategy for creating typefaces. It chooses the font closest to a requested style, then
 * loads it by copying a resource or content stream to a temporary file and calling
 * Typeface.createFromFile. The file is deleted afterwards. createFromFontFamily loads through
 * TypefaceLoader.impl and stores results in TypefaceLoader.cache. It also records the source
 * family in cache, keyed by the typeface's native_instance value read by reflection. Failures
 * caught in these methods yield null.
 */
package app.typeface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.Log;

import fontprovider.FontInfo;
import fontres.FontResourceParser.ResourceFontFamily;
import fontres.FontResourceParser.ResourceFontFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;

public class TypefaceCompatBaseImpl {
    private static final String TAG = "TypefaceCompatBaseImpl";

    public interface StyleAdapter<T> {
        int getWeight(T font);

        boolean isItalic(T font);
    }

    /**
     * The score is 2 × |weight − target| plus 1 for an italic mismatch, so weight outweighs slant.
     * Only a strictly lower score replaces the current best, so the first font wins ties. For
     * example, for BOLD (700 upright) over [400 upright, 700 italic], the scores are 600 and 1, so
     * 700 italic is picked. An empty array returns null.
     */
    public static <T> T findBestMatch(T[] fonts, int style, StyleAdapter<T> adapter) {
        int targetWeight = (style & Typeface.BOLD) == 0 ? 400 : 700;
        boolean targetItalic = (style & Typeface.ITALIC) != 0;
        T best = null;
        int bestScore = Integer.MAX_VALUE;
        for (T font : fonts) {
            int score =
                    2 * Math.abs(adapter.getWeight(font) - targetWeight)
                            + (adapter.isItalic(font) == targetItalic ? 0 : 1);
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }
        return best;
    }

    @SuppressLint("BanConcurrentHashMap")
    public final ConcurrentHashMap<Long, ResourceFontFamily> cache = new ConcurrentHashMap<>();

    public Typeface createFromFontFamily(Context context, ResourceFontFamily fontsFamily,
                                  Resources resources, int style) {
        // Null when the family has no files, and then nothing is loaded or cached.
        ResourceFontFile font = findBestMatch(fontsFamily.files, style, new ResourceFontStyleAdapter());
        if (font == null) {
            return null;
        }
        int id = font.resourceId;
        String path = font.fileName;

        // Loading goes through the shared TypefaceLoader.impl instead of this instance's own
        // createFromResourceFile.
        Typeface typeface = TypefaceLoader.impl.createFromResourceFile(context, resources, id, path, style);
        if (typeface != null) {
            // Only a non-null typeface is put into TypefaceLoader.cache, under a key built from
            // resources, id, path, 0 and style.
            String key = TypefaceLoader.createCacheKey(resources, id, path, 0, style);
            TypefaceLoader.cache.put(key, typeface);
        }

        long nativeInstance = getNativeInstance(typeface);
        // 0 means the typeface was null or its native instance could not be read, and such entries
        // are not recorded.
        if (nativeInstance != 0) {
            cache.put(nativeInstance, fontsFamily);
        }

        return typeface;
    }

    /**
     * Returns 0 for a null typeface. If the native_instance field is absent or cannot be read, the
     * error is logged and 0 is returned.
     */
    public static long getNativeInstance(Typeface typeface) {
        if (typeface == null) {
            return 0;
        }
        try {
            Field field = Typeface.class.getDeclaredField("native_instance");
            field.setAccessible(true);
            long value = ((Number) field.get(typeface)).longValue();
            return value;
        } catch (NoSuchFieldException e) {
            Log.e(TAG, "Could not retrieve font from family.", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Could not retrieve font from family.", e);
        }
        return 0;
    }

    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        // An empty array returns null before any font is chosen.
        if (fonts.length < 1) {
            return null;
        }
        FontInfo bestFont = findBestFontInfo(style, fonts);
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(bestFont.uri);
            return createFromInputStream(context, inputStream);
        } catch (IOException e) {
            // An IOException while opening the stream yields null.
            return null;
        } finally {
            TypefaceFileUtil.closeQuietly(inputStream);
        }
    }

    public Typeface createFromInputStream(Context context, InputStream is) {
        // Null when no temporary file could be created.
        final File tmpFile = TypefaceFileUtil.createTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            // Null when the stream could not be written to the file, for example when nothing was
            // copied.
            if (!TypefaceFileUtil.writeStreamToFile(tmpFile, is)) {
                return null;
            }
            return Typeface.createFromFile(tmpFile.getPath());
        } catch (RuntimeException e) {
            // A font that cannot be loaded is reported as null.
            return null;
        } finally {
            // The temporary file is deleted on every path, after success or failure.
            tmpFile.delete();
        }
    }

    public Typeface createFromResourceFile(Context context, Resources resources, int id, String path,
                                    int style) {
        final File tmpFile = TypefaceFileUtil.createTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            // Same temp-file steps as createFromInputStream, but the bytes come from the resource
            // id; path and style are not read here.
            if (!TypefaceFileUtil.writeResourceToFile(tmpFile, resources, id)) {
                return null;
            }
            return Typeface.createFromFile(tmpFile.getPath());
        } catch (RuntimeException e) {
            // A font that cannot be loaded is reported as null.
            return null;
        } finally {
            tmpFile.delete();
        }
    }

    public FontInfo findBestFontInfo(int style, FontInfo[] fonts) {
        // Scores candidates by FontInfo weight and italic flag through the shared findBestMatch.
        return findBestMatch(fonts, style, new FontInfoStyleAdapter());
    }
}
