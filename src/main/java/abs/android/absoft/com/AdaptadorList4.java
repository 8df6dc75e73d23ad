/*
 * Renders filter4 rows of six text columns from row1 to row6 of each Class1 item, and chooses one
 * of three column layouts from marker values in row7, row9 or row6. getView inflates a fresh row,
 * applies the first matching variant, and then writes all six texts.
 */
package abs.android.absoft.com;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class AdaptadorList4 extends ArrayAdapter<Class1> {
	Context contextInterno;
	List<Class1> users;
	TextView tview_1;
	TextView tview_2;
	TextView tview_3;
	TextView tview_4;
	TextView tview_5;
	TextView tview_6;
	String consec;
	public AdaptadorList4(Context context,List<Class1> users) {
		super(context, R.layout.filter4, users);
		this.contextInterno = context;
		this.users=users;
	}
	 
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=null;		 
		LayoutInflater inflater = (LayoutInflater) contextInterno
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		
		 
			view=inflater.inflate(R.layout.filter4, parent, false);
			// tview_1 to tview_6 are bound to ids tv_2 to tv_7, one number higher than the field.
			tview_1=(TextView) view.findViewById(R.id.tv_2);
			tview_2=(TextView) view.findViewById(R.id.tv_3);
			tview_3=(TextView) view.findViewById(R.id.tv_4);
			tview_4=(TextView) view.findViewById(R.id.tv_5);
			tview_5=(TextView) view.findViewById(R.id.tv_6);
			tview_6=(TextView) view.findViewById(R.id.tv_7);
			consec=users.get(position).getrow7f()+"";
			// Checks run in order and stop at the first match: a row7 of gaxme hides only the last
			// column; otherwise a row9 of detalle_venta keeps three columns; otherwise a row6 of
			// prestamoAbono right-aligns columns two to five.
			if("gaxme".equalsIgnoreCase(users.get(position).getrow7f()))
			{
				tview_6.setVisibility(View.GONE);
			}
			else
			if("detalle_venta".equalsIgnoreCase(users.get(position).getrow9f()))
			{
				tview_4.setVisibility(View.GONE);
				tview_5.setVisibility(View.GONE);
				tview_6.setVisibility(View.GONE);
				tview_2.setGravity(Gravity.RIGHT);
				tview_3.setGravity(Gravity.RIGHT);
			}else
			if("prestamoAbono".equalsIgnoreCase(users.get(position).getrow6f()))
			{
				tview_2.setGravity(Gravity.RIGHT);
				tview_3.setGravity(Gravity.RIGHT);
				tview_4.setGravity(Gravity.RIGHT);
				tview_5.setGravity(Gravity.RIGHT);
				// tview_6 displays row6, so in this variant the prestamoAbono marker itself is
				// never visible.
				tview_6.setVisibility(View.GONE);
			 
			}
			tview_1.setText(""+users.get(position).getrow1f());
			tview_2.setText(""+users.get(position).getrow2f());
			tview_3.setText(""+users.get(position).getrow3f());
			tview_4.setText(""+users.get(position).getrow4f());
			tview_5.setText(""+users.get(position).getrow5f());
			tview_6.setText(""+users.get(position).getrow6f());
		 	 
		return view;
	}
 
	 
}
