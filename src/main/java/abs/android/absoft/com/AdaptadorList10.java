/*
 * Renders filter8 rows with three texts: row1f as is, row2f labelled CODIGO and row4f labelled
 * INVENTARIO. Each is left blank when its value equals anyType{} in any case, and each call
 * inflates a new row.
 */
package abs.android.absoft.com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class AdaptadorList10 extends ArrayAdapter<Class1>{
	
	/**
	 * After each getView call, holds row4f of the row just drawn as text: "null" if the value was
	 * null, and anyType{} kept unfiltered.
	 */
	String compraf;
	Context contextInterno;
	List<Class1> users;
	TextView tview_4, tview_1, tview_2;
	
	public AdaptadorList10(Context context, List<Class1> cmp) {
		super(context, R.layout.filter8, cmp);
		this.contextInterno = context;
		this.users = cmp;
	}
	
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) contextInterno.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.filter8, parent, false);
		tview_4 = (TextView) rowView.findViewById(R.id.tv_4);
		tview_1 = (TextView) rowView.findViewById(R.id.tv_1);
		tview_2 = (TextView) rowView.findViewById(R.id.tv_2);
			
			// Example: a row2f of "A12" shows "CODIGO: A12", while "anytype{}" matches ignoring
			// case and leaves the field empty.
			if("anyType{}".equalsIgnoreCase("" + users.get(pos).getrow2f())){		
				
				tview_1.setText("");
			}else{
				tview_1.setText("CODIGO: " + users.get(pos).getrow2f());
			}
			
			if("anyType{}".equalsIgnoreCase("" + users.get(pos).getrow4f())){		
				
				tview_2.setText("");
			}else{
				tview_2.setText("INVENTARIO: " + users.get(pos).getrow4f());
			}
			
			if("anyType{}".equalsIgnoreCase("" + users.get(pos).getrow1f())){		
				
				tview_4.setText("");
			}else{
				tview_4.setText("" + users.get(pos).getrow1f());
			}
			
			compraf = "" + users.get(pos).getrow4f();
		
		
		return rowView;
	}

}
