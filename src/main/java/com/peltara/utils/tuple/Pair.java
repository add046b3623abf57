package com.peltara.utils.tuple;

import com.google.common.base.Function;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Cartesian Product of (L,R).
 *
 * @param <L> the left value
 * @param <R> the right value
 */
public class Pair<L, R> {

    public final L left;
    public final R right;

    /**
     * Instantiates a new Pair.
     *
     * @param left  the left
     * @param right the right
     */
    public Pair(final L left, final R right) {
        this.left = left;
        this.right = right;
    }

    /**
     * Left getter.
     *
     * @param <A> the left type param
     * @param <B> the right type param
     * @return the function which operates on the left value
     */
    public static <A, B> Function<Pair<A, B>, A> leftGetter() {
        return new Function<Pair<A, B>, A>() {
            @Override
            public A apply(Pair<A, B> input) {
                // A null pair throws NullPointerException here.
                return input.getLeft();
            }
        };
    }

    /**
     * @param <A> the left type param
     * @param <B> the right type param
     * @param localNodeVector left value
     * @return the function that pairs the given left value with its input : B → (A ✕ B)
     */
    public static <A, B> Function<B, Pair<A, B>> leftPartial(final A localNodeVector) {
        return new Function<B, Pair<A, B>>() {
            @Override
            public Pair<A, B> apply(B input) {
                // Every pair produced shares the same captured left value.
                return Pair.of(localNodeVector, input);
            }        };
    }

    /**
     * Of pair.
     *
     * @param <A>   the left type param
     * @param <B>   the right type param
     * @param left  the left
     * @param right the right
     * @return the pair
     */
    public static <A, B> Pair<A, B> of(final A left, final B right) {
        return new Pair<A, B>(left, right);
    }

    /**
     * Right getter function.
     *
     * @param <A> the left type param
     * @param <B> the right type param
     * @return the function which operates on the right value
     */
    public static <A, B> Function<Pair<A, B>, B> rightGetter() {
        return new Function<Pair<A, B>, B>() {
            @Override
            public B apply(final Pair<A, B> input) {
                return input.getRight();
            }
        };
    }

    /**
     * @param <A> the left type param
     * @param <B> the right type param
     * @param localNodeVector right value
     * @return the function that pairs its input with the given right value : A → (A ✕ B)
     */

    public static <A, B> Function<A, Pair<A, B>> rightPartial(final B localNodeVector) {
        return new Function<A, Pair<A, B>>() {
            @Override
            public Pair<A, B> apply(A input) {
                // Every pair produced shares the same captured right value.
                return Pair.of(input, localNodeVector);
            }
        };
    }


    /**
     * canEqual is used in {@link #equals} so that subclasses can refuse equality with a plain Pair
     *
     * @param other the comparand
     * @return true if the other object is a Pair else false
     */
    public boolean canEqual(final Object other) {
        return other instanceof Pair;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof Pair)) return false;
        final Pair<?, ?> other = (Pair<?, ?>) o;
        // The other side is asked too, so equality holds only if both sides accept it. A subclass
        // can then refuse a plain Pair and keep equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        // ObjectUtils.equals treats two nulls as equal, so null components compare equal.
        if (!ObjectUtils.equals(this.left, other.left)) return false;
        return ObjectUtils.equals(this.right, other.right);
    }


    /**
     * Gets left.
     *
     * @return the the left value of the Pair
     */
    public L getLeft() {
        return left;
    }

    /**
     * Gets right.
     *
     * @return the the right value of the Pair
     */
    public R getRight() {
        return right;
    }

    @Override
    public int hashCode() {
        final int leftHash = (left == null) ? 0 : left.hashCode();
        final int rightHash = (right == null) ? 0 : right.hashCode();

        // XOR gives (a,b) and (b,a) the same hash, and (x,x) hashes to 0. This is still consistent
        // with equals.
        return leftHash ^ rightHash;
    }


    @Override
    public String toString() {
        return "(" + left + "," + right + ")";
    }
}
