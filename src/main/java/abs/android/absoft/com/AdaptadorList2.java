/*
 * Fills each filter3 row with two Class1 fields, factdf in tv_2 and mesdf in tv_3, and inflates a
 * new row on every getView call.
 */
package abs.android.absoft.com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class AdaptadorList2 extends ArrayAdapter<Class1> {
	String tipoCli;
	Context contextInterno;
	List<Class1> users;
	TextView tview_2;
	TextView tview_3;
	 
	 
	public AdaptadorList2(Context context,List<Class1> users) {
		super(context, R.layout.filter3, users);
		this.contextInterno = context;
		this.users=users;
	}
	 
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=null;		 
		LayoutInflater inflater = (LayoutInflater) contextInterno
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		
		 
			view=inflater.inflate(R.layout.filter3, parent, false);
			tview_2=(TextView) view.findViewById(R.id.tv_2);
			tview_3=(TextView) view.findViewById(R.id.tv_3);
		 
		 
			// Each field is turned into text with ""+ before the test, so the literal anyType{} in
			// any case shows as blank, while a null field shows as the text null.
			if("anyType{}".equalsIgnoreCase(""+users.get(position).getfactdf())){

				tview_2.setText("");
			}
			else{
				tview_2.setText(""+users.get(position).getfactdf());
			}
			if("anyType{}".equalsIgnoreCase(""+users.get(position).getmesdf())){

				tview_3.setText("");
			}
			else{
				tview_3.setText(""+users.get(position).getmesdf());
			}

		// tipoCli keeps the cobradf text of the row built last.
		tipoCli=""+users.get(position).getcobradf();
		 	 
		return view;
	}
 
	 
}
