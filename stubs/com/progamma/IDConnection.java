package com.progamma;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the framework's database connection, which no registry serves: a JDBC connection. */
public class IDConnection
{
  private final Connection Conn;

  public IDConnection(String url) throws SQLException { Conn = DriverManager.getConnection(url); }

  public IDCachedRowSet OpenRS(StringBuffer sql) throws SQLException { return OpenRS(sql.toString()); }

  /** Runs a query whose values are the parameters, and keeps its rows. */
  public IDCachedRowSet OpenRS(String sql, IDVariant... params) throws SQLException
  {
    try (PreparedStatement st = Prepare(sql, params); ResultSet rs = st.executeQuery()) {
      return new IDCachedRowSet(rs);
    }
  }

  /** Runs a statement whose values are the parameters; gives the count of rows it changed. */
  public int Execute(String sql, IDVariant... params) throws SQLException
  {
    try (PreparedStatement st = Prepare(sql, params)) {
      st.execute();
      return st.getUpdateCount();
    }
  }

  /** The primary key columns of a table. */
  public List<String> PrimaryKeys(String table) throws SQLException
  {
    ArrayList<String> keys = new ArrayList<>();
    try (ResultSet rs = Conn.getMetaData().getPrimaryKeys(null, null, table.toUpperCase())) {
      while (rs.next())
        keys.add(rs.getString("COLUMN_NAME"));
    }
    return keys;
  }

  private PreparedStatement Prepare(String sql, IDVariant... params) throws SQLException
  {
    PreparedStatement st = Conn.prepareStatement(sql);
    for (int i = 0; i < params.length; i++)
      st.setObject(i + 1, params[i].Value);
    return st;
  }

  static IDVariant FromSql(Object v)
  {
    if (v instanceof java.sql.Timestamp) return IDVariant.Of(((java.sql.Timestamp) v).toLocalDateTime());
    if (v instanceof java.sql.Date) return IDVariant.Of(((java.sql.Date) v).toLocalDate().atStartOfDay());
    if (v instanceof java.sql.Time) return IDVariant.Of(LocalDateTime.of(1899, 12, 30, 0, 0).with(((java.sql.Time) v).toLocalTime()));
    return IDVariant.Of(v);
  }
}
