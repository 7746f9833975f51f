package ValraTo;

import com.progamma.IDConnection;
import com.progamma.IDMap;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.IDDocument;
import com.progamma.is.WebEntryPoint;

import java.sql.SQLException;

/**
 * ValraTo's entry point, its start: the host creates one per session. It opens the database (the
 * JDBC URL of the setting valrato.db.url) with its schema, and holds the components QappCore and
 * IxroTor. Settings: valrato.boarduser, the board's user id (IDUTENTBACHE); valrato.starttime and
 * valrato.endtime, the default times of an absence (HH:mm:ss).
 */
public class MyWebEntryPoint extends WebEntryPoint
{
  // A component of the application: its entry point and its in-memory database
  public static class ComponentObject<F extends WebEntryPoint> implements java.io.Serializable
  {
    public F       MainFrm;
    public IMDBObj IMDB;

    ComponentObject(F MainFrm, IMDBObj IMDB) { this.MainFrm = MainFrm; this.IMDB = IMDB; }
  }

  // ValraTo runs as the application itself: it is its own main frame and owns the database
  public MyWebEntryPoint MainFrm        = this;
  public MyWebEntryPoint QualibusObject = this;
  public MyImdbInit      ImdbInit       = new MyImdbInit(this);
  public ComponentObject<QappCore.MyWebEntryPoint> QappCoreObject = new ComponentObject<>(new QappCore.MyWebEntryPoint(), new IMDBObj());
  public ComponentObject<IxroTor.MyWebEntryPoint>  IxroTorObject;
  public IDVariant IDUTENTBACHE = new IDVariant(Long.getLong("valrato.boarduser", 1L));
  /** Personale by employee id. */
  public IDMap     PERSONACACHE = new IDMap();

  public MyWebEntryPoint() throws SQLException
  {
    IxroTor.MyWebEntryPoint ixroTor = new IxroTor.MyWebEntryPoint();
    IxroTorObject = new ComponentObject<>(ixroTor, ixroTor.IMDB);
    DB = new IDConnection(System.getProperty("valrato.db.url", "jdbc:h2:mem:valrato;DB_CLOSE_DELAY=-1"));
    DB.Execute("runscript from 'classpath:/ValraTo/schema.sql'");
    QappCoreObject.MainFrm.DB = DB;
    ixroTor.DB = DB;
  }

  public IDConnection DBO() { return DB; }

  public IDVariant getDefaultStartTime() { return new IDVariant("1899/12/30 " + System.getProperty("valrato.starttime", "09:00:00"), 3); }

  public IDVariant getDefaultEndTime() { return new IDVariant("1899/12/30 " + System.getProperty("valrato.endtime", "18:00:00"), 3); }

  public IDDocument CreateDocument(String name)
  {
    IDDocument d = MyMDOInit.CreateDocument(name);
    if (d != null)
      d.SetMainFrm(this, ImdbInit.IMDB);
    return d;
  }

  public WebEntryPoint GetCompFromNameSpace(String ns)
  {
    if (ns.equals("QappCore"))
      return QappCoreObject.MainFrm;
    if (ns.equals("IxroTor"))
      return IxroTorObject.MainFrm;
    return null;
  }
}
