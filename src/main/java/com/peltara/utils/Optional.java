/*
 * Immutable holder where a null value means empty, so isPresent is simply value != null. Every
 * operation returns this or a new instance and never changes value.
 */
package com.peltara.utils;

import com.peltara.utils.function.ValueConsumer;
import com.peltara.utils.function.ValueFunction;
import com.peltara.utils.function.ValuePredicate;
import com.peltara.utils.function.ValueSupplier;

import java.util.Objects;

/**
 * A minimal alternative to {@link java.util.Optional}.
 */
public class Optional<T> {

  /**
   * Public, so callers can read it directly; null here means empty.
   */
  public final T value;

  private Optional() {
    this.value = null;
  }

  private Optional(T value) {
    this.value = value;
  }


  /**
   * Each call allocates a new instance, but equals compares values, so any two empties are equal.
   */
  public static <T> Optional<T> empty() {
    return new Optional<T>();
  }

  /**
   * A null argument throws NullPointerException; use ofNullable for values that may be null.
   */
  public static <T> Optional<T> of(T value) {
    return new Optional<>(Objects.requireNonNull(value));
  }

  public static <T> Optional<T> ofNullable(T value) {
    return value == null ? new Optional<>() : Optional.of(value);
  }

  /**
   * The mapper's result is wrapped with ofNullable, so a null result becomes empty. For example,
   * of("a") mapped to null gives an empty Optional.
   */
  public final <R> Optional<R> map(ValueFunction<? super T, ? extends R> mapper) {
    if (isPresent()) {
      return Optional.ofNullable(mapper.apply(value));
    }
    return new Optional<R>();
  }

  /**
   * A kept value returns this same instance rather than a copy.
   */
  public final Optional<T> filter(ValuePredicate<T> predicate) {
    if (isPresent())
      if (predicate.test(value))
        return this;
      else
        return new Optional<>();
    return new Optional<>();
  }

  public final T orElseGet(ValueSupplier<T> supplier) {
    if (isPresent()) {
      return value;
    } else {
      return supplier.get();
    }
  }

  public final void ifPresent(ValueConsumer<? super T> consumer) {
    if (isPresent())
      consumer.accept(value);
  }

  /**
   * Unlike map, the mapper's Optional is returned as-is, without further wrapping.
   */
  public final <R> Optional<R> flatMap(ValueFunction<? super T, ? extends Optional<R>> mapper) {
    if (isPresent()) {
      return mapper.apply(value);
    }
    return new Optional<R>();
  }

  public final <R extends Throwable> T orElseThrow(ValueSupplier<R> supplier) throws R {
    if (isPresent()) {
      return value;
    } else {
      throw supplier.get();
    }
  }

  public final boolean isPresent() {
    return value != null;
  }

  /**
   * Gives false when empty, even for a null argument; otherwise it compares with value.equals.
   */
  public final boolean contains(T value) {
    if (isPresent()) {
      return this.value.equals(value);
    }
    return false;
  }

  public final T orElse(T other) {
    return isPresent() ? value : other;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj instanceof Optional) {
      Optional<?> optional = (Optional<?>) obj;
      return Objects.equals(value, optional.value);
    }

    return false;
  }

  /**
   * An empty Optional hashes to 0, which fits equals because all empties are equal.
   */
  @Override
  public int hashCode() {
    return Objects.hashCode(value);
  }

  @Override
  public String toString() {
    if (isPresent()) {
      return String.format("Optional[%s]", value);
    } else {
      return "Optional.empty";
    }
  }
}
