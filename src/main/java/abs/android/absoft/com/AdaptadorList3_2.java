/*
 * Binds row1 to row7 of each Class1 item to tv_1 to tv_7 of the filter6_2 layout, column for
 * column, with the same binding as AdaptadorList3 and only the layout changed. A fresh row is
 * inflated per call, and the view fields are overwritten each time.
 */
package abs.android.absoft.com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class AdaptadorList3_2 extends ArrayAdapter<Class1> {
	Context contextInterno;
	List<Class1> users;
	TextView tview_1;
	TextView tview_2;
	TextView tview_3;
	TextView tview_4;
	TextView tview_5;
	TextView tview_6;
	TextView tview_7;
	 
	public AdaptadorList3_2(Context context,List<Class1> users) {
		super(context, R.layout.filter6_2, users);
		this.contextInterno = context;
		this.users=users;
	}
	 
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=null;		 
		LayoutInflater inflater = (LayoutInflater) contextInterno
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		
		 
			view=inflater.inflate(R.layout.filter6_2, parent, false);
			tview_1=(TextView) view.findViewById(R.id.tv_1);
			tview_2=(TextView) view.findViewById(R.id.tv_2);
			tview_3=(TextView) view.findViewById(R.id.tv_3);
			tview_4=(TextView) view.findViewById(R.id.tv_4);
			tview_5=(TextView) view.findViewById(R.id.tv_5);
			tview_6=(TextView) view.findViewById(R.id.tv_6);
			tview_7=(TextView) view.findViewById(R.id.tv_7);
			
			// The ""+ prefix makes every field a String first, so null shows as the word null and
			// the literal anyType{} is displayed unchanged.
			tview_1.setText(""+users.get(position).getrow1f());
			tview_2.setText(""+users.get(position).getrow2f());
			tview_3.setText(""+users.get(position).getrow3f());
			tview_4.setText(""+users.get(position).getrow4f());
			tview_5.setText(""+users.get(position).getrow5f());
			tview_6.setText(""+users.get(position).getrow6f());
			tview_7.setText(""+users.get(position).getrow7f());
		 	 
		return view;
	}
 
	 
}
