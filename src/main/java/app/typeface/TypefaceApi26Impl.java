/*
 * Builds a typeface from one font family by reflectively calling Typeface's declared
 * createFromFamiliesWithDefault. That method takes an array of the family class, a fallback family
 * name and two ints. The lookup makes the method accessible, and each create call wraps the family
 * in a one-element array and invokes it statically.
 */
package app.typeface;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceApi26Impl extends TypefaceApi24Impl {
    @Override
    public final Method findCreateFromFamiliesMethod(Class<?> fontFamily) throws NoSuchMethodException {
        Class<Typeface> typefaceClass = Typeface.class;

        // This array is made only so that array.getClass() yields the array type of the parameter
        // list.
        Object array = Array.newInstance(fontFamily, 1);

        Method method = typefaceClass.getDeclaredMethod("createFromFamiliesWithDefault",
                array.getClass(), String.class, int.class, int.class);
        method.setAccessible(true);
        return method;
    }

    @Override
    public final Typeface createFromFamilyArray(Object family) {
        try {
            Object array = Array.newInstance(fontFamilyClass, 1);
            // The family is placed in a one-element array because the target method takes an
            // array.
            Array.set(array, 0, family);

            final int weight = -1;
            final int italic = -1;
            return (Typeface) createFromFamiliesWithDefaultMethod.invoke(
                    null, array, "sans-serif", weight, italic);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are rethrown unchecked instead of returning null.
            throw new RuntimeException(e);
        }
    }
}
