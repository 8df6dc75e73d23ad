/*
 * Draws filter2 rows with row1 to row3 of each Class1 item, and colours the third column by a
 * balance computed as row5 minus row4. The balance only decides the text colour of tv_3; it is not
 * displayed.
 */
package abs.android.absoft.com;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class AdaptadorList6 extends ArrayAdapter<Class1>
{
	Context contextInterno;
	List<Class1> users;
	TextView tview_1;
	TextView tview_2;
	TextView tview_3;
	String actualcta;
	public AdaptadorList6(Context context,List<Class1> users) {
		super(context, R.layout.filter2, users);
		this.contextInterno = context;
		this.users=users;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=null;		 
		LayoutInflater inflater = (LayoutInflater) contextInterno
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each call inflates its own row, so the red colour set below cannot carry over into a row
		// built for another item.
		view=inflater.inflate(R.layout.filter2, parent, false);
		tview_1=(TextView) view.findViewById(R.id.tv_1);
		tview_2=(TextView) view.findViewById(R.id.tv_2);
		tview_3=(TextView) view.findViewById(R.id.tv_3);			
		tview_1.setText(""+users.get(position).getrow1f());
		tview_2.setText(""+users.get(position).getrow2f());
		tview_3.setText(""+users.get(position).getrow3f());
		actualcta=""+users.get(position).getrow6f();
		// When row5 or row4 is null or not numeric text, saldo stays zero. Example: row5 "150.5"
		// and row4 "100" give saldo 50.5, so the text is red.
		float saldo=0;
		try {
			float f1=Float.parseFloat(users.get(position).getrow5f());
			saldo= f1-Float.parseFloat(users.get(position).getrow4f());
		} catch (NumberFormatException | NullPointerException e) {
			saldo=0;
		}
		// The white background is set on every row, while the text colour changes only for a
		// positive balance, so zero or negative balances keep the layout's default colour.
		tview_3.setBackgroundColor(Color.WHITE);
		// a positive balance is shown in red
    	if(saldo>0)
    	{
    		tview_3.setTextColor(Color.RED);
    	}
		return view;
	}
}
