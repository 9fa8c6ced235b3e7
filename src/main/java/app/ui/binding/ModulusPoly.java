/*
 * Does polynomial arithmetic modulo 929 when kind is 7. In that case owner is a ModulusField and
 * payload is an int array of coefficients from the highest degree down to the constant, trimmed by
 * the constructor so that only the zero polynomial starts with 0. The arithmetic methods first
 * check that both operands share a field, hand coefficient multiplication to field.multiply, and
 * build every new result through the trimming constructor. Other kinds reuse owner and payload for
 * other pairs: a task handle and its pending set, a dialog and its owner, a scope and a name, a
 * listener registry and listener, or a layout root.
 */
package app.ui.binding;

import android.app.AlertDialog;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.measurement.p_2;

import client.DialogOwner;
import client.PendingTasks;
import correction.ModulusField;
import evaluation.Scope;
import inject.ListenerRegistry;
import listener.Listener;
import tasks.CompletionListener;
import tasks.Task;
import tasks.TaskHandle;

import java.util.Map;

// ModulusPoly - Polynome dans le corps fini GF(929)
// Classe partagée : seul le type 7 représente un polynôme
public class ModulusPoly implements CompletionListener, c0_2 {

    /**
     * Sums are reduced with % by this value, which keeps results in 0..928 when the inputs lie in
     * that range.
     */
    private static final int MAX_VALUE = 929;

    public final int kind;
    public final Object owner;
    public final Object payload;

    public ModulusPoly(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Adds coefficient by coefficient, mod 929, after aligning both arrays at their constant end;
     * subtract reaches this method with a negated operand. Example: [1,2,3] plus [5,928] gives
     * lengthDiff 1, so 1 is copied, then 2+5=7 and 3+928=931%929=2, giving [1,7,2]. If the leading
     * terms cancel, the constructor trims them: [1,2] plus [928,927] is [0,0], stored as [0].
     */
    public final ModulusPoly addOrSubtract(ModulusPoly o) {
        final ModulusField field = (ModulusField) owner;
        if (!field.equals(o.owner)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }

        // A zero operand returns the other polynomial object itself, not a new one.
        if (this.isZero()) {
            return o;
        }
        if (o.isZero()) {
            return this;
        }

        int[] smallerCoefficients = (int[]) this.payload;
        int[] largerCoefficients = (int[]) o.payload;

        if (smallerCoefficients.length > largerCoefficients.length) {
            smallerCoefficients = (int[]) o.payload;
            largerCoefficients = (int[]) this.payload;
        }

        final int[] sumDiff = new int[largerCoefficients.length];
        final int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        // Copie des coefficients de poids fort du polynome plus grand (car leurs coefficients égaux au plus petit sont 0)
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

        // Offsetting the smaller array by lengthDiff pairs the coefficients of equal degree.
        for (int i = lengthDiff; i < largerCoefficients.length; ++i) {
            sumDiff[i] = (smallerCoefficients[i - lengthDiff] + largerCoefficients[i]) % MAX_VALUE;
        }

        return new ModulusPoly(field, sumDiff);
    }

    /**
     * For the scope-and-name kind. On the Scope returned by owner's copy(), defines the name held
     * in payload with value, marks that name true in the flags map, and returns that scope instead
     * of owner.
     */
    @Override
    public final Scope b(p_2 value) {
        final Scope scope = ((Scope) owner).copy();
        final String name = (String) payload;
        scope.define(name, value);
        ((Map) scope.flags).put(name, Boolean.TRUE);
        return scope;
    }

    /**
     * Evaluates by Horner's rule starting from the highest coefficient, with shortcuts for x = 0
     * (the constant term) and x = 1 (the sum of all coefficients mod 929). Example: [2,3], meaning
     * 2x + 3, at x = 5 starts at 2, then 2·5 + 3 = 13.
     */
    public final int evaluateAt(final int x) {
        if (x == 0) {
            // Retourner le coefficient constant
            return getCoefficient(0);
        }
        final ModulusField field = (ModulusField) owner;
        final int[] coefficients = (int[]) payload;
        if (x == 1) {
            // Somme directe de tous les coefficients
            int result = 0;
            for (final int coefficient : coefficients) {
                result = (result + coefficient) % MAX_VALUE;
            }
            return result;
        }
        int result = coefficients[0];
        for (int i = 1; i < coefficients.length; ++i) {
            result = (field.multiply(x, result) + coefficients[i]) % MAX_VALUE;
        }
        return result;
    }

    /**
     * For kind 2: once the task completes, removes its handle from the pending collection.
     */
    @Override
    public final void onComplete(Task task) {
        ((PendingTasks) payload).pending.remove((TaskHandle) owner);
    }

    /**
     * Coefficients are stored highest degree first, so degree 0 reads the last element. A degree
     * above getDegree gives a negative index and throws.
     */
    public final int getCoefficient(final int degree) {
        final int[] coefficients = (int[]) payload;
        return coefficients[coefficients.length - 1 - degree];
    }

    /**
     * The constructor's trimming makes this the true degree, and the zero polynomial [0] has
     * degree 0.
     */
    public final int getDegree() {
        return ((int[]) payload).length - 1;
    }

    /**
     * Only valid for instances whose owner holds a ConstraintLayout; polynomial and other kinds
     * fail the cast.
     */
    public final ConstraintLayout getRoot() {
        return (ConstraintLayout) owner;
    }

    /**
     * Checking only the first element is enough because the constructor strips leading zeros,
     * which leaves [0] as the only stored array that starts with 0.
     */
    public final boolean isZero() {
        return ((int[]) payload)[0] == 0;
    }

    /**
     * Scales every coefficient through field.multiply. A scalar of 0 returns the field's zero
     * polynomial, and a scalar of 1 returns this instance unchanged.
     */
    public final ModulusPoly multiply(final int scalar) {
        final ModulusField field = (ModulusField) owner;
        if (scalar == 0) {
            return field.zero;
        }
        if (scalar == 1) {
            return this;
        }
        final int[] coefficients = (int[]) payload;
        final int size = coefficients.length;
        final int[] product = new int[size];
        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(coefficients[i], scalar);
        }
        return new ModulusPoly(field, product);
    }

    /**
     * Schoolbook multiplication: each pair i, j adds into slot i + j, so the result has aLength +
     * bLength - 1 coefficients. Example: [1,1] times [1,2], that is (x + 1)(x + 2), accumulates to
     * [1,3,2].
     */
    public final ModulusPoly product(ModulusPoly other) {
        final ModulusField field = (ModulusField) owner;
        if (!field.equals(other.owner)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        if (this.isZero() || other.isZero()) {
            return field.zero;
        }
        final int[] aCoefficients = (int[]) this.payload;
        final int aLength = aCoefficients.length;
        final int[] bCoefficients = (int[]) other.payload;
        final int bLength = bCoefficients.length;
        final int[] product = new int[aLength + bLength - 1];
        for (int i = 0; i < aLength; i++) {
            final int aCoeff = aCoefficients[i];
            for (int j = 0; j < bLength; j++) {
                product[i + j] = (field.multiply(aCoeff, bCoefficients[j]) + product[i + j]) % MAX_VALUE;
            }
        }
        return new ModulusPoly(field, product);
    }

    /**
     * Maps each coefficient c to (929 - c) % 929, so 0 stays 0 and 5 becomes 924.
     */
    public final ModulusPoly negate() {
        final int[] coefficients = (int[]) payload;
        final int size = coefficients.length;
        final int[] result = new int[size];
        for (int i = 0; i < size; i++) {
            result[i] = (MAX_VALUE - coefficients[i]) % MAX_VALUE;
        }
        return new ModulusPoly((ModulusField) owner, result);
    }

    /**
     * For the registry kind: removes the listener while holding the registry's lock, so the
     * removal does not interleave with other changes to the listener collection made under that
     * same lock.
     */
    public final void removeListener() {
        final ListenerRegistry registry = (ListenerRegistry) owner;
        final Listener listener = (Listener) payload;
        synchronized (registry.lock) {
            registry.listeners.remove(listener);
        }
    }

    /**
     * Adds the negation: 7 minus 5 becomes 7 + 924 = 931 % 929 = 2. If other is zero, this is
     * returned without building a new polynomial.
     */
    public final ModulusPoly subtract(ModulusPoly other) {
        if (!((ModulusField) owner).equals(other.owner)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        if (other.isZero()) {
            return this;
        }
        return addOrSubtract(other.negate());
    }

    @Override
    public final String toString() {
        // Writes terms from the highest degree down and skips zero coefficients. A coefficient of
        // 1 is omitted except on the constant term, and degree 1 is written as x. So [1,0,5]
        // prints as "x^2 + 5", and the zero polynomial prints as an empty string.
        switch (kind) {
            case 7: {
                final StringBuilder result = new StringBuilder(8 * getDegree());
                for (int degree = getDegree(); degree >= 0; degree--) {
                    int coefficient = getCoefficient(degree);
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            result.append(" - ");
                            coefficient = -coefficient;
                        } else {
                            if (result.length() > 0) {
                                result.append(" + ");
                            }
                        }
                        if (degree == 0 || coefficient != 1) {
                            result.append(coefficient);
                        }
                        if (degree != 0) {
                            if (degree == 1) {
                                result.append('x');
                            } else {
                                result.append("x^");
                                result.append(degree);
                            }
                        }
                    }
                }
                return result.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Kind 2, used by onComplete: the handle goes into owner and the pending-task holder into
     * payload.
     */
    public ModulusPoly(PendingTasks pendingTasks, TaskHandle handle) {
        this.kind = 2;
        this.payload = pendingTasks;
        this.owner = handle;
    }

    /**
     * Kind 3 stores the dialog as owner and its DialogOwner as payload.
     */
    public ModulusPoly(DialogOwner dialogOwner, AlertDialog dialog) {
        this.kind = 3;
        this.payload = dialogOwner;
        this.owner = dialog;
    }

    /**
     * Kind 7 rejects an empty array, then strips leading zeros so that isZero and getDegree can
     * rely on the first element. [0,0,3,1] becomes [3,1] and [0,0,0] becomes [0]. An array with no
     * leading zero is stored as the caller's own array, so the caller must not change it
     * afterwards.
     */
    public ModulusPoly(ModulusField field, int[] coefficients) {
        this.kind = 7;
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.owner = field;
        final int coefficientsLength = coefficients.length;
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // Compter le nombre de premiers coefficients à 0.
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.payload = new int[]{0};
            } else {
                final int[] trimmed = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients,
                        firstNonZero,
                        trimmed,
                        0,
                        trimmed.length);
                this.payload = trimmed;
            }
        } else {
            this.payload = coefficients;
        }
    }
}
