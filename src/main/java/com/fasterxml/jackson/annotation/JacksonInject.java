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
     * EMPTY is the shared value with no id and no useInput; construct returns it for any input that is empty
     * after normalizing.
     */
    protected final static Value EMPTY = new Value(null, null);

    protected final Object _id;
    protected final Boolean _useInput;

    protected Value(Object id, Boolean useInput) {
      _id = id;
      _useInput = useInput;
    }

    private static boolean _empty(Object id, Boolean useInput) {
      return (id == null) && (useInput == null);
    }

    public static Value construct(Object id, Boolean useInput) {
      // An empty string is the annotation's default for value(), so it counts as no id.
      if ("".equals(id)) {
        id = null;
      }
      if (_empty(id, useInput)) {
        return EMPTY;
      }
      return new Value(id, useInput);
    }

    public static Value forId(Object id) {
      return construct(id, null);
    }

    public static Value from(JacksonInject src) {
      // A missing annotation gives EMPTY.
      return (src == null) ? EMPTY : construct(src.value(), src.useInput().asBoolean());
    }

    public Object getId() {
      return _id;
    }

    public boolean hasId() {
      return _id != null;
    }

    /**
     * A null _useInput means useInput was never set, so the caller's default decides.
     */
    public boolean willUseInput(boolean defaultValue) {
      if (_useInput != null) {
        return _useInput.booleanValue();
      }
      return defaultValue;
    }

    /**
     * Returns this when the id is unchanged, otherwise a new value that keeps _useInput.
     */
    public Value withId(Object id) {
      if (id == null) {
        if (_id == null) {
          return this;
        }
      } else if (id.equals(_id)) {
        return this;
      }
      return new Value(id, _useInput);
    }

    @Override
    public String toString() {
      return String.format("JacksonInject.Value(id=%s,useInput=%s)", _id, _useInput);
    }

    @Override
    public int hashCode() {
      // Example: a null id with a null _useInput hashes to 1.
      int h = (_id == null) ? 1 : 1 + _id.hashCode();
      if (_useInput != null) {
        h += _useInput.hashCode();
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

      return (OptBoolean.equals(_useInput, other._useInput))
          && ((_id == null) ? (other._id == null) : _id.equals(other._id));
    }
  }
}
