/*
 * Fills the two text fields of each filter9 row with the item's mesdf and factdf values, inflating
 * a new row on every call.
 */
package abs.android.absoft.com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class AdaptadorList12 extends ArrayAdapter<Class1>{
	
	Context contextInterno;
	List<Class1> users;
	TextView tview_1, tview_2;
	
	public AdaptadorList12(Context context, List<Class1> cmp) {
		super(context, R.layout.filter9, cmp);
		this.contextInterno = context;
		this.users = cmp;
	}
	
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) contextInterno.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.filter9, parent, false);
		tview_1 = (TextView) rowView.findViewById(R.id.tv_1);
		tview_2 = (TextView) rowView.findViewById(R.id.tv_2);

		
				// No anyType{} check is made here, so that placeholder is shown literally, and the
				// values go to setText directly without string conversion.
				tview_1.setText(users.get(pos).getmesdf());	
				tview_2.setText(users.get(pos).getfactdf());
						
		return rowView;
	}
	
}
