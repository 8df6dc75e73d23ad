/*
 * Builds one row per item from the adaptador_gastos layout. Six text fields are filled only for
 * items whose row7f reads "gastos" in any case, and three others are then hidden. The tview fields
 * are overwritten on each getView call, and each row is inflated fresh.
 */
package abs.android.absoft.com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class AdaptadorGastos extends ArrayAdapter<Class1>{
	
	Context contextInterno;
	List<Class1> users;
	TextView tview_1, tview_2, tview_3, tview_4, tview_5, tview_6, tview_7, tview_8,
	tview_9;
	String consec;
	
	public AdaptadorGastos(Context context, List<Class1> cmp) {
		super(context, R.layout.adaptador_gastos, cmp);
		this.contextInterno = context;
		this.users = cmp;
	}
	
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) contextInterno.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.adaptador_gastos, parent, false);
		tview_1 = (TextView) rowView.findViewById(R.id.tv_1);
		tview_2 = (TextView) rowView.findViewById(R.id.tv_2);
		// The third and fifth fields point at cod_cuenta and plazo, so tv_3 receives row4f and
		// tv_7 is the last hidden view.
		tview_3 = (TextView) rowView.findViewById(R.id.cod_cuenta);
		tview_4 = (TextView) rowView.findViewById(R.id.tv_3);
		tview_5 = (TextView) rowView.findViewById(R.id.plazo);
		tview_6 = (TextView) rowView.findViewById(R.id.tv_4);
		tview_7 = (TextView) rowView.findViewById(R.id.tv_5);
		tview_8 = (TextView) rowView.findViewById(R.id.tv_6);
		tview_9 = (TextView) rowView.findViewById(R.id.tv_7);
			
			// Items failing this check show the layout's default text in every field, and tv_5,
			// tv_6 and tv_7 stay visible for them.
			if("gastos".equalsIgnoreCase("" + users.get(pos).getrow7f())){
				
				tview_1.setText("" + users.get(pos).getrow1f());
				tview_2.setText("" + users.get(pos).getrow2f());
				tview_3.setText("" + users.get(pos).getrow3f());
				tview_4.setText("" + users.get(pos).getrow4f());
				tview_5.setText("" + users.get(pos).getrow5f());
				tview_6.setText("" + users.get(pos).getrow6f());	
				
				tview_7.setVisibility(View.GONE);
				tview_8.setVisibility(View.GONE);
				tview_9.setVisibility(View.GONE);
			}
						
		return rowView;
	}

}
