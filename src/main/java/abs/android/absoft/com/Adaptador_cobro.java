/*
 * Fills each row of the adaptador_cobro layout from a Class1 record; by default row1 through row7
 * go, in order, to the abono, rtfte, rteiva, rteica, dcto, otros and nro_factura views. Two form
 * markers then reshape the row: a row5 of "cruce_clientes_b" or, failing that, a row4 of
 * "cruce_proveedores_b" hides the lay4/lay5 blocks and several views and moves values into other
 * views. The view fields, formulario and formulario1 are reassigned on each getView call.
 */
package abs.android.absoft.com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class Adaptador_cobro extends ArrayAdapter<Class1>
{
	LinearLayout lay4,lay5;
	TextView tview_1,tview_2,tview_3,tview_4,tview_5,tview_6,tview_7,tv1,tv2,tv3,tv4;
	Context contextInterno;
	List<Class1> users = null;
	String formulario ="",consec,formulario1="";

	//constructor
	public Adaptador_cobro(Context contextInterno, List<Class1> users) {

		super(contextInterno, R.layout.adaptador_cobro, users);
		this.contextInterno = contextInterno;
		this.users = users;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) this.contextInterno.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customView = inflater.inflate(R.layout.adaptador_cobro, parent,false);

		tview_1 = (TextView) customView.findViewById(R.id.abono);
		tv1 = (TextView) customView.findViewById(R.id.tv_1);
		tview_2 = (TextView) customView.findViewById(R.id.rtfte);
		tv2 = (TextView) customView.findViewById(R.id.textView3);
		tview_3 = (TextView) customView.findViewById(R.id.rteiva);
		tv3 = (TextView) customView.findViewById(R.id.tv_3);
		tview_4 = (TextView) customView.findViewById(R.id.rteica);
		tv4 = (TextView) customView.findViewById(R.id.tv_4);
		tview_5 = (TextView) customView.findViewById(R.id.dcto);
		tview_6 = (TextView) customView.findViewById(R.id.otros);
		tview_7 = (TextView) customView.findViewById(R.id.nro_factura);

		lay4 = (LinearLayout)customView.findViewById(R.id.lay4);
		lay5 = (LinearLayout)customView.findViewById(R.id.lay5);


		tview_1.setText(""+ users.get(position).getrow1f());
		tview_2.setText(""+ users.get(position).getrow2f());
		tview_3.setText(""+ users.get(position).getrow3f());
		tview_4.setText(""+ users.get(position).getrow4f());
		tview_5.setText(""+ users.get(position).getrow5f());
		tview_6.setText(""+ users.get(position).getrow6f());
		tview_7.setText(""+ users.get(position).getrow7f());

		formulario = ""+ users.get(position).getrow5f();
		formulario1 = ""+ users.get(position).getrow4f();


		// The match ignores case and runs before the proveedores test, so a record whose row5
		// matches takes this branch even if row4 also matches. Example: row5 "Cruce_Clientes_B"
		// lands here, and abono then shows row4, rtfte row3, nro_factura row2 and the textView3
		// view row7.
		if("cruce_clientes_b".equalsIgnoreCase(formulario))
		{
			lay4.setVisibility(View.GONE);
			lay5.setVisibility(View.GONE);
			lay5.setVisibility(View.GONE);
			tv3.setVisibility(View.GONE);
			tv4.setVisibility(View.GONE);
			tview_6.setVisibility(View.GONE);
			tview_3.setVisibility(View.GONE);

			tview_1.setText(""+ users.get(position).getrow4f());
			tview_2.setText(""+ users.get(position).getrow3f());
			tview_7.setText(""+ users.get(position).getrow2f());
			tv2.setText(""+ users.get(position).getrow7f());
		}
		else if ("cruce_proveedores_b".equalsIgnoreCase(formulario1))
		{
			lay4.setVisibility(View.GONE);
			lay5.setVisibility(View.GONE);
			lay5.setVisibility(View.GONE);
			tv3.setVisibility(View.GONE);
			tv4.setVisibility(View.GONE);
			tview_6.setVisibility(View.GONE);
			tview_3.setVisibility(View.GONE);
			tview_2.setVisibility(View.GONE);

			tv2.setText(""+ users.get(position).getrow7f());
			tview_1.setText(""+ users.get(position).getrow3f());
			tview_7.setText(""+ users.get(position).getrow2f());
		}

		// Runs after both branches, so it can blank otros in a cruce row as well, where otros is
		// already hidden; the test reads row3.
		if("anyType{}".equalsIgnoreCase(""+users.get(position).getrow3f()))
		{
			tview_6.setText("");
		}

		return customView;
	}
}
