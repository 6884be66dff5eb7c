package com.fasterxml.jackson.annotation;

import java.io.Serializable;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.ANNOTATION_TYPE,
    ElementType.METHOD,
    ElementType.FIELD,
    ElementType.PARAMETER })
public @interface JacksonInject {
  public String value() default "";

  public OptBoolean useInput() default OptBoolean.DEFAULT;

  public static class Value implements Serializable {
    /**
     * k is the shared value with no id and no useInput; b returns it for any input that is empty
     * after normalizing.
     */
    protected final static Value k = new Value(null, null);

    protected final Object c;
    protected final Boolean j;

    protected Value(Object id, Boolean useInput) {
      c = id;
      j = useInput;
    }

    private static boolean a(Object id, Boolean useInput) {
      return (id == null) && (useInput == null);
    }

    public static Value b(Object id, Boolean useInput) {
      // An empty string is the annotation's default for value(), so it counts as no id.
      if ("".equals(id)) {
        id = null;
      }
      if (a(id, useInput)) {
        return k;
      }
      return new Value(id, useInput);
    }

    public static Value c(Object id) {
      return b(id, null);
    }

    public static Value d(JacksonInject src) {
      // A missing annotation gives k.
      return (src == null) ? k : b(src.value(), src.useInput().asBoolean());
    }

    public Object e() {
      return c;
    }

    public boolean f() {
      return c != null;
    }

    /**
     * A null j means useInput was never set, so the caller's default decides.
     */
    public boolean g(boolean defaultValue) {
      if (j != null) {
        return j.booleanValue();
      }
      return defaultValue;
    }

    /**
     * Returns this when the id is unchanged, otherwise a new value that keeps j.
     */
    public Value h(Object id) {
      if (id == null) {
        if (c == null) {
          return this;
        }
      } else if (id.equals(c)) {
        return this;
      }
      return new Value(id, j);
    }

    @Override
    public String toString() {
      return String.format("JacksonInject.Value(id=%s,useInput=%s)", c, j);
    }

    @Override
    public int hashCode() {
      // Example: a null id with a null j hashes to 1.
      int h = (c == null) ? 1 : 1 + c.hashCode();
      if (j != null) {
        h += j.hashCode();
      }
      return h;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o == null)
        return false;
      // Exact class comparison, so an instance of a subclass is never equal to a plain Value.
      if (o.getClass() != getClass())
        return false;
      Value other = (Value) o;

      return (OptBoolean.equals(j, other.j))
          && ((c == null) ? (other.c == null) : c.equals(other.c));
    }
  }
}
