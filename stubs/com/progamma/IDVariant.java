package com.progamma;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Stand-in for the framework's value type, which no registry serves: a typed value that may be
 * null. Types: 0 null, 1 integer, 2 number, 3 date-time, 4 boolean, 5 string. A time of day is a
 * date-time on 1899/12/30.
 */
public class IDVariant implements Serializable
{
  static final DateTimeFormatter DATEFMT = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");

  Object Value;
  int    Type;

  public IDVariant() { }
  public IDVariant(String v) { this(v, 5); }
  public IDVariant(long v) { Value = v; Type = 1; }
  public IDVariant(int v) { this((long) v); }
  public IDVariant(double v) { Value = v; Type = 2; }
  public IDVariant(boolean v) { Value = v; Type = 4; }
  public IDVariant(IDVariant v) { if (v != null) set(v); }

  /** new IDVariant(0, 5) is an empty string, new IDVariant(0, 1) the integer 0. */
  public IDVariant(int v, int type) { Type = (type == 5 ? 5 : 1); Value = (type == 5 ? "" : (Object) (long) v); }

  /** With type 3 the text is a date-time written yyyy/MM/dd HH:mm:ss; otherwise it is a string. */
  public IDVariant(String text, int type)
  {
    Type = (text == null ? 0 : type == 3 ? 3 : 5);
    Value = (text == null ? null : type == 3 ? LocalDateTime.parse(text, DATEFMT) : text);
  }

  /** The value of a Java object, typed by its class. */
  static IDVariant Of(Object v)
  {
    IDVariant r = new IDVariant();
    r.Value = (v instanceof Integer || v instanceof Short ? (Object) ((Number) v).longValue() : v instanceof BigDecimal || v instanceof Float ? (Object) ((Number) v).doubleValue() : v);
    r.Type = (v == null ? 0 : r.Value instanceof Long ? 1 : r.Value instanceof Number ? 2 : v instanceof LocalDateTime ? 3 : v instanceof Boolean ? 4 : 5);
    return r;
  }

  double doubleValue()
  {
    if (Value instanceof Number) return ((Number) Value).doubleValue();
    if (Value instanceof Boolean) return ((Boolean) Value) ? -1 : 0;
    if (Value instanceof String && !((String) Value).isBlank()) return Double.parseDouble(((String) Value).trim());
    return 0;
  }

  public String stringValue()
  {
    if (Value == null) return "";
    if (Value instanceof Double) return BigDecimal.valueOf((Double) Value).stripTrailingZeros().toPlainString();
    if (Value instanceof LocalDateTime) return ((LocalDateTime) Value).format(DATEFMT);
    return Value.toString();
  }

  public int intValue() { return (int) doubleValue(); }

  public boolean booleanValue()
  {
    if (Value instanceof String) return ((String) Value).equalsIgnoreCase("true") || ((String) Value).equals("-1");
    return Value != null && !(Value instanceof LocalDateTime) && doubleValue() != 0;
  }

  /** Null comes before any value; numbers and dates compare by value, anything else as text. */
  public int compareTo(IDVariant o, boolean CaseSensitive)
  {
    Object a = Value, b = (o == null ? null : o.Value);
    if (a == null || b == null) return (a == null ? 0 : 1) - (b == null ? 0 : 1);
    if (a instanceof Number && b instanceof Number) return Double.compare(doubleValue(), o.doubleValue());
    if (a instanceof LocalDateTime && b instanceof LocalDateTime) return ((LocalDateTime) a).compareTo((LocalDateTime) b);
    return CaseSensitive ? stringValue().compareTo(o.stringValue()) : stringValue().compareToIgnoreCase(o.stringValue());
  }

  public boolean equals(IDVariant o, boolean CaseSensitive) { return compareTo(o, CaseSensitive) == 0; }

  public boolean equals(Object o) { return (o instanceof IDVariant) && compareTo((IDVariant) o, true) == 0; }

  public int hashCode() { return Value == null ? 0 : Value instanceof Number ? Double.hashCode(doubleValue()) : Value.hashCode(); }

  public void set(IDVariant v) { Value = v.Value; Type = v.Type; }

  public String toString() { return stringValue(); }
}
