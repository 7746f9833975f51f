package com.progamma.is;

import com.progamma.IMDBObj;
import com.progamma.doc.IDDocument;

/**
 * Stand-in for the framework's form, which no registry serves. The host draws a form; here
 * opening one creates the form class of that name, in the frame's package, bound to its document.
 */
public class WebForm
{
  public WebEntryPoint MainFrm;
  public IMDBObj       IMDB;
  public IDDocument    Document;
  public int           OpenAs;

  public static WebForm NewInstance(WebEntryPoint frame, IMDBObj imdb, String formName, int openAs, IDDocument document)
  {
    try {
      String tn = Glb.ClassWithPackage(frame.getClass()) ? frame.getClass().getPackageName() + "." : "";
      WebForm f = (WebForm) Class.forName(tn + formName).getConstructor().newInstance();
      f.MainFrm = frame;
      f.IMDB = imdb;
      f.Document = document;
      f.OpenAs = openAs;
      return f;
    }
    catch (ReflectiveOperationException e) {
      frame.ErrObj.ProcError("WebForm", "NewInstance", e);
      return null;
    }
  }
}
