package IxroTor;

import com.progamma.IMDBObj;
import com.progamma.doc.IDDocument;

/**
 * IxroTor's entry point: the frame of its documents, created by the application that holds the
 * component.
 */
public class MyWebEntryPoint extends com.progamma.is.WebEntryPoint
{
  public IMDBObj IMDB = new IMDBObj();

  public IDDocument CreateDocument(String name)
  {
    IDDocument d = MyMDOInit.CreateDocument(name);
    if (d != null)
      d.SetMainFrm(this, IMDB);
    return d;
  }
}
