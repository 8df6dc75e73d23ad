/*
 * Fills each filter3 row with an item's docCtaf in tv_2 and descrCtaf in tv_3, and shows a column
 * blank when its value's text equals anyType{}, ignoring case.
 */
package abs.android.absoft.com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class AdaptadorList5 extends ArrayAdapter<Class1> {
	Context contextInterno;
	List<Class1> users;
	TextView tview_2;
	TextView tview_3;
	 
	 
	public AdaptadorList5(Context context,List<Class1> users) {
		super(context, R.layout.filter3, users);
		this.contextInterno = context;
		this.users=users;
	}
	 
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=null;		 
		LayoutInflater inflater = (LayoutInflater) contextInterno
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		
		 
			// A new row is inflated per call, and convertView is not read.
			view=inflater.inflate(R.layout.filter3, parent, false);
			tview_2=(TextView) view.findViewById(R.id.tv_2);
			tview_3=(TextView) view.findViewById(R.id.tv_3);
		 
		 
			// The ""+ conversion means a null value is compared and shown as null, so only the
			// literal anyType{} is blanked.
			if("anyType{}".equalsIgnoreCase(""+users.get(position).getdocCtaf())){
				tview_2.setText("");
			}else{
				tview_2.setText(""+users.get(position).getdocCtaf());
			}
			if("anyType{}".equalsIgnoreCase(""+users.get(position).getdescrCtaf())){
				tview_3.setText("");
			}else{
				tview_3.setText(""+users.get(position).getdescrCtaf() );
			}
		 	 
		return view;
	}
 
	 
}
