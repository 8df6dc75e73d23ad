/*
 * Fills the filter7 row layout with seven item values, row1f to row7f into tv_1 to tv_7, blanking
 * any that equals anyType{} in any case. tv_6 is hidden before filling, so its value is set but
 * never seen. Every call inflates a new row and rebinds the shared tview fields, which afterwards
 * refer to the last drawn row.
 */
package abs.android.absoft.com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class AdaptadorList11 extends ArrayAdapter<Class1>{
	
	String compraf;
	Context contextInterno;
	List<Class1> users;
	TextView tview_1, tview_2, tview_3, tview_4, tview_5,
	tview_6, tview_7;
	
	public AdaptadorList11(Context context, List<Class1> cmp) {
		super(context, R.layout.filter7, cmp);
		this.contextInterno = context;
		this.users = cmp;
	}
	
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) contextInterno.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.filter7, parent, false);
		tview_1 = (TextView) rowView.findViewById(R.id.tv_1);
		tview_4 = (TextView) rowView.findViewById(R.id.tv_4);
		tview_2 = (TextView) rowView.findViewById(R.id.tv_2);
		tview_3 = (TextView) rowView.findViewById(R.id.tv_3);
		tview_5 = (TextView) rowView.findViewById(R.id.tv_5);
		tview_6 = (TextView) rowView.findViewById(R.id.tv_6);
		tview_7 = (TextView) rowView.findViewById(R.id.tv_7);
		// GONE also removes the view from the row's layout, so it takes no space even though it is
		// filled below.
		tview_6.setVisibility(View.GONE);
			if("anyType{}".equalsIgnoreCase("" + users.get(pos).getrow1f())){
				
				tview_1.setText("");
			}else{
				// Unlike the other fields, row1f is passed without the "" prefix, so setText
				// receives the value itself rather than its string form.
				tview_1.setText(users.get(pos).getrow1f());
			}
			
			if("anyType{}".equalsIgnoreCase("" + users.get(pos).getrow2f())){
				
				tview_2.setText("");
			}else{
				// A null value passes the placeholder check and appears as the text "null".
				tview_2.setText("" + users.get(pos).getrow2f());
			}
			
			if("anyType{}".equalsIgnoreCase("" + users.get(pos).getrow3f())){
				
				tview_3.setText("");
			}else{
				tview_3.setText("" + users.get(pos).getrow3f());
			}
			
			if("anyType{}".equalsIgnoreCase("" + users.get(pos).getrow4f())){
				
				tview_4.setText("");
			}else{
				tview_4.setText("" + users.get(pos).getrow4f());
			}
			
			if("anyType{}".equalsIgnoreCase("" + users.get(pos).getrow5f())){
				
				tview_5.setText("");
			}else{
				tview_5.setText("" + users.get(pos).getrow5f());
			}
			
			if("anyType{}".equalsIgnoreCase("" + users.get(pos).getrow6f())){
				
				tview_6.setText("");
			}else{
				tview_6.setText("" + users.get(pos).getrow6f());
			}
			
			if("anyType{}".equalsIgnoreCase("" + users.get(pos).getrow7f())){
				
				tview_7.setText("");
			}else{
				tview_7.setText("" + users.get(pos).getrow7f());
			}

		return rowView;
	}

}
