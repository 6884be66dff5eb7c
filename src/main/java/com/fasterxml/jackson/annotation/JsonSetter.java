package com.fasterxml.jackson.annotation;

import java.io.Serializable;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.ANNOTATION_TYPE,
    ElementType.FIELD,
    ElementType.METHOD,
    ElementType.PARAMETER })
public @interface JsonSetter {

  public String value() default "";

  public Nulls contentNulls() default Nulls.DEFAULT;

  public Nulls nulls() default Nulls.DEFAULT;

  public static class Value implements Serializable {
    /**
     * k holds DEFAULT in both fields and is the result for every empty or absent setting.
     */
    protected final static Value k;
    static {
      Nulls empty = Nulls.DEFAULT;
      k = new Value(empty, empty);
    }

    private final Nulls c;
    private final Nulls j;

    /**
     * The constructor stores its arguments as given; only b turns null into DEFAULT.
     */
    protected Value(Nulls vn, Nulls cn) {
      c = vn;
      j = cn;
    }

    private static boolean a(Nulls vn, Nulls cn) {
      return (vn == Nulls.DEFAULT) && (cn == Nulls.DEFAULT);
    }

    /**
     * Null counts as DEFAULT, so b(null, null) returns the shared k.
     */
    public static Value b(Nulls vn, Nulls cn) {
      if (vn == null)
        vn = Nulls.DEFAULT;
      if (cn == null)
        cn = Nulls.DEFAULT;
      if (a(vn, cn)) {
        return k;
      } else {
        return new Value(vn, cn);
      }
    }

    public static Value c() {
      return k;
    }

    public static Value d(JsonSetter src) {
      return (src == null) ? k : b(src.nulls(), src.contentNulls());
    }

    /**
     * Unlike f, this returns j as stored, DEFAULT included.
     */
    public Nulls e() {
      return j;
    }

    /**
     * DEFAULT is reported as null so callers can tell that nothing was set.
     */
    public Nulls f() {
      return (j == Nulls.DEFAULT) ? null : j;
    }

    public Nulls g() {
      return (c == Nulls.DEFAULT) ? null : c;
    }

    @Override
    public int hashCode() {
      // Example: an ordinal of 1 for c and 2 for j gives 1 + (2 << 2) = 9.
      return c.ordinal() + (j.ordinal() << 2);
    }

    @Override
    public String toString() {
      return String.format("JsonSetter.Value(valueNulls=%s,contentNulls=%s)",
          c, j);
    }

    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o == null)
        return false;
      if (o.getClass() != getClass())
        return false;
      Value other = (Value) o;
      // Enum constants are single instances, so identity comparison is enough.
      return (other.c == c) && (other.j == j);
    }
  }
}
