/*
 * Draws each Class1 record as a row of the ctas_x_cobrar layout, placing row1, row7, row4, row5,
 * row2, row11, row6 and row8 in eight text views. A single chain of checks then picks the row's
 * shape: a row13 of "detalle_CXC" shows the plus-icon view, otherwise a row6 of "cruce_cl" swaps
 * in row3 and hides the lay8/lay9 blocks, and any other record shows them. consec, formulario and
 * vr_pendiente keep row7, row6 and row9 of the last row drawn.
 */
package abs.android.absoft.com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class Adaptador_cxc extends ArrayAdapter<Class1>
{
	LinearLayout lay8,lay9;
	TextView tview_1,tview_2,tview_3,tview_4,tview_5,tview_6,tview_8,tview_9, tv_mas;
	CheckBox chB_1;
	Context contextInterno;
	List<Class1> users = null;
	String formulario,consec,vr_pendiente;

	//constructor
	public Adaptador_cxc(Context contextInterno, List<Class1> users) {

		super(contextInterno, R.layout.ctas_x_cobrar, users);
		this.contextInterno = contextInterno;
		this.users = users;
	}

	// pintar objetos del XML
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) this.contextInterno.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customView = inflater.inflate(R.layout.ctas_x_cobrar, parent,false);

		// Each tview_n is bound to the view with id tv_(n+1), so tview_1 is tv_2 and tview_6 is
		// tv_7; tview_8 and tview_9 match tv_8 and tv_9.
		tview_1 = (TextView) customView.findViewById(R.id.tv_2);
		tview_2 = (TextView) customView.findViewById(R.id.tv_3);
		tview_3 = (TextView) customView.findViewById(R.id.tv_4);
		tview_4 = (TextView) customView.findViewById(R.id.tv_5);
		tview_5 = (TextView) customView.findViewById(R.id.tv_6);	
		tview_6 = (TextView) customView.findViewById(R.id.tv_7);
		tview_8 = (TextView) customView.findViewById(R.id.tv_8);
		tview_9 = (TextView) customView.findViewById(R.id.tv_9);
		chB_1 = (CheckBox) customView.findViewById(R.id.cheB_1);

		lay8 = (LinearLayout) customView.findViewById(R.id.lay8);
		lay9 = (LinearLayout) customView.findViewById(R.id.lay9);
		tv_mas = (TextView) customView.findViewById(R.id.tv_mas);
		// The mas drawable sits left of the text; visibility is only set to VISIBLE in the
		// detalle_CXC branch, and elsewhere the layout's default stands.
		tv_mas.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mas,0,0,0);

        consec = "" + users.get(position).getrow7f();
		tview_1.setText(""+ users.get(position).getrow1f());
		tview_2.setText(""+ users.get(position).getrow7f());
		tview_3.setText(""+ users.get(position).getrow4f());
		tview_4.setText(""+ users.get(position).getrow5f());
		tview_5.setText(""+ users.get(position).getrow2f());
		tview_6.setText(""+ users.get(position).getrow11f());

		tview_8.setText(""+ users.get(position).getrow6f());
		tview_9.setText(""+ users.get(position).getrow8f());

		formulario =""+ users.get(position).getrow6f();
			
        // When row13 matches, the cruce_cl test is skipped, so lay8 and lay9 keep whatever
        // visibility the layout gives them.
        if("detalle_CXC".equalsIgnoreCase(""+ users.get(position).getrow13f()))
		{
			tv_mas.setVisibility(View.VISIBLE);
		}
		else if ("cruce_cl".equalsIgnoreCase(formulario))
		{
			tview_2.setText(""+ users.get(position).getrow3f());
			lay8.setVisibility(View.GONE);
			lay9.setVisibility(View.GONE);
		}
		else
		{
			lay8.setVisibility(View.VISIBLE);
			lay9.setVisibility(View.VISIBLE);
			tview_8.setText(""+ users.get(position).getrow6f());
			tview_9.setText(""+ users.get(position).getrow8f());
		}
		
		// Clears tv_7, which holds row11, when row3 reads "anyType{}" in any letter case.
		if("anyType{}".equalsIgnoreCase(""+users.get(position).getrow3f()))
		{
			tview_6.setText("");
		}
	
		vr_pendiente = ""+users.get(position).getrow9f();
	
		return customView;
	}
}
