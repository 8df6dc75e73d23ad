/*
 * Builds filter5 rows from a Class1 item and pairs some fields with labels taken from other
 * fields, such as row9 followed by $: and then row4. A field whose text is anyType{} in any case
 * blanks its column; getView inflates a fresh row and sets all five columns on each call.
 */
package abs.android.absoft.com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class AdaptadorList8 extends ArrayAdapter<Class1> {
	Context contextInterno;
	List<Class1> users;
	TextView tview_1;
	TextView tview_2;
	TextView tview_3;
	TextView tview_4;
	TextView tview_5;
	String compraf;
	String cantidadf;
	public AdaptadorList8(Context context,List<Class1> users) {
		super(context, R.layout.filter5, users);
		this.contextInterno = context;
		this.users=users;
	}
	 
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=null;		 
		LayoutInflater inflater = (LayoutInflater) contextInterno
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		
		 
			view=inflater.inflate(R.layout.filter5, parent, false);
			tview_4=(TextView) view.findViewById(R.id.tv_4);
			tview_1=(TextView) view.findViewById(R.id.tv_1);
			tview_2=(TextView) view.findViewById(R.id.tv_2);
			tview_3=(TextView) view.findViewById(R.id.tv_3);
			tview_5=(TextView) view.findViewById(R.id.tv_5);
		
			// tview_1 is written here and again further down from row1, so the row8 and row2 text
			// is replaced before the row is returned.
			if("anyType{}".equalsIgnoreCase(users.get(position).getrow2f()))
			{
				tview_1.setText("");
			}
			else
			{
				tview_1.setText(""+users.get(position).getrow8f()+": "+users.get(position).getrow2f());
			}
			
			if("anyType{}".equalsIgnoreCase(users.get(position).getrow4f()))
			{
				tview_2.setText("");
			}
			else
			{	
				// Example: a row9 of USD and a row4 of 12 give the text USD$: 12.
				tview_2.setText(""+users.get(position).getrow9f()+"$: "+users.get(position).getrow4f());
			}
			
			
						
			// tv_1 and tv_4 both end up showing row1 or blank, since the same test runs twice.
			if("anyType{}".equalsIgnoreCase(""+users.get(position).getrow1f()))
			{
				tview_1.setText("");
			}
			else
			{	
				tview_1.setText(users.get(position).getrow1f());
			}
			if("anyType{}".equalsIgnoreCase(""+users.get(position).getrow5f()))
			{
				tview_3.setText("");
			}else
			{	
				// Here the label row10 and the value row5 are joined by a single space rather than
				// a colon.
				tview_3.setText(""+users.get(position).getrow10f()+" "+users.get(position).getrow5f());
			}
			if("anyType{}".equalsIgnoreCase(""+users.get(position).getrow1f()))
			{
				tview_4.setText("");
			}else
			{	
				tview_4.setText(""+users.get(position).getrow1f());
			}
			if("anyType{}".equalsIgnoreCase(""+users.get(position).getrow6f()))
			{
				tview_5.setText("");
			}else
			{	
				tview_5.setText(""+users.get(position).getrow11f()+": "+users.get(position).getrow6f());
			}
		
		
		compraf=""+users.get(position).getrow3f();
		cantidadf=""+users.get(position).getrow1f();
		
		return view;
	}
 
	 
}
