/*
 * Builds typefaces with the platform Font, FontFamily and CustomFallbackBuilder APIs, without
 * temporary files. It can build a single resource font, a family from parsed resource files, or a
 * family from provider FontInfo entries opened through content URIs. For families, a file that
 * fails with IOException is skipped and the rest are added in order. findBestFont then picks the
 * member closest to the requested style, and that member's style is set on the builder. Any other
 * exception, or a family with no loadable font, yields null. findBestFontInfo and
 * createFromInputStream throw a RuntimeException here.
 */
package app.typeface;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import fontprovider.FontInfo;
import fontres.FontResourceParser.ResourceFontFamily;
import fontres.FontResourceParser.ResourceFontFile;

import java.io.IOException;
import java.io.InputStream;

public final class TypefaceApi29Impl extends TypefaceCompatBaseImpl {
    @Override
    public final Typeface createFromResourceFile(Context context, Resources resources, int id, String path,
                                    int style) {
        try {
            Font font = new Font.Builder(resources, id)
                    .build();
            FontFamily family = new FontFamily.Builder(font).build();
            Typeface.CustomFallbackBuilder builder = new Typeface.CustomFallbackBuilder(family);
            // The typeface takes the style read from the built font itself.
            return builder.setStyle(font.getStyle()).build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final Typeface createFromFontFamily(Context context, ResourceFontFamily fontsFamily, Resources resources,
                                  int style) {
        try {
            FontFamily.Builder familyBuilder = null;
            for (ResourceFontFile font : fontsFamily.files) {
                try {
                    // Weight, slant, TTC index and variation settings come from the parsed file,
                    // so the built Font carries the style findBestFont later compares.
                    Font.Builder fontBuilder = new Font.Builder(resources, font.resourceId).setWeight(font.weight).setSlant(font.italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT).setTtcIndex(font.ttcIndex).setFontVariationSettings(font.variationSettings);
                    Font font2 = fontBuilder.build();
                    // FontFamily.Builder needs its first font in the constructor, so the first
                    // font that loads creates the builder and later fonts are added to it.
                    if (familyBuilder == null) {
                        familyBuilder = new FontFamily.Builder(font2);
                    } else {
                        familyBuilder.addFont(font2);
                    }
                } catch (IOException ignored) {
                }
            }
            // Null when the family has no files or every file failed to load.
            if (familyBuilder == null) {
                return null;
            }
            FontFamily family = familyBuilder.build();

            Typeface.CustomFallbackBuilder fontBuilder = new Typeface.CustomFallbackBuilder(family);
            // Select font that matches the requested style and create a typeface.
            fontBuilder.setStyle(findBestFont(family, style).getStyle());
            return fontBuilder.build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        ContentResolver resolver = context.getContentResolver();
        try {
            FontFamily.Builder familyBuilder = null;
            for (FontInfo font : fonts) {
                // try-with-resources closes each descriptor once its Font is built or the entry is
                // skipped.
                try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(font.uri, "r", null)) {
                    // An entry whose URI yields no descriptor is skipped like one that throws
                    // IOException.
                    if (pfd == null) {
                        continue;
                    }
                    Font.Builder fontBuilder = new Font.Builder(pfd)
                            .setWeight(font.weight)
                            .setSlant(font.italic ? FontStyle.FONT_SLANT_ITALIC
                                    : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(font.ttcIndex);
                    Font font2 = fontBuilder.build();

                    if (familyBuilder == null) {
                        familyBuilder = new FontFamily.Builder(font2);
                    } else {
                        familyBuilder.addFont(font2);
                    }
                } catch (IOException ignored) {
                }
            }

            if (familyBuilder == null) {
                return null;
            }
            FontFamily family = familyBuilder.build();

            Typeface.CustomFallbackBuilder fontBuilder = new Typeface.CustomFallbackBuilder(family);
            // Select font that matches the requested style and create a typeface.
            fontBuilder.setStyle(findBestFont(family, style).getStyle());
            return fontBuilder.build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final FontInfo findBestFontInfo(int style, FontInfo[] fonts) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public final Typeface createFromInputStream(Context context, InputStream stream) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    /**
     * Distance is 2 for a slant mismatch plus the weight gap divided by 100 with integer division.
     * For example, 400 upright against 700 italic gives 2 + 3 = 5. 400 against 450 gives 0,
     * because -50 / 100 truncates to 0.
     */
    public static int getStyleDistance(FontStyle fontStyle1, FontStyle fontStyle2) {
        int slantDist;
        if (fontStyle1.getSlant() == fontStyle2.getSlant()) {
            slantDist = 0;
        } else {
            slantDist = 2;
        }
        return slantDist + Math.abs((fontStyle1.getWeight() - fontStyle2.getWeight()) / 100);
    }

    /**
     * The requested weight is 400, or 700 when the BOLD bit is set, and the slant is italic only
     * when the ITALIC bit is set. The scan starts from font 0 and replaces it only on a strictly
     * smaller score, so the earliest font wins ties. For example, for BOLD|ITALIC over [400
     * upright, 700 upright, 400 italic], the scores are 5, 2 and 3, so 700 upright is picked.
     */
    public static Font findBestFont(FontFamily family, int style) {
        FontStyle requestFontStyle =
                new FontStyle(
                        (style & (Typeface.BOLD)) == 0 ? 400 : 700,
                        (style & (Typeface.ITALIC)) == 0
                                ? FontStyle.FONT_SLANT_UPRIGHT
                                : FontStyle.FONT_SLANT_ITALIC);
        Font result = family.getFont(0);
        int bestScore = getStyleDistance(requestFontStyle, result.getStyle());
        for (int i = 1; i < family.getSize(); ++i) {
            Font candidate = family.getFont(i);
            int score = getStyleDistance(requestFontStyle, candidate.getStyle());
            if (score < bestScore) {
                result = candidate;
                bestScore = score;
            }
        }
        return result;
    }
}
