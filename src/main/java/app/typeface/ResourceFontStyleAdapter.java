/*
 * Exposes the weight and italic flag of a font file parsed from resources, letting findBestMatch
 * score it against a requested style.
 */
package app.typeface;

import fontres.FontResourceParser.ResourceFontFile;

public final class ResourceFontStyleAdapter implements TypefaceCompatBaseImpl.StyleAdapter<ResourceFontFile> {
    @Override
    public final int getWeight(ResourceFontFile style) {
        return style.weight;
    }

    @Override
    public final boolean isItalic(ResourceFontFile style) {
        return style.italic;
    }
}
