/*
 * Fills the three filter2 columns from one of two field sets of a Class1 item, chosen by whether
 * row7 equals bancos, ignoring case.
 */
package abs.android.absoft.com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class AdaptadorList7 extends ArrayAdapter<Class1> {
	Context contextInterno;
	List<Class1> users;
	TextView tview_1;
	TextView tview_2;
	TextView tview_3;
	public AdaptadorList7(Context context,List<Class1> users) {
		super(context, R.layout.filter2, users);
		this.contextInterno = context;
		this.users=users;
	}
	 
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=null;		 
		LayoutInflater inflater = (LayoutInflater) contextInterno
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		
		 
			// A new row is inflated on every call, so convertView is not reused.
			view=inflater.inflate(R.layout.filter2, parent, false);
			tview_1=(TextView) view.findViewById(R.id.tv_1);
			tview_2=(TextView) view.findViewById(R.id.tv_2);
			tview_3=(TextView) view.findViewById(R.id.tv_3);			
			// A bancos item shows row1 to row3; any other item, including one whose row7 is null,
			// shows mesdf, factdf and cobradf in that column order.
			if("bancos".equalsIgnoreCase(users.get(position).getrow7f()))
			{
				tview_1.setText(users.get(position).getrow1f());
				tview_2.setText(users.get(position).getrow2f());
				tview_3.setText(users.get(position).getrow3f());
				
			}
			else
			{				
				tview_1.setText(users.get(position).getmesdf());
				tview_2.setText(users.get(position).getfactdf());
				tview_3.setText(users.get(position).getcobradf());
			}
		 	 
		return view;
	}
 
	 
}
