package IxroTor;

import com.progamma.IDMap;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;

import org.json.JSONObject;

/**
 * String helpers of IxroTor.
 */
public class SH
{
		// Reads a JSON object into a map: numbers stay numbers, every other value is kept as text
		static public IDMap convertStringToIDMAP(IDVariant json, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
			try {
				IDMap v_MAP = new IDMap();
				JSONObject v_OBJECT = new JSONObject(json.stringValue());
				for (String v_KEY : v_OBJECT.keySet()) {
					Object v_VALUE = v_OBJECT.get(v_KEY);
					v_MAP.set_Value(new IDVariant(v_KEY), v_VALUE instanceof Integer || v_VALUE instanceof Long ? new IDVariant(((Number) v_VALUE).longValue())
							: v_VALUE instanceof Number ? new IDVariant(((Number) v_VALUE).doubleValue()) : new IDVariant(String.valueOf(v_VALUE)));
				}
				return v_MAP;
			} catch (Exception e) {
				// A text that is no JSON object is reported and gives an empty map.
				MainFrm.ErrObj.ProcError("SH", "convertStringToIDMAP", e);
				return new IDMap();
			}
		}

		// Joins the two texts with the separator, which is left out beside an empty side
		static public IDVariant Concat(IDVariant first, IDVariant second, IDVariant separator, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
			String v_FIRST = first.stringValue();
			String v_SECOND = second.stringValue();
			if (v_FIRST.isEmpty() || v_SECOND.isEmpty())
				return new IDVariant(v_FIRST + v_SECOND);
			return new IDVariant(v_FIRST + separator.stringValue() + v_SECOND);
		}
}
