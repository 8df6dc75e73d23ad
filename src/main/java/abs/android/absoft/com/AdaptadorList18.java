/*
 * Builds each row of a list from the filter14 layout, mapping one Class1 item's row fields onto
 * fifteen text columns plus an extra tv_mas cell. getView inflates a new row, picks at most one
 * layout variant from a chain of case-insensitive marker checks on the item's fields, hides or
 * right-aligns columns to match, and then fills every column's text. The TextView fields are
 * overwritten on each call, so they only ever refer to the row built most recently.
 */
package abs.android.absoft.com;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class AdaptadorList18 extends ArrayAdapter {
	Context contextInterno;
	List<Class1> users;
	/**
	 * Field numbers run one below the view ids they are bound to: tview_1 holds tv_2 and tview_15
	 * holds tv_16.
	 */
	TextView tview_1;
	TextView tview_2;
	TextView tview_3;
	TextView tview_4;
	TextView tview_5;
	TextView tview_6;
	TextView tview_7;
	TextView tview_8;
	TextView tview_9;
	TextView tview_10;
	TextView tview_11;
	TextView tview_12;
	TextView tview_13;
	TextView tview_14;
	TextView tview_15;
	TextView tv_mas;
	String consec;
	public AdaptadorList18(Context context,List<Class1> users) {
		super(context, R.layout.filter14, users);
		this.contextInterno = context;
		this.users=users;
	}
	 
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=null;		 
		LayoutInflater inflater = (LayoutInflater) contextInterno
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
					
			// A new row is inflated on every call and convertView is not read, so each row starts
			// from the layout's own visibility and gravity, and each branch below only changes
			// what differs from it.
			view=inflater.inflate(R.layout.filter14, parent, false);
			tview_1=(TextView) view.findViewById(R.id.tv_2);
			tview_2=(TextView) view.findViewById(R.id.tv_3);
			tview_3=(TextView) view.findViewById(R.id.tv_4);
			tview_4=(TextView) view.findViewById(R.id.tv_5);
			tview_5=(TextView) view.findViewById(R.id.tv_6);
			tview_6=(TextView) view.findViewById(R.id.tv_7);
			tview_7=(TextView) view.findViewById(R.id.tv_8);
			tview_8=(TextView) view.findViewById(R.id.tv_9);
			tview_9=(TextView) view.findViewById(R.id.tv_10);
			tview_10=(TextView) view.findViewById(R.id.tv_11);
			tview_11=(TextView) view.findViewById(R.id.tv_12);
			tview_12=(TextView) view.findViewById(R.id.tv_13);
			tview_13=(TextView) view.findViewById(R.id.tv_14);
			tview_14=(TextView) view.findViewById(R.id.tv_15);
			tview_15=(TextView) view.findViewById(R.id.tv_16);
			tv_mas=(TextView) view.findViewById(R.id.tv_mas);
			// tv_mas gets the mas drawable on its left side; only the detalle_CXC branch sets it
			// visible, and elsewhere it keeps whatever visibility the layout gives it.
			tv_mas.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mas, 0, 0, 0);
			consec=users.get(position).getrow7f()+"";
			Log.i("Meoww", "paso3"+users.get(position).getrow17f());
			// The checks form one else-if chain, so the first match wins: an item whose row11 is
			// DETALLE_COMPRA and whose row3 is MejorCliente gets only this variant. Calling
			// equalsIgnoreCase on the literal means a null field just fails the test.
			if("detalle_compra".equalsIgnoreCase(users.get(position).getrow11f())){
			
				// This variant leaves tview_1 and tview_3 to tview_6 visible, and right-aligns the
				// last four.
				tview_7.setVisibility(View.GONE);
				tview_8.setVisibility(View.GONE);
				tview_9.setVisibility(View.GONE);
				
				tview_10.setVisibility(View.GONE);
				tview_11.setVisibility(View.GONE);
				tview_12.setVisibility(View.GONE);
				tview_13.setVisibility(View.GONE);
				tview_14.setVisibility(View.GONE);
				tview_15.setVisibility(View.GONE);
				tview_2.setVisibility(View.GONE);
				tview_3.setGravity(Gravity.RIGHT);
				tview_4.setGravity(Gravity.RIGHT);
				tview_5.setGravity(Gravity.RIGHT);
				tview_6.setGravity(Gravity.RIGHT);
				 
			}
			
			else
			if("detalle_compra2".equalsIgnoreCase(users.get(position).getrow11f())){
				// Only tview_11 to tview_13 and tview_15 are hidden; tview_14 stays visible and is
				// right-aligned along with tview_2 to tview_10.
				tview_11.setVisibility(View.GONE);
				tview_12.setVisibility(View.GONE);
				tview_13.setVisibility(View.GONE);
				tview_14.setGravity(Gravity.RIGHT);
				tview_15.setVisibility(View.GONE);
				tview_2.setGravity(Gravity.RIGHT);
				tview_3.setGravity(Gravity.RIGHT);
				tview_4.setGravity(Gravity.RIGHT);
				tview_5.setGravity(Gravity.RIGHT);
				tview_6.setGravity(Gravity.RIGHT);
				tview_7.setGravity(Gravity.RIGHT);
				tview_8.setGravity(Gravity.RIGHT);
				tview_9.setGravity(Gravity.RIGHT);
				tview_10.setGravity(Gravity.RIGHT);
			}
			
			else
			if("MejorCliente".equalsIgnoreCase(users.get(position).getrow3f())){
				// Only tview_1 and tview_2 remain, with tview_2 pushed to the end edge.
				tview_3.setVisibility(View.GONE);
				tview_4.setVisibility(View.GONE);
				tview_5.setVisibility(View.GONE);
				tview_6.setVisibility(View.GONE);
				tview_7.setVisibility(View.GONE);
				tview_8.setVisibility(View.GONE);
				tview_9.setVisibility(View.GONE);
				tview_10.setVisibility(View.GONE);
				tview_11.setVisibility(View.GONE);
				tview_12.setVisibility(View.GONE);
				tview_13.setVisibility(View.GONE);
				tview_14.setVisibility(View.GONE);
				tview_15.setVisibility(View.GONE);
				tview_2.setGravity(Gravity.END);
				 
			}
			
			else
			if("detalle_venta2".equalsIgnoreCase(users.get(position).getrow11f())){
			
				// Keeps tview_1 and tview_3 to tview_7, and right-aligns tview_3 to tview_7.
				tview_2.setVisibility(View.GONE);
				tview_3.setGravity(Gravity.RIGHT);
				tview_4.setGravity(Gravity.RIGHT);
				tview_5.setGravity(Gravity.RIGHT);
				tview_6.setGravity(Gravity.RIGHT);
				tview_7.setGravity(Gravity.RIGHT);
				tview_8.setVisibility(View.GONE);
				tview_9.setVisibility(View.GONE);
				
				tview_10.setVisibility(View.GONE);
				tview_11.setVisibility(View.GONE);
				tview_12.setVisibility(View.GONE);
				tview_13.setVisibility(View.GONE);
				tview_14.setVisibility(View.GONE);
				tview_15.setVisibility(View.GONE);
				 
			} 
			
			else
				if(("RepModFactura".equalsIgnoreCase(users.get(position).getrow11f()))||("FacturasRadian".equalsIgnoreCase(users.get(position).getrow17f())))
				{
					// This variant triggers on row11 or on row17, so a FacturasRadian item matches
					// whatever its row11 holds, unless an earlier branch already took it; only
					// tview_1 and tview_2 stay shown.
					tview_2.setGravity(Gravity.END);
					tview_3.setVisibility(View.GONE);
					tview_4.setVisibility(View.GONE);
					tview_5.setVisibility(View.GONE);
					tview_6.setVisibility(View.GONE);
					tview_7.setVisibility(View.GONE);
					tview_8.setVisibility(View.GONE);
					tview_9.setVisibility(View.GONE);
					tview_10.setVisibility(View.GONE);
					tview_11.setVisibility(View.GONE);
					tview_12.setVisibility(View.GONE);
					tview_13.setVisibility(View.GONE);
					tview_14.setVisibility(View.GONE);
					tview_15.setVisibility(View.GONE);
					 
			}
			
			else
			if("detalle_CXC".equalsIgnoreCase(users.get(position).getrow10f())){
				// tview_1 to tview_7 stay shown, and tview_2 to tview_7 are right-aligned.
				tv_mas.setVisibility(View.VISIBLE);
				tview_8.setVisibility(View.GONE);
				tview_9.setVisibility(View.GONE);
				
				tview_10.setVisibility(View.GONE);
				tview_14.setVisibility(View.GONE);
				tview_11.setVisibility(View.GONE);
				tview_12.setVisibility(View.GONE);
				tview_13.setVisibility(View.GONE);
				tview_15.setVisibility(View.GONE);
				tview_2.setGravity(Gravity.RIGHT);
				tview_3.setGravity(Gravity.RIGHT);
				tview_4.setGravity(Gravity.RIGHT);
				tview_5.setGravity(Gravity.RIGHT);
				tview_6.setGravity(Gravity.RIGHT);
				tview_7.setGravity(Gravity.RIGHT);
			}
			
			// Text is written after the branches and into all fifteen columns, hidden ones
			// included, so a hidden column still holds its field's value.
			tview_1.setText(users.get(position).getrow1f());
			tview_2.setText(users.get(position).getrow2f());
			tview_3.setText(users.get(position).getrow3f());
			tview_4.setText(users.get(position).getrow4f());
			tview_5.setText(users.get(position).getrow5f());
			tview_6.setText(users.get(position).getrow6f());
			tview_7.setText(users.get(position).getrow7f());
			tview_8.setText(users.get(position).getrow8f());
			tview_9.setText(users.get(position).getrow9f());
			tview_10.setText(users.get(position).getrow10f());
			tview_11.setText(users.get(position).getrow11f());
			tview_12.setText(users.get(position).getrow12f());
			tview_13.setText(users.get(position).getrow13f());
			tview_14.setText(users.get(position).getrow14f());
			tview_15.setText(users.get(position).getrow15f());
		return view;
	}
	
 
 
	 
}
