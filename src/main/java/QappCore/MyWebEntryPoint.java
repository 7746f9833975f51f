package QappCore;

import com.progamma.IDVariant;

/**
 * QappCore's entry point: the frame of its documents, created by the application that holds the
 * component. QAPPWEB is the web application the session runs (its name from the setting
 * qappcore.qappweb), LOGGEDUSER the signed-in user, whose IDUTENTE the host sets at sign-in.
 */
public class MyWebEntryPoint extends com.progamma.is.WebEntryPoint
{
  public QappWeb   QAPPWEB    = new QappWeb();
  public Personale LOGGEDUSER = new Personale();

  public MyWebEntryPoint()
  {
    QAPPWEB.SetMainFrm(this, null);
    QAPPWEB.setNAME(new IDVariant(System.getProperty("qappcore.qappweb", "ValraTo")));
    LOGGEDUSER.SetMainFrm(this, null);
  }
}
