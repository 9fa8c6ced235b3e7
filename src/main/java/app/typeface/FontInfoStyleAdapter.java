/*
 * Exposes a provider FontInfo's weight and italic flag so findBestMatch can score it against a
 * requested style.
 */
package app.typeface;

import fontprovider.FontInfo;

public final class FontInfoStyleAdapter implements TypefaceCompatBaseImpl.StyleAdapter<FontInfo> {
    @Override
    public final int getWeight(FontInfo style) {
        return style.weight;
    }

    @Override
    public final boolean isItalic(FontInfo style) {
        return style.italic;
    }
}
