package com.progamma;

import java.io.Serializable;
import java.util.LinkedHashMap;

/** Stand-in for the framework's map, which no registry serves: keys are values, entries are values or objects. */
public class IDMap implements Serializable
{
  final LinkedHashMap<IDVariant, Object> Items = new LinkedHashMap<>();

  public void set_Value(IDVariant key, IDVariant value) { Items.put(new IDVariant(key), value); }

  /** An absent key gives the null value. */
  public IDVariant get_Value(IDVariant key) { Object v = Items.get(key); return v instanceof IDVariant ? (IDVariant) v : new IDVariant(); }

  public boolean ContainsKey(IDVariant key) { return Items.containsKey(key); }

  public Object get_Object(IDVariant key) { return Items.get(key); }

  public void set_Object(IDVariant key, Object value) { Items.put(new IDVariant(key), value); }
}
