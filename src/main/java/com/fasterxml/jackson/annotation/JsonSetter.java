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
     * EMPTY holds DEFAULT in both fields and is the result for every empty or absent setting.
     */
    protected final static Value EMPTY;
    static {
      Nulls empty = Nulls.DEFAULT;
      EMPTY = new Value(empty, empty);
    }

    private final Nulls _nulls;
    private final Nulls _contentNulls;

    /**
     * The constructor stores its arguments as given; only construct turns null into DEFAULT.
     */
    protected Value(Nulls vn, Nulls cn) {
      _nulls = vn;
      _contentNulls = cn;
    }

    private static boolean _empty(Nulls vn, Nulls cn) {
      return (vn == Nulls.DEFAULT) && (cn == Nulls.DEFAULT);
    }

    /**
     * Null counts as DEFAULT, so construct(null, null) returns the shared EMPTY.
     */
    public static Value construct(Nulls vn, Nulls cn) {
      if (vn == null)
        vn = Nulls.DEFAULT;
      if (cn == null)
        cn = Nulls.DEFAULT;
      if (_empty(vn, cn)) {
        return EMPTY;
      } else {
        return new Value(vn, cn);
      }
    }

    public static Value empty() {
      return EMPTY;
    }

    public static Value from(JsonSetter src) {
      return (src == null) ? EMPTY : construct(src.nulls(), src.contentNulls());
    }

    /**
     * Unlike nonDefaultContentNulls, this returns _contentNulls as stored, DEFAULT included.
     */
    public Nulls getContentNulls() {
      return _contentNulls;
    }

    /**
     * DEFAULT is reported as null so callers can tell that nothing was set.
     */
    public Nulls nonDefaultContentNulls() {
      return (_contentNulls == Nulls.DEFAULT) ? null : _contentNulls;
    }

    public Nulls nonDefaultValueNulls() {
      return (_nulls == Nulls.DEFAULT) ? null : _nulls;
    }

    @Override
    public int hashCode() {
      // Example: an ordinal of 1 for _nulls and 2 for _contentNulls gives 1 + (2 << 2) = 9.
      return _nulls.ordinal() + (_contentNulls.ordinal() << 2);
    }

    @Override
    public String toString() {
      return String.format("JsonSetter.Value(valueNulls=%s,contentNulls=%s)",
          _nulls, _contentNulls);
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
      return (other._nulls == _nulls) && (other._contentNulls == _contentNulls);
    }
  }
}
