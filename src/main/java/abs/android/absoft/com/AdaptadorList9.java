/*
 * Binds each Class1 record in the list to a fresh row inflated from the filter7 layout, copying
 * its row values into ten text views. getView reads the record at the given position, right-aligns
 * three columns when row3 is "R", and skips any value whose text is "anyType{}" so that view keeps
 * its layout text. The view fields and compraf/cantidadf are reassigned on every call, so
 * afterwards they hold the last row drawn.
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

public class AdaptadorList9 extends ArrayAdapter<Class1>
{
	TextView tview_1,tview_2,tview_3,tview_4,tview_5,tview_6,tview_7,tview_8,tview_9,tview_10;
	Context contextInterno;
	List<Class1> users = null;
	String compraf,cantidadf;

	//constructor
	public AdaptadorList9(Context contextInterno, List<Class1> users) {

		super(contextInterno, R.layout.filter7, users);
		this.contextInterno = contextInterno;
		this.users = users;
	}

	// pintar objetos del XML
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) this.contextInterno.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customView = inflater.inflate(R.layout.filter7, parent,false);

		// Field names and view ids don't line up: tview_6 shows tv_2, tview_2 shows tv_3, tview_3
		// shows tv_5 and tview_5 shows tv_6.
		tview_4 = (TextView) customView.findViewById(R.id.tv_4);
		tview_1 = (TextView) customView.findViewById(R.id.tv_1);
		tview_6 = (TextView) customView.findViewById(R.id.tv_2);
		tview_2 = (TextView) customView.findViewById(R.id.tv_3);
		tview_3 = (TextView) customView.findViewById(R.id.tv_5);
		tview_5 = (TextView) customView.findViewById(R.id.tv_6);
		tview_7 = (TextView) customView.findViewById(R.id.tv_7);
		tview_8 = (TextView) customView.findViewById(R.id.tv_8);
		tview_9 = (TextView) customView.findViewById(R.id.tv_9);
		tview_10 = (TextView) customView.findViewById(R.id.tv_10);

		tview_1.setText( users.get(position).getrow2f());
		// Prefixing with "" turns a null row3 into the text "null", so this test never throws; the
		// match ignores case, so "r" also right-aligns.
		if("R".equalsIgnoreCase("" + users.get(position).getrow3f()))
		{
			tview_1.setGravity(Gravity.RIGHT);
			tview_3.setGravity(Gravity.RIGHT);
			tview_5.setGravity(Gravity.RIGHT);
		}

		tview_2.setText(""+ users.get(position).getrow4f());
		tview_6.setText(""+ users.get(position).getrow5f());
		tview_3.setText(""+ users.get(position).getrow6f());
		tview_4.setText(""+ users.get(position).getrow1f());
		tview_7.setText(""+ users.get(position).getrow8f());




		if(!"anyType{}".equalsIgnoreCase("" + users.get(position).getrow9f()))
		{
			tview_8.setText(""+ users.get(position).getrow9f());
		}
		if(!"anyType{}".equalsIgnoreCase("" + users.get(position).getrow10f()))
		{
			tview_9.setText(""+ users.get(position).getrow10f());
		}
		if(!"anyType{}".equalsIgnoreCase("" + users.get(position).getrow11f()))
		{
			tview_10.setText(""+ users.get(position).getrow11f());
		}
		if(!"anyType{}".equalsIgnoreCase("" + users.get(position).getrow7f()))
		{
			tview_5.setText(""+ users.get(position).getrow7f());
		}

		// These are only stored in fields; each call overwrites them with this position's row3 and
		// row1 as text.
		compraf = ""+ users.get(position).getrow3f();
		cantidadf = ""+ users.get(position).getrow1f();



		return customView;
	}
}
