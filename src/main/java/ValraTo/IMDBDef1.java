package ValraTo;

/**
 * Numbers of the in-memory database's tables, shifted by MyImdbInit.ShiftStaticConst when the
 * database is appended to another.
 */
public class IMDBDef1
{
  public static int TMP_RECORDSET = 17;
}
